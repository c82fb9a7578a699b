/*
 * A view that draws a horizontal row of volume segments, threshold and sensitivity marker bars
 * over that row, and a flash progress strip below it. The constructor reads colors and pixel sizes
 * from styled attributes, falling back to dp defaults, and builds the paints. onMeasure picks a
 * width that holds whole segments. onSizeChanged lays out the segment rects, the markers and the
 * strip, and onDraw paints them from the current values. Volume and marker values are fractions of
 * full scale, and percentMarkerRect maps them to x positions. The two setters rebuild the marker
 * rects and invalidate. volumePercent and the flash fields are read directly in onDraw, and
 * nothing here invalidates when they change.
 */
package com.nordavik.flashlight.sound;

import meter.MeterSegment;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.LayoutDirection;
import android.view.View;

import res.Styleable;

import util.Units;

import java.util.Locale;

public final class SoundVolumeMeter extends View {
    // member variables {{{

    // dimensions
    public final boolean isRtl;
    /**
     * Pixel sizes used by both onMeasure and onSizeChanged, so the measured width and the laid-out
     * row agree.
     */
    public final int segmentWidth, segmentGap;
    /**
     * The inset is a marker's width; the overhang is how far the marker reaches above and below
     * the segment row.
     */
    public final int thresholdInset, thresholdOverhang;
    public final int sensitivityInset, sensitivityOverhang;
    public final int segmentsFlashGap, flashStripHeight;

    // colors
    public final Paint fillPaintOn, fillPaintOff, fillPaintOverflow;
    public final Paint thresholdPaint, sensitivityPaint;
    /**
     * Index 0 paints the whole strip background and index 1 paints the elapsed part.
     */
    public final Paint[] flashPaints;

    // rects
    public RectF boundsRect, segmentsRect;
    public RectF thresholdRect, sensitivityRect;
    public RectF flashStripRect;

    // segment data
    public MeterSegment[] segments;
    public int segmentCount;
    /**
     * The share of full scale covered by one segment, 1 / segmentCount, or 0 when there are no
     * segments.
     */
    public double segmentFraction;

    // attribute data
    public Double volumePercent;
    public Double thresholdPercent, sensitivityPercent;
    /**
     * A null or non-positive duration hides the strip; elapsed / duration gives the filled share.
     */
    public Long flashDurationMs;
    public long flashElapsedMs;

    // }}}

    // constructors {{{

    public SoundVolumeMeter(Context context, AttributeSet attrs) {
        super(context, attrs);

        int defaultFillOn = context.getColor(2131099729);
        int defaultFillOff = context.getColor(2131100559);

        // Values are read by attribute index with fallbacks; recycling in finally runs even if a
        // read throws.
        TypedArray a = context.getTheme().obtainStyledAttributes(
            attrs, Styleable.SoundVolumeMeter, 0, 0);
        int fillOff, fillOn, fillOverflow;
        int thresholdColor, sensitivityColor, flashColor;

        try {
            fillOff = a.getColor(3, defaultFillOff);
            fillOn = a.getColor(4, defaultFillOn);
            fillOverflow = a.getColor(5, 0xffff0000);

            // Markers default to partly transparent colors (alpha 0x99), so the segments under
            // them stay visible.
            thresholdColor = a.getColor(11, 0x99ff0000);
            sensitivityColor = a.getColor(8, 0x99ffff00);

            flashColor = a.getColor(0, defaultFillOn);

            // dp defaults are converted to pixels and truncated to int.
            segmentWidth = a.getDimensionPixelSize(7, (int)Units.dpToPx(10, context));
            segmentGap = a.getDimensionPixelSize(6, (int)Units.dpToPx(2, context));

            thresholdInset = a.getDimensionPixelSize(13, (int)Units.dpToPx(1, context));
            thresholdOverhang = a.getDimensionPixelSize(12, (int)Units.dpToPx(2, context));

            sensitivityInset = a.getDimensionPixelSize(10, (int)Units.dpToPx(1, context));
            sensitivityOverhang = a.getDimensionPixelSize(9, (int)Units.dpToPx(2, context));

            segmentsFlashGap = a.getDimensionPixelSize(2, (int)Units.dpToPx(4, context));
            flashStripHeight = a.getDimensionPixelSize(1, (int)Units.dpToPx(4, context));
        } finally {
            a.recycle();
        }

        fillPaintOn = createPaint(fillOn);
        fillPaintOff = createPaint(fillOff);
        fillPaintOverflow = createPaint(fillOverflow);

        thresholdPaint = createPaint(thresholdColor);
        sensitivityPaint = createPaint(sensitivityColor);

        // The strip background reuses the segment off color.
        flashPaints = new Paint[] {
            createPaint(fillOff),
            createPaint(flashColor),
        };

        // Direction is taken once from the default locale, not from the view's own layout
        // direction, so later locale changes are not picked up.
        Locale locale = Locale.getDefault();
        isRtl = TextUtils.getLayoutDirectionFromLocale(locale) == LayoutDirection.RTL;

        setFocusable(false);
    }

