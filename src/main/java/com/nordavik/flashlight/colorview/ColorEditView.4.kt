package com.nordavik.flashlight.colorview

import com.nordavik.flashlight.service.model.AxisType
import com.nordavik.flashlight.service.model.CellTransform
import com.nordavik.flashlight.service.model.ContentRotateType
import com.nordavik.flashlight.service.model.FlashLayer
import com.nordavik.flashlight.service.model.FlashScreen
import com.nordavik.flashlight.service.model.FlashScreenCellInfo
import com.nordavik.flashlight.service.model.FlashScreenCellKey
import com.nordavik.flashlight.service.model.FlashScreenPathFillRule
import com.nordavik.flashlight.service.model.FlashScreenRotationRepeat
import com.nordavik.flashlight.service.model.FlashScreenShapeRepeat
import com.nordavik.flashlight.service.model.FlashScreenViewBox
import unnamed.ColorEditViewUpdates

/**
 * Editing view over a ColorView. The bulk edits act on the effective selection, while repeat and
 * shape path edits start from the current cell.
 */
class ColorEditView : ColorView() {
    // Both flags must be true for the bulk select operations to run.
    var allowSelect: Boolean = true

    var allowMultiSelect: Boolean = true

    // Set a padding unit on every cell of the effective selection.
    fun setPaddingUnit(type: FlashScreenCellInfo.PaddingType, newValue: Float?) {
        // The setter takes Any?, so the cast throws if anything other than a Float or null is
        // passed. It is only used on the non-Extension path.
        val setter = { cellInfo: FlashScreenCellInfo, value: Any? -> cellInfo.setPaddingUnit(type, value as Float?) }
        val changed: Boolean
        // Extension screens set each cell by index through FlashLayer.Extension. The cast on the
        // next line throws ClassCastException unless the layer is an Extension whenever the screen
        // is one.
        if (flashScreen is FlashScreen.Extension) {
            val extension = layer as FlashLayer.Extension
            // The loop never stops early, so every selected cell is set. The flag only records
            // whether at least one cell changed.
            var anyChanged = false
            for (cellIndex in effectiveSelection) {
                if (extension.setPaddingUnit(cellIndex, type, newValue)) {
                    anyChanged = true
                }
            }
            if (anyChanged) {
                invalidate()
            }
            changed = anyChanged
        } else {
            changed = applyCellInfoChange(newValue, setter)
        }
        if (changed) {
            // Commits only on a real change, so setting the value a cell already has creates no
            // commit.
            model.commit()
        }
    }

    // Toggle a cell selection. Does not clear other selections, so can be used for multi-select.
    fun toggleCellSelection(cell1: FlashScreenCellKey) {

        // If was selected unselect, else select
        if (selection.contains(cell1)) {
            selection.remove(cell1)
        }
        else {
            selection.add(cell1)
        }

        // Now, set as new curCell (whether it was previously selected or not)
        setCurCell(cell1)
        // The commit runs after both the selection and curCell are updated, so it records both
        // changes together.
        commitModelChanges()
        updateSelectionCount()
        invalidate()
    }

    // Clear margins for all selected cells
    fun clearSelectedMargins() {
        effectiveSelectionKeys.forEach {
            layer.clearMargins(it)
        }
        invalidate()
        model.commit()
        // Bounds are redrawn after the commit, because clearing margins changes cell bounds.
        redrawBounds()
    }

    // Select all cells with color overrides.
    fun selectCellsWithColor() {
        val extension = layer as? FlashLayer.Extension
        val cellInfoOverrides = extension?.cellInfoOverrides

        // Nothing happens, and the selection is kept, when selection is disabled or the layer has
        // no overrides.
        if (allowSelect && allowMultiSelect && cellInfoOverrides != null && cellInfoOverrides.isNotEmpty()) {
            val initCurCell = curCell   // for later restore if necessary
            // This replaces the selection instead of adding to it. If no override has a color, the
            // selection ends up empty.
            selection.clear()
            var firstKey: FlashScreenCellKey? = null
            // The first cell found becomes curCell, so which cell that is depends on the iteration
            // order of cellInfoOverrides.
            for ((cellIndex, cellInfo) in cellInfoOverrides) {
                if (cellInfo.color != null) {
                    var key = layer.getCellKey(cellIndex)
                    if (firstKey == null) {
                        firstKey = key
                    }
                    selection.add(key)
                }
            }
            // If nothing matched, curCell is put back to the cell captured before the selection
            // was cleared.
            if (!hasSelection) {
                // restore
                setInitialCurCell(initCurCell)
            }
            else {
                // Set curCell to first selected cell (if any).
                firstKey?.let {
                    setCurCell(it)
                }
                // A non-empty result always switches to multi-select with no single anchor cell.
                setMultiSelectState(null, true)
            }
            commitModelChanges()
            invalidate()
        }
    }

