package com.nordavik.flashlight.colorview

import com.nordavik.flashlight.service.model.AspectRatio
import com.nordavik.flashlight.service.model.AxisType
import com.nordavik.flashlight.service.model.CellTransform
import com.nordavik.flashlight.service.model.FlashLayer
import com.nordavik.flashlight.service.model.FlashScreen
import com.nordavik.flashlight.service.model.FlashScreenCellKey
import com.nordavik.flashlight.service.model.FlashScreenViewBoxFit
import com.nordavik.flashlight.service.model.ShapeFlipType
import unnamed.AxisCellInfoProperty
import unnamed.AxisPercentUpdater
import unnamed.AxisPropertyAccessor
import unnamed.CollectionUtils
import unnamed.ColorEditViewAction
import unnamed.ColorEditViewAction2
import unnamed.ColorEditViewFunction
import unnamed.ColorEditViewValueAction
import unnamed.EditTextUtils

// Selection handling: selecting cells by rotation, corner radius, scale canvas or scale percents,
// clearing selected cell properties, applying repeat and shape settings, and the
// checks that say which edit actions can run on the current selection.
class ColorEditView : ColorView {
    var allowSelect = true
    var allowMultiSelect = true

    fun selectCellsWithScaleCanvas() {
        // Only Extension layers hold per-cell overrides. Other layers, and an empty override map,
        // leave the selection untouched.
        val map = (layer as? FlashLayer.Extension)?.cellInfoOverrides ?: return
        if (allowSelect && allowMultiSelect && map.isNotEmpty()) {
            val old = curCell
            // The old selection is dropped before matching. A layer with overrides that has no
            // scaleCanvas ends with an empty selection, and the cursor is then restored through
            // setInitialCurCell(old).
            selection.clear()
            var firstMatch: FlashScreenCellKey? = null
            // firstMatch follows the map's iteration order, so the cursor lands on the first
            // matching entry in that order, not on the lowest row or column.
            for ((keyInt, override) in map) {
                if (override.scaleCanvas != null) {
                    val key = layer.getCellKey(keyInt)
                    if (firstMatch == null) firstMatch = key
                    selection.add(key)
                }
            }
            if (!hasSelection) setInitialCurCell(old)
            else {
                if (firstMatch != null) setCurCell(firstMatch)
                setMultiSelectState(null, true)
            }
            commitModelChanges()
            invalidate()
        }
    }

    /**
     * Same clear, match and restore sequence as selectCellsWithScaleCanvas, keyed on
     * scalePercents.
     */
    fun selectCellsWithScalePercents() {
        val map = (layer as? FlashLayer.Extension)?.cellInfoOverrides ?: return
        if (allowSelect && allowMultiSelect && map.isNotEmpty()) {
            val old = curCell
            selection.clear()
            var firstMatch: FlashScreenCellKey? = null
            for ((keyInt, override) in map) {
                if (override.scalePercents != null) {
                    val key = layer.getCellKey(keyInt)
                    if (firstMatch == null) firstMatch = key
                    selection.add(key)
                }
            }
            if (!hasSelection) setInitialCurCell(old)
            else {
                if (firstMatch != null) setCurCell(firstMatch)
                setMultiSelectState(null, true)
            }
            commitModelChanges()
            invalidate()
        }
    }

    fun selectCellsByRotateType(value: CellTransform.RotateType) {
        val ext = layer as? FlashLayer.Extension
        val map = ext?.cellInfoOverrides
        // A non-Extension layer gives a null map, so the whole call is skipped and the selection
        // is kept.
        if (allowSelect && allowMultiSelect && map != null && map.isNotEmpty()) {
            val old = curCell
            val sel = selection
            sel.clear()
            var firstMatch: FlashScreenCellKey? = null
            map.entries.forEach {
                // A cell matches when its override holds any value for this rotate type.
                val value1 = it.value.get(value)
                if (value1 != null) {
                    val key = layer.getCellKey(it.key)
                    if (firstMatch == null) firstMatch = key
                    sel.add(key)
                }
            }
            if (!hasSelection) setInitialCurCell(old)
            else {
                firstMatch?.let { setCurCell(it) }
                setMultiSelectState(null, true)
            }
            commitModelChanges()
            invalidate()
        }
    }

