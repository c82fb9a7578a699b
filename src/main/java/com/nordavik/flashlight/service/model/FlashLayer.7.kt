/*
 * Models flash screen layers; Extension is a layer that reads its attributes, cell infos and
 * default rotation from a layer of a template, and stores only per-cell overrides keyed by cell
 * index plus its own rotation settings. Reads check the override for a cell first and fall back to
 * the base cell info. Writes go through setOverrideValue, which creates, updates or removes
 * override entries and sets the map back to null once it is empty. applyTemplates attaches the
 * template list, resolves a templateId that is out of range or mismatched, and prunes overrides
 * for cells the resolved layer lacks. Structural edits such as swapping, unmerging and shape
 * repeats are refused.
 */
package com.nordavik.flashlight.service.model

import android.os.Parcelable

@DeserializeWith(FlashLayerDeserializer::class)
sealed class FlashLayer : TemplatesClient, ReplaceColorClient, Parcelable {

    /**
     * Rotation set on this layer itself; Extension.clearLayerRotation resets it to null and
     * reports whether it was set.
     */
    var layerRotation: Float? = null

    var rotationRepeat: FlashScreenCellRotationRepeat? = null

    /**
     * A cell index and a color, optionally tied to a flash screen; takeColorsSnapshotIf keeps only
     * the targets whose flashScreen is null.
     */
    class ReplaceColorTarget(
        val cellIndex: Int,
        val color: Int,
        val flashScreen: FlashScreen? = null
    )

    @DeserializeWith(FlashLayerExtensionDeserializer::class)
    class Extension : FlashLayer {

        private var templateId: Int
        @Transient
        private var templates: List<FlashScreen.Material>? = null

        /**
         * Looked up again on every access rather than cached, so attr and cellInfos follow
         * whatever template and layer are current.
         */
        val baseLayer: Material
            get() {
                return template.getLayer(layerId)
            }

        override val attr: FlashLayerAttr
            get() = baseLayer.attr

        override val cellInfos: Map<Int, FlashScreenCellInfo>
            get() = baseLayer.cellInfos

        /**
         * Sparse map from cell index to override. When no override is left, the map is kept as
         * null rather than empty: setOverrideValue and removeInvalidOverrides both restore null.
         */
        var cellInfoOverrides: MutableMap<Int, FlashScreenCellInfoOverride>? = null
            private set

        /**
         * The override wins only if its distinctColors is non-null. An override at index 3 that
         * only changes the corner radius still returns the base colors for cell 3.
         */
        override fun getDistinctColors(index: Int): List<Int> {
            val overrides = cellInfoOverrides
            return overrides?.get(index)?.distinctColors
                ?: getCellInfo(index).distinctColors
        }

        override fun getCornerRadiusPercent(index: Int): Float? {
            val overrides = cellInfoOverrides
            return overrides?.get(index)?.cornerRadius
                ?: getCellInfo(index).cornerRadiusPercent
        }

        /**
         * Compares the effective* values and the colors snapshot rather than only raw fields, so
         * two extensions that resolve to the same result compare equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            return when (other) {
                !is Extension -> false
                else -> {
                    templateId == other.templateId &&
                            templates == other.templates &&
                            effectiveCellInfoOverrides == other.effectiveCellInfoOverrides &&
                            isHidden == other.isHidden &&
                            effectiveLayerRotation == other.effectiveLayerRotation &&
                            effectiveRotationRepeat == other.effectiveRotationRepeat &&
                            colorsSnapshot == other.colorsSnapshot
                }
            }
        }

        /**
         * effectiveValue maps a value to the form used in comparisons, so that equivalent values
         * are not treated as a change.
         */
        interface OverrideValuePred<T, V> : OverrideValueOptPred<T, V> {
            fun effectiveValue(value: V): V
        }

