/*
 * Draws a filled colour-wheel disc sized to the view's padded area. onSizeChanged derives the
 * radius and center and rebuilds two shaders: a sweep of hues around the center, and a radial
 * fade. In the radial fade, -1 is opaque white and 16777215 is the same white with zero alpha.
 * onDraw paints the sweep and then the white fade over it, so colours look washed out near the
 * center and fully saturated at the rim.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

public final class GradientCircleView extends View {
    public float radius;
    public float centerX;
    public float centerY;
    public Paint sweepPaint;
    public Paint radialPaint;

    @Override // android.view.View
    public final void onDraw(Canvas canvas) {
        // Order matters: the radial white layer must go on top of the hue sweep, or it would hide
        // nothing and the wheel would lose its pale center.
        canvas.drawCircle(this.centerX, this.centerY, this.radius, this.sweepPaint);
        canvas.drawCircle(this.centerX, this.centerY, this.radius, this.radialPaint);
    }

    @Override // android.view.View
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Half the smaller padded side, e.g. w=200, h=300 with 10px padding on every side gives
        // min(180, 280) * 0.5 = 90.
        float outerRadius = Math.min((w - getPaddingLeft()) - getPaddingRight(), (h - getPaddingTop()) - getPaddingBottom()) * 0.5f;
        this.radius = outerRadius;
        // A view with no room after padding returns before touching the center or shaders, so it
        // keeps whatever it had before.
        if (outerRadius <= 0.0f) {
            return;
        }
        // The center is the middle of the whole view, not of the padded area, so unequal padding
        // offsets the circle from the padded box.
        this.centerX = w * 0.5f;
        this.centerY = h * 0.5f;
        // The hues clockwise from three o'clock, as ColorWheelView reads a touch's angle.
        this.sweepPaint.setShader(new SweepGradient(this.centerX, this.centerY, new int[]{Color.RED, Color.MAGENTA, Color.BLUE, Color.CYAN, Color.GREEN, Color.YELLOW, Color.RED}, null));
        this.radialPaint.setShader(new RadialGradient(this.centerX, this.centerY, this.radius, -1, 16777215, Shader.TileMode.CLAMP));
    }

    public GradientCircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Both paints must exist before the first onSizeChanged, which sets their shaders.
        this.sweepPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.radialPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }
}