    /**
     * Each call returns a new anti-aliased fill paint, so the fields never share a Paint instance.
     */
    public static Paint createPaint(int color) {
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setStyle(Paint.Style.FILL);
        p.setColor(color);
        return p;
    }

    // }}}

    // property helpers {{{

    /** Returns the marker rect for `percent`, or null if there is nothing to mark. */
    public final RectF percentMarkerRect(Double percent, int inset, int overhang) {
        // Null or 0 means no marker; callers store the null and onDraw skips it.
        if (percent == null || percent == 0) {
            return null;
        }

        // percent is > 1 if it's in the overflow segment
        boolean isOverflow = percent > 1;

        // find the segment containing the percent
        int index;
        if (isOverflow) {
            // An overflow value marks the far end of the last segment, because percentDelta
            // becomes a full segmentFraction and positionDelta becomes segmentWidth.
            index = segmentCount - 1;
        } else if (segmentFraction == 0.0) {
            index = -1;
        } else {
            // For example, with 10 segments (fraction 0.1) and percent 0.35, index is 3 and the
            // delta is 0.05, so the marker sits half a segment into segment 3; exactly 1.0 gives
            // 10, clamped to 9.
            index = Math.min((int)(percent / segmentFraction), segmentCount - 1);
        }

        Float indexPosition;
        if (index == -1) {
            indexPosition = null;
        } else {
            // find the percent's position within the segment
            double percentDelta = isOverflow ? segmentFraction : percent - index * segmentFraction;
            double positionDelta = percentDelta / segmentFraction * segmentWidth;
            RectF rect = (RectF) segments[index].rect;
            indexPosition = (float)(isRtl ? rect.right - positionDelta : rect.left + positionDelta);
        }

        if (indexPosition != null) {
            float position = indexPosition;
            float left = isRtl ? position - inset : position;
            float right = isRtl ? position : position + inset;

            // The marker starts at the position and grows toward the end edge; if it would pass
            // the last segment, it is pulled back so it ends flush with that segment.
            RectF r = (RectF) segments[segmentCount - 1].rect;

            if (isRtl) {
                if (left < r.left) {
                    left = r.left;
                    right = left + inset;
                }
            } else {
                if (right > r.right) {
                    right = r.right;
                    left = right - inset;
                }
            }

            float top = segmentsRect.top - overhang;
            float bottom = segmentsRect.bottom + overhang;
            return new RectF(left, top, right, bottom);
        }

        return null;
    }

    // }}}

    public final void updateSensitivityRect() {
        // The sensitivity marker sits at threshold plus sensitivity, so 0.6 and 0.2 mark 0.8; a
        // sum above 1 lands at the end as overflow.
        Double bottomPercent = null;
        if (thresholdPercent != null && sensitivityPercent != null) {
            bottomPercent = thresholdPercent + sensitivityPercent;
        }
        sensitivityRect = percentMarkerRect(bottomPercent, sensitivityInset, sensitivityOverhang);
    }

