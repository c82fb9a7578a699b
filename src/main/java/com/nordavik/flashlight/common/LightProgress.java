/*
 * Draws a small triangle marker that moves across the view as the current flash cycle elapses.
 * onDraw gets the FlashService from the LightTopInfo set through setCallback and divides the
 * nanoseconds since the cycle start by the cycle length. It draws a downward-pointing triangle
 * whose tip sits at that fraction of the width, measured from the right edge in right-to-left
 * locales. Nothing is drawn when the source, service or cycle values are missing, when the cycle
 * length is zero, or for a single strobe that is not a long strobe. onDraw needs the rectangle
 * from onSizeChanged and never requests further frames itself.
 */
package com.nordavik.flashlight.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.nordavik.flashlight.service.model.Light;

import java.util.Locale;

import unnamed.ColorViewStyleable;
import unnamed.Preconditions2;
import unnamed.FlashService;
import unnamed.LightTopInfo;

public final class LightProgress extends View {

    public final Paint fillPaint;

    /**
     * Set once from the default locale at construction; later locale changes do not flip the
     * direction.
     */
    public final boolean isRtl;

    public RectF rectF;

    /**
     * Queried on every draw; null means nothing is drawn.
     */
    public LightTopInfo progressSource;

    /**
     * The triangle's vertices and path are reused on every draw rather than allocated per frame.
     */
    public final PointF mTopLeftPoint;

    public final PointF mBottomPoint;

    public final PointF mTopRightPoint;

    public final Path trianglePath;

    public LightProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        int fillColor;
        TypedArray viewAttributes = context.getTheme().obtainStyledAttributes(attrs, ColorViewStyleable.LIGHT_PROGRESS, 0, 0);
        try {
            fillColor = viewAttributes.getColor(0, -1711276033);
        } finally {
            viewAttributes.recycle();
        }
        Paint paint = new Paint(1);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(fillColor);
        this.fillPaint = paint;
        this.mTopLeftPoint = new PointF();
        this.mBottomPoint = new PointF();
        this.mTopRightPoint = new PointF();
        this.trianglePath = new Path();
        this.isRtl = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == 1;
    }

    @Override // android.view.View
    public final void onDraw(Canvas canvas) {
        // Cleared each frame so the new moveTo and lineTo calls do not add to the previous
        // triangle.
        this.trianglePath.reset();
        if (this.progressSource != null) {
            FlashService service = this.progressSource.getService();
            Double ratio;
            if (service != null) {
                Long cycleDuration = service.cycleNanos;
                Long cycleStartTime = service.cycleStartNanos;
                // A zero length is ruled out before the division below, and a missing start time
                // also means no marker.
                if (cycleDuration != null && cycleDuration.longValue() != 0L && cycleStartTime != null) {
                    if (service.light.isSingleStrobe()) {
                        Light light = service.light;
                        // A single strobe only shows progress for a long strobe
                        if (!light.isLongStrobe()) {
                            ratio = null;
                        } else {
                            // Fraction of the cycle elapsed, e.g. 250,000,000 ns into a
                            // 1,000,000,000 ns cycle gives 0.25; it exceeds 1 once the cycle has
                            // overrun.
                            ratio = (double) (System.nanoTime() - cycleStartTime) / cycleDuration.longValue();
                        }
                    } else {
                        ratio = (double) (System.nanoTime() - cycleStartTime) / cycleDuration.longValue();
                    }
                } else {
                    ratio = null;
                }
            } else {
                ratio = null;
            }
            if (ratio != null) {
                double flashRatio = ratio.doubleValue();
                RectF rectF = this.rectF;
                if (rectF != null) {
                    float top = rectF.top;
                    float bottom = rectF.bottom;
                    float halfHeight = rectF.height() / 2.0f;
                    int pointDir = this.isRtl ? -1 : 1;
                    // Clamped only from above, so a cycle that has overrun keeps the tip at the
                    // far edge.
                    if (flashRatio > 1.0d) {
                        flashRatio = 1.0d;
                    }
                    // e.g. a ratio of 0.25 on a width of 200 gives 0.25 * 200 + 0.5 = 50.5.
                    float length = (float) ((flashRatio * rectF.width()) + 0.5d);
                    // With left 0 and right 200, a length of 50.5 puts the tip at 50.5
                    // left-to-right and at 149.5 right-to-left.
                    float rectDirX = this.isRtl ? (rectF.right - length) : (rectF.left + length);
                    this.mBottomPoint.set(rectDirX, bottom);
                    // The top corners sit half the height on either side of the tip, so the base
                    // is as wide as the triangle is tall, e.g. height 20 gives corners at tip - 10
                    // and tip + 10; in right-to-left mode pointDir swaps the two corners, and near
                    // an edge the triangle can extend past rectF.
                    float offsetX = this.mBottomPoint.x - (halfHeight * pointDir);
                    this.mTopLeftPoint.set(offsetX, top);
                    this.mTopRightPoint.set(this.mBottomPoint.x + (halfHeight * pointDir), top);
                    this.trianglePath.moveTo(this.mBottomPoint.x, this.mBottomPoint.y);
                    this.trianglePath.lineTo(this.mTopRightPoint.x, this.mTopRightPoint.y);
                    this.trianglePath.lineTo(this.mTopLeftPoint.x, this.mTopLeftPoint.y);
                    this.trianglePath.close();
                    canvas.drawPath(this.trianglePath, this.fillPaint);
                    return;
                }
                Preconditions2.throwUninitialized("mRectF");
                throw null;
            }
        }
    }

    @Override // android.view.View
    public final void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        this.rectF = new RectF(getPaddingLeft(), getPaddingTop(), width - getPaddingRight(), height - getPaddingBottom());
        int lineWidth = 1;
        // Insets one pixel at top and bottom, so the tip and the base stay inside the padded area.
        this.rectF.inset(0.0f, lineWidth);
    }

    public final void setCallback(LightTopInfo progressSource) {
        this.progressSource = progressSource;
        // Causes just one redraw; onDraw does not ask for further frames.
        invalidate();
    }
}
