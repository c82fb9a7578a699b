/*
 * Models one layer of a flash screen as a grid of cells. Layer-wide state (hidden, rotation,
 * rotation repeat and a private snapshot of cell colours) sits on the sealed base. Material keeps
 * the grid size in attr and per-cell settings in cellInfos, a map keyed by cell index. Most edits
 * reach a cell through getOrMakeCellInfo, which creates the entry when it is missing, and return
 * whether anything changed. Merging, swapping and pasting also rewrite the merged-cell cache and
 * spans so that covered cells lose their own entries.
 */
package com.nordavik.flashlight.service.model

import android.os.Parcelable
import unnamed.f11

@f11(FlashLayerDeserializer::class)
sealed class FlashLayer : TemplatesClient, ReplaceColorClient, Parcelable {

    @JvmField
    var hidden: Boolean? = false
    @JvmField
    var layerRotation: Float? = null
    @JvmField
    var rotationRepeat: FlashScreenCellRotationRepeat? = null
    /**
     * Maps cell index to colour as it was before the first in-place colour replacement, so that
     * the replacement can be undone; it is read and written through getColorsSnapshot and
     * setColorsSnapshot.
     */
    private var colorsSnapshot: Map<Int, Int>? = null

    /**
     * A target is either a plain cell with its current colour, or a cell holding a nested
     * flashScreen that then does its own replacement.
     */
    class ReplaceColorTarget(
        val cellIndex: Int,
        val color: Int,
        val flashScreen: FlashScreen? = null
    )

