/*
 * Models one layer of a flash screen's cell grid as a sealed base class that holds the layer-wide
 * state: id, hidden flag, layer rotation, rotation repeat and a colour snapshot. Subclasses supply
 * the per-cell storage through the abstract members at the end. Most public cell operations take a
 * FlashScreenCellKey, convert it to a cell index with getCellIndex, and pass it to the overload
 * that takes an index. Setters return whether something visible changed. Nullable getters mean
 * "unset", and the getEffective* helpers turn that into a default. The class also provides a
 * generic value swap across selected cells, unmerging by anchor cell, and undo of colour
 * replacement that reaches into nested flash screens.
 */
package com.nordavik.flashlight.service.model

import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import unnamed.ih1

/**
 * Gson deserializes any FlashLayer through FlashLayerDeserializer because its reflective path
 * cannot instantiate an abstract sealed class. The constructor fields are mutable public state,
 * except colorsSnapshot. colorsSnapshot is private, and in this class it is only checked for null
 * by undoReplaceColor.
 */
@JsonAdapter(FlashLayerDeserializer::class)
sealed class FlashLayer(
    val layerId: Int,
    @JvmField var hidden: Boolean?,
    @JvmField var layerRotation: Float?,
    @JvmField var rotationRepeat: FlashScreenCellRotationRepeat?,
    private var colorsSnapshot: Map<Int, Int>?
): TemplatesClient, ReplaceColorClient, Parcelable
{
    fun setRotationRepeatAngle(value: Float?): Boolean {
        // The Pred object binds the generic get, set and clear operations to the angle field, so
        // this setter and setRotationRepeatCount share one shape.
        val p = object: FlashScreenCellRotationRepeat.Pred<Float?> {
            override fun getEffectiveValue(): Float? = effectiveRotationRepeatAngle
            override fun getValue(rotationRepeat: FlashScreenCellRotationRepeat?): Float? = rotationRepeat?.angle
            override fun setValue(rotationRepeat: FlashScreenCellRotationRepeat, value: Float?) {
                rotationRepeat.angle = value
            }
            override fun clearValue(rotationRepeat: FlashScreenCellRotationRepeat?) {
                rotationRepeat?.angle = null
            }
        }
        // Equal values, including null versus a missing rotationRepeat, change nothing and return
        // false before anything is allocated.
        if(value == p.getValue(rotationRepeat))
            return false
        val before = p.getEffectiveValue()
        // A new FlashScreenCellRotationRepeat is created and stored in the field only when none
        // exists. Because of the check above, that happens only for a non-null value. Setting the
        // value back to null later keeps the object and only nulls its angle.
        p.setValue(rotationRepeat ?: FlashScreenCellRotationRepeat().also { rotationRepeat = it }, value)
        return p.getEffectiveValue() != before
    }

    // Same rule as setRotationRepeatAngle, applied to the count and to
    // effectiveRotationRepeatCount. For example, with no repeat stored, setting 3 creates the
    // repeat object and returns true only if the effective count was not already 3.
    fun setRotationRepeatCount(value: Int?): Boolean {
        val p = object: FlashScreenCellRotationRepeat.Pred<Int?> {
            override fun getEffectiveValue(): Int? = effectiveRotationRepeatCount
            override fun getValue(rotationRepeat: FlashScreenCellRotationRepeat?): Int? = rotationRepeat?.count
            override fun setValue(rotationRepeat: FlashScreenCellRotationRepeat, value: Int?) {
                rotationRepeat.count = value
            }
            override fun clearValue(rotationRepeat: FlashScreenCellRotationRepeat?) {
                rotationRepeat?.count = null
            }
        }
        if(value == p.getValue(rotationRepeat))
            return false
        val before = p.getEffectiveValue()
        p.setValue(rotationRepeat ?: FlashScreenCellRotationRepeat().also { rotationRepeat = it }, value)
        return p.getEffectiveValue() != before
    }

    // From here to setShapeRepeatDistance, each key-based setter maps the key to its index and
    // returns the index overload's Boolean unchanged, so all change-detection rules live in the
    // index versions.
    fun setShapeInfo(cellKey: FlashScreenCellKey, value: FlashScreenCellShapeInfo): Boolean {
        return setShapeInfo(getCellIndex(cellKey), value)
    }

    fun setShapeAttrAlignment(cellKey: FlashScreenCellKey, value: FlashScreenCellAlignment): Boolean {
        return setShapeAttrAlignment(getCellIndex(cellKey), value)
    }

    fun setShapePathAttrPathData(cellKey: FlashScreenCellKey, pathData: String?): Boolean {
        return setShapePathAttrPathData(getCellIndex(cellKey), pathData)
    }

    fun setShapePathAttrViewBoxFit(cellKey: FlashScreenCellKey, viewBoxFit: FlashScreenViewBoxFit?): Boolean {
        return setShapePathAttrViewBoxFit(getCellIndex(cellKey), viewBoxFit)
    }

    fun setShapeAttrBaseSide(cellKey: FlashScreenCellKey, baseSide: FlashScreenCellBaseSide): Boolean {
        return setShapeAttrBaseSide(getCellIndex(cellKey), baseSide)
    }

    fun setShapeAttrBaseEdge(cellKey: FlashScreenCellKey, baseEdge: FlashScreenCellBaseEdge): Boolean {
        return setShapeAttrBaseEdge(getCellIndex(cellKey), baseEdge)
    }

    fun setShapeAttrBaseCorner(
        cellKey: FlashScreenCellKey,
        baseCorner: FlashScreenCellBaseCorner
    ): Boolean {
        return setShapeAttrBaseCorner(getCellIndex(cellKey), baseCorner)
    }

    fun setShapePathAttrFillRule(cellKey: FlashScreenCellKey, value: FlashScreenPathFillRule?): Boolean {
        return setShapePathAttrFillRule(getCellIndex(cellKey), value)
    }

    fun setShapeAttrCellType(cellKey: FlashScreenCellKey, value: FlashScreenCellType): Boolean {
        return setShapeAttrCellType(getCellIndex(cellKey), value)
    }

    fun setShapePathAttrViewBox(
        cellKey: FlashScreenCellKey,
        valueType: FlashScreenViewBox.ValueType,
        coordinate: Float?
    ): Boolean {
        return setShapePathAttrViewBox(getCellIndex(cellKey), valueType, coordinate)
    }

    fun setShapeAttrArcStartAngle(cellKey: FlashScreenCellKey, startAngle: Float?): Boolean {
        return setShapeAttrArcStartAngle(getCellIndex(cellKey), startAngle)
    }

    fun setShapeAttrArcSweepAngle(cellKey: FlashScreenCellKey, sweepAngle: Float?): Boolean {
        return setShapeAttrArcSweepAngle(getCellIndex(cellKey), sweepAngle)
    }

    fun setShapeAttrArcUseCenter(cellKey: FlashScreenCellKey, value: Boolean): Boolean {
        return setShapeAttrArcUseCenter(getCellIndex(cellKey), value)
    }

    fun setShapeAttrFlashScreen(cellKey: FlashScreenCellKey, flashScreen: FlashScreen): Boolean {
        return setShapeAttrFlashScreen(getCellIndex(cellKey), flashScreen)
    }

    fun setShapeAttrRegularPolygonSides(cellKey: FlashScreenCellKey, sides: Int): Boolean {
        return setShapeAttrRegularPolygonSides(getCellIndex(cellKey), sides)
    }

    fun setShapeAttrArcIsMakeSquareRect(cellKey: FlashScreenCellKey, value: Boolean): Boolean {
        return setShapeAttrArcIsMakeSquareRect(getCellIndex(cellKey), value)
    }

    fun setShapeAttrStarPoints(cellKey: FlashScreenCellKey, points: Int): Boolean {
        return setShapeAttrStarPoints(getCellIndex(cellKey), points)
    }

    fun setShapeAttrStarInnerRadiusPercent(cellKey: FlashScreenCellKey, value: Float?): Boolean {
        return setShapeAttrStarInnerRadiusPercent(getCellIndex(cellKey), value)
    }

    fun setShapeRepeatClones(cellKey: FlashScreenCellKey, repeatIndex: Int, clones: Int?): Boolean {
        return setShapeRepeatClones(getCellIndex(cellKey), repeatIndex, clones)
    }

    fun setShapeRepeats(cellKey: FlashScreenCellKey, repeats: List<FlashScreenShapeRepeat>?): Boolean {
        return setShapeRepeats(getCellIndex(cellKey), repeats)
    }

    fun setShapeRepeatFlipType(
        cellKey: FlashScreenCellKey,
        repeatIndex: Int,
        flipType: ShapeFlipType?
    ): Boolean {
        return setShapeRepeatFlipType(getCellIndex(cellKey), repeatIndex, flipType)
    }

    fun setShapeRepeatDistance(
        cellKey: FlashScreenCellKey,
        axisType: AxisType,
        repeatIndex: Int,
        distance: Float?
    ): Boolean {
        return setShapeRepeatDistance(getCellIndex(cellKey), axisType, repeatIndex, distance)
    }

    // A colour-replacement record for one cell. undoReplaceColor uses only flashScreen, asking
    // that nested screen to undo its own replacements.
    class ReplaceColorTarget(
        val cellIndex: Int,
        val color: Int,
        val flashScreen: FlashScreen? = null
    )

    // Swaps the values of the cells when exactly two distinct values are found among them
    fun <T> swapCellValues(
        targetCellKeys: Set<FlashScreenCellKey>,
        hasValue: (FlashScreenCellKey) -> Boolean,
        getValue: (FlashScreenCellKey) -> T,
        setValue: (FlashScreenCellKey, T) -> Unit
    ) {
        /**
         * swapInfo stays null unless the scan finds exactly two distinct values, and a null
         * swapInfo leaves every cell untouched.
         */
        var swapInfo: SwapInfo<T>? = null

        if(targetCellKeys.isNotEmpty()) {
            targetCellKeys.run {
                val swapValues = hashSetOf<T>()
                val swapItems = mutableListOf<SwapItem<T>>()
                // Cells for which hasValue is false are skipped entirely and are never written.
                for(cellKey in this) {
                    // Only cells that have a value take part in the swap
                    if(hasValue(cellKey)) {
                        val cellValue = getValue(cellKey)
                        swapValues.add(cellValue)
                        swapItems.add(SwapItem(cellKey, cellValue))
                        // The scan stops as soon as a third distinct value appears. The set then
                        // has three entries, the check below fails and nothing is swapped.
                        if(swapValues.size > 2)
                            break
                    }
                }
                // Example: A=red, B=blue, C=red gives values {red, blue} and three items, so A and
                // C become blue and B becomes red. If every cell holds red, only one value is
                // found and no swap happens.
                if(swapValues.size == 2)
                    swapInfo = SwapInfo(swapItems, swapValues)
            }
        }

        swapInfo?.run {
            // HashSet order is arbitrary, but the mapping below is symmetric, so either order
            // gives the same outcome.
            values.toList().run {
                if(size == 2 && swapItems.size >= 2) {
                    for(swapItem in swapItems) {
                        // An item equal to the first value receives the second, and any other item
                        // receives the first. Equality is T's equals, and the setter is called
                        // once per collected item.
                        setValue(swapItem.cellKey, this[if(swapItem.value == this[0]) 1 else 0])
                    }
                }
            }
        }
    }

    // Returns true if a colour snapshot is held or any nested flash screen reported an undo. Each
    // target's undoReplaceColor runs before the OR, so every target is undone even after
    // actionDone is already true.
    override fun undoReplaceColor(): Boolean {
        var actionDone = colorsSnapshot != null
        replaceColorTargets.forEach {
            val targetUndone = it.flashScreen?.undoReplaceColor() ?: false
            actionDone = actionDone || targetUndone
        }

        return actionDone
    }

    // Passes every cell key in attr to unmergeCells, so the canUnmergeCell filtering and anchor
    // deduplication apply.
    fun unmergeAllCells() {
        unmergeCells(attr.cellKeys)
    }

    // A cell with no merge anchor is not part of a merged group and yields false. Otherwise the
    // whole group is unmerged through its anchor, even when the given key is not the anchor.
    fun unmergeCell(cellKey: FlashScreenCellKey): Boolean {
        val anchorCellKey = getMergedCellAnchor(cellKey)
        if (anchorCellKey != null) {
            return unmergeCellsByAnchor(anchorCellKey)
        }
        return false
    }

    // Each selected key is reduced to its group's anchor, or to itself when there is none.
    // distinct then ensures each group is unmerged once. For example, selecting two cells of a
    // group anchored at (0,0) produces a single unmergeCellsByAnchor((0,0)) call. Per-group
    // results are discarded.
    fun unmergeCells(cellKeys: Set<FlashScreenCellKey>) {
        cellKeys.filter { canUnmergeCell(it) }
            .map { getMergedCellAnchor(it) ?: it }
            .distinct().forEach {
                unmergeCellsByAnchor(it)
            }
    }

    // Subclasses extend this open method. Because the rotation-repeat setters never remove the
    // repeat object, this is where a repeat reporting isEmpty is replaced by null.
    open fun validateData() {
        // Drop an empty rotation repeat
        if (rotationRepeat?.isEmpty == true) rotationRepeat = null
    }

    // The private has* helpers keyed by cell key follow the same key-to-index delegation as the
    // public accessors.
    private fun hasSize(cellKey: FlashScreenCellKey): Boolean
        = hasSize(getCellIndex(cellKey))

    fun getSpan(cellIndex: Int): FlashScreenCellSpan?
        = getCellInfo(cellIndex).span

    private fun hasPaddingPercent(cellKey: FlashScreenCellKey): Boolean
        = hasPaddingPercent(getCellIndex(cellKey))

    private fun hasPaddingUnit(cellKey: FlashScreenCellKey): Boolean
        = hasPaddingUnit(getCellIndex(cellKey))

    private fun hasRotation(cellKey: FlashScreenCellKey): Boolean
        = hasRotation(getCellIndex(cellKey))

    fun getEffectiveCornerRadiusPercent(cellKey: FlashScreenCellKey): Float
        = getEffectiveCornerRadiusPercent(getCellIndex(cellKey))

    fun getEffectiveShape(cellKey: FlashScreenCellKey): FlashScreenCellShape
        = getEffectiveShape(getCellIndex(cellKey))

    fun getShapeRepeat(cellKey: FlashScreenCellKey, repeatIndex: Int): FlashScreenShapeRepeat?
        = getShapeRepeat(getCellIndex(cellKey), repeatIndex)

    fun getShapeRepeatIndex(cellKey: FlashScreenCellKey, repeatIndex: Int): Int?
        = getShapeRepeatIndex(getCellIndex(cellKey), repeatIndex)

    fun getShapeRepeats(cellKey: FlashScreenCellKey): List<FlashScreenShapeRepeat>? {
        return getShapeRepeats(getCellIndex(cellKey))
    }

    fun getEffectiveShapeInfo(cellKey: FlashScreenCellKey): FlashScreenCellShapeInfo
        = getEffectiveShapeInfo(getCellIndex(cellKey))

    private fun hasScale(cellKey: FlashScreenCellKey): Boolean
        = hasScale(getCellIndex(cellKey))

    // An unset margin counts as 0f. Padding percents, padding units and rotations below default to
    // 0f the same way.
    private fun getEffectiveMarginPercent(cellIndex: Int, axisType: AxisType): Float {
        return getMarginPercent(cellIndex, axisType) ?: 0f
    }

    private fun getEffectivePaddingPercent(cellIndex: Int, paddingType: FlashScreenCellInfo.PaddingType): Float {
        return getPaddingPercent(cellIndex, paddingType) ?: 0f
    }

    private fun getEffectivePaddingUnit(cellIndex: Int, paddingType: FlashScreenCellInfo.PaddingType): Float {
        return getPaddingUnit(cellIndex, paddingType) ?: 0f
    }

    // Unlike the other effective helpers, an unset scale defaults to 1f, not 0f.
    private fun getEffectiveScalePercent(cellIndex: Int, axisType: AxisType): Float {
        return getScalePercent(cellIndex, axisType) ?: 1f
    }

    fun getExistingCellInfo(cellKey: FlashScreenCellKey): FlashScreenCellInfo
        = getExistingCellInfo(getCellIndex(cellKey))

    fun getEffectivePositionPercents(cellKey: FlashScreenCellKey): FlashScreenCellPositionPercents
        = getEffectivePositionPercents(getCellIndex(cellKey))

    fun getEffectiveSizePercents(cellKey: FlashScreenCellKey): FlashScreenCellSizePercents
        = getEffectiveSizePercents(getCellIndex(cellKey))

    // The rotation type comes first here, matching getRotation's parameter order rather than the
    // cellIndex-first order of the other helpers.
    fun getEffectiveRotation(rotationType: FlashScreenCellRotations.RotationType, cellIndex: Int): Float {
        return getRotation(rotationType, cellIndex) ?: 0f
    }

    fun getEffectiveMarginPercents(cellKey: FlashScreenCellKey): FlashScreenCellMarginPercents
        = getEffectiveMarginPercents(getCellIndex(cellKey))

    fun getEffectiveRotations(cellKey: FlashScreenCellKey): FlashScreenCellRotations
        = getEffectiveRotations(getCellIndex(cellKey))

    fun getEffectiveScalePercents(cellKey: FlashScreenCellKey): FlashScreenCellScalePercents
        = getEffectiveScalePercents(getCellIndex(cellKey))

    fun getEffectiveSpan(cellKey: FlashScreenCellKey): FlashScreenCellSpan
        = getEffectiveSpan(getCellIndex(cellKey))

    fun getCellInfo(cellKey: FlashScreenCellKey): FlashScreenCellInfo
        = getCellInfo(getCellIndex(cellKey))

    fun getEffectivePaddingPercents(cellKey: FlashScreenCellKey): FlashScreenCellPaddingPercents
        = getEffectivePaddingPercents(getCellIndex(cellKey))

    fun getEffectivePaddingUnits(cellKey: FlashScreenCellKey): FlashScreenCellPaddingPercents
        = getEffectivePaddingUnits(getCellIndex(cellKey))

    // Works in the opposite direction to the wrappers above: it converts the index to a key and
    // calls the key overload.
    fun getMergedCellsEndCell(cellIndex: Int): FlashScreenCellKey? {
        return getMergedCellsEndCell(getCellKey(cellIndex))
    }

    // The subclass contract starts here. addShapeRepeat returns an Int?, which callers must check
    // for null.
    abstract fun addShapeRepeat(cellIndex: Int, top: Int?, shapeRepeat: FlashScreenShapeRepeat?): Int?
    abstract fun allowPasteClipboardLayer(clipboardLayer: ClipboardFlashLayer): Boolean

    // Queries that tell the UI whether the matching clear or unmerge action applies to a cell.
    // canUnmergeCell also gates unmergeCells above.
    abstract fun canClearCell(cellKey: FlashScreenCellKey): Boolean
    abstract fun canClearFillColor(cellKey: FlashScreenCellKey): Boolean
    abstract fun canClearMargins(cellKey: FlashScreenCellKey): Boolean
    abstract fun canClearPaddingPercents(cellKey: FlashScreenCellKey): Boolean
    abstract fun canClearPaddingUnits(cellKey: FlashScreenCellKey): Boolean
    abstract fun canClearPosition(cellKey: FlashScreenCellKey): Boolean
    abstract fun canClearRotation(cellKey: FlashScreenCellKey): Boolean
    abstract fun canClearRoundedCorners(cellKey: FlashScreenCellKey): Boolean
    abstract fun canClearScale(cellKey: FlashScreenCellKey): Boolean
    abstract fun canClearShapeInfo(cellKey: FlashScreenCellKey): Boolean
    abstract fun canClearSize(cellKey: FlashScreenCellKey): Boolean
    abstract fun canSwapCells(swapCells: ih1): Boolean
    abstract fun canUnmergeCell(cellKey: FlashScreenCellKey): Boolean

    // Mutating counterparts of the can* queries. Some return a Boolean change flag and the rest
    // return nothing.
    abstract fun clear()
    abstract fun clearCell(cellKey: FlashScreenCellKey): Boolean
    abstract fun clearCornerRadius(cellKey: FlashScreenCellKey)
    abstract fun clearFillColor(cellKey: FlashScreenCellKey)
    abstract fun clearLayerAttrSize()
    abstract fun clearLayerRotation(): Boolean
    abstract fun clearMargins(cellKey: FlashScreenCellKey)
    abstract fun clearPaddingPercents(cellKey: FlashScreenCellKey)
    abstract fun clearPaddingUnits(cellKey: FlashScreenCellKey)
    abstract fun clearPosition(cellKey: FlashScreenCellKey)
    abstract fun clearRotation(cellKey: FlashScreenCellKey)
    abstract fun clearScale(cellKey: FlashScreenCellKey)
    abstract fun clearShapeInfo(cellKey: FlashScreenCellKey)
    abstract fun clearShapeRepeat(cellIndex: Int, index: Int): Boolean
    abstract fun clearShapeRepeats(cellIndex: Int): Boolean
    abstract fun clearSize(cellKey: FlashScreenCellKey)

    // copy returns a FlashLayer, so a caller gets a layer of the same sealed hierarchy without
    // knowing the subclass.
    abstract fun copy(): FlashLayer
    abstract fun deleteShapeRepeat(cellIndex: Int, index: Int): Boolean

    // Layer geometry and per-cell lookups come from the subclass. Nullable getters return null for
    // unset attributes, which the getEffective* helpers above convert into their defaults.
    abstract val attr: FlashLayerAttr
    abstract val cellInfos: Map<Int, FlashScreenCellInfo>
    abstract val columns: Int
    abstract val contentRotateType: ContentRotateType
    abstract fun getCornerRadiusPercent(cellIndex: Int): Float?
    abstract fun getDistinctColors(cellIndex: Int): List<Int>
    abstract val drawIndices: Set<Int>
    abstract fun getEffectiveShapeAttr(cellIndex: Int): FlashScreenCellShapeAttr
    abstract fun getFillColor(cellIndex: Int): Int
    abstract val flashLayerType: FlashLayerType
    // Subclasses supply getHidden and getLayerRotation, while the hidden and layerRotation
    // constructor fields are separate public fields of this class.
    abstract fun getHidden(): Boolean?
    abstract fun getLayerRotation(): Float?
    abstract fun getMarginPercent(cellIndex: Int, axisType: AxisType): Float?
    abstract fun getMergedCellAnchor(cellIndex: Int): FlashScreenCellKey?
    abstract val mergedCellCache: Map<Int, FlashScreenCellKey>
    abstract fun getPaddingPercent(cellIndex: Int, paddingType: FlashScreenCellInfo.PaddingType): Float?
    abstract fun getPaddingPercents(cellIndex: Int): FlashScreenCellPaddingPercents?
    abstract fun getPaddingUnit(cellIndex: Int, paddingType: FlashScreenCellInfo.PaddingType): Float?
    abstract fun getPaddingUnits(cellIndex: Int): FlashScreenCellPaddingPercents?
    abstract fun getPositionPercent(cellIndex: Int, axisType: AxisType): Float?
    abstract val replaceColorTargets: List<ReplaceColorTarget>
    abstract fun getRotation(rotationType: FlashScreenCellRotations.RotationType, cellIndex: Int): Float?
    abstract val rotationRepeatAngle: Float?
    abstract val rotationRepeatCount: Int?
    abstract fun getRotations(cellIndex: Int): FlashScreenCellRotations?
    abstract val rows: Int
    // Scale is read per axis or as a whole set, and getEffectiveScalePercent above replaces a
    // missing axis value with 1f.
    abstract fun getScalePercent(cellIndex: Int, axisType: AxisType): Float?
    abstract fun getScalePercents(cellIndex: Int): FlashScreenCellScalePercents?
    abstract fun getShape(cellIndex: Int): FlashScreenCellShape?
}
