/*
 * Draws a row of bars for a level given as a fraction of full scale, where values above 1.0 count
 * as over. onSizeChanged lays out the segment rectangles, the two marker rectangles and a duration
 * bar below them. setVolume and the two percent setters store values, recompute markers as needed
 * and invalidate, and onDraw paints from that state. Segments run right to left when the default
 * locale is RTL, and nothing is drawn until a layout leaves at least one segment.
 */
package com.nordavik.flashlight.soundactivated;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.text.TextUtilsCompat;
import androidx.core.view.ViewCompat;

import com.nordavik.flashlight.R;

import java.util.Locale;

import styleable.StyleableAttrs;
import util.TimeUtils;

public class SoundVolumeMeter extends View {

    protected int barWidth;
    protected int barGap;
    protected int segmentCount;
    /**
     * Share of full scale per segment, 1 / segmentCount, or 0 when there are no segments.
     */
    protected double segmentFraction;
    /**
     * These are fractions of full scale: a null threshold hides both markers, a null sensitivity
     * hides its own, and a null volume lights nothing.
     */
    protected Double thresholdPercent;
    protected Double sensitivityPercent;
    protected Double volumePercent;
    protected int sensitivityInsetX;
    protected int sensitivityInsetY;
    protected int thresholdInsetX;
    protected int topPadding;
    protected int durationHeight;
    /**
     * A null or non-positive maximum hides the duration bar.
     */
    protected Long durationMax;
    protected long durationValue;

    protected Segment[] segments;

    protected boolean rightToLeft;

    protected Paint overPaint;
    protected Paint litPaint;
    protected Paint unlitPaint;
    protected Paint thresholdPaint;
    protected Paint peakPaint;
    /**
     * Index 0 paints the duration track in the unlit color, and index 1 paints the filled part.
     */
    protected final Paint[] durationPaints = new Paint[] { null, null };

    protected int barBottomGap;
    protected RectF contentRect;
    protected RectF barsRect;
    protected RectF thresholdRect;
    protected RectF sensitivityRect;
    protected RectF durationRect;

