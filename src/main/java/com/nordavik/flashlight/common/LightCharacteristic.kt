/*
 * Draws a light's pattern as a row of segments, each showing a flash screen, optionally under a
 * flash-state colour strip, with a selection frame, a partial-segments label and an optional
 * border on top. The public setters copy their input and pass it to launchSegmentUpdate, which
 * cancels pending work and runs a FlashCharacteristicSetter on a main-thread coroutine scope. A
 * finished segment list comes in through applySegments to setSegments. Both setSegments and
 * setMRectF (fed by onSizeChanged) start a layout job, but only once segments and bounds are both
 * non-empty. onDraw then paints whatever rectangles the layout left in each segment. The scope is
 * created on first use and cancelled when the view is detached.
 */
package com.nordavik.flashlight.common

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.TextPaint
import android.text.TextUtils
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.annotation.ColorInt
import com.nordavik.flashlight.R
import com.nordavik.flashlight.service.model.FlashScreen
import com.nordavik.flashlight.service.model.FlashState
import com.nordavik.flashlight.service.model.Light
import com.nordavik.flashlight.service.model.SoundFlash
import com.nordavik.flashlight.service.model.SoundItem
import com.nordavik.flashlight.service.model.Strobe
import com.nordavik.flashlight.service.model.StrobeOnInterval
import java.util.ArrayList
import java.util.HashSet
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import unnamed.ColorResources
import unnamed.DispatchFunction2
import unnamed.FlashCharacteristicSetter
import unnamed.FlashDrawer
import unnamed.LightSegment
import unnamed.PartialSegmentsLabel
import unnamed.Styleables
import unnamed.StyledPaintState
import unnamed.TextBox
import unnamed.WrappedPaintFunction
import unnamed.characteristicRectCoroutine

/**
 * A View inflated from XML, styled through the attributes read in init.
 */
