/*
 * Draws a horizontal level meter as a row of equal segments, with optional threshold and
 * sensitivity markers across it and a thin progress strip beneath. onMeasure trims the width to a
 * whole number of segments. onSizeChanged lays out the segment rectangles, markers and strip for
 * the current size. onDraw paints them from the level, flash and percent fields. Markers come from
 * getPercentRect, which maps a fraction onto the segment list, so they are rebuilt on every layout
 * and by both percent setters; in right-to-left locales the segments run from right to left.
 */
package com.nordavik.flashlight.mode.sound;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.nordavik.flashlight.R;

import java.util.Locale;

import unnamed.ColorViewStyleable;

import util.TimeUtils;

public final class SoundVolumeMeter extends View {
    /**
     * Builds an anti-aliased solid-fill paint; every paint of the meter is made this way.
     */
    public static Paint createPaint(int color) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
        return paint;
    }

    public final Paint onPaint;
    public final Paint offPaint;
    public final Paint overflowPaint;
    public final Paint thresholdPaint;
    public final Paint sensitivityPaint;
    /**
     * Index 0 paints the strip background in the off color, index 1 paints the played part in the
     * player fill color.
     */
    public final Paint[] flashPaints;

    public final int segmentWidth;
    public final int segmentGap;
    public final int thresholdOffset;
    public final int thresholdInset;
    public final int sensitivityOffset;
    public final int sensitivityInset;
    public final int stripGap;
    public final int stripHeight;

    /**
     * View bounds minus padding, rebuilt in onSizeChanged.
     */
    public RectF meterRect;
    public int segmentCount;
    /**
     * Fraction of full scale that one segment stands for, 1 / segmentCount, or 0 when there are no
     * segments.
     */
    public double segmentStep;
    /**
     * Stored in fill order, so with right-to-left index 0 is the rightmost segment.
     */
    public RectF[] segments;
    public RectF segmentsRect;
    public RectF thresholdRect;
    public RectF sensitivityRect;
    public RectF flashStripRect;

    /**
     * flashPosition, flashDuration and level are read only in onDraw; assigning them does not
     * request a redraw, so the caller has to invalidate the view.
     */
    public long flashPosition;
    public Long flashDuration;
    /**
     * Fraction of full scale: 1.0 lights every segment, and values above 1 also turn the last
     * segment to the overflow color.
     */
    public Double level;
    /**
     * Fractions of full scale like level; null hides the marker.
     */
    public Double thresholdPercent;
    public Double sensitivityPercent;

    /**
     * Taken once from the default locale, not from the view's own layout direction.
     */
    public final boolean rightToLeft;

    public SoundVolumeMeter (Context context, AttributeSet attrs) {
        super(context, attrs);

        final int colorSecondary = context.getColor(R.color.colorSecondary);
        final int defaultSoundVolumeOff = context.getColor(R.color.soundVolumeOff);

        final int
                soundVolumeOff,
                soundVolumeOn,
                soundVolumeOverflow,
                soundVolumeThreshold,
                soundVolumeSensitivity,

        soundPlayerFill;

        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, ColorViewStyleable.SoundVolumeMeter, 0, 0);

        try {
            // Each index is a position in the styleable array, and the value falls back to the
            // given default when the attribute is unset; size defaults are given in dp and
            // converted to pixels.
            soundVolumeOff = a.getColor(3, defaultSoundVolumeOff);
            soundVolumeOn = a.getColor(4, colorSecondary);
            soundVolumeOverflow = a.getColor(5, Color.RED);
            soundVolumeThreshold = a.getColor(11, Color.argb(153, 255, 0, 0));
            soundVolumeSensitivity = a.getColor(8, Color.argb(153, 255, 255, 0));
            soundPlayerFill = a.getColor(0, colorSecondary);

            segmentWidth = a.getDimensionPixelSize(7, (int) TimeUtils.dpToPx(context, 10));
            segmentGap = a.getDimensionPixelSize(6, (int) TimeUtils.dpToPx(context, 2));
            thresholdOffset = a.getDimensionPixelSize(13, (int) TimeUtils.dpToPx(context, 1));
            thresholdInset = a.getDimensionPixelSize(12, (int) TimeUtils.dpToPx(context, 2));
            sensitivityOffset = a.getDimensionPixelSize(10, (int) TimeUtils.dpToPx(context, 1));
            sensitivityInset = a.getDimensionPixelSize(9, (int) TimeUtils.dpToPx(context, 2));
            stripGap = a.getDimensionPixelSize(2, (int) TimeUtils.dpToPx(context, 4));
            stripHeight = a.getDimensionPixelSize(1, (int) TimeUtils.dpToPx(context, 4));
        } finally {
            // Recycling in finally releases the TypedArray even if a lookup throws.
            a.recycle();
        }

        onPaint = createPaint(soundVolumeOn);
        offPaint = createPaint(soundVolumeOff);
        overflowPaint = createPaint(soundVolumeOverflow);
        thresholdPaint = createPaint(soundVolumeThreshold);
        sensitivityPaint = createPaint(soundVolumeSensitivity);
        flashPaints = new Paint[] {
                createPaint(soundVolumeOff),
                createPaint(soundPlayerFill),
        };

        rightToLeft = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;

        setFocusable(false);
    }

    // Marker rectangle at the given percent position across the segments, clamped to the last segment
    public final RectF getPercentRect(Double percent, int offset, int inset) {
        // Null or exactly zero hides the marker.
        if (percent == null || percent == 0d) return null;
        boolean overflow = percent >= 1d;
        // Index of the segment that holds percent, as floor(percent * segmentCount). Values of
        // 1 or more are clamped to the last segment, and with no segments the result is -1, so no marker
        // is made.
        int segmentIdx = overflow
                ? segmentCount - 1
                : (segmentStep == 0d)
                        ? -1
                        : (int) (percent / segmentStep);
        Float pos = null;
        float left, right;
        if (segmentIdx != -1) {
            // The remainder within the segment's share is mapped onto the segment width only,
            // skipping the gap. With 10 segments, percent 0.25 gives index 2 and a remainder of
            // about 0.05, half a step, so the marker starts 5 px into a 10 px segment; overflow
            // puts it at the far end of the last segment.
            double derivedPercent = overflow ? segmentStep : percent - segmentIdx * segmentStep;
            double position = derivedPercent / segmentStep * segmentWidth;
            RectF segmentRect = segments[segmentIdx];
            if (rightToLeft) {
                pos = (float) (segmentRect.right - position);
            } else {
                pos = (float) (segmentRect.left + position);
            }
        }
        if (pos == null) return null;
        // The marker is offset wide and extends from pos in the fill direction; if it would pass
        // the outer edge of the last segment it is shifted back to end there, and it reaches inset
        // beyond the segments above and below.
        if (rightToLeft) {
            right = pos;
            left = pos - offset;
            float leftLimit = segments[segmentCount - 1].left;
            if (left < leftLimit) {
                left = leftLimit;
                right = leftLimit + offset;
            }
        } else {
            left = pos;
            right = pos + offset;
            float rightLimit = segments[segmentCount - 1].right;
            if (right > rightLimit) {
                right = rightLimit;
                left = rightLimit - offset;
            }
        }
        return new RectF(
                left,
                segmentsRect.top - inset,
                right,
                segmentsRect.bottom + inset);
    }

    /**
     * Places the sensitivity marker at threshold plus sensitivity, so 0.4 and 0.2 put it at 0.6;
     * it is hidden when either value is null.
     */
    public final void updateSensitivityRect() {
        Double sum;
        if (thresholdPercent == null || sensitivityPercent == null) {
            sum = null;
        } else {
            sum = thresholdPercent + sensitivityPercent;
        }
        sensitivityRect = getPercentRect(sum, sensitivityOffset, sensitivityInset);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // Nothing is drawn before a layout has produced segments, which also guarantees
        // flashStripRect exists for the strip below.
        if (segmentCount == 0) return;

        boolean overflow = level != null && level > 1d;
        // Rounds to the nearest segment: with 10 segments, level 0.34 gives 3.9, so 3 are lit, and
        // 0.35 gives 4.
        int litCount = (level == null) ? 0 : (int) (level * segmentCount + 0.5);
        for (int idx = 0; idx < segmentCount; idx++) {
            RectF segment = segments[idx];
            Paint fillPaint;
            if (idx < litCount) {
                // Overflow needs level above 1, so litCount is at least segmentCount and the last
                // segment is always among the lit ones.
                if (overflow && idx == segmentCount - 1) {
                    fillPaint = overflowPaint;
                } else {
                    fillPaint = onPaint;
                }
            } else {
                fillPaint = offPaint;
            }
            canvas.drawRect(segment, fillPaint);
        }

        // Partially fill the first segment for levels too low to light a whole segment
        if (litCount == 0 && level != null && level > 0d && segmentStep != 0d) {
            RectF segmentRect = segments[0];
            // This equals the width times level times segmentCount, under half a segment because
            // litCount 0 means level * segmentCount < 0.5; level 0.03 with 10 segments of 10 px
            // fills 3 px.
            double segmentValueWidth = segmentRect.width() * (level / segmentStep);
            float left, right;
            float value = (float) segmentValueWidth;
            if (value > 0f) {
                if (rightToLeft) {
                    left = segmentRect.right - value;
                    right = segmentRect.right;
                } else {
                    left = segmentRect.left;
                    right = segmentRect.left + value;
                }
                canvas.drawRect(left, segmentRect.top, right, segmentRect.bottom, onPaint);
            }
        }

        // Markers are drawn after the segments so they sit on top.
        if (thresholdRect != null) {
            canvas.drawRect(thresholdRect, thresholdPaint);
        }
        if (sensitivityRect != null) {
            canvas.drawRect(sensitivityRect, sensitivityPaint);
        }

        // Draws the whole strip background, then the played fraction over it; position 1500 of
        // duration 3000 fills half the strip.
        if (flashDuration != null && flashDuration > 0d) {
            canvas.drawRect(flashStripRect, flashPaints[0]);
            if (flashPosition > 0d) {
                float percent = (float) flashPosition / flashDuration;
                float width = flashStripRect.width() * percent;
                float left, right;
                if (width > 0f) {
                    if (rightToLeft) {
                        left = flashStripRect.right - width;
                        right = flashStripRect.right;
                    } else {
                        left = flashStripRect.left;
                        right = flashStripRect.left + width;
                    }
                    canvas.drawRect(left, flashStripRect.top, right, flashStripRect.bottom, flashPaints[1]);
                }
            }
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int desiredWidth = getPaddingLeft() + getPaddingRight();
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // With a size limit, the width shrinks to the widest whole run of segments that fits: spec
        // 135, no padding, width 10, gap 2 gives 125 / 12 = 10, so 11 segments taking 11 * 12 - 2
        // = 130 px.
        if (widthMode == MeasureSpec.AT_MOST || widthMode == MeasureSpec.EXACTLY) {
            int availableWidth = MeasureSpec.getSize(widthMeasureSpec) - desiredWidth - segmentWidth;
            int totalSegmentWidth = segmentGap + segmentWidth;
            int  actualSegmentCount = 1 + availableWidth / totalSegmentWidth;
            desiredWidth += actualSegmentCount * totalSegmentWidth - segmentGap;
        } else {
            // With no limit, asks for 22 segments and 21 gaps.
            desiredWidth += 22 * segmentWidth + 22 * segmentGap - segmentGap;
        }

        int desiredHeight;
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        if (heightMode == MeasureSpec.EXACTLY) {
            desiredHeight = MeasureSpec.getSize(heightMeasureSpec);
        } else {
            // Unless the height is exact, uses the segment-height dimension plus vertical padding.
            desiredHeight = (int) getContext().getResources().getDimension(R.dimen.sound_meter_segment_height) + getPaddingTop() + getPaddingBottom();
        }

        setMeasuredDimension(desiredWidth, desiredHeight);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        meterRect = new RectF(getPaddingLeft(), getPaddingTop(), w - getPaddingRight(), h - getPaddingBottom());

        // Fits n segments of width w with n-1 gaps g in width W: n = 1 + (W - w) / (w + g), using
        // division rounded down. With W=130, w=10 and g=2 that gives 1 + 120/12 = 11 segments filling
        // exactly 130 px.
        int  actualSegmentCount = 1 + (int) Math.floor((meterRect.width() - segmentWidth) / (segmentGap + segmentWidth));
        // A meter narrower than one segment (a page too low for its top area, which then gets no
        // width) has none.
        segmentCount = Math.max(actualSegmentCount, 0);
        segmentStep = segmentCount == 0 ? 0d : 1d / segmentCount;
        // The sign flips the stepping direction so the same loop lays out right-to-left rows.
        int signedSegmentWidth = (rightToLeft ? -1 : 1) * segmentWidth;
        int signedSegmentGap = (rightToLeft ? -1 : 1) * segmentGap;
        float segmentFullWidth = segmentWidth + segmentGap;
        // Centres the run in the meter: width 135 with 11 segments of 10 and gaps of 2 gives (135
        // - 132 + 2) / 2 = 2.5 px on each side.
        float offset = (meterRect.width() - segmentFullWidth * segmentCount + segmentGap) / 2;
        float segmentLeft = rightToLeft
                ? meterRect.right - offset
                : meterRect.left + offset;

        // Reserving the larger inset above and below keeps markers, which reach inset past the
        // segments, inside the meter.
        float peak = Math.max(thresholdInset, sensitivityInset);
        float segmentTop = meterRect.top + peak;
        float segmentBottom = meterRect.bottom - peak;
        float segmentsBottomSpace = stripGap + stripHeight;

        segmentsRect = new RectF(
                meterRect.left + offset,
                segmentTop,
                meterRect.right - offset,
                segmentBottom - segmentsBottomSpace
        );

        RectF[] newSegments = new RectF[segmentCount];
        for (int idx = 0; idx < segmentCount; idx++) {
            float right = segmentLeft + signedSegmentWidth;
            RectF segmentRect = rightToLeft
                    ? new RectF(
                            right,
                            segmentTop,
                            segmentLeft,
                            segmentBottom - segmentsBottomSpace
                    )
                    : new RectF(
                            segmentLeft,
                            segmentTop,
                            right,
                            segmentBottom - segmentsBottomSpace
                    );
            segmentLeft += signedSegmentWidth + signedSegmentGap;

            newSegments[idx] = segmentRect;
        }

        segments = newSegments;

        // Markers depend on segment positions, so they are recomputed after every layout.
        thresholdRect = getPercentRect(thresholdPercent, thresholdOffset, thresholdInset);
        updateSensitivityRect();

        // This works out to meterRect.bottom - stripHeight, so the strip ends at the content's
        // bottom edge with stripGap between the lowest marker extent and the strip.
        float stripTop = segmentsRect.bottom + peak + stripGap;
        flashStripRect = new RectF(
                segmentsRect.left,
                stripTop,
                segmentsRect.right,
                stripTop + stripHeight
        );
    }

    public final void setSensitivityPercent(Double newValue) {
        sensitivityPercent = newValue;
        updateSensitivityRect();
        // The new marker shows only after the redraw requested here.
        invalidate();
    }

    public final void setThresholdPercent(Double newValue) {
        thresholdPercent = newValue;
        thresholdRect = getPercentRect(thresholdPercent, thresholdOffset, thresholdInset);
        // A new threshold also moves the sensitivity marker, since it sits at their sum.
        updateSensitivityRect();
        invalidate();
    }
}
