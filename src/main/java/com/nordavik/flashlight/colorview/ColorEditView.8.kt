package com.nordavik.flashlight.colorview

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import com.nordavik.flashlight.service.model.AxisType
import com.nordavik.flashlight.service.model.CellTransform
import com.nordavik.flashlight.service.model.FlashLayer
import com.nordavik.flashlight.service.model.FlashScreen
import com.nordavik.flashlight.service.model.FlashScreenCellBaseCorner
import com.nordavik.flashlight.service.model.FlashScreenCellBaseEdge
import com.nordavik.flashlight.service.model.FlashScreenCellBaseSide
import com.nordavik.flashlight.service.model.FlashScreenCellKey
import com.nordavik.flashlight.service.model.FlashScreenCellType
import unnamed.AppLog
import unnamed.CellPropertyAccessor
import unnamed.StrokeColorAccessor
import unnamed.StrokeWidthPercentAccessor
import unnamed.StrokeWidthUnitsAccessor
import unnamed.onCellValuesChanged
import unnamed.onShapeAttrChanged

// Handles the cell selection and applies shape, path, stroke and transform changes to the selected cells.
// Members used here, declared in other parts:
//   private val curLayerRects: DrawItem
//   private val effectiveSelection: List<Int>
//   private val hasSelection: Boolean
//   private val layer: FlashLayer
//   private val mergedCellCache: Map<Int, FlashScreenCellKey>
//   private val selectionForMergeCells: List<FlashScreenCellKey>?
//   fun clearSelection(view: ColorEditView)
//   private fun setCurCell(key: FlashScreenCellKey)
//   private fun setInitialCurCell(key: FlashScreenCellKey)
//   fun setMultiSelectState(key: FlashScreenCellKey?, z: Boolean)
//   val columns: Int
//   val curCell: FlashScreenCellKey
//   val effectiveSelectionKeys: Set<FlashScreenCellKey>
//   val flashScreen: FlashScreen
//   val model: AttrHolder
//   val rows: Int
//   val selectedCount: Int
//   val selection: MutableSet<FlashScreenCellKey>
//   fun setSkewForSelection(type: AxisType, f: Float?)
//   fun setTranslateForSelection(type: AxisType, f: Float?)
//   fun notifySelectionChanged()
//   fun updateSelectionCount()
//   fun commitModelChanges()
//   fun applyToCurCell(predicate, z: Boolean, getter, setter): Boolean
class ColorEditView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0) : ColorView(context, attrs, defStyleAttr, defStyleRes) {

    @JvmField
    var allowSelect = true

    @JvmField
    var allowMultiSelect = true

    fun setShapeAttrArcIsMakeSquareRect(value: Boolean) {
        // The returned flag reflects only curCell; the other selected cells are updated by
        // applyToCurCell, and one redraw notification follows if curCell needed it.
        val cellsToDraw = layer.setShapeAttrArcIsMakeSquareRect(curCell, value)
        applyToCurCell({ layer.hasShapeAttrs(it) }, false, { layer.getShapeAttrArcIsMakeSquareRect(it) }) { key, newValue -> layer.setShapeAttrArcIsMakeSquareRect(key, newValue as Boolean) }
        if (cellsToDraw) onShapeAttrChanged(this)
    }

    fun setShapeAttrArcStartAngle(value: Float?) {
        val cellsToDraw = layer.setShapeAttrArcStartAngle(curCell, value)
        applyToCurCell({ layer.hasShapeAttrs(it) }, false, { layer.getShapeAttrArcStartAngle(it) }) { key, newValue -> layer.setShapeAttrArcStartAngle(key, newValue as Float?) }
        if (cellsToDraw) onShapeAttrChanged(this)
    }

    fun setShapeAttrArcSweepAngle(value: Float?) {
        val cellsToDraw = layer.setShapeAttrArcSweepAngle(curCell, value)
        applyToCurCell({ layer.hasShapeAttrs(it) }, false, { layer.getShapeAttrArcSweepAngle(it) }) { key, newValue -> layer.setShapeAttrArcSweepAngle(key, newValue as Float?) }
        if (cellsToDraw) onShapeAttrChanged(this)
    }

    fun setShapeAttrArcUseCenter(value: Boolean) {
        val cellsToDraw = layer.setShapeAttrArcUseCenter(curCell, value)
        applyToCurCell({ layer.hasShapeAttrs(it) }, false, { layer.getShapeAttrArcUseCenter(it) }) { key, newValue -> layer.setShapeAttrArcUseCenter(key, newValue as Boolean) }
        if (cellsToDraw) onShapeAttrChanged(this)
    }

