/*
 * Draws every visible layer of the model's flash screen as an editable grid, and turns touches and
 * editor calls into cell selection and per-cell edits on the active layer. The view keeps no grid
 * state of its own: curCell, selection, multiSelectMode and layerIndex live on model, which must
 * be assigned before any draw, touch or edit, and layer is looked up again on every access. Edits
 * target effectiveSelectionKeys. Extension screens write through per-index FlashLayer.Extension
 * setters, other screens through applyCellInfoChange, and both then redraw and call
 * model.notifyChanged. onDraw records the drawn cell rects that getCellKeyAt hit-tests later.
 */
package com.nordavik.flashlight.colorview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import com.nordavik.flashlight.R
import com.nordavik.flashlight.service.model.AspectRatio
import com.nordavik.flashlight.service.model.AxisType
import com.nordavik.flashlight.service.model.CellTransform
import com.nordavik.flashlight.service.model.ContentRotateType
import com.nordavik.flashlight.service.model.FlashLayer
import com.nordavik.flashlight.service.model.FlashLayerAttr
import com.nordavik.flashlight.service.model.FlashScreen
import com.nordavik.flashlight.service.model.FlashScreenCellAlignment
import com.nordavik.flashlight.service.model.FlashScreenCellBaseCorner
import com.nordavik.flashlight.service.model.FlashScreenCellBaseEdge
import com.nordavik.flashlight.service.model.FlashScreenCellBaseSide
import com.nordavik.flashlight.service.model.FlashScreenCellInfo
import com.nordavik.flashlight.service.model.FlashScreenCellKey
import com.nordavik.flashlight.service.model.FlashScreenCellMarginPercents
import com.nordavik.flashlight.service.model.FlashScreenCellPaddingPercents
import com.nordavik.flashlight.service.model.FlashScreenCellPositionPercents
import com.nordavik.flashlight.service.model.FlashScreenCellScalePercents
import com.nordavik.flashlight.service.model.FlashScreenCellShape
import com.nordavik.flashlight.service.model.FlashScreenCellShapeAttr
import com.nordavik.flashlight.service.model.FlashScreenCellShapeInfo
import com.nordavik.flashlight.service.model.FlashScreenCellSizePercents
import com.nordavik.flashlight.service.model.FlashScreenCellSpan
import com.nordavik.flashlight.service.model.FlashScreenCellStrokeInfo
import com.nordavik.flashlight.service.model.FlashScreenCellStrokeWidth
import com.nordavik.flashlight.service.model.FlashScreenCellType
import com.nordavik.flashlight.service.model.FlashScreenKeyCellInfo
import com.nordavik.flashlight.service.model.FlashScreenOrientation
import com.nordavik.flashlight.service.model.FlashScreenPathDashEffect
import com.nordavik.flashlight.service.model.FlashScreenPathDashInterval
import com.nordavik.flashlight.service.model.FlashScreenPathFillRule
import com.nordavik.flashlight.service.model.FlashScreenRotationRepeat
import com.nordavik.flashlight.service.model.FlashScreenScaleCanvas
import com.nordavik.flashlight.service.model.FlashScreenShapeRepeat
import com.nordavik.flashlight.service.model.FlashScreenSkew
import com.nordavik.flashlight.service.model.FlashScreenStrokeAlign
import com.nordavik.flashlight.service.model.FlashScreenTranslate
import com.nordavik.flashlight.service.model.FlashScreenViewBox
import com.nordavik.flashlight.service.model.FlashScreenViewBoxFit
import com.nordavik.flashlight.service.model.ShapeFlipType
import com.nordavik.flashlight.service.model.WidthBase
import kotlin.math.atan2
import kotlin.math.ceil
import kotlin.math.sqrt
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import unnamed.AppLog
import unnamed.AttrHolder
import unnamed.AxisCellInfoProperty
import unnamed.AxisPercentUpdater
import unnamed.AxisPropertyAccessor
import unnamed.CellLayoutBounds
import unnamed.CellPropertyAccessor
import unnamed.ColorEditCellSelector
import unnamed.ColorViewStyleable
import unnamed.DispatchFunction2
import unnamed.DrawCellRectInfo
import unnamed.FlashDrawer
import unnamed.FlashGestureListener
import unnamed.GridLabel
import unnamed.MultiTypeHelper
import unnamed.PaddingPolicy
import unnamed.RotateAngleBinding
import unnamed.TagDispatcher

/**
 * Adds the grid editor to ColorView: guide lines and labels, touch-to-cell mapping, and the
 * selection model and edit commands that the editor pages call. Flags and methods are public so
 * that the gesture listener and the pages can use them directly.
 */
