/*
 * Interface with two getters whose return types come from the ads_mobile_sdk package.
 */
package unnamed;

public interface AdProvider {
    ads_mobile_sdk.g03 getAdInfo();

    ads_mobile_sdk.rf1 getAdConfig();
}
