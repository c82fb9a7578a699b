package top.defaults.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for ColorPickerView of the colorpicker library (package top.defaults.colorpicker),
 * which no reachable registry serves. Drawn plainly: hue runs left to right; the upper half fades
 * to white at the top, the lower half to black at the bottom. A touch picks the color under the
 * finger and tells the observers with fromUser true, and with shouldPropagate true only when the
 * finger lifts, as the library's wheel does; setInitialColor tells them with fromUser false.
 */
public class ColorPickerView extends View {
    private final List<ColorObserver> observers = new ArrayList<>();
    private final Paint huePaint = new Paint();
    private final Paint shadePaint = new Paint();
    private int color = Color.WHITE;

    public ColorPickerView(Context context) {
        super(context);
    }

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInitialColor(int color) {
        this.color = color;
        invalidate();
        notifyObservers(false, true);
    }

    public void subscribe(ColorObserver observer) {
        observers.add(observer);
    }

    public int getColor() {
        return color;
    }

    /** The color at a point: x is the hue, y the shade (white at the top, black at the bottom). */
    public int colorAt(float x, float y) {
        float width = Math.max(1, getWidth());
        float half = Math.max(1, getHeight()) / 2f;
        float hue = Math.min(Math.max(x / width, 0f), 1f) * 360f;
        float fy = Math.min(Math.max(y, 0f), half * 2f);
        float saturation = fy < half ? fy / half : 1f;
        float value = fy < half ? 1f : 1f - (fy - half) / half;
        return Color.HSVToColor(new float[]{hue == 360f ? 0f : hue, saturation, value});
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_MOVE && action != MotionEvent.ACTION_UP) {
            return super.onTouchEvent(event);
        }
        getParent().requestDisallowInterceptTouchEvent(action != MotionEvent.ACTION_UP);
        color = colorAt(event.getX(), event.getY());
        invalidate();
        notifyObservers(true, action == MotionEvent.ACTION_UP);
        return true;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int[] hues = new int[7];
        for (int i = 0; i < hues.length; i++) {
            hues[i] = Color.HSVToColor(new float[]{i * 60f % 360f, 1f, 1f});
        }
        huePaint.setShader(new LinearGradient(0, 0, w, 0, hues, null, Shader.TileMode.CLAMP));
        shadePaint.setShader(new LinearGradient(0, 0, 0, h,
                new int[]{Color.WHITE, Color.TRANSPARENT, Color.BLACK}, null, Shader.TileMode.CLAMP));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(0, 0, getWidth(), getHeight(), huePaint);
        canvas.drawRect(0, 0, getWidth(), getHeight(), shadePaint);
    }

    private void notifyObservers(boolean fromUser, boolean shouldPropagate) {
        for (ColorObserver observer : new ArrayList<>(observers)) {
            observer.onColor(color, fromUser, shouldPropagate);
        }
    }
}