    /**
     * Same clear, match and restore sequence as selectCellsWithScaleCanvas, keyed on cornerRadius.
     */
    fun selectCellsWithCornerRadius() {
        val map = (layer as? FlashLayer.Extension)?.cellInfoOverrides ?: return
        if (allowSelect && allowMultiSelect && map.isNotEmpty()) {
            val old = curCell
            selection.clear()
            var firstMatch: FlashScreenCellKey? = null
            for ((keyInt, override) in map) {
                if (override.cornerRadius != null) {
                    val key = layer.getCellKey(keyInt)
                    if (firstMatch == null) firstMatch = key
                    selection.add(key)
                }
            }
            if (!hasSelection) setInitialCurCell(old)
            else {
                if (firstMatch != null) setCurCell(firstMatch)
                setMultiSelectState(null, true)
            }
            commitModelChanges()
            invalidate()
        }
    }

    /**
     * Adds or removes every unmerged cell of row `value`, columns 0 until columns. For example,
     * with 4 columns and (2,1) merged, toggling row 2 touches (2,0), (2,2) and (2,3). The caller
     * is left to redraw or commit.
     */
    fun setRowIndicator(value: Int, toggle: Boolean) {
        for (i in 0 until columns) {
            val key = FlashScreenCellKey(value, i)
            if (isCellMerged(key)) continue
            val sel = selection
            if (toggle) sel.add(key)
            else sel.remove(key)
        }
    }

    override fun refresh() {
        // The cursor is reset after the parent refresh, so it is set against the refreshed state.
        super.refresh()
        setInitialCurCell(null)
    }

    val curCell: FlashScreenCellKey
        get() {
            // Read from the model's cell state on every access and never cached in the view, so it
            // follows model changes at once.
            return model.cellState().curCell
        }

    val canSwapScale: Boolean
        get() {
            return layer.canSwapScale(effectiveSelectionKeys)

        }

    val canSwapScaleCanvas: Boolean
        get() {
            return layer.canSwapScaleCanvas(effectiveSelectionKeys)
        }

    val canSwapSizes: Boolean
        get() {
            return layer.canSwapSizes(effectiveSelectionKeys)
        }

    val canSwapPaddingPercents: Boolean
        get() {
            return layer.canSwapPaddingPercents(effectiveSelectionKeys)
        }

    fun clearSelectionSize() {
        // Each key is cleared on its own, and the edit-text hook runs once after the loop rather
        // than once per cell.
        val keys = effectiveSelectionKeys
        for (key in keys) layer.clearSize(key)
        EditTextUtils.onCellsCleared(this)
    }

    fun setSelectionSizePercent(axis: AxisType, value: Float?) {
        var result = false
        // The unchecked cast below assumes an Extension screen always carries an Extension layer;
        // any other layer type would throw ClassCastException. Other screens go through
        // applyCellInfoChange.
        if (flashScreen is FlashScreen.Extension) {
            result =
                (layer as FlashLayer.Extension).run {
                    val list = effectiveSelection
                    var changed = false
                    for (selCell in list) {
                        if (setSizePercent(selCell, axis, value)) changed = true
                    }
                    // Redraws inside the loop's caller only when some cell changed. The invalidate
                    // after the branch still redraws every time, so a no-op edit also triggers a
                    // redraw.
                    if (changed) invalidate()
                    changed
                }
        } else {
            result = applyCellInfoChange(value, AxisPercentUpdater(axis, 1))
        }
        if (result) {
            model.notifyChanged()
        }
        invalidate()
    }

    val canMergeCells: Boolean
        get() {
            val selection = selectionForMergeCells
            // A null or empty merge selection both mean no merge.
            return !selection.isNullOrEmpty()
        }

    val canUnmergeCells: Boolean
        get() {
            // Unmerging applies only to Material screens, and even there needs at least one
            // selected cell that passes the check.
            return flashScreen is FlashScreen.Material && anySelectedMatches(ColorEditViewFunction(this, 19))
        }

    val canSwapPositions: Boolean
        get() = layer.canSwapPositions(effectiveSelectionKeys)

