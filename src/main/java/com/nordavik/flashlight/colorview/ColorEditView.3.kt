package com.nordavik.flashlight.colorview

import android.graphics.Paint
import com.nordavik.flashlight.service.model.AxisType
import com.nordavik.flashlight.service.model.CellTransform
import com.nordavik.flashlight.service.model.FlashLayer
import com.nordavik.flashlight.service.model.FlashScreen
import com.nordavik.flashlight.service.model.FlashScreenCellBaseCorner
import com.nordavik.flashlight.service.model.FlashScreenCellBaseEdge
import com.nordavik.flashlight.service.model.FlashScreenCellBaseSide
import com.nordavik.flashlight.service.model.FlashScreenCellInfo
import com.nordavik.flashlight.service.model.FlashScreenCellKey
import com.nordavik.flashlight.service.model.FlashScreenCellShapeAttr
import com.nordavik.flashlight.service.model.FlashScreenCellSpan
import com.nordavik.flashlight.service.model.FlashScreenCellStrokeInfo
import com.nordavik.flashlight.service.model.FlashScreenCellStrokeWidth
import com.nordavik.flashlight.service.model.FlashScreenRotationRepeat
import com.nordavik.flashlight.service.model.FlashScreenShapeRepeat
import com.nordavik.flashlight.service.model.FlashScreenTranslate
import unnamed.AxisCellInfoProperty
import unnamed.ColorEditModel
import unnamed.EditTextUtils
import unnamed.PaddingPolicy

class ColorEditView : ColorView {
    var editModel: ColorEditModel? = null
    var cellRects = ArrayList<Any?>()
    var allowSelect = true
    var allowMultiSelect = true
    val guidePaint: Paint

