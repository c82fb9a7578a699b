/*
 * Renders a FlashScreen's layers into a grid area, with optional locked-orientation rotation,
 * mirroring, aspect-ratio clipping, a selection fill and a border. The init block reads styled
 * attributes into paints and a shared StyledPaintState. onSizeChanged fixes the bounds, builds a
 * CellLayoutBounds per layer through FlashDrawer.layoutGrid, and builds a checkerboard shader
 * paint. onDraw reads only those cached rects, so setters that change the screen, orientation or
 * aspect ratio recompute them through redrawBounds. redrawBounds does nothing until the first size
 * change has set non-empty bounds.
 */
package com.nordavik.flashlight.colorview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.os.Parcelable
import android.text.TextPaint
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View

import com.nordavik.flashlight.R
import com.nordavik.flashlight.service.model.AspectRatio
import com.nordavik.flashlight.service.model.FlashLayer
import com.nordavik.flashlight.service.model.FlashScreen
import com.nordavik.flashlight.service.model.FlashScreenOrientation

import java.util.Locale

import unnamed.AccessibilityText
import unnamed.AdsInternalUtils
import unnamed.AppLog
import unnamed.ByteConfig
import unnamed.CellLayoutBounds
import unnamed.CollectionUtils
import unnamed.ColorViewStyleable
import unnamed.DebugStrokeSettings
import unnamed.DimenUtils
import unnamed.DispatchFunction2
import unnamed.FillPaintCache
import unnamed.LazyValue
import unnamed.PaintMap
import unnamed.SavedState
import unnamed.FlashDrawer
import unnamed.StyledPaintState