    // View overrides {{{

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        boundsRect = new RectF(
            getPaddingLeft(),
            getPaddingTop(),
            w - getPaddingRight(),
            h - getPaddingBottom()
        );

        // Fits n segments and n-1 gaps in the width: n = (width - w) / (w + g) + 1, rounded down,
        // so a width below one segment has none. For example, width 118, w 10 and g 2 give
        // 108 / 12 + 1 = 10, and 10*10 + 9*2 = 118.
        segmentCount = Math.max((int) Math.floor((boundsRect.width() - segmentWidth) / (segmentWidth + segmentGap)) + 1, 0);
        // Guards against dividing by zero when the row is too narrow for any segment.
        segmentFraction = segmentCount == 0 ? 0 : 1.0 / segmentCount;

        int dir = isRtl ? -1 : 1; // LTR: LEFT to RIGHT
        float segmentLeft = isRtl ? boundsRect.right : boundsRect.left;
        // Centres the row by splitting the unused width equally. For width 120, segment width 10
        // and gap 2: 10 segments use 118, so the indent is 1 on each side.
        float indent = ((boundsRect.width() - segmentCount * (segmentWidth + segmentGap) + segmentGap) / 2);
        segmentLeft += isRtl ? -indent : indent;

        // The larger overhang is reserved at both top and bottom, so either marker stays inside
        // the bounds.
        int overhang = Math.max(thresholdOverhang, sensitivityOverhang);
        float top = boundsRect.top + overhang;
        // The segment bottom also leaves room below for the overhang, the gap and the flash strip.
        float bottom = boundsRect.bottom - overhang - segmentsFlashGap - flashStripHeight;
        float left = boundsRect.left + indent;
        float right = boundsRect.right - indent;
        segmentsRect = new RectF(left, top, right, bottom);

        segments = new MeterSegment[segmentCount];

        for (int i = 0; i < segmentCount; i++) {
            // In RTL, segmentLeft is the right edge, so each rect spans segmentLeft - width to
            // segmentLeft.
            RectF segmentRect = new RectF(
                isRtl ? segmentLeft + segmentWidth * dir: segmentLeft,
                top,
                isRtl ? segmentLeft : segmentLeft + segmentWidth * dir,
                bottom
            );

            // increment
            segmentLeft += dir * (segmentWidth + segmentGap);

            MeterSegment s = new MeterSegment(3, false);
            s.rect = segmentRect;
            segments[i] = s;
        }

        // Markers depend on segment positions, so they are recomputed after every relayout.
        thresholdRect = percentMarkerRect(thresholdPercent, thresholdInset, thresholdOverhang);
        updateSensitivityRect();

        // The strip sits under the overhang space plus the gap and spans exactly the segment row.
        top = segmentsRect.bottom + overhang + segmentsFlashGap;
        bottom = top + flashStripHeight;
        left = segmentsRect.left;
        right = segmentsRect.right;
        flashStripRect = new RectF(
            left,
            top,
            right,
            bottom
        );
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();

        int segmentCount;

        int mode = MeasureSpec.getMode(widthMeasureSpec);
        // The width shrinks to whole segments. For 125 px of inner width: (125-10)/12+1 = 10
        // segments, giving 118 px. This holds even in EXACTLY mode.
        if (mode == MeasureSpec.AT_MOST || mode == MeasureSpec.EXACTLY) {
            int width = MeasureSpec.getSize(widthMeasureSpec) - paddingLeft - paddingRight;
            segmentCount = (width - segmentWidth) / (segmentWidth + segmentGap) + 1;
        } else {
            // With no width limit, the view asks for 22 segments.
            segmentCount = 22;
        }

        int w = segmentCount * (segmentWidth + segmentGap) - segmentGap + paddingLeft + paddingRight;