    /**
     * JvmStatic helpers for Java callers, each reading or writing view.layer for one cell. The has
     * methods compare the effective value by equality, so passing null matches only a null
     * effective value.
     */
    companion object {
        @JvmStatic
        fun getArcUseCenter(view: ColorEditView, key: FlashScreenCellKey): Boolean {
            // as? yields null when the effective attr is missing or of another shape type, so the
            // default is returned instead of throwing.
            val attr = view.layer.getEffectiveShapeAttr(key) as? FlashScreenCellShapeAttr.ArcAttr
            if (attr != null) {
                return attr.effectiveUseCenter
            }
            return FlashScreenCellShapeAttr.ArcAttr.useCenterDefault
        }

        @JvmStatic
        fun canClearCell(view: ColorEditView, key: FlashScreenCellKey): Boolean =
            view.layer.canClearCell(key)

        @JvmStatic
        fun setStrokeProperties(
            view: ColorEditView,
            key: FlashScreenCellKey,
            properties: FlashScreenCellStrokeInfo.Properties
        ): Boolean = view.layer.setStrokeProperties(key, properties)

        @JvmStatic
        fun setArcUseCenter(view: ColorEditView, key: FlashScreenCellKey, useCenter: Boolean): Boolean =
            view.layer.setShapeAttrArcUseCenter(key, useCenter)

        @JvmStatic
        fun canClearFillColor(view: ColorEditView, key: FlashScreenCellKey): Boolean =
            view.layer.canClearFillColor(key)

        @JvmStatic
        fun getStrokeWidth(view: ColorEditView, key: FlashScreenCellKey): FlashScreenCellStrokeWidth =
            view.layer.getEffectiveStrokeWidth(key)

        @JvmStatic
        fun hasSpan(span: FlashScreenCellSpan, view: ColorEditView, index: Int): Boolean =
            span == view.layer.getEffectiveSpan(index)

        @JvmStatic
        fun hasBaseCornerAttr(view: ColorEditView, key: FlashScreenCellKey): Boolean =
            view.layer.getEffectiveShapeAttr(key) is FlashScreenCellShapeAttr.BaseCornerAttr

        @JvmStatic
        fun canClearMargins(view: ColorEditView, key: FlashScreenCellKey): Boolean =
            view.layer.canClearMargins(key)

        @JvmStatic
        fun updateStrokeWidth(
            view: ColorEditView,
            key: FlashScreenCellKey,
            width: FlashScreenCellStrokeWidth
        ): Boolean = view.layer.updateStrokeWidth(key, width)

        @JvmStatic
        fun hasStrokeColor(view: ColorEditView, color: Int?, index: Int): Boolean =
            view.layer.getStrokeColor(index) == color

        @JvmStatic
        fun getBaseCorner(view: ColorEditView, key: FlashScreenCellKey): FlashScreenCellBaseCorner {
            // An effective attr that is missing or of another shape type gives
            // FlashScreenCellBaseCorner.default.
            val attr = view.layer.getEffectiveShapeAttr(key) as? FlashScreenCellShapeAttr.BaseCornerAttr
            return attr?.baseCorner ?: FlashScreenCellBaseCorner.default
        }

        @JvmStatic
        fun canClearPaddingPercents(view: ColorEditView, key: FlashScreenCellKey): Boolean =
            view.layer.canClearPaddingPercents(key)

        @JvmStatic
        fun setBaseCorner(
            view: ColorEditView,
            key: FlashScreenCellKey,
            corner: FlashScreenCellBaseCorner
        ): Boolean = view.layer.setShapeAttrBaseCorner(key, corner)

        @JvmStatic
        fun canClearPaddingUnits(view: ColorEditView, key: FlashScreenCellKey): Boolean =
            view.layer.canClearPaddingUnits(key)

        @JvmStatic
        fun hasStrokeProperties(
            view: ColorEditView,
            properties: FlashScreenCellStrokeInfo.Properties?,
            index: Int
        ): Boolean = view.layer.getEffectiveStrokeProperties(index) == properties

        @JvmStatic
        fun hasBaseEdgeAttr(view: ColorEditView, key: FlashScreenCellKey): Boolean =
            view.layer.getEffectiveShapeAttr(key) is FlashScreenCellShapeAttr.BaseEdgeAttr

        @JvmStatic
        fun canClearPathDashEffect(view: ColorEditView, key: FlashScreenCellKey): Boolean =
            view.layer.canClearPathDashEffect(key)

        @JvmStatic
        fun getBaseEdge(view: ColorEditView, key: FlashScreenCellKey): FlashScreenCellBaseEdge {
            // An effective attr that is missing or of another shape type gives
            // FlashScreenCellBaseEdge.default.
            val attr = view.layer.getEffectiveShapeAttr(key) as? FlashScreenCellShapeAttr.BaseEdgeAttr
            return attr?.baseEdge ?: FlashScreenCellBaseEdge.default
        }

        @JvmStatic
        fun canClearPosition(view: ColorEditView, key: FlashScreenCellKey): Boolean =
            view.layer.canClearPosition(key)

        @JvmStatic
        fun canClearRotate(view: ColorEditView, type: CellTransform.RotateType, key: FlashScreenCellKey): Boolean =
            view.layer.canClearRotate(view.layer.getCellIndex(key), type)

        @JvmStatic
        fun hasStrokeWidth(view: ColorEditView, width: FlashScreenCellStrokeWidth?, index: Int): Boolean =
            view.layer.getEffectiveStrokeWidth(index) == width

        @JvmStatic
        fun setBaseEdge(
            view: ColorEditView,
            key: FlashScreenCellKey,
            edge: FlashScreenCellBaseEdge
        ): Boolean = view.layer.setShapeAttrBaseEdge(key, edge)

        @JvmStatic
        fun hasRotationRepeats(view: ColorEditView, key: FlashScreenCellKey): Boolean {
            val rotationRepeats: List<FlashScreenRotationRepeat>? = view.layer.getRotationRepeats(key)
            // A null list and an empty list both count as no rotation repeats.
            return !rotationRepeats.isNullOrEmpty()
        }

        @JvmStatic
        fun canClearRotatePivot(
            view: ColorEditView,
            type: CellTransform.RotateType,
            key: FlashScreenCellKey
        ): Boolean = view.layer.canClearRotatePivot(view.layer.getCellIndex(key), type)

        @JvmStatic
        fun hasBaseSideAttr(view: ColorEditView, key: FlashScreenCellKey): Boolean =
            view.layer.getEffectiveShapeAttr(key) is FlashScreenCellShapeAttr.BaseSideAttr

        @JvmStatic
        fun canClearRoundedCorners(view: ColorEditView, key: FlashScreenCellKey): Boolean =
            view.layer.canClearRoundedCorners(key)

        @JvmStatic
        fun hasTranslate(translate: FlashScreenTranslate, view: ColorEditView, index: Int): Boolean =
            translate == view.layer.getEffectiveTranslate(index)

        @JvmStatic
        fun getBaseSide(view: ColorEditView, key: FlashScreenCellKey): FlashScreenCellBaseSide {
            // An effective attr that is missing or of another shape type gives
            // FlashScreenCellBaseSide.default.
            val attr = view.layer.getEffectiveShapeAttr(key) as? FlashScreenCellShapeAttr.BaseSideAttr
            return attr?.baseSide ?: FlashScreenCellBaseSide.default
        }

        @JvmStatic
        fun canClearScaleCanvas(view: ColorEditView, key: FlashScreenCellKey): Boolean =
            view.layer.canClearScaleCanvas(key)

        @JvmStatic
        fun setBaseSide(
            view: ColorEditView,
            key: FlashScreenCellKey,
            side: FlashScreenCellBaseSide
        ): Boolean = view.layer.setShapeAttrBaseSide(key, side)

        @JvmStatic
        fun canClearScale(view: ColorEditView, key: FlashScreenCellKey): Boolean =
            view.layer.canClearScale(key)

        @JvmStatic
        fun hasFlashScreenHostAttr(view: ColorEditView, key: FlashScreenCellKey): Boolean =
            view.layer.getEffectiveShapeAttr(key) is FlashScreenCellShapeAttr.FlashScreenHostAttr
    }

