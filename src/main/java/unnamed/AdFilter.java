/*
 * Declares two boolean checks, isAllowed and isBlocked, each taking one ads_mobile_sdk.zx2 value.
 */
package unnamed;

public interface AdFilter {
  boolean isAllowed(ads_mobile_sdk.zx2 data);

  boolean isBlocked(ads_mobile_sdk.zx2 data);
}
