/*
 * Defines a layer of flash screen cells that Gson builds through a custom deserializer and that
 * can also travel in a Parcel. Material is a concrete layer. It holds a layout attr, a map of
 * per-cell infos keyed by cell index, and a lazily built cache that maps each merged cell index to
 * the key of its anchor cell. Its "can" methods only read cell state. Its mutators keep cellInfos
 * and mergedCellCache in step, because a merge removes the info of each covered cell and records
 * its anchor. Layout changes go through setAttrOp, which copies the cells, changes attr, clears
 * everything and pastes the copy back.
 */
package com.nordavik.flashlight.service.model

import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import timber.log.Timber

@JsonAdapter(FlashLayerDeserializer::class)
abstract class FlashLayer : TemplatesClient, ReplaceColorClient, Parcelable {
    /**
     * These layer-level settings stay null until set, and clear() resets all three to null.
     */
    var hidden: Boolean? = null
    var layerRotation: Float? = null
    var rotationRepeat: FlashScreenCellRotationRepeat? = null

    /**
     * A cell color to replace.
     */
    class ReplaceColorTarget(
        val cellIndex: Int,
        val color: Int,
        val flashScreen: FlashScreen? = null,
    )

    @JsonAdapter(FlashLayerMaterialDeserializer::class)
    class Material : FlashLayer {
        var attr: FlashLayerAttr
            private set
        /**
         * Cells without an entry have no stored info, so the read-only checks below report false
         * for them instead of creating an entry.
         */
        var cellInfos: MutableMap<Int, FlashScreenCellInfo>
        private val flashLayerType: FlashLayerType

        /**
         * The cache is built on first access and, being a transient delegate, is not serialized.
         * applyCellMerge adds entries to it, and setAttrOp and clear empty it, so it stays
         * consistent with cellInfos.
         */
        @delegate:Transient
        val mergedCellCache: MutableMap<Int, FlashScreenCellKey> by lazy {
            Timber.d("Creating mergedCellCache map")
            buildMergedCellsMap()
        }

        @Transient
        private var templateEditId: Int? = null

        /**
         * Unparcelling delegates to the Material(parcel) constructor.
         */
        companion object CREATOR : Parcelable.Creator<Material> {
            override fun createFromParcel(parcel: Parcel): Material {
                return Material(parcel)
            }

            override fun newArray(size: Int): Array<Material?> {
                return arrayOfNulls(size)
            }

            /**
             * Each info is copied through its copy constructor, so edits to the new layer do not
             * reach the Extension. The LinkedHashMap keeps the source iteration order and is
             * presized to the entry count.
             */
            private fun copyCellInfos(extension: Extension): LinkedHashMap<Int, FlashScreenCellInfo> {
                return LinkedHashMap<Int, FlashScreenCellInfo>(
                    extension.cellInfos.size
                ).also { map ->
                    extension.cellInfos.forEach { (index, info) ->
                        map[index] = FlashScreenCellInfo(info)
                    }
                }
            }
        }