@Suppress("unused", "MemberVisibilityCanBePrivate")
class LightCharacteristic(
    context: Context, attrs: AttributeSet
) : View(context, attrs) {

    /**
     * Index 0 holds the off paint and index 1 the on paint once init has run; onDraw picks one by
     * flashState.ordinal.
     */
    private val fillPaints = Array(2) { createPaint(FlashState.entries[it].defaultColor) }
    /**
     * Each set holds at most one live job, because every launch first cancels and clears its set:
     * listJobs for the running setter, renderJobs for the running layout.
     */
    private val listJobs = HashSet<Job>()
    private val renderJobs = HashSet<Job>()

    /**
     * Replaced only through setSegments; onDraw reads the bounds and fillRect that the layout
     * writes into these segments.
     */
    private var segments: List<LightSegment> = ArrayList()
    /**
     * Content area inside the padding; empty until the first onSizeChanged, and no layout starts
     * while it is empty.
     */
    private var bounds = RectF()
    private val onColor = context.getColor(R.color.defaultOn)
    private val offColor = context.getColor(R.color.defaultOff)

    /**
     * onDraw paints segments and the selection frame only while this is above zero; each layout
     * job gets the value current at its launch.
     */
    @JvmField
    var durationNanos = 0L

    /** Whether each segment shows its flash state's strip. */
    @JvmField
    var animated = false

    /** Whether the segments wrap onto up to three lines with separators. */
    @JvmField
    var repeating = false

    /**
     * Private aliases of the public fields, read when a layout job is launched.
     */
    private var isAnimated
        get() = animated
        set(value) { animated = value }
    private var isRepeating
        get() = repeating
        set(value) { repeating = value }

    /**
     * Screen index that gets the selection frame; writing the field directly does not redraw,
     * while setCurrentFlashScreenIndex does.
     */
    @JvmField
    var currentFlashScreenIndex: Int? = null
    private var coroutineScope: CoroutineScope? = null

    // Created on first use, cancelled and dropped when the view is detached
    private val scope: CoroutineScope
        get() = coroutineScope ?: CoroutineScope(Dispatchers.Main).also { coroutineScope = it }

    /**
     * Assigned in onSizeChanged and read by onDraw whenever drawBorder is set, so a border draw
     * relies on a size change having come first.
     */
    private lateinit var mBorderRect: RectF
    private var drawBorder = false
    private lateinit var mSelectedStroke: Paint
    private val borderStrokeWidth: Float
    private lateinit var mBorderStroke: Paint

    /**
     * Taken once from the default locale at construction, not from the view's layout direction.
     */
    val isRtl: Boolean

    /**
     * Only its text, text box and paints are set here; onDraw shows it only when it is visible and
     * has a background rect.
     */
    @JvmField
    val partialLabel: PartialSegmentsLabel

    /**
     * onDraw frames the selected segment with this state's fillPaint and skips the frame when that
     * is null.
     */
    private val selectionStyle: StyledPaintState

    /** How the segments' flash screens are drawn: plainly, without focus or shadow. */
    private val drawStyle = StyledPaintState(false, false, false, null, null, 0)

    private fun createPaint(@ColorInt color: Int): Paint {
        return Paint(Paint.ANTI_ALIAS_FLAG).also {
            it.style = Paint.Style.FILL
            it.color = color
        }
    }

    /**
     * Styled attributes are read by index, each falling back to a colour resource or false, and
     * the TypedArray is recycled in finally so it is returned even if a read throws.
     */
    init {
        val selectedOutlineColor = context.getColor(R.color.colorSecondary)
        val attyAttrs = context.theme.obtainStyledAttributes(
            attrs,
            Styleables.lightCharacteristic,
            0, 0
        )

        // Converted to pixels by screen density below, so at density 3 the outline is 6 px wide.
        val outlineWidthDp = 2.0f
        val finalOnColor: Int
        val finalOffColor: Int
        val finalOutlineColor: Int
        val borderColor: Int
        try {
            finalOnColor = attyAttrs.getColor(3, onColor)
            finalOffColor = attyAttrs.getColor(2, offColor)
            finalOutlineColor = attyAttrs.getColor(4, selectedOutlineColor)
            borderColor = attyAttrs.getColor(0, context.getColor(R.color.borderColor))
            drawBorder = attyAttrs.getBoolean(1, false)
        } finally {
            attyAttrs.recycle()
        }

        // Replaces the default-colour paints built at field initialisation with the styled off and
        // on colours.
        fillPaints[0] = createPaint(finalOffColor)
        fillPaints[1] = createPaint(finalOnColor)

        mSelectedStroke = Paint(Paint.ANTI_ALIAS_FLAG).also {
            it.style = Paint.Style.STROKE
            it.color = finalOutlineColor
            it.strokeWidth = outlineWidthDp * context.resources.displayMetrics.density
        }

        borderStrokeWidth =
            context.resources.getDimension(R.dimen.flashlight_light_characteristics_border_stroke_width)
        mBorderStroke = Paint(Paint.ANTI_ALIAS_FLAG)
        mBorderStroke.style = Paint.Style.STROKE
        mBorderStroke.color = borderColor
        mBorderStroke.strokeWidth = borderStrokeWidth

        isRtl = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) ==
                View.LAYOUT_DIRECTION_RTL

        val labelText =
            context.getString(R.string.color_view_partial_segments)
        val labelPositions = RectF()
        val drawPositions = TextBox(labelText, labelPositions, null, null)
        val textPaint = TextPaint().apply {
            isAntiAlias = true
            textAlign = Paint.Align.CENTER
            textSize =
                context.resources.getDimension(R.dimen.light_characteristics_partial_segments_font_size)
            color = context.getColor(R.color.lightCharacteristicsPartialSegmentsText)
        }
        val backgroundPaint =
            createPaint(ColorResources.getColor(R.color.lightCharacteristicsPartialSegmentsBackground))

        partialLabel = PartialSegmentsLabel(null, drawPositions, textPaint, backgroundPaint)

        selectionStyle =
            StyledPaintState(false, false, true, null, mSelectedStroke, 0)
    }

    /**
     * RectF equality compares coordinates, so a size change to the same rect starts no new layout.
     */
    private fun setMRectF(value: RectF) {
        if (value == bounds) return

        bounds = value

        // The rect is stored even when empty, but layout waits until segments exist too;
        // setSegments covers the opposite order.
        if (!value.isEmpty && segments.any()) {
            // Current values are captured so the job works with the state as it was at launch, not
            // with later field changes.
            val segments = segments
            val updateDurationNanos = durationNanos
            val updateIsAnimated = isAnimated
            val updateIsRepeating = isRepeating

            // A superseded layout is cancelled before the new one starts, keeping at most one
            // layout job alive.
            for (renderJob in renderJobs) renderJob.cancel()
            renderJobs.clear()

            renderJobs.add(
                scope.launch {
                    layoutSegments(
                        segments,
                        updateDurationNanos,
                        updateIsAnimated,
                        updateIsRepeating,
                        value
                    )
                }
            )
        }
    }

    /**
     * List equality compares the segments element by element, so an equal list starts no layout.
     */
    private fun setSegments(value: List<LightSegment>) {
        if (value == segments) return

        segments = value

        if (segments.any() && !bounds.isEmpty) {
            val updateDurationNanos = durationNanos
            val updateIsAnimated = isAnimated
            val updateIsRepeating = isRepeating
            // onSizeChanged replaces bounds with a new RectF rather than changing it in place, so
            // this captured reference stays fixed for the job.
            val innerBounds = bounds

            for (renderJob in renderJobs) renderJob.cancel()
            renderJobs.clear()

            renderJobs.add(
                scope.launch {
                    layoutSegments(
                        value,
                        updateDurationNanos,
                        updateIsAnimated,
                        updateIsRepeating,
                        innerBounds
                    )
                }
            )
        }
    }

    /** The segment at index, as indexAt gives it. */
    fun segmentAt(index: Int): LightSegment = segments[index]

    /**
     * Returns the first segment whose bounds hold the touch point, or null; segments with empty
     * bounds never match, since RectF.contains is false for them.
     */
    fun indexAt(event: MotionEvent): Int? {
        return segments.indexOfFirst { it.bounds.contains(event.x, event.y) }.let { if (it == NO_INDEX) null else it }
    }

    /**
     * Cancels the pending setter and any pending layout, so a layout of the old list cannot be
     * applied after new input, then runs the setter with its flags passed through unchanged.
     */
    fun <T> launchSegmentUpdate(
        list: List<T>?,
        invalidate: Boolean,
        updateLight: Boolean,
        newScreenIndex: Int?,
        setter: suspend (List<T>?, Boolean, Boolean, Int?) -> Unit
    ) {
        for (job in listJobs) job.cancel()
        listJobs.clear()

        for (job in renderJobs) job.cancel()
        renderJobs.clear()

        listJobs.add(
            scope.launch {
                setter(list, invalidate, updateLight, newScreenIndex)
            }
        )
    }

    /**
     * Cancelling the scope stops every running job; the job sets are left as they are, and the
     * next use of scope builds a new one.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        coroutineScope?.let {
            it.cancel()
            coroutineScope = null
        }
    }

    /**
     * Segments are painted first (strip, clipped screen, own border), then the label and outer
     * border, and the selection frame last so it stays on top.
     */
    override fun onDraw(canvas: Canvas) {
        val selectionPaint = selectionStyle.fillPaint
        val selectedFrameRect: RectF?
        if (durationNanos > 0L) {
            // Segments the layout left with empty bounds are skipped.
            for (segment in segments.filter { !it.bounds.isEmpty }) {
                val flashState = segment.flashState
                val fillRect = segment.fillRect
                if (flashState != null && !fillRect.isEmpty) {
                    canvas.drawRect(fillRect, fillPaints[flashState.ordinal])
                }
                val flashScreen = segment.flashScreen
                val screenRect = segment.bounds
                // restoreToCount undoes the clip and the optional rotation save together, even
                // when drawing throws.
                val checkpoint = canvas.save()
                canvas.clipRect(screenRect)
                try {
                    val hasRotate = flashScreen.hasRotate
                    if (hasRotate) {
                        canvas.save()
                        flashScreen.doRotate(canvas, flashScreen.attr, screenRect)
                    }
                    // Every visible layer of the segment's flash screen, laid out in its bounds.
                    FlashDrawer.drawScreen(
                        context,
                        canvas,
                        flashScreen,
                        RectF(screenRect),
                        drawStyle,
                        WrappedPaintFunction(DispatchFunction2(11.toByte()), 0.toByte()),
                        null,
                        null
                    )
                    if (hasRotate) canvas.restore()
                } finally {
                    canvas.restoreToCount(checkpoint)
                }
                // The border option outlines each segment too, so like slides side by side can be told apart.
                if (drawBorder) canvas.drawRect(screenRect, mBorderStroke)
            }

            val index = currentFlashScreenIndex
            // The frame needs at least two segments, a current index and a selection paint;
            // binarySearch assumes segments ordered by screenIndex, and compareValues places null
            // first.
            selectedFrameRect = if (segments.size > 1 && index != null && selectionPaint != null) {
                val found = segments.binarySearch { compareValues(it.screenIndex, index) }
                if (found >= 0) {
                    segments[found].bounds
                } else {
                    // The current screen has no segment of its own: place the frame between its neighbours
                    val frame = RectF()
                    // Example: segments at screens 0, 3 and 5 with index 1 give found = -2, so
                    // insertion point 1, previous segment 0 and next segment 1.
                    val insertionPoint = -found - 1
                    val previous = insertionPoint - 1
                    val next = insertionPoint
                    // An index before the first or after the last segment has no pair of
                    // neighbours, so the frame stays empty and is not drawn.
                    if (previous in segments.indices && next in segments.indices) {
                        val previousSegment = segments[previous]
                        val nextSegment = segments[next]
                        val startIndex = previousSegment.screenIndex ?: 0
                        val screenCount = (nextSegment.screenIndex ?: 0) - startIndex
                        // A gap of one screen (screenCount 1) leaves the frame empty.
                        if (screenCount - 1 > 0) {
                            val segmentBounds = previousSegment.bounds
                            // Example: previous segment at screen 0 spanning 0 to 90, next at
                            // screen 3, index 1: screenCount 3 and offset 90 / 3 * 1 = 30, so left
                            // to right the frame runs from 30 to 120.
                            val offset = segmentBounds.width() / screenCount * (index - startIndex)
                            val left = if (isRtl) {
                                // In right-to-left the same example gives left 90 - 30 - 90 = -30
                                // and right 60.
                                segmentBounds.right - offset - segmentBounds.width()
                            } else {
                                segmentBounds.left + offset
                            }
                            val right = if (isRtl) segmentBounds.right - offset else segmentBounds.width() + left
                            frame.left = left
                            frame.top = segmentBounds.top
                            frame.right = right
                            frame.bottom = segmentBounds.bottom
                        }
                    }
                    frame
                }
            } else {
                null
            }
        } else {
            selectedFrameRect = null
        }

        val label = partialLabel
        if (label.isVisible) {
            val backgroundRect = label.backgroundRect
            if (backgroundRect != null) {
                // The corner radius is read from resources on every draw.
                val cornerRadius = context.resources
                    .getDimension(R.dimen.light_characteristics_partial_segments_background_corner_radius)
                canvas.drawRoundRect(backgroundRect, cornerRadius, cornerRadius, label.backgroundPaint)
                label.textBox.draw(canvas, label.textPaint)
            }
        }

        // mBorderRect is grown by half the stroke, so with a 4 px stroke it grows 2 px per side
        // and the stroke's inner edge lies on the content bounds.
        if (drawBorder) canvas.drawRect(mBorderRect, mBorderStroke)

        if (selectionPaint != null && selectedFrameRect != null && !selectedFrameRect.isEmpty) {
            val strokeWidth = selectionPaint.strokeWidth
            val frame = RectF(selectedFrameRect)
            val halfStroke = strokeWidth / 2.0f
            // Insetting by half the stroke keeps the frame inside the segment: a 6 px stroke is
            // inset 3 px, so its outer edge lies on the segment bounds.
            frame.inset(halfStroke, halfStroke)
            canvas.drawRect(frame, selectionPaint)
        }
    }

    /**
     * The content rect lies inside the padding: width 200 with padding 10 on each side gives left
     * 10 and right 190.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        val left = paddingLeft
        val top = paddingTop
        val right = w - paddingRight
        val bottom = h - paddingBottom

        val newSizeRect = RectF(
            left.toFloat(), top.toFloat(), right.toFloat(),
            bottom.toFloat()
        )

        // Copied before insetting, so newSizeRect keeps the unexpanded content bounds for layout.
        mBorderRect = RectF(newSizeRect).apply {
            borderStrokeWidth.also { inset(-it / 2.0f, -it / 2.0f) }
        }

        setMRectF(newSizeRect)
    }

    /**
     * Only redraws; the segments are not laid out again.
     */
    fun setCurrentFlashScreenIndex(index: Int?) {
        if (index == currentFlashScreenIndex) return
        currentFlashScreenIndex = index
        invalidate()
    }

    fun setDrawBorder(drawBorder: Boolean) {
        this.drawBorder = drawBorder

        invalidate()
    }

    /**
     * A light without strobes is shown as one strobe with a 1000.0 on interval on the light's own
     * flash screen; a null light sends a null list to the setter.
     */
    fun setLight(light: Light?) {
        val strobes = if (light != null) {
            light.strobes?.map { it.copy() } ?: listOf(
                Strobe(StrobeOnInterval(1000.0, light.flashScreen.copy()), null)
            )
        } else {
            null
        }
        launchSegmentUpdate(strobes, true, false, null, ::setStrobesEx)
    }

    /**
     * Items are copied before the setter runs; these updates pass updateLight as true.
     */
    fun setSoundItems(soundItems: List<SoundItem>?) {
        launchSegmentUpdate(soundItems?.map { it.copy() }, true, true, null, ::setSoundItemsEx)
    }

    /**
     * Slides have no flash state, so no state strip; all of one length like sound items, they wrap
     * onto up to three lines. The slide at screenIndex is marked.
     */
    fun setFlashScreens(flashScreens: List<FlashScreen>?, screenIndex: Int?) {
        // Unlike the other two setters, this one passes invalidate as false and forwards the
        // screen to mark.
        launchSegmentUpdate(flashScreens?.map { it.copy() }, false, true, screenIndex, ::setFlashScreensEx)
    }

    /** Lays the segments out in bounds (characteristicRectCoroutine) and redraws. */
    private suspend fun layoutSegments(
        segments: List<LightSegment>,
        durationNanos: Long,
        isAnimated: Boolean,
        isRepeating: Boolean,
        bounds: RectF
    ) = coroutineScope {
        // coroutineScope suspends until everything characteristicRectCoroutine launches in it has
        // finished, so cancelling the render job cancels that work too.
        characteristicRectCoroutine(this@LightCharacteristic, segments, durationNanos, isAnimated, isRepeating, bounds)
    }

    /** Shows the slides of a flash-screens item, one segment each, the one at newScreenIndex marked. */
    private suspend fun setFlashScreensEx(flashScreens: List<FlashScreen>?, invalidate: Boolean, updateLight: Boolean, newScreenIndex: Int?) =
        FlashCharacteristicSetter(0, invalidate, updateLight, newScreenIndex, this, flashScreens, this).run()

    /** Shows the strobes of a light: each strobe's on and off phases, as many times as it cycles. */
    private suspend fun setStrobesEx(strobes: List<Strobe>?, invalidate: Boolean, updateLight: Boolean, newScreenIndex: Int?) =
        FlashCharacteristicSetter(1, invalidate, updateLight, newScreenIndex, this, strobes, this).run()

    /** Shows the sound items of a sound-activated item: each item's flash, as many times as it cycles. */
    private suspend fun setSoundItemsEx(soundItems: List<SoundItem>?, invalidate: Boolean, updateLight: Boolean, newScreenIndex: Int?) =
        FlashCharacteristicSetter(2, invalidate, updateLight, newScreenIndex, this, soundItems, this).run()

    companion object {
        // The -1 that indexOfFirst returns when nothing matches; indexAt maps it to null.
        const val NO_INDEX = -1

        /** Shows segments already laid out by a setter. */
        @JvmStatic
        fun applySegments(characteristic: LightCharacteristic, segments: List<LightSegment>) {
            // setSegments is private, so code outside the class installs a segment list through
            // this.
            characteristic.setSegments(segments)
        }

        // Same as addStrobeSegments, under another name.
        @JvmStatic
        fun applyStrobe(segments: ArrayList<LightSegment>, strobe: Strobe) = addStrobeSegments(segments, strobe)

        // Same as addSoundFlashSegments, under another name.
        @JvmStatic
        fun applySound(segments: ArrayList<LightSegment>, soundFlash: SoundFlash) = addSoundFlashSegments(segments, soundFlash)

        @JvmStatic
        fun addStrobeSegments(
            segments: ArrayList<LightSegment>,
            strobe: Strobe
        ) {
            // Appends one segment per interval flash state, in the order of intervalFlashStates; a
            // missing interval or one without a duration adds nothing.
            for (flashState in FlashState.intervalFlashStates) {
                strobe.getInterval(flashState)?.let {
                    if (!it.hasDuration) return@let

                    segments.add(
                        LightSegment(
                            flashState,
                            it.flashScreen.copy(),
                            durationNanos = it.toNanos()
                        )
                    )
                }
            }
        }

        @JvmStatic
        fun addSoundFlashSegments(
            segments: ArrayList<LightSegment>,
            soundFlash: SoundFlash
        ) {
            // Appends one segment per sound flash state, each with its own copy of that state's
            // screen and a fixed durationNanos of 100L whatever the sound flash holds.
            for (flashState in FlashState.soundFlashStates)
                segments.add(
                    LightSegment(
                        flashState, soundFlash.getFlashScreen(flashState).copy(),
                        durationNanos = 100L
                    )
                )
        }

    }
}