    // Unmerge any selected cells
    fun unmergeSelectedCells() {
        val keys = effectiveSelectionKeys

        layer.unmergeCells(keys)
        // As with margins, unmerging changes cell bounds, so bounds are redrawn before the commit.
        redrawBounds()
        invalidate()
        model.commit()
    }

    // Convenience version for clearing padding on all selected cells
    fun clearSelectedPaddingPercents() {
        effectiveSelectionKeys.forEach { layer.clearPaddingPercents(it) }
        // The clear helpers report through ColorEditViewUpdates.notifyChanged instead of calling
        // model.commit directly.
        ColorEditViewUpdates.notifyChanged(this)
    }

    // Drop the merged cells from the selection.
    fun pruneSelection() {
        // The size is captured first, so the state is only updated and committed when at least one
        // merged cell was actually removed.
        val size = selection.size
        selection.removeIf { isCellMerged(it) }
        if (size != selection.size) {
            // If pruning empties the selection, fall back to single selection on curCell.
            if (selectedCount == 0) {
                setMultiSelectState(curCell, false)
            }
            commitModelChanges()
            updateSelectionCount()
        }
    }

    // Convenience version for clearing padding on all selected cells
    fun clearSelectedPaddingUnits() {
        effectiveSelectionKeys.forEach { layer.clearPaddingUnits(it) }
        ColorEditViewUpdates.notifyChanged(this)
    }

    // Select all cells with margin percent overrides.
    fun selectCellsWithMarginPercents() {
        val extension = layer as? FlashLayer.Extension
        val cellInfoOverrides = extension?.cellInfoOverrides

        if (allowSelect && allowMultiSelect && cellInfoOverrides != null && cellInfoOverrides.isNotEmpty()) {
            val initCurCell = curCell   // for later restore if necessary
            selection.clear()
            var firstKey: FlashScreenCellKey? = null
            for ((cellIndex, cellInfo) in cellInfoOverrides) {
                if (cellInfo.marginPercents != null) {
                    var key = layer.getCellKey(cellIndex)
                    if (firstKey == null) {
                        firstKey = key
                    }
                    selection.add(key)
                }
            }
            if (!hasSelection) {
                // restore
                setInitialCurCell(initCurCell)
            }
            else {
                // Set curCell to first selected cell (if any).
                firstKey?.let {
                    setCurCell(it)
                }
                setMultiSelectState(null, true)
            }
            commitModelChanges()
            invalidate()
        }
    }

    // Clears the pathData of all selected cells.
    fun clearSelectedShapePathData() {
        effectiveSelectionKeys.forEach { layer.clearShapePathAttrPathData(it) }
        ColorEditViewUpdates.notifyChanged(this)
    }

    // Add every cell that is not merged and matches the predicate to the selection.
    fun selectCells(predicate: (Int) -> Boolean) {
        // Unlike the selectCellsWith* methods, this adds to the existing selection without
        // clearing it.
        if (allowSelect && allowMultiSelect) {
            val size = layer.size
            for (i in 0 until size) {
                // Merged cells are never added. The predicate receives the cell index, not the
                // key.
                if (!isCellMerged(layer.getCellKey(i)) && predicate(i)) {
                    selection.add(layer.attr.getCellKey(i))
                }
            }
            if (!hasSelection) {
                // With nothing selected, curCell is reset from null instead of being restored.
                setInitialCurCell(null)
            }
            else {
                setMultiSelectState(null, true)
            }
            commitModelChanges()
            invalidate()
        }
    }

    // Set the path fill rule of the current cell and pass it on to the selected cells.
    fun setShapePathFillRule(rule: FlashScreenPathFillRule): Boolean {
        val changed = layer.setShapePathAttrFillRule(curCell, rule)
        // The current cell was set just above. The values are then passed on only to cells that
        // are view box shapes, read and written through the getter and setter given here.
        applyToCurCell(
            { key: FlashScreenCellKey -> layer.isViewBoxShape(layer.getCellIndex(key)) },
            true,
            { key: FlashScreenCellKey -> layer.getShapePathAttrFillRule(key) },
            { key: FlashScreenCellKey, _: Any? -> layer.setShapePathAttrFillRule(key, rule) }
        )
        // The result and the notification reflect only the current cell's change, not changes made
        // to the other cells.
        if (changed) {
            ColorEditViewUpdates.notifyShapeChanged(this)
        }
        return changed
    }