    val canSwapPathAttrPathData: Boolean
        get() = layer.canSwapPathAttrPathData(effectiveSelectionKeys)

    val canSwapShapeInfos: Boolean
        get() = layer.canSwapShapeInfos(effectiveSelectionKeys)

    val canSwapRotationRepeats: Boolean
        get() = layer.canSwapRotationRepeats(effectiveSelectionKeys)

    fun clearSelectionStrokeProperties() {
        val keys = effectiveSelectionKeys
        for (key in keys) layer.clearStrokeProperties(key)
        EditTextUtils.onCellsCleared(this)
    }

    fun clearSelectionStrokeWidth() {
        val keys = effectiveSelectionKeys
        for (key in keys) layer.clearStrokeWidth(key)
        EditTextUtils.onCellsCleared(this)
    }

    val columns: Int
        get() = attr.columns

    fun clearSelectionStrokeColor() {
        val keys = effectiveSelectionKeys
        for (key in keys) layer.clearStrokeColor(key)
        EditTextUtils.onCellsCleared(this)
    }

    val canSwapStrokeWidths: Boolean
        get() = layer.canSwapStrokeWidths(effectiveSelectionKeys)

    /**
     * The apply checks use hasDifferentValueInSelection, so they are true only when the selected
     * cells do not already share the value.
     */
    val canApplyShapeRepeats: Boolean
        get() = hasDifferentValueInSelection(null, ColorEditViewAction(this, 14))

    fun clearSelectionTranslate() {
        val keys = effectiveSelectionKeys
        for (key in keys) layer.clearTranslate(key)
        EditTextUtils.onCellsCleared(this)
    }

    /**
     * The swap and cut checks are all delegated to the layer with the effective selection keys.
     * Here the keys are first copied into a list.
     */
    val canCut: Boolean
        get() = layer.canCut(CollectionUtils.toList(effectiveSelectionKeys))

    val canSwapMargins: Boolean
        get() = layer.canSwapMargins(effectiveSelectionKeys)

    /**
     * The clear checks are true when at least one selected cell passes the given test.
     */
    val canClearPaddingUnits: Boolean
        get() = anySelectedMatches(ColorEditViewAction2(this, 14))

    val canSwapStrokeProperties: Boolean
        get() = layer.canSwapStrokeProperties(effectiveSelectionKeys)

    val canSwapTranslates: Boolean
        get() = layer.canSwapTranslates(effectiveSelectionKeys)

    val canApplyRotationRepeats: Boolean
        get() = hasDifferentValueInSelection(null, ColorEditViewAction2(this, 10))

    val canClearPaddingPercents: Boolean
        get() = anySelectedMatches(ColorEditViewFunction(this, 4))

    val canApplyPathDashEffect: Boolean
        get() = hasDifferentValueInSelection(ColorEditViewAction(this, 7), ColorEditViewAction(this, 8))

    val canClearScaleCanvas: Boolean
        get() = anySelectedMatches(ColorEditViewFunction(this, 22))

    val canSwapPaddingUnits: Boolean
        get() = layer.canSwapPaddingUnits(effectiveSelectionKeys)

    val canClearMargins: Boolean
        get() = anySelectedMatches(ColorEditViewAction2(this, 11))

    /**
     * Copy and paste depend only on clipboardEnabled, not on whether anything is selected.
     */
    val canCopy: Boolean
        get() = clipboardEnabled

    val canApplyStrokeColor: Boolean
        get() = hasDifferentValueInSelection(null, ColorEditViewFunction(this, 11))

    val clipboardEnabled: Boolean

    val canApplyStrokeWidth: Boolean
        get() = hasDifferentValueInSelection(null, ColorEditViewAction2(this, 5))

    val canClearShapeInfo: Boolean
        get() = anySelectedMatches(ColorEditViewAction2(this, 12))

    override val aspectRatio: AspectRatio?
        get() {
            return super.aspectRatio
        }

    fun setCurCellRotationRepeatRotateType(repeat: Int?, type: CellTransform.RotateType?): Boolean {
        // Works on curCellIndex, not on the selection. Listeners hear of it only when the layer
        // reports a change.
        val changed = layer.setRotationRepeatRotateType(curCellIndex, repeat, type)
        if (changed) {
            model.notifyChanged()
        }
        return changed
    }