        private fun translateToPastePosition(
            info: FlashScreenCellInfo,
            extension: Extension,
            index: Int,
            key: FlashScreenCellKey,
            span: FlashScreenCellSpan
        ) {
            // Runs only when the source cell carries position percents; each axis gets its paste
            // position written as an override on the given extension.
            if (info.positionPercents != null) {
                for (type in AxisType.entries) {
                    extension.setPositionPercent(index, type, extension.getPastePositionPercent(type, key, info, span))
                }
            }
        }

        // Drops overrides whose cell index is outside the given layer (all of them if there is no layer).
        private fun removeInvalidOverrides(layer: FlashLayer?) {
            // With a layer of size 4, keys 0..3 are kept and key 5 is dropped. A null layer drops
            // every entry.
            cellInfoOverrides?.entries?.removeIf { entry ->
                layer == null || entry.key !in 0 until layer.size
            }
            emptyCellInfoOverridesToNull()
        }

        /**
         * Returns true only when the override map actually changed. The override is stored only
         * when the value differs from the base cell's effective value. Setting a value equal to
         * the base removes the existing override instead. Example: base rotation 0 with an
         * override of 45, then set 0: the old effective value 45 differs from 0, but the base
         * equals 0, so the else branch removes the override.
         */
        private fun <T, V> setOverrideValue(
            index: Int,
            type: OverrideType,
            value: V,
            pred: OverrideValuePred<T, V>
        ): Boolean {
            if (!pred.isApplicable(index)) {
                return false
            }
            val oldValue = pred.getValue(index)
            val newValue = pred.effectiveValue(value)
            return when {
                // A non-null value whose effective form matches the current one changes nothing.
                value != null && pred.effectiveValue(oldValue) == newValue -> false

                // cellInfos is the base layer's map; an index missing from it passes null to
                // getValue.
                pred.effectiveValue(
                    pred.getValue(
                        cellInfos[index]
                    )
                ) != newValue && value != null -> {
                    val overrides = cellInfoOverrides
                    // Reuses the cell's override object or creates one, allocating the map itself
                    // when it is still null.
                    val cellOverride = overrides?.get(index)
                        ?: FlashScreenCellInfoOverride().also { co ->
                            overrides?.let { it[index] = co } ?: run {
                                cellInfoOverrides =
                                    mutableMapOf(
                                        Pair(
                                            index,
                                            co
                                        )
                                    )
                            }
                        }
                    pred.setOverride(cellOverride, value)
                    true
                }

                else -> {
                    cellInfoOverrides?.get(index)?.let {
                        pred.getOverride(it)?.let { overrideValue ->
                            when {
                                // When this value is the only thing the override holds, it is
                                // cleared through the OverrideType, and the emptied cell entry is
                                // removed. The map itself becomes null once its last entry is
                                // removed.
                                pred.isSoleOverride(overrideValue) -> {
                                    type.clearOverride(it)
                                    if (it.isEmpty) {
                                        cellInfoOverrides?.remove(index)
                                        if (cellInfoOverrides?.isEmpty() == true) {
                                            cellInfoOverrides = null
                                        }
                                    }
                                }

                                else -> pred.setOverride(it, null)
                            }
                            // true means an override existed and was removed; without one the call
                            // returns false.
                            true
                        } ?: false
                    } ?: false
                }
            }
        }

        private fun <T> setRotationRepeat(
            value: T,
            pred: FlashScreenCellRotationRepeat.Pred<T>,
        ): Boolean {
            // Captured before any mutation, so the return value reflects whether this call changed
            // the effective value.
            val effectiveValue = pred.effectiveValue
            val rotationRepeat = rotationRepeat
            when {
                // Matching the base layer's value clears this layer's own setting instead of
                // storing a duplicate; rotationRepeat may be null here.
                value == pred.getValue(baseLayer.rotationRepeat) ->
                    pred.clearValue(rotationRepeat)

                rotationRepeat == null -> {
                    val newRotationRepeat = FlashScreenCellRotationRepeat()
                    this.rotationRepeat = newRotationRepeat
                    pred.setValue(newRotationRepeat, value)
                }

                else -> pred.setValue(rotationRepeat, value)
            }
            return pred.effectiveValue != effectiveValue
        }

