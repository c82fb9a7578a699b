package com.nordavik.flashlight.colorview

import android.content.Context
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.GestureDetector
import com.nordavik.flashlight.service.model.CellTransform
import com.nordavik.flashlight.service.model.FlashScreen
import com.nordavik.flashlight.service.model.FlashScreenCellInfo
import com.nordavik.flashlight.service.model.FlashScreenCellKey
import com.nordavik.flashlight.service.model.FlashScreenCellMarginPercents
import com.nordavik.flashlight.service.model.FlashScreenCellPaddingPercents
import com.nordavik.flashlight.service.model.FlashScreenCellPositionPercents
import com.nordavik.flashlight.service.model.FlashScreenCellShapeAttr
import com.nordavik.flashlight.service.model.FlashScreenCellType
import com.nordavik.flashlight.service.model.FlashScreenPathDashEffect
import com.nordavik.flashlight.service.model.FlashScreenPathDashInterval
import com.nordavik.flashlight.service.model.FlashScreenPathFillRule
import com.nordavik.flashlight.service.model.FlashScreenRotationRepeat
import com.nordavik.flashlight.service.model.FlashScreenShapeRepeat
import com.nordavik.flashlight.service.model.FlashScreenViewBox
import unnamed.AttrHolder
import unnamed.ColorViewStyleable
import unnamed.FlashGestureListener
import unnamed.WorkerPool
import unnamed.WorkerPools

/**
 * Editing variant of ColorView. Java callers read its state as plain fields and reach per-cell
 * shape and stroke attributes through the static helpers in the companion.
 */