open class ColorView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    /**
     * When null, all visible layers are drawn.
     * Otherwise, only the given layer is drawn.
     */
    var drawLayerId: Int? = null
        set(layerId) {
            // The equality guard skips a redundant invalidate when the same id, or null again, is
            // assigned.
            if (field == layerId) {
                return
            }
            field = layerId
            invalidate()
        }

    /**
     * If true, a centered square of [gridSize] is used as bounds.
     * Otherwise, the padded view area is used and the view is measured
     * as a square unless both dimensions are exact.
     */
    private var fixedSquare: Boolean = false

    /**
     * Sets grid size.
     * Used only when fixedSquare=true.
     */
    private var gridSize: Float = 0f // px

    /**
     * Toggling this can make the flashScreen getter return a different screen, so the cached layer
     * rects must be rebuilt before redrawing.
     */
    var alternateOrientationDisplay: Boolean = false
        set(alternateOrientationDisplay) {
            field = alternateOrientationDisplay

            // When the setter runs from init, bounds is still empty, so redrawBounds returns
            // before reading flashScreen. This matters because mainFlashScreen is only assigned
            // after the attributes are read.
            redrawBounds()
            invalidate() // need to redraw
        }

    var drawBorder: Boolean = false
        set(value) {
            field = value
            invalidate()
        }

    /** Grid rects computed from view size, FlashScreen and layer. */
    private val layerRects = HashMap<Int, CellLayoutBounds>()
    private val bounds = RectF()
    /**
     * This is the only value written to and read from the saved instance state. The init block
     * also uses its styled value to build the initial Material screen.
     */
    var defaultFillColor = Companion.colorBlack
        set(defaultFillColor) {
            field = defaultFillColor

            invalidate()
        }

    private var guideEnabled: Boolean = false

    var guideTextPaints: List<TextPaint>? = null
        private set
    private var highlightFirstCell: Boolean = false

    private var defaultGuideSize: Float = 0f
    var allowSelected: Boolean = false

    /**
     * Assigned in init to a Material screen filled with defaultFillColor. setFlashScreen replaces
     * it afterwards.
     */
    private lateinit var mainFlashScreen: FlashScreen
    private var borderStrokeWidth: Float = 0f
    lateinit var borderStroke: Paint

    val debugStroke = DebugStrokeSettings()
    lateinit var drawOptions: StyledPaintState

    /**
     * The alternate screen is used only when the flag is on and the main screen reports one. A
     * null alternate still falls back to the main screen.
     */
    open val flashScreen: FlashScreen
        get() {
            if (alternateOrientationDisplay && mainFlashScreen.attr.hasAlternateOrientationFlashScreen) {
                return mainFlashScreen.attr.alternateOrientation?.flashScreen ?: mainFlashScreen
            }
            return mainFlashScreen
        }

    open val orientation: FlashScreenOrientation?
        get() = flashScreen.attr.orientation

    open val aspectRatio: AspectRatio?
        get() = flashScreen.attr.aspectRatio

    init {
        val secondaryColor = context.getColor(R.color.colorSecondary)
        var borderColor: Int
        var gridColor: Int
        var selectedGridColor: Int

        var highlightFirstCell: Boolean
        var drawGrid: Boolean
        var shadowEnabled: Boolean

        // The default grid side is 24 dp. For example, at density 3 this is 72 px, used when the
        // styled dimension is absent.
        val defaultGridSize = 24.0f * context.resources.displayMetrics.density
        context.theme.obtainStyledAttributes(attrs, ColorViewStyleable.attrs, 0, 0).apply {
            try {
                gridSize = getDimension(13, defaultGridSize)
                fixedSquare = getBoolean(14, true)
                guideEnabled = getBoolean(10, false)

                alternateOrientationDisplay =
                    getBoolean(1, false)

                // When guides are off the list stays null, and that null is what computeLayerRects
                // passes to FlashDrawer.layoutGrid.
                if (guideEnabled) {
                    // Normal and selected label paints
                    guideTextPaints = Array<TextPaint>(2,
                        { TextPaint() })
                            .apply {
                                // Index 0 is the normal label paint and index 1 is the selected
                                // one; only their colors differ.
                                for (i in 0 until size) {
                                    this[i].apply {
                                        isAntiAlias = true
                                        textAlign = Paint.Align.CENTER
                                        textSize =
                                            context.resources.getDimension(R.dimen.color_view_grid_label_font_size)
                                        color = context.getColor(
                                            if (i == 0)
                                                R.color.colorViewGridText
                                            else
                                                R.color.colorViewGridTextSelected
                                        )
                                    }
                                }
                            }
                            .toList()
                }

                defaultGuideSize =
                    context.resources.getDimension(R.dimen.color_view_default_guide_size)
                defaultFillColor = getColor(7, defaultFillColor)

                drawGrid = getBoolean(3, false)
                allowSelected = getBoolean(0, false)

                borderColor = getColor(
                    2,
                    -0xa6a6a7
                )
                selectedGridColor =
                    getColor(6, AdsInternalUtils.getColor2(R.color.red))
                gridColor = getColor(
                    12,
                    secondaryColor
                )

                // The value goes both into the field, which onDraw reads per layer, and into the
                // local, which is handed to StyledPaintState below.
                this@ColorView.highlightFirstCell = getBoolean(9, true)
                highlightFirstCell = this@ColorView.highlightFirstCell
                shadowEnabled = getBoolean(4, true)
                drawBorder = getBoolean(8, false)
            } finally {
                recycle()
            }
        }

        // Built after the attributes are read, so the screen uses the styled fill color rather
        // than the companion default.
        mainFlashScreen = FlashScreen.Material(defaultFillColor)

        borderStrokeWidth = DimenUtils.dpToPx(1.0f, context)
        borderStroke = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            color = borderColor
            strokeWidth = borderStrokeWidth
        }

        // The focused stroke is half of 4 dp, dashed 4 dp on and 4 dp off. The grid stroke uses
        // the full 4 dp width.
        val strokeWidthFocused = DimenUtils.dpToPx(4.0f, context)
        val strokeFocused = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            color = selectedGridColor
            strokeWidth = strokeWidthFocused / 2.0f
            val dashDp = DimenUtils.dpToPx(4.0f, context)
            pathEffect = DashPathEffect(floatArrayOf(dashDp, dashDp), 0.0f)
        }

        val strokeGrid = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            color = gridColor
            strokeWidth = strokeWidthFocused
        }

        val strokeFill = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            color = colorRed
            strokeWidth = DimenUtils.dpToPx(1.0f, context)
        }
        val strokeNext = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            color = colorRed
            strokeWidth = DimenUtils.dpToPx(1.0f, context)
        }
        val strokeNextNext = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            color = colorGreen
            strokeWidth = DimenUtils.dpToPx(1.0f, context)
            val dashDp = DimenUtils.dpToPx(3.0f, context)
            pathEffect = DashPathEffect(floatArrayOf(dashDp, dashDp), 0.0f)
        }

        // drawOptions is one shared mutable object. onDraw rewrites its focused and animating
        // flags before every layer draw, and onSizeChanged replaces its strokePaint.
        drawOptions = StyledPaintState(
            drawGrid,
            highlightFirstCell,
            shadowEnabled,
            strokeFocused,
            strokeGrid,
            1142
        )

        // Set from the styled fill color; a screen or first-cell color set later describes its own.
        contentDescription = AccessibilityText.colorDescription(defaultFillColor)
        TextUtils.getLayoutDirectionFromLocale(Locale.getDefault())
    }

    /**
     * This is a no-op until onSizeChanged has set non-empty bounds; onSizeChanged calls
     * computeLayerRects directly itself.
     */
    fun redrawBounds() {
        if (bounds.isEmpty) {
            return
        }
        computeLayerRects(bounds)
    }

    /**
     * The map is cleared and refilled for every layer id of the currently resolved screen. Rects
     * for ids that belong to a previous screen are therefore gone after each call.
     */
    private fun computeLayerRects(rect: RectF) {
        flashScreen.let { fs ->
            layerRects.clear()
            fs.layerIds.forEach {
                fs.getLayer(it).let { layer ->
                    val cellRects = CellLayoutBounds()
                    FlashDrawer.layoutGrid(
                        rect,
                        fs,
                        layer,
                        cellRects,
                        defaultGuideSize,
                        guideEnabled,
                        guideEnabled,
                        guideTextPaints
                    )
                    layerRects.put(it, cellRects)
                }
            }
        }
    }

    /**
     * A missing id is logged and answered with a new, empty CellLayoutBounds that is not stored.
     * Each later miss for that id logs again and returns another fresh instance.
     */
    fun getLayerRects(layerId: Int): CellLayoutBounds {
        var rect = layerRects[layerId]
        if (rect == null) {
            AppLog.log("LayerRects not found for layerId $layerId")
            rect = CellLayoutBounds()
        }
        return rect
    }

    open fun refresh() {
        redrawBounds()
        invalidate()
    }

    /**
     * The content description comes from the fill color at index 0 of the last layer, and it is
     * updated even when the screen is unchanged.
     */
    fun setFlashScreen(fs: FlashScreen, redraw: Boolean) {
        contentDescription = AccessibilityText.colorDescription(fs.getLayer(CollectionUtils.lastElement(fs.layerIds)).getFillColor(0))
        // For the same screen, redraw=true only rebuilds the rects without invalidating. A
        // different screen goes through refresh, which rebuilds the rects and invalidates.
        if (mainFlashScreen == fs) {
            if (redraw) {
                redrawBounds()
            }
            return
        }

        mainFlashScreen = fs
        refresh()
    }

    /**
     * This mutates the attr of the resolved screen, which may be the alternate one. The call is
     * skipped when the ratio is unchanged or the screen disallows modification.
     */
    open fun setAspectRatio(ratio: AspectRatio?) {
        if (flashScreen.attr.aspectRatio == ratio || !flashScreen.allowModifyAspectRatio) {
            return // Ignore
        }
        flashScreen.attr.aspectRatio = ratio
        redrawBounds()
        invalidate()
    }


    /**
     * Unlike setAspectRatio, there is no permission check here. updateOrientation applies the
     * change, then the rects are rebuilt.
     */
    open fun setOrientation(orientation: FlashScreenOrientation?) {
        if (flashScreen.attr.orientation == orientation) {
            return // Ignore
        }
        flashScreen.attr.updateOrientation(orientation)
        redrawBounds()
        invalidate()
    }

    /**
     * Only the last layer is touched, and only when it is a FlashLayer.Material. For any other
     * layer type the color is not applied, but the description still changes and the view is still
     * invalidated.
     */
    fun setFirstCellFillColor(color: Int) {
        val layerIds = flashScreen.layerIds
        val layer = flashScreen.getLayer(CollectionUtils.lastElement(layerIds))
        val material = layer as? FlashLayer.Material
        material?.getOrMakeCellInfo(0)?.color = color
        contentDescription = AccessibilityText.colorDescription(color)
        invalidate()
    }

    /**
     * With allowSelected false the call is dropped entirely, so isSelected stays false and onDraw
     * never takes the selection-fill branch.
     */
    override fun setSelected(selected: Boolean) {
        if (!allowSelected) {
            return
        }
        super.setSelected(selected)
        invalidate()
    }

    public final override fun onSaveInstanceState(): Parcelable {
        return defaultFillColor.let {
            SavedState(super.onSaveInstanceState())
                .apply {
                    fillColor = it
                }
        }
    }

    /**
     * The cast assumes the state was produced by onSaveInstanceState above; any other Parcelable
     * throws ClassCastException. Only defaultFillColor is restored, and mainFlashScreen is left as
     * it is.
     */
    public final override fun onRestoreInstanceState(state: Parcelable) {
        val ss = state as SavedState
        super.onRestoreInstanceState(ss.superState)
        defaultFillColor = ss.fillColor
    }

    public final override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        val rect =
            if (fixedSquare) {
                // The square is centered in the view. For example, w=400, h=300 and gridSize=100
                // give margins of 150 and 100, producing a rect from (150,100) to (250,200).
                val margin = (w.toFloat() - gridSize) / 2.0f
                val marginHeight = (h.toFloat() - gridSize) / 2.0f
                RectF(margin, marginHeight, w.toFloat() - margin, h.toFloat() - marginHeight)
            } else {
                RectF(
                    paddingLeft.toFloat(),
                    paddingTop.toFloat(),
                    (w - paddingRight).toFloat(),
                    (h - paddingBottom).toFloat()
                )
            }
        bounds.set(rect)

        // The rects are rebuilt here directly, because redrawBounds would have been a no-op while
        // bounds was still empty.
        computeLayerRects(bounds)

        // Checkerboard pattern, cell size derived from the layer rect (6..10 dp)
        val res = context.resources
        // The checkerboard size follows the drawn layer, or the first layer when none is selected.
        val layerId = drawLayerId ?: flashScreen.layerIds[0]

        val firstRect = getLayerRects(layerId).firstRect
        val size =
            if (firstRect.width() > firstRect.height()) firstRect.width() else firstRect.height()

        // The larger side of the first rect is converted to dp, quartered, and clamped to the
        // range 6..10 dp. For example, 200 px at density 2 gives 25, capped to 10, which is 20 px.
        // A 32 px side gives 4, which is raised to 6 and becomes 12 px.
        var cellDimen = (size / res.displayMetrics.density / 4.0f).let {
            return@let if (it > 10.0f) 10.0f else it
        }
        if (cellDimen < 6.0f) cellDimen = 6.0f
        cellDimen *= res.displayMetrics.density

        val cellSize = cellDimen.toInt()

        // The tile is two cells square, with dark cells at the top-left and bottom-right on a
        // light fill. Repeating it in both directions yields the checkerboard.
        val bitmap = Bitmap.createBitmap(cellSize shl 1, cellSize shl 1, Bitmap.Config.ARGB_8888)
        val darkPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
            color = AdsInternalUtils.getColor2(R.color.checkerboard_dark)
        }

        Canvas(bitmap).apply {
            drawColor(AdsInternalUtils.getColor2(R.color.checkerboard_light))

            val rectCellColoredDark = Rect(0, 0, cellSize, cellSize)
            drawRect(rectCellColoredDark, darkPaint)
            rectCellColoredDark.offset(cellSize, cellSize)
            drawRect(rectCellColoredDark, darkPaint)
        }

        // The shader paint is stored as drawOptions.strokePaint for the layer drawing to use.
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            shader = BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT)
        }.let {
            drawOptions.strokePaint = it
        }
    }

    public override fun onDraw(canvas: Canvas) {
        // The lock and mirror settings come from the main screen, while the orientation compared
        // below comes from the resolved, possibly alternate, screen.
        val attr = this.mainFlashScreen.attr
        val sideOrientation = attr.orientation
        val flashScreen = this.flashScreen
        val flashScreenOrientation = flashScreen.attr.orientation
        // Rotation and mirroring apply only while showing the alternate orientation and when the
        // main screen's orientation is locked. A null orientation counts as unlocked.
        val enableOrientationRendering = alternateOrientationDisplay &&
                sideOrientation?.isLocked ?: false
        if (enableOrientationRendering) {
            canvas.save()
            // Mirror horizontally around the bounds center
            if (attr.mirrorDrawing) {
                canvas.scale(
                    -1f,
                    1f,
                    bounds.left + bounds.width() / 2,
                    bounds.top + bounds.height() / 2
                )
            }
            // A portrait-locked main screen that shows a portrait screen turns it -90 degrees
            // about the bounds center. A landscape-locked one that shows a landscape screen turns
            // it +90 degrees. Any other combination leaves the mirror as the only transform.
            when (sideOrientation) {
                FlashScreenOrientation.PortraitLocked -> if (flashScreenOrientation?.isPortrait == true) {
                    canvas.rotate(
                        -90.0f, bounds.left + bounds.width() / 2,
                        bounds.top + bounds.height() / 2
                    )
                }

                FlashScreenOrientation.LandscapeLocked -> if (flashScreenOrientation?.isLandscape == true) {
                    canvas.rotate(
                        90.0f, bounds.left + bounds.width() / 2,
                        bounds.top + bounds.height() / 2
                    )
                }

                else -> {}
            }
        }

        // Clipping to the first layer's secondRect happens only when shadows are on and the screen
        // has an aspect ratio.
        val clipActive = drawOptions.shadowEnabled && flashScreen.attr.aspectRatio != null
        if (clipActive) {
            canvas.save()
            canvas.clipRect(getLayerRects(flashScreen.layerIds[0]).secondRect)
        }

        // Layers to draw: the selected one, or all visible ones
        val list = flashScreen.layerIds.run {
            this.filter { id ->
                val flashLayer = flashScreen.getLayer(id)
                (drawLayerId?.let { selectedId ->
                    selectedId == id
                } ?: false) ||
                        (drawLayerId == null && !flashLayer.isHidden)
            }
        }

        val layerId0 = flashScreen.layerIds[0]
        val needRotate = flashScreen.hasRotate
        // Each save here has a matching restore after drawing, in reverse order: rotate, then
        // clip, then orientation.
        if (needRotate) {
            canvas.save()
            flashScreen.doRotate(
                canvas,
                flashScreen.attr,
                getLayerRects(layerId0).secondRect
            )
        }

        // The same drawOptions instance is reused for every layer. Only the first listed layer
        // gets animating=true, and only when highlightFirstCell is on.
        list.forEachIndexed { index, id ->
            val layer = flashScreen.getLayer(id)
            FlashDrawer.drawLayerWithDefaults(
                context,
                canvas,
                flashScreen,
                layer,
                getLayerRects(id),
                drawOptions.apply {
                    focused = true
                    animating = this@ColorView.highlightFirstCell && index == 0
                },
                DispatchFunction2(2),
                null,
                debugStroke,
                0
            )
        }
        // When no layer passes the filter, the first layer is still drawn, unfocused and not
        // animating, so the view is never left blank.
        if (list.isEmpty()) {
            // Nothing to show: draw the first layer unfocused
            flashScreen.getLayer(layerId0).let { layer ->
                FlashDrawer.drawLayerWithDefaults(
                    context,
                    canvas,
                    flashScreen,
                    layer,
                    getLayerRects(layerId0),
                    drawOptions.apply {
                        focused = false;
                        animating = false
                    },
                    DispatchFunction2(3),
                    null,
                    debugStroke,
                    0
                )
            }
        }

        if (needRotate) {
            canvas.restore()
        }
        if (clipActive) {
            canvas.restore()
        }

        if (enableOrientationRendering) {
            canvas.restore()
        }

        // These are drawn after all restores, so they use unrotated view coordinates over the full
        // bounds. Selection takes precedence, and no border is drawn while selected.
        if (isSelected) {
            drawOptions.fillPaint?.let {
                canvas.drawRect(bounds, it) // Draw selection
            }
        } else if (drawBorder) {
            // The oval around the first cell of the first layer is inset by half the stroke width,
            // so the stroke stays inside the cell rect instead of being cut at its edges.
            if (drawOptions.clipEnabled) {
                // Circle around the first cell instead of plain rectangle
                val borderLayerId = CollectionUtils.firstElement(flashScreen.layerIds)
                val layer = flashScreen.getLayer(borderLayerId)
                val cellRects = getLayerRects(borderLayerId)
                RectF().let { r ->
                    layer.getCellGridRectangle(0, r, cellRects.secondRect)
                    RectF(r).apply {
                        val insetBy = borderStrokeWidth / 2.0f
                        inset(insetBy, insetBy)
                    }.let {
                        // With a 360 degree sweep and useCenter off, this strokes the whole oval
                        // bounded by the cell rect.
                        canvas.drawArc(it, 0.0f, 360.0f, false, this@ColorView.borderStroke)
                    }
                }
            } else {
                canvas.drawRect(bounds, borderStroke)
            }
        }
    }

    /**
     * Without a fixed square, and unless both dimensions are exact,
     * the view is measured as a square of the smaller side.
     */
    public final override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthMode = View.MeasureSpec.getMode(widthMeasureSpec)
        val heightMode = View.MeasureSpec.getMode(heightMeasureSpec)
        if (fixedSquare || (widthMode == View.MeasureSpec.EXACTLY && heightMode == View.MeasureSpec.EXACTLY)) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        } else {
            // Both spec sizes are read and the smaller one is used. For example, AT_MOST 500 by
            // AT_MOST 300 measures as 300 by 300.
            var size = View.MeasureSpec.getSize(widthMeasureSpec)
            val heightSize = View.MeasureSpec.getSize(heightMeasureSpec)
            if (size > heightSize) {
                size = heightSize
            }
            setMeasuredDimension(size, size)
        }
    }

    /**
     * The black and white colors are resolved once when the companion is initialized, and black
     * serves as the initial defaultFillColor. colorRed and colorGreen are looked up again on every
     * access.
     */
    companion object {
        @JvmField
        val colorBlack = AdsInternalUtils.getColor2(R.color.black)
        @JvmField
        val colorWhite = AdsInternalUtils.getColor2(R.color.white)

        @JvmField
        val defaultColorHelper = FillPaintCache()
        @JvmField
        val defaultRenderHelper = PaintMap()

        val layerPaintFactory = LazyValue(ByteConfig(3))

        private val colorRed get() = AdsInternalUtils.getColor2(R.color.red)
        private val colorGreen get() = AdsInternalUtils.getColor2(R.color.green)
    }
}