        // Snapshots the colors of the targets that have no flash screen, unless a snapshot exists.
        private fun takeColorsSnapshotIf(layer: Extension, replaceColors: List<ReplaceColorTarget>) {
            // Only the first call records a snapshot; later calls leave the existing one
            // untouched. It writes to the given layer, not to this one.
            if (null == layer.colorsSnapshot) {
                layer.colorsSnapshot = replaceColors.filter {
                    null == it.flashScreen
                }.associate {
                    Pair(it.cellIndex, it.color)
                }
            }
        }

        override val columns: Int
            get() = attr.columns

        /**
         * Union of the base layer's draw indices and the cells that have overrides. When the base
         * set is empty, the map's key set is returned directly, without a copy.
         */
        override val drawIndices: Set<Int>
            get() {
                if (null != cellInfoOverrides) {
                    val drawIndices = baseLayer.drawIndices
                    return if (drawIndices.isEmpty()) {
                        cellInfoOverrides!!.keys
                    } else HashSet(drawIndices).also {
                        it.addAll(cellInfoOverrides!!.keys)
                    }
                } else {
                    return baseLayer.drawIndices
                }
            }

        /**
         * Like the other canClear checks, true only when this cell's override holds that property;
         * base values themselves cannot be cleared.
         */
        override fun canClearShapeInfo(key: FlashScreenCellKey) = cellInfoOverrides?.get(
            getCellIndex(key)
        )?.shapeInfo != null

        override fun canClearMargins(key: FlashScreenCellKey) = cellInfoOverrides?.get(
            getCellIndex(key)
        )?.marginPercents != null

        override fun canClearPaddingPercents(key: FlashScreenCellKey) = cellInfoOverrides?.get(
            getCellIndex(key)
        )?.paddingPercents != null

        override fun canClearPaddingUnits(key: FlashScreenCellKey) = cellInfoOverrides?.get(
            getCellIndex(key)
        )?.paddingUnits != null

        override fun canClearSize(key: FlashScreenCellKey) = cellInfoOverrides?.get(
            getCellIndex(key)
        )?.sizePercents != null

        override fun canClearScale(key: FlashScreenCellKey) = cellInfoOverrides?.get(
            getCellIndex(key)
        )?.scalePercents != null

        override fun canClearPosition(key: FlashScreenCellKey) = cellInfoOverrides?.get(
            getCellIndex(key)
        )?.positionPercents != null

        override fun canClearRotation(key: FlashScreenCellKey) = cellInfoOverrides?.get(
            getCellIndex(key)
        )?.rotations != null

        override fun canClearFillColor(key: FlashScreenCellKey) = cellInfoOverrides?.get(
            getCellIndex(key)
        )?.color != null

        override fun canClearRoundedCorners(key: FlashScreenCellKey) = cellInfoOverrides?.get(
            getCellIndex(key)
        )?.cornerRadius != null

        override fun canClearCell(key: FlashScreenCellKey) = cellInfoOverrides?.containsKey(
            getCellIndex(key)
        ) == true

        /**
         * Cell layout comes from the base layer, so swaps, unmerges and shape-repeat edits are
         * refused with false or null.
         */
        override fun canSwapCells(cellKeyPair: Pair<FlashScreenCellKey, FlashScreenCellKey>): Boolean {
            return false
        }

        override fun canUnmergeCell(key: FlashScreenCellKey): Boolean {
            return false
        }

        override fun allowPasteClipboardLayer(fromLayer: ClipboardFlashLayer): Boolean {
            // Pasting is allowed only between layers with the same number of cells.
            return size == fromLayer.layer.size
        }

        override fun clear() {
            clearOverrides()
        }

        override fun addShapeRepeat(
            index: Int,
            cellLineIndex: Int?,
            shapeRepeat: FlashScreenShapeRepeat
        ): Int? {
            return null
        }

        override fun clearShapeRepeat(index: Int, cellLineIndex: Int): Boolean {
            return false
        }