    private fun setCurCell(key: FlashScreenCellKey) = model.setCurCell(key)

    /**
     * Clears the selection even when selecting is disallowed, and commits in both cases. A null or
     * invalid key falls back to FIRST_CELL_KEY.
     */
    private fun setInitialCurCell(key: FlashScreenCellKey?) {
        selection.clear()
        if (allowSelect) {
            multiSelectMode = false
            setCurCell(key?.takeIf(attr::isValid) ?: FlashScreenCellKey.FIRST_CELL_KEY)
        }
        commitModelChanges()
    }

    fun clearRotate() {
        if (layer.clearRotate()) {
            onRotateChanged(this)
        }
    }

    fun clearShapeRepeat(index: Int): Boolean {
        val cleared = layer.clearShapeRepeat(curCell, index)
        if (cleared) {
            EditTextUtils.refreshAfterChange(this)
        }
        return cleared
    }

    fun setRotationRepeatPivot(index: Int, type: AxisType, value: Double?): Boolean {
        val changed = layer.setRotationRepeatPivot(type, true, index, value)
        if (changed) {
            invalidate()
        }
        return changed
    }

    fun swapSelectedScales() {
        layer.swapScale(effectiveSelectionKeys)
        // Among the swaps here, only the scale swap calls redrawBounds before invalidate;
        // pasteCells is the only other caller.
        redrawBounds()
        invalidate()
        model.notifyChanged()
    }

    fun clearRotatePivot() {
        if (layer.clearRotatePivot()) {
            onRotateChanged(this)
        }
    }

    /**
     * Toggles between every visible cell selected and single-cell editing on curCell. Any partial
     * selection counts as not all, so it selects all.
     */
    fun toggleMultiSelect() {
        if (isAllSelected()) {
            selection.clear()
            setMultiSelectState(curCell, false)
            invalidate()
            commitModelChanges()
            notifySelectionChanged()
            return
        }
        selectAllCells()
    }

    fun setLineCap(cap: Paint.Cap): Boolean {
        val changed = layer.setLineCap(curCell, cap)
        // The return value and the refresh depend only on the setLineCap result for curCell;
        // applyToCurCell's result is ignored.
        applyToCurCell(
            { properties: FlashScreenCellStrokeInfo.Properties -> properties.cap },
            true,
            { key: FlashScreenCellKey -> layer.getEffectiveStrokeProperties(layer.getCellIndex(key)) },
            { key: FlashScreenCellKey, _: Any? -> layer.setLineCap(key, cap) }
        )
        if (changed) {
            EditTextUtils.refreshAfterChange(this)
        }
        return changed
    }

    fun swapSelectedScaleCanvases() {
        layer.swapScaleCanvas(effectiveSelectionKeys)
        invalidate()
        model.notifyChanged()
    }

    fun clearSelectedRotationRepeats() {
        for (key in effectiveSelectionKeys)
            layer.clearRotationRepeats(key)
        // Refreshes even when no cell had rotation repeats to clear.
        EditTextUtils.refreshAfterClear(this)
    }

    fun deleteShapeRepeat(index: Int): Boolean {
        val deleted = layer.deleteShapeRepeat(curCell, index)
        // Deletion only notifies the model, while clearShapeRepeat refreshes through EditTextUtils
        // instead.
        if (deleted) {
            model.notifyChanged()
        }
        return deleted
    }

    fun swapSelectedShapeInfos() {
        layer.swapShapeInfos(effectiveSelectionKeys)
        invalidate()
        model.notifyChanged()
    }