    /**
     * A grid layer whose cellInfos may be sparse: indices with no entry are filled in on demand by
     * getOrMakeCellInfo. templateEditId is marked transient, so serializers that honour the JVM
     * transient modifier skip it.
     */
    @f11(FlashLayerMaterialDeserializer::class)
    class Material(
        override var attr: FlashLayerAttr,
        override var cellInfos: MutableMap<Int, FlashScreenCellInfo>,
        @Transient var templateEditId: Int? = null
    ) : FlashLayer() {

        /**
         * Replaces oldColor with newColor in every target and returns true if any target changed.
         * For example, targets {0: red, 1: blue} with red to green give a snapshot {0: red, 1:
         * blue}, cell 0 becomes green, and the result is true.
         */
        override fun replaceColor(oldColor: Int, newColor: Int): Boolean {
            // A zero new colour is refused before any target is touched.
            if (newColor == 0) return false
            val targets = getReplaceColorTargets()
            // Keeps the cell colours from before the first replacement so that it can be undone.
            fun takeColorsSnapshotIf() {
                // Only the first replacement records a snapshot, so repeated replacements can
                // still be undone back to the colours held before the first one. The snapshot
                // holds the colours of all targets, not just the cells that match.
                if (getColorsSnapshot() == null) {
                    setColorsSnapshot(targets.associate { it.cellIndex to it.color })
                }
            }
            var anyChanged = false
            for (it in targets) {
                val c = it.flashScreen
                val changed = if (c != null) {
                    c.replaceColor(oldColor, newColor)
                } else {
                    // Direct cells change only on an exact colour match; the snapshot is taken
                    // just before the first such change.
                    if (it.color != oldColor) false
                    else {
                        takeColorsSnapshotIf()
                        getOrMakeCellInfo(it.cellIndex).color = newColor
                        true
                    }
                }
                // changed is worked out before the OR, so every target is still processed after
                // one has changed.
                anyChanged = anyChanged || changed
            }
            return anyChanged
        }

        /**
         * Merges the block whose top-left is the first key, returning that anchor, or null for
         * fewer than two keys or when getEndCell finds no end.
         */
        override fun mergeCells(cellKeys: List<FlashScreenCellKey>): FlashScreenCellKey? {
            if (cellKeys.size < 2) return null
            val endCell = getEndCell(cellKeys) ?: return null

            val startCell = cellKeys.first()

            // Every cell is unmerged first, so any earlier merge that covers these cells is undone
            // before the new one is built.
            cellKeys.forEach { unmergeCell(it) }

            // Cells other than the anchor point to it in the merged-cell cache and drop their own
            // settings.
            cellKeys.subList(1, cellKeys.size).forEach {
                val cellIndex = getCellIndex(it)
                getMergedCellCache()[cellIndex] = startCell
                cellInfos.remove(cellIndex)
            }

            // The span is inclusive: start (0,0) and end (1,2) give 2 rows and 3 columns.
            val rows = endCell.row - startCell.row + 1
            val columns = endCell.column - startCell.column + 1

            // A block covering the whole grid gets no span, because the grid itself collapses
            // below.
            val newSpan = if (rows != getRows() || columns != getColumns()) {
                FlashScreenCellSpan(rows, columns)
            } else null

            getOrMakeCellInfo(startCell).let { info ->
                info.span = newSpan
            }

            // A merge of the whole grid becomes one 1x1 cell. Every cell entry is cleared,
            // including the one just made for the anchor, and the colour snapshot is dropped.
            if (newSpan == null) {
                attr.rows = 1
                attr.columns = 1
                cellInfos.clear()
                clearUndoReplaceColor()
            }
            return startCell
        }

        override fun setHidden(hidden: Boolean?): Boolean {
            val oldCanvasHidden = isHidden()
            // Returns whether isHidden changed, not whether the stored value changed.
            this.hidden = if (hidden == null || hidden == false) null else hidden
            return isHidden() != oldCanvasHidden
        }

        /**
         * Swaps the settings of two cells. Both get entries made if they are missing. Cells with
         * no valid span, or with equal spans, simply exchange their map entries.
         */
        override fun swapCells(indices: Pair<Int, Int>) {
            val (index0, index1) = indices
            val cellInfos = listOf(getOrMakeCellInfo(index0), getOrMakeCellInfo(index1))
            when {
                cellInfos[0].hasValidSpan || cellInfos[1].hasValidSpan -> {
                    if (cellInfos[0].span == cellInfos[1].span) {
                        this.cellInfos[index0] = cellInfos[1]
                        this.cellInfos[index1] = cellInfos[0]
                        return
                    }
                }
                else -> {
                    this.cellInfos[index0] = cellInfos[1]
                    this.cellInfos[index1] = cellInfos[0]
                    return
                }
            }

            // Copies are taken first, because handling the first index unmerges and replaces live
            // entries before the second index is read.
            val cellInfoCopies = listOf(FlashScreenCellInfo(cellInfos[0]), FlashScreenCellInfo(cellInfos[1]))
            // When at least one of the cells has a defined span, the algorithm for swapping is different.
            for ((i, item) in listOf(
                Pair(index0, getCellKey(index0)),
                Pair(index1, getCellKey(index1))
            ).withIndex()) {
                val (index, cellKey) = item
                if (isMergedCellsAnchor(cellKey)) {
                    unmergeCellsByAnchor(cellKey)
                }
                // The span taken from the other cell is adjusted to fit at this key, and
                // setCellInfo is called with true in the same way as the spanned paste in
                // pasteCell.
                val tempCellInfo = cellInfoCopies[otherX(i)]
                val newSpan = adjustSpanForKey(cellKey, tempCellInfo.span)
                val newCellInfo = FlashScreenCellInfo(tempCellInfo, newSpan)
                setCellInfo(index, newCellInfo, true)
            }
        }

        /**
         * Swaps fill colours only when the given cells hold exactly two distinct colours. For
         * example, cells A red, B blue and C red become A blue, B red and C blue. An empty set, a
         * single colour, or a third colour does nothing.
         */
        override fun swapFillColors(cellKeys: Set<FlashScreenCellKey>) {
            val info: SwapInfo<Int>? = if (cellKeys.isEmpty()) null else {
                val values = hashSetOf<Int>()
                val items = arrayListOf<SwapItem<Int>>()
                for (cellKey in cellKeys) {
                    val value = getCellInfo(cellKey).color
                    values.add(value)
                    items.add(SwapItem(cellKey, value))
                    // Stops scanning at a third distinct value; the size check then yields null.
                    if (values.size > 2) {
                        break
                    }
                }
                if (values.size == 2) SwapInfo(items, values) else null
            }
            if (info != null) {
                val values = info.values.toList() // Make copy to swap values.
                if (values.size == 2 && info.swapItems.size >= 2) {
                    info.swapItems.forEach {
                        // Each cell takes whichever of the two values it did not have, so the
                        // order of the set does not matter.
                        val newColor = values[if (it.value == values[0]) 1 else 0]
                        getOrMakeCellInfo(it.cellKey).color = newColor
                    }
                }
            }
        }

        /**
         * Works the same as swapFillColors for margins, with null counted as one of the two
         * values. This lets a cell with no margins trade with one that has them.
         */
        override fun swapMargins(cellKeys: Set<FlashScreenCellKey>) {
            val info: SwapInfo<FlashScreenCellMarginPercents?>? = if (cellKeys.isEmpty()) null else {
                val values = hashSetOf<FlashScreenCellMarginPercents?>()
                val items = arrayListOf<SwapItem<FlashScreenCellMarginPercents?>>()
                for (cellKey in cellKeys) {
                    val value = getCellInfo(cellKey).marginPercents
                    values.add(value)
                    items.add(SwapItem(cellKey, value))
                    if (values.size > 2) {
                        break
                    }
                }
                if (values.size == 2) SwapInfo(items, values) else null
            }
            if (info != null) {
                val values = info.values.toList() // Make copy to swap values.
                if (values.size == 2 && info.swapItems.size >= 2) {
                    info.swapItems.forEach {
                        val newMargins = values[if (it.value == values[0]) 1 else 0]
                        getOrMakeCellInfo(it.cellKey).updateMarginPercents(newMargins)
                    }
                }
            }
        }

        /**
         * Makes the cell entry if needed; the repeat-specific setters below use
         * getExistingCellInfo instead, and return false without creating an entry when the cell
         * has none.
         */
        override fun setShapeRepeats(cellIndex: Int, shapeRepeats: List<FlashScreenShapeRepeat>?): Boolean =
            getOrMakeCellInfo(cellIndex).setShapeRepeats(shapeRepeats)

        override fun setShapeRepeatFlipType(cellIndex: Int, repeat: Int, flipType: ShapeFlipType?): Boolean =
            getExistingCellInfo(cellIndex)?.setShapeRepeatFlipType(repeat, flipType) ?: false

        override fun setShapeRepeatClones(cellIndex: Int, repeat: Int, clones: Int?): Boolean =
            getExistingCellInfo(cellIndex)?.setShapeRepeatClones(repeat, clones) ?: false

        override fun setShapeRepeatDistance(
            cellIndex: Int,
            percentType: AxisType,
            repeat: Int,
            distance: Float?
        ): Boolean =
            getExistingCellInfo(cellIndex)?.setShapeRepeatDistance(percentType, repeat, distance) ?: false

        /**
         * Replaces this layer's content with a copy of a Material or Extension layer, converted
         * through a new Material. Any other layer kind leaves this layer unchanged.
         */
        override fun pasteLayer(layer: FlashLayer) {
            val newLayer = when (layer) {
                is Material -> Material(layer)
                is Extension -> Material(layer)
                else -> return
            }
            attr = FlashLayerAttr(newLayer.attr)
            // Each cell info is copied, and the LinkedHashMap keeps the source map's iteration
            // order.
            cellInfos = LinkedHashMap(newLayer.cellInfos.map { it.key to FlashScreenCellInfo(it.value) }.toMap())
            hidden = newLayer.hidden
            layerRotation = newLayer.layerRotation
            rotationRepeat = newLayer.rotationRepeat?.copy()
            setColorsSnapshot(newLayer.getColorsSnapshot()?.toMap())
            // validateData runs only after every field has been replaced.
            validateData()
        }

        /**
         * With pasteAs null the whole cell is pasted; each PasteAs value copies only one group of
         * settings into the destination cell, creating its entry if needed.
         */
        override fun pasteCell(
            dstCellKey: FlashScreenCellKey,
            pasteCellInfo: FlashScreenCellInfo,
            pasteCellSpan: FlashScreenCellSpan,
            pasteAs: PasteAs?
        ) {
            val dstIndex = attr.getCellIndex(dstCellKey)
            when (pasteAs) {
                null -> {
                    // Pasting an empty cell unmerges and clears the destination instead.
                    if (pasteCellInfo.isEmpty()) {
                        unmergeCell(dstCellKey)
                        clearCell(dstCellKey)
                        return
                    }
                    // The destination is copied before setCellInfo replaces it, so its old span
                    // can be kept when the pasted cell has none.
                    val dstCellInfo = FlashScreenCellInfo(getCellInfo(dstIndex))
                    val hasSpan = pasteCellInfo.hasValidSpan
                    if (hasSpan) {
                        // A spanned paste first undoes merges anchored at the destination, then
                        // fits the span to the destination key.
                        unmergeCellsByAnchor(dstCellKey)
                    }
                    val newSpan =
                        if (hasSpan) adjustSpanForKey(dstCellKey, pasteCellInfo.span) else dstCellInfo.span
                    setCellInfo(dstIndex, FlashScreenCellInfo(pasteCellInfo, newSpan), hasSpan)
                    getOrMakeCellInfo(dstIndex).apply {
                        // The stored position is replaced by one computed from the destination
                        // key, the pasted info and its source span.
                        updatePositionPercents(getPastePositionPercents(dstCellKey, pasteCellInfo, pasteCellSpan))
                    }
                }
                PasteAs.PASTE_SHAPE_INFO -> getOrMakeCellInfo(dstIndex).updateShapeInfo(pasteCellInfo.shapeInfo)
                PasteAs.PASTE_SHAPE_REPEATS -> {
                    getOrMakeCellInfo(dstIndex).shapeRepeats =
                        pasteCellInfo.shapeRepeats?.let { repeats -> ArrayList(repeats.map { it.copy() }) }
                }
                PasteAs.PASTE_COLOR -> {
                    getOrMakeCellInfo(dstIndex).color = pasteCellInfo.color
                }
                PasteAs.PASTE_POSITION -> getOrMakeCellInfo(dstIndex).apply {
                    updateMarginPercents(pasteCellInfo.marginPercents?.copy())
                    updatePositionPercents(pasteCellInfo.positionPercents?.copy())
                    // The computed paste position is applied after the copied one.
                    updatePositionPercents(getPastePositionPercents(dstCellKey, pasteCellInfo, pasteCellSpan))
                }
                PasteAs.PASTE_SIZE -> getOrMakeCellInfo(dstIndex).apply {
                    updateScalePercents(pasteCellInfo.scalePercents?.copy())
                    updateSizePercents(pasteCellInfo.sizePercents?.copy())
                }
                PasteAs.PASTE_PADDING -> getOrMakeCellInfo(dstIndex).apply {
                    updatePaddingPercents(pasteCellInfo.paddingPercents?.copy())
                    updatePaddingUnits(pasteCellInfo.paddingUnits?.copy())
                }
                PasteAs.PASTE_ROTATIONS -> getOrMakeCellInfo(dstIndex).updateRotations(pasteCellInfo.rotations?.copy())
                PasteAs.PASTE_CORNER_RADIUS_PERCENT -> getOrMakeCellInfo(dstIndex)
                    .updateCornerRadiusPercent(pasteCellInfo.cornerRadiusPercent)
            }
        }

        /**
         * Returns false and changes nothing when the cell has no entry.
         */
        override fun pasteShapeRepeat(cellIndex: Int, repeat: Int, shapeRepeat: FlashScreenShapeRepeat): Boolean =
            getExistingCellInfo(cellIndex)?.pasteShapeRepeat(repeat, shapeRepeat) ?: false

        override fun setColumns(columns: Int) {
            // An unchanged count returns early; other changes go through setAttrOp.
            if (attr.columns == columns) return
            setAttrOp { attr.columns = columns }
        }

        /**
         * Returns whatever updateFillColor reports, after making the cell entry if needed.
         */
        override fun setFillColor(cellIndex: Int, color: Int): Boolean =
            getOrMakeCellInfo(cellIndex).updateFillColor(color)

        override fun setLayerRotation(rotation: Float?): Boolean {
            val effectiveLayerRotation = getEffectiveLayerRotation()
            // Zero is stored as null. The result compares the effective rotation before and after,
            // so a value that leaves it unchanged returns false.
            layerRotation = if (rotation == 0f) null else rotation
            return getEffectiveLayerRotation() != effectiveLayerRotation
        }

        override fun setRows(rows: Int) {
            // An unchanged count returns early, as in setColumns.
            if (attr.rows == rows) return
            setAttrOp { attr.rows = rows }
        }

        /**
         * This and each shape setter below make the cell entry if it is missing and return the
         * cell's own update result.
         */
        override fun setShapeAttrAlignment(cellIndex: Int, alignment: FlashScreenCellAlignment): Boolean =
            getOrMakeCellInfo(cellIndex).updateShapeAttrAlignment(alignment)

        override fun setShapeAttrArcIsMakeSquareRect(cellIndex: Int, makeSquareRect: Boolean): Boolean =
            getOrMakeCellInfo(cellIndex).updateShapeAttrArcIsMakeSquareRect(makeSquareRect)

        override fun setShapeAttrArcStartAngle(cellIndex: Int, startAngle: Float?): Boolean =
            getOrMakeCellInfo(cellIndex).updateShapeAttrArcStartAngle(startAngle)

        override fun setShapeAttrArcSweepAngle(cellIndex: Int, sweepAngle: Float?): Boolean =
            getOrMakeCellInfo(cellIndex).updateShapeAttrArcSweepAngle(sweepAngle)

        override fun setShapeAttrArcUseCenter(cellIndex: Int, useCenter: Boolean): Boolean =
            getOrMakeCellInfo(cellIndex).updateShapeAttrArcUseCenter(useCenter)

        override fun setShapeAttrBaseCorner(cellIndex: Int, baseCorner: FlashScreenCellBaseCorner): Boolean =
            getOrMakeCellInfo(cellIndex).updateShapeAttrBaseCorner(baseCorner)

        override fun setShapeAttrBaseEdge(cellIndex: Int, baseEdge: FlashScreenCellBaseEdge): Boolean =
            getOrMakeCellInfo(cellIndex).updateShapeAttrBaseEdge(baseEdge)

        override fun setShapeAttrBaseSide(cellIndex: Int, baseSide: FlashScreenCellBaseSide): Boolean =
            getOrMakeCellInfo(cellIndex).updateShapeAttrBaseSide(baseSide)

        override fun setShapeAttrCellType(cellIndex: Int, cellType: FlashScreenCellType): Boolean =
            getOrMakeCellInfo(cellIndex).updateShapeAttrCellType(cellType)

        override fun setShapeAttrFlashScreen(cellIndex: Int, flashScreen: FlashScreen): Boolean =
            getOrMakeCellInfo(cellIndex).updateShapeAttrFlashScreen(flashScreen)

        override fun setShapeAttrRegularPolygonSides(cellIndex: Int, sides: Int): Boolean =
            getOrMakeCellInfo(cellIndex).updateShapeAttrRegularPolygonSides(sides)

        override fun setShapeAttrStarInnerRadiusPercent(cellIndex: Int, innerRadiusPercent: Float?): Boolean =
            getOrMakeCellInfo(cellIndex).updateShapeAttrStarInnerRadiusPercent(innerRadiusPercent)

        override fun setShapeAttrStarPoints(cellIndex: Int, points: Int): Boolean =
            getOrMakeCellInfo(cellIndex).updateShapeAttrStarPoints(points)

        override fun setShapeInfo(cellIndex: Int, shapeInfo: FlashScreenCellShapeInfo): Boolean =
            getOrMakeCellInfo(cellIndex).updateShapeInfo(shapeInfo)

        override fun setShapePathAttrFillRule(cellIndex: Int, fillRule: FlashScreenPathFillRule?): Boolean =
            getOrMakeCellInfo(cellIndex).updateShapePathAttrFillRule(fillRule)

        override fun setShapePathAttrPathData(cellIndex: Int, pathData: String?): Boolean =
            getOrMakeCellInfo(cellIndex).updateShapePathAttrPathData(pathData)

        /**
         * valueType selects which view-box value is set to value.
         */
        override fun setShapePathAttrViewBox(
            cellIndex: Int,
            valueType: FlashScreenViewBox.ValueType,
            value: Float?
        ): Boolean = getOrMakeCellInfo(cellIndex).updateShapePathAttrViewBox(valueType, value)

        override fun setShapePathAttrViewBoxFit(cellIndex: Int, viewBoxFit: FlashScreenViewBoxFit?): Boolean =
            getOrMakeCellInfo(cellIndex).updateShapePathAttrViewBoxFit(viewBoxFit)
    }
}
