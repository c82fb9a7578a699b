/*
 * One touch listener whose eventType picks its behaviour. Type 1 marks quick repeated taps on a
 * TapHandler, type 2 records whether a drag has been released and turns short presses into clicks,
 * and any other value sets g on its nc3 target and clicks.
 */
package unnamed;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

/**
 * Roles of the merged MultiTouchListener that no class in the tree creates (tags 1, 2 and the ads
 * SDK's default). Split out by use; stays out of the build.
 */
final class MultiTouchListenerLibraryRoles implements View.OnTouchListener {
    final byte eventType;
    final Object target;

    MultiTouchListenerLibraryRoles(Object target, byte eventType) {
        this.eventType = eventType;
        this.target = target;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean result;
        switch (eventType) {
            case 1:
                TapHandler tapHandler = (TapHandler) this.target;
                // Action 1 is ACTION_UP. For example, with lastTapTime 1000 and an up at 1250,
                // elapsed is 250 and quickRepeat stays as the last tap left it, while an up at
                // 1400 gives 400 and resets it; a negative gap resets it too.
                if (event.getAction() == 1) {
                    // A tap more than 300 ms after the previous one is not a repeat
                    long elapsed = SystemClock.uptimeMillis() - tapHandler.lastTapTime;
                    if (elapsed < 0L || elapsed > 300L) {
                        tapHandler.quickRepeat = false;
                    }

                    tapHandler.onTap();
                    // quickRepeat is set only after onTap, so the handler sees it true only on a
                    // tap that follows another within 300 ms.
                    tapHandler.quickRepeat = true;
                    tapHandler.lastTapTime = SystemClock.uptimeMillis();
                }

                // Returning false leaves the event to the view's own touch handling.
                result = false;
                break;
            case 2:
                LayerEditController controller = (LayerEditController) this.target;
                result = false;
                DragListener dragListener = controller.dragListener;
                int action = event.getAction();
                // Action 0 (down) clears released, while up (1) and cancel (3) set it.
                if (action != 0) {
                    if (action != 1) {
                        if (action == 3) {
                            dragListener.released = true;
                        }
                    } else {
                        dragListener.released = true;
                        // Down at 500 ms and up at 580 ms gives 80, under 100, so the view is
                        // clicked and the event is consumed.
                        if (event.getEventTime() - event.getDownTime() < 100L) {
                            v.performClick();
                            result = true;
                        }
                    }
                } else {
                    dragListener.released = false;
                }

                break;
            default:
                ((ads_mobile_sdk.nc3) this.target).g.set(true);
                v.performClick();
                result = false;
        }

        return result;
    }
}
