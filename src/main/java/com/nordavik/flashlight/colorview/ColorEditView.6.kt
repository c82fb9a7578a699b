package com.nordavik.flashlight.colorview

import com.nordavik.flashlight.service.model.AxisType
import com.nordavik.flashlight.service.model.FlashLayer
import com.nordavik.flashlight.service.model.FlashScreen
import com.nordavik.flashlight.service.model.FlashScreenCellKey
import com.nordavik.flashlight.service.model.FlashScreenCellShapeAttr
import com.nordavik.flashlight.service.model.FlashScreenKeyCellInfo
import com.nordavik.flashlight.service.model.FlashScreenOrientation
import com.nordavik.flashlight.service.model.FlashScreenStrokeAlign
import com.nordavik.flashlight.service.model.WidthBase
import unnamed.CellOverrideProperty
import unnamed.CellPropSkew
import unnamed.CellPropTranslate
import unnamed.ColorEditViewAction
import unnamed.ColorEditViewFunction
import unnamed.ColorViewUtils
import unnamed.EventFlow
import unnamed.EventFlows
import unnamed.MutableEventFlow
import unnamed.MutFlashModel
import unnamed.UnitValue

class ColorEditView : ColorView {

    var allowSelect = true

    var allowMultiSelect = true

    lateinit var model: MutFlashModel

    private val drawnCellKeys = HashSet<String>()
    private val drawScheduler: MutableEventFlow = EventFlows.create(6)

    val curCellIndex: Int
        get() = layer.getCellIndex(curCell)

    /**
     * This is the selection plus the current cell, so an edit still reaches the current cell when
     * nothing is multi-selected. Because it is a set, a current cell that is already selected is
     * counted once.
     */
    val effectiveSelectionKeys: Set<FlashScreenCellKey>
        get() {
            val set = HashSet<FlashScreenCellKey>(selection)
            set.add(curCell)

            return set.ifEmpty { ColorView.emptyCellKeys }
        }

    override val flashScreen: FlashScreen
        get() = model.flashScreen

    fun copySelectedCells() = layer.copyCells(cellKeys = effectiveSelectionKeys)

    val hasDifferenceForSwapCells: Boolean
        get() {
            val swapCellsIndices = cellsSwapIndices

            // This is false when there are no swap indices.
            return swapCellsIndices?.let { layer.hasCellInfoDifference(it) } ?: false
        }

    /**
     * Each has...Override check is false for any layer that is not a FlashLayer.Extension.
     */
    val hasFillColorOverride: Boolean
        get() {
            return (layer as? FlashLayer.Extension)?.hasFillColorOverride ?: false
        }

    val hasMarginOverride: Boolean
        get() {
            return (layer as? FlashLayer.Extension)?.hasMarginOverride ?: false
        }

    val hasPaddingPercentOverride: Boolean
        get() = (layer as? FlashLayer.Extension)?.hasPaddingPercentOverride ?: false

    val hasPaddingUnitOverride: Boolean
        get() = (layer as? FlashLayer.Extension)?.hasPaddingUnitOverride ?: false

    val hasPathDashEffectOverride: Boolean
        get() {
            return (layer as? FlashLayer.Extension)?.hasPathDashEffectOverride ?: false
        }

    val hasPositionOverride: Boolean
        get() {
            return (layer as? FlashLayer.Extension)?.hasPositionOverride ?: false
        }

    val hasRoundedCornersOverride: Boolean
        get() {
            return (layer as? FlashLayer.Extension)?.hasCornerRadiusOverride ?: false
        }

    val hasScaleCanvasOverride: Boolean
        get() {
            return (layer as? FlashLayer.Extension)?.hasScaleCanvasOverride ?: false
        }

    val hasScaleOverride: Boolean
        get() {
            return (layer as? FlashLayer.Extension)?.hasScaleOverride ?: false
        }

    val hasShapeInfoOverride: Boolean
        get() {
            return (layer as? FlashLayer.Extension)?.hasShapeInfoOverride ?: false
        }

    val hasShapePathAttrPathDataOverride: Boolean
        get() {
            return (layer as? FlashLayer.Extension)?.hasOverride(CellOverrideProperty(5)) ?: false
        }

    val hasSizeOverride: Boolean
        get() {
            return (layer as? FlashLayer.Extension)?.hasSizeOverride ?: false
        }

    val hasSkewOverride: Boolean
        get() {
            return (layer as? FlashLayer.Extension)?.hasSkewOverride ?: false
        }

