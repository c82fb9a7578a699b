/*
 * Holds a single constant that refers to the ads SDK value wx0.a.
 */
package unnamed;

public interface AdsConstants {
   ads_mobile_sdk.wx0 DEFAULT_HANDLER = ads_mobile_sdk.wx0.a;
}