class ColorEditView (
    context: Context, attrs: AttributeSet?,
) : ColorView(context, attrs) {

    /**
     * Editor state shared with the pages. It is lateinit, so reading curCell, selection, layerId
     * or flashScreen before it is assigned throws UninitializedPropertyAccessException, and that
     * includes the onDraw path.
     */
    lateinit var model: AttrHolder

    /**
     * Replaced at the end of each onDraw by the rects filled in by the pass that carried the
     * selection. getCellKeyAt searches these before it falls back to the row and column edges, so
     * a touch before the first draw skips straight to the edge search.
     */
    @JvmField
    var cellRects: ArrayList<DrawCellRectInfo> = ArrayList<DrawCellRectInfo>()

    /**
     * When false, setInitialCurCell and selectCells(keys) leave the current cell alone, the bulk
     * selectors do nothing, and onDraw never draws the active layer a second time on top.
     */
    @JvmField
    var allowSelect = true

    /**
     * Checked only by the bulk selectors: selectAllCells, selectCells by predicate and the
     * selectCellsWith* family. toggleCellSelection and setMultiSelectState do not read it.
     */
    @JvmField
    var allowMultiSelect = true

    // The two flags as the gesture listener reads them.
    fun getAllowSelect(): Boolean = allowSelect

    fun getAllowMultiSelect(): Boolean = allowMultiSelect

    /**
     * Ids of the cells drawn in the current frame; each new id posts the set's hash on
     * drawScheduler, and a frame starts by posting null.
     */
    @JvmField
    val drawnCellKeys = HashSet<String>()

    /**
     * Set back to null at the start of every onDraw, and exposed read-only as pathErrorsFlow.
     */
    @JvmField
    val drawScheduler = MutableStateFlow<Int?>(null)

    /**
     * Stroke paint for the aspect-ratio frame and the guide lines. It has no initializer, so the
     * init block below assigns it once during construction.
     */
    @JvmField
    val guidePaint: Paint

    init {
        // Reads the view's styled attributes with the theme applied; the finally block recycles
        // the array even when getColor throws.
        val array = context.theme.obtainStyledAttributes(attrs, ColorViewStyleable.attrs, 0, 0)
        // Guide color attribute, falling back to a dark gray
        val color = try {
            array.getColor(11, -10921639)
        } finally {
            array.recycle()
        }
        // One density-independent pixel in pixels: at density 2.625 the guide lines are 2.625 px
        // wide.
        val strokeWidth = 1.0f * context.resources.displayMetrics.density
        // An anti-aliased, stroke-only paint, so drawRect outlines the aspect frame instead of
        // filling it.
        guidePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            this.color = color
            this.strokeWidth = strokeWidth
        }
    }

    /**
     * Properties and init blocks run in declaration order, so this detector is built after
     * guidePaint. onTouchEvent offers it every non-null event first, and the listener gets this
     * view to call back into.
     */
    @JvmField
    val gestureDetector = GestureDetector(context, FlashGestureListener(this, 1.toByte()))

    /**
     * A constant true, so canCopy and canPaste always report true.
     */
    @JvmField
    val clipboardEnabled = true


    /**
     * Grid attributes of the active layer. Because layer is looked up by layerId on each read,
     * these follow a layer switch at once.
     */
    private val attr: FlashLayerAttr
        get() = layer.attr

    /**
     * Picks the two cells swapCells exchanges. Exactly two effective keys give their layer
     * indices, in the hash set's iteration order. Otherwise a layer with exactly two cells falls
     * back to indices 0 and 1, and anything else gives null. Example: curCell (0,0) with selection
     * {(0,1)} yields the indices of those two keys; a lone current cell on a four-cell layer
     * yields null.
     */
    private val cellsSwapIndices: Pair<Int, Int>?
        get() {
            val effectiveSelection1 = effectiveSelectionKeys

            if (effectiveSelection1.size == 2) {
                return Pair(
                    attr.getCellIndex(effectiveSelection1.first()),
                    attr.getCellIndex(effectiveSelection1.last())
                )
            } else if (layer.size == 2) {
                return Pair(0, 1)
            }
            return null
        }

    /**
     * Layout of the active layer from getLayerRects, looked up again on each read. getCellKeyAt,
     * getRowAt, getColumnAt and containsTouchPoint all read it.
     */
    private val curLayerRects: CellLayoutBounds
        get() = getLayerRects(layerId)

    // The parts of a layer's layout that the editor reads: the grid rect, the row and column rects,
    // and the row and column guide labels.
    private val CellLayoutBounds.bounds: RectF
        get() = secondRect

    /**
     * The same rect as bounds. containsTouchPoint tests touches against it.
     */
    private val CellLayoutBounds.contentRect: RectF
        get() = secondRect

    /**
     * These are unchecked casts, so a list holding other element types fails with
     * ClassCastException at the first element read, not here.
     */
    private val CellLayoutBounds.rowEdges: List<RectF>
        get() = listOne as List<RectF>

    private val CellLayoutBounds.columnEdges: List<RectF>
        get() = listThree as List<RectF>

    private val CellLayoutBounds.rowGuides: List<GridLabel>
        get() = listTwo as List<GridLabel>

    private val CellLayoutBounds.columnGuides: List<GridLabel>
        get() = listFour as List<GridLabel>

    /**
     * Layer indices of effectiveSelectionKeys, so the current cell is always among them. The order
     * follows the hash set, and the per-index Extension setters loop over this list.
     */
    private val effectiveSelection: List<Int>
        get() = effectiveSelectionKeys.map { attr.getCellIndex(it) }

    /**
     * The first key in the selection set's iteration order, or null when nothing is selected. It
     * need not be curCell.
     */
    private val firstSelectedCell: FlashScreenCellKey?
        get() = selection.firstOrNull()

    private val hasSelection: Boolean
        get() = selection.isNotEmpty()

    /**
     * Fetched through model on every access, so changing model.layerIndex sends every later edit
     * and query to the new layer.
     */
    private val layer: FlashLayer
        get() = flashScreen.getLayer(layerId)

    /**
     * Read from the model's layerIndex flow value on each access.
     */
    private val layerId: Int
        get() = model.layerIndex.value

    /**
     * The active layer's merged-cell map keyed by cell index. allSelection subtracts its size from
     * the layer size.
     */
    private val mergedCellCache: Map<Int, FlashScreenCellKey>
        get() = layer.mergedCellCache

    // Grows the current cell (with its merged cells) over selected neighbors; returns the cells,
    // anchor first, only when they fill a whole rectangle.
    private val selectionForMergeCells: List<FlashScreenCellKey>?
        get() {
            // Extension screens get no merge list, and neither does a layer without a split, so
            // canMergeCells is false for both.
            if (flashScreen is FlashScreen.Extension) {
                return null
            }
            if (!hasSplit) {
                return null
            }

            // Seed set: the current cell plus the cells merged into it. It is kept unchanged so
            // that the grown set can be compared with it below.
            val selectionForMerge = HashSet<FlashScreenCellKey>()
            selectionForMerge.add(curCell)
            layer.getMergedCells(curCell)?.let(selectionForMerge::addAll)
            // prevSelectionForMerge is the set that grows, and tfQueue is the breadth-first
            // frontier; both start as copies of the seed.
            val prevSelectionForMerge = HashSet(selectionForMerge)
            val tfQueue = ArrayDeque(selectionForMerge)
            while (!tfQueue.isEmpty()) {
                val curCell = tfQueue.removeFirst()
                // A cell whose neighbor list is null is skipped rather than ending the walk.
                val neighbors1 = layer.getNeighbors(curCell) ?: continue
                for (it in neighbors1) {
                    // Cells already in the grown set are never queued again, which keeps the walk
                    // finite on any grid.
                    if (it in prevSelectionForMerge) {
                        continue
                    }
                    // A selected neighbor joins together with all its merged cells, and each one
                    // is queued so that its own neighbors are visited too.
                    if (isCellSelected(it)) {
                        prevSelectionForMerge.add(it)
                        tfQueue.addLast(it)
                        layer.getMergedCells(it)?.let {
                            prevSelectionForMerge.addAll(it)
                            tfQueue.addAll(it)
                        }
                        continue
                    }
                    // An unselected neighbor still pulls in its merged block when that block's
                    // anchor is selected, so a selected merged cell counts as a whole.
                    val mergedCellAnchor = layer.getMergedCellAnchor(it)
                    if (mergedCellAnchor != null && isCellSelected(mergedCellAnchor)) {
                        prevSelectionForMerge.add(mergedCellAnchor)
                        tfQueue.addLast(mergedCellAnchor)
                        layer.getMergedCells(mergedCellAnchor)?.let {
                            prevSelectionForMerge.addAll(it)
                            tfQueue.addAll(it)
                        }
                    }
                }
            }
            // Fewer than two cells, or no growth beyond the seed (the current cell and its own
            // merged cells), means there is nothing new to merge.
            if (prevSelectionForMerge.size < 2) {
                return null
            }
            if (prevSelectionForMerge == selectionForMerge) {
                return null
            }
            // check if all cells form a rectangular area
            val rectAnchor = layer.getCellsAnchor(prevSelectionForMerge) ?: return null
            // The corner cells come from the layer for the grown set; if either is null, no merge
            // is offered.
            val rectEnd = layer.getEndCell(prevSelectionForMerge) ?: return null

            // Every candidate must lie inside the anchor-to-end rectangle; one cell outside it
            // rejects the merge.
            val selectionInRangeAll = prevSelectionForMerge.all { keyInRange ->
                keyInRange.row in rectAnchor.row..rectEnd.row
                    && keyInRange.column in rectAnchor.column..rectEnd.column
            }
            if (!selectionInRangeAll) {
                return null
            }
            // check if sizes match
            val selectionSize = rectEnd.row + 1 - rectAnchor.row
            val rectSize2 = rectEnd.column + 1 - rectAnchor.column
            // Example: anchor (1,0) and end (2,2) give 2 rows times 3 columns = 6 cells, so a
            // grown set of 5 cells, such as an L shape within that box, fails here and only a
            // filled rectangle passes.
            val rectSize = selectionSize * rectSize2
            if (rectSize != prevSelectionForMerge.size) {
                return null
            }
            // The anchor is moved to the front and the rest follow in set order;
            // mergeSelectedCells passes this list to layer.mergeCells.
            prevSelectionForMerge.remove(rectAnchor)
            val selectionForMergeAnchorFirst = mutableListOf(rectAnchor)
            selectionForMergeAnchorFirst.addAll(prevSelectionForMerge.toList())
            AppLog.log("list of merge cells (${selectionForMergeAnchorFirst.size}) $selectionForMergeAnchorFirst")
            return selectionForMergeAnchorFirst
        }



    /**
     * Writes model.curCell only. Callers run commitModelChanges themselves when the pages must see
     * the new cell.
     */
    private fun setCurCell(key: FlashScreenCellKey) {
        model.curCell = key
    }

    // A cell edit redraws and marks the model changed; a bulk clear does the same.
    private fun onCellChanged() {
        invalidate()
        model.notifyChanged()
    }

    private fun onCellsCleared() {
        invalidate()
        model.notifyChanged()
    }

    // After a merge, swap or paste the grid geometry changed, so the layer rects are rebuilt and
    // cells that a merge now covers leave the selection.
    private fun onCellsChanged() {
        // Calls only redrawBounds. mergeSelectedCells removes the merged-away keys from the
        // selection itself before it calls this.
        redrawBounds()
    }

    /**
     * Reports a completed swapCells to the model as a selection change.
     */
    private fun updateCellsSwapState() {
        notifySelectionChanged()
    }

    /**
     * pasteCells calls this only when pasteAs is null, after bounds are rebuilt, so that merged
     * cells leave the selection.
     */
    private fun afterPasteCells() {
        pruneSelection()
    }

    /**
     * Resets to a single current cell. With allowSelect it turns multi-select off directly on the
     * model and takes key when the layer accepts it. The commit runs even when allowSelect is
     * false, which publishes the emptied selection.
     */
    private fun setInitialCurCell(key: FlashScreenCellKey?) {
        selection.clear()
        if (allowSelect) {
            multiSelectMode = false
            // A null or invalid key falls back to FIRST_CELL_KEY, so curCell always names a cell
            // the layer accepts after this call.
            setCurCell(key?.takeIf(attr::isValid) ?: FlashScreenCellKey.Companion.getFIRST_CELL_KEY())
        }
        commitModelChanges()
    }

    /**
     * Clears a layer-wide rotation. It redraws and notifies only when the layer reports a change.
     */
    fun clearRotate() {
        if (layer.clearRotate()) {
            onCellChanged()
        }
    }

    /**
     * Works on curCell only, not the selection, and returns the layer's change flag so the caller
     * can update its list.
     */
    fun clearShapeRepeat(index: Int): Boolean {
        val cleared = layer.clearShapeRepeat(curCell, index)
        if (cleared) {
            onCellChanged()
        }
        return cleared
    }

    /**
     * The layer gets type, true, index and value in that order. A change redraws but does not call
     * model.notifyChanged, unlike setRotationRepeatAngle or addRotationRepeat.
     */
    fun setRotationRepeatPivot(index: Int, type: AxisType, value: Double?): Boolean {
        val changed = layer.setRotationRepeatPivot(type, true, index, value)
        if (changed) {
            invalidate()
        }
        return changed
    }

    /** swapSelectedScales under the name the scale page calls it by. */
    fun swapScales() = swapSelectedScales()

    /**
     * Swaps across all effective keys, then rebuilds bounds before redrawing, which the swaps of
     * shape infos, colors and strokes do not do.
     */
    fun swapSelectedScales() {
        layer.swapScale(effectiveSelectionKeys)
        redrawBounds()
        invalidate()
        model.notifyChanged()
    }

    fun clearRotatePivot() {
        if (layer.clearRotatePivot()) {
            onCellChanged()
        }
    }

    /**
     * Works as select-all or select-none. When every selectable cell is already selected it
     * empties the selection and turns multi-select off, keeping curCell; otherwise it selects all.
     * If multi-select was already off, setMultiSelectState is a no-op and only the cleared
     * selection is committed.
     */
    fun toggleMultiSelect() {
        if (allSelection) {
            selection.clear()
            setMultiSelectState(curCell, false)
            invalidate()
            commitModelChanges()
            notifySelectionChanged()
            return
        }
        selectAllCells()
    }

    /**
     * Writes the cap to curCell first. applyToCurCell then reads curCell's effective cap and
     * writes the captured cap to every other selected cell that has a valid stroke. The true flag
     * writes even to cells that already match. Only curCell's own result triggers onCellChanged
     * and the return value; changes to other cells only invalidate.
     */
    fun setLineCap(cap: Paint.Cap): Boolean {
        val changed = layer.setLineCap(curCell, cap)
        applyToCurCell(
            { key: FlashScreenCellKey -> hasValidStroke(this, key) },
            true,
            { key: FlashScreenCellKey -> getLineCapFor(this, key) },
            { key: FlashScreenCellKey, _: Any? -> layer.setLineCap(key, cap) }
        )
        if (changed) {
            onCellChanged()
        }
        return changed
    }

    /**
     * Swaps the scale canvases among the effective keys without rebuilding bounds, unlike
     * swapSelectedScales.
     */
    fun swapSelectedScaleCanvases() {
        layer.swapScaleCanvas(effectiveSelectionKeys)
        invalidate()
        model.notifyChanged()
    }

    /**
     * The layer's results are not checked, so this redraws and notifies even when no cell had
     * rotation repeats.
     */
    fun clearSelectedRotationRepeats() {
        for (key in effectiveSelectionKeys)
            layer.clearRotationRepeats(key)
        onCellsCleared()
    }

    /**
     * Works on curCell's shape repeat at index; the layer reports whether anything was removed.
     */
    fun deleteShapeRepeat(index: Int): Boolean {
        val deleted = layer.deleteShapeRepeat(curCell, index)
        // Deletion only notifies the model, while clearShapeRepeat refreshes through onCellChanged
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
        onCellsCleared()
    }

    /**
     * The layer gets effectiveSelectionKeys as the paste targets plus the trailing true flag. A
     * false result stops here with no redraw or notification.
     */
    fun pasteCells(cells: List<FlashScreenKeyCellInfo>, templates: List<FlashScreen.Material>?, pasteAs: FlashLayer.PasteAs?) {
        if (!layer.pasteCells(cells, templates, effectiveSelectionKeys, pasteAs, true)) {
            return
        }
        redrawBounds()
        invalidate()
        // Only a plain paste (pasteAs null) prunes merged cells from the selection; pastes with a
        // pasteAs mode keep the selection as it is.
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
        onCellsCleared()
    }

    /**
     * Addresses the current cell by its layer index, as the other rotation repeat setters do,
     * while shape repeats use the key.
     */
    fun pasteRotationRepeat(index: Int, repeat: FlashScreenRotationRepeat?): Boolean {
        val pasted = layer.pasteRotationRepeat(curCellIndex, index, repeat)
        if (pasted) {
            model.notifyChanged()
        }
        return pasted
    }

    /**
     * Follows the same flow as setLineCap: curCell first, then the captured join is written to
     * every other selected cell with a valid stroke.
     */
    fun setLineJoin(join: Paint.Join): Boolean {
        val changed = layer.setLineJoin(curCell, join)
        applyToCurCell(
            { key: FlashScreenCellKey -> hasValidStroke(this, key) },
            true,
            { key: FlashScreenCellKey -> getLineJoinFor(this, key) },
            { key: FlashScreenCellKey, _: Any? -> layer.setLineJoin(key, join) }
        )
        if (changed) {
            onCellChanged()
        }
        return changed
    }

    /** swapSelectedSizes under the name the size page calls it by. */
    fun swapSizes2() = swapSelectedSizes()

    /**
     * Swaps sizes among the effective keys and redraws without rebuilding bounds.
     */
    fun swapSelectedSizes() {
        layer.swapSizes(effectiveSelectionKeys)
        invalidate()
        model.notifyChanged()
    }

    fun clearSelectedArcBases() {
        for (i in effectiveSelectionKeys)
            layer.clearShapeArcBaseAttr(i)
        onCellsCleared()
    }

    /** The shape editors' names for clearSelectedShapeAlignments and clearSelectedArcBases. */
    fun clearShapeAlignmentAttr() = clearSelectedShapeAlignments()

    fun clearShapeArcBaseAttr() = clearSelectedArcBases()

    fun clearShapeArcAnglesAttr() = clearSelectedArcAngles()

    fun swapShapeInfos2() = swapSelectedShapeInfos()

    /** swapSelectedShapeRepeats under the name the shape repeats page calls it by. */
    fun swapShapeRepeats2() = swapSelectedShapeRepeats()

    fun swapTranslates2() = swapSelectedTranslates()

    fun swapPositions() = swapSelectedPositions()

    fun clearCells() = clearSelectedCells()

    /** Reports a change of the slide to the editor's state. */
    fun notifyChanged() = model.notifyChanged()

    /** selectCells with a predicate written as a plain function of the cell index. */
    fun selectCellsMatching(predicate: Function1<Int, Any?>) = selectCells { predicate(it) as Boolean }

    /** The effective shape of the cell at this index of the layer shown. */
    fun getEffectiveShape(cellIndex: Int): FlashScreenCellShape = layer.getEffectiveShape(cellIndex)

    /**
     * Inserts into curCell's shape repeats at index. Only a successful paste notifies; there is no
     * invalidate here.
     */
    fun pasteShapeRepeat(index: Int, repeat: FlashScreenShapeRepeat): Boolean {
        if (layer.pasteShapeRepeat(curCell, index, repeat)) {
            model.notifyChanged()
            return true
        }
        return false
    }

    /** swapSelectedSkews under the name the cell skew page calls it by. */
    fun swapSkews() = swapSelectedSkews()

    fun swapSelectedSkews() {
        layer.swapSkews(effectiveSelectionKeys)
        invalidate()
        model.notifyChanged()
    }

    fun clearSelectedBaseCorners() {
        for (i in effectiveSelectionKeys)
            layer.clearShapeBaseCornerAttr(i)
        onCellsCleared()
    }

    /**
     * Keeps the current selection set as it is. An invalid key falls back to FIRST_CELL_KEY. The
     * cell is committed, so the pages show the cell that the edits go to.
     */
    fun selectCell(key: FlashScreenCellKey) = setCurCell(
            key.takeIf(layer.attr::isValid) ?: FlashScreenCellKey.Companion.getFIRST_CELL_KEY()
    ).also { commitModelChanges() }

    fun swapSelectedStrokeColors() {
        layer.swapStrokeColors(effectiveSelectionKeys)
        invalidate()
        model.notifyChanged()
    }

    fun clearSelectedBaseEdges() {
        for (key in effectiveSelectionKeys)
            layer.clearShapeBaseEdgeAttr(key)
        onCellsCleared()
    }

    /**
     * Rebuilds the selection from the keys the layer accepts. The first accepted key in the set's
     * iteration order becomes curCell, or FIRST_CELL_KEY when none is accepted; with allowSelect
     * false the selection stays empty.
     */
    fun selectCells(keys: HashSet<FlashScreenCellKey>) {
        selection.clear()
        if (allowSelect) {
            var initialCurCell = FlashScreenCellKey.Companion.getFIRST_CELL_KEY()
            for (k in keys) {
                if (layer.attr.isValid(k)) {
                    // Only the very first accepted key becomes the current cell; later keys are
                    // just added.
                    if (selection.isEmpty())
                        initialCurCell = k
                    selection += k
                }
            }
            setCurCell(initialCurCell)
        }
        // Two or more accepted keys turn multi-select on, provided the layer has a split. If it
        // was on and at most one key remains, setMultiSelectState clears the selection again and
        // resets curCell to FIRST_CELL_KEY through setInitialCurCell(null); setColumns and setRows
        // restore their old cell afterwards with selectCell.
        setMultiSelectState(null, selection.size > 1)
        commitModelChanges()
    }

    /**
     * Extension screens write a margin percent per cell index. Other screens go through
     * applyCellInfoChange with an AxisCellInfoProperty accessor.
     */
    fun setSelectedMarginPercent(axis: AxisType, value: Float?) {
        var changed = false
        val property = AxisCellInfoProperty(axis, 0)
        if (flashScreen is FlashScreen.Extension) {
            val layer = layer as FlashLayer.Extension
            for (index in effectiveSelection) {
                if (layer.setMarginPercent(index, axis, value)) changed = true
            }
            // The Extension path redraws only on change, but the invalidate at the end runs in
            // every case.
            if (changed) invalidate()
        } else {
            changed = applyCellInfoChange(value, property)
        }
        if (changed) {
            model.notifyChanged()
        }
        invalidate()
    }

    /** swapSelectedStrokeProperties under the name the stroke page calls it by. */
    fun swapStrokeProperties2() = swapSelectedStrokeProperties()

    fun swapSelectedStrokeProperties() {
        layer.swapStrokeProperties(effectiveSelectionKeys)
        invalidate()
        model.notifyChanged()
    }

    /**
     * Redraws and notifies only if at least one effective cell reported a clear; every cell is
     * tried either way.
     */
    fun clearSelectedCells() {
        var cleared = false
        for (key in effectiveSelectionKeys)
            if (layer.clearCell(key)) cleared = true
        if (cleared) onCellsCleared()
    }

    /**
     * Adds to the selection without clearing it first and skips merged cells; curCell is left as
     * it is. Example: a 2x3 grid with no merges adds all 6 keys. Multi-select still needs a split
     * layer, so on an unsplit layer the keys are added but the mode stays off.
     */
    fun selectAllCells() {
        if (allowSelect && allowMultiSelect) {
            val rows = rows
            for (row in 0 until rows) {
                val columns = columns
                for (column in 0 until columns) {
                    val key = FlashScreenCellKey(row, column)
                    // Merged cells are left out, so allSelection, which subtracts
                    // mergedCellCache.size, can become true after this.
                    if (!isCellMerged(key)) {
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
     * Does nothing when the mode already matches. Turning on needs a split layer and otherwise
     * stays off silently. Turning off clears the selection and resets curCell to key, or to
     * FIRST_CELL_KEY, before the flag is stored.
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
            multiSelectMode = multiSelect
            // Only turning multi-select on reports a selection change here; turning off relies on
            // the commit done inside setInitialCurCell.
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
        onCellsCleared()
    }

    /**
     * Changes the selection only, with no commit, count update or redraw, so the caller must
     * follow up. Merged cells in the column are skipped.
     */
    fun selectColumn(column: Int, select: Boolean) {
        val rows = rows
        for (row in 0 until rows) {
            val key = FlashScreenCellKey(row, column)
            if (!isCellMerged(key)) {
                if (select) {
                    selection.add(key)
                } else {
                    selection.remove(key)
                }
            }
        }
    }

    /**
     * PaddingPolicy(type) is the accessor for the non-Extension path. Extension screens write per
     * index and redraw once if any cell changed.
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
            changed = applyCellInfoChange(value, property)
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

    // Members under the names the path, position and star editors call them by.
    fun clearShapePathMainAttr() = clearSelectedShapePathMainAttr()

    fun setViewBoxFit(fit: FlashScreenViewBoxFit): Boolean = setShapePathAttrViewBoxFit(fit)

    fun setPathFillRule(rule: FlashScreenPathFillRule): Boolean = setShapePathFillRule(rule)

    fun setPositionValue(type: AxisType, value: Float) = setPosition(type, value)

    fun clearShapeStarAttr() {
        for (i in effectiveSelectionKeys)
            layer.clearShapeStarStarAttr(i)
        onCellsCleared()
    }

    fun clearSelectedShapeHostAttrs() {
        for (i in effectiveSelectionKeys)
            layer.clearShapeFlashScreenHostAttr(i)
        onCellsCleared()
    }

    /** setPaddingUnit under the name the padding editor calls it by. */
    fun setPadding(type: FlashScreenCellInfo.PaddingType, newValue: Float?) = setPaddingUnit(type, newValue)

    // Set a padding unit on every cell of the effective selection.
    fun setPaddingUnit(type: FlashScreenCellInfo.PaddingType, newValue: Float?) {
        // matches compares with the effective padding unit, so a value equal to the inherited one
        // is not written; apply stores it on the cell info.
        val setter = object : CellPropertyAccessor {
            override fun apply(cellInfo: FlashScreenCellInfo, value: Any?) {
                cellInfo.setPaddingUnit(type, value as Float?)
            }
            // A non-Float value would fail the cast here, so callers pass Float or null.
            override fun matches(cellInfo: FlashScreenCellInfo, value: Any?) = cellInfo.getEffectivePaddingUnit(type) == value as Float?
        }
        val changed: Boolean
        if (flashScreen is FlashScreen.Extension) {
            val extension = layer as FlashLayer.Extension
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
            // Non-Extension screens go through the Material cell infos; only a real change
            // notifies the model.
            changed = applyCellInfoChange(newValue, setter)
        }
        if (changed) {
            model.notifyChanged()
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
        commitModelChanges()
        // The count is read back from the model because the toggle grows or shrinks the selection
        // by one.
        updateSelectionCount()
        invalidate()
    }

    // Clear margins for all selected cells
    fun clearSelectedMargins() {
        // Margins are cleared on every effective key, including the current cell.
        effectiveSelectionKeys.forEach {
            layer.clearMargins(it)
        }
        invalidate()
        model.notifyChanged()
        // Bounds are rebuilt after the notification, as swapMargins does, so the new margins reach
        // the layout.
        redrawBounds()
    }

    // Select all cells with color overrides.
    fun selectCellsWithColor() {
        // Only Extension layers carry per-cell overrides, so for other layers, for an empty map or
        // with selection disabled nothing changes. The map's iteration order decides which match
        // becomes curCell.
        val extension = layer as? FlashLayer.Extension
        val cellInfoOverrides = extension?.cellInfoOverrides

        // All four conditions must hold before the selection is touched, so a refused call keeps
        // the old selection intact.
        if (allowSelect && allowMultiSelect && cellInfoOverrides != null && cellInfoOverrides.isNotEmpty()) {
            val initCurCell = curCell   // for later restore if necessary
            selection.clear()
            var firstKey: FlashScreenCellKey? = null
            for ((cellIndex, cellInfo) in cellInfoOverrides) {
                if (cellInfo.color != null) {
                    var key = layer.getCellKey(cellIndex)
                    if (firstKey == null) {
                        firstKey = key
                    }
                    selection.add(key)
                }
            }
            // No override carries a color: the previous current cell is restored through
            // setInitialCurCell, which also turns multi-select off.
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

    // Unmerge any selected cells
    fun unmergeSelectedCells() {
        // Passes all effective keys to the layer, then rebuilds bounds, since unmerging changes
        // the grid geometry.
        val keys = effectiveSelectionKeys

        layer.unmergeCells(keys)
        redrawBounds()
        invalidate()
        model.notifyChanged()
    }

    // Convenience version for clearing padding on all selected cells
    fun clearSelectedPaddingPercents() {
        // Clears padding percents on each effective key without checking the layer's results.
        effectiveSelectionKeys.forEach { layer.clearPaddingPercents(it) }
        // The clear helpers report through onCellsCleared instead of calling model.notifyChanged
        // directly.
        onCellsCleared()
    }

    // Drop the merged cells from the selection.
    fun pruneSelection() {
        // Acts only when at least one merged cell actually left the selection.
        val size = selection.size
        selection.removeIf { isCellMerged(it) }
        if (size != selection.size) {
            // An emptied selection also leaves multi-select, keeping curCell if the layer still
            // accepts it.
            if (selectedCount == 0) {
                setMultiSelectState(curCell, false)
            }
            commitModelChanges()
            updateSelectionCount()
        }
    }

    // Convenience version for clearing padding on all selected cells
    fun clearSelectedPaddingUnits() {
        // Clears padding units on each effective key; onCellsCleared then redraws and notifies
        // without looking at results.
        effectiveSelectionKeys.forEach { layer.clearPaddingUnits(it) }
        onCellsCleared()
    }

    // Select all cells with margin percent overrides.
    fun selectCellsWithMarginPercents() {
        // Same flow as selectCellsWithColor, but a cell matches when its override has margin
        // percents.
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
        // Clears the path data of each effective key, whether or not that cell's shape is a path.
        effectiveSelectionKeys.forEach { layer.clearShapePathAttrPathData(it) }
        onCellsCleared()
    }

    // Add every cell that is not merged and matches the predicate to the selection.
    fun selectCells(predicate: (Int) -> Boolean) {
        // Adds to the existing selection. The predicate gets the layer indices 0 until layer.size,
        // and merged cells are skipped before it runs. curCell is not changed when matches exist.
        if (allowSelect && allowMultiSelect) {
            val size = layer.size
            for (i in 0 until size) {
                // The merge test uses layer.getCellKey, while the key added comes from
                // layer.attr.getCellKey.
                if (!isCellMerged(layer.getCellKey(i)) && predicate(i)) {
                    selection.add(layer.attr.getCellKey(i))
                }
            }
            // hasSelection also counts cells selected before this call. Only a selection that is
            // still empty resets to FIRST_CELL_KEY.
            if (!hasSelection) {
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
        // The rule is written to curCell first and then pushed to every other selected path cell.
        // The true flag writes even cells that already hold the same rule.
        applyToCurCell(
            { key: FlashScreenCellKey -> isPathFillRuleApplicable(this, key) },
            true,
            { key: FlashScreenCellKey -> getPathFillRuleFor(this, key) },
            { key: FlashScreenCellKey, _: Any? -> layer.setShapePathAttrFillRule(key, rule) }
        )
        if (changed) {
            onCellChanged()
        }
        return changed
    }

    // Clears the path dash effect of all selected cells.
    fun clearSelectedPathDashEffect() {
        // Clears the dash effect on each effective key, then redraws and notifies unconditionally.
        effectiveSelectionKeys.forEach { layer.clearPathDashEffect(it) }
        onCellsCleared()
    }

    // Clears all of path's attrs.
    fun clearSelectedShapePathMainAttr() {
        effectiveSelectionKeys.forEach { layer.clearShapePathMainAttr(it) }
        onCellsCleared()
    }

    // Select all cells with padding percent overrides.
    fun selectCellsWithPaddingPercents() {
        // Same flow as selectCellsWithColor, but a cell matches when its override has padding
        // percents.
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
        onCellsCleared()
    }

    // Convenience version for changing Position on all selected cells
    fun setPosition(type: AxisType, newValue: Float?) {
        var changed = false
        // AxisPercentUpdater(type, 0) is used only by the non-Extension path below.
        val setter = AxisPercentUpdater(type, 0)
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
            // A change made by the Material path also invalidates inside applyCellInfoChange, so
            // such a change redraws twice.
            changed = applyCellInfoChange(newValue, setter)
        }
        if (changed) {
            model.notifyChanged()
        }
        invalidate()
    }

    // Convenience version for clearing Position on all selected cells
    fun clearSelectedPosition() {
        effectiveSelectionKeys.forEach { layer.clearPosition(it) }
        onCellsCleared()
    }

    // Select all cells with padding unit overrides.
    fun selectCellsWithPaddingUnits() {
        // Same flow as selectCellsWithColor, but a cell matches when its override has padding
        // units.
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
        // RotateAngleBinding(type) is the accessor for the non-Extension path; the Extension path
        // writes per index.
        val setter = RotateAngleBinding(type)
        val changed: Boolean
        // Extension writes report per cell, and any single change is enough to redraw and notify.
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
            model.notifyChanged()
        }
    }

    // Clears the regular polygon attrs of all selected cells.
    /** clearSelectedRegularPolygonAttr under the name the polygon sides page calls it by. */
    fun clearShapeAttrRegularPolygon() = clearSelectedRegularPolygonAttr()

    /** The effective shape attribute of a cell of the layer shown (the star points page reads it). */
    fun getEffectiveShapeAttr(key: FlashScreenCellKey): FlashScreenCellShapeAttr = layer.getEffectiveShapeAttr(key)

    fun clearSelectedRegularPolygonAttr() {
        effectiveSelectionKeys.forEach { layer.clearShapeRegularPolygonAttr(it) }
        onCellsCleared()
    }

    // Set the rotate pivot on every cell of the effective selection. View box shapes take
    // units, other shapes take a percent computed from the units.
    fun setRotatePivot(type: CellTransform.RotateType, axis: AxisType, newValue: Double?) {
        // Unlike the other per-cell setters, there is no Extension/Material split here: every cell
        // goes through the layer's pivot setters.
        var changed = false
        for (cellIndex in effectiveSelection) {
            // Each cell is checked on its own, so a mixed selection stores units on view box
            // shapes and percents on the others.
            val cellChanged = if (layer.isViewBoxShape(cellIndex)) {
                layer.setRotatePivotUnits(cellIndex, type, axis, newValue)
            } else {
                // getSubPercent supplies the cell-specific base for this rotate type and axis, and
                // getUnitsPercent converts the units. A null value skips the conversion and is
                // passed on as null.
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
        // The redraw and notification go through onCellsCleared even though this is a set, and
        // only when some cell changed.
        if (changed) {
            onCellsCleared()
        }
    }

    // Clears the rotation of the given type on all selected cells.
    fun clearSelectedRotate(type: CellTransform.RotateType) {
        effectiveSelectionKeys.forEach { layer.clearRotate(layer.getCellIndex(it), type) }
        onCellsCleared()
    }

    // Select all cells with stroke dash overrides.
    fun selectCellsWithStrokeDashEffect() {
        // A cell matches when its stroke info exists and hasPathDashEffectValue is non-null.
        val extension = layer as? FlashLayer.Extension
        val cellInfoOverrides = extension?.cellInfoOverrides

        if (allowSelect && allowMultiSelect && cellInfoOverrides != null && cellInfoOverrides.isNotEmpty()) {
            val initCurCell = curCell   // for later restore if necessary
            selection.clear()
            var firstKey: FlashScreenCellKey? = null
            for ((cellIndex, cellInfo) in cellInfoOverrides) {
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
     * A null repeatIndex is passed on unchanged; the layer decides what it addresses.
     */
    fun setRotationRepeatAngle(repeatIndex: Int?, angle: Float?): Boolean {
        val changed = layer.setRotationRepeatAngle(curCellIndex, repeatIndex, angle)
        if (changed) {
            model.notifyChanged()
        }
        return changed
    }

    // Clears the rotate pivot of the given type on all selected cells.
    fun clearSelectedRotatePivot(type: CellTransform.RotateType) {
        effectiveSelectionKeys.forEach { layer.clearRotatePivot(layer.getCellIndex(it), type) }
        onCellsCleared()
    }

    /**
     * Works on the current cell only; only a change notifies the model, with no invalidate here.
     */
    fun setRotationRepeatContentRotateType(repeatIndex: Int?, type: ContentRotateType?): Boolean {
        val changed = layer
            .setRotationRepeatContentRotateType(curCellIndex, repeatIndex, type)
        if (changed) {
            model.notifyChanged()
        }
        return changed
    }

    // Set a view box value of the current cell and pass it on to the selected cells.
    fun setShapePathViewBox(type: FlashScreenViewBox.ValueType, newValue: Float?): Boolean {
        val changed = layer.setShapePathAttrViewBox(curCell, type, newValue)
        applyToCurCell(
            { key: FlashScreenCellKey -> isPathViewBoxApplicable(this, key) },
            true,
            { key: FlashScreenCellKey -> getPathViewBoxValueFor(this, type, key) },
            { key: FlashScreenCellKey, value: Any? -> layer.setShapePathAttrViewBox(key, type, value as Float?) }
        )
        if (changed) {
            onCellChanged()
        }
        return changed
    }

    // Clears the corner radius of all selected cells.
    fun clearSelectedCornerRadius() {
        effectiveSelectionKeys.forEach { layer.clearCornerRadius(it) }
        onCellsCleared()
    }

    // Select all cells with position percent overrides.
    fun selectCellsWithPositionPercents() {
        // Same flow as selectCellsWithColor, but a cell matches when its override has position
        // percents.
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
     * Works on the current cell's layer index; only a change notifies the model.
     */
    fun setRotationRepeatCount(repeatIndex: Int?, count: Int?): Boolean {
        val changed = layer.setRotationRepeatCount(curCellIndex, repeatIndex, count)
        if (changed) {
            model.notifyChanged()
        }
        return changed
    }

    // Returns the index of the added rotation repeat, or null if none was added.
    fun addRotationRepeat(index: Int?, repeat: FlashScreenRotationRepeat?): Int? {
        // A null index is passed to the layer as is, and the new repeat's index comes back from
        // it.
        val newIndex = layer.addRotationRepeat(curCellIndex, index, repeat)
        if (newIndex != null) {
            model.notifyChanged()
            return newIndex
        }
        return null
    }

    // Clears the scale of all selected cells.
    fun clearSelectedScale() {
        effectiveSelectionKeys.forEach { layer.clearScale(it) }
        onCellsCleared()
    }

    // Set a rotation repeat pivot of the current cell. View box shapes take units, other
    // shapes take a percent computed from the units.
    fun setRotationRepeatPivot(axis: AxisType, repeatIndex: Int?, newValue: Double?): Boolean {
        // Applies to the current cell only, unlike setRotatePivot, which loops over the selection.
        val cellIndex = curCellIndex
        val viewBoxShape = layer.isViewBoxShape(cellIndex)
        var percent: Double? = null
        // The conversion uses the repeat's effective rotate type for the sub-percent, and it is
        // skipped for view box shapes and null values.
        if (newValue != null && !viewBoxShape) {
            val rotateType = layer
                .getRotationRepeatEffectiveRotateType(cellIndex, repeatIndex)
            val subPercent = layer.getSubPercent(cellIndex, rotateType, axis)
            percent = flashScreen.attr.getUnitsPercent(axis, newValue, subPercent)
        }
        // View box shapes receive the raw units and other shapes the converted percent, with
        // !viewBoxShape as the flag passed to the layer. A change only invalidates.
        val changed = layer
            .setRotationRepeatPivotValue(cellIndex, axis, !viewBoxShape, repeatIndex, if (viewBoxShape) newValue else percent)
        if (changed) {
            invalidate()
        }
        return changed
    }

    // Returns the index of the added shape repeat, or null if none was added.
    fun addShapeRepeat(index: Int?, repeat: FlashScreenShapeRepeat?): Int? {
        // Adds a shape repeat to curCell at index and returns the index the layer reports; only
        // success notifies the model.
        val newIndex = layer.addShapeRepeat(curCell, index, repeat)
        if (newIndex != null) {
            model.notifyChanged()
            return newIndex
        }
        return null
    }

    // Clears the scale canvas of all selected cells.
    fun clearSelectedScaleCanvas() {
        effectiveSelectionKeys.forEach { layer.clearScaleCanvas(it) }
        onCellsCleared()
    }

    /**
     * Returns before checking the flags when the layer is not an Extension or has no override map;
     * the result is the same as selectCellsWithColor's refusal.
     */
    fun selectCellsWithScaleCanvas() {
        val map = (layer as? FlashLayer.Extension)?.cellInfoOverrides ?: return
        if (allowSelect && allowMultiSelect && map.isNotEmpty()) {
            val old = curCell
            selection.clear()
            var firstMatch: FlashScreenCellKey? = null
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
     * A cell matches when its override has scale percents; an empty match restores the previous
     * current cell.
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

    /**
     * A cell matches when its override holds a value for the given rotate type, read through
     * get(value).
     */
    fun selectCellsByRotateType(value: CellTransform.RotateType) {
        val ext = layer as? FlashLayer.Extension
        val map = ext?.cellInfoOverrides
        if (allowSelect && allowMultiSelect && map != null && map.isNotEmpty()) {
            val old = curCell
            val sel = selection
            sel.clear()
            var firstMatch: FlashScreenCellKey? = null
            map.entries.forEach {
                // The lookup goes through the override's get, so each rotate type is matched
                // independently of the others.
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
     * A cell matches when its override has a corner radius.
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
     * Adds (toggle true) or removes (toggle false) every unmerged cell of row value. Like
     * selectColumn, it does not commit, count or redraw.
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

    /**
     * After the base refresh, the selection is reset and curCell is set to FIRST_CELL_KEY, since
     * null is passed.
     */
    override fun refresh() {
        super.refresh()
        setInitialCurCell(null)
    }

    /**
     * Read straight from the model. selectCell, setInitialCurCell and selectCells validate the
     * keys they store, while setCurCell and toggleCellSelection do not.
     */
    val curCell: FlashScreenCellKey
        get() {
            return model.curCell
        }

    /**
     * The can* swap checks pass all effective keys to the layer's own test, so the current cell is
     * always one of the candidates.
     */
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

    /**
     * Clears sizes on every effective key, then redraws and notifies unconditionally.
     */
    fun clearSelectionSize() {
        val keys = effectiveSelectionKeys
        for (key in keys) layer.clearSize(key)
        onCellsCleared()
    }

    /**
     * Extension screens set a size percent per index inside run on the cast layer; others use
     * AxisPercentUpdater(axis, 1).
     */
    fun setSelectionSizePercent(axis: AxisType, value: Float?) {
        var result = false
        if (flashScreen is FlashScreen.Extension) {
            result =
                (layer as FlashLayer.Extension).run {
                    val list = effectiveSelection
                    var changed = false
                    for (selCell in list) {
                        if (setSizePercent(selCell, axis, value)) changed = true
                    }
                    if (changed) invalidate()
                    changed
                }
        } else {
            // A change on the Material path redraws inside applyCellInfoChange, and the invalidate
            // below runs anyway.
            result = applyCellInfoChange(value, AxisPercentUpdater(axis, 1))
        }
        if (result) {
            model.notifyChanged()
        }
        invalidate()
    }

    /**
     * Runs the whole breadth-first merge search on every read, so it costs as much as
     * mergeSelectedCells' own lookup.
     */
    val canMergeCells: Boolean
        get() {
            val selection = selectionForMergeCells
            return !selection.isNullOrEmpty()
        }

    /**
     * Material screens only. True when at least one effective key can be unmerged.
     */
    val canUnmergeCells: Boolean
        get() {
            return flashScreen is FlashScreen.Material && anySelectedMatches({ canUnmergeCellFor(this, it) })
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
        onCellsCleared()
    }

    fun clearSelectionStrokeWidth() {
        val keys = effectiveSelectionKeys
        for (key in keys) layer.clearStrokeWidth(key)
        onCellsCleared()
    }

    val columns: Int
        get() = attr.columns

    fun clearSelectionStrokeColor() {
        val keys = effectiveSelectionKeys
        for (key in keys) layer.clearStrokeColor(key)
        onCellsCleared()
    }

    val canSwapStrokeWidths: Boolean
        get() = layer.canSwapStrokeWidths(effectiveSelectionKeys)

    /**
     * True when some other selected cell's shape repeats differ from curCell's. Empty lists read
     * as null on both sides, so empty and missing count as equal.
     */
    val canApplyShapeRepeats: Boolean
        get() = hasDifferentValueInSelection(null, { getExistingShapeRepeats(this, it) })

    fun clearSelectionTranslate() {
        val keys = effectiveSelectionKeys
        for (key in keys) layer.clearTranslate(key)
        onCellsCleared()
    }

    /**
     * Passes the effective keys to the layer as a list, in hash set order.
     */
    val canCut: Boolean
        get() = layer.canCut(effectiveSelectionKeys.toList())

    val canSwapMargins: Boolean
        get() = layer.canSwapMargins(effectiveSelectionKeys)

    val canClearPaddingUnits: Boolean
        get() = anySelectedMatches({ canClearPaddingUnits(this, it) })

    val canSwapStrokeProperties: Boolean
        get() = layer.canSwapStrokeProperties(effectiveSelectionKeys)

    val canSwapTranslates: Boolean
        get() = layer.canSwapTranslates(effectiveSelectionKeys)

    val canApplyRotationRepeats: Boolean
        get() = hasDifferentValueInSelection(null, { getRotationRepeatsOrNull(this, it) })

    val canClearPaddingPercents: Boolean
        get() = anySelectedMatches({ canClearPaddingPercents(this, it) })

    /**
     * Other cells without a valid stroke are skipped, but curCell's effect is still the baseline
     * even when curCell has no valid stroke.
     */
    val canApplyPathDashEffect: Boolean
        get() = hasDifferentValueInSelection({ hasValidStroke(this, it) }, { getEffectivePathDashEffect(this, it) })

    val canClearScaleCanvas: Boolean
        get() = anySelectedMatches({ canClearScaleCanvas(this, it) })

    val canSwapPaddingUnits: Boolean
        get() = layer.canSwapPaddingUnits(effectiveSelectionKeys)

    val canClearMargins: Boolean
        get() = anySelectedMatches({ canClearMargins(this, it) })

    /**
     * Always true, since clipboardEnabled is a constant.
     */
    val canCopy: Boolean
        get() = clipboardEnabled

    /**
     * Compares the stroke colors of the other selected cells with curCell's; no other selected
     * cell means false.
     */
    val canApplyStrokeColor: Boolean
        get() = hasDifferentValueInSelection(null, { getStrokeColor(this, it) })

    val canApplyStrokeWidth: Boolean
        get() = hasDifferentValueInSelection(null, { getEffectiveStrokeWidth(this, it) })

    val canClearShapeInfo: Boolean
        get() = anySelectedMatches({ canClearShapeInfoFor(this, it) })

    /**
     * Sets the rotate type of one rotation repeat on the current cell; only a change notifies the
     * model.
     */
    fun setCurCellRotationRepeatRotateType(repeat: Int?, type: CellTransform.RotateType?): Boolean {
        val changed = layer.setRotationRepeatRotateType(curCellIndex, repeat, type)
        if (changed) {
            model.notifyChanged()
        }
        return changed
    }

    /**
     * Extension screens write a scale canvas per index; others use AxisPropertyAccessor(axis, 0).
     */
    fun setSelectionScaleCanvas(axis: AxisType, value: Float?) {
        var result = false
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
        // Only cells whose effective shape attr is a PathAttr receive the fit, and the true flag
        // writes them even when their fit already matches.
        applyToCurCell({ isPathShapeFor(this, it) }, true, { getEffectiveViewBoxFit(this, it) }, { key, _ -> layer.setShapePathAttrViewBoxFit(key, fit) })
        if (changed) {
            onCellChanged()
        }
        return changed
    }

    /** clearSelectionSkew under the name the cell skew page calls it by. */
    fun clearSkew() = clearSelectionSkew()

    fun clearSelectionSkew() {
        val keys = effectiveSelectionKeys
        for (key in keys) layer.clearSkew(key)
        onCellsCleared()
    }

    /** setSelectionScalePercent under the name the scale pages call it by. */
    fun setCellScale(axis: AxisType, value: Float?) = setSelectionScalePercent(axis, value)

    fun setSelectionScalePercent(axis: AxisType, value: Float?) {
        var result = false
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

    /** clearSelectionShapeStarBaseAttr under the name the star points page calls it by. */
    fun clearShapeStarBaseAttr() = clearSelectionShapeStarBaseAttr()

    fun clearSelectionShapeStarBaseAttr() {
        val keys = effectiveSelectionKeys
        for (key in keys) layer.clearShapeStarBaseAttr(key)
        onCellsCleared()
    }

    fun clearSelectionShapeStarStarAttr() {
        val keys = effectiveSelectionKeys
        for (key in keys) layer.clearShapeStarStarAttr(key)
        onCellsCleared()
    }

    /**
     * Works on curCell's repeat at index. A change only invalidates, with no model notification.
     */
    fun setShapeRepeatClones(index: Int, clones: Int?): Boolean {
        val changed = layer.setShapeRepeatClones(curCell, index, clones)
        if (changed) {
            invalidate()
        }
        return changed
    }

    /** setShapeRepeatDistance under the name a shape repeat row's distance fields call it by. */
    fun setAxisValue(axis: AxisType, index: Int, value: Float?): Boolean = setShapeRepeatDistance(axis, index, value)

    /**
     * Sets one axis distance of curCell's repeat at index. A change only invalidates.
     */
    fun setShapeRepeatDistance(axis: AxisType, index: Int, value: Float?): Boolean {
        val changed = layer.setShapeRepeatDistance(curCell, axis, index, value)
        if (changed) {
            invalidate()
        }
        return changed
    }

    /**
     * Sets the flip type of curCell's repeat at index; null is passed to the layer as is.
     */
    fun setShapeRepeatFlipType(index: Int, type: ShapeFlipType?): Boolean {
        val changed = layer.setShapeRepeatFlipType(curCell, index, type)
        if (changed) {
            invalidate()
        }
        return changed
    }

    /**
     * True when any effective cell's shape takes rounded corners; it decides whether corner radius
     * editing is offered.
     */
    val allowSelectionCornerRadius: Boolean
        get() = anySelectedMatches({ isRoundedCornersApplicable(this, it) })

    val canApplyFillColor: Boolean
        get() = hasDifferentValueInSelection(null, { getFillColor(this, it) })

    val canApplyShapeInfo: Boolean
        get() = hasDifferentValueInSelection(null, { getEffectiveShapeInfo(this, it) })

    val canApplyStrokeProperties: Boolean
        get() = hasDifferentValueInSelection(null, { getEffectiveStrokeProperties(this, it) })

    /**
     * Each can-clear check asks the layer about every effective key and is true as soon as one
     * cell can be cleared.
     */
    val canClearCells: Boolean
        get() = anySelectedMatches({ canClearCell(this, it) })

    val canClearFillColor: Boolean
        get() = anySelectedMatches({ canClearFillColor(this, it) })

    val canClearPathDashEffect: Boolean
        get() = anySelectedMatches({ canClearPathDashEffect(this, it) })

    val canClearPosition: Boolean
        get() = anySelectedMatches({ canClearPosition(this, it) })

    val canClearRotationRepeats: Boolean
        get() = anySelectedMatches({ hasRotationRepeats(this, it) })

    val canClearRoundedCorners: Boolean
        get() = anySelectedMatches({ canClearRoundedCorners(this, it) })

    val canClearScale: Boolean
        get() = anySelectedMatches({ canClearScale(this, it) })

    val canClearShapeAlignmentAttr: Boolean
        get() = anySelectedMatches({ canClearShapeAlignmentAttrFor(this, it) })

    val canClearShapeArcAnglesAttr: Boolean
        get() = anySelectedMatches({ canClearShapeArcAnglesAttrFor(this, it) })

    val canClearShapeArcBaseAttr: Boolean
        get() = anySelectedMatches({ canClearShapeArcBaseAttrFor(this, it) })

    val canClearShapeBaseCornerAttr: Boolean
        get() = anySelectedMatches({ canClearShapeBaseCornerAttrFor(this, it) })

    val canClearShapeBaseEdgeAttr: Boolean
        get() = anySelectedMatches({ canClearShapeBaseEdgeAttrFor(this, it) })

    val canClearShapeFlashScreenHostAttr: Boolean
        get() = anySelectedMatches({ canClearShapeFlashScreenHostAttrFor(this, it) })

    val canClearShapePathAttrPathData: Boolean
        get() = anySelectedMatches({ canClearShapePathAttrPathDataFor(this, it) })

    val canClearShapePathMainAttr: Boolean
        get() = anySelectedMatches({ canClearShapePathMainAttrFor(this, it) })

    val canClearShapePathViewBox: Boolean
        get() = anySelectedMatches({ canClearShapePathViewBoxFor(this, it) })

    val canClearShapeRegularPolygonAttr: Boolean
        get() = anySelectedMatches({ canClearShapeRegularPolygonAttrFor(this, it) })

    val canClearShapeRepeats: Boolean
        get() = anySelectedMatches({ hasShapeRepeatsFor(this, it) })

    val canClearShapeStarBaseAttr: Boolean
        get() = anySelectedMatches({ canClearShapeStarBaseAttrFor(this, it) })

    val canClearShapeStarStarAttr: Boolean
        get() = anySelectedMatches({ canClearShapeStarStarAttrFor(this, it) })

    val canClearSize: Boolean
        get() = anySelectedMatches({ canClearSizeFor(this, it) })

    val canClearSkew: Boolean
        get() = anySelectedMatches({ canClearSkewFor(this, it) })

    val canClearStrokeColor: Boolean
        get() = anySelectedMatches({ canClearStrokeColorFor(this, it) })

    val canClearStrokeProperties: Boolean
        get() = anySelectedMatches({ canClearStrokePropertiesFor(this, it) })

    val canClearStrokeWidth: Boolean
        get() = anySelectedMatches({ canClearStrokeWidthFor(this, it) })

    val canClearTranslate: Boolean
        get() = anySelectedMatches({ canClearTranslateFor(this, it) })

    /**
     * Always true, like canCopy.
     */
    val canPaste: Boolean
        get() = clipboardEnabled

    /**
     * False when no swap pair can be picked; otherwise the layer decides for the two indices.
     */
    val canSwapCells: Boolean
        get() {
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

    /**
     * The cell the detail pages show, which is always the current cell.
     */
    val cellForDetail: FlashScreenCellKey
        get() = curCell


    /**
     * Index of curCell in the active layer; the rotation repeat methods address cells by it.
     */
    val curCellIndex: Int
        get() = layer.getCellIndex(curCell)

    /**
     * A fresh copy on every call, so callers can iterate it while the model's selection changes,
     * and writes to it never reach the model. Example: an empty selection with curCell (2,3) gives
     * {(2,3)}; selection {(0,0)} with the same curCell gives two keys.
     */
    val effectiveSelectionKeys: Set<FlashScreenCellKey>
        get() {
            val set = HashSet<FlashScreenCellKey>(selection)
            set.add(curCell)

            return set
        }

    /**
     * The screen comes from the model, so ColorView's drawing and layout read the same screen the
     * editor changes.
     */
    override val flashScreen: FlashScreen
        get() = model.flashScreen

    /**
     * Copies the effective cells. The result can be null, and cutSelectedCells handles that case.
     */
    fun copySelectedCells() = layer.copyCells(cellKeys = effectiveSelectionKeys)

    /**
     * False when no swap pair exists; otherwise the layer compares the two cells' infos.
     */
    val hasDifferenceForSwapCells: Boolean
        get() {
            val swapCellsIndices = cellsSwapIndices

            return swapCellsIndices?.let { layer.hasCellInfoDifference(it) } ?: false
        }

    /**
     * The has*Override flags read the Extension layer's own flags; any other layer reports no
     * override.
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

    /**
     * Computed here from the override map: a cell counts only when its override's shape attr is a
     * PathAttr with non-null path data.
     */
    val hasShapePathAttrPathDataOverride: Boolean
        get() {
            return (layer as? FlashLayer.Extension)?.cellInfoOverrides?.values?.any {
                (it.shapeInfo?.shapeAttr as? FlashScreenCellShapeAttr.PathAttr)?.pathData != null
            } ?: false
        }

    val hasSizeOverride: Boolean
        get() {
            return (layer as? FlashLayer.Extension)?.hasSizeOverride ?: false
        }

    val hasSkewOverride: Boolean
        get() {
            return (layer as? FlashLayer.Extension)?.hasSkewOverride ?: false
        }

    /**
     * Gate for multi-select and merging: setMultiSelectState refuses to turn on without it, and
     * selectionForMergeCells returns null.
     */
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

    /**
     * Stored on the model and changed without notification. setMultiSelectState is the path that
     * also fixes the selection and the current cell.
     */
    var multiSelectMode: Boolean
        get() = model.multiSelectMode
        set(multiSelect) {
            model.multiSelectMode = multiSelect
        }

    /**
     * Returns the live set that onDraw clears at the start of each frame, not a copy.
     */
    fun getPathErrors(): MutableSet<String> {
        return drawnCellKeys
    }

    /**
     * The same flow as drawScheduler, typed read-only.
     */
    val pathErrorsFlow: StateFlow<Int?>
        get() = drawScheduler

    val rows: Int
        get() {
            return attr.rows
        }

    /**
     * Counts the selection without the current cell, unless curCell is itself selected.
     */
    val selectedCount: Int
        get() {
            return selection.size
        }

    val selection: MutableSet<FlashScreenCellKey>
        get() {
            return model.selection
        }

    /**
     * Excludes curCell unless it is selected. onDraw passes these indices to the pass that draws
     * the selection.
     */
    val selectionIndices: Set<Int>
        get() {
            return selection.map { layer.getCellIndex(it) }.toSet()
        }

    /**
     * Clears the shape repeats on every effective key, then redraws and notifies unconditionally.
     */
    fun clearSelectedShapeRepeats() {
        for (index in effectiveSelectionKeys) {
            layer.clearShapeRepeats(index)
        }
        onCellsCleared()
    }

    /** setSkewForSelection under the name the skew pages call it by. */
    fun setAxisSkew(axis: AxisType, value: Float?) = setSkewForSelection(axis, value)

    /**
     * Extension screens write every effective cell. Other screens use AxisPropertyAccessor(axis,
     * 1).
     */
    fun setSkewForSelection(axis: AxisType, value: Float?) {
        val prop = AxisPropertyAccessor(axis, 1)
        var changed: Boolean
        if (flashScreen is FlashScreen.Extension) {
            val ext = layer as FlashLayer.Extension

            changed = false
            effectiveSelection.forEach {
                // setSkew is called before the ||, so the value reaches every cell even after one
                // has changed.
                changed = ext.setSkew(it, axis, value) || changed
            }

            if (changed) {
                invalidate()
            }
        } else {
            changed = applyCellInfoChange(value, prop)
        }
        if (changed) {
            model.notifyChanged()
        }
        invalidate()
    }

    /**
     * Selects the cells whose Extension override has a shape info; the first one in map order
     * becomes curCell.
     */
    fun selectShapeInfoOverrideCells() {
        val cellInfoOverrides = (layer as? FlashLayer.Extension)?.cellInfoOverrides

        if (allowSelect && allowMultiSelect && cellInfoOverrides?.isNotEmpty() == true) {
            val prevCurCell = curCell
            selection.clear()
            var firstKey: FlashScreenCellKey? = null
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

    /**
     * Writes the align to curCell, then to every other selected cell with a valid stroke, matching
     * or not.
     */
    fun setStrokeAlign(strokeAlign: FlashScreenStrokeAlign): Boolean {
        val res= layer.setStrokeAlign(curCell, strokeAlign)
        applyToCurCell(
            { hasValidStroke(this, it) },
            true,
            { getEffectiveStrokeAlign(this, it) },
            { key, _ -> layer.setStrokeAlign(key, strokeAlign) }
        )
        if (res) {
            onCellChanged()
        }
        return res
    }

    /**
     * Copies first, then clears exactly the cells the copy returned.
     */
    fun cutSelectedCells(): List<FlashScreenKeyCellInfo>? {
        val res = copySelectedCells()
        // A null copy clears nothing, but the view still redraws.
        res?.forEach { layer.clearCell(it.cellKey) }
        invalidate()
        if (res != null) model.notifyChanged()

        return res
    }

    /**
     * Deletes the repeat at index on the current cell; only a deletion notifies the model.
     */
    fun deleteRotationRepeat(index: Int): Boolean {
        val res = layer.deleteRotationRepeat(curCellIndex, index)
        if (res) {
            model.notifyChanged()
        }

        return res
    }

    /**
     * Selects the cells whose override holds path data under a PathAttr shape attr.
     */
    fun selectPathDataOverrideCells() {
        val cellInfoOverrides = (layer as? FlashLayer.Extension)?.cellInfoOverrides

        if (allowSelect && allowMultiSelect && cellInfoOverrides?.isNotEmpty() == true) {
            val prevCurCell = curCell
            selection.clear()
            var firstKey: FlashScreenCellKey? = null
            cellInfoOverrides.forEach {
                val key = it.key
                val cellInfoOverride = it.value
                // A shape attr that is not a PathAttr casts to null and so never matches.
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

    /**
     * Same flow as setStrokeAlign: curCell first, then every other selected cell with a valid
     * stroke.
     */
    fun setStrokeWidthBase(widthBase: WidthBase): Boolean {
        val res = layer.setStrokeWidthBase(curCell, widthBase)
        applyToCurCell(
            { hasValidStroke(this, it) },
            true,
            { getEffectiveStrokeWidthBase(this, it) },
            { key, _ -> layer.setStrokeWidthBase(key, widthBase) }
        )
        if (res) {
            onCellChanged()
        }
        return res
    }

    /**
     * Forwards to the model; no redraw happens here.
     */
    fun notifySelectionChanged() {
        model.notifySelectionChanged()
    }

    /**
     * Publishes the size of model.selection, curCell excluded unless selected, to the
     * selectedCount flow.
     */
    fun updateSelectionCount() {
        val count = model.selection.size
        model.selectedCount.value = count
    }

    /**
     * Selects the cells whose override has size percents; an empty result restores the previous
     * current cell.
     */
    fun selectSizeOverrideCells() {
        val cellInfoOverrides = (layer as? FlashLayer.Extension)?.cellInfoOverrides

        if (allowSelect && allowMultiSelect && cellInfoOverrides?.isNotEmpty() == true) {
            val prevCurCell = curCell
            selection.clear()
            var firstKey: FlashScreenCellKey? = null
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

    /**
     * Commits the model's pending curCell and selection changes; the selection methods call it
     * after changing either.
     */
    fun commitModelChanges() {
        model.commitChanges()
    }

    /** setTranslateForSelection under the name the translate page call it by. */
    fun setTranslateValue(axis: AxisType, value: Float?) = setTranslateForSelection(axis, value)

    /**
     * Extension screens write every effective cell; others use AxisCellInfoProperty(axis, 2).
     */
    fun setTranslateForSelection(axis: AxisType, value: Float?) {
        val prop = AxisCellInfoProperty(axis, 2)
        val changed: Boolean
        if (flashScreen is FlashScreen.Extension) {
            val ext = layer as FlashLayer.Extension

            var flag = false
            effectiveSelection.forEach {
                // setTranslate runs before the ||, so every selected cell is written even after
                // one reports a change.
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
            model.notifyChanged()
        }
        invalidate()
    }


    /**
     * Draws the visible layers bottom to top, then the aspect frame and the guides.
     */
    override fun onDraw(canvas: Canvas) {
        // Per-frame state is reset before any drawing, so the key set and the flow describe this
        // frame only.
        drawnCellKeys.clear()
        drawScheduler.value = null
        val flashScreen = flashScreen
        val baseLayerId = flashScreen.layerIds[0]
        // Layers to draw, in layerIds order: only drawLayerId when one is set, otherwise every
        // layer that is not hidden.
        val selectedLayerIds = flashScreen.layerIds.filter {
            val layer = flashScreen.getLayer(it)
            drawLayerId?.let { id -> id == it }
                ?: layer.isHidden.not()
        }

        // True when no layer passes the filter; then neither the background rect nor a second pass
        // is drawn.
        val noSelections = selectedLayerIds.isEmpty()

        // A non-null strokePaint in drawOptions is drawn as a rect over the base layer's bounds,
        // under every layer.
        val backgroundPaint: Paint? = drawOptions.strokePaint
        if (backgroundPaint != null && !noSelections) {
            canvas.drawRect(getLayerRects(baseLayerId).bounds, backgroundPaint)
        }

        // the active layer is drawn again on top when it is not the topmost visible layer
        val drawUnselectedLayers = allowSelect
                && !noSelections
                && (selectedLayerIds.last() != layerId)

        // The active layer's pass with the selection is drawn after the others. That happens even
        // when the active layer was filtered out as hidden, as long as some other layer is drawn.
        val hasRotate = flashScreen.hasRotate
        // Screen rotation wraps all layer drawing and the aspect frame; the guides drawn after the
        // restore stay upright.
        if (hasRotate) {
            canvas.save()
            flashScreen.doRotate(
                canvas,
                flashScreen.attr,
                getLayerRects(baseLayerId).bounds
            )
        }

        // A new list each frame; only the pass that carries the selection receives it to fill.
        val cellRects = arrayListOf<DrawCellRectInfo>()

        selectedLayerIds.forEachIndexed { index, id ->
            val layer = flashScreen.getLayer(id)
            val isActiveLayer = layerId == id
            // drawOptions is one shared object mutated before each call, so focused, animating and
            // hovered must be set on every pass. The active layer gets curCellIndex,
            // selectionIndices and the rect list here only when it is not drawn again below; other
            // layers get null.
            FlashDrawer.drawLayer(
                context,
                canvas,
                flashScreen,
                layer,
                getLayerRects(id),
                drawOptions.also {
                    it.focused = true
                    // Only the first layer in the list is drawn with animating true.
                    it.animating = index == 0
                    it.hovered = isActiveLayer && multiSelectMode
                },
                DispatchFunction2(0),
                ColorEditCellSelector(this, 0),
                if (!drawUnselectedLayers && isActiveLayer) curCellIndex else null,
                if (!drawUnselectedLayers && isActiveLayer) selectionIndices else null,
                if (!drawUnselectedLayers && isActiveLayer) cellRects else null,
                debugStroke
            )
        }

        // The second pass of the active layer goes on top of everything with unfocused options,
        // passes 1 to DispatchFunction2 and ColorEditCellSelector, and fills the rect list.
        if (drawUnselectedLayers) {
            val layerId = layerId
            val layer = flashScreen.getLayer(layerId)
            // hovered follows multiSelectMode here without the active-layer check, since this pass
            // draws only the active layer.
            FlashDrawer.drawLayer(
                context,
                canvas,
                flashScreen,
                layer,
                getLayerRects(layerId),
                drawOptions.also {
                    it.focused = false
                    it.animating = false
                    it.hovered = multiSelectMode
                },
                DispatchFunction2(1),
                ColorEditCellSelector(this, 1),
                curCellIndex,
                selectionIndices,
                cellRects,
                debugStroke
            )
        }

        // The field is replaced only after both passes, so getCellKeyAt never sees a list that is
        // half filled.
        cellRects.let {
            this.cellRects = it
        }

        val guidePaint = guidePaint
        // The frame is drawn only for a screen with an aspect ratio; the let chain yields
        // guidePaint only when the ratio is non-null.
        val aspectRatio = flashScreen.attr.aspectRatio
        (aspectRatio?.let { guidePaint })?.let {
            canvas.drawRect(getLayerRects(baseLayerId).bounds, it)
        }

        // Restores the canvas saved before the rotation, keeping save and restore paired.
        if (hasRotate) {
            canvas.restore()
        }

        // Guides follow the active layer's layout. Nothing is drawn unless both row and column
        // guides exist.
        context.run {
            val layerRects = getLayerRects(layerId)
            // paints[0] and paints[1] are read below, so guideTextPaints needs at least two
            // entries whenever guides exist.
            val paints = guideTextPaints.orEmpty()
            val rowGuides = layerRects.rowGuides
            val columnGuides = layerRects.columnGuides
            if (!rowGuides.isEmpty() && !columnGuides.isEmpty()) {
                // This padding insets each guide line at both ends.
                val padding = resources.getDimension(R.dimen.color_view_default_guide_padding)
                // left edge of the column guides
                columnGuides[0].run {
                    val x = bounds.left
                    val y0 = bounds.top + padding
                    val y1 = bounds.bottom - padding
                    canvas.drawLine(x, y0, x, y1, guidePaint)
                }
                // top edge of the row guides
                rowGuides[0].run {
                    val x0 = bounds.left + padding
                    val y = bounds.top
                    val x1 = bounds.right - padding
                    canvas.drawLine(x0, y, x1, y, guidePaint)
                }
                // Label thinning: the guide span divided by 6 dp gives how many labels fit, and
                // with more guides than that only every step-th guide gets a line and a label.
                // Example: density 2 and a 600 px span fit 600 / 12 = 50 labels, so 120 columns
                // give a step of ceil(120 / 50) = 3 and columns 0, 3, 6 and so on are labelled,
                // while 30 columns are all labelled.
                val numCharsPerLine = 6f
                val charWidthMultiplier = numCharsPerLine * resources.displayMetrics.density
                val requestedColumnLabelCount =
                    columnGuides.last().run {
                        val w = bounds.right - columnGuides.first().bounds.left
                        w / charWidthMultiplier
                    }
                // Fewer guides than fit gives a step of 1, so ceil never divides a count that
                // needs no thinning.
                val columnLabelStep = if (columnGuides.size < requestedColumnLabelCount) 1 else {
                    ceil(columnGuides.size / requestedColumnLabelCount).toInt()
                }
                columnGuides.forEachIndexed { i, label ->
                    if (i % columnLabelStep == 0) {
                        val b = label.bounds
                        val x = b.right
                        val y0 = b.top + padding
                        val y1 = b.bottom - padding
                        canvas.drawLine(x, y0, x, y1, guidePaint)
                        // A column whose cells are all selected gets the second paint and the rest
                        // the first; see isColumnSelected for how merged cells count.
                        label.draw(canvas, if (isColumnSelected(i)) paints[1] else paints[0])
                    }
                }

                // Rows use the same 6 dp per label along the vertical span.
                val requestedRowLabelCount = rowGuides.last().run {
                    val h = bounds.bottom - rowGuides.first().bounds.top
                    h / charWidthMultiplier
                }
                // Same step rule for rows: ceil of rows divided by the labels that fit, or 1 when
                // all fit.
                val rowLabelStep = if (rowGuides.size < requestedRowLabelCount) 1 else {
                    ceil(rowGuides.size / requestedRowLabelCount).toInt()
                }
                rowGuides.forEachIndexed { i, label ->
                    if (i % rowLabelStep == 0) {
                        val b = label.bounds
                        val x0 = b.left + padding
                        val y = b.bottom
                        val x1 = b.right - padding
                        canvas.drawLine(x0, y, x1, y, guidePaint)
                        // A fully selected row gets the second paint, as columns do.
                        label.draw(canvas, if (isRowSelected(i)) paints[1] else paints[0])
                    }
                }
            }
        }
    }

    /**
     * Gestures the detector consumes stop here; everything else, null events included, goes to the
     * base class.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event != null && gestureDetector.onTouchEvent(event)) {
            return true
        }

        return super.onTouchEvent(event)
    }

    /**
     * Maps a touch to a key of the active layer, or null when the point falls outside the rows or
     * columns.
     */
    fun getCellKeyAt(event: MotionEvent): FlashScreenCellKey? {
        // Without any screen or layer rotation the raw touch point is used as is.
        val (x, y) = if (!flashScreen.hasRotate && !layer.hasRotate) {
            Pair(event.x, event.y)
        } else {
            // undo the screen and layer rotation to map the touch point onto the unrotated grid
            val bounds = curLayerRects.bounds
            // Rotation is undone around the center of the active layer's bounds.
            val centerX = bounds.left + bounds.width() / 2f
            val centerY = bounds.top + bounds.height() / 2f

            // move origin to center
            val dx = event.x - centerX
            // y is flipped so that angles grow counter-clockwise as atan2 expects; the restore
            // step flips it back.
            val dy = centerY - event.y
            val distance = sqrt(dy * dy + dx * dx)
            // Combined screen and layer angle, reduced modulo 360. Example: for a total of 90
            // degrees and a touch 100 px right of center, alpha is 0 and polarToPoint gets
            // distance 100 and angle (0 - 270) % 360 = -270, which points the same way as 90
            // degrees.
            val angle = (layer.effectiveRotateAngle + flashScreen.effectiveRotateAngle) % 360f
            val incidence = (360f - angle)
            val alpha = Math.toDegrees(atan2(dy, dx).toDouble()).toFloat()
            // Kotlin's % keeps the sign of the dividend, so the angle passed can be negative, as
            // in the example.
            val point = FlashScreenCellShape.polarToPoint(distance, (alpha - incidence) % 360f)
            // restore origin from center
            Pair(centerX + point.x, centerY - point.y)
        }

        // The rects from the last draw are tested first, in list order, so the first matching rect
        // wins.
        cellRects.find {
            it.cellRect.contains(x, y)
        }?.let {
            return layer.getCellKey(it.cellIndex)
        }

        // The comparator gives 1 when the point lies before an edge rect and -1 when it lies
        // after, so binarySearch finds the containing row or returns a negative insertion point,
        // which the range check turns into null. The edge rects must be sorted by position.
        val rowIndex = curLayerRects.rowEdges.binarySearch { if (y < it.top) 1 else if (y >= it.bottom) -1 else 0 }; if (rowIndex !in 0..<attr.rows) return null
        // Columns are searched on x the same way, independently of the row.
        val columnIndex = curLayerRects.columnEdges.binarySearch { if (x < it.left) 1 else if (x >= it.right) -1 else 0 }; if (columnIndex !in 0..<attr.columns) return null
        return FlashScreenCellKey(rowIndex, columnIndex).let {
            // A key inside a merged cell resolves to the anchor the layer reports.
            if (!layer.isMergedCell(it)) it else layer.getMergedCellAnchor(it)
        }
    }

    /** selectSkewedCells under the name the cell skew page calls it by. */
    fun selectSkewOverrides() = selectSkewedCells()

    /**
     * Selects the cells whose Extension override has a skew; the first in map order becomes
     * curCell.
     */
    fun selectSkewedCells() {
        val extension = layer as? FlashLayer.Extension
        val cellInfoOverrides = extension?.cellInfoOverrides
        // Refuses when selection is disabled or there are no overrides, leaving the selection as
        // it is.
        if (!allowSelect || !allowMultiSelect || cellInfoOverrides.isNullOrEmpty()) {
            return
        }

        val oldCurCell = curCell
        selection.clear()
        var startCell: FlashScreenCellKey? = null
        for ((i, o) in cellInfoOverrides) {
            o.skew?.let {
                val key = layer.getCellKey(i)
                if (startCell == null) startCell = key
                selection.add(key)
            }
        }
        if (!hasSelection) {
            setInitialCurCell(oldCurCell)
        } else {
            startCell?.let(::setCurCell)
            setMultiSelectState(null, true)
        }
        commitModelChanges()
        invalidate()
    }

    /**
     * Does nothing without a swap pair. Otherwise the cells are swapped by layer index and bounds
     * are rebuilt before the redraw.
     */
    fun swapCells() {
        val cellsSwapIndices = cellsSwapIndices ?: return
        layer.swapCells(cellsSwapIndices)
        redrawBounds()
        updateCellsSwapState()
        invalidate()
        model.notifyChanged()
    }

    /**
     * Searches the column guides by x only, then also requires the point inside the guide found,
     * so a touch at the right x but away from the guide strip gives null.
     */
    fun getColumnAt(event: MotionEvent): Int? =
        curLayerRects.columnGuides.binarySearch { if (event.x < it.bounds.left) 1 else if (event.x >= it.bounds.right) -1 else 0 }.let { index ->
            if (index in 0..<attr.columns
                && curLayerRects.columnGuides[index].bounds.contains(event.x, event.y)
            ) {
                index
            } else null
        }

    fun swapFillColors() {
        layer.swapFillColors(effectiveSelectionKeys)
        invalidate()
        model.notifyChanged()
    }

    /**
     * Same as getColumnAt, along y over the row guides.
     */
    fun getRowAt(event: MotionEvent): Int? =
        curLayerRects.rowGuides.binarySearch { if (event.y < it.bounds.top) 1 else if (event.y >= it.bounds.bottom) -1 else 0 }.let { index ->
            if (index in 0..<attr.rows
                && curLayerRects.rowGuides[index].bounds.contains(event.x, event.y)
            ) {
                index
            } else null
        }

    /**
     * Margins change the layout, so bounds are rebuilt after the swap, as clearSelectedMargins
     * does.
     */
    fun swapMargins() {
        layer.swapMargins(effectiveSelectionKeys)
        redrawBounds()
        invalidate()
        model.notifyChanged()
    }

    /** applyToCurCell under the name the rotation repeats page calls it by. */
    fun applyToSelection(
        setter: (FlashScreenCellKey) -> Boolean,
        reset: Boolean,
        cellPropertyAccessor: (FlashScreenCellKey) -> Any?,
        onChange: (FlashScreenCellKey, Any?) -> Boolean,
    ): Boolean = applyToCurCell(setter, reset, cellPropertyAccessor, onChange)

    /**
     * Propagation step after a curCell edit. The caller has already written curCell, so curCell's
     * value read back after that write becomes newValue for the other selected cells. It returns
     * whether any other cell changed; the callers' notification depends only on curCell's own
     * result.
     */
    fun applyToCurCell(
        setter: (FlashScreenCellKey) -> Boolean,
        reset: Boolean,
        cellPropertyAccessor: (FlashScreenCellKey) -> Any?,
        onChange: (FlashScreenCellKey, Any?) -> Boolean,
    ): Boolean = applyToOtherSelectedCells(
        cellPropertyAccessor.invoke(curCell),
        setter,
        reset,
        cellPropertyAccessor,
        onChange,
    )

    /**
     * False for non-Extension layers; a missing override map counts as empty.
     */
    fun hasRotateOverride(type: CellTransform.RotateType): Boolean {
        val extension = layer as? FlashLayer.Extension
        return extension != null && extension.cellInfoOverrides.orEmpty().values.any { it.get(type) != null }
    }

    /**
     * Selects the cells whose override's stroke info has a color.
     */
    fun selectStrokeColorCells() {
        val extension = layer as? FlashLayer.Extension
        val cellInfoOverrides = extension?.cellInfoOverrides
        if (!allowSelect || !allowMultiSelect || cellInfoOverrides.isNullOrEmpty()) {
            return
        }

        val oldCurCell = curCell
        selection.clear()
        var startCell: FlashScreenCellKey? = null
        for ((i, o) in cellInfoOverrides) {
            // Both stroke info and its color must be non-null for a cell to match.
            if (o.strokeInfo?.color != null) {
                val key = layer.getCellKey(i)
                if (startCell == null) startCell = key
                selection.add(key)
            }
        }
        if (!hasSelection) {
            setInitialCurCell(oldCurCell)
        } else {
            startCell?.let(::setCurCell)
            setMultiSelectState(null, true)
        }
        commitModelChanges()
        invalidate()
    }

    /**
     * Swaps padding percents among the effective keys and redraws without rebuilding bounds.
     */
    fun swapPaddingPercents() {
        layer.swapPaddingPercents(effectiveSelectionKeys)
        invalidate()
        model.notifyChanged()
    }

    /**
     * The old ratio is copied before super runs, so the comparison sees the value as it was before
     * the change; an equal ratio skips the notification.
     */
    override fun setAspectRatio(ratio: AspectRatio?) {
        val oldRatio = aspectRatio?.copy()
        super.setAspectRatio(ratio)
        if (oldRatio == aspectRatio) return
        notifySelectionChanged()
    }

    /**
     * Non-Extension screens go through applyCellInfoChange with MultiTypeHelper(26). The Extension
     * path folds over the effective selection.
     */
    fun setCellCornerRadius(radiusPercent: Float?) {
        val updater = MultiTypeHelper(26)
        val modified = if (flashScreen !is FlashScreen.Extension) applyCellInfoChange(
            radiusPercent,
            updater
        ) else layer.let { layer ->
            layer as FlashLayer.Extension
            // The setter runs before the flag is looked at, so every cell is written; the single
            // redraw comes after the fold.
            effectiveSelection.fold(false) { modified, cellIndex ->
                if (layer.setCornerRadiusPercent(cellIndex, radiusPercent))
                    true
                else modified
            }.also { modified ->
                if (modified) invalidate()
            }
        }
        if (modified) model.notifyChanged()
    }

    /**
     * The same count returns at once. The old curCell and selection are copied before the layer
     * resizes.
     */
    fun setColumns(columnCount: Int) {
        if (attr.columns == columnCount) return
        // A copy, so the restore below is not affected by the model changing underneath.
        val oldCur = curCell.copy()
        val oldSelection = HashSet(selection)
        layer.setColumns(columnCount)
        // Reselects only the keys the resized layer still accepts, then restores the old current
        // cell, which falls back to FIRST_CELL_KEY if it is no longer valid.
        selectCells(oldSelection)
        selectCell(oldCur)
        redrawBounds()
        onCellChanged()
    }

    /**
     * TagDispatcher(26) is the Material accessor; the Extension path folds so that every selected
     * cell receives the color.
     */
    fun setFillColor(color: Int) {
        val updater = TagDispatcher(26)
        val modified = if (flashScreen !is FlashScreen.Extension) applyCellInfoChange(
            color,
            updater
        ) else layer.let { layer ->
            layer as FlashLayer.Extension
            effectiveSelection.fold(false) { modified, cellIndex ->
                if (layer.setFillColor(cellIndex, color))
                    true
                else modified
            }.also { modified ->
                if (modified) invalidate()
            }
        }
        if (modified) model.notifyChanged()
    }

    /**
     * Screen-wide setting. A change reported by the screen triggers a selection-change
     * notification and a redraw, but no model.notifyChanged.
     */
    fun setFlashScreenRotateAngle(angle: Float?) {
        if (flashScreen.setRotateAngle(angle)) {
            notifySelectionChanged()
            invalidate()
        }
    }

    /**
     * Compares the orientation read before and after super; only a real change notifies.
     */
    override fun setOrientation(orientation: FlashScreenOrientation?) {
        val oldOrientation = this.orientation
        super.setOrientation(orientation)
        if (oldOrientation == this.orientation) return
        notifySelectionChanged()
    }

    /**
     * Applies one unit to every padding type, one pass over the selection per type, and each pass
     * notifies on its own.
     */
    fun setPaddingUnit(paddingUnit: Float) {
        FlashScreenCellInfo.PaddingType.entries.forEach {
            setPaddingUnit(it, paddingUnit)
        }
    }

    /**
     * Calls applyToOtherSelectedCells directly with the new intervals rather than curCell's
     * read-back value. The false flag skips other cells that already hold equal intervals.
     */
    fun setPathDashEffectIntervals(intervals: List<FlashScreenPathDashInterval>?) {
        val changed = layer.setPathDashEffectIntervals(curCell, intervals)
        applyToOtherSelectedCells(
            intervals,
            { isDashIntervalsApplicable(this, it) },
            false,
            { getPathDashEffectIntervalsFor(this, it) },
            { key, _ -> layer.setPathDashEffectIntervals(key, intervals) },
        )
        if (changed) {
            onCellChanged()
        }
    }

    /**
     * Same as setPathDashEffectIntervals for the phase; a null phase is compared and written as
     * null.
     */
    fun setPathDashEffectPhase(phase: Float?) {
        val changed = layer.setPathDashEffectPhase(curCell, phase)
        applyToOtherSelectedCells(
            phase,
            { isDashPhaseApplicable(this, it) },
            false,
            { getPathDashEffectPhaseFor(this, it) },
            { key, _ -> layer.setPathDashEffectPhase(key, phase) },
        )
        if (changed) {
            onCellChanged()
        }
    }

    /**
     * Mirrors setColumns for rows: the same count returns at once, and otherwise the selection and
     * current cell are restored after the resize.
     */
    fun setRows(rowCount: Int) {
        if (attr.rows == rowCount) return
        val oldCur = curCell.copy()
        val oldSelection = HashSet(selection)
        layer.setRows(rowCount)
        selectCells(oldSelection)
        selectCell(oldCur)
        redrawBounds()
        onCellChanged()
    }

    /**
     * One pass per axis, each with its own notification, then a final redraw.
     */
    fun setScalePercent(scalePercent: Float) {
        AxisType.entries.forEach {
            setSelectionScalePercent(it, scalePercent)
        }
        invalidate()
    }

    /**
     * MultiTypeHelper(27) is the Material accessor; Extension layers get setShape per index.
     */
    fun setShape(shape: FlashScreenCellShape) {
        val updater = MultiTypeHelper(27)
        val modified = if (flashScreen !is FlashScreen.Extension) applyCellInfoChange(
            shape,
            updater
        ) else layer.let { layer ->
            layer as FlashLayer.Extension
            effectiveSelection.fold(false) { modified, cellIndex ->
                if (layer.setShape(cellIndex, shape))
                    true
                else modified
            }.also { modified ->
                if (modified) invalidate()
            }
        }
        if (modified) model.notifyChanged()
    }

    /**
     * The false flag skips other alignment cells whose effective alignment already equals
     * curCell's.
     */
    fun setShapeAttrAlignment(alignment: FlashScreenCellAlignment) {
        val changed = layer.setShapeAttrAlignment(curCell, alignment)
        applyToCurCell(
            { isAlignmentApplicable(this, it) },
            false,
            { getEffectiveAlignment(this, it) },
            { key, _ -> layer.setShapeAttrAlignment(key, alignment) },
        )
        if (changed) {
            onCellChanged()
        }
    }


    /**
     * Other arc cells receive curCell's effective value after the write, cast to Boolean, and
     * cells already holding it are skipped.
     */
    fun setShapeAttrArcIsMakeSquareRect(value: Boolean) {
        val cellsToDraw = layer.setShapeAttrArcIsMakeSquareRect(curCell, value)
        applyToCurCell({ isArcAttr(this, it) }, false, { getEffectiveIsMakeSquareRect(this, it) }) { key, newValue -> layer.setShapeAttrArcIsMakeSquareRect(key, newValue as Boolean) }
        if (cellsToDraw) onCellChanged()
    }

    /**
     * Other arc cells get curCell's effective start angle, which may be the default when value was
     * null.
     */
    fun setShapeAttrArcStartAngle(value: Float?) {
        val cellsToDraw = layer.setShapeAttrArcStartAngle(curCell, value)
        applyToCurCell({ isArcAttr(this, it) }, false, { getEffectiveStartAngle(this, it) }) { key, newValue -> layer.setShapeAttrArcStartAngle(key, newValue as Float?) }
        if (cellsToDraw) onCellChanged()
    }

    fun setShapeAttrArcSweepAngle(value: Float?) {
        val cellsToDraw = layer.setShapeAttrArcSweepAngle(curCell, value)
        applyToCurCell({ isArcAttr(this, it) }, false, { getEffectiveSweepAngle(this, it) }) { key, newValue -> layer.setShapeAttrArcSweepAngle(key, newValue as Float?) }
        if (cellsToDraw) onCellChanged()
    }

    fun setShapeAttrArcUseCenter(value: Boolean) {
        val cellsToDraw = layer.setShapeAttrArcUseCenter(curCell, value)
        applyToCurCell({ isArcAttr(this, it) }, false, { getArcUseCenter(this, it) }) { key, newValue -> layer.setShapeAttrArcUseCenter(key, newValue as Boolean) }
        if (cellsToDraw) onCellChanged()
    }

    /**
     * The base corner, edge and side setters share this shape: curCell first, then the cells that
     * have the matching attr and a different value.
     */
    fun setShapeAttrBaseCorner(value: FlashScreenCellBaseCorner) {
        val cellsToDraw = layer.setShapeAttrBaseCorner(curCell, value)
        applyToCurCell({ hasBaseCornerAttr(this, it) }, false, { getBaseCorner(this, it) }) { key, newValue -> layer.setShapeAttrBaseCorner(key, newValue as FlashScreenCellBaseCorner) }
        if (cellsToDraw) onCellChanged()
    }

    fun setShapeAttrBaseEdge(value: FlashScreenCellBaseEdge) {
        val cellsToDraw = layer.setShapeAttrBaseEdge(curCell, value)
        applyToCurCell({ hasBaseEdgeAttr(this, it) }, false, { getBaseEdge(this, it) }) { key, newValue -> layer.setShapeAttrBaseEdge(key, newValue as FlashScreenCellBaseEdge) }
        if (cellsToDraw) onCellChanged()
    }

    fun setShapeAttrBaseSide(value: FlashScreenCellBaseSide) {
        val cellsToDraw = layer.setShapeAttrBaseSide(curCell, value)
        applyToCurCell({ hasBaseSideAttr(this, it) }, false, { getBaseSide(this, it) }) { key, newValue -> layer.setShapeAttrBaseSide(key, newValue as FlashScreenCellBaseSide) }
        if (cellsToDraw) onCellChanged()
    }

    fun setShapeAttrCellType(value: FlashScreenCellType) {
        // A cell type change notifies the whole model rather than onCellChanged.
        val cellChanged = layer.setShapeAttrCellType(curCell, value)
        applyToCurCell({ hasFlashScreenHostAttr(this, it) }, false, { getShapeAttrCellTypeFor(this, it) }) { key, newValue -> layer.setShapeAttrCellType(key, newValue as FlashScreenCellType) }
        if (cellChanged) model.notifyChanged()
    }

    /**
     * Notifies the model rather than calling onCellChanged, so a change to curCell alone does not
     * invalidate from here.
     */
    fun setShapeAttrFlashScreen(value: FlashScreen) {
        val cellsToDraw = layer.setShapeAttrFlashScreen(curCell, value)
        applyToCurCell({ hasFlashScreenHostAttr(this, it) }, false, { getShapeAttrFlashScreenFor(this, it) }) { key, newValue -> layer.setShapeAttrFlashScreen(key, newValue as FlashScreen) }
        if (cellsToDraw) model.notifyChanged()
    }

    /**
     * Other polygon cells get curCell's side count as read back, which is 3 for a non-polygon
     * attr.
     */
    fun setShapeAttrRegularPolygonSides(value: Int) {
        val cellsToDraw = layer.setShapeAttrRegularPolygonSides(curCell, value)
        applyToCurCell({ isRegularPolygonApplicable(this, it) }, false, { getRegularPolygonSidesFor(this, it) }) { key, newValue -> layer.setShapeAttrRegularPolygonSides(key, newValue as Int) }
        if (cellsToDraw) onCellChanged()
    }

    /**
     * The lambda ignores the read-back value and writes value itself, so a null clear reaches the
     * other star cells as null too.
     */
    fun setShapeAttrStarInnerRadiusPercent(value: Float?) {
        val cellsToDraw = layer.setShapeAttrStarInnerRadiusPercent(curCell, value)
        applyToCurCell({ isStarInnerRadiusApplicable(this, it) }, false, { getStarInnerRadiusPercentFor(this, it) }) { key, _ -> layer.setShapeAttrStarInnerRadiusPercent(key, value) }
        if (cellsToDraw) onCellChanged()
    }

    fun setShapeAttrStarPoints(value: Int) {
        val cellsToDraw = layer.setShapeAttrStarPoints(curCell, value)
        applyToCurCell({ isStarPointsApplicable(this, it) }, false, { getStarPointsFor(this, it) }) { key, newValue -> layer.setShapeAttrStarPoints(key, newValue as Int) }
        if (cellsToDraw) onCellChanged()
    }

    /**
     * The true flag writes every other path cell, even one whose data is already equal.
     */
    fun setShapePathAttrPathData(pathData: String?) {
        val cellsToDraw = layer.setShapePathAttrPathData(curCell, pathData)
        applyToCurCell({ isPathDataApplicable(this, it) }, true, { getPathDataFor(this, it) }) { key, _ -> layer.setShapePathAttrPathData(key, pathData) }
        if (cellsToDraw) onCellChanged()
    }

    /**
     * One skew pass per axis with the same value, each notifying on its own.
     */
    fun setSkew(value: Float) {
        AxisType.entries.forEach { setSkewForSelection(it, value) }
    }

    /**
     * Extension screens write every effective index; other screens use TagDispatcher(27).
     */
    fun setStrokeColor(color: Int) {
        val modelChanged = if (flashScreen is FlashScreen.Extension) {
            val extension = layer as FlashLayer.Extension
            var anyChanged = false
            effectiveSelection.forEach { cellIndex ->
                if (extension.setStrokeColor(cellIndex, color)) anyChanged = true
            }
            if (anyChanged) invalidate()
            anyChanged
        } else {
            applyCellInfoChange(color, TagDispatcher(27))
        }
        if (modelChanged) model.notifyChanged()
    }

    /**
     * Extension screens write the percent per index; other screens use MultiTypeHelper(28).
     */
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
            applyCellInfoChange(value, MultiTypeHelper(28))
        }
        if (modelChanged) model.notifyChanged()
    }

    /**
     * Extension screens write the units per index; other screens use TagDispatcher(28).
     */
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
            applyCellInfoChange(value, TagDispatcher(28))
        }
        if (modelChanged) model.notifyChanged()
    }

    /**
     * Screen-wide tile repeat; a change notifies as a selection change and redraws.
     */
    fun setTileRepeat(value: Boolean) {
        if (flashScreen.setTileRepeat(value)) {
            notifySelectionChanged()
            invalidate()
        }
    }

    /**
     * One translate pass per axis with the same value.
     */
    fun setTranslate(value: Float) {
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
        // Works on a copy of selection, so removing curCell and the cells that fail
        // getNewValueStatus leaves the model untouched.
        val otherCells = HashSet(selection).apply {
            remove(curCell)
            removeIf { !getNewValueStatus.invoke(it) }
        }

        var valsModified = false

        // With no other qualifying cells, it returns false without redrawing.
        if (otherCells.isEmpty()) return false

        for (cell in otherCells) {
            // A cell is written when the flag is set or its value differs. Example: newValue 5,
            // with other cells reading 5 and 3, writes only the second unless the flag is set.
            if (isStringValue || getPropertyWithGetValue.invoke(cell) != newValue) {
                // set runs before valsModified is checked, so a later no-op write never resets an
                // earlier change.
                if (set.invoke(cell, newValue) || valsModified)
                    valsModified = true
            }
        }
        // Redraws once after all writes, and only when a write reported a change.
        if (valsModified) {
            invalidate()
        }
        return valsModified
    }

    /**
     * The non-Extension path of the setters. The layer is cast to FlashLayer.Material, so any
     * other layer type throws ClassCastException. Example: three selected cells of which one
     * already matches writes two and returns true.
     */
    fun applyCellInfoChange(
        value: Any?, accessor: CellPropertyAccessor,
    ): Boolean {
        var changed = false
        // Every effective index is fetched or made as a cell info before matches decides whether
        // to apply.
        effectiveSelection.forEach { cellIndex ->
            val cellInfo = (layer as FlashLayer.Material).getOrMakeCellInfo(cellIndex)
            // matches guards apply, so equal values leave the cell as it is and do not count as a
            // change.
            if (!accessor.matches(cellInfo, value)) {
                accessor.apply(cellInfo, value)
                changed = true
            }
        }
        if (changed) {
            invalidate()
        }
        return changed
    }

    // Every cell is selected except the cells covered by merged cells
    val allSelection: Boolean get() = selection.size == layer.size - mergedCellCache.size

    /**
     * The function form of allSelection.
     */
    fun isAllSelected(): Boolean = allSelection

    /**
     * Reports through notifyLayerChanged with the current cell and ClearGridAttr instead of
     * notifyChanged, and does not invalidate.
     */
    fun clearGridAttributes() {
        layer.clearLayerAttrSize()
        val type = FlashLayer.ChangeType.ClearGridAttr
        model.notifyLayerChanged(model.curCell, type)
    }

    /**
     * Swaps padding units among the effective keys and redraws without rebuilding bounds.
     */
    fun swapSelectedPaddingUnits() {
        layer.swapPaddingUnits(effectiveSelectionKeys)
        invalidate()
        model.notifyChanged()
    }

    /**
     * Merges only when selectionForMergeCells yields a filled rectangle; otherwise nothing
     * happens.
     */
    fun mergeSelectedCells() {
        selectionForMergeCells?.also { keys ->
            val mainKey = layer.mergeCells(keys)
            // A null mainKey from the layer leaves the selection and the model untouched.
            if (mainKey != null) {
                // With a split, only the keys merged into mainKey leave the selection; without one
                // the whole selection is cleared.
                if (layer.hasSplit) {
                    layer.getMergedCells(mainKey)?.forEach { mergedKey ->
                        selection.remove(mergedKey)
                    }
                } else {
                    selection.clear()
                }
                // Bounds are rebuilt and the view redrawn before the model hears of the merge.
                onCellsChanged()
                invalidate()
                model.onCellsMerged(mainKey)

                // An emptied selection turns multi-select off, keeping curCell if the layer still
                // accepts it.
                if (selectedCount == 0) {
                    setMultiSelectState(curCell, false)
                }
                commitModelChanges()
                updateSelectionCount()
                model.notifyChanged()

                // 开启拆分合并所有选中单元格 不需要清除选择
                if (!layer.hasSplit) {
                    // Without a split, the model's selection is cleared once more after the commit
                    // and notification, with no further commit.
                    clearSelection(this)
                }
            }
        }
    }

    /**
     * Swaps path data among the effective keys; the layer decides which cells take part.
     */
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

    /**
     * Tests the effective keys, so an empty selection still tests the current cell.
     */
    fun anySelectedMatches(predicate: (FlashScreenCellKey) -> Boolean): Boolean {
        return effectiveSelectionKeys.any(predicate)
    }

    /**
     * True when every cell along the row is selected, counting a merged cell once through its
     * anchor.
     */
    fun isRowSelected(row: Int): Boolean {
        var column = 0
        while (column < columns) {
            val cell = FlashScreenCellKey(row, column)
            // The anchor lookup decides whether this position belongs to a merged cell.
            val mergedCell = layer.getMergedCellAnchor(cell)
            if (mergedCell != null) {
                // A merged cell anchored in another row spans into this one, so the row does not
                // count as selected.
                if (mergedCell.row != row) return false
                if (!isCellSelected(mergedCell)) return false

                val mergedSize = layer.getEffectiveSpan(mergedCell)
                // A selected anchor in this row moves the scan on by its column span. A span below
                // 1 would stall the scan, so it is logged and the scan steps by one.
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

    /**
     * The column form of isRowSelected, walking rows.
     */
    fun isColumnSelected(column: Int): Boolean {
        var row = 0
        while (row < rows) {
            val cell = FlashScreenCellKey(row, column)
            val mergedCell = layer.getMergedCellAnchor(cell)
            if (mergedCell != null) {
                // A merged cell anchored in another column makes this column unselected.
                if (mergedCell.column != column) return false
                if (!isCellSelected(mergedCell)) return false

                val mergedSize = layer.getEffectiveSpan(mergedCell)
                // A span of at least one row moves the scan past the whole merged cell.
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

    /**
     * Membership in the model's selection only; curCell is not counted unless it is selected.
     */
    fun isCellSelected(cell: FlashScreenCellKey): Boolean {
        return selection.contains(cell)
    }

    /**
     * Asks the layer; the selectors use it to keep merged cells out of the selection.
     */
    fun isCellMerged(cell: FlashScreenCellKey): Boolean {
        return layer.isMergedCell(cell)
    }

    /**
     * Compares each other selected cell, skipping those that fail predicate, with curCell's value.
     */
    fun hasDifferentValueInSelection(predicate: ((FlashScreenCellKey) -> Boolean)?, valueFor: (FlashScreenCellKey) -> Any?): Boolean {
        val curCell = this.curCell
        val others = HashSet(selection).apply { remove(curCell) }
        // No other selected cell means there is nothing to apply, so the result is false.
        if (others.isEmpty()) return false

        // curCell's value is the baseline even when curCell itself would fail the predicate.
        val baseline = valueFor(curCell)
        for (cell in others) {
            // Example: fill colors red on curCell and red and blue on two others give true when
            // the blue cell is reached.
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
     * Tests the raw touch point against the active layer's rect, with no rotation undone.
     */
    fun containsTouchPoint(event: MotionEvent): Boolean = curLayerRects.contentRect.contains(event.x, event.y)

    /**
     * Asks the layer whether rotations of this type can be swapped among the effective keys.
     */
    fun canSwapRotates(type: CellTransform.RotateType): Boolean = layer.canSwapRotates(type, effectiveSelectionKeys)

    fun swapSelectedRotates(type: CellTransform.RotateType) {
        layer.swapRotates(type, effectiveSelectionKeys)
        invalidate()
        model.notifyChanged()
    }

    /**
     * Selects the cells whose override has a translate; the first match in map order becomes
     * curCell.
     */
    fun selectCellsWithTranslateOverride() {
        val cellInfoOverrides = (layer as? FlashLayer.Extension)?.cellInfoOverrides
        if (!allowSelect || !allowMultiSelect || cellInfoOverrides.isNullOrEmpty()) return

        val previousCursor = curCell

        selection.clear()

        var firstCell: FlashScreenCellKey? = null

        cellInfoOverrides.forEach { (overrideIndex, cellInfo) ->
            if (cellInfo.translate != null) {
                // firstCell is set only once, at the first matching override.
                val cell = layer.getCellKey(overrideIndex)
                firstCell = firstCell ?: cell
                selection += cell
            }
        }

        if (!hasSelection) {
            setInitialCurCell(previousCursor)
        } else {
            firstCell?.let { setCurCell(it) }
            setMultiSelectState(null, true)
        }
        commitModelChanges()
        invalidate()
    }

    /**
     * Selects the cells whose override has a stroke width.
     */
    fun selectCellsWithStrokeWidth() {
        val cellInfoOverrides = (layer as? FlashLayer.Extension)?.cellInfoOverrides
        if (!allowSelect || !allowMultiSelect || cellInfoOverrides.isNullOrEmpty()) return

        val previousCursor = curCell

        selection.clear()

        var firstCell: FlashScreenCellKey? = null

        cellInfoOverrides.forEach { (overrideIndex, cellInfo) ->
            val strokeWidth = cellInfo.strokeInfo?.strokeWidth?.takeUnless { it.isEmpty() }
            // An empty stroke width is turned into null by takeUnless, so it does not count as an
            // override.
            if (strokeWidth != null) {
                val cell = layer.getCellKey(overrideIndex)
                firstCell = firstCell ?: cell
                selection += cell
            }
        }

        if (!hasSelection) {
            setInitialCurCell(previousCursor)
        } else {
            firstCell?.let { setCurCell(it) }
            setMultiSelectState(null, true)
        }
        commitModelChanges()
        invalidate()
    }

    /**
     * Selects the cells whose stroke info has a non-null hasPropertiesValue.
     */
    fun selectCellsWithStrokeOverride() {
        val cellInfoOverrides = (layer as? FlashLayer.Extension)?.cellInfoOverrides
        if (!allowSelect || !allowMultiSelect || cellInfoOverrides.isNullOrEmpty()) return

        val previousCursor = curCell

        selection.clear()

        var firstCell: FlashScreenCellKey? = null

        cellInfoOverrides.forEach { (overrideIndex, cellInfo) ->
            if (cellInfo.strokeInfo?.hasPropertiesValue != null) {
                // The map's keys are layer indices, turned into keys through layer.getCellKey.
                val cell = layer.getCellKey(overrideIndex)
                firstCell = firstCell ?: cell
                selection += cell
            }
        }

        if (!hasSelection) {
            setInitialCurCell(previousCursor)
        } else {
            firstCell?.let { setCurCell(it) }
            setMultiSelectState(null, true)
        }
        commitModelChanges()
        invalidate()
    }

    /**
     * Static helpers in the shapes used by the editor lambdas and pages. Each takes the view and
     * reaches the active layer through it.
     */
    companion object {

        const val INITIAL_STATE = 0

        @JvmStatic
        fun canClearShapeAlignmentAttrFor(view: ColorEditView, key: FlashScreenCellKey): Boolean {
            return view.layer.canClearShapeAlignmentAttr(key)
        }

        /**
         * Cells whose effective attr is not a host attr report the default cell type, so
         * applyToCurCell compares defaults for them.
         */
        @JvmStatic
        fun getShapeAttrCellTypeFor(view: ColorEditView, key: FlashScreenCellKey): FlashScreenCellType {
            val attr = view.layer.getEffectiveShapeAttr(key) as? FlashScreenCellShapeAttr.FlashScreenHostAttr
            return attr?.cellType ?: FlashScreenCellType.Companion.default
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

        /**
         * Reads the effective cap for applyToCurCell's comparison and read-back.
         */
        @JvmStatic
        fun getLineCapFor(view: ColorEditView, key: FlashScreenCellKey) = view.layer.getEffectiveLineCap(key)

        /**
         * True only for host-attr shapes.
         */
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

        /**
         * Non-host cells read as the host attr's default screen.
         */
        @JvmStatic
        fun getShapeAttrFlashScreenFor(view: ColorEditView, key: FlashScreenCellKey): FlashScreen {
            val attr = view.layer.getEffectiveShapeAttr(key) as? FlashScreenCellShapeAttr.FlashScreenHostAttr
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

        /**
         * True only when the effective shape attr is a RegularPolygonAttr.
         */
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

        /**
         * Non-polygon cells read as 3 sides.
         */
        @JvmStatic
        fun getRegularPolygonSidesFor(view: ColorEditView, key: FlashScreenCellKey): Int {
            val attr = view.layer.getEffectiveShapeAttr(key) as? FlashScreenCellShapeAttr.RegularPolygonAttr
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

        /**
         * Non-star cells read as the fixed default below.
         */
        @JvmStatic
        fun getStarInnerRadiusPercentFor(view: ColorEditView, key: FlashScreenCellKey): Float {
            val attr = view.layer.getEffectiveShapeAttr(key) as? FlashScreenCellShapeAttr.StarAttr
            return attr?.innerRadiusPercent ?: 0.38197097f
        }

        @JvmStatic
        fun canClearShapeRegularPolygonAttrFor(view: ColorEditView, key: FlashScreenCellKey): Boolean {
            return view.layer.canClearShapeRegularPolygonAttr(key)
        }

        /**
         * Compares the fill color at a layer index with color.
         */
        @JvmStatic
        fun isFillColorOf(view: ColorEditView, color: Int, cellIndex: Int): Boolean {
            return view.layer.getFillColor(cellIndex) == color
        }

        @JvmStatic
        fun setStarInnerRadiusPercentFor(view: ColorEditView, key: FlashScreenCellKey, percent: Float?): Boolean {
            return view.layer.setShapeAttrStarInnerRadiusPercent(key, percent)
        }

        /**
         * A null or empty list both mean the cell has no shape repeats.
         */
        @JvmStatic
        fun hasShapeRepeatsFor(view: ColorEditView, key: FlashScreenCellKey): Boolean {
            val shapeRepeats: List<FlashScreenShapeRepeat>? = view.layer.getShapeRepeats(key)
            return shapeRepeats != null && shapeRepeats.isNotEmpty()
        }

        /**
         * Dash intervals apply only to cells with a valid stroke; isDashPhaseApplicable uses the
         * same test.
         */
        @JvmStatic
        fun isDashIntervalsApplicable(view: ColorEditView, key: FlashScreenCellKey): Boolean {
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

        /**
         * The argument order differs from most helpers: the value comes first, then the view and a
         * layer index.
         */
        @JvmStatic
        fun isMarginPercentsOf(percents: FlashScreenCellMarginPercents, view: ColorEditView, cellIndex: Int): Boolean {
            return percents == view.layer.getEffectiveMarginPercents(cellIndex)
        }

        /**
         * Read back for the comparison in setPathDashEffectIntervals.
         */
        @JvmStatic
        fun getPathDashEffectIntervalsFor(view: ColorEditView, key: FlashScreenCellKey) =
            view.layer.getPathDashEffectIntervals(key)

        /**
         * Non-star cells read as 5 points.
         */
        @JvmStatic
        fun getStarPointsFor(view: ColorEditView, key: FlashScreenCellKey): Int {
            val attr = view.layer.getEffectiveShapeAttr(key) as? FlashScreenCellShapeAttr.StarAttr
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

        /**
         * Compares the padding percents with the cell's effective value by equality.
         */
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

        /**
         * Non-path cells read as the default fill rule.
         */
        @JvmStatic
        fun getPathFillRuleFor(view: ColorEditView, key: FlashScreenCellKey): FlashScreenPathFillRule {
            val attr = view.layer.getEffectiveShapeAttr(key) as? FlashScreenCellShapeAttr.PathAttr
            return attr?.fillRule ?: FlashScreenPathFillRule.Companion.default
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

        /**
         * Path data applies only to PathAttr shapes.
         */
        @JvmStatic
        fun isPathDataApplicable(view: ColorEditView, key: FlashScreenCellKey): Boolean {
            return view.layer.getEffectiveShapeAttr(key) is FlashScreenCellShapeAttr.PathAttr
        }

        @JvmStatic
        fun canClearTranslateFor(view: ColorEditView, key: FlashScreenCellKey): Boolean {
            return view.layer.canClearTranslate(key)
        }

        /**
         * A null effect matches a cell whose effective effect is null.
         */
        @JvmStatic
        fun isPathDashEffectOf(view: ColorEditView, effect: FlashScreenPathDashEffect?, cellIndex: Int): Boolean {
            return view.layer.getEffectivePathDashEffect(cellIndex) == effect
        }

        /**
         * Non-path cells read as null path data.
         */
        @JvmStatic
        fun getPathDataFor(view: ColorEditView, key: FlashScreenCellKey): String? {
            val attr = view.layer.getEffectiveShapeAttr(key) as? FlashScreenCellShapeAttr.PathAttr
            return attr?.pathData
        }

        /**
         * The layer decides for each key; canUnmergeCells also requires a Material screen.
         */
        @JvmStatic
        fun canUnmergeCellFor(view: ColorEditView, key: FlashScreenCellKey): Boolean {
            return view.layer.canUnmergeCell(key)
        }

        @JvmStatic
        fun setPathDataFor(view: ColorEditView, pathData: String?, key: FlashScreenCellKey): Boolean {
            return view.layer.setShapePathAttrPathData(key, pathData)
        }

        /**
         * The first key in the selection set's iteration order, or null.
         */
        @JvmStatic
        fun firstSelectedCellOf(view: ColorEditView) = view.firstSelectedCell

        /**
         * Compares position percents with the effective value at a layer index.
         */
        @JvmStatic
        fun isPositionPercentsOf(percents: FlashScreenCellPositionPercents, view: ColorEditView, cellIndex: Int): Boolean {
            return percents == view.layer.getEffectivePositionPercents(cellIndex)
        }

        /**
         * Sets the current cell without committing; the caller must commit.
         */
        @JvmStatic
        fun setCurCellFor(view: ColorEditView, key: FlashScreenCellKey) {
            view.setCurCell(key)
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
            return type == CellTransform.RotateType.Cell || view.layer.getEffectiveShape(key).isRotateApplicable()
        }

        // Empty and missing repeat lists are treated as equal
        @JvmStatic
        fun isRotationRepeatsOf(
            rotationRepeats: List<FlashScreenRotationRepeat>?, view: ColorEditView, cellIndex: Int,
        ): Boolean {
            val expected = if (rotationRepeats.isNullOrEmpty()) null else rotationRepeats
            val existingCellInfo: FlashScreenCellInfo? = view.layer.getExistingCellInfo(cellIndex)
            val actual = existingCellInfo?.effectiveRotationRepeats?.toList()
            return expected == (if (actual != null && actual.isNotEmpty()) actual else null)
        }

        /**
         * Same as getFillColor, under another name.
         */
        @JvmStatic
        fun getFillColorFor(view: ColorEditView, key: FlashScreenCellKey): Int {
            return view.layer.getFillColor(key)
        }

        /**
         * Matches only when the shape takes rounded corners and the effective radius percent
         * equals radiusPercent.
         */
        @JvmStatic
        fun isCornerRadiusPercentOf(view: ColorEditView, radiusPercent: Float, cellIndex: Int): Boolean {
            return view.layer.getEffectiveShape(cellIndex).isRoundedCornersApplicable()
                    && view.layer.getEffectiveCornerRadiusPercent(cellIndex) == radiusPercent
        }

        /**
         * True for PathAttr shapes; setShapePathAttrViewBoxFit uses it to filter the other cells.
         */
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

        /**
         * key is not used; the answer is the same for every cell of the layer.
         */
        @JvmStatic
        fun isMaterial(view: ColorEditView, key: FlashScreenCellKey): Boolean {
            return view.layer.isMaterial
        }

        /**
         * The stroke-related propagation uses it to filter the other selected cells.
         */
        @JvmStatic
        fun hasValidStroke(view: ColorEditView, key: FlashScreenCellKey): Boolean {
            return view.layer.hasValidStroke(key)
        }

        @JvmStatic
        fun getFillColor(view: ColorEditView, key: FlashScreenCellKey): Int {
            return view.layer.getFillColor(key)
        }

        @JvmStatic
        fun getStrokeColor(view: ColorEditView, key: FlashScreenCellKey): Int? {
            return view.layer.getStrokeColor(key)
        }

        @JvmStatic
        fun getEffectiveStrokeProperties(view: ColorEditView, key: FlashScreenCellKey): FlashScreenCellStrokeInfo.Properties {
            return view.layer.getEffectiveStrokeProperties(key)
        }

        @JvmStatic
        fun getEffectiveStrokeWidth(view: ColorEditView, key: FlashScreenCellKey): FlashScreenCellStrokeWidth {
            return view.layer.getEffectiveStrokeWidth(key)
        }

        @JvmStatic
        fun getEffectiveStrokeWidthBase(view: ColorEditView, key: FlashScreenCellKey): WidthBase {
            return view.layer.getEffectiveStrokeWidthBase(key)
        }

        @JvmStatic
        fun getEffectiveStrokeAlign(view: ColorEditView, key: FlashScreenCellKey): FlashScreenStrokeAlign {
            return view.layer.getEffectiveStrokeAlign(key)
        }

        /**
         * Used by canApplyPathDashEffect as the value to compare.
         */
        @JvmStatic
        fun getEffectivePathDashEffect(view: ColorEditView, key: FlashScreenCellKey): FlashScreenPathDashEffect? {
            return view.layer.getEffectivePathDashEffect(key)
        }

        /**
         * Identical to getEffectivePathDashEffect.
         */
        @JvmStatic
        fun getEffectiveDashEffect(view: ColorEditView, key: FlashScreenCellKey): FlashScreenPathDashEffect? {
            return view.layer.getEffectivePathDashEffect(key)
        }

        /**
         * Non-path cells read as the default fit.
         */
        @JvmStatic
        fun getEffectiveViewBoxFit(view: ColorEditView, key: FlashScreenCellKey): FlashScreenViewBoxFit {
            return (view.layer.getEffectiveShapeAttr(key) as? FlashScreenCellShapeAttr.PathAttr)?.viewBoxFit
                ?: FlashScreenViewBoxFit.Companion.default
        }

        @JvmStatic
        fun getEffectiveAlignment(view: ColorEditView, key: FlashScreenCellKey): FlashScreenCellAlignment {
            return (view.layer.getEffectiveShapeAttr(key) as? FlashScreenCellShapeAttr.AlignmentAttr)?.alignment
                ?: FlashScreenCellAlignment.Companion.default
        }

        /**
         * Identical to getEffectiveShapeInfo.
         */
        @JvmStatic
        fun getEffectiveShapeInfoValue(view: ColorEditView, key: FlashScreenCellKey): FlashScreenCellShapeInfo {
            return view.layer.getEffectiveShapeInfo(key)
        }

        @JvmStatic
        fun getEffectiveShapeInfo(view: ColorEditView, key: FlashScreenCellKey): FlashScreenCellShapeInfo {
            return view.layer.getEffectiveShapeInfo(key)
        }

        /**
         * Empty maps to null, so empty and missing lists compare equal.
         */
        @JvmStatic
        fun getShapeRepeatsOrNull(view: ColorEditView, key: FlashScreenCellKey): List<FlashScreenShapeRepeat>? {
            return view.layer.getShapeRepeats(key)
                ?.takeIf { it.isNotEmpty() }
        }

        /**
         * Empty maps to null, as in getShapeRepeatsOrNull.
         */
        @JvmStatic
        fun getRotationRepeatsOrNull(view: ColorEditView, key: FlashScreenCellKey): List<FlashScreenRotationRepeat>? {
            return view.layer.getRotationRepeats(key)
                ?.takeIf { it.isNotEmpty() }
        }

        @JvmStatic
        fun getStrokeColorOrNull(view: ColorEditView, key: FlashScreenCellKey): Int? {
            return view.layer.getStrokeColor(key)
        }

        /**
         * Equality with the effective shape at a layer index; a null value never equals a shape.
         */
        @JvmStatic
        fun isEffectiveShape(value: FlashScreenCellShape?, view: ColorEditView, index: Int): Boolean {
            return value == view.layer.getEffectiveShape(index)
        }

        @JvmStatic
        fun isEffectiveScaleCanvas(value: FlashScreenScaleCanvas, view: ColorEditView, index: Int): Boolean {
            return value == view.layer.getEffectiveScaleCanvas(index)
        }

        @JvmStatic
        fun isEffectiveScalePercents(value: FlashScreenCellScalePercents, view: ColorEditView, index: Int): Boolean {
            return value == view.layer.getEffectiveScalePercents(index)
        }

        @JvmStatic
        fun isEffectiveSizePercents(value: FlashScreenCellSizePercents, view: ColorEditView, index: Int): Boolean {
            return value == view.layer.getEffectiveSizePercents(index)
        }

        @JvmStatic
        fun isEffectiveSkew(value: FlashScreenSkew, view: ColorEditView, index: Int): Boolean {
            return value == view.layer.getEffectiveSkew(index)
        }

        /**
         * Reads the existing cell info, not the effective value, and treats empty as null on both
         * sides.
         */
        @JvmStatic
        fun isShapeRepeatsEqual(value: List<FlashScreenShapeRepeat>?, view: ColorEditView, index: Int): Boolean {
            val shapeRepeatsNow = value?.takeIf { it.isNotEmpty() }
            val shapeRepeatsPrev = view.layer.getExistingCellInfo(index)?.shapeRepeats?.toList()
                ?.takeIf { it.isNotEmpty() }
            return shapeRepeatsNow == shapeRepeatsPrev
        }

        @JvmStatic
        fun isStrokeValid(view: ColorEditView, key: FlashScreenCellKey): Boolean {
            return view.layer.hasValidStroke(key)
        }

        /**
         * A non-path cell compares as null, so a null value matches it.
         */
        @JvmStatic
        fun isPathDataEqual(value: String?, view: ColorEditView, index: Int): Boolean {
            return value ==
                view.layer.getEffectiveShapeAttr(index).run {
                    when (this) {
                        is FlashScreenCellShapeAttr.PathAttr -> pathData
                        else -> null
                    }
                }
        }

        @JvmStatic
        fun setShapeAttrAlignment(view: ColorEditView, key: FlashScreenCellKey, alignment: FlashScreenCellAlignment): Boolean {
            return view.layer.setShapeAttrAlignment(key, alignment)
        }

        /**
         * Writes the whole list to the cell; the layer decides what null does.
         */
        @JvmStatic
        fun setShapeRepeats(view: ColorEditView, key: FlashScreenCellKey, value: List<FlashScreenShapeRepeat>?): Boolean {
            return view.layer.setShapeRepeats(key, value)
        }

        @JvmStatic
        fun setRotationRepeats(view: ColorEditView, key: FlashScreenCellKey, value: List<FlashScreenRotationRepeat>?): Boolean {
            return view.layer.setRotationRepeats(key, value)
        }

        @JvmStatic
        fun setPathDashEffect(view: ColorEditView, key: FlashScreenCellKey, value: FlashScreenPathDashEffect): Boolean {
            return view.layer.setPathDashEffect(key, value)
        }

        @JvmStatic
        fun setShapeInfo(view: ColorEditView, key: FlashScreenCellKey, value: FlashScreenCellShapeInfo): Boolean {
            return view.layer.setShapeInfo(key, value)
        }

        @JvmStatic
        fun setStrokeColor(view: ColorEditView, key: FlashScreenCellKey, value: Int?): Boolean {
            return view.layer.setStrokeColor(key, value)
        }

        // The last argument is not used; the captured value is applied.
        @JvmStatic
        fun setStrokeWidthBase(view: ColorEditView, value: WidthBase?, key: FlashScreenCellKey, selectedValue: WidthBase): Boolean {
            return view.layer.setStrokeWidthBase(key, value)
        }

        // The last argument is not used; the captured value is applied.
        @JvmStatic
        fun setStrokeAlign(
            view: ColorEditView,
            value: FlashScreenStrokeAlign?,
            key: FlashScreenCellKey,
            selectedValue: FlashScreenStrokeAlign
        ): Boolean {
            return view.layer.setStrokeAlign(key, value)
        }

        @JvmStatic
        fun getStrokeProperties(view: ColorEditView, key: FlashScreenCellKey): FlashScreenCellStrokeInfo.Properties {
            return view.layer.getEffectiveStrokeProperties(key)
        }

        /**
         * Identical to isArcAttr and hasArcAttr.
         */
        @JvmStatic
        fun isArcShapeAttr(view: ColorEditView, key: FlashScreenCellKey): Boolean {
            return (view.layer.getEffectiveShapeAttr(key) as? FlashScreenCellShapeAttr.ArcAttr) != null
        }

        @JvmStatic
        fun getEffectiveStartAngle(view: ColorEditView, key: FlashScreenCellKey): Float {
            return (view.layer.getEffectiveShapeAttr(key) as? FlashScreenCellShapeAttr.ArcAttr)?.effectiveStartAngle
                ?: FlashScreenCellShapeAttr.ArcAttr.startAngleDefault
        }

        @JvmStatic
        fun getEffectiveSweepAngle(view: ColorEditView, key: FlashScreenCellKey): Float {
            return (view.layer.getEffectiveShapeAttr(key) as? FlashScreenCellShapeAttr.ArcAttr)?.effectiveSweepAngle
                ?: FlashScreenCellShapeAttr.ArcAttr.sweepAngleDefault
        }

        /**
         * Arc setters use it to filter the other selected cells.
         */
        @JvmStatic
        fun isArcAttr(view: ColorEditView, key: FlashScreenCellKey): Boolean {
            return (view.layer.getEffectiveShapeAttr(key) as? FlashScreenCellShapeAttr.ArcAttr) != null
        }

        @JvmStatic
        fun hasArcAttr(view: ColorEditView, key: FlashScreenCellKey): Boolean {
            return (view.layer.getEffectiveShapeAttr(key) as? FlashScreenCellShapeAttr.ArcAttr) != null
        }

        /**
         * Same result as getShapeRepeatsOrNull.
         */
        @JvmStatic
        fun getExistingShapeRepeats(view: ColorEditView, key: FlashScreenCellKey): List<FlashScreenShapeRepeat>? {
            return view.layer.getShapeRepeats(key)
                ?.takeIf { it.isNotEmpty() }
        }

        /**
         * Unlike getRotationRepeatsOrNull, reads only an existing cell info and does not map empty
         * to null.
         */
        @JvmStatic
        fun getExistingRotationRepeats(view: ColorEditView, key: FlashScreenCellKey): List<FlashScreenRotationRepeat>? {
            return view.layer.getExistingCellInfo(key)?.rotationRepeats
        }

        /**
         * Reads the flag from the effective shape of the key.
         */
        @JvmStatic
        fun isRoundedCornersApplicable(view: ColorEditView, key: FlashScreenCellKey): Boolean {
            return view.layer.getEffectiveShape(key).isRoundedCornersApplicable
        }

        // The last argument is not used; the captured value is applied.
        @JvmStatic
        fun setShapeAttrViewBoxFit(
            view: ColorEditView,
            viewBoxFit: FlashScreenViewBoxFit,
            key: FlashScreenCellKey,
            selectedViewBoxFit: FlashScreenViewBoxFit
        ): Boolean {
            return view.layer.setShapePathAttrViewBoxFit(key, viewBoxFit)
        }

        @JvmStatic
        fun hasArcShapeAttr(view: ColorEditView, key: FlashScreenCellKey): Boolean {
            return (view.layer.getEffectiveShapeAttr(key) as? FlashScreenCellShapeAttr.ArcAttr) != null
        }

        @JvmStatic
        fun setShapeAttrArcStartAngle(view: ColorEditView, key: FlashScreenCellKey, startAngle: Float): Boolean {
            return view.layer.setShapeAttrArcStartAngle(key, startAngle)
        }

        @JvmStatic
        fun setShapeAttrArcSweepAngle(view: ColorEditView, key: FlashScreenCellKey, sweepAngle: Float): Boolean {
            return view.layer.setShapeAttrArcSweepAngle(key, sweepAngle)
        }

        /**
         * Non-arc cells read as the arc default.
         */
        @JvmStatic
        fun getEffectiveIsMakeSquareRect(view: ColorEditView, key: FlashScreenCellKey): Boolean {
            return (view.layer.getEffectiveShapeAttr(key) as? FlashScreenCellShapeAttr.ArcAttr)?.effectiveIsMakeSquareRect
                ?: FlashScreenCellShapeAttr.ArcAttr.isMakeSquareRectDefault
        }

        @JvmStatic
        fun setShapeAttrArcIsMakeSquareRect(view: ColorEditView, key: FlashScreenCellKey, isMakeSquareRect: Boolean): Boolean {
            return view.layer.setShapeAttrArcIsMakeSquareRect(key, isMakeSquareRect)
        }

        /**
         * Clears model.selection directly, with no commit, count update or redraw.
         */
        @JvmStatic
        fun clearSelection(view: ColorEditView) {
            view.model.selection.clear()
        }

        /**
         * Non-arc cells read as the default use-center value.
         */
        @JvmStatic
        fun getArcUseCenter(view: ColorEditView, key: FlashScreenCellKey): Boolean {
            val attr = view.layer.getEffectiveShapeAttr(key) as? FlashScreenCellShapeAttr.ArcAttr
            if (attr != null) {
                return attr.effectiveUseCenter
            }
            return FlashScreenCellShapeAttr.ArcAttr.useCenterDefault
        }

        /**
         * Asks the layer whether the cell has anything to clear.
         */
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

        /**
         * Equality with the effective span at a layer index.
         */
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

        /**
         * A null color matches a cell with no stroke color.
         */
        @JvmStatic
        fun hasStrokeColor(view: ColorEditView, color: Int?, index: Int): Boolean =
            view.layer.getStrokeColor(index) == color

        @JvmStatic
        fun getBaseCorner(view: ColorEditView, key: FlashScreenCellKey): FlashScreenCellBaseCorner {
            val attr = view.layer.getEffectiveShapeAttr(key) as? FlashScreenCellShapeAttr.BaseCornerAttr
            return attr?.baseCorner ?: FlashScreenCellBaseCorner.Companion.default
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

        /**
         * Equality with the effective stroke properties at a layer index.
         */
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
            val attr = view.layer.getEffectiveShapeAttr(key) as? FlashScreenCellShapeAttr.BaseEdgeAttr
            return attr?.baseEdge ?: FlashScreenCellBaseEdge.Companion.default
        }

        @JvmStatic
        fun canClearPosition(view: ColorEditView, key: FlashScreenCellKey): Boolean =
            view.layer.canClearPosition(key)

        /**
         * Converts the key to a layer index before asking the layer.
         */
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

        /**
         * Null and empty both count as no repeats.
         */
        @JvmStatic
        fun hasRotationRepeats(view: ColorEditView, key: FlashScreenCellKey): Boolean {
            val rotationRepeats: List<FlashScreenRotationRepeat>? = view.layer.getRotationRepeats(key)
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
            val attr = view.layer.getEffectiveShapeAttr(key) as? FlashScreenCellShapeAttr.BaseSideAttr
            return attr?.baseSide ?: FlashScreenCellBaseSide.Companion.default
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

        /**
         * Cell type and host screen edits use it to filter the other selected cells.
         */
        @JvmStatic
        fun hasFlashScreenHostAttr(view: ColorEditView, key: FlashScreenCellKey): Boolean =
            view.layer.getEffectiveShapeAttr(key) is FlashScreenCellShapeAttr.FlashScreenHostAttr
    }
}
