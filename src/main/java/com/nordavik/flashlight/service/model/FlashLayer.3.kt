/*
 * Defines the abstract, Parcelable base for a layer of grid cells that answers per-cell queries
 * and carries out paste and swap edits. Key-based methods convert a FlashScreenCellKey to an index
 * with getCellIndex and forward to the index-based overloads. The "effective" getters replace
 * unset values with defaults such as 0, DEFAULT_SHAPE or DEFAULT_SPAN, so renderers always get a
 * concrete value. Pasting first materializes the copied cells or links them to templates, then
 * places them relative to each target cell. Layer-wide rotation-repeat state lives in the mutable
 * rotationRepeat field, which setContentRotateType creates on first use.
 */
package com.nordavik.flashlight.service.model

import android.os.Parcelable
import unnamed.e90
import unnamed.f11
import unnamed.hs0
import unnamed.ih1
import unnamed.io

@f11(FlashLayerDeserializer::class)
abstract class FlashLayer private constructor(
    val layerId: Int
) : TemplatesClient, ReplaceColorClient, Parcelable {


    @Transient
    private var template: FlashScreen.Material? = null

    @JvmField
    var rotationRepeat: FlashScreenCellRotationRepeat? = null
    /**
     * Replaced wholesale by setColorsSnapshot, which stores the given map reference without
     * copying it.
     */
    private var colorsSnapshot: Map<Int, Int>? = null

    /**
     * Sides are passed in the order Left, Right, Top, Bottom, which must match the constructor's
     * parameter order.
     */
    fun getEffectivePaddingUnits(i: Int): FlashScreenCellPaddingPercents {
        return FlashScreenCellPaddingPercents(
            getEffectivePaddingUnit(i, FlashScreenCellInfo.PaddingType.Left),
            getEffectivePaddingUnit(i, FlashScreenCellInfo.PaddingType.Right),
            getEffectivePaddingUnit(i, FlashScreenCellInfo.PaddingType.Top),
            getEffectivePaddingUnit(i, FlashScreenCellInfo.PaddingType.Bottom)
        )
    }

    /**
     * Unlike the other effective getters, no default is filled in here: each axis value comes
     * straight from getPositionPercent.
     */
    fun getEffectivePositionPercents(i: Int): FlashScreenCellPositionPercents {
        return FlashScreenCellPositionPercents(
            getPositionPercent(i, AxisType.Horizontal),
            getPositionPercent(i, AxisType.Vertical)
        )
    }

    /**
     * A rotation that is not set reads as 0.
     */
    fun getEffectiveRotation(type: FlashScreenCellRotations.RotationType, key: FlashScreenCellKey): Float {
        return getRotation(type, key) ?: 0.0f
    }

    /**
     * Never null, unlike getRotationRepeat, because each part falls back to its own effective
     * value.
     */
    fun getEffectiveRotationRepeat(): FlashScreenCellRotationRepeat {
        return FlashScreenCellRotationRepeat(getEffectiveRotationRepeatCount(), getEffectiveRotationRepeatAngle(), getEffectiveContentRotateType())
    }

    fun getEffectiveRotationRepeatAngle(): Float {
        return getRotationRepeatAngle() ?: 0.0f
    }

    // A negative repeat count counts as no repeat.
    fun getEffectiveRotationRepeatCount(): Int {
        val rotationRepeatCount = getRotationRepeatCount()
        // A missing count returns 0 early; for example -3 gives 0 and 4 gives 4.
        val effectiveRotationRepeatCount = rotationRepeatCount ?: return 0
        return if (effectiveRotationRepeatCount < 0) 0 else effectiveRotationRepeatCount
    }

    /**
     * Builds the shape rotation and the cell rotation for the same cell.
     */
    fun getEffectiveRotations(i: Int): FlashScreenCellRotations {
        return FlashScreenCellRotations(
            getEffectiveRotation(FlashScreenCellRotations.RotationType.Shape, i),
            getEffectiveRotation(FlashScreenCellRotations.RotationType.Cell, i)
        )
    }

    fun getEffectiveScalePercent(key: FlashScreenCellKey, type: AxisType): Float {
        return getEffectiveScalePercent(getCellIndex(key), type)
    }

    fun getEffectiveScalePercents(i: Int): FlashScreenCellScalePercents {
        return FlashScreenCellScalePercents(getEffectiveScalePercent(i, AxisType.Horizontal), getEffectiveScalePercent(i, AxisType.Vertical))
    }

    /**
     * Cells without a stored shape use DEFAULT_SHAPE.
     */
    fun getEffectiveShape(i: Int): FlashScreenCellShape {
        return getShape(i) ?: FlashScreenCellShapeInfo.DEFAULT_SHAPE
    }

    fun getEffectiveShapeAttr(key: FlashScreenCellKey): FlashScreenCellShapeAttr? {
        return getEffectiveShapeAttr(getCellIndex(key))
    }

    fun getEffectiveShapeInfo(i: Int): FlashScreenCellShapeInfo {
        return FlashScreenCellShapeInfo(getEffectiveShape(i), getEffectiveShapeAttr(i))
    }

    fun getEffectiveSizePercents(i: Int): FlashScreenCellSizePercents {
        return FlashScreenCellSizePercents(getSizePercent(i, AxisType.Horizontal), getSizePercent(i, AxisType.Vertical))
    }

    /**
     * A missing span and an invalid span both resolve to DEFAULT_SPAN, so the result is never
     * null.
     */
    fun getEffectiveSpan(i: Int): FlashScreenCellSpan {
        val span = getCellInfo(i).span
        val flashScreenCellSpan = if (span != null) {
            if (span.isValid) span else FlashScreenCellSpan.DEFAULT_SPAN
        } else {
            null
        }
        return flashScreenCellSpan ?: FlashScreenCellSpan.DEFAULT_SPAN
    }

    /**
     * An unset stroke color reads as 0.
     */
    fun getEffectiveStrokeColor(i: Int): Int {
        return getStrokeColor(i) ?: 0
    }

    // Returns the greatest key of the collection, or null if it is empty.
    fun getEndCell(collection: Collection<FlashScreenCellKey>): FlashScreenCellKey? {
        if (collection.isNotEmpty()) {
            val iterator = collection.iterator()
            if (iterator.hasNext()) {
                var next = iterator.next()
                while (iterator.hasNext()) {
                    val next2 = iterator.next()
                    // The running maximum is replaced only on a strictly greater key, so among
                    // equal keys the first one met is kept; the order comes from
                    // FlashScreenCellKey.compareTo.
                    if (next.compareTo(next2) < 0) {
                        next = next2
                    }
                }
                return next
            }
            e90.l()
        }
        return null
    }

    /**
     * Reads the entry at i from getCellInfos() directly, so the result can be null.
     */
    fun getExistingCellInfo(i: Int): FlashScreenCellInfo? {
        return getCellInfos()[i]
    }

    fun getFillColor(key: FlashScreenCellKey): Int {
        return getFillColor(getCellIndex(key))
    }

    /**
     * Any multiple of 360 counts as no rotation: 720 or -360 give false, while 90 gives true.
     */
    val hasLayerRotation: Boolean
        get() = !(getEffectiveLayerRotation() % 360.0f == 0.0f)

    val hasSplit: Boolean
        get() = getAttr().hasSplit

    fun getMarginPercent(key: FlashScreenCellKey, type: AxisType): Float? {
        return getMarginPercent(getCellIndex(key), type)
    }

    fun getMergedCellAnchor(key: FlashScreenCellKey): FlashScreenCellKey {
        return getMergedCellAnchor(getCellIndex(key))
    }

    // The cells covered by the span of the given anchor, without the anchor itself.
    fun getMergedCells(key: FlashScreenCellKey): List<FlashScreenCellKey>? {
        // Returns null when the cell has no span or its span is invalid.
        val span = getSpan(key) ?: return null
        if (!span.isValid) {
            return null
        }
        val arrayList = ArrayList<FlashScreenCellKey>()
        val rows = span.rows
        // For an anchor at (2,3) with a 2 by 2 span, this yields (2,4), (3,3) and (3,4); the keys
        // are not checked against the grid bounds.
        for (i in 0 until rows) {
            val columns = span.columns
            for (i2 in 0 until columns) {
                if (i != 0 || i2 != 0) {
                    arrayList.add(FlashScreenCellKey(key.row + i, key.column + i2))
                }
            }
        }
        return arrayList
    }

    fun getMergedCellsEndCell(key: FlashScreenCellKey): FlashScreenCellKey? {
        // Only an anchor has an end cell, which is the anchor plus the span minus one: anchor
        // (1,1) with 3 rows and 2 columns ends at (3,2).
        if (!isMergedCellsAnchor(key)) {
            return null
        }
        val span = getSpan(key) ?: return null
        return FlashScreenCellKey((key.row + span.rows) - 1, (key.column + span.columns) - 1)
    }

    /**
     * Collects up to eight surrounding cells, dropping those outside the grid, so corner (0,0) of
     * a large grid gets 3. On a 1 by 1 grid the list is empty, and the method returns null
     * instead.
     */
    fun getNeighbors(key: FlashScreenCellKey): List<FlashScreenCellKey>? {
        val arrayList = ArrayList<FlashScreenCellKey>()
        val listOf = listOf(-1, 0, 1)
        for (i in listOf) {
            for (i2 in listOf) {
                if (i != 0 || i2 != 0) {
                    val i3 = key.row + i
                    val i4 = key.column + i2
                    if (i3 >= 0 && i3 < getRows() && i4 >= 0 && i4 < getColumns()) {
                        arrayList.add(FlashScreenCellKey(i3, i4))
                    }
                }
            }
        }
        if (arrayList.isEmpty()) {
            return null
        }
        return arrayList
    }

    /**
     * Uses only the grid slot (column for x, row for y) and ignores any stored position.
     */
    fun getNominalPositionPercents(key: FlashScreenCellKey): FlashScreenCellPositionPercents {
        return FlashScreenCellPositionPercents(getAttr().getNominalXPercent(key.column), getAttr().getNominalYPercent(key.row))
    }

    fun getNominalSizePercents(key: FlashScreenCellKey): FlashScreenCellSizePercents {
        // The size is the span's share of the grid: with 4 rows, 5 columns and a span of 2 rows by
        // 1 column, the width is 0.2 and the height is 0.5.
        val d = 1.0 / getAttr().rows
        val d2 = 1.0 / getAttr().columns
        val effectiveSpan = getEffectiveSpan(key)
        return FlashScreenCellSizePercents((d2 * effectiveSpan.columns).toFloat(), (d * effectiveSpan.rows).toFloat())
    }

    fun getPaddingPercent(key: FlashScreenCellKey, type: FlashScreenCellInfo.PaddingType): Float? {
        return getPaddingPercent(getCellIndex(key), type)
    }

    fun getPaddingPercents(key: FlashScreenCellKey): FlashScreenCellPaddingPercents {
        return getPaddingPercents(getCellIndex(key))
    }

    fun getPaddingUnit(key: FlashScreenCellKey, type: FlashScreenCellInfo.PaddingType): Float? {
        return getPaddingUnit(getCellIndex(key), type)
    }

    fun getPaddingUnits(key: FlashScreenCellKey): FlashScreenCellPaddingPercents {
        return getPaddingUnits(getCellIndex(key))
    }

    // Moves the copied position by the nominal distance between the source and the target cell.
    fun getPastePositionPercent(type: AxisType, key: FlashScreenCellKey, info: FlashScreenCellInfo, span: FlashScreenCellSpan): Float? {
        // The span here is the paste offset. For a target column 5 with offset 2, the source
        // column is 3, so a stored position p becomes p minus nominal(3) plus nominal(5), keeping
        // the cell's shift from its own slot.
        val nominalPercent = getAttr().getNominalPercent(type, key.get(type) - span.get(type))
        val nominalPercent2 = getAttr().getNominalPercent(type, key.get(type))
        val positionPercents = info.positionPercents
        if (positionPercents != null) {
            val number = positionPercents.get(type)
            if (number != null) {
                return (number.toFloat() - nominalPercent) + nominalPercent2
            }
        }
        // Returns null when the copied info has no position on this axis, leaving that axis unset.
        return null
    }

    fun getPastePositionPercents(key: FlashScreenCellKey, info: FlashScreenCellInfo, span: FlashScreenCellSpan): FlashScreenCellPositionPercents {
        return FlashScreenCellPositionPercents(
            getPastePositionPercent(AxisType.Horizontal, key, info, span),
            getPastePositionPercent(AxisType.Vertical, key, info, span)
        )
    }

    fun getPositionPercent(key: FlashScreenCellKey, type: AxisType): Float? {
        return getPositionPercent(getCellIndex(key), type)
    }

    /**
     * Returns null when nothing is set, so callers can tell "unset" apart from explicit zero
     * values.
     */
    fun getRotationRepeat(): FlashScreenCellRotationRepeat? {
        val repeat = FlashScreenCellRotationRepeat(getRotationRepeatCount(), getRotationRepeatAngle(), getContentRotateType())
        if (repeat.isEmpty) {
            return null
        }
        return repeat
    }

    fun getScalePercent(key: FlashScreenCellKey, type: AxisType): Float? {
        return getScalePercent(getCellIndex(key), type)
    }

    fun getScalePercents(key: FlashScreenCellKey): FlashScreenCellScalePercents {
        return getScalePercents(getCellIndex(key))
    }

    fun getShapeAttrAtLayer(key: FlashScreenCellKey): FlashScreenCellShapeAttr {
        return getShapeAttrAtLayer(getCellIndex(key))
    }

    fun getShapePathAttr(i: Int): FlashScreenCellShapeAttr.PathAttr? {
        return getShapePathAttr(getCellKey(i))
    }

    fun getShapePathAttrViewBox(key: FlashScreenCellKey, type: FlashScreenViewBox.ValueType): Float? {
        return getShapePathAttrViewBox(getCellIndex(key), type)
    }

    fun getShapeRepeat(i: Int, i2: Int): FlashScreenShapeRepeat? {
        // Returns null when the cell has no stored info, and does not create one.
        val existingCellInfo = getExistingCellInfo(i)
        if (existingCellInfo != null) {
            return existingCellInfo.getShapeRepeat(i2)
        }
        return null
    }

    fun getShapeRepeatIndex(i: Int, i2: Int): Int? {
        val existingCellInfo = getExistingCellInfo(i)
        if (existingCellInfo != null) {
            return existingCellInfo.getShapeRepeatIndex(i2)
        }
        return null
    }

    fun getShapeRepeats(i: Int): List<FlashScreenShapeRepeat>? {
        val existingCellInfo = getExistingCellInfo(i)
        return existingCellInfo?.shapeRepeats
    }

    fun getSize(): Int {
        return getAttr().size
    }

    fun getSizePercent(key: FlashScreenCellKey, type: AxisType): Float? {
        return getSizePercent(getCellIndex(key), type)
    }

    fun getSpan(key: FlashScreenCellKey): FlashScreenCellSpan? {
        return getSpan(getCellIndex(key))
    }

    // Swapping is only possible when the selected cells hold exactly two distinct values.
    fun <T> getSwapCellsValues(set: Set<FlashScreenCellKey>?, include: hs0, valueOf: hs0): SwapInfo<T>? {
        // The result stays null for a null or empty set, when all keys are excluded, or when only
        // one distinct value is found.
        var swapInfo: SwapInfo<T>? = null
        if (set != null && !set.isEmpty()) {
            val hashSet = HashSet<T>()
            val arrayList = ArrayList<SwapItem<T>>()
            for (key in set) {
                // include decides which keys take part, and valueOf supplies the value compared
                // for that key.
                if (include.d(key) as Boolean) {
                    @Suppress("UNCHECKED_CAST")
                    val value = valueOf.d(key) as T
                    hashSet.add(value)
                    arrayList.add(SwapItem(key, value))
                    // Stops as soon as a third distinct value appears, without scanning the
                    // remaining keys.
                    if (hashSet.size > 2) {
                        return null
                    }
                }
            }
            if (hashSet.size == 2) {
                // The items keep each included key with its value, in the set's iteration order.
                swapInfo = SwapInfo(arrayList, hashSet)
            }
        }
        return swapInfo
    }

    open fun getTemplate(): FlashScreen.Material? {
        return template
    }

    fun hasCellInfoDifference(pair: ih1): Boolean {
        // pair.r and pair.s are read as Numbers and used as two cell indices, whose infos are then
        // compared with equals.
        return getCellInfo(((pair.r) as Number).toInt()) != getCellInfo(((pair.s) as Number).toInt())
    }

    /**
     * True if the effective margin is nonzero on any axis.
     */
    fun hasMargin(i: Int): Boolean {
        for (axisType in AxisType.entries) {
            if (getEffectiveMarginPercent(i, axisType) != 0.0f) {
                return true
            }
        }
        return false
    }

    /**
     * A cell counts as positioned if it has a margin or an explicit position on either axis.
     */
    fun hasPosition(i: Int): Boolean {
        return hasMargin(i) || hasPositionUnit(i)
    }

    fun hasPositionUnit(i: Int): Boolean {
        for (axisType in AxisType.entries) {
            if (getPositionPercent(i, axisType) != null) {
                return true
            }
        }
        return false
    }

    open fun isApplicable(pasteAs: PasteAs): Boolean {
        return true
    }

    /**
     * A fill color of 0 means the cell is not drawn.
     */
    fun isDrawCell(i: Int): Boolean {
        return !(getFillColor(i) == 0)
    }

    fun isHidden(): Boolean {
        // A hidden flag that is not set reads as visible.
        return getHidden() ?: false
    }

    fun isMergedCell(key: FlashScreenCellKey): Boolean {
        return isMergedCell(getCellIndex(key))
    }

    fun isMergedCellsAnchor(key: FlashScreenCellKey): Boolean {
        return isMergedCellsAnchor(getCellIndex(key))
    }

    fun isOrientationSensitive(key: FlashScreenCellKey): Boolean {
        // True if the shape itself is orientation sensitive, or if the cell has any padding or
        // rotation set.
        return getEffectiveShape(key).isOrientationSensitive || hasPaddingPercent(key) || hasPaddingUnit(key) || hasRotation(key)
    }

    fun isSameLockAllScale(key: FlashScreenCellKey): Boolean {
        // Without a scale set, this returns false even though both effective values would be
        // equal.
        if (!hasScale(key)) {
            return false
        }
        return getEffectiveScalePercent(key, AxisType.Horizontal) == getEffectiveScalePercent(key, AxisType.Vertical)
    }

    fun materialize(i: Int) {
        // Materializes the effective shape info of each draw index, passing i to each one.
        for (i2 in getDrawIndices()) {
            getEffectiveShapeInfo(i2).materialize(i)
        }
    }

    fun pasteCells(items: List<FlashScreenKeyCellInfo>, templates: List<FlashScreen.Material>?, targets: Set<FlashScreenCellKey>, pasteAs: PasteAs, copyItems: Boolean): Boolean {
        val arrayList = ArrayList<FlashScreenCellKey>(io.b0(items, 10))
        for (cell in items) {
            arrayList.add(cell.cellKey)
        }
        // If no anchor can be found for the copied keys, nothing is pasted and the method returns
        // false.
        val cellsAnchor = getCellsAnchor(arrayList) ?: return false
        var cells = items
        // With copyItems, the materialize and template steps below act on copies rather than on
        // the caller's items.
        if (copyItems) {
            val arrayList2 = ArrayList<FlashScreenKeyCellInfo>(io.b0(items, 10))
            for (cell2 in items) {
                arrayList2.add(cell2.copy())
            }
            cells = arrayList2
        }
        // Without templates, each cell info is materialized itself; otherwise its top-level
        // screens are linked to the given templates. This runs once, before any target is
        // processed.
        if (templates == null) {
            for (keyCellInfo in cells) {
                keyCellInfo.cellInfo.materialize()
            }
        } else {
            FlashScreen.makePasteFlashScreens(getTopLevelFlashScreens(cells), templates)
        }
        for (key in targets) {
            // Offset of the target cell from the anchor of the copied cells
            val span = FlashScreenCellSpan(key.row - cellsAnchor.row, key.column - cellsAnchor.column)
            for (keyCellInfo2 in cells) {
                val key2 = keyCellInfo2.cellKey
                val cellInfo3 = keyCellInfo2.cellInfo
                val key3 = FlashScreenCellKey(key2.row + span.rows, key2.column + span.columns)
                // Shifted cells that fall outside the grid or on a merged cell are skipped without
                // affecting the other cells.
                if (getAttr().isValid(key3) && !isMergedCell(key3)) {
                    pasteCell(key3, cellInfo3, span, pasteAs)
                }
            }
        }
        return true
    }

    fun pasteClipboardLayer(clipboardFlashLayer: ClipboardFlashLayer, list: List<FlashScreen.Material>?) {
        // Both the materialize step and makePasteFlashScreens act on the copy; materialize returns
        // the layer that is then pasted.
        var layer: FlashLayer = clipboardFlashLayer.layer.copy()
        if (list == null) {
            layer = layer.materialize()
        } else {
            FlashScreen.makePasteFlashScreens(getTopLevelFlashScreens(layer), list)
        }
        pasteLayer(layer)
    }

    fun pasteShapeRepeat(key: FlashScreenCellKey, i: Int, flashScreenShapeRepeat: FlashScreenShapeRepeat): Boolean {
        return pasteShapeRepeat(getCellIndex(key), i, flashScreenShapeRepeat)
    }

    fun setColorsSnapshot(colorsSnapshot: Map<Int, Int>?) {
        this.colorsSnapshot = colorsSnapshot
    }

    // Returns true when the effective content rotate type changed.
    fun setContentRotateType(type: ContentRotateType?): Boolean {
        // Adapts read, write and clear access to the content rotate type for
        // FlashScreenCellRotationRepeat.Pred.
        val pred: FlashScreenCellRotationRepeat.Pred<ContentRotateType?> = object : FlashScreenCellRotationRepeat.Pred<ContentRotateType?> {
            override fun clearValue(flashScreenCellRotationRepeat: FlashScreenCellRotationRepeat?) {
                flashScreenCellRotationRepeat?.setContentRotateType(null)
            }

            override fun getEffectiveValue(): ContentRotateType? {
                return getEffectiveContentRotateType()
            }

            override fun getValue(flashScreenCellRotationRepeat: FlashScreenCellRotationRepeat?): ContentRotateType? {
                return flashScreenCellRotationRepeat?.contentRotateType
            }

            override fun setValue(flashScreenCellRotationRepeat: FlashScreenCellRotationRepeat, contentRotateType: ContentRotateType?) {
                flashScreenCellRotationRepeat.setContentRotateType(contentRotateType)
            }
        }
        // Compares against the stored value, not the effective one, so setting null when
        // rotationRepeat is absent does nothing.
        if (type == pred.getValue(rotationRepeat)) {
            return false
        }
        // The effective value is captured before the write, so the change can be detected
        // afterwards.
        val effectiveValue = pred.getEffectiveValue()
        // Creates rotationRepeat on first use and stores it, so the write below always has a
        // target.
        val flashScreenCellRotationRepeat = rotationRepeat ?: FlashScreenCellRotationRepeat().also { rotationRepeat = it }
        pred.setValue(flashScreenCellRotationRepeat, type)
        // Setting an explicit value that equals the current effective value still stores it but
        // returns false.
        return pred.getEffectiveValue() != effectiveValue
    }

    fun setFillColor(key: FlashScreenCellKey, i: Int): Boolean {
        return setFillColor(getCellIndex(key), i)
    }
}