    val hasSplit: Boolean
        get() {
            return layer.hasSplit
        }

    val hasStrokeColorOverride: Boolean
        get() = (layer as? FlashLayer.Extension)?.hasStrokeColorOverride ?: false

    val hasStrokePropertiesOverride: Boolean
        get() = (layer as? FlashLayer.Extension)?.hasStrokePropertiesOverride ?: false

    val hasStrokeWidthOverride: Boolean
        get() {
            return (layer as? FlashLayer.Extension)?.hasStrokeWidthOverride ?: false
        }

    val hasTranslateOverride: Boolean
        get() {
            return (layer as? FlashLayer.Extension)?.hasTranslateOverride ?: false
        }

    fun getMultiSelectMode(): Boolean {
        return model.selectionState().isMultiSelectState
    }

    override fun getOrientation(): FlashScreenOrientation {
        return super.getOrientation()
    }

    /**
     * This returns the live set rather than a copy. Changes the caller makes show up in this view.
     */
    fun getPathErrors(): MutableSet<String> {
        return drawnCellKeys
    }

    val pathErrorsFlow: EventFlow
        get() = drawScheduler

    val rows: Int
        get() {
            return attr.rows
        }

    /**
     * This counts only explicitly selected cells. The current cell is not counted unless it is
     * also selected.
     */
    val selectedCount: Int
        get() {
            return selection.size
        }

    val selection: MutableSet<FlashScreenCellKey>
        get() {
            return model.selectionState().selection
        }

    /**
     * Keys that map to the same index collapse into one entry.
     */
    val selectionIndices: Set<Int>
        get() {
            return selection.map { layer.getCellIndex(it) }.toSet()
        }

    fun clearSelectedShapeRepeats() {
        for (index in effectiveSelectionKeys) {
            layer.clearShapeRepeats(index)
        }
        ColorViewUtils.lerpDstColorPre28WithFactor(this)
    }

    fun setSkewForSelection(axis: AxisType, value: Float?) {
        val prop = CellPropSkew(axis, 1)
        var changed: Boolean
        // Extension screens set skew per cell through the layer. Other screens go through
        // applyCellInfoChange.
        if (flashScreen is FlashScreen.Extension) {
            val ext = layer as FlashLayer.Extension

            changed = false
            // The setSkew call comes before "|| changed" so every selected cell is updated. With
            // the operands swapped, the first change would short-circuit the call for all
            // remaining cells.
            effectiveSelection.forEach {
                changed = ext.setSkew(it, axis, value) || changed
            }

            if (changed) {
                invalidate()
            }
        } else {
            changed = applyCellInfoChange(value, prop)
        }
        // The model is marked changed only when at least one cell changed.
        if (changed) {
            model.markChanged()
        }
        invalidate()
    }

    fun selectShapeInfoOverrideCells() {
        val cellInfoOverrides = (layer as? FlashLayer.Extension)?.cellInfoOverrides

        // This does nothing unless multi-selection is allowed and the layer is an Extension with
        // at least one cell override. The existing selection is kept in that case.
        if (allowSelect && allowMultiSelect && cellInfoOverrides?.isNotEmpty() == true) {
            val prevCurCell = curCell
            selection.clear()
            var firstKey: FlashScreenCellKey? = null
            // The first matching key in the map's iteration order becomes the current cell. Cells
            // whose override has no shapeInfo are skipped.
            cellInfoOverrides.forEach {
                val key = it.key
                val cellInfoOverride = it.value

                if (cellInfoOverride.shapeInfo != null) {
                    val cellKey = layer.getCellKey(key)
                    if (firstKey == null) {
                        firstKey = cellKey
                    }
                    selection.add(cellKey)
                }
            }
            // If no override matched, the selection stays empty and the previous current cell is
            // restored.
            if (!hasSelection) {
                setInitialCurCell(prevCurCell)
            } else {
                firstKey?.let { setCurCell(it) }
                setMultiSelectState(null, true)
            }
            commitModelChanges()
            invalidate()
        }
    }

    fun setStrokeAlign(strokeAlign: FlashScreenStrokeAlign): Boolean {
        // The return value reflects only this layer call, not the applyToCurCell step that
        // follows.
        val res= layer.setStrokeAlign(curCell, strokeAlign)
        applyToCurCell(
            CellOverrideProperty(8),
            true,
            ColorEditViewFunction(this, 7),
            ColorEditViewAction(this, strokeAlign, 4)
        )
        if (res) {
            ColorViewUtils.areDrawParamsValid(this)
        }
        return res
    }

