/*
 * Forwards each touch event on a view to a GestureDetector whose FlashGestureListener receives
 * this listener, so recognized gestures can reach the fragment and light characteristic held here.
 */
package unnamed;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.nordavik.flashlight.common.LightCharacteristic;

public final class LightTouchListener implements View.OnTouchListener {
    public final BaseCharacteristicFragment callback;
    public final GestureDetector gestureDetector;
    public final LightCharacteristic characteristic;

    public LightTouchListener(LightCharacteristic ch, BaseCharacteristicFragment fragment, Context context) {
        this.callback = fragment;
        this.characteristic = ch;
        this.gestureDetector = new GestureDetector(context, new FlashGestureListener(this, context));
    }

    @Override
    public final boolean onTouch(View v, MotionEvent motionEvent) {
        // Returns the detector's result, so the event counts as consumed only when the detector
        // reports it handled.
        return this.gestureDetector.onTouchEvent(motionEvent);
    }
}
