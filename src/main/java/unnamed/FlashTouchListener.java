package unnamed;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.nordavik.flashlight.R;

/**
 * Touches on a mode page's flash view: its gesture detector tells a tap from a double tap, and
 * the page gets each tap once (onFlashTouch); in full screen a long press goes to the screen.
 */
public final class FlashTouchListener extends GestureDetector.SimpleOnGestureListener implements View.OnTouchListener {
    public final BaseActivatedFragment fragment;
    public final GestureDetector gestureDetector;

    public FlashTouchListener(BaseActivatedFragment fragment, Context context) {
        this.fragment = fragment;
        this.gestureDetector = new GestureDetector(context, this);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent event) {
        fragment.onFlashTouch(event);
        return true;
    }

    /** A long press on the light is full screen's (its root's long press unlocks it). */
    @Override
    public void onLongPress(MotionEvent event) {
        View root = fragment.requireActivity().findViewById(R.id.fullScreenRoot);
        if (root != null) {
            root.performLongClick();
        }
    }
}