class ColorEditView (
    context: Context, attrs: AttributeSet?,
) : ColorView(context, attrs) {

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var model: AttrHolder

    @JvmField
    var cellRects: ArrayList<RectF> = ArrayList<RectF>()

    @JvmField
    var allowSelect = true

    @JvmField
    var allowMultiSelect = true

    @JvmField
    val drawnCellKeys = HashSet<FlashScreenCellKey>()

    @JvmField
    val drawScheduler: WorkerPool = WorkerPools.create(6)

    @JvmField
    val guidePaint: Paint

    init {
        val array = context.theme.obtainStyledAttributes(attrs, ColorViewStyleable.attrs, 0, 0)
        // Guide color attribute, falling back to a dark gray
        val color = try {
            array.getColor(11, -10921639)
        } finally {
            // Recycled in finally so the TypedArray is released even if reading the color throws.
            // The color is copied out first, because the array must not be read after recycle.
            array.recycle()
        }
        // One density-independent pixel in device pixels; for example, density 2.75 gives a 2.75px
        // stroke, so guides look equally thin on every screen.
        val strokeWidth = 1.0f * context.resources.displayMetrics.density
        // Guides are drawn as anti-aliased outlines only; STROKE keeps them from filling the cell
        // areas they mark.
        guidePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            this.color = color
            this.strokeWidth = strokeWidth
        }
    }

    /**
     * Property initializers and init blocks run in textual order. The listener gets this while
     * clipboardEnabled, declared below, is not yet assigned.
     */
    @JvmField
    val gestureDetector = GestureDetector(context, FlashGestureListener(this, 1.toByte()))

    @JvmField
    val clipboardEnabled = true

    companion object {

        const val INITIAL_STATE = 0

        @JvmStatic
        fun canClearShapeAlignmentAttrFor(view: ColorEditView, key: FlashScreenCellKey): Boolean {
            return view.layer.canClearShapeAlignmentAttr(key)
        }

        @JvmStatic
        fun getShapeAttrCellTypeFor(view: ColorEditView, key: FlashScreenCellKey): FlashScreenCellType {
            val attr = view.layer.getEffectiveShapeAttr(key) as? FlashScreenCellShapeAttr.FlashScreenHostAttr
            // When the effective shape attr is absent or of another kind, the default type is
            // returned, so callers never see null even where the setting does not apply.
            return attr?.cellType ?: FlashScreenCellType.default
        }

        @JvmStatic
        fun canClearShapeArcAnglesAttrFor(view: ColorEditView, key: FlashScreenCellKey): Boolean {
            return view.layer.canClearShapeArcAnglesAttr(key)
        }

        @JvmStatic
        fun setShapeAttrCellTypeFor(view: ColorEditView, key: FlashScreenCellKey, type: FlashScreenCellType): Boolean {
            return view.layer.setShapeAttrCellType(key, type)
        }

        @JvmStatic
        fun canClearShapeArcBaseAttrFor(view: ColorEditView, key: FlashScreenCellKey): Boolean {
            return view.layer.canClearShapeArcBaseAttr(key)
        }

        @JvmStatic
        fun getLineCapFor(view: ColorEditView, key: FlashScreenCellKey) = view.layer.getEffectiveLineCap(key)

        @JvmStatic
        fun isFlashScreenHostApplicable(view: ColorEditView, key: FlashScreenCellKey): Boolean {
            return view.layer.getEffectiveShapeAttr(key) is FlashScreenCellShapeAttr.FlashScreenHostAttr
        }

        @JvmStatic
        fun canClearShapeBaseCornerAttrFor(view: ColorEditView, key: FlashScreenCellKey): Boolean {
            return view.layer.canClearShapeBaseCornerAttr(key)
        }

        // The last argument is the value passed by the caller; the captured cap is what gets applied
        @JvmStatic
        fun setLineCapFor(view: ColorEditView, cap: Paint.Cap?, key: FlashScreenCellKey, newCap: Paint.Cap): Boolean {
            return view.layer.setLineCap(key, cap)
        }

        @JvmStatic
        fun getShapeAttrFlashScreenFor(view: ColorEditView, key: FlashScreenCellKey): FlashScreen {
            val attr = view.layer.getEffectiveShapeAttr(key) as? FlashScreenCellShapeAttr.FlashScreenHostAttr
            // Falls back to the shared default screen for non-host shapes, so the result is never
            // null.
            return attr?.flashScreen ?: FlashScreenCellShapeAttr.FlashScreenHostAttr.flashScreenDefault
        }

        @JvmStatic
        fun canClearShapeBaseEdgeAttrFor(view: ColorEditView, key: FlashScreenCellKey): Boolean {
            return view.layer.canClearShapeBaseEdgeAttr(key)
        }

        @JvmStatic
        fun setShapeAttrFlashScreenFor(view: ColorEditView, key: FlashScreenCellKey, screen: FlashScreen): Boolean {
            return view.layer.setShapeAttrFlashScreen(key, screen)
        }

        @JvmStatic
        fun canClearShapeFlashScreenHostAttrFor(view: ColorEditView, key: FlashScreenCellKey): Boolean {
            return view.layer.canClearShapeFlashScreenHostAttr(key)
        }

        @JvmStatic
        fun getLineJoinFor(view: ColorEditView, key: FlashScreenCellKey) = view.layer.getEffectiveLineJoin(key)

        @JvmStatic
        fun isRegularPolygonApplicable(view: ColorEditView, key: FlashScreenCellKey): Boolean {
            return view.layer.getEffectiveShapeAttr(key) is FlashScreenCellShapeAttr.RegularPolygonAttr
        }

        @JvmStatic
        fun canClearShapeInfoFor(view: ColorEditView, key: FlashScreenCellKey): Boolean {
            return view.layer.canClearShapeInfo(key)
        }

        // The last argument is the value passed by the caller; the captured join is what gets applied
        @JvmStatic
        fun setLineJoinFor(view: ColorEditView, join: Paint.Join?, key: FlashScreenCellKey, newJoin: Paint.Join): Boolean {
            return view.layer.setLineJoin(key, join)
        }

        @JvmStatic
        fun getRegularPolygonSidesFor(view: ColorEditView, key: FlashScreenCellKey): Int {
            val attr = view.layer.getEffectiveShapeAttr(key) as? FlashScreenCellShapeAttr.RegularPolygonAttr
            // A shape that is not a regular polygon reports 3 sides rather than failing.
            return attr?.sides ?: 3
        }

        @JvmStatic
        fun canClearShapePathAttrPathDataFor(view: ColorEditView, key: FlashScreenCellKey): Boolean {
            return view.layer.canClearShapePathAttrPathData(key)
        }

        @JvmStatic
        fun setRegularPolygonSidesFor(view: ColorEditView, key: FlashScreenCellKey, sides: Int): Boolean {
            return view.layer.setShapeAttrRegularPolygonSides(key, sides)
        }

        @JvmStatic
        fun canClearShapePathMainAttrFor(view: ColorEditView, key: FlashScreenCellKey): Boolean {
            return view.layer.canClearShapePathMainAttr(key)
        }

        @JvmStatic
        fun isStarInnerRadiusApplicable(view: ColorEditView, key: FlashScreenCellKey): Boolean {
            return view.layer.getEffectiveShapeAttr(key) is FlashScreenCellShapeAttr.StarAttr
        }

        @JvmStatic
        fun canClearShapePathViewBoxFor(view: ColorEditView, key: FlashScreenCellKey): Boolean {
            return view.layer.canClearShapePathViewBox(key)
        }

        @JvmStatic
        fun getStarInnerRadiusPercentFor(view: ColorEditView, key: FlashScreenCellKey): Float {
            val attr = view.layer.getEffectiveShapeAttr(key) as? FlashScreenCellShapeAttr.StarAttr
            // The same fixed ratio is returned whenever the effective attr is not a star,
            // including when there is none.
            return attr?.innerRadiusPercent ?: 0.38197097f
        }

        @JvmStatic
        fun canClearShapeRegularPolygonAttrFor(view: ColorEditView, key: FlashScreenCellKey): Boolean {
            return view.layer.canClearShapeRegularPolygonAttr(key)
        }

        @JvmStatic
        fun isFillColorOf(view: ColorEditView, color: Int, cellIndex: Int): Boolean {
            return view.layer.getFillColor(cellIndex) == color
        }

        @JvmStatic
        fun setStarInnerRadiusPercentFor(view: ColorEditView, key: FlashScreenCellKey, percent: Float?): Boolean {
            return view.layer.setShapeAttrStarInnerRadiusPercent(key, percent)
        }

        @JvmStatic
        fun hasShapeRepeatsFor(view: ColorEditView, key: FlashScreenCellKey): Boolean {
            val shapeRepeats: List<FlashScreenShapeRepeat>? = view.layer.getShapeRepeats(key)
            // Null and an empty list both mean the cell has no shape repeats.
            return shapeRepeats != null && shapeRepeats.isNotEmpty()
        }

        @JvmStatic
        fun isDashIntervalsApplicable(view: ColorEditView, key: FlashScreenCellKey): Boolean {
            // Dash intervals and dash phase share this test; both apply only while the cell has a
            // valid stroke.
            return view.layer.hasValidStroke(key)
        }

        @JvmStatic
        fun isStarPointsApplicable(view: ColorEditView, key: FlashScreenCellKey): Boolean {
            return view.layer.getEffectiveShapeAttr(key) is FlashScreenCellShapeAttr.StarAttr
        }

        @JvmStatic
        fun canClearShapeStarBaseAttrFor(view: ColorEditView, key: FlashScreenCellKey): Boolean {
            return view.layer.canClearShapeStarBaseAttr(key)
        }

        @JvmStatic
        fun isMarginPercentsOf(percents: FlashScreenCellMarginPercents, view: ColorEditView, cellIndex: Int): Boolean {
            // Plain == comparison, so a match depends on the equals of the percents type; a
            // different instance with equal fields matches only if equals compares fields.
            return percents == view.layer.getEffectiveMarginPercents(cellIndex)
        }

        @JvmStatic
        fun getPathDashEffectIntervalsFor(view: ColorEditView, key: FlashScreenCellKey) =
            view.layer.getPathDashEffectIntervals(key)

        @JvmStatic
        fun getStarPointsFor(view: ColorEditView, key: FlashScreenCellKey): Int {
            val attr = view.layer.getEffectiveShapeAttr(key) as? FlashScreenCellShapeAttr.StarAttr
            // A shape that is not a star reports 5 points.
            return attr?.points ?: 5
        }

        @JvmStatic
        fun canClearShapeStarStarAttrFor(view: ColorEditView, key: FlashScreenCellKey): Boolean {
            return view.layer.canClearShapeStarStarAttr(key)
        }

        @JvmStatic
        fun setPathDashEffectIntervalsFor(
            view: ColorEditView, key: FlashScreenCellKey, intervals: List<FlashScreenPathDashInterval>?,
        ): Boolean {
            return view.layer.setPathDashEffectIntervals(key, intervals)
        }

        @JvmStatic
        fun setStarPointsFor(view: ColorEditView, key: FlashScreenCellKey, points: Int): Boolean {
            return view.layer.setShapeAttrStarPoints(key, points)
        }

        @JvmStatic
        fun canClearSizeFor(view: ColorEditView, key: FlashScreenCellKey): Boolean {
            return view.layer.canClearSize(key)
        }

        @JvmStatic
        fun isDashPhaseApplicable(view: ColorEditView, key: FlashScreenCellKey): Boolean {
            return view.layer.hasValidStroke(key)
        }

        @JvmStatic
        fun canClearSkewFor(view: ColorEditView, key: FlashScreenCellKey): Boolean {
            return view.layer.canClearSkew(key)
        }

        @JvmStatic
        fun isPaddingPercentsOf(percents: FlashScreenCellPaddingPercents, view: ColorEditView, cellIndex: Int): Boolean {
            return percents == view.layer.getEffectivePaddingPercents(cellIndex)
        }

        @JvmStatic
        fun getPathDashEffectPhaseFor(view: ColorEditView, key: FlashScreenCellKey) =
            view.layer.getPathDashEffectPhase(key)

        @JvmStatic
        fun isPathFillRuleApplicable(view: ColorEditView, key: FlashScreenCellKey): Boolean {
            return view.layer.getEffectiveShapeAttr(key) is FlashScreenCellShapeAttr.PathAttr
        }

        @JvmStatic
        fun canClearStrokeColorFor(view: ColorEditView, key: FlashScreenCellKey): Boolean {
            return view.layer.canClearStrokeColor(key)
        }

        @JvmStatic
        fun setPathDashEffectPhaseFor(view: ColorEditView, key: FlashScreenCellKey, phase: Float?): Boolean {
            return view.layer.setPathDashEffectPhase(key, phase)
        }

        @JvmStatic
        fun getPathFillRuleFor(view: ColorEditView, key: FlashScreenCellKey): FlashScreenPathFillRule {
            val attr = view.layer.getEffectiveShapeAttr(key) as? FlashScreenCellShapeAttr.PathAttr
            return attr?.fillRule ?: FlashScreenPathFillRule.default
        }

        @JvmStatic
        fun canClearStrokePropertiesFor(view: ColorEditView, key: FlashScreenCellKey): Boolean {
            return view.layer.canClearStrokeProperties(key)
        }

        @JvmStatic
        fun isPaddingUnitsOf(percents: FlashScreenCellPaddingPercents, view: ColorEditView, cellIndex: Int): Boolean {
            return percents == view.layer.getEffectivePaddingUnits(cellIndex)
        }

        // The last argument is the value passed by the caller; the captured rule is what gets applied
        @JvmStatic
        fun setPathFillRuleFor(
            view: ColorEditView, rule: FlashScreenPathFillRule?, key: FlashScreenCellKey,
            newRule: FlashScreenPathFillRule,
        ): Boolean {
            return view.layer.setShapePathAttrFillRule(key, rule)
        }

        @JvmStatic
        fun canClearStrokeWidthFor(view: ColorEditView, key: FlashScreenCellKey): Boolean {
            return view.layer.canClearStrokeWidth(key)
        }

        @JvmStatic
        fun isPathDataApplicable(view: ColorEditView, key: FlashScreenCellKey): Boolean {
            return view.layer.getEffectiveShapeAttr(key) is FlashScreenCellShapeAttr.PathAttr
        }

        @JvmStatic
        fun canClearTranslateFor(view: ColorEditView, key: FlashScreenCellKey): Boolean {
            return view.layer.canClearTranslate(key)
        }

        @JvmStatic
        fun isPathDashEffectOf(view: ColorEditView, effect: FlashScreenPathDashEffect?, cellIndex: Int): Boolean {
            // A null effect matches only when the cell's effective dash effect is also null.
            return view.layer.getEffectivePathDashEffect(cellIndex) == effect
        }

        @JvmStatic
        fun getPathDataFor(view: ColorEditView, key: FlashScreenCellKey): String? {
            val attr = view.layer.getEffectiveShapeAttr(key) as? FlashScreenCellShapeAttr.PathAttr
            // Null both for a non-path shape and for a path without data; the two cases are not
            // told apart here.
            return attr?.pathData
        }

        @JvmStatic
        fun canUnmergeCellFor(view: ColorEditView, key: FlashScreenCellKey): Boolean {
            return view.layer.canUnmergeCell(key)
        }

        @JvmStatic
        fun setPathDataFor(view: ColorEditView, pathData: String?, key: FlashScreenCellKey): Boolean {
            return view.layer.setShapePathAttrPathData(key, pathData)
        }

        @JvmStatic
        fun firstSelectedCellOf(view: ColorEditView) = view.firstSelectedCell

        @JvmStatic
        fun isPositionPercentsOf(percents: FlashScreenCellPositionPercents, view: ColorEditView, cellIndex: Int): Boolean {
            return percents == view.layer.getEffectivePositionPercents(cellIndex)
        }

        @JvmStatic
        fun setCurCellFor(view: ColorEditView, key: FlashScreenCellKey?) {
            view.curCell = key
        }

        @JvmStatic
        fun isPathViewBoxApplicable(view: ColorEditView, key: FlashScreenCellKey): Boolean {
            return view.layer.getEffectiveShapeAttr(key) is FlashScreenCellShapeAttr.PathAttr
        }

        // A missing angle counts as 0
        @JvmStatic
        fun isRotateAngleOf(angle: Float?, view: ColorEditView, type: CellTransform.RotateType, cellIndex: Int): Boolean {
            return (angle ?: 0.0f) == view.layer.getEffectiveRotateAngle(cellIndex, type)
        }

        @JvmStatic
        fun getPathViewBoxValueFor(
            view: ColorEditView, type: FlashScreenViewBox.ValueType, key: FlashScreenCellKey,
        ): Float? {
            val attr = view.layer.getEffectiveShapeAttr(key) as? FlashScreenCellShapeAttr.PathAttr
            // Null when the shape is not a path, the path has no view box, or that value is unset.
            return attr?.viewBox?.get(type)
        }

        @JvmStatic
        fun setPathViewBoxValueFor(
            view: ColorEditView, type: FlashScreenViewBox.ValueType, key: FlashScreenCellKey, value: Float?,
        ): Boolean {
            return view.layer.setShapePathAttrViewBox(key, type, value)
        }

        // Cell rotation always applies; other rotations depend on the shape
        @JvmStatic
        fun isRotateApplicableFor(view: ColorEditView, type: CellTransform.RotateType, key: FlashScreenCellKey): Boolean {
            // Only the shape is consulted for non-cell rotations; the key's other attributes do
            // not affect the result.
            return type == CellTransform.RotateType.Cell || view.layer.getEffectiveShape(key).isRotateApplicable()
        }

        // Empty and missing repeat lists are treated as equal
        @JvmStatic
        fun isRotationRepeatsOf(
            rotationRepeats: List<FlashScreenRotationRepeat>?, view: ColorEditView, cellIndex: Int,
        ): Boolean {
            // A null list and an empty list are both normalized to null before comparing, so
            // passing emptyList() matches a cell that has no repeats.
            val expected = if (rotationRepeats.isNullOrEmpty()) null else rotationRepeats
            // A cell with no existing info counts as having no rotation repeats.
            val existingCellInfo: FlashScreenCellInfo? = view.layer.getExistingCellInfo(cellIndex)
            // The repeats are copied to a List, so the comparison is element-by-element in order,
            // whatever collection type the cell info holds.
            val actual = existingCellInfo?.effectiveRotationRepeats?.toList()
            return expected == (if (actual != null && actual.isNotEmpty()) actual else null)
        }

        @JvmStatic
        fun getFillColorFor(view: ColorEditView, key: FlashScreenCellKey): Int {
            return view.layer.getFillColor(key)
        }

        @JvmStatic
        fun isCornerRadiusPercentOf(view: ColorEditView, radiusPercent: Float, cellIndex: Int): Boolean {
            // Short-circuits: when the shape has no rounded corners this is false even if the
            // stored radius equals radiusPercent, and the radius is not read.
            return view.layer.getEffectiveShape(cellIndex).isRoundedCornersApplicable()
                    && view.layer.getEffectiveCornerRadiusPercent(cellIndex) == radiusPercent
        }

        @JvmStatic
        fun isPathShapeFor(view: ColorEditView, key: FlashScreenCellKey): Boolean {
            return view.layer.getEffectiveShapeAttr(key) is FlashScreenCellShapeAttr.PathAttr
        }

        @JvmStatic
        fun setFillColorFor(view: ColorEditView, key: FlashScreenCellKey, color: Int): Boolean {
            return view.layer.setFillColor(key, color)
        }

        @JvmStatic
        fun isAlignmentApplicable(view: ColorEditView, key: FlashScreenCellKey): Boolean {
            return view.layer.getEffectiveShapeAttr(key) is FlashScreenCellShapeAttr.AlignmentAttr
        }
    }
}