    // Clears the path dash effect of all selected cells.
    fun clearSelectedPathDashEffect() {
        effectiveSelectionKeys.forEach { layer.clearPathDashEffect(it) }
        ColorEditViewUpdates.notifyChanged(this)
    }

    // Clears all of path's attrs.
    fun clearSelectedShapePathMainAttr() {
        effectiveSelectionKeys.forEach { layer.clearShapePathMainAttr(it) }
        ColorEditViewUpdates.notifyChanged(this)
    }

    // Select all cells with padding percent overrides.
    fun selectCellsWithPaddingPercents() {
        val extension = layer as? FlashLayer.Extension
        val cellInfoOverrides = extension?.cellInfoOverrides

        if (allowSelect && allowMultiSelect && cellInfoOverrides != null && cellInfoOverrides.isNotEmpty()) {
            val initCurCell = curCell   // for later restore if necessary
            selection.clear()
            var firstKey: FlashScreenCellKey? = null
            for ((cellIndex, cellInfo) in cellInfoOverrides) {
                if (cellInfo.paddingPercents != null) {
                    var key = layer.getCellKey(cellIndex)
                    if (firstKey == null) {
                        firstKey = key
                    }
                    selection.add(key)
                }
            }
            if (!hasSelection) {
                // restore
                setInitialCurCell(initCurCell)
            }
            else {
                // Set curCell to first selected cell (if any).
                firstKey?.let {
                    setCurCell(it)
                }
                setMultiSelectState(null, true)
            }
            commitModelChanges()
            invalidate()
        }
    }

    // Clears the view box of all selected cells.
    fun clearSelectedShapePathViewBox() {
        effectiveSelectionKeys.forEach { layer.clearShapePathViewBox(it) }
        ColorEditViewUpdates.notifyChanged(this)
    }

    // Convenience version for changing Position on all selected cells
    fun setPosition(type: AxisType, newValue: Float?) {
        var changed = false
        val setter = { cellInfo: FlashScreenCellInfo, value: Any? -> cellInfo.setPositionPercent(type, value as Float?) }
        if (flashScreen is FlashScreen.Extension) {
            val extension = layer as FlashLayer.Extension
            for (cellIndex in effectiveSelection) {
                if (extension.setPositionPercent(cellIndex, type, newValue)) {
                    changed = true
                }
            }
            if (changed) {
                invalidate()
            }
        } else {
            changed = applyCellInfoChange(newValue, setter)
        }
        if (changed) {
            model.commit()
        }
        // Unlike setPaddingUnit and setRotateAngle, this redraws even when nothing changed.
        invalidate()
    }

    // Convenience version for clearing Position on all selected cells
    fun clearSelectedPosition() {
        effectiveSelectionKeys.forEach { layer.clearPosition(it) }
        ColorEditViewUpdates.notifyChanged(this)
    }

    // Select all cells with padding unit overrides.
    fun selectCellsWithPaddingUnits() {
        val extension = layer as? FlashLayer.Extension
        val cellInfoOverrides = extension?.cellInfoOverrides

        if (allowSelect && allowMultiSelect && cellInfoOverrides != null && cellInfoOverrides.isNotEmpty()) {
            val initCurCell = curCell   // for later restore if necessary
            selection.clear()
            var firstKey: FlashScreenCellKey? = null
            for ((cellIndex, cellInfo) in cellInfoOverrides) {
                if (cellInfo.paddingUnits != null) {
                    var key = layer.getCellKey(cellIndex)
                    if (firstKey == null) {
                        firstKey = key
                    }
                    selection.add(key)
                }
            }
            if (!hasSelection) {
                // restore
                setInitialCurCell(initCurCell)
            }
            else {
                // Set curCell to first selected cell (if any).
                firstKey?.let {
                    setCurCell(it)
                }
                setMultiSelectState(null, true)
            }
            commitModelChanges()
            invalidate()
        }
    }

    // Set the rotate angle on every cell of the effective selection.
    fun setRotateAngle(type: CellTransform.RotateType, newValue: Float?) {
        val setter = { cellInfo: FlashScreenCellInfo, value: Any? -> cellInfo.setRotateAngle(type, value as Float?) }
        val changed: Boolean
        if (flashScreen is FlashScreen.Extension) {
            val extension = layer as FlashLayer.Extension
            var anyChanged = false
            for (cellIndex in effectiveSelection) {
                if (extension.setRotateAngle(cellIndex, type, newValue)) {
                    anyChanged = true
                }
            }
            if (anyChanged) {
                invalidate()
            }
            changed = anyChanged
        } else {
            changed = applyCellInfoChange(newValue, setter)
        }
        if (changed) {
            model.commit()
        }
    }