    fun clearSelectedShapeAlignments() {
        for (i in effectiveSelectionKeys)
            layer.clearShapeAlignmentAttr(i)
        EditTextUtils.refreshAfterClear(this)
    }

    fun pasteCells(cells: List<*>, cellKeys: List<*>, pasteAs: FlashLayer.PasteAs?) {
        // When the layer reports nothing pasted, no redraw or change notification happens.
        if (!layer.pasteCells(cells, cellKeys, effectiveSelectionKeys, pasteAs)) {
            return
        }
        redrawBounds()
        invalidate()
        // afterPasteCells runs only for a plain paste with no pasteAs mode.
        if (pasteAs == null) {
            afterPasteCells()
        }
        model.notifyChanged()
    }

    fun swapSelectedShapeRepeats() {
        layer.swapShapeRepeats(effectiveSelectionKeys)
        invalidate()
        model.notifyChanged()
    }

    fun clearSelectedArcAngles() {
        for (i in effectiveSelectionKeys)
            layer.clearShapeArcAnglesAttr(i)
        EditTextUtils.refreshAfterClear(this)
    }

    fun pasteRotationRepeat(index: Int, repeat: FlashScreenRotationRepeat?): Boolean {
        val pasted = layer.pasteRotationRepeat(curCellIndex, index, repeat)
        if (pasted) {
            model.notifyChanged()
        }
        return pasted
    }

    fun setLineJoin(join: Paint.Join): Boolean {
        val changed = layer.setLineJoin(curCell, join)
        // The return value and the refresh depend only on the setLineJoin result for curCell;
        // applyToCurCell's result is ignored.
        applyToCurCell(
            { properties: FlashScreenCellStrokeInfo.Properties -> properties.join },
            true,
            { key: FlashScreenCellKey -> layer.getEffectiveStrokeProperties(layer.getCellIndex(key)) },
            { key: FlashScreenCellKey, _: Any? -> layer.setLineJoin(key, join) }
        )
        if (changed) {
            EditTextUtils.refreshAfterChange(this)
        }
        return changed
    }

    fun swapSelectedSizes() {
        layer.swapSizes(effectiveSelectionKeys)
        invalidate()
        model.notifyChanged()
    }

    fun clearSelectedArcBases() {
        for (i in effectiveSelectionKeys)
            layer.clearShapeArcBaseAttr(i)
        EditTextUtils.refreshAfterClear(this)
    }

    fun pasteShapeRepeat(index: Int, repeat: FlashScreenShapeRepeat?): Boolean {
        if (layer.pasteShapeRepeat(curCell, index, repeat)) {
            model.notifyChanged()
            return true
        }
        return false
    }

    fun swapSelectedSkews() {
        layer.swapSkews(effectiveSelectionKeys)
        invalidate()
        model.notifyChanged()
    }

    fun clearSelectedBaseCorners() {
        for (i in effectiveSelectionKeys)
            layer.clearShapeBaseCornerAttr(i)
        EditTextUtils.refreshAfterClear(this)
    }

    /**
     * Keeps the current selection set as it is. An invalid key falls back to FIRST_CELL_KEY.
     */
    fun selectCell(key: FlashScreenCellKey) = setCurCell(
            key.takeIf(layer.attr::isValid) ?: FlashScreenCellKey.FIRST_CELL_KEY
    )

    fun swapSelectedStrokeColors() {
        layer.swapStrokeColors(effectiveSelectionKeys)
        invalidate()
        model.notifyChanged()
    }

    fun clearSelectedBaseEdges() {
        for (key in effectiveSelectionKeys)
            layer.clearShapeBaseEdgeAttr(key)
        EditTextUtils.refreshAfterClear(this)
    }

    /**
     * The first valid key in iteration order becomes the current cell, and a HashSet gives no
     * fixed order. If no key is valid, the selection stays empty and the current cell falls back
     * to FIRST_CELL_KEY.
     */
    fun selectCells(keys: HashSet<FlashScreenCellKey>) {
        selection.clear()
        if (allowSelect) {
            var initialCurCell = FlashScreenCellKey.FIRST_CELL_KEY
            for (k in keys) {
                if (layer.attr.isValid(k)) {
                    if (selection.isEmpty())
                        initialCurCell = k
                    selection += k
                }
            }
            setCurCell(initialCurCell)
        }
        // When this turns multi-select off, setMultiSelectState clears the selection again and
        // resets the current cell from a null key, so the current cell chosen above does not
        // survive that path.
        setMultiSelectState(null, selection.size > 1)
        commitModelChanges()
    }