    fun cutSelectedCells(): List<FlashScreenKeyCellInfo>? {
        // The cells are copied before they are cleared, so the returned infos hold their contents
        // from before the cut. A null copy clears nothing.
        val res = copySelectedCells()
        res?.forEach { layer.clearCell(it.cellKey) }
        invalidate()

        return res
    }

    fun deleteRotationRepeat(index: Int): Boolean {
        // The model is marked changed only when the repeat was actually deleted.
        val res = layer.deleteRotationRepeat(curCellIndex, index)
        if (res) {
            model.markChanged()
        }

        return res
    }

    fun selectPathDataOverrideCells() {
        val cellInfoOverrides = (layer as? FlashLayer.Extension)?.cellInfoOverrides

        if (allowSelect && allowMultiSelect && cellInfoOverrides?.isNotEmpty() == true) {
            val prevCurCell = curCell
            selection.clear()
            var firstKey: FlashScreenCellKey? = null
            // Only overrides whose shape is a path attribute with non-null pathData are selected.
            cellInfoOverrides.forEach {
                val key = it.key
                val cellInfoOverride = it.value
                val pathDataAttr = cellInfoOverride.shapeInfo?.shapeAttr as? FlashScreenCellShapeAttr.PathAttr

                if (pathDataAttr?.pathData != null) {
                    val cellKey = layer.getCellKey(key)
                    if (firstKey == null) {
                        firstKey = cellKey
                    }
                    selection.add(cellKey)
                }
            }
            if (!hasSelection) {
                setInitialCurCell(prevCurCell)
            } else {
                firstKey?.let { setCurCell(it) }
                setMultiSelectState(null, true)
            }
            commitModelChanges()
            invalidate()
        }
    }

    fun setStrokeWidthBase(widthBase: WidthBase): Boolean {
        // The return value reflects only this layer call, not the applyToCurCell step that
        // follows.
        val res = layer.setStrokeWidthBase(curCell, widthBase)
        applyToCurCell(
            CellOverrideProperty(9),
            true,
            ColorEditViewFunction(this, 12),
            ColorEditViewAction(this, widthBase, 5)
        )
        if (res) {
            ColorViewUtils.areDrawParamsValid(this)
        }
        return res
    }

    fun notifySelectionChanged() {
        model.selectionChangedFlow.post(UnitValue.unitDefault)
    }

    /**
     * The posted count excludes the current cell unless it is in the selection.
     */
    fun updateSelectionCount() {
        val count = model.selectionState().selection.size
        model.selectedCountFlow.post(count)
    }

    fun selectSizeOverrideCells() {
        val cellInfoOverrides = (layer as? FlashLayer.Extension)?.cellInfoOverrides

        if (allowSelect && allowMultiSelect && cellInfoOverrides?.isNotEmpty() == true) {
            val prevCurCell = curCell
            selection.clear()
            var firstKey: FlashScreenCellKey? = null
            // Only overrides with non-null sizePercents are selected.
            cellInfoOverrides.forEach {
                val key = it.key
                val cellInfoOverride = it.value

                if (cellInfoOverride.sizePercents != null) {
                    val cellKey = layer.getCellKey(key)
                    if (firstKey == null) {
                        firstKey = cellKey
                    }
                    selection.add(cellKey)
                }
            }
            if (!hasSelection) {
                setInitialCurCell(prevCurCell)
            } else {
                firstKey?.let { setCurCell(it) }
                setMultiSelectState(null, true)
            }
            commitModelChanges()
            invalidate()
        }
    }

    fun commitModelChanges() {
        model.commitChanges()
    }

    fun setTranslateForSelection(axis: AxisType, value: Float?) {
        val prop = CellPropTranslate(axis, 2)
        // This is a val, so the loop accumulates into the local flag and assigns it once.
        val changed: Boolean
        if (flashScreen is FlashScreen.Extension) {
            val ext = layer as FlashLayer.Extension

            var flag = false
            // The setTranslate call comes before "|| flag" so every selected cell is updated even
            // after one reports a change.
            effectiveSelection.forEach {
                flag = ext.setTranslate(it, axis, value) || flag
            }
            changed = flag
            if (changed) {
                invalidate()
            }
        } else {
            changed = applyCellInfoChange(value, prop)
        }
        if (changed) {
            model.markChanged()
        }
        invalidate()
    }
}
