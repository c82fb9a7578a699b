package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

/**
 * Ad view lookup, loading and both show calls report through AsyncResult rather than returning
 * their values directly.
 */
public interface AdProvider2 {

    AsyncResult getAdView();

    String getAdPlacement();

    void handleTouch(MotionEvent ev);

    AsyncResult showAdAsync(Context context, String placement, View adView, Activity activity);

    AsyncResult showAd(Context context, String placement, View adView, Activity activity);

    AsyncResult loadAd(Context context);
}
