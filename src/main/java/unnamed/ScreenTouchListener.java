package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.nordavik.flashlight.fullscreen.FullScreenActivity;

/**
 * Touches on the main screen's views (split by use from a merged touch class, with its
 * tags): 0 sends a mode page's item info touches to the page's gesture detector, 5 ends a long
 * press on the full screen.
 */
public final class ScreenTouchListener implements View.OnTouchListener {
    public final byte eventType;
    public final Object target;

    public ScreenTouchListener(Object target, byte eventType) {
        this.eventType = eventType;
        this.target = target;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        boolean result;
        switch (eventType) {
            case 0:
                result = ((BaseActivatedFragment) this.target).gestureDetector.onTouchEvent(event);
                break;
            case 5:
                FullScreenActivity activity = (FullScreenActivity) this.target;
                int defaultMode = FullScreenActivity.DEFAULT_MODE;
                event.getClass();
                if (event.getAction() == 1 || event.getAction() == 3) {
                    if (activity.hasPendingChange) {
                        activity.hasPendingChange = false;
                    }
                }

                result = false;
                break;
            default:
                result = false;
        }

        return result;
    }
}
