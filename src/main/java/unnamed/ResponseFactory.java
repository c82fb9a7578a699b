/*
 * Factory turning a response info and an adapter into an AdResponse.
 */
package unnamed;

public interface ResponseFactory {
    AdResponse create(ads_mobile_sdk.uh3 responseInfo, ads_mobile_sdk.l2 adapter);
}
