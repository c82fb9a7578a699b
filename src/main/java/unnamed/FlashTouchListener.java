package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

/**
 * Touches on a mode page's flash view: the page sees each event, and its gesture detector turns
 * them into taps, double taps and long presses.
 */
public final class FlashTouchListener implements View.OnTouchListener {
    public final BaseActivatedFragment fragment;
    public final Context context;

    public FlashTouchListener(BaseActivatedFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        fragment.onFlashTouch(event);
        fragment.gestureDetector.onTouchEvent(event);
        return true;
    }
}
