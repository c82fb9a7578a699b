/*
 * One touch listener whose behaviour depends on eventType. Types 3 and 4 serve drag handles on a
 * RotationRepeatAdapter or a FlipController, and type 6 serves a row's colour view in a
 * FlashScreenListAdapter. Each type turns the matching ItemMoveCallback's canDrag off while the
 * finger is down. Any other type returns false.
 */
package unnamed;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;


public final class MultiTouchListener implements View.OnTouchListener {
    /**
     * Selects the branch in onTouch, and target must be of the class that branch casts it to.
     */
    public final byte eventType;
    public final Object target;

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        boolean result;
        switch (eventType) {
            case 3:
            case 4:
                // A drag handle: pressing it holds off the list's drag until it is let go; a quick tap clicks.
                ItemMoveCallback callback = eventType == 3 ? ((RotationRepeatAdapter) this.target).swipeCallback
                        : ((FlipController) this.target).moveCallback;
                // Action 0 is down, 1 is up and 3 is cancel. Down disables dragging, while up and
                // cancel enable it again, and any other action leaves canDrag unchanged.
                int actionInt = event.getAction();
                if (actionInt != 0) {
                    if (actionInt != 1) {
                        if (actionInt == 3) {
                            callback.canDrag = true;
                            result = false;
                            break;
                        }

                        result = false;
                        break;
                    }

                    callback.canDrag = true;
                    // An up within 100 ms of the down counts as a tap: the click is performed and
                    // the event consumed. Example: down at 0 ms and up at 80 ms clicks, while up
                    // at 150 ms does not.
                    if (event.getEventTime() - event.getDownTime() < 100L) {
                        v.performClick();
                        result = true;
                        break;
                    }

                    result = false;
                    break;
                }

                callback.canDrag = false;
                result = false;
                break;
            case 6: {
                // A press on a row's colour view holds off the list's long-press drag, so the
                // long press opens the view's popup instead; a quick tap still clicks.
                ItemMoveCallback rowCallback = ((FlashScreenListAdapter) this.target).touchCallback;
                // canDrag is true only on up or cancel, so down and every move keep dragging off
                // while the finger stays on the view.
                int action = event.getAction();
                rowCallback.canDrag = action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL;
                if (action == MotionEvent.ACTION_UP && event.getEventTime() - event.getDownTime() < 100L) {
                    v.performClick();
                    result = true;
                } else {
                    result = false;
                }
                break;
            }
            default:
                result = false;
        }

        return result;
    }

    public MultiTouchListener(Object target, byte eventType) {
        this.eventType = eventType;
        this.target = target;
    }
}