    fun setShapeAttrBaseCorner(value: FlashScreenCellBaseCorner) {
        val cellsToDraw = layer.setShapeAttrBaseCorner(curCell, value)
        applyToCurCell({ layer.hasShapeAttrs(it) }, false, { layer.getShapeAttrBaseCorner(it) }) { key, newValue -> layer.setShapeAttrBaseCorner(key, newValue as FlashScreenCellBaseCorner) }
        if (cellsToDraw) onShapeAttrChanged(this)
    }

    fun setShapeAttrBaseEdge(value: FlashScreenCellBaseEdge) {
        val cellsToDraw = layer.setShapeAttrBaseEdge(curCell, value)
        applyToCurCell({ layer.hasShapeAttrs(it) }, false, { layer.getShapeAttrBaseEdge(it) }) { key, newValue -> layer.setShapeAttrBaseEdge(key, newValue as FlashScreenCellBaseEdge) }
        if (cellsToDraw) onShapeAttrChanged(this)
    }

    fun setShapeAttrBaseSide(value: FlashScreenCellBaseSide) {
        val cellsToDraw = layer.setShapeAttrBaseSide(curCell, value)
        applyToCurCell({ layer.hasShapeAttrs(it) }, false, { layer.getShapeAttrBaseSide(it) }) { key, newValue -> layer.setShapeAttrBaseSide(key, newValue as FlashScreenCellBaseSide) }
        if (cellsToDraw) onShapeAttrChanged(this)
    }

    fun setShapeAttrCellType(value: FlashScreenCellType) {
        // A cell type change notifies the whole model rather than onShapeAttrChanged.
        val cellChanged = layer.setShapeAttrCellType(curCell, value)
        applyToCurCell({ layer.hasShapeAttrs(it) }, false, { layer.getShapeAttrCellType(it) }) { key, newValue -> layer.setShapeAttrCellType(key, newValue as FlashScreenCellType) }
        if (cellChanged) model.notifyChanged()
    }

    fun setShapeAttrFlashScreen(value: FlashScreen) {
        val cellsToDraw = layer.setShapeAttrFlashScreen(curCell, value)
        applyToCurCell({ layer.hasShapeAttrs(it) }, false, { layer.getShapeAttrFlashScreen(it) }) { key, newValue -> layer.setShapeAttrFlashScreen(key, newValue as FlashScreen) }
        if (cellsToDraw) model.notifyChanged()
    }

    fun setShapeAttrRegularPolygonSides(value: Int) {
        val cellsToDraw = layer.setShapeAttrRegularPolygonSides(curCell, value)
        applyToCurCell({ layer.hasShapeAttrs(it) }, false, { layer.getShapeAttrRegularPolygonSides(it) }) { key, newValue -> layer.setShapeAttrRegularPolygonSides(key, newValue as Int) }
        if (cellsToDraw) onShapeAttrChanged(this)
    }

    fun setShapeAttrStarInnerRadiusPercent(value: Float?) {
        val cellsToDraw = layer.setShapeAttrStarInnerRadiusPercent(curCell, value)
        applyToCurCell({ layer.hasShapeAttrs(it) }, false, { layer.getShapeAttrStarInnerRadiusPercent(it) }) { key, _ -> layer.setShapeAttrStarInnerRadiusPercent(key, value) }
        if (cellsToDraw) onShapeAttrChanged(this)
    }

    fun setShapeAttrStarPoints(value: Int) {
        val cellsToDraw = layer.setShapeAttrStarPoints(curCell, value)
        applyToCurCell({ layer.hasShapeAttrs(it) }, false, { layer.getShapeAttrStarPoints(it) }) { key, newValue -> layer.setShapeAttrStarPoints(key, newValue as Int) }
        if (cellsToDraw) onShapeAttrChanged(this)
    }

    fun setShapePathAttrPathData(pathData: String?) {
        val cellsToDraw = layer.setShapePathAttrPathData(curCell, pathData)
        applyToCurCell({ layer.hasShapeAttrs(it) }, true, { layer.getShapePathAttrPathData(it) }) { key, _ -> layer.setShapePathAttrPathData(key, pathData) }
        if (cellsToDraw) onShapeAttrChanged(this)
    }

    fun setSkew(value: Float) {
        // Applies the same skew to every axis.
        AxisType.entries.forEach { setSkewForSelection(it, value) }
    }

