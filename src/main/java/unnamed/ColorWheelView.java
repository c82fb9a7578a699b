/*
 * Lets the user pick a colour by touching a circular wheel, where the angle around the centre sets
 * hue, the distance from it sets saturation, and value stays at full. onSizeChanged derives the
 * centre and radius. onTouchEvent throttles down and move events and always handles the up event,
 * and updateFromTouch turns the point into a colour, reports it to colorListener and moves the
 * indicator. setColor runs the same mapping backwards to place the indicator.
 * onlyUpdateOnTouchEventUp restricts listener reports to the up event.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public final class ColorWheelView extends FrameLayout implements ColorHolder, TouchTarget {

    public ColorObservable colorListener;
    /**
     * Last colour given to setColor, reapplied after a resize; getColor reads colorListener
     * instead of this field.
     */
    public int color;
    public float centerX;
    public float centerY;
    /**
     * Wheel radius in pixels, set in onSizeChanged as half the smaller content side minus inset.
     */
    public float radius;
    public float inset;
    public boolean onlyUpdateOnTouchEventUp;
    public CrosshairView indicator;
    /**
     * Reused for every indicator move instead of allocating a new point.
     */
    public PointF currentPoint;

    public EventThrottle throttle;

    @Override
    public final void updateFromTouch(MotionEvent event) {
        float xPos = event.getX();
        float yPos = event.getY();
        boolean isEnded = event.getActionMasked() == MotionEvent.ACTION_UP;
        if (!onlyUpdateOnTouchEventUp || isEnded) {
            ColorObservable listener = colorListener;
            float fCenterX = xPos - centerX;
            float fCenterY = yPos - centerY;
            double distance = Math.sqrt(fCenterY * fCenterY + fCenterX * fCenterX);
            float[] hsv = {0.0f, 0.0f, 1.0f};
            // Hue from the touch angle, saturation from the distance to the center
            hsv[0] = (float) (Math.atan2(fCenterY, -fCenterX) / 3.141592653589793d * 180.0d) + 180.0f;
            // Example: with radius 100, a touch 50 px left of centre gives atan2(0, 50) = 0, so
            // hue 180 and saturation 0.5; touches beyond the rim clamp to 1.
            hsv[1] = Math.max(0.0f, Math.min(1.0f, (float) (distance / ((double) radius))));
            listener.setColor(Color.HSVToColor(hsv), true, isEnded);
        }
        // The indicator follows every touch, even when listener reports wait for the up event.
        moveIndicator(xPos, yPos);
    }

    @Override
    public int getColor() {
        return colorListener.color;
    }

    @Override
    public final void addListener(ValueChangeListener valueChangeListener) {
        colorListener.addListener(valueChangeListener);
    }

    @Override
    public final void removeListener(ValueChangeListener valueChangeListener) {
        colorListener.removeListener(valueChangeListener);
    }

    /**
     * Inverse of updateFromTouch: hue 270 at full saturation lands radius pixels straight below
     * centre, because screen y grows downward and the sine is negated.
     */
    public final void setColor(int color, boolean isFinal) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        float pivotX = hsv[1] * radius;
        double radians = (float) (((float) (hsv[0] / 180.0f)) * 3.141592653589793d);
        moveIndicator((float) (Math.cos(radians) * pivotX + centerX), (float) (Math.sin(radians) * (-pivotX) + centerY));
        this.color = color;
        // While reports wait for touch up, colours set here are never reported.
        if (!onlyUpdateOnTouchEventUp) {
            colorListener.setColor(color, false, isFinal);
        }
    }

    public final void moveIndicator(float touchX, float touchY) {
        float pivotX = touchX - centerX;
        float pivotY = touchY - centerY;
        double distance = Math.sqrt(pivotY * pivotY + pivotX * pivotX);
        // Keep the indicator inside the wheel
        if (distance > radius) {
            // Pulls the point onto the rim: radius 100 and a point 200 px right of centre end up
            // 100 px right.
            pivotX = (float) ((radius / distance) * pivotX);
            pivotY = (float) ((radius / distance) * pivotY);
        }
        currentPoint.x = pivotX + centerX;
        currentPoint.y = pivotY + centerY;
        indicator.setCurrentPoint(currentPoint);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Forces a square view sized to the smaller offered dimension.
        int size = Math.min(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
        int measureSpec = MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
        super.onMeasure(measureSpec, measureSpec);
    }

    @Override
    public final void onSizeChanged(int newWidth, int newHeight, int oldWidth, int oldHeight) {
        int horizontalPadding = (newWidth - getPaddingLeft()) - getPaddingRight();
        int verticalPadding = (newHeight - getPaddingTop()) - getPaddingBottom();
        // Example: 300x200 content with inset 10 gives radius 90.
        radius = (Math.min(horizontalPadding, verticalPadding) * 0.5f) - inset;
        // A negative radius leaves centre and indicator unchanged.
        if (radius < 0.0f) {
            return;
        }
        centerX = horizontalPadding * 0.5f;
        centerY = verticalPadding * 0.5f;
        // Re-places the indicator for the stored colour in the new geometry; this also reports the
        // colour unless reports wait for touch up.
        setColor(color, false);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            EventThrottle eventThrottle = throttle;
            // Throttled events go to the throttle's target, not directly to this view.
            TouchTarget target = (TouchTarget) eventThrottle.target;
            long currentTimeMillis = System.currentTimeMillis();
            // Handle at most one down/move event every 16 ms
            if (currentTimeMillis - eventThrottle.lastEventTime > 16L) {
                eventThrottle.lastEventTime = currentTimeMillis;
                target.updateFromTouch(event);
            }
            return true;
        }
        // The up event skips the throttle so the final colour is always delivered with isEnded
        // true.
        if (action == MotionEvent.ACTION_UP) {
            updateFromTouch(event);
            return true;
        }
        // Other actions, such as cancel, fall through to the default handling.
        return super.onTouchEvent(event);
    }

    public void setOnlyUpdateOnTouchEventUp(boolean onlyUpdateOnTouchEventUp) {
        this.onlyUpdateOnTouchEventUp = onlyUpdateOnTouchEventUp;
    }

    public ColorWheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
