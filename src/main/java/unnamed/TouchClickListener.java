package unnamed;

import android.view.View;

/**
 * Listener for handling both click and touch events from View
 * per {@link View.OnClickListener} and {@link View.OnTouchListener}.
 */
public interface TouchClickListener extends View.OnClickListener, View.OnTouchListener {

    ads_mobile_sdk.c62 EMPTY_HANDLER = ads_mobile_sdk.c62.a;
}
