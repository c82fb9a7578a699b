package com.nordavik.flashlight.colorview

import android.graphics.Canvas
import android.graphics.Paint
import android.view.GestureDetector
import android.view.MotionEvent
import com.nordavik.flashlight.R
import com.nordavik.flashlight.service.model.AspectRatio
import com.nordavik.flashlight.service.model.AxisType
import com.nordavik.flashlight.service.model.CellTransform
import com.nordavik.flashlight.service.model.FlashLayer
import com.nordavik.flashlight.service.model.FlashScreen
import com.nordavik.flashlight.service.model.FlashScreenCellAlignment
import com.nordavik.flashlight.service.model.FlashScreenCellInfo
import com.nordavik.flashlight.service.model.FlashScreenCellKey
import com.nordavik.flashlight.service.model.FlashScreenCellShape
import com.nordavik.flashlight.service.model.FlashScreenOrientation
import com.nordavik.flashlight.service.model.FlashScreenPathDashInterval
import unnamed.CellChangeHandler
import unnamed.CellFillUpdater
import unnamed.CellInfoUpdater
import unnamed.CellPropertyAccessor
import unnamed.DrawCellCallback
import unnamed.DrawCellFilter
import unnamed.DrawCellRectInfo
import unnamed.DrawSchedulers
import unnamed.EdgeComparison
import unnamed.EditTextUtils
import unnamed.EditViewCellApplier
import unnamed.EditViewCellFunction
import unnamed.EditViewCellGetter
import unnamed.EditViewCellLookup
import unnamed.EventEdgeComparison
import unnamed.OverrideMatcher
import unnamed.ScreenRenderer
import kotlin.math.atan2
import kotlin.math.ceil
import kotlin.math.sqrt

class ColorEditView : ColorView {

    var cellRects: ArrayList<DrawCellRectInfo> = arrayListOf()

    var allowSelect = true
    var allowMultiSelect = true

    val drawnCellKeys = hashSetOf<FlashScreenCellKey>()
    val drawScheduler = DrawSchedulers.create(6)

    val guidePaint: Paint

    val gestureDetector: GestureDetector