    fun setStrokeColor(color: Int) {
        // Extension screens write stroke values per cell index. This requires layer to be a
        // FlashLayer.Extension, or the cast throws. Other screens go through applyCellInfoChange,
        // which requires a FlashLayer.Material.
        val modelChanged = if (flashScreen is FlashScreen.Extension) {
            val extension = layer as FlashLayer.Extension
            var anyChanged = false
            effectiveSelection.forEach { cellIndex ->
                if (extension.setStrokeColor(cellIndex, color)) anyChanged = true
            }
            // Redraws once after the loop, and only if some cell changed.
            if (anyChanged) invalidate()
            anyChanged
        } else {
            applyCellInfoChange(color, StrokeColorAccessor())
        }
        if (modelChanged) model.notifyChanged()
    }

    fun setStrokeWidthPercent(value: Float?) {
        val modelChanged = if (flashScreen is FlashScreen.Extension) {
            val extension = layer as FlashLayer.Extension
            var anyChanged = false
            effectiveSelection.forEach { cellIndex ->
                if (extension.setStrokeWidthPercent(cellIndex, value)) anyChanged = true
            }
            if (anyChanged) invalidate()
            anyChanged
        } else {
            applyCellInfoChange(value, StrokeWidthPercentAccessor())
        }
        if (modelChanged) model.notifyChanged()
    }

    fun setStrokeWidthUnits(value: Float?) {
        val modelChanged = if (flashScreen is FlashScreen.Extension) {
            val extension = layer as FlashLayer.Extension
            var anyChanged = false
            effectiveSelection.forEach { cellIndex ->
                if (extension.setStrokeWidthUnits(cellIndex, value)) anyChanged = true
            }
            if (anyChanged) invalidate()
            anyChanged
        } else {
            applyCellInfoChange(value, StrokeWidthUnitsAccessor())
        }
        if (modelChanged) model.notifyChanged()
    }

    fun setTileRepeat(value: Boolean) {
        // Listeners are notified and the view redrawn only when the tile repeat value actually
        // changed.
        if (flashScreen.setTileRepeat(value)) {
            notifySelectionChanged()
            invalidate()
        }
    }

    fun setTranslate(value: Float) {
        // Applies the same translation to every axis.
        AxisType.entries.forEach { setTranslateForSelection(it, value) }
    }

    // Sets newValue on the selected cells other than the current one that pass getNewValueStatus.
    // Unless isStringValue is set, cells that already hold newValue are skipped.
    fun applyToOtherSelectedCells(
        newValue: Any?,
        getNewValueStatus: (FlashScreenCellKey) -> Boolean,
        isStringValue: Boolean,
        getPropertyWithGetValue: (FlashScreenCellKey) -> Any?,
        set: (FlashScreenCellKey, Any?) -> Boolean,
    ): Boolean {
        val curCell = this.curCell
        // Works on a copy, so removing curCell and the cells that fail getNewValueStatus leaves
        // the live selection untouched.
        val otherCells = HashSet(selection).apply {
            remove(curCell)
            removeIf { !getNewValueStatus.invoke(it) }
        }

        var valsModified = false

        // With no other qualifying cells, it returns false without notifying onCellValuesChanged.
        if (otherCells.isEmpty()) return false

        for (cell in otherCells) {
            // String values skip the equality check and are always passed to set; other values are
            // written only when the cell's current value differs.
            if (isStringValue || getPropertyWithGetValue.invoke(cell) != newValue) {
                // set is evaluated before the accumulated flag, so every qualifying cell is
                // written even after an earlier one changed; swapping the operands would
                // short-circuit and skip the remaining writes.
                if (set.invoke(cell, newValue) || valsModified)
                    valsModified = true
            }
        }
        if (valsModified) {
            onCellValuesChanged(this)
        }
        return valsModified
    }

    fun applyCellInfoChange(
        value: Any?, accessor: CellPropertyAccessor,
    ): Boolean {
        var changed = false
        effectiveSelection.forEach { cellIndex ->
            val cellInfo = (layer as FlashLayer.Material).getOrMakeCellInfo(cellIndex)
            if (!accessor.matches(cellInfo, value)) {
                accessor.apply(cellInfo, value)
                changed = true
            }
        }
        // Redraws once for the whole selection, not once per changed cell.
        if (changed) {
            invalidate()
        }
        return changed
    }

    // Every cell is selected except the cells covered by merged cells
    val allSelection: Boolean get() = selection.size == layer.size - mergedCellCache.size