        /**
         * Copies an [Extension] layer and applies its cell info overrides.
         */
        constructor(extension: Extension) : this(
            extension.layerId,
            FlashLayerAttr(extension.attr),
            copyCellInfos(extension),
            extension.hidden,
            extension.layerRotation,
            extension.rotationRepeat,
        ) {
            // getOrMakeCellInfo creates a missing entry, and each non-null override field replaces
            // only the matching values. For example, with size 4, an override at index 5 is
            // skipped.
            extension.cellInfoOverrides?.let { targets ->
                targets.forEach { (index, target) ->
                    if (index < 0 || index >= extension.size) {
                        // Ignore overrides of cells outside the layer
                        return@forEach
                    }
                    val info = getOrMakeCellInfo(index)
                    target.color?.let { targetColor ->
                        info.color = targetColor
                    }
                    target.marginPercents?.let { marginPercents ->
                        AxisType.entries.forEach { axisType ->
                            marginPercents[axisType]?.let {
                                // Margins, paddings, rotations and the corner radius pass through
                                // zeroToNull before they are stored, while position, scale and
                                // size values are stored as given.
                                info.updateMarginPercent(axisType, it.zeroToNull())
                            }
                        }
                    }
                    target.positionPercents?.let { positionPercents ->
                        AxisType.entries.forEach { axisType ->
                            positionPercents[axisType]?.let {
                                info.updatePositionPercent(axisType, it)
                            }
                        }
                    }
                    target.scalePercents?.let { scalePercents ->
                        AxisType.entries.forEach { axisType ->
                            scalePercents[axisType]?.let {
                                info.updateScalePercent(axisType, it)
                            }
                        }
                    }
                    target.sizePercents?.let { sizePercents ->
                        AxisType.entries.forEach { axisType ->
                            sizePercents[axisType]?.let {
                                info.updateSizePercent(axisType, it)
                            }
                        }
                    }
                    target.paddingPercents?.let { paddingPercents ->
                        FlashScreenCellInfo.PaddingType.entries.forEach { paddingType ->
                            paddingPercents[paddingType]?.let {
                                info.updatePaddingPercent(paddingType, it.zeroToNull())
                            }
                        }
                    }
                    target.paddingUnits?.let { paddingUnits ->
                        FlashScreenCellInfo.PaddingType.entries.forEach { paddingType ->
                            paddingUnits[paddingType]?.let {
                                info.updatePaddingUnit(paddingType, it.zeroToNull())
                            }
                        }
                    }
                    target.rotations?.let { rotations ->
                        FlashScreenCellRotations.RotationType.entries.forEach { rotationType ->
                            rotations[rotationType]?.let {
                                info.updateRotation(rotationType, it.zeroToNull())
                            }
                        }
                    }
                    target.cornerRadius?.let { cornerRaidus ->
                        info.setCornerRadiusPercent(cornerRaidus.zeroToNull())
                    }
                    // The value applied is not the target's own shapeInfo but the Extension's
                    // effective shape info for the same index.
                    if (target.shapeInfo != null) {
                        info.updateShapeInfo(extension.getEffectiveShapeInfo(index))
                    }
                }
            }
        }

        /**
         * A swap needs two distinct indices in [0, size). With size 4, (0, 3) gives true, (2, 2)
         * gives false and (1, 4) gives false.
         */
        override fun canSwapCells(swap: Pair<Int, Int>): Boolean {
            val size = size
            val firstIndex = swap.first
            if (firstIndex < 0 || firstIndex >= size) {
                return false
            }
            val secondIndex = swap.second
            if (secondIndex < 0 || secondIndex >= size) {
                return false
            }
            return firstIndex != secondIndex
        }

        /**
         * A cell can be unmerged whether it is covered by another cell's span or is the anchor of
         * a span.
         */
        override fun canUnmergeCell(key: FlashScreenCellKey): Boolean {
            return isMergedCell(key) || isMergedCellsAnchor(key)
        }

        override fun canClearCell(key: FlashScreenCellKey): Boolean {
            return getCellInfo(key).canClear()
        }

        /**
         * These checks use getExistingCellInfo, so a cell without info answers false and no entry
         * is created.
         */
        override fun canClearPosition(key: FlashScreenCellKey): Boolean {
            return getExistingCellInfo(key)?.hasPosition ?: false
        }

        override fun canClearMargins(key: FlashScreenCellKey): Boolean {
            return getExistingCellInfo(key)?.hasMargin ?: false
        }

        override fun canClearScale(key: FlashScreenCellKey): Boolean {
            return getExistingCellInfo(key)?.hasScale ?: false
        }

        override fun canClearSize(key: FlashScreenCellKey): Boolean {
            return getExistingCellInfo(key)?.hasSize ?: false
        }

        override fun canClearRotation(key: FlashScreenCellKey): Boolean {
            return getExistingCellInfo(key)?.hasRotation ?: false
        }

        override fun canClearPaddingPercents(key: FlashScreenCellKey): Boolean {
            return getExistingCellInfo(key)?.hasPaddingPercent ?: false
        }

        override fun canClearPaddingUnits(key: FlashScreenCellKey): Boolean {
            return getExistingCellInfo(key)?.hasPaddingUnit ?: false
        }

