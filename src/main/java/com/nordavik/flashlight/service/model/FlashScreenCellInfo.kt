/*
 * Stores one cell's values with null meaning unset, and offers effective getters that fill in
 * defaults. Edits go through update methods that compare first, write only on a change and return
 * whether they wrote. They create a holder object such as margins or stroke when needed and set it
 * back to null once it is empty, so isEmpty and equality depend only on content. Shape attrs are
 * edited on the effective shape's attr type. Shape repeats are addressed by list position but keep
 * unique ids. validateData removes invalid or default parts, and equality covers every field,
 * comparing the transform by its effective values.
 */
package com.nordavik.flashlight.service.model

import android.graphics.Color
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import kotlinx.parcelize.Parcelize
import java.util.Arrays

/**
 * Everything one cell of a material layer holds: merge span, shape, shape repeats, fill color,
 * stroke, margins, position, scale, size, paddings, corner radius, its own transform and click
 * data. Unset values are null; a fill color of 0 means the cell is not drawn.
 */
@Parcelize
@JsonAdapter(FlashScreenCellInfoDeserializer::class)
class FlashScreenCellInfo(
    var span: FlashScreenCellSpan? = null,
    var shapeInfo: FlashScreenCellShapeInfo? = null,
    var shapeRepeats: MutableList<FlashScreenShapeRepeat>? = null,
    var color: Int = 0,
    var strokeInfo: FlashScreenCellStrokeInfo? = null,
    var marginPercents: FlashScreenCellMarginPercents? = null,
    var positionPercents: FlashScreenCellPositionPercents? = null,
    var scalePercents: FlashScreenCellScalePercents? = null,
    var sizePercents: FlashScreenCellSizePercents? = null,
    override var translate: FlashScreenTranslate? = null,
    override var skew: FlashScreenSkew? = null,
    override var scaleCanvas: FlashScreenScaleCanvas? = null,
    override var rotate: FlashScreenRotate? = null,
    override var rotateShape: FlashScreenRotate? = null,
    override var rotationRepeats: List<FlashScreenRotationRepeat>? = null,
    var paddingPercents: FlashScreenCellPaddingPercents? = null,
    var paddingUnits: FlashScreenCellPaddingPercents? = null,
    var cornerRadiusPercent: Float? = null,
    var onClickData: FlashViewCellOnClickData? = null,
) : CellTransform.Material, Parcelable {

    /** A deep copy. */
    constructor(info: FlashScreenCellInfo) : this(info, info.span?.copy())

    /**
     * Goes through the copy constructor, which also copies the span.
     */
    fun copy(): FlashScreenCellInfo = FlashScreenCellInfo(this)

    /** A deep copy that takes the given span instead of the source's. */
    constructor(info: FlashScreenCellInfo, span: FlashScreenCellSpan?) : this(
        span,
        info.shapeInfo?.copy(),
        info.shapeRepeats?.mapTo(ArrayList()) { it.copy() },
        info.color,
        info.strokeInfo?.copy(),
        info.marginPercents?.copy(),
        info.positionPercents?.copy(),
        info.scalePercents?.copy(),
        info.sizePercents?.copy(),
        info.translate?.copy(),
        info.skew?.copy(),
        info.scaleCanvas?.copy(),
        info.rotate?.copy(),
        info.rotateShape?.copy(),
        info.rotationRepeats?.map { it.copy() },
        info.paddingPercents?.copy(),
        info.paddingUnits?.copy(),
        info.cornerRadiusPercent,
        info.onClickData?.copy(),
    )

    /**
     * Each padding side belongs to one axis, which the axis lock uses to group sides.
     */
    enum class PaddingType(val axisType: AxisType) {
        Left(AxisType.Horizontal),
        Right(AxisType.Horizontal),
        Top(AxisType.Vertical),
        Bottom(AxisType.Vertical);

        // Maps the side's axis to the lock of the same name.
        val axisLockType: PaddingAxisLockType
            get() = if (axisType == AxisType.Horizontal) PaddingAxisLockType.Horizontal else PaddingAxisLockType.Vertical

        /** The other side on the same axis: Left and Right, Top and Bottom. */
        val sibling: PaddingType
            get() = when (this) {
                Left -> Right
                Right -> Left
                Top -> Bottom
                Bottom -> Top
            }
    }

    enum class PaddingAxisLockType {
        Horizontal,
        Vertical;

        /**
         * Lists the sides on this lock's axis: Horizontal gives Left and Right, Vertical gives Top
         * and Bottom.
         */
        val paddingTypes: List<PaddingType>
            get() = PaddingType.entries.filter { it.axisLockType == this }
    }

    // Effective values

    val hasValidSpan: Boolean get() = span?.isValid == true
    /**
     * Without shapeInfo, or when it yields none, the default shape is used.
     */
    val effectiveShape: FlashScreenCellShape get() = shapeInfo?.effectiveShape ?: FlashScreenCellShapeInfo.DEFAULT_SHAPE
    /**
     * With no attr of its own, the cell takes the default attr of the effective shape's type, so
     * an empty cell reads as the default shape with that shape's default attr.
     */
    val effectiveShapeAttr: FlashScreenCellShapeAttr
        get() = shapeInfo?.effectiveShapeAttr ?: effectiveShape.shapeAttrType.defaultAttr
    /**
     * Builds a new info on every read; edits to it do not reach this cell.
     */
    val effectiveShapeInfo: FlashScreenCellShapeInfo
        get() = FlashScreenCellShapeInfo(effectiveShape, effectiveShapeAttr)
    /**
     * No radius means square corners, 0; no stroke gives a stroke color of 0.
     */
    val effectiveCornerRadiusPercent: Float get() = cornerRadiusPercent ?: 0f
    val effectiveStrokeColor: Int get() = strokeInfo?.effectiveColor ?: 0

    /**
     * Margin and padding default to 0, while scale and size default to 1.
     */
    fun getEffectiveMarginPercent(type: AxisType): Float = marginPercents?.get(type) ?: 0f
    fun getEffectiveScalePercent(type: AxisType): Float = scalePercents?.get(type) ?: 1f
    fun getEffectiveSizePercent(type: AxisType): Float = sizePercents?.get(type) ?: 1f
    fun getEffectivePaddingPercent(type: PaddingType): Float = paddingPercents?.get(type) ?: 0f
    fun getEffectivePaddingUnit(type: PaddingType): Float = paddingUnits?.get(type) ?: 0f

    /**
     * Each flag is true only when its holder exists and reports a value; a missing holder gives
     * false.
     */
    val hasPosition: Boolean get() = positionPercents?.hasPosition == true
    val hasMargin: Boolean get() = marginPercents?.hasMargin == true
    val hasScale: Boolean get() = scalePercents?.hasScale == true
    val hasSize: Boolean get() = sizePercents?.hasSize == true
    /**
     * True when either the cell rotation or the shape rotation is not a whole turn.
     */
    val hasRotation: Boolean get() = hasRotate || hasRotateShape
    val hasPaddingPercent: Boolean get() = paddingPercents?.hasPadding == true
    val hasPaddingUnit: Boolean get() = paddingUnits?.hasPadding == true

    /** Fill and stroke colors, then those of a hosted flash screen, each once. */
    val distinctColors: List<Int>
        get() = LinkedHashSet<Int>().apply {
            // A transparent fill is skipped. The LinkedHashSet keeps first-seen order and drops
            // repeats, so a red fill with a red stroke gives one red entry.
            if (color != Color.TRANSPARENT) add(color)
            strokeInfo?.drawColor?.let { add(it) }
            shapeInfo?.flashScreen?.let { addAll(it.distinctColors) }
        }.toList()

    /**
     * Same order as distinctColors, but a hosted flash screen contributes its userDistinctColors.
     */
    val userDistinctColors: List<Int>
        get() = LinkedHashSet<Int>().apply {
            if (color != Color.TRANSPARENT) add(color)
            strokeInfo?.drawColor?.let { add(it) }
            shapeInfo?.flashScreen?.let { addAll(it.userDistinctColors) }
        }.toList()

    /** The span is not content: a merged anchor with nothing else set is empty. */
    fun isEmpty(): Boolean =
        shapeInfo == null && shapeRepeats.isNullOrEmpty() && color == Color.TRANSPARENT && strokeInfo == null &&
            marginPercents == null && positionPercents == null && scalePercents == null && sizePercents == null &&
            transformIsEmpty && paddingPercents == null && paddingUnits == null && cornerRadiusPercent == null &&
            onClickData == null

    /**
     * Anything other than the span counts, so a merged cell with no other values cannot be
     * cleared.
     */
    fun canClear(): Boolean = !isEmpty()

    /** Clears every value but the span, so a merge stays in place. */
    fun clear() {
        shapeInfo = null
        shapeRepeats = null
        // Transparent is the fill value that isEmpty treats as unset.
        color = Color.TRANSPARENT
        strokeInfo = null
        marginPercents = null
        positionPercents = null
        scalePercents = null
        sizePercents = null
        // Clears translate, skew, scale, both rotations and the rotation repeats through the
        // Material transform.
        clearTransform()
        paddingPercents = null
        paddingUnits = null
        cornerRadiusPercent = null
        onClickData = null
    }

    fun clearFillColor() {
        color = Color.TRANSPARENT
    }

    fun clearShapeInfo() {
        shapeInfo = null
    }

    // Updates. Each returns whether the stored value changed.

    private fun <T> update(old: T, new: T, set: (T) -> Unit): Boolean {
        // Compares with ==, so holder objects count as changed only when their equals differs.
        if (old == new) return false
        set(new)
        return true
    }

    /**
     * Returns false when the color is already set.
     */
    fun updateFillColor(color: Int): Boolean = update(this.color, color) { this.color = it }

    /**
     * Null removes the whole shape info, attr included. Otherwise the info is created if needed,
     * and the shape is set only when it differs.
     */
    fun updateShape(shape: FlashScreenCellShape?): Boolean {
        if (shape == null) return update(shapeInfo, null) { shapeInfo = it }
        val shapeInfo = shapeInfo ?: FlashScreenCellShapeInfo().also { shapeInfo = it }
        if (shapeInfo.shape == shape) return false
        shapeInfo.set(shape)
        return true
    }

    /**
     * Stores a copy, so later edits to the caller's object do not reach the cell.
     */
    fun updateShapeInfo(shapeInfo: FlashScreenCellShapeInfo?): Boolean =
        update(this.shapeInfo, shapeInfo?.copy()) { this.shapeInfo = it }

    /**
     * A holder is created for the write and set back to null once empty; for example, setting the
     * only margin left to null returns true and leaves marginPercents null.
     */
    fun updateMarginPercent(type: AxisType, value: Float?): Boolean {
        val margins = marginPercents ?: FlashScreenCellMarginPercents().also { marginPercents = it }
        val changed = update(margins.get(type), value) { margins.set(type, it) }
        if (margins.isEmpty) marginPercents = null
        return changed
    }

    /**
     * Replaces every margin at once with a copy; the return compares old and new holders.
     */
    fun updateMarginPercents(marginPercents: FlashScreenCellMarginPercents?): Boolean =
        update(this.marginPercents, marginPercents?.copy()) { this.marginPercents = it }

    /**
     * The same create, update and drop pattern as the margins, on the position.
     */
    fun updatePositionPercent(type: AxisType, value: Float?): Boolean {
        val position = positionPercents ?: FlashScreenCellPositionPercents().also { positionPercents = it }
        val changed = update(position.get(type), value) { position.set(type, it) }
        if (position.isEmpty) positionPercents = null
        return changed
    }

    /**
     * Same as updatePositionPercent.
     */
    fun setPositionPercent(type: AxisType, value: Float?): Boolean = updatePositionPercent(type, value)

    fun updatePositionPercents(positionPercents: FlashScreenCellPositionPercents?): Boolean =
        update(this.positionPercents, positionPercents?.copy()) { this.positionPercents = it }

    /**
     * The same create, update and drop pattern, on the scale.
     */
    fun updateScalePercent(type: AxisType, value: Float?): Boolean {
        val scale = scalePercents ?: FlashScreenCellScalePercents().also { scalePercents = it }
        val changed = update(scale.get(type), value) { scale.set(type, it) }
        if (scale.isEmpty) scalePercents = null
        return changed
    }

    fun updateScalePercents(scalePercents: FlashScreenCellScalePercents?): Boolean =
        update(this.scalePercents, scalePercents?.copy()) { this.scalePercents = it }

    /**
     * The same create, update and drop pattern, on the size.
     */
    fun updateSizePercent(type: AxisType, value: Float?): Boolean {
        val size = sizePercents ?: FlashScreenCellSizePercents().also { sizePercents = it }
        val changed = update(size.get(type), value) { size.set(type, it) }
        if (size.isEmpty) sizePercents = null
        return changed
    }

    fun updateSizePercents(sizePercents: FlashScreenCellSizePercents?): Boolean =
        update(this.sizePercents, sizePercents?.copy()) { this.sizePercents = it }

    /**
     * The same create, update and drop pattern, on the padding percent of one side.
     */
    fun updatePaddingPercent(type: PaddingType, value: Float?): Boolean {
        val padding = paddingPercents ?: FlashScreenCellPaddingPercents().also { paddingPercents = it }
        val changed = update(padding.get(type), value) { padding.set(type, it) }
        if (padding.isEmpty) paddingPercents = null
        return changed
    }

    fun updatePaddingPercents(paddingPercents: FlashScreenCellPaddingPercents?): Boolean =
        update(this.paddingPercents, paddingPercents?.copy()) { this.paddingPercents = it }

    /**
     * Paddings in units use the same holder type as percent paddings, in a separate field.
     */
    fun updatePaddingUnit(type: PaddingType, value: Float?): Boolean {
        val padding = paddingUnits ?: FlashScreenCellPaddingPercents().also { paddingUnits = it }
        val changed = update(padding.get(type), value) { padding.set(type, it) }
        if (padding.isEmpty) paddingUnits = null
        return changed
    }

    /**
     * Same as updatePaddingUnit.
     */
    fun setPaddingUnit(type: PaddingType, value: Float?): Boolean = updatePaddingUnit(type, value)

    fun updatePaddingUnits(paddingUnits: FlashScreenCellPaddingPercents?): Boolean =
        update(this.paddingUnits, paddingUnits?.copy()) { this.paddingUnits = it }

    /**
     * Null and 0 are different stored values here; validateData later turns 0 into null.
     */
    fun updateCornerRadiusPercent(cornerRadiusPercent: Float?): Boolean =
        update(this.cornerRadiusPercent, cornerRadiusPercent) { this.cornerRadiusPercent = it }

    /**
     * Callers that create a stroke this way drop it again when it stays empty.
     */
    fun getOrMakeStrokeInfo(): FlashScreenCellStrokeInfo =
        strokeInfo ?: FlashScreenCellStrokeInfo().also { strokeInfo = it }

    private fun dropEmptyStrokeInfo() {
        if (strokeInfo?.isEmpty == true) strokeInfo = null
    }

    /**
     * The stroke is created before the comparison and dropped afterwards if empty, so setting null
     * on a cell with no stroke leaves strokeInfo null.
     */
    fun updateStrokeColor(color: Int?): Boolean {
        val stroke = getOrMakeStrokeInfo()
        return update(stroke.color, color) { stroke.color = it }.also { dropEmptyStrokeInfo() }
    }

    /**
     * Creates the stroke and then its width as needed.
     */
    private fun getOrMakeStrokeWidth(): FlashScreenCellStrokeWidth {
        val stroke = getOrMakeStrokeInfo()
        return stroke.strokeWidth ?: FlashScreenCellStrokeWidth().also { stroke.strokeWidth = it }
    }

    /**
     * The width is dropped first, so a stroke holding only an empty width is dropped as well.
     */
    private fun dropEmptyStrokeWidth() {
        strokeInfo?.let { if (it.strokeWidth?.isEmpty == true) it.strokeWidth = null }
        dropEmptyStrokeInfo()
    }

    /**
     * Compares the stored units, then writes through the width's updateUnits.
     */
    fun updateStrokeWidthUnits(units: Float?): Boolean {
        val width = getOrMakeStrokeWidth()
        return update(width.units, units) { width.updateUnits(it) }.also { dropEmptyStrokeWidth() }
    }

    /**
     * Compares the stored percent, then writes through the width's updatePercent.
     */
    fun updateStrokeWidthPercent(percent: Float?): Boolean {
        val width = getOrMakeStrokeWidth()
        return update(width.percent, percent) { width.updatePercent(it) }.also { dropEmptyStrokeWidth() }
    }

    /**
     * Compares and writes the width base directly; an empty width and stroke are dropped
     * afterwards.
     */
    fun updateStrokeWidthBase(widthBase: WidthBase?): Boolean {
        val width = getOrMakeStrokeWidth()
        return update(width.widthBase, widthBase) { width.widthBase = it }.also { dropEmptyStrokeWidth() }
    }

    // Shape attr updates. The attr of the effective shape's type is edited, made from the default
    // when the cell holds none.

    private inline fun <reified T : FlashScreenCellShapeAttr> updateShapeAttr(edit: (T) -> Boolean): Boolean {
        // A shape info is created when missing. The cell's own attr is used if it has type T;
        // otherwise a copy of the effective attr is stored if it has type T. If neither has type
        // T, the method returns false without editing.
        val shapeInfo = shapeInfo ?: FlashScreenCellShapeInfo().also { shapeInfo = it }
        val attr = shapeInfo.shapeAttr as? T
            ?: (shapeInfo.effectiveShapeAttr.copy() as? T)?.also { shapeInfo.shapeAttr = it }
            ?: return false
        // The edit's own result is returned, so an unchanged value returns false even when the
        // attr was newly stored.
        return edit(attr)
    }

    /**
     * Each edit below names the attr type it needs; a call for an attr type other than the
     * effective shape's returns false.
     */
    fun updateShapeAttrAlignment(alignment: FlashScreenCellAlignment?): Boolean =
        updateShapeAttr<FlashScreenCellShapeAttr.AlignmentAttr> { attr -> update(attr.alignment, alignment) { attr.alignment = it } }

    fun updateShapeAttrArcIsMakeSquareRect(value: Boolean?): Boolean =
        updateShapeAttr<FlashScreenCellShapeAttr.ArcAttr> { attr -> update(attr.isMakeSquareRect, value) { attr.isMakeSquareRect = it } }

    fun updateShapeAttrArcStartAngle(value: Float?): Boolean =
        updateShapeAttr<FlashScreenCellShapeAttr.ArcAttr> { attr -> update(attr.startAngle, value) { attr.startAngle = it } }

    fun updateShapeAttrArcSweepAngle(value: Float?): Boolean =
        updateShapeAttr<FlashScreenCellShapeAttr.ArcAttr> { attr -> update(attr.sweepAngle, value) { attr.sweepAngle = it } }

    fun updateShapeAttrArcUseCenter(value: Boolean?): Boolean =
        updateShapeAttr<FlashScreenCellShapeAttr.ArcAttr> { attr -> update(attr.useCenter, value) { attr.useCenter = it } }

    fun updateShapeAttrBaseCorner(value: FlashScreenCellBaseCorner?): Boolean =
        updateShapeAttr<FlashScreenCellShapeAttr.BaseCornerAttr> { attr -> update(attr.baseCorner, value) { attr.baseCorner = it } }

    fun updateShapeAttrBaseEdge(value: FlashScreenCellBaseEdge?): Boolean =
        updateShapeAttr<FlashScreenCellShapeAttr.BaseEdgeAttr> { attr -> update(attr.baseEdge, value) { attr.baseEdge = it } }

    fun updateShapeAttrBaseSide(value: FlashScreenCellBaseSide?): Boolean =
        updateShapeAttr<FlashScreenCellShapeAttr.BaseSideAttr> { attr -> update(attr.baseSide, value) { attr.baseSide = it } }

    fun updateShapeAttrCellType(value: FlashScreenCellType?): Boolean =
        updateShapeAttr<FlashScreenCellShapeAttr.FlashScreenHostAttr> { attr -> update(attr.cellType, value) { attr.cellType = it } }

    /**
     * The hosted flash screen is compared with ==.
     */
    fun updateShapeAttrFlashScreen(value: FlashScreen?): Boolean =
        updateShapeAttr<FlashScreenCellShapeAttr.FlashScreenHostAttr> { attr -> update(attr.flashScreen, value) { attr.flashScreen = it } }

    fun updateShapeAttrRegularPolygonSides(value: Int?): Boolean =
        updateShapeAttr<FlashScreenCellShapeAttr.RegularPolygonAttr> { attr -> update(attr.sides, value) { attr.sides = it } }

    fun updateShapeAttrStarInnerRadiusPercent(value: Float?): Boolean =
        updateShapeAttr<FlashScreenCellShapeAttr.StarAttr> { attr ->
            update(attr.innerRadiusPercent, value) { attr.innerRadiusPercent = it }
        }

    fun updateShapeAttrStarPoints(value: Int?): Boolean =
        updateShapeAttr<FlashScreenCellShapeAttr.StarAttr> { attr -> update(attr.points, value) { attr.points = it } }

    fun updateShapePathAttrFillRule(value: FlashScreenPathFillRule?): Boolean =
        updateShapeAttr<FlashScreenCellShapeAttr.PathAttr> { attr -> update(attr.fillRule, value) { attr.fillRule = it } }

    fun updateShapePathAttrPathData(value: String?): Boolean =
        updateShapeAttr<FlashScreenCellShapeAttr.PathAttr> { attr -> update(attr.pathData, value) { attr.pathData = it } }

    fun updateShapePathAttrViewBoxFit(value: FlashScreenViewBoxFit?): Boolean =
        updateShapeAttr<FlashScreenCellShapeAttr.PathAttr> { attr -> update(attr.viewBoxFit, value) { attr.viewBoxFit = it } }

    /**
     * The view box is created for the write and removed from the attr once empty.
     */
    fun updateShapePathAttrViewBox(type: FlashScreenViewBox.ValueType, value: Float?): Boolean =
        updateShapeAttr<FlashScreenCellShapeAttr.PathAttr> { attr ->
            val viewBox = attr.viewBox ?: FlashScreenViewBox().also { attr.viewBox = it }
            update(viewBox.get(type), value) { viewBox.set(type, it) }.also {
                if (viewBox.isEmpty) attr.viewBox = null
            }
        }

    // Shape repeats, addressed by position in the list (getShapeRepeat by repeat id, as the row popup asks)

    fun getShapeRepeat(repeatId: Int): FlashScreenShapeRepeat? = shapeRepeats?.firstOrNull { it.repeatId == repeatId }

    /**
     * indexOfFirst returns -1 when no repeat matches, which is turned into null.
     */
    fun getShapeRepeatIndex(repeatId: Int): Int? =
        shapeRepeats?.indexOfFirst { it.repeatId == repeatId }?.takeIf { it >= 0 }

    /**
     * Stores copies, and an empty list as null; the return compares whole lists.
     */
    fun updateShapeRepeats(shapeRepeats: List<FlashScreenShapeRepeat>?): Boolean {
        val new = shapeRepeats?.mapTo(ArrayList()) { it.copy() }?.takeUnless { it.isEmpty() }
        return update(this.shapeRepeats, new) { this.shapeRepeats = it }
    }

    /** Inserts at the position (the end when null) under a new id and returns the position. */
    fun addShapeRepeat(position: Int?, shapeRepeat: FlashScreenShapeRepeat?): Int {
        // A missing list is created and stored before the insert.
        val list = shapeRepeats ?: ArrayList<FlashScreenShapeRepeat>().also { shapeRepeats = it }
        // The new id is one above the highest id, so ids are never reused while larger ones
        // remain: ids 0 and 3 give 4, and an empty list gives 0.
        val id = (list.maxOfOrNull { it.repeatId } ?: -1) + 1
        // The position is clamped to the list, so 10 on a three-item list inserts at 3, the end.
        val index = position?.coerceIn(0, list.size) ?: list.size
        // A given repeat is rebuilt under the new id; without one, an empty repeat is added.
        list.add(index, if (shapeRepeat != null) FlashScreenShapeRepeat(id, shapeRepeat) else FlashScreenShapeRepeat(id, null, null, null, null))
        return index
    }

    /**
     * A missing list or an out-of-range position returns false without editing.
     */
    private fun editShapeRepeat(position: Int, edit: (FlashScreenShapeRepeat) -> Boolean): Boolean =
        shapeRepeats?.getOrNull(position)?.let(edit) ?: false

    fun setShapeRepeatFlipType(position: Int, flipType: ShapeFlipType?): Boolean =
        editShapeRepeat(position) { repeat -> update(repeat.flipType, flipType) { repeat.flipType = it } }

    fun setShapeRepeatClones(position: Int, clones: Int?): Boolean =
        editShapeRepeat(position) { repeat -> update(repeat.clones, clones) { repeat.clones = it } }

    /**
     * Sets the repeat's distance along one axis.
     */
    fun setShapeRepeatDistance(type: AxisType, position: Int, distance: Float?): Boolean =
        editShapeRepeat(position) { repeat -> update(repeat.get(type), distance) { repeat.set(type, it) } }

    /** The pasted repeat keeps the id of the one it replaces. */
    fun pasteShapeRepeat(position: Int, shapeRepeat: FlashScreenShapeRepeat): Boolean {
        val list = shapeRepeats ?: return false
        val old = list.getOrNull(position) ?: return false
        // The copy keeps the replaced id and is compared with the old repeat, so pasting an
        // identical repeat returns false.
        val new = FlashScreenShapeRepeat(old.repeatId, shapeRepeat)
        return update(old, new) { list[position] = it }
    }

    fun clearShapeRepeat(position: Int): Boolean {
        val list = shapeRepeats ?: return false
        val old = list.getOrNull(position) ?: return false
        if (old.isEmpty) return false
        // The repeat is replaced by an empty one with the same id rather than removed, so the
        // positions of the others do not change.
        list[position] = FlashScreenShapeRepeat(old.repeatId, null, null, null, null)
        return true
    }

    fun deleteShapeRepeat(position: Int): Boolean {
        val list = shapeRepeats ?: return false
        if (position !in list.indices) return false
        // Later repeats move down one position, and their ids stay the same.
        list.removeAt(position)
        if (list.isEmpty()) shapeRepeats = null
        return true
    }

    /**
     * Returns false when there were no repeats.
     */
    fun clearShapeRepeats(): Boolean = update(shapeRepeats, null) { shapeRepeats = it }

    fun materialize() {
        // Passed on to the shape info; a cell without one does nothing.
        shapeInfo?.materialize()
    }

    fun materialize(depth: Int) {
        // The depth is passed on unchanged.
        shapeInfo?.materialize(depth)
    }

    /** Drops values equal to their defaults and parts left empty. */
    fun validateData() {
        // Only a span reported invalid is dropped; a null span stays null.
        if (span?.isValid == false) span = null
        shapeInfo?.let {
            // Validated first, then dropped if nothing is left.
            it.validateData()
            if (it.isEmpty) shapeInfo = null
        }
        // Invalid repeats are removed before the rest are validated, and an empty result becomes
        // null.
        shapeRepeats = shapeRepeats?.filterNot { isInvalidShapeRepeat(it) }
            ?.onEach { it.validateData() }?.toMutableList()?.takeUnless { it.isEmpty() }
        strokeInfo?.let {
            it.validateData()
            if (it.isEmpty) strokeInfo = null
        }
        // Margins, scale and paddings are checked by their value flags, position and size by
        // isEmpty.
        if (marginPercents?.hasMargin == false) marginPercents = null
        if (positionPercents?.isEmpty == true) positionPercents = null
        if (scalePercents?.hasScale == false) scalePercents = null
        if (sizePercents?.isEmpty == true) sizePercents = null
        if (paddingPercents?.hasPadding == false) paddingPercents = null
        if (paddingUnits?.hasPadding == false) paddingUnits = null
        // 0 is the effective default radius, so it is stored as unset.
        if (cornerRadiusPercent == 0f) cornerRadiusPercent = null
        // The transform is validated last, including rotateShape and the rotation repeats.
        validateTransform()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FlashScreenCellInfo) return false
        // Every field takes part; the transform is compared through transformEquals, so an absent
        // rotation equals one of angle 0.
        return span == other.span && shapeInfo == other.shapeInfo && shapeRepeats == other.shapeRepeats &&
            color == other.color && strokeInfo == other.strokeInfo && marginPercents == other.marginPercents &&
            positionPercents == other.positionPercents && scalePercents == other.scalePercents &&
            sizePercents == other.sizePercents && transformEquals(other) && paddingPercents == other.paddingPercents &&
            paddingUnits == other.paddingUnits && cornerRadiusPercent == other.cornerRadiusPercent &&
            onClickData == other.onClickData
    }

    /**
     * Uses transformHashCode, so the hash agrees with the effective transform check in equals.
     */
    override fun hashCode(): Int = Arrays.hashCode(
        arrayOf(
            span, shapeInfo, shapeRepeats, color, strokeInfo, marginPercents, positionPercents, scalePercents,
            sizePercents, transformHashCode(), paddingPercents, paddingUnits, cornerRadiusPercent, onClickData,
        )
    )

    companion object {
        // Used by validateData to filter repeats.
        @JvmStatic
        fun isInvalidShapeRepeat(shapeRepeat: FlashScreenShapeRepeat): Boolean = !shapeRepeat.isValid
    }
}
