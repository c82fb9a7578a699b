/*
 * Declares one call that loads an ad from a context, request and options.
 */
package unnamed;

import android.content.Context;

public interface AdLoader {
    Object loadAd(Context context, ads_mobile_sdk.ne adRequest, ads_mobile_sdk.d3 adOptions);
}