    // Clears the regular polygon attrs of all selected cells.
    fun clearSelectedRegularPolygonAttr() {
        effectiveSelectionKeys.forEach { layer.clearShapeRegularPolygonAttr(it) }
        ColorEditViewUpdates.notifyChanged(this)
    }

    // Set the rotate pivot on every cell of the effective selection. View box shapes take
    // units, other shapes take a percent computed from the units.
    fun setRotatePivot(type: CellTransform.RotateType, axis: AxisType, newValue: Double?) {
        var changed = false
        // Every cell in the effective selection is set. One cell changing is enough to send the
        // change notification.
        for (cellIndex in effectiveSelection) {
            // View box shapes take the pivot in units as given. Other shapes get a percent from
            // getUnitsPercent, using the sub percent for this cell, rotate type and axis.
            val cellChanged = if (layer.isViewBoxShape(cellIndex)) {
                layer.setRotatePivotUnits(cellIndex, type, axis, newValue)
            } else {
                val percent = if (newValue != null) {
                    val subPercent = layer.getSubPercent(cellIndex, type, axis)
                    flashScreen.attr.getUnitsPercent(axis, newValue, subPercent)
                } else {
                    null
                }
                layer.setRotatePivotPercent(cellIndex, type, axis, percent)
            }
            if (cellChanged) {
                changed = true
            }
        }
        if (changed) {
            ColorEditViewUpdates.notifyChanged(this)
        }
    }

    // Clears the rotation of the given type on all selected cells.
    fun clearSelectedRotate(type: CellTransform.RotateType) {
        // clearRotate takes a cell index, so each selected key is converted first.
        effectiveSelectionKeys.forEach { layer.clearRotate(layer.getCellIndex(it), type) }
        ColorEditViewUpdates.notifyChanged(this)
    }

    // Select all cells with stroke dash overrides.
    fun selectCellsWithStrokeDashEffect() {
        val extension = layer as? FlashLayer.Extension
        val cellInfoOverrides = extension?.cellInfoOverrides

        if (allowSelect && allowMultiSelect && cellInfoOverrides != null && cellInfoOverrides.isNotEmpty()) {
            val initCurCell = curCell   // for later restore if necessary
            selection.clear()
            var firstKey: FlashScreenCellKey? = null
            for ((cellIndex, cellInfo) in cellInfoOverrides) {
                // A cell matches whenever strokeInfo exists and hasPathDashEffectValue is
                // non-null, whatever that value is.
                if (cellInfo.strokeInfo?.hasPathDashEffectValue != null) {
                    var key = layer.getCellKey(cellIndex)
                    if (firstKey == null) {
                        firstKey = key
                    }
                    selection.add(key)
                }
            }
            if (!hasSelection) {
                // restore
                setInitialCurCell(initCurCell)
            }
            else {
                // Set curCell to first selected cell (if any).
                firstKey?.let {
                    setCurCell(it)
                }
                setMultiSelectState(null, true)
            }
            commitModelChanges()
            invalidate()
        }
    }

    /**
     * Acts only on the current cell, never on the selection. The repeat index is passed through as
     * is, null included. Commits only on a change.
     */
    fun setRotationRepeatAngle(repeatIndex: Int?, angle: Float?): Boolean {
        val changed = layer.setRotationRepeatAngle(curCellIndex, repeatIndex, angle)
        if (changed) {
            model.commit()
        }
        return changed
    }

    // Clears the rotate pivot of the given type on all selected cells.
    fun clearSelectedRotatePivot(type: CellTransform.RotateType) {
        // The same key-to-index conversion as clearSelectedRotate.
        effectiveSelectionKeys.forEach { layer.clearRotatePivot(layer.getCellIndex(it), type) }
        ColorEditViewUpdates.notifyChanged(this)
    }

    /**
     * Same rules as setRotationRepeatAngle: current cell only, and a commit only on a change.
     */
    fun setRotationRepeatContentRotateType(repeatIndex: Int?, type: ContentRotateType?): Boolean {
        val changed = layer
            .setRotationRepeatContentRotateType(curCellIndex, repeatIndex, type)
        if (changed) {
            model.commit()
        }
        return changed
    }

