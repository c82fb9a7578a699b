package unnamed;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touches on the interval page; the tag picks the view: 0 the per-minute read-out and 1 the strobe
 * info (each through its gesture detector), 2 to 5 the repeating buttons (a release ends their
 * repeat), 6 the item info (the page's flash gestures).
 */
public final class IntervalTouchListener implements View.OnTouchListener {
    public final IntervalFragment fragment;
    public final byte tag;

    public IntervalTouchListener(IntervalFragment fragment, byte tag) {
        this.fragment = fragment;
        this.tag = tag;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        switch (tag) {
            case 0:
                fragment.fpmDetector.onTouchEvent(event);
                return true;
            case 1:
                fragment.strobeInfoDetector.onTouchEvent(event);
                return false;
            case 2:
                fragment.onButtonTouch(IntervalButton.Decrement, event);
                return false;
            case 3:
                fragment.onButtonTouch(IntervalButton.Increment, event);
                return false;
            case 4:
                fragment.onButtonTouch(IntervalButton.PhaseShiftClockwise, event);
                return false;
            case 5:
                fragment.onButtonTouch(IntervalButton.PhaseShiftCounterClockwise, event);
                return false;
            default:
                return fragment.gestureDetector.onTouchEvent(event);
        }
    }
}
