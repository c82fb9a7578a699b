/*
 * Ad source contract: Object-returning calls taking an h30, an enabled switch and a listener.
 */
package unnamed;

import java.util.List;
import java.util.concurrent.Executor;

public interface AdManager extends xq3 {
    Object fetchAds(List list, Executor executor, h30 continuation);

    Object loadInitialConfig(h30 continuation);

    /**
     * The default only null-checks loadInfo: getClass throws on null.
     */
    default void onLoadInfo(ads_mobile_sdk.nh1 loadInfo) {
        loadInfo.getClass();
    }

    Object refreshState(h30 continuation);

    Object requestConsent(h30 continuation);

    void setEnabled(boolean z);

    void setListener(ads_mobile_sdk.b40 listener);
}
