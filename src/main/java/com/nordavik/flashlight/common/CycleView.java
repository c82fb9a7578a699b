/*
 * Draws a filled pie for a percentage: an "on" wedge grows clockwise from the top and an "off"
 * wedge fills the rest of the circle. The colors and the starting percent come from styled
 * attributes at construction. onSizeChanged builds the bounding rectangle that onDraw needs, so a
 * draw before the first size change throws. setPercent stores a new value and schedules a redraw.
 */
package com.nordavik.flashlight.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import unnamed.ColorViewStyleable;
import unnamed.Preconditions2;

public final class CycleView extends View {
    public final Paint fillPaintOff;
    public final Paint fillPaintOn;
    /**
     * Padded bounds used as the oval for both arcs; null until onSizeChanged runs.
     */
    public RectF rectF;
    /**
     * Percentage on a 0 to 100 scale; nothing clamps it before drawing.
     */
    public float percent = 0.0f;

    public CycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int fillColorOn;
        int fillColorOff;
        // Within ColorViewStyleable.CYCLE_VIEW, index 1 is the on color, 0 the off color and 2 the
        // starting percent; recycling in finally releases the array even if a read throws.
        TypedArray viewAttributes = context.getTheme().obtainStyledAttributes(attrs, ColorViewStyleable.CYCLE_VIEW, 0, 0);
        try {
            fillColorOn = viewAttributes.getColor(1, -1711276033);
            fillColorOff = viewAttributes.getColor(0, -1728053248);
            this.percent = viewAttributes.getFloat(2, 0.0f);
        } finally {
            viewAttributes.recycle();
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(fillColorOn);
        this.fillPaintOn = paint;
        this.fillPaintOff = new Paint(Paint.ANTI_ALIAS_FLAG);
        Paint paint2 = this.fillPaintOff;
        if (paint2 == null) {
            Preconditions2.throwUninitialized("mFillPaintOff");
            throw null;
        }
        paint2.setStyle(Paint.Style.FILL);
        Paint paint3 = this.fillPaintOff;
        if (paint3 != null) {
            paint3.setColor(fillColorOff);
        } else {
            Preconditions2.throwUninitialized("mFillPaintOff");
            throw null;
        }
    }

    @Override // android.view.View
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Converts percent to degrees, e.g. 25 gives 90 degrees on and 360 - 90 = 270 off.
        float sweepOn = this.percent == 0.0f ? 0.0f : (this.percent / 100.0f) * 360.0f;
        float sweepOff = 360.0f - sweepOn;
        RectF rectF = this.rectF;
        if (rectF == null) {
            Preconditions2.throwUninitialized("mRectF");
            throw null;
        }
        Paint paint = this.fillPaintOn;
        if (paint != null) {
            // drawArc measures angles clockwise from the 3 o'clock position, so -90 starts at 12
            // o'clock; useCenter true makes a filled wedge rather than an arc.
            canvas.drawArc(rectF, -90.0f, sweepOn, true, paint);
            RectF rectF2 = this.rectF;
            if (rectF2 == null) {
                Preconditions2.throwUninitialized("mRectF");
                throw null;
            }
            // The off wedge starts where the on wedge ends, e.g. 90 - 90 = 0 at 25 percent, so the
            // two wedges together cover the whole circle.
            float startAngle = sweepOn - 90.0f;
            Paint paint2 = this.fillPaintOff;
            if (paint2 != null) {
                canvas.drawArc(rectF2, startAngle, sweepOff, true, paint2);
            } else {
                Preconditions2.throwUninitialized("mFillPaintOff");
                throw null;
            }
        } else {
            Preconditions2.throwUninitialized("mFillPaintOn");
            throw null;
        }
    }

    @Override // android.view.View
    public final void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        // Padding is subtracted on every side; a non-square area yields an oval rather than a
        // circle.
        this.rectF = new RectF(getPaddingLeft(), getPaddingTop(), width - getPaddingRight(), height - getPaddingBottom());
    }

    public final void setPercent(float percent) {
        this.percent = percent;
        // invalidate schedules a new onDraw with the stored value.
        invalidate();
    }
}