        /**
         * The corners count as clearable only when the effective shape supports rounded corners
         * and the effective radius is not 0.
         */
        override fun canClearRoundedCorners(key: FlashScreenCellKey): Boolean {
            val info = getCellInfo(key)
            return info.getEffectiveShape().isRoundedCornersApplicable() &&
                    info.getEffectiveCornerRadiusPercent() != 0f
        }

        override fun canClearFillColor(key: FlashScreenCellKey): Boolean {
            return getCellInfo(key).color != Color.TRANSPARENT
        }

        /**
         * The shape info counts as clearable whenever the effective shape info differs from the
         * shape's own default.
         */
        override fun canClearShapeInfo(key: FlashScreenCellKey): Boolean {
            val shapeInfo = getEffectiveShapeInfo(key)
            val defaultShapeInfo = getEffectiveShape(key).defaultShapeInfo
            return !shapeInfo.equals(defaultShapeInfo)
        }

        override fun allowPasteClipboardLayer(layer: ClipboardFlashLayer): Boolean {
            return true
        }

        /**
         * Templates are forwarded only to the nested flash screens inside cell shape infos, and
         * cells without shapeInfo are skipped.
         */
        override fun applyTemplates(templates: List<FlashScreen.Material>, oldTemplates: Boolean) {
            for (info in cellInfos.values) {
                info.shapeInfo?.flashScreen?.applyTemplates(templates, oldTemplates)
            }
        }

        /**
         * Maps the index of each merged cell to the key of its anchor cell.
         */
        private fun buildMergedCellsMap(): MutableMap<Int, FlashScreenCellKey> {
            // For each drawn cell, every cell it merges is mapped to that cell's key. If two spans
            // cover the same index, the later one overwrites the earlier in the HashMap.
            return HashMap<Int, FlashScreenCellKey>().also { map ->
                drawIndices.forEach { i ->
                    val key = getCellKey(i)
                    getMergedCells(key)?.forEach { mergedKey ->
                        map[getCellIndex(mergedKey)] = key
                    }
                }
            }
        }

        /**
         * An entry has no effect when its index is outside [0, size), when its cell is merged into
         * another, or when its info is empty.
         */
        private fun isIneffectiveCellInfo(entry: Map.Entry<Int, FlashScreenCellInfo>): Boolean {
            return entry.key.let { key ->
                key < 0 || key >= size || isMergedCell(key) || entry.value.isEmpty()
            }
        }

        /**
         * The as? cast yields null both when no info exists and when the shape attr is of another
         * type.
         */
        private inline fun <reified T : FlashScreenCellShapeAttr> getShapeAttr(key: FlashScreenCellKey): T? {
            return getExistingCellInfo(key)?.shapeInfo?.shapeAttr as? T
        }

        /**
         * Builds a merged cell span for [key], truncating its rows and columns to those
         * within the layer's dimensions.
         *
         * Returns null if the given span or the truncated span is invalid.
         */
        private fun adjustSpanForKey(
            key: FlashScreenCellKey,
            span: FlashScreenCellSpan?,
        ): FlashScreenCellSpan? {
            // Rows are kept when the span fits, and otherwise cut to the rows left below key.row.
            // For example, with 4 rows, key row 2 and a span of 3 rows, 3 + 2 - 1 = 4 is not below
            // 4, so rows becomes min(3, 4 - 2) = 2.
            if (span == null || !span.isValid()) {
                return null
            }
            val rows = when {
                span.rows >= 1 && span.rows + key.row - 1 < rows -> span.rows
                else -> minOf(span.rows, rows - key.row)
            }
            val columns = when {
                span.columns >= 1 && span.columns + key.column - 1 < columns -> span.columns
                else -> minOf(span.columns, columns - key.column)
            }
            return FlashScreenCellSpan(rows, columns).takeIf { it.isValid() }
        }