    public SoundVolumeMeter(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    protected static class Segment {
        public RectF rect;
        /**
         * Set to each segment's lit state on every draw.
         */
        public Boolean lit = null;

        public Segment(RectF rect) {
            this.rect = rect;
        }
    }

    /**
     * Returns a marker insetX wide that starts at the level's x and reaches away from the start of
     * the run. It is clamped to stay within the last segment's far edge, and it extends insetY
     * above and below the bars. Before layout, segmentFraction and segmentCount are 0, so levelToX
     * gives null and segments is never touched.
     */
    protected RectF computeMarkerRect(Double level, int insetX, int insetY) {
        if (level == null || level == 0.0)
            return null;
        Float x = levelToX(level);
        if (x == null)
            return null;
        float x1 = rightToLeft ? x - insetX : x;
        float x2 = rightToLeft ? x : x + insetX;
        RectF segmentRect = segments[segmentCount - 1].rect;
        if (rightToLeft) {
            if (x1 < segmentRect.left) {
                x1 = segmentRect.left;
                x2 = segmentRect.left + insetX;
            }
        } else {
            if (x2 > segmentRect.right) {
                x2 = segmentRect.right;
                x1 = segmentRect.right - insetX;
            }
        }
        return new RectF(x1, barsRect.top - insetY, x2, barsRect.bottom + insetY);
    }

    protected void updateSensitivityRect() {
        // The sensitivity marker sits at threshold plus sensitivity, so it needs both; 0.4 and 0.2
        // put it at 0.6 of full scale.
        Double level = thresholdPercent != null && sensitivityPercent != null ? thresholdPercent + sensitivityPercent : null;
        sensitivityRect = computeMarkerRect(level, sensitivityInsetX, sensitivityInsetY);
    }

    protected void updateThresholdRect() {
        // Uses topPadding as its vertical overhang, which onSizeChanged reserves above and below
        // the bars.
        thresholdRect = computeMarkerRect(thresholdPercent, thresholdInsetX, topPadding);
    }

    protected Paint createPaint(int color) {
        Paint result = new Paint(Paint.ANTI_ALIAS_FLAG);
        result.setStyle(Paint.Style.FILL);
        result.setColor(color);
        return result;
    }

    /**
     * Maps a fraction to a pixel inside its segment, gaps excluded. With 10 segments, 0.35 falls
     * in segment 3 and (0.35 − 0.3) / 0.1 = 0.5, so x is half a bar width into it. Anything above
     * 1.0 lands on the far edge of the last segment.
     */
    protected Float levelToX(Double level) {
        boolean over = level > 1.0;
        int segmentIndex = over ? segmentCount - 1 : levelToSegmentIndex(level);
        if(segmentIndex == -1)
            return null;
        Double offset = (over ? segmentFraction : level - (segmentIndex * segmentFraction)) / segmentFraction * barWidth;
        RectF segmentRect = segments[segmentIndex].rect;
        return (float) (rightToLeft ? segmentRect.right - offset : segmentRect.left + offset);
    }

    protected int levelToSegmentIndex(Double level) {
        if(level == null || segmentFraction == 0.0)
            return -1;
        // Truncates to the segment containing the level and caps it at the last one, so exactly
        // 1.0 maps to the last segment rather than past it.
        return Math.min((int) (level / segmentFraction), segmentCount - 1);
    }

    protected void readAttributes(Context context, AttributeSet attrs) {
        int defaultLitColor = ContextCompat.getColor(context, R.color.colorAccent);
        int defaultUnlitColor = ContextCompat.getColor(context, R.color.soundVolumeOff);
        int defaultOverColor = 0xFFFF0000;
        int defaultDurationColor = defaultLitColor;
        int defaultThresholdColor = 0x99FF0000;
        int defaultPeakColor = 0x99FFFF00;
        int unlitColor, litColor, overColor, durationColor, thresholdColor, peakColor;
        // Attributes are read by position in StyleableAttrs.volumeMeterAttrs, so these indexes
        // must match that array's order.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, StyleableAttrs.volumeMeterAttrs, 0, 0);
        try {
            unlitColor = a.getColor(3, defaultUnlitColor);
            litColor = a.getColor(4, defaultLitColor);
            overColor = a.getColor(5, defaultOverColor);
            thresholdColor = a.getColor(11, defaultThresholdColor);
            peakColor = a.getColor(8, defaultPeakColor);
            durationColor = a.getColor(0, defaultDurationColor);
            barWidth = a.getDimensionPixelSize(7, (int)TimeUtils.dpToPx(context, 10.0f));
            barGap = a.getDimensionPixelSize(6, (int)TimeUtils.dpToPx(context,2.0f));
            thresholdInsetX = a.getDimensionPixelSize(13, (int) TimeUtils.dpToPx(context, 1.0f));
            topPadding = a.getDimensionPixelSize(12, (int) TimeUtils.dpToPx(context, 2.0f));
            sensitivityInsetX = a.getDimensionPixelSize(10, (int) TimeUtils.dpToPx(context, 1.0f));
            sensitivityInsetY = a.getDimensionPixelSize(9, (int) TimeUtils.dpToPx(context, 2.0f));
            barBottomGap = a.getDimensionPixelSize(2, (int) TimeUtils.dpToPx(context, 4.0f));
            durationHeight = a.getDimensionPixelSize(1, (int) TimeUtils.dpToPx(context, 4.0f));
        } finally {
            // Recycled in finally so the TypedArray is returned even if a read throws.
            a.recycle();
        }
        litPaint = createPaint(litColor);
        unlitPaint = createPaint(unlitColor);
        overPaint = createPaint(overColor);
        thresholdPaint =  createPaint(thresholdColor);
        peakPaint =  createPaint(peakColor);
        durationPaints[0] = createPaint(unlitColor);
        durationPaints[1] = createPaint(durationColor);
        // Direction comes from the default locale, not from the view's own layout direction.
        rightToLeft = (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == ViewCompat.LAYOUT_DIRECTION_RTL);
        setFocusable(false);
    }

    public void setVolume(Double volume, Long durationMax, long duration) {
        volumePercent = volume;
        this.durationMax = durationMax;
        durationValue = duration;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (segmentCount == 0)
            return;
        boolean over = volumePercent != null && volumePercent > 1.0;
        // Rounds half up: with 10 segments, 0.34 lights 3 and 0.35 lights 4. Any volume above 1.0
        // lights all of them, and only then does the last one take the over paint.
        int litCount = volumePercent == null ? 0 : (int)(volumePercent * segmentCount + 0.5);
        for (int i = 0; i < segmentCount; i++) {
            Segment segment = segments[i];
            Boolean lit = i < litCount;
            Paint paint = lit ? (over && i == segmentCount - 1 ? overPaint : litPaint) : unlitPaint;
            canvas.drawRect(segment.rect, paint);
            segment.lit = lit;
        }
        // A volume too small to light one segment still shows as a partial first segment: 0.04
        // with 10 segments fills 0.4 of its width from the run's start.
        if (litCount == 0 && volumePercent != null && volumePercent > 0.0 && segmentFraction != 0.0) {
            RectF segmentRect = segments[0].rect;
            float x = (float) (segmentRect.width() * (volumePercent / segmentFraction));
            if(x > 0) {
                RectF rect = new RectF(rightToLeft ? segmentRect.right - x : segmentRect.left, segmentRect.top,
                        rightToLeft ? segmentRect.right : segmentRect.left + x, segmentRect.bottom);
                canvas.drawRect(rect, litPaint);
            }
        }
        // Markers are drawn after the segments so they sit on top.
        if(thresholdRect != null)
            canvas.drawRect(thresholdRect, thresholdPaint);
        if(sensitivityRect != null)
            canvas.drawRect(sensitivityRect, peakPaint);
        if(durationMax != null && durationMax > 0) {
            canvas.drawRect(durationRect, durationPaints[0]);
            if(durationValue > 0) {
                // The fill grows with durationValue / durationMax in float; 250 of 1000 fills a
                // quarter of the track.
                float x = (float) (durationValue) / durationMax * durationRect.width();
                if(x > 0) {
                    RectF rect = new RectF(rightToLeft ? durationRect.right - x : durationRect.left, durationRect.top,
                            rightToLeft ? durationRect.right : durationRect.left + x, durationRect.bottom);
                    canvas.drawRect(rect, durationPaints[1]);
                }
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int chosenWidth;
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // Width is trimmed to whole segments: 100 px with no padding, 10 px bars and 2 px gaps
        // gives (100 − 10) / 12 + 1 = 8 segments, or 8 × 12 − 2 = 94 px.
        if (widthMode == MeasureSpec.EXACTLY || widthMode == MeasureSpec.AT_MOST) {
            int widthSize = MeasureSpec.getSize(widthMeasureSpec);
            int horizontalPadding = getPaddingLeft() + getPaddingRight();
            int segmentWidth = barWidth + barGap;
            int segmentCount = ((widthSize - horizontalPadding - barWidth) / segmentWidth) + 1;
            chosenWidth = horizontalPadding + segmentCount * segmentWidth - barGap;
        } else {
            // With no width limit, the meter asks for room for 22 segments.
            int unlitSegmentCount = 22;
            chosenWidth = unlitSegmentCount * (barWidth + barGap) - barGap;
        }
        int chosenHeight;
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        if (heightMode == MeasureSpec.EXACTLY) {
            chosenHeight = MeasureSpec.getSize(heightMeasureSpec);
        } else {
            // Any height mode other than EXACTLY asks for 52 dp plus vertical padding.
            int unlitSegmentHeight = 52;
            chosenHeight = (int) TimeUtils.dpToPx(getContext(), unlitSegmentHeight) + getPaddingTop() + getPaddingBottom();
        }
        setMeasuredDimension(chosenWidth, chosenHeight);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        contentRect = new RectF(getPaddingLeft(), getPaddingTop(), w - getPaddingRight(), h - getPaddingBottom());
        // The formula of onMeasure, rounded down, so a measured width holds whole segments and a
        // width below one segment holds none.
        int segmentCount = Math.max(Math.floorDiv((int)contentRect.width() - barWidth, barWidth + barGap) + 1, 0);
        this.segmentCount = segmentCount;
        this.segmentFraction = this.segmentCount == 0 ? 0.0 : 1.0 / this.segmentCount;
        this.segments = new Segment[this.segmentCount];
        int direction = rightToLeft ? -1 : 1;
        // Centers the run: half the width left over after the segments and inner gaps goes on each
        // side, which is 3 px for 94 px of segments in 100 px.
        float offset = (contentRect.width() - this.segmentCount * (barWidth + barGap) + barGap) / 2f;
        float x = rightToLeft ? contentRect.right - offset : contentRect.left + offset;
        // Bars are inset by the larger marker overhang so both markers stay inside the content.
        float vert = Math.max(topPadding, sensitivityInsetY);
        float barTop = contentRect.top + vert;
        float barBottom = contentRect.bottom - vert - barBottomGap - durationHeight;
        barsRect = new RectF(contentRect.left + offset, barTop, contentRect.right - offset, barBottom);
        for (int segmentIndex = 0; segmentIndex < this.segmentCount; segmentIndex++) {
            // In RTL, x is the right edge and moves left, so the ends are swapped to keep left
            // below right.
            RectF rect = new RectF(
                    rightToLeft ? x + barWidth * direction : x,
                    barTop,
                    rightToLeft ? x : x + barWidth * direction,
                    barBottom);
            Segment segment = new Segment(rect);
            this.segments[segmentIndex] = segment;
            x += (barWidth + barGap) * direction;
        }
        // Markers depend on segment positions, so they are rebuilt only after the new segments
        // exist.
        updateThresholdRect();
        updateSensitivityRect();
        // The duration bar starts vert plus the gap below the bars, so its bottom meets the
        // content bottom exactly.
        float durationTop = barsRect.bottom + vert + barBottomGap;
        durationRect = new RectF(barsRect.left, durationTop, barsRect.right, durationTop + durationHeight);
    }

    public void setSensitivityPercent(Double sensitivityPercent) {
        this.sensitivityPercent = sensitivityPercent;
        // Only the sensitivity marker depends on this value.
        updateSensitivityRect();
        invalidate();
    }

    public void setThresholdPercent(Double thresholdPercent) {
        this.thresholdPercent = thresholdPercent;
        // Both markers are recomputed because the sensitivity marker is placed relative to the
        // threshold.
        updateThresholdRect();
        updateSensitivityRect();
        invalidate();
    }
}