    fun setSelectionScaleCanvas(axis: AxisType, value: Float?) {
        var result = false
        // Same split as setSelectionSizePercent: Extension screens edit each selected cell on the
        // layer, other screens go through applyCellInfoChange. The final invalidate runs whether
        // or not anything changed.
        if (flashScreen is FlashScreen.Extension) {
            result =
                (layer as FlashLayer.Extension).run {
                    val list = effectiveSelection
                    var changed = false
                    for (selCell in list) {
                        if (setScaleCanvas(selCell, axis, value)) changed = true
                    }
                    if (changed) invalidate()
                    changed
                }
        } else {
            result = applyCellInfoChange(value, AxisPropertyAccessor(axis, 0))
        }
        if (result) {
            model.notifyChanged()
        }
        invalidate()
    }

    fun setShapePathAttrViewBoxFit(fit: FlashScreenViewBoxFit): Boolean {
        val changed = layer.setShapePathAttrViewBoxFit(curCell, fit)
        // applyToCurCell runs even when the layer reports no change. Only the edit-text
        // notification depends on `changed`.
        applyToCurCell(ColorEditViewAction(this, 3), true, ColorEditViewAction(this, 4), ColorEditViewValueAction(this, fit, 0))
        if (changed) {
            EditTextUtils.onCellChanged(this)
        }
        return changed
    }

    fun clearSelectionSkew() {
        val keys = effectiveSelectionKeys
        for (key in keys) layer.clearSkew(key)
        EditTextUtils.onCellsCleared(this)
    }

    fun setSelectionScalePercent(axis: AxisType, value: Float?) {
        var result = false
        // Same split as setSelectionSizePercent. Only a reported change reaches
        // model.notifyChanged.
        if (flashScreen is FlashScreen.Extension) {
            result =
                (layer as FlashLayer.Extension).run {
                    val list = effectiveSelection
                    var changed = false
                    for (selCell in list) {
                        if (setScalePercent(selCell, axis, value)) changed = true
                    }
                    if (changed) invalidate()
                    changed
                }
        } else {
            result = applyCellInfoChange(value, AxisCellInfoProperty(axis, 1))
        }
        if (result) {
            model.notifyChanged()
        }
        invalidate()
    }

    fun clearSelectionShapeStarBaseAttr() {
        val keys = effectiveSelectionKeys
        for (key in keys) layer.clearShapeStarBaseAttr(key)
        EditTextUtils.onCellsCleared(this)
    }

    fun clearSelectionShapeStarStarAttr() {
        val keys = effectiveSelectionKeys
        for (key in keys) layer.clearShapeStarStarAttr(key)
        EditTextUtils.onCellsCleared(this)
    }

    /**
     * Edits only the current cell's repeat at `index` and redraws only on change. Model listeners
     * are not notified here.
     */
    fun setShapeRepeatClones(index: Int, clones: Int?): Boolean {
        val changed = layer.setShapeRepeatClones(curCell, index, clones)
        if (changed) {
            invalidate()
        }
        return changed
    }

    fun setShapeRepeatDistance(axis: AxisType?, index: Int, value: Float?): Boolean {
        val changed = layer.setShapeRepeatDistance(curCell, axis, index, value)
        if (changed) {
            invalidate()
        }
        return changed
    }

    fun setShapeRepeatFlipType(index: Int, type: ShapeFlipType?): Boolean {
        val changed = layer.setShapeRepeatFlipType(curCell, index, type)
        if (changed) {
            invalidate()
        }
        return changed
    }

    val allowSelectionCornerRadius: Boolean
        get() = anySelectedMatches(ColorEditViewFunction(this, 3))

    val canApplyFillColor: Boolean
        get() = hasDifferentValueInSelection(null, ColorEditViewAction2(this, 8))

    val canApplyShapeInfo: Boolean
        get() = hasDifferentValueInSelection(null, ColorEditViewAction2(this, 22))

    val canApplyStrokeProperties: Boolean
        get() = hasDifferentValueInSelection(null, ColorEditViewAction2(this, 29))

    val canClearCells: Boolean
        get() = anySelectedMatches(ColorEditViewFunction(this, 25))