    // Set a view box value of the current cell and pass it on to the selected cells.
    fun setShapePathViewBox(type: FlashScreenViewBox.ValueType?, newValue: Float?): Boolean {
        val changed = layer.setShapePathAttrViewBox(curCell, type, newValue)
        applyToCurCell(
            { key: FlashScreenCellKey -> layer.isViewBoxShape(layer.getCellIndex(key)) },
            true,
            { key: FlashScreenCellKey -> layer.getShapePathAttrViewBox(key, type) },
            { key: FlashScreenCellKey, value: Any? -> layer.setShapePathAttrViewBox(key, type, value as Float?) }
        )
        if (changed) {
            ColorEditViewUpdates.notifyShapeChanged(this)
        }
        return changed
    }

    // Clears the corner radius of all selected cells.
    fun clearSelectedCornerRadius() {
        effectiveSelectionKeys.forEach { layer.clearCornerRadius(it) }
        ColorEditViewUpdates.notifyChanged(this)
    }

    // Select all cells with position percent overrides.
    fun selectCellsWithPositionPercents() {
        val extension = layer as? FlashLayer.Extension
        val cellInfoOverrides = extension?.cellInfoOverrides

        if (allowSelect && allowMultiSelect && cellInfoOverrides != null && cellInfoOverrides.isNotEmpty()) {
            val initCurCell = curCell   // for later restore if necessary
            selection.clear()
            var firstKey: FlashScreenCellKey? = null
            for ((cellIndex, cellInfo) in cellInfoOverrides) {
                if (cellInfo.positionPercents != null) {
                    var key = layer.getCellKey(cellIndex)
                    if (firstKey == null) {
                        firstKey = key
                    }
                    selection.add(key)
                }
            }
            if (!hasSelection) {
                // restore
                setInitialCurCell(initCurCell)
            }
            else {
                // Set curCell to first selected cell (if any).
                firstKey?.let {
                    setCurCell(it)
                }
                setMultiSelectState(null, true)
            }
            commitModelChanges()
            invalidate()
        }
    }

    /**
     * Same rules as setRotationRepeatAngle: current cell only, and a commit only on a change.
     */
    fun setRotationRepeatCount(repeatIndex: Int?, count: Int?): Boolean {
        val changed = layer.setRotationRepeatCount(curCellIndex, repeatIndex, count)
        if (changed) {
            model.commit()
        }
        return changed
    }

    // Returns the index of the added rotation repeat, or null if none was added.
    fun addRotationRepeat(index: Int?, repeat: FlashScreenRotationRepeat?): Int? {
        // Rotation repeats are addressed by curCellIndex, while shape repeats use the curCell key.
        val newIndex = layer.addRotationRepeat(curCellIndex, index, repeat)
        if (newIndex != null) {
            model.commit()
            return newIndex
        }
        return null
    }

    // Clears the scale of all selected cells.
    fun clearSelectedScale() {
        effectiveSelectionKeys.forEach { layer.clearScale(it) }
        ColorEditViewUpdates.notifyChanged(this)
    }

    // Set a rotation repeat pivot of the current cell. View box shapes take units, other
    // shapes take a percent computed from the units.
    fun setRotationRepeatPivot(axis: AxisType?, repeatIndex: Int?, newValue: Double?): Boolean {
        val cellIndex = curCellIndex
        val viewBoxShape = layer.isViewBoxShape(cellIndex)
        var percent: Double? = null
        // The percent is only computed for a non-null value on a shape without a view box. The
        // rotate type comes from the repeat's effective type, so the sub percent matches that
        // repeat.
        if (newValue != null && !viewBoxShape) {
            val rotateType = layer
                .getRotationRepeatEffectiveRotateType(cellIndex, repeatIndex)
            val subPercent = layer.getSubPercent(cellIndex, rotateType, axis)
            percent = flashScreen.attr.getUnitsPercent(axis, newValue, subPercent)
        }
        val changed = layer
            .setRotationRepeatPivotValue(cellIndex, axis, !viewBoxShape, repeatIndex, if (viewBoxShape) newValue else percent)
        if (changed) {
            // Unlike the other rotation repeat setters, this one redraws on change but does not
            // call model.commit.
            invalidate()
        }
        return changed
    }

    // Returns the index of the added shape repeat, or null if none was added.
    fun addShapeRepeat(index: Int?, repeat: FlashScreenShapeRepeat?): Int? {
        val newIndex = layer.addShapeRepeat(curCell, index, repeat)
        if (newIndex != null) {
            model.commit()
            return newIndex
        }
        return null
    }

    // Clears the scale canvas of all selected cells.
    fun clearSelectedScaleCanvas() {
        effectiveSelectionKeys.forEach { layer.clearScaleCanvas(it) }
        ColorEditViewUpdates.notifyChanged(this)
    }
}
