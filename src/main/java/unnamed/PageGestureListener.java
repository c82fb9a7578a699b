package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Gestures on a mode page (split by use from a merged gesture class, its kind 0): a
 * double tap opens the item editor on a copy, a tap or a long press opens the item popup.
 */
public final class PageGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final BaseActivatedFragment target;

    public PageGestureListener(BaseActivatedFragment target) {
        this.target = target;
    }

    @Override
    public final boolean onDoubleTap(MotionEvent e) {
        // getClass() on a null event throws NullPointerException, so a null event stops here.
        e.getClass();
        return target.openCopyEditor();
    }

    @Override
    public final boolean onDown(MotionEvent e) {
        e.getClass();
        return true;
    }

    @Override
    public final void onLongPress(MotionEvent e) {
        e.getClass();
        target.notifyUserInteraction();
        target.showPopupMenu(target.getActivatedItemInfoBinding().menuAnchor);
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent e) {
        e.getClass();
        target.notifyUserInteraction();
        target.showPopupMenu(target.getActivatedItemInfoBinding().menuAnchor);
        return true;
    }
}