    val canClearFillColor: Boolean
        get() = anySelectedMatches(ColorEditViewAction2(this, 0))

    val canClearPathDashEffect: Boolean
        get() = anySelectedMatches(ColorEditViewAction2(this, 18))

    val canClearPosition: Boolean
        get() = anySelectedMatches(ColorEditViewAction(this, 13))

    val canClearRotationRepeats: Boolean
        get() = anySelectedMatches(ColorEditViewAction2(this, 19))

    val canClearRoundedCorners: Boolean
        get() = anySelectedMatches(ColorEditViewFunction(this, 1))

    val canClearScale: Boolean
        get() = anySelectedMatches(ColorEditViewFunction(this, 8))

    val canClearShapeAlignmentAttr: Boolean
        get() = anySelectedMatches(ColorEditViewAction(this, 6))

    val canClearShapeArcAnglesAttr: Boolean
        get() = anySelectedMatches(ColorEditViewAction2(this, 1))

    val canClearShapeArcBaseAttr: Boolean
        get() = anySelectedMatches(ColorEditViewAction2(this, 27))

    val canClearShapeBaseCornerAttr: Boolean
        get() = anySelectedMatches(ColorEditViewFunction(this, 24))

    val canClearShapeBaseEdgeAttr: Boolean
        get() = anySelectedMatches(ColorEditViewAction2(this, 25))

    val canClearShapeFlashScreenHostAttr: Boolean
        get() = anySelectedMatches(ColorEditViewAction2(this, 9))

    val canClearShapePathAttrPathData: Boolean
        get() = anySelectedMatches(ColorEditViewAction(this, 5))

    val canClearShapePathMainAttr: Boolean
        get() = anySelectedMatches(ColorEditViewAction2(this, 3))

    val canClearShapePathViewBox: Boolean
        get() = anySelectedMatches(ColorEditViewFunction(this, 26))

    val canClearShapeRegularPolygonAttr: Boolean
        get() = anySelectedMatches(ColorEditViewAction2(this, 4))

    val canClearShapeRepeats: Boolean
        get() = anySelectedMatches(ColorEditViewAction2(this, 2))

    val canClearShapeStarBaseAttr: Boolean
        get() = anySelectedMatches(ColorEditViewAction(this, 23))

    val canClearShapeStarStarAttr: Boolean
        get() = anySelectedMatches(ColorEditViewFunction(this, 27))

    val canClearSize: Boolean
        get() = anySelectedMatches(ColorEditViewFunction(this, 23))

    val canClearSkew: Boolean
        get() = anySelectedMatches(ColorEditViewAction(this, 1))

    val canClearStrokeColor: Boolean
        get() = anySelectedMatches(ColorEditViewAction(this, 22))

    val canClearStrokeProperties: Boolean
        get() = anySelectedMatches(ColorEditViewAction2(this, 28))

    val canClearStrokeWidth: Boolean
        get() = anySelectedMatches(ColorEditViewAction2(this, 26))

    val canClearTranslate: Boolean
        get() = anySelectedMatches(ColorEditViewAction(this, 24))

    val canPaste: Boolean
        get() = clipboardEnabled

    val canSwapCells: Boolean
        get() {
            // Null swap indices mean the selection cannot form a swap, so the answer is false
            // without asking the layer.
            val indices = cellsSwapIndices
            if (indices != null) {
                return layer.canSwapCells(indices)
            }
            return false
        }

    val canSwapFillColors: Boolean
        get() = layer.canSwapFillColors(effectiveSelectionKeys)

    val canSwapPathDashEffects: Boolean
        get() = layer.canSwapPathDashEffect(effectiveSelectionKeys)

    val canSwapRoundedCorners: Boolean
        get() = layer.canSwapRoundedCorners(effectiveSelectionKeys)

    val canSwapShapeRepeats: Boolean
        get() = layer.canSwapShapeRepeats(effectiveSelectionKeys)

    val canSwapSkews: Boolean
        get() = layer.canSwapSkews(effectiveSelectionKeys)

    val canSwapStrokeColors: Boolean
        get() = layer.canSwapStrokeColors(effectiveSelectionKeys)

    val cellForDetail: FlashScreenCellKey
        get() = curCell
}
