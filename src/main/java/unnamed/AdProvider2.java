package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import com.google.common.util.concurrent.ListenableFuture;

/**
 * Ad view lookup, loading and both show calls report through ListenableFuture rather than returning
 * their values directly.
 */
public interface AdProvider2 {

    ListenableFuture getAdView();

    String getAdPlacement();

    void handleTouch(MotionEvent ev);

    ListenableFuture showAdAsync(Context context, String placement, View adView, Activity activity);

    ListenableFuture showAd(Context context, String placement, View adView, Activity activity);

    ListenableFuture loadAd(Context context);
}