    fun clearGridAttributes() {
        layer.clearLayerAttrSize()
        val type = FlashLayer.ChangeType.ClearGridAttr
        // Notifies using the model's current cell with the ClearGridAttr change type.
        model.notifyLayerChanged(model.curCell, type)
    }

    fun swapSelectedPaddingUnits() {
        layer.swapPaddingUnits(effectiveSelectionKeys)
        invalidate()
        model.notifyChanged()
    }

    fun mergeSelectedCells() {
        // Nothing happens when there is no mergeable selection or mergeCells returns no main key.
        selectionForMergeCells?.also { keys ->
            val mainKey = layer.mergeCells(keys)
            if (mainKey != null) {
                // With split enabled, only the keys merged into mainKey leave the selection;
                // otherwise the whole selection is dropped.
                if (layer.hasSplit) {
                    layer.getMergedCells(mainKey)?.forEach { mergedKey ->
                        selection.remove(mergedKey)
                    }
                } else {
                    selection.clear()
                }
                onCellsChanged()
                invalidate()
                model.onCellsMerged(mainKey)

                // Once the merge leaves nothing selected, multi-select is turned off for curCell
                // before the changes are committed.
                if (selectedCount == 0) {
                    setMultiSelectState(curCell, false)
                }
                commitModelChanges()
                updateSelectionCount()
                model.notifyChanged()

                // 开启拆分合并所有选中单元格 不需要清除选择
                if (!layer.hasSplit) {
                    clearSelection(this)
                }
            }
        }
    }

    fun swapSelectedPathData() {
        layer.swapPathAttrPathData(effectiveSelectionKeys)
        invalidate()
        model.notifyChanged()
    }

    fun swapSelectedDashEffects() {
        layer.swapPathDashEffects(effectiveSelectionKeys)
        invalidate()
        model.notifyChanged()
    }

    fun swapSelectedRoundedCorners() {
        layer.swapRoundedCorners(effectiveSelectionKeys)
        invalidate()
        model.notifyChanged()
    }

    fun anySelectedMatches(predicate: (FlashScreenCellKey) -> Boolean): Boolean {
        return effectiveSelectionKeys.any(predicate)
    }

    fun isRowSelected(row: Int): Boolean {
        // Merged blocks are checked through their anchor and skipped by their span. For example,
        // with 5 columns and an anchor at column 1 spanning 3, columns 0, 1 and 4 are checked.
        var column = 0
        while (column < columns) {
            val cell = FlashScreenCellKey(row, column)
            val mergedCell = layer.getMergedCellAnchor(cell)
            if (mergedCell != null) {
                // An anchor in another row means a merge from an earlier row covers this cell, so
                // the row counts as not selected.
                if (mergedCell.row != row) return false
                if (!isCellSelected(mergedCell)) return false

                val mergedSize = layer.getEffectiveSpan(mergedCell)
                // A span below 1 would stall the loop, so it is logged and the scan advances by
                // one column.
                if (mergedSize.columns >= 1) {
                    column += mergedSize.columns
                    continue
                }
                AppLog.warn("Check row is selected, anchor: $mergedCell span columns < 1")
            } else if (!isCellSelected(cell)) {
                return false
            }
            column++
        }
        return true
    }

    fun isColumnSelected(column: Int): Boolean {
        var row = 0
        while (row < rows) {
            val cell = FlashScreenCellKey(row, column)
            val mergedCell = layer.getMergedCellAnchor(cell)
            if (mergedCell != null) {
                // An anchor in another column means a merge from an earlier column covers this
                // cell, so the column counts as not selected.
                if (mergedCell.column != column) return false
                if (!isCellSelected(mergedCell)) return false

                val mergedSize = layer.getEffectiveSpan(mergedCell)
                // A span below 1 would stall the loop, so it is logged and the scan advances by
                // one row.
                if (mergedSize.rows >= 1) {
                    row += mergedSize.rows
                    continue
                }
                AppLog.warn("Check column is selected, anchor: $mergedCell span rows < 1")
            } else if (!isCellSelected(cell)) {
                return false
            }
            row++
        }
        return true
    }

    fun isCellSelected(cell: FlashScreenCellKey): Boolean {
        return selection.contains(cell)
    }

    fun isCellMerged(cell: FlashScreenCellKey): Boolean {
        return layer.isMergedCell(cell)
    }