    /**
     * Per-frame state is cleared first, so cell keys and scheduled draws from the previous frame
     * never carry over.
     */
    override fun onDraw(canvas: Canvas) {
        drawnCellKeys.clear()
        drawScheduler.reset(null)
        val flashScreen = flashScreen
        val baseLayerId = flashScreen.layerIds[0]
        // When drawLayerId is set, only that layer is drawn, even if it is hidden; otherwise every
        // layer that is not hidden is drawn.
        val selectedLayerIds = flashScreen.layerIds.filter {
            val layer = flashScreen.getLayer(it)
            drawLayerId?.let { id -> id == it }
                ?: layer.isHidden.not()
        }

        val noSelections = selectedLayerIds.isEmpty()

        val backgroundPaint: Paint? = drawOptions.backgroundPaint
        // With no layer to draw, the background is skipped too, so an all-hidden screen leaves the
        // canvas untouched.
        if (backgroundPaint != null && !noSelections) {
            canvas.drawRect(getLayerRects(baseLayerId).bounds, backgroundPaint)
        }

        // the active layer is drawn again on top when it is not the topmost visible layer
        val drawUnselectedLayers = allowSelect
                && !noSelections
                && (selectedLayerIds.last() != layerId)

        val hasRotate = flashScreen.hasRotate
        // The rotation covers the layers and the aspect-ratio rect only; it is restored before the
        // guides, so row and column guides stay unrotated.
        if (hasRotate) {
            canvas.save()
            flashScreen.doRotate(
                canvas,
                flashScreen.attr,
                getLayerRects(baseLayerId).bounds
            )
        }

        val cellRects = arrayListOf<DrawCellRectInfo>()

        // In this pass the current cell, selection and hit rects go only to the active layer, and
        // only when no second pass follows. Otherwise a lower active layer would record hit rects
        // that the layers above then cover.
        selectedLayerIds.forEachIndexed { index, id ->
            val layer = flashScreen.getLayer(id)
            val isActiveLayer = layerId == id
            ScreenRenderer.drawLayer(
                context,
                canvas,
                flashScreen,
                layer,
                getLayerRects(id),
                drawOptions.also {
                    it.isBasePass = true
                    it.isFirstLayer = index == 0
                    it.highlightSelection = isActiveLayer && multiSelectMode
                },
                DrawCellFilter(0),
                DrawCellCallback(this, 0),
                if (!drawUnselectedLayers && isActiveLayer) curCellIndex else null,
                if (!drawUnselectedLayers && isActiveLayer) selectionIndices else null,
                if (!drawUnselectedLayers && isActiveLayer) cellRects else null,
                debugStroke
            )
        }

        // The second pass paints the active layer over all visible layers so its selection
        // highlight and hit rects match what is on screen.
        if (drawUnselectedLayers) {
            val layerId = layerId
            val layer = flashScreen.getLayer(layerId)
            ScreenRenderer.drawLayer(
                context,
                canvas,
                flashScreen,
                layer,
                getLayerRects(layerId),
                drawOptions.also {
                    it.isBasePass = false
                    it.isFirstLayer = false
                    it.highlightSelection = multiSelectMode
                },
                DrawCellFilter(1),
                DrawCellCallback(this, 1),
                curCellIndex,
                selectionIndices,
                cellRects,
                debugStroke
            )
        }

        // The hit rects are replaced as a whole after drawing, so getCellKeyAt always tests
        // against the last completed frame.
        cellRects.let {
            this.cellRects = it
        }

        val guidePaint = guidePaint
        // The guide rectangle outlines the base layer bounds and is drawn only when an aspect
        // ratio is set.
        val aspectRatio = flashScreen.attr.aspectRatio
        (aspectRatio?.let { guidePaint })?.let {
            canvas.drawRect(getLayerRects(baseLayerId).bounds, it)
        }

        if (hasRotate) {
            canvas.restore()
        }

        context.run {
            val layerRects = getLayerRects(layerId)
            val paints = guideTextPaints
            val rowGuides = layerRects.rowGuides
            val columnGuides = layerRects.columnGuides
            if (!rowGuides.isEmpty() && !columnGuides.isEmpty()) {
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
                // Each label is given about 6 dp of span. For example, a 600 px span at density 2
                // gives 600 / 12 = 50 labels; with 100 columns the step is ceil(100 / 50) = 2, so
                // every other column gets a line and label.
                val numCharsPerLine = 6f
                val charWidthMultiplier = numCharsPerLine * resources.displayMetrics.density
                val requestedColumnLabelCount =
                    columnGuides.last().run {
                        val w = bounds.right - columnGuides.first().bounds.left
                        w / charWidthMultiplier
                    }
                // With fewer columns than the requested count, every column is labelled. A
                // zero-width span gives an infinite quotient, and the step becomes Int.MAX_VALUE,
                // so only column 0 is labelled.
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
                        label.draw(canvas, if (isColumnSelected(i)) paints[1] else paints[0])
                    }
                }

                val requestedRowLabelCount = rowGuides.last().run {
                    val h = bounds.bottom - rowGuides.first().bounds.top
                    h / charWidthMultiplier
                }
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
                        label.draw(canvas, if (isRowSelected(i)) paints[1] else paints[0])
                    }
                }
            }
        }
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // The gesture detector gets the event first; the view falls back to the default handling
        // only when the detector does not consume it.
        if (event != null && gestureDetector.onTouchEvent(event)) {
            return true
        }

        return super.onTouchEvent(event)
    }

    fun getCellKeyAt(event: MotionEvent): FlashScreenCellKey? {
        val (x, y) = if (!flashScreen.hasRotate && !layer.hasRotate) {
            Pair(event.x, event.y)
        } else {
            // undo the screen and layer rotation to map the touch point onto the unrotated grid
            val bounds = curLayerRects.bounds
            val centerX = bounds.left + bounds.width() / 2f
            val centerY = bounds.top + bounds.height() / 2f

            // move origin to center
            val dx = event.x - centerX
            // y is negated so the offset is in a y-up system, which atan2 and polarToPoint expect.
            val dy = centerY - event.y
            val distance = sqrt(dy * dy + dx * dx)
            // The screen and layer angles are added because both rotations apply to the drawn
            // grid. Rotating the point by alpha minus (360 - angle) applies the inverse rotation.
            val angle = (layer.effectiveRotateAngle + flashScreen.effectiveRotateAngle) % 360f
            val incidence = (360f - angle)
            val alpha = Math.toDegrees(atan2(dy, dx).toDouble()).toFloat()
            val point = FlashScreenCellShape.polarToPoint(distance, (alpha - incidence) % 360f)
            // restore origin from center
            Pair(centerX + point.x, centerY - point.y)
        }

        // Drawn cell rects are checked before the grid edges, because a cell may be drawn away
        // from its grid slot.
        cellRects.find {
            it.rect.contains(x, y)
        }?.let {
            return layer.getCellKey(it.cellIndex)
        }

        // A negative binarySearch result (no matching edge) fails the range check, so touches
        // outside the grid return null.
        val rowIndex = curLayerRects.rowEdges.binarySearch(comparison = EdgeComparison(y, 0)); if (rowIndex !in 0..<attr.rows) return null
        val columnIndex = curLayerRects.columnEdges.binarySearch(comparison = EdgeComparison(x, 1)); if (columnIndex !in 0..<attr.columns) return null
        return FlashScreenCellKey(rowIndex, columnIndex).let {
            // A touch on a cell covered by a merge resolves to the merge anchor, so the whole
            // merged cell acts as one key.
            if (!layer.isMergedCell(it)) it else layer.getMergedCellAnchor(it)
        }
    }

    /**
     * Replaces the selection with every overridden cell that has a skew. The first such cell in
     * iteration order becomes current; if none match, the previous current cell is restored.
     */
    fun selectSkewedCells() {
        val extension = layer as? FlashLayer.Extension
        val cellInfoOverrides = extension?.cellInfoOverrides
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

    fun swapCells() {
        // This does nothing when no swap is pending. Cell geometry changes, so the layer rects are
        // rebuilt before the swap state is refreshed.
        val cellsSwapIndices = cellsSwapIndices ?: return
        layer.swapCells(cellsSwapIndices)
        invalidateLayerRects()
        updateCellsSwapState()
        invalidate()
        model.notifyChanged()
    }

    /**
     * The index must be a real column, and the touch must lie inside that column's guide bounds. A
     * touch in the grid area away from the guide strip returns null.
     */
    fun getColumnAt(event: MotionEvent): Int? =
        curLayerRects.columnGuides.binarySearch(comparison = EventEdgeComparison(event, 1)).let { index ->
            if (index in 0..<attr.columns
                && curLayerRects.columnGuides[index].bounds.contains(event.x, event.y)
            ) {
                index
            } else null
        }

    fun swapFillColors() {
        // Only colors change here, so the layer rects are kept.
        layer.swapFillColors(effectiveSelectionKeys)
        invalidate()
        model.notifyChanged()
    }

    fun getRowAt(event: MotionEvent): Int? =
        curLayerRects.rowGuides.binarySearch(comparison = EventEdgeComparison(event, 0)).let { index ->
            if (index in 0..<attr.rows
                && curLayerRects.rowGuides[index].bounds.contains(event.x, event.y)
            ) {
                index
            } else null
        }

    fun swapMargins() {
        layer.swapMargins(effectiveSelectionKeys)
        invalidateLayerRects()
        invalidate()
        model.notifyChanged()
    }

    /**
     * Reads the property from the current cell and pushes that value to the other selected cells.
     */
    fun applyToCurCell(
        setter: CellPropertyAccessor,
        reset: Boolean,
        cellPropertyAccessor: CellPropertyAccessor,
        onChange: CellChangeHandler,
    ): Boolean = applyToOtherSelectedCells(
        cellPropertyAccessor.invoke(curCell),
        setter,
        reset,
        cellPropertyAccessor,
        onChange,
    )

    fun hasRotateOverride(type: CellTransform.RotateType): Boolean {
        val extension = layer as? FlashLayer.Extension
        return extension != null && extension.hasOverride(OverrideMatcher(type, 2))
    }

    /**
     * Replaces the selection with every overridden cell that sets a stroke color; it follows the
     * same rules as selectSkewedCells.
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

    fun swapPaddingPercents() {
        layer.swapPaddingPercents(effectiveSelectionKeys)
        invalidate()
        model.notifyChanged()
    }

    override fun setAspectRatio(ratio: AspectRatio?) {
        // The old ratio is copied before the super call and compared by value; listeners are
        // notified only when the ratio really changed.
        val oldRatio = aspectRatio?.copy()
        super.setAspectRatio(ratio)
        if (oldRatio == aspectRatio) return
        notifySelectionChanged()
    }

    fun setCellCornerRadius(radiusPercent: Float?) {
        val updater = CellInfoUpdater(26)
        val modified = if (flashScreen !is FlashScreen.Extension) applyCellInfoChange(
            radiusPercent,
            updater
        ) else layer.let { layer ->
            layer as FlashLayer.Extension
            // The setter is called for every selected cell, even after one returns true. So all
            // cells are updated, and the result is true if any of them changed.
            effectiveSelection.fold(false) { modified, cellIndex ->
                if (layer.setCornerRadiusPercent(cellIndex, radiusPercent))
                    true
                else modified
            }.also { modified ->
                if (modified) invalidate()
            }
        }
        // notifyChanged is skipped when no cell changed, so a repeated value does not mark the
        // model dirty.
        if (modified) model.notifyChanged()
    }

    fun setColumns(columnCount: Int) {
        if (attr.columns == columnCount) return
        // The current cell and selection are snapshotted before resizing and reapplied afterwards,
        // so they survive the change in column count.
        val oldCur = curCell.copy()
        val oldSelection = HashSet(selection)
        layer.setColumns(columnCount)
        selectCells(oldSelection)
        selectCell(oldCur)
        invalidateLayerRects()
        onLayoutChanged(this)
    }

    fun setFillColor(color: Int) {
        val updater = CellFillUpdater(26)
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

    fun setFlashScreenRotateAngle(angle: Float?) {
        if (flashScreen.setRotateAngle(angle)) {
            notifySelectionChanged()
            invalidate()
        }
    }

    fun setMultiSelectMode(multiSelect: Boolean) {
        val model = model
        // Both the stored edit state and the observable state are set, so the saved mode and its
        // observers stay in step.
        model.editState().multiSelectMode = multiSelect
        model.multiSelectModeState.value = multiSelect
    }

    override fun setOrientation(orientation: FlashScreenOrientation) {
        val oldOrientation = this.orientation
        super.setOrientation(orientation)
        if (oldOrientation == this.orientation) return
        notifySelectionChanged()
    }

    fun setPaddingUnit(paddingUnit: Float) {
        // The same unit is applied to every padding type.
        FlashScreenCellInfo.PaddingType.entries.forEach {
            setPadding(it, paddingUnit)
        }
    }

    fun setPathDashEffectIntervals(intervals: List<FlashScreenPathDashInterval>) {
        // The current cell is set directly; the other selected cells get the value through
        // applyToOtherSelectedCells. The refresh depends only on whether the current cell changed.
        val changed = layer.setPathDashEffectIntervals(curCell, intervals)
        applyToOtherSelectedCells(
            intervals,
            EditViewCellFunction(this, 15),
            false,
            EditViewCellFunction(this, 16),
            EditViewCellApplier(this, 18),
        )
        if (changed) {
            EditTextUtils.refresh(this@ColorEditView)
        }
    }

    fun setPathDashEffectPhase(phase: Float?) {
        val changed = layer.setPathDashEffectPhase(curCell, phase)
        applyToOtherSelectedCells(
            phase,
            EditViewCellGetter(this, 15),
            false,
            EditViewCellGetter(this, 16),
            EditViewCellApplier(this, 13),
        )
        if (changed) {
            EditTextUtils.refresh(this@ColorEditView)
        }
    }

    fun setRows(rowCount: Int) {
        if (attr.rows == rowCount) return
        // The same snapshot-and-restore as setColumns, applied to the row count.
        val oldCur = curCell.copy()
        val oldSelection = HashSet(selection)
        layer.setRows(rowCount)
        selectCells(oldSelection)
        selectCell(oldCur)
        invalidateLayerRects()
        onLayoutChanged(this)
    }

    fun setScalePercent(scalePercent: Float) {
        // The scale is applied to both axes, keeping the cells' proportions.
        AxisType.entries.forEach {
            setSelectionScalePercent(it, scalePercent)
        }
        invalidate()
    }

    fun setShape(shape: FlashScreenCellShape) {
        val updater = CellInfoUpdater(27)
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

    fun setShapeAttrAlignment(alignment: FlashScreenCellAlignment) {
        val changed = layer.setShapeAttrAlignment(curCell, alignment)
        applyToCurCell(
            EditViewCellLookup(this, 20),
            false,
            EditViewCellLookup(this, 21),
            EditViewCellApplier(this, 5),
        )
        if (changed) {
            EditTextUtils.refresh(this@ColorEditView)
        }
    }
}
