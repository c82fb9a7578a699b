package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Gestures on the interval page's read-outs: a tap on the per-minute read-out (tag 0) opens the
 * flashes-per-minute dialog; a double tap on the strobe info (tag 1) opens the item's editor.
 */
public final class PhaseGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final IntervalFragment fragment;
    public final byte tag;

    public PhaseGestureListener(IntervalFragment fragment, byte tag) {
        this.fragment = fragment;
        this.tag = tag;
    }

    @Override
    public final boolean onDown(MotionEvent event) {
        return tag == 0;
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent event) {
        if (tag == 0) {
            fragment.intervalShared.showFlashesPerMinuteDialog();
            return true;
        }
        return false;
    }

    @Override
    public final boolean onDoubleTap(MotionEvent event) {
        return tag == 1 && fragment.openCopyEditor();
    }
}