    fun hasDifferentValueInSelection(predicate: ((FlashScreenCellKey) -> Boolean)?, valueFor: (FlashScreenCellKey) -> Any?): Boolean {
        // Compares against curCell's value. A null predicate compares every other selected cell. A
        // selection holding only curCell gives false.
        val curCell = this.curCell
        val others = HashSet(selection).apply { remove(curCell) }
        if (others.isEmpty()) return false

        val baseline = valueFor(curCell)
        for (cell in others) {
            if (predicate != null && !predicate(cell)) continue
            if (valueFor(cell) != baseline) return true
        }
        return false
    }

    fun swapSelectedPositions() {
        layer.swapPositions(effectiveSelectionKeys)
        invalidate()
        model.notifyChanged()
    }

    fun swapSelectedRotationRepeats() {
        layer.swapRotationRepeats(effectiveSelectionKeys)
        invalidate()
        model.notifyChanged()
    }

    /**
     * Tests the event's view-relative x and y against the current layer's content rect.
     */
    fun containsTouchPoint(event: MotionEvent): Boolean = curLayerRects.contentRect.contains(event.x, event.y)

    fun canSwapRotates(type: CellTransform.RotateType): Boolean = layer.canSwapRotates(type, effectiveSelectionKeys)

    fun swapSelectedRotates(type: CellTransform.RotateType) {
        layer.swapRotates(type, effectiveSelectionKeys)
        invalidate()
        model.notifyChanged()
    }

    fun selectCellsWithTranslateOverride() {
        val cellInfoOverrides = (layer as? FlashLayer.Extension)?.cellInfoOverrides
        // Returns before touching the selection unless the layer is an Extension with at least one
        // override and both selection flags are on.
        if (!allowSelect || !allowMultiSelect || cellInfoOverrides.isNullOrEmpty()) return

        val previousCursor = curCell

        // The selection is rebuilt from scratch.
        selection.clear()

        var firstCell: FlashScreenCellKey? = null

        cellInfoOverrides.forEach { (overrideIndex, cellInfo) ->
            if (cellInfo.translate != null) {
                val cell = layer.getCellKey(overrideIndex)
                // The first matching override, in the map's iteration order, becomes the current
                // cell.
                firstCell = firstCell ?: cell
                selection += cell
            }
        }

        // When no override matched, the previous current cell is restored as the initial cell
        // instead of leaving the cursor unset.
        if (!hasSelection) {
            setInitialCurCell(previousCursor)
        } else {
            firstCell?.let { setCurCell(it) }
            setMultiSelectState(null, true)
        }
        // The rebuilt selection is committed before redrawing.
        commitModelChanges()
        invalidate()
    }

    fun selectCellsWithStrokeWidth() {
        val cellInfoOverrides = (layer as? FlashLayer.Extension)?.cellInfoOverrides
        if (!allowSelect || !allowMultiSelect || cellInfoOverrides.isNullOrEmpty()) return

        val previousCursor = curCell

        selection.clear()

        var firstCell: FlashScreenCellKey? = null

        cellInfoOverrides.forEach { (overrideIndex, cellInfo) ->
            val strokeWidth = cellInfo.strokeInfo?.strokeWidth?.takeUnless { it.isEmpty() }
            if (strokeWidth != null) {
                val cell = layer.getCellKey(overrideIndex)
                firstCell = firstCell ?: cell
                selection += cell
            }
        }

        // When no override matched, the previous current cell is restored as the initial cell.
        if (!hasSelection) {
            setInitialCurCell(previousCursor)
        } else {
            firstCell?.let { setCurCell(it) }
            setMultiSelectState(null, true)
        }
        commitModelChanges()
        invalidate()
    }

    fun selectCellsWithStrokeOverride() {
        val cellInfoOverrides = (layer as? FlashLayer.Extension)?.cellInfoOverrides
        if (!allowSelect || !allowMultiSelect || cellInfoOverrides.isNullOrEmpty()) return

        val previousCursor = curCell

        selection.clear()

        var firstCell: FlashScreenCellKey? = null

        cellInfoOverrides.forEach { (overrideIndex, cellInfo) ->
            if (cellInfo.strokeInfo?.hasPropertiesValue != null) {
                val cell = layer.getCellKey(overrideIndex)
                firstCell = firstCell ?: cell
                selection += cell
            }
        }

        // When no override matched, the previous current cell is restored as the initial cell.
        if (!hasSelection) {
            setInitialCurCell(previousCursor)
        } else {
            firstCell?.let { setCurCell(it) }
            setMultiSelectState(null, true)
        }
        commitModelChanges()
        invalidate()
    }
}