        override fun clearShapeRepeats(cellIndex: Int): Boolean {
            return false
        }

        override fun deleteShapeRepeat(index: Int, id: Int): Boolean {
            return false
        }

        override fun applyTemplates(templates: List<FlashScreen.Material>?, remap: Boolean) {
            // When fixMissingTemplates reports true, the method stops before any checking.
            // Otherwise check throws IllegalStateException on a null or empty list.
            if (fixMissingTemplates(templates)) {
                return
            }
            check(templates != null && templates.isNotEmpty())

            this.templates = templates
            val templatesEmpty = templates.size
            val materialTemplate =
                when {
                    // templateId is kept only if it is in range and its template's templateEditId
                    // is null or equals it. With 3 templates and templateId 5, the id is resolved
                    // through remapTemplateId, or through the edit-id lookup with an orphan
                    // fallback.
                    templateId !in 0 until templatesEmpty ||
                            templates[templateId].templateEditId.let { templateEditId ->
                                templateEditId != null && templateEditId != templateId
                            } ->
                        when (remap) {
                            true -> remapTemplateId(templates, this)
                            else -> getByTemplateEditId(templates, this)
                                ?: fixOrphanTemplateId(this, templates)
                        }

                    else -> templates[templateId]
                }
            // Overrides are pruned against the resolved layer's size, and the templates are then
            // passed down to flash screens nested in shape-info overrides.
            removeInvalidOverrides(materialTemplate.getLayer(layerId))
            cellInfoOverrides?.forEach { (_, override) ->
                override.shapeInfo?.flashScreen?.applyTemplates(templates, remap)
            }
        }

        /**
         * This layer's own content rotate type first, then the base layer's.
         */
        override val contentRotateType: ContentRotateType?
            get() = rotationRepeat?.contentRotateType
                ?: baseLayer.rotationRepeat?.contentRotateType

        override fun copy(): Extension {
            return Extension(this)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * attr is read from the base layer, so this layer has no size of its own to clear.
         */
        override fun clearLayerAttrSize() {
            // empty
        }

        /**
         * Each clear call removes only the matching property from the cell's override through
         * clearOverride.
         */
        override fun clearSize(cellKey: FlashScreenCellKey) {
            clearOverride(cellKey, OverrideType.Size)
        }

        override fun clearScale(cellKey: FlashScreenCellKey) {
            clearOverride(cellKey, OverrideType.Scale)
        }

        override fun clearPosition(cellKey: FlashScreenCellKey) {
            clearOverride(cellKey, OverrideType.Position)
        }

        override fun clearRotation(cellKey: FlashScreenCellKey) {
            clearOverride(cellKey, OverrideType.Rotations)
        }

        override fun clearShapeInfo(cellKey: FlashScreenCellKey) {
            clearOverride(cellKey, OverrideType.ShapeInfo)
        }

        override fun clearFillColor(cellKey: FlashScreenCellKey) {
            clearOverride(cellKey, OverrideType.FillColor)
        }

        override fun clearLayerRotation(): Boolean {
            return if (null != layerRotation) {
                layerRotation = null
                true
            } else {
                false
            }
        }

        override fun clearMargins(cellKey: FlashScreenCellKey) {
            clearOverride(cellKey, OverrideType.Margins)
        }

        override fun clearPaddingPercents(cellKey: FlashScreenCellKey) {
            clearOverride(cellKey, OverrideType.PaddingPercents)
        }

        override fun clearPaddingUnits(cellKey: FlashScreenCellKey) {
            clearOverride(cellKey, OverrideType.PaddingUnits)
        }

        override fun clearCornerRadius(cellKey: FlashScreenCellKey) {
            clearOverride(cellKey, OverrideType.RoundedCorner)
        }

        override fun clearCell(cellKey: FlashScreenCellKey): Boolean {
            // Drops the whole override entry for the cell and returns true only if one existed.
            return cellInfoOverrides?.remove(getCellIndex(cellKey)) != null
        }
    }
}