        /**
         * Each covered cell is unmerged first, in case it anchors its own span. Then its info is
         * dropped and its anchor is recorded, which also fills the lazy cache if it was not yet
         * built.
         */
        private fun applyCellMerge(key: FlashScreenCellKey) {
            // If this cell merges others, unmerge those, and record this cell as their merge anchor.
            getMergedCells(key)?.forEach { mergedKey ->
                unmergeCell(mergedKey)
                val index = getCellIndex(mergedKey)
                cellInfos.remove(index)
                mergedCellCache[index] = key
            }
        }

        /**
         * The info is always stored, but a merge is applied only when the caller asks for it and
         * the span is non-null and valid.
         */
        private fun setCellInfo(index: Int, info: FlashScreenCellInfo, merge: Boolean) {
            cellInfos[index] = info
            if (merge) {
                val span = info.span
                if (span != null && span.isValid()) {
                    applyCellMerge(getCellKey(index))
                }
            }
        }

        /**
         * Copies the cells of the attr's cell keys, runs [op], clears all cells and pastes
         * the copied cells back starting at the first cell.
         */
        private fun setAttrOp(op: () -> Unit) {
            // The cells are copied before op runs because op changes the layout and therefore the
            // cell keys. The templates come from the copy and are kept only when non-empty.
            val cells = copyCells(attr.cellKeys)
            val templates = cells?.let { keys -> keys.getFirstOrEmptyTemplates().takeIf { it.isNotEmpty() } }
            op()
            mergedCellCache.clear()
            cellInfos.clear()
            cells?.let { keys ->
                pasteCells(keys, templates, listOf(FlashScreenCellKey.FIRST_CELL_KEY), null, false)
            }
            clearUndoReplaceColor()
        }

        /**
         * After attr is reset, cellInfos takes the default layer's map, and the cache is rebuilt
         * from that map at once rather than left empty.
         */
        override fun clear() {
            attr.clear()
            cellInfos = FlashState.On.defaultFlashLayer.cellInfos
            mergedCellCache.clear()
            mergedCellCache.putAll(buildMergedCellsMap())
            hidden = null
            layerRotation = null
            rotationRepeat = null
            templateEditId = null
        }

        /**
         * Without a split there is no size state, so the copy, clear and paste round trip is
         * skipped.
         */
        override fun clearLayerAttrSize() {
            if (!hasSplit) {
                // No size state
                return
            }
            setAttrOp { attr.clear() }
        }

        /**
         * The return value reports whether the cell was clearable before the clear. Only an
         * existing info is cleared.
         */
        override fun clearCell(key: FlashScreenCellKey): Boolean {
            val ok = canClearCell(key)
            getExistingCellInfo(key)?.clear()
            return ok
        }

        override fun clearCornerRadius(key: FlashScreenCellKey) {
            getExistingCellInfo(key)?.setCornerRadiusPercent(null)
        }

        override fun clearFillColor(key: FlashScreenCellKey) {
            getExistingCellInfo(key)?.clearFillColor()
        }

        /**
         * The method returns true only when a layer rotation was set and has now been removed.
         */
        override fun clearLayerRotation(): Boolean {
            if (hasLayerRotation) {
                layerRotation = null
                return true // Can clear
            }
            return false
        }

        override fun clearMargins(key: FlashScreenCellKey) {
            getExistingCellInfo(key)?.setMarginPercents(null)
        }

        /**
         * A missing info is created first, and the result is whatever that info's addShapeRepeat
         * returns.
         */
        override fun addShapeRepeat(
            index: Int,
            parentCellCount: Int?,
            shapeRepeat: FlashScreenShapeRepeat,
        ): Int? {
            return getOrMakeCellInfo(index).addShapeRepeat(parentCellCount, shapeRepeat)
        }

        /**
         * Takes a snapshot of the colors of the [targets] without a FlashScreen, unless a
         * snapshot already exists.
         */
        private fun replaceColorTakeColorsSnapshotIf(targets: List<ReplaceColorTarget>) {
            // Only the first call records a snapshot. Targets that carry a FlashScreen are left
            // out, and if a cell index repeats, associateBy keeps the last color.
            if (colorsSnapshot == null) {
                colorsSnapshot = targets.filter { it.flashScreen == null }
                    .associateBy({ it.cellIndex }, { it.color })
            }
        }
    }
}
