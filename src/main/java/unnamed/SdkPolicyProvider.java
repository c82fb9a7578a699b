package unnamed;

/**
 * Declares one getter that returns an SDK policy object.
 */
public interface SdkPolicyProvider {
    ads_mobile_sdk.pl1 getSdkPolicy();
}