        int h;
        mode = MeasureSpec.getMode(heightMeasureSpec);
        // Only EXACTLY is honoured; AT_MOST and UNSPECIFIED both take 52 dp plus vertical padding.
        if (mode == MeasureSpec.EXACTLY) {
            h = MeasureSpec.getSize(heightMeasureSpec);
        } else {
            Context ctx = getContext();
            Resources r = ctx.getResources();
            DisplayMetrics dm = r.getDisplayMetrics();
            int defaultHeightPixels = (int)(52.0f * dm.density);

            h = defaultHeightPixels + getPaddingTop() + getPaddingBottom();
        }

        setMeasuredDimension(w, h);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // Nothing is drawn before layout or when the row is too narrow for a segment.
        if (segmentCount == 0) {
            return;
        }

        boolean isOverflow = volumePercent != null && volumePercent > 1;
        // Rounds half up. With 10 segments, 0.34 gives 3 filled and 0.35 gives 4; an overflow
        // value such as 1.2 gives 12, which fills every segment.
        int filledCount = volumePercent == null ? 0 : (int)(volumePercent * segmentCount + 0.5);

        // Draw segments
        for (int i = 0; i < segmentCount; i++) {
            MeterSegment s = segments[i];
            Paint paint;
            if (i < filledCount) {
                // Only the last segment takes the overflow color.
                if (isOverflow && i == segmentCount - 1) {
                    paint = fillPaintOverflow;
                } else {
                    paint = fillPaintOn;
                }
            } else {
                paint = fillPaintOff;
            }
            canvas.drawRect((RectF) s.rect, paint);
        }

        // Draw partial first segment for a volume too low to fill one
        if (filledCount == 0 && volumePercent != null && volumePercent > 0 && segmentFraction != 0) {
            MeterSegment s = segments[0];
            RectF r = (RectF) s.rect;
            float width = (float)(volumePercent / segmentFraction * r.width());
            if (width > 0) {
                float left = isRtl ? r.right - width : r.left;
                float top = r.top;
                float right = isRtl ? r.right : r.left + width;
                float bottom = r.bottom;
                canvas.drawRect(left, top, right, bottom, fillPaintOn);
            }
        }

        // Draw threshold on top
        if (thresholdRect != null) {
            canvas.drawRect(thresholdRect, thresholdPaint);
        }

        // Draw sensitivity on top of threshold
        if (sensitivityRect != null) {
            canvas.drawRect(sensitivityRect, sensitivityPaint);
        }

        // Draw flash strip
        if (flashDurationMs != null && flashDurationMs > 0) {
            canvas.drawRect(flashStripRect, flashPaints[0]);

            // Draw elapsed flash
            if (flashElapsedMs > 0) {
                // For example, 500 ms elapsed of 2000 ms fills a quarter of the strip from the
                // start edge.
                float width = flashElapsedMs / (float)flashDurationMs * flashStripRect.width();
                if (width > 0) {
                    RectF r = flashStripRect;
                    float left = isRtl ? r.right - width : r.left;
                    float top = r.top;
                    float right = isRtl ? r.right : r.left + width;
                    float bottom = r.bottom;
                    canvas.drawRect(left, top, right, bottom, flashPaints[1]);
                }
            }
        }
    }

    // }}}

    // property methods {{{

    public final void setThresholdPercent(Double percent) {
        thresholdPercent = percent;
        // Before layout this yields null, and onSizeChanged recomputes it once the segments exist.
        thresholdRect = percentMarkerRect(percent, thresholdInset, thresholdOverhang);
        // The sensitivity marker is offset from the threshold, so it must follow any threshold
        // change.
        updateSensitivityRect();

        invalidate();
    }

    public final void setSensitivityPercent(Double percent) {
        sensitivityPercent = percent;
        // Only the sensitivity marker depends on this value, so the threshold rect is left as it
        // is.
        updateSensitivityRect();

        invalidate();
    }

    // }}}
}