    fun setSelectedMarginPercent(axis: AxisType, value: Float?) {
        var changed = false
        val property = AxisCellInfoProperty(axis, 0.toByte())
        if (flashScreen is FlashScreen.Extension) {
            // The cast throws ClassCastException if an Extension screen is ever paired with a
            // layer that is not FlashLayer.Extension.
            val layer = layer as FlashLayer.Extension
            for (index in effectiveSelection) {
                // Each index is set on its own, with no short-circuit, so one early success does
                // not skip the remaining cells.
                if (layer.setMarginPercent(index, axis, value)) changed = true
            }
            if (changed) invalidate()
        } else {
            changed = applyToSelection(value, property)
        }
        if (changed) {
            model.notifyChanged()
        }
        // This redraws whether or not anything changed, so it can repeat the invalidate done
        // above.
        invalidate()
    }

    fun swapSelectedStrokeProperties() {
        layer.swapStrokeProperties(effectiveSelectionKeys)
        invalidate()
        model.notifyChanged()
    }

    fun clearSelectedCells() {
        var cleared = false
        for (key in effectiveSelectionKeys)
            // This is the only bulk clear that refreshes just when some cell actually changed; the
            // other clearSelected methods refresh unconditionally.
            if (layer.clearCell(key)) cleared = true
        if (cleared) EditTextUtils.refreshAfterClear(this)
    }

    /**
     * Hidden cells are skipped. Cells already in the selection stay there, because the selection
     * is added to and never cleared here.
     */
    fun selectAllCells() {
        if (allowSelect && allowMultiSelect) {
            val rows = rows
            for (row in 0 until rows) {
                val columns = columns
                for (column in 0 until columns) {
                    val key = FlashScreenCellKey(row, column)
                    if (!isCellHidden(key)) {
                        selection.add(key)
                    }
                }
            }
            setMultiSelectState(null, true)
            commitModelChanges()
            notifySelectionChanged()
            invalidate()
        }
    }

    /**
     * Does nothing when the mode is unchanged. Turning it on without a split returns silently with
     * the mode left off. Turning it off clears the selection and resets the current cell from key.
     */
    fun setMultiSelectState(key: FlashScreenCellKey?, multiSelect: Boolean) {
        if (multiSelect != multiSelectMode) {
            if (multiSelect) {
                // multi-select needs a split screen
                if (!hasSplit) {
                    return
                }
            } else {
                selection.clear()
                setInitialCurCell(key)
            }
            // setInitialCurCell already clears the flag when allowSelect is set, so this line
            // matters when selecting is disallowed.
            multiSelectMode = multiSelect
            if (multiSelect) {
                notifySelectionChanged()
            }
        }
    }

    fun swapSelectedStrokeWidths() {
        layer.swapStrokeWidths(effectiveSelectionKeys)
        invalidate()
        model.notifyChanged()
    }

    fun clearSelectedFillColors() {
        for (key in effectiveSelectionKeys)
            layer.clearFillColor(key)
        EditTextUtils.refreshAfterClear(this)
    }

    /**
     * Only the selection set changes here; the caller must redraw and notify. Hidden cells are
     * left as they were.
     */
    fun selectColumn(column: Int, select: Boolean) {
        val rows = rows
        for (row in 0 until rows) {
            val key = FlashScreenCellKey(row, column)
            if (!isCellHidden(key)) {
                if (select) {
                    selection.add(key)
                } else {
                    selection.remove(key)
                }
            }
        }
    }

    /**
     * Same split as setSelectedMarginPercent, but without the final unconditional invalidate.
     */
    fun setSelectedPaddingPercent(type: FlashScreenCellInfo.PaddingType, value: Float?) {
        val property = PaddingPolicy(type)
        val changed: Boolean
        if (flashScreen is FlashScreen.Extension) {
            val layer = layer as FlashLayer.Extension
            var applyLayer = false
            for (index in effectiveSelection) {
                if (layer.setPaddingPercent(index, type, value)) applyLayer = true
            }
            if (applyLayer) invalidate()
            changed = applyLayer
        } else {
            changed = applyToSelection(value, property)
        }
        if (changed) {
            model.notifyChanged()
        }
    }

    fun swapSelectedTranslates() {
        layer.swapTranslates(effectiveSelectionKeys)
        invalidate()
        model.notifyChanged()
    }

    fun clearSelectedShapeHostAttrs() {
        for (i in effectiveSelectionKeys)
            layer.clearShapeFlashScreenHostAttr(i)
        EditTextUtils.refreshAfterClear(this)
    }
}
