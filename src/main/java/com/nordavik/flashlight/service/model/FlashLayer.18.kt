/*
 * Models a flash-screen layer that Gson reads through custom deserializers and that Android can
 * pass between components as a Parcelable. The Extension subclass builds a layer from a referenced
 * template plus a map of cell overrides keyed by cell index. Shape attributes are looked up on the
 * extension first and then on baseLayer. Each swap operation collects the effective value of every
 * selected cell and exchanges values only when exactly two distinct values appear. validateData
 * and undoReplaceColor prune overrides that add nothing, and writeToParcel fixes the field order
 * that any parcel reader must follow.
 */
package com.nordavik.flashlight.service.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.ColorRes
import com.google.gson.annotations.JsonAdapter

/**
 * Holds the state shared by every layer: a fixed id plus nullable hidden, rotation and
 * rotation-repeat settings that subclasses and the parcel writer read directly as JVM fields.
 */
@JsonAdapter(FlashLayerDeserializer::class)
abstract class FlashLayer(
    val layerId: Int,
    @JvmField var hidden: Boolean?,
    @JvmField var layerRotation: Float?,
    @JvmField var rotationRepeat: FlashScreenCellRotationRepeat?,
    colorsSnapshot: Map<Int, Int>?
) : TemplatesClient, ReplaceColorClient, Parcelable {
    /**
     * Colors saved before a replace-color operation. Extension.undoReplaceColor looks them up with
     * the same integer keys as cellInfoOverrides, then clears the snapshot.
     */
    private var colorsSnapshot: Map<Int, Int>? = colorsSnapshot
    /**
     * Pairs a cell index with an Android color resource id, so a color can be given as a resource
     * rather than as a raw color value.
     */
    class ColorOverrideRes(val index: Int, @ColorRes val colorRes: Int)

    @JsonAdapter(FlashLayerExtensionDeserializer::class)
    class Extension : FlashLayer {
        override val flashLayerType: FlashLayerType = FlashLayerType.Extension
        /**
         * Matched against a template list by TemplatesClient.findTemplate in getTemplate; it is
         * not checked when the layer is constructed.
         */
        private var templateId: Int
        /**
         * Per-cell overrides keyed by cell index. A null map and an empty map both mean no
         * overrides, and validateData and undoReplaceColor remove entries whose override is empty.
         */
        private var cellInfoOverrides: MutableMap<Int, FlashScreenCellInfoOverride>?
        @Transient
        private var templates: List<FlashScreen.Material>

        /**
         * The superclass receives rotationRepeat?.copy() rather than the caller's object; a null
         * repeat is passed on as null.
         */
        constructor(
            layerId: Int,
            templateId: Int,
            templates: List<FlashScreen.Material>,
            cellInfoOverrides: MutableMap<Int, FlashScreenCellInfoOverride>? = null,
            hidden: Boolean? = null,
            layerRotation: Float? = null,
            rotationRepeat: FlashScreenCellRotationRepeat? = null,
            colorsSnapshot: Map<Int, Int>? = null
        ) : super(layerId, hidden, layerRotation, rotationRepeat?.copy(), colorsSnapshot) {
            this.templateId = templateId
            this.templates = templates
            this.cellInfoOverrides = cellInfoOverrides
        }

        constructor(
            layerId: Int,
            templateId: Int,
            templates: List<FlashScreen.Material>,
            colorRes: ColorOverrideRes
        ) : this(layerId, templateId, templates, listOf(colorRes))

        override fun getTemplate(templates: List<FlashScreen.Material>): FlashScreen.Material {
            return TemplatesClient.findTemplate(templateId, templates)
        }

        /**
         * Checks this layer's own shape attribute first and falls back to baseLayer only when that
         * lookup returns null.
         */
        override fun getShapeAttr(index: Int): FlashScreenCellShapeAttr? {
            return getShapeAttrAtLayer(index) ?: baseLayer.getShapeAttrAtLayer(index)
        }

        /**
         * Example: with cells A and B at rotations r1 and cell C at r2, the distinct values are
         * {r1, r2}, so A and B receive r2 and C receives r1. If every cell has the same rotations,
         * or there are three or more distinct values, no cell changes. An empty key set also
         * changes nothing.
         */
        override fun swapRotations(cellKeys: Set<FlashScreenCellKey>) {
            var info: SwapInfo<FlashScreenCellRotations>? = null
            if (cellKeys.isNotEmpty()) {
                val values = HashSet<FlashScreenCellRotations>()
                val swapItems = ArrayList<SwapItem<FlashScreenCellRotations>>()
                val iterator = cellKeys.iterator()
                while (true) {
                    if (!iterator.hasNext()) {
                        // only exactly two distinct values can be swapped
                        if (values.size == 2) {
                            info = SwapInfo(swapItems, values)
                        }
                        break
                    }
                    val cellKey = iterator.next()
                    val rotations = getEffectiveRotations(cellKey)
                    values.add(rotations)
                    swapItems.add(SwapItem(cellKey, rotations))
                    // A third distinct value rules out a two-way swap, so scanning stops at once
                    // and info stays null.
                    if (values.size > 2) {
                        break
                    }
                }
            }
            if (info != null) {
                val values = info.values.toList()
                if (values.size == 2) {
                    val swapItems = info.swapItems
                    if (swapItems.size >= 2) {
                        for (swapItem in swapItems) {
                            // Each item takes whichever of the two values it does not already
                            // have. Because of this, the arbitrary order from HashSet.toList does
                            // not affect the result.
                            val v = values[if (swapItem.value == values[0]) 1 else 0]
                            val cellIndex = getCellIndex(swapItem.cellKey)
                            FlashScreenCellRotations.RotationType.entries.forEach {
                                // Each rotation type is written separately, and a component
                                // missing from the other cell's value is written as 0f.
                                setRotation(cellIndex, it, v.get(it) ?: 0f)
                            }
                        }
                    }
                }
            }
        }

        override fun swapRoundedCorners(cellKeys: Set<FlashScreenCellKey>) {
            var info: SwapInfo<Float>? = null
            if (cellKeys.isNotEmpty()) {
                val values = HashSet<Float>()
                val swapItems = ArrayList<SwapItem<Float>>()
                val iterator = cellKeys.iterator()
                while (true) {
                    if (!iterator.hasNext()) {
                        if (values.size == 2) {
                            info = SwapInfo(swapItems, values)
                        }
                        break
                    }
                    val cellKey = iterator.next()
                    // cells whose shape has no rounded corners take no part in the swap
                    if (getEffectiveShape(cellKey).isRoundedCornersApplicable) {
                        // Only cells whose shape allows rounded corners are collected. Cells that
                        // do not qualify keep their radius and do not count toward the two
                        // distinct values.
                        val radiusPercent = getEffectiveCornerRadiusPercent(cellKey)
                        values.add(radiusPercent)
                        swapItems.add(SwapItem(cellKey, radiusPercent))
                        if (values.size > 2) {
                            break
                        }
                    }
                }
            }
            if (info != null) {
                val values = info.values.toList()
                if (values.size == 2) {
                    val swapItems = info.swapItems
                    if (swapItems.size >= 2) {
                        for (swapItem in swapItems) {
                            val v = values[if (swapItem.value == values[0]) 1 else 0]
                            // The new radius is written by cell index, which getCellIndex resolves
                            // from the key.
                            setCornerRadiusPercent(getCellIndex(swapItem.cellKey), v)
                        }
                    }
                }
            }
        }

        /**
         * Uses the same two-value exchange as swapRotations, applied to the effective scale
         * percents of the selected cells.
         */
        override fun swapScale(cellKeys: Set<FlashScreenCellKey>) {
            var info: SwapInfo<FlashScreenCellScalePercents>? = null
            if (cellKeys.isNotEmpty()) {
                val values = HashSet<FlashScreenCellScalePercents>()
                val swapItems = ArrayList<SwapItem<FlashScreenCellScalePercents>>()
                val iterator = cellKeys.iterator()
                while (true) {
                    if (!iterator.hasNext()) {
                        if (values.size == 2) {
                            info = SwapInfo(swapItems, values)
                        }
                        break
                    }
                    val cellKey = iterator.next()
                    val scalePercents = getEffectiveScalePercents(cellKey)
                    values.add(scalePercents)
                    swapItems.add(SwapItem(cellKey, scalePercents))
                    if (values.size > 2) {
                        break
                    }
                }
            }
            if (info != null) {
                val values = info.values.toList()
                if (values.size == 2) {
                    val swapItems = info.swapItems
                    if (swapItems.size >= 2) {
                        for (swapItem in swapItems) {
                            val v = values[if (swapItem.value == values[0]) 1 else 0]
                            val cellIndex = getCellIndex(swapItem.cellKey)
                            AxisType.entries.forEach {
                                // Each axis is written separately, and a missing scale component
                                // becomes 1f, the neutral scale.
                                setScalePercent(cellIndex, it, v.get(it) ?: 1f)
                            }
                        }
                    }
                }
            }
        }

        /**
         * Uses the same two-value exchange, applied to whole effective shape infos.
         */
        override fun swapShapeInfos(cellKeys: Set<FlashScreenCellKey>) {
            var info: SwapInfo<FlashScreenCellShapeInfo>? = null
            if (cellKeys.isNotEmpty()) {
                val values = HashSet<FlashScreenCellShapeInfo>()
                val swapItems = ArrayList<SwapItem<FlashScreenCellShapeInfo>>()
                val iterator = cellKeys.iterator()
                while (true) {
                    if (!iterator.hasNext()) {
                        if (values.size == 2) {
                            info = SwapInfo(swapItems, values)
                        }
                        break
                    }
                    val cellKey = iterator.next()
                    val shapeInfo = getEffectiveShapeInfo(cellKey)
                    values.add(shapeInfo)
                    swapItems.add(SwapItem(cellKey, shapeInfo))
                    if (values.size > 2) {
                        break
                    }
                }
            }
            if (info != null) {
                val values = info.values.toList()
                if (values.size == 2) {
                    val swapItems = info.swapItems
                    if (swapItems.size >= 2) {
                        for (swapItem in swapItems) {
                            val v = values[if (swapItem.value == values[0]) 1 else 0]
                            // Unlike the other swaps, this setter takes the cell key directly
                            // instead of a cell index.
                            setShapeInfo(swapItem.cellKey, v)
                        }
                    }
                }
            }
        }

        override fun swapShapeRepeats(cellKeys: Set<FlashScreenCellKey>) {
        }

        /**
         * Uses the same two-value exchange, applied to effective size percents.
         */
        override fun swapSizes(cellKeys: Set<FlashScreenCellKey>) {
            var info: SwapInfo<FlashScreenCellSizePercents>? = null
            if (cellKeys.isNotEmpty()) {
                val values = HashSet<FlashScreenCellSizePercents>()
                val swapItems = ArrayList<SwapItem<FlashScreenCellSizePercents>>()
                val iterator = cellKeys.iterator()
                while (true) {
                    if (!iterator.hasNext()) {
                        if (values.size == 2) {
                            info = SwapInfo(swapItems, values)
                        }
                        break
                    }
                    val cellKey = iterator.next()
                    val sizePercents = getEffectiveSizePercents(cellKey)
                    values.add(sizePercents)
                    swapItems.add(SwapItem(cellKey, sizePercents))
                    if (values.size > 2) {
                        break
                    }
                }
            }
            if (info != null) {
                val values = info.values.toList()
                if (values.size == 2) {
                    val swapItems = info.swapItems
                    if (swapItems.size >= 2) {
                        for (swapItem in swapItems) {
                            val v = values[if (swapItem.value == values[0]) 1 else 0]
                            val cellIndex = getCellIndex(swapItem.cellKey)
                            AxisType.entries.forEach {
                                // The size component is passed through unchanged for each axis, so
                                // a null component stays null.
                                setSizePercent(cellIndex, it, v.get(it))
                            }
                        }
                    }
                }
            }
        }

        override fun undoReplaceColor(): Boolean {
            // The superclass undo runs first, and its result is what this method returns.
            val undone = super.undoReplaceColor()
            // Every override's color is reset to its snapshot value, or to null when the snapshot
            // is missing or has no entry for that key. This must run before the snapshot is
            // cleared on the next line.
            this.cellInfoOverrides?.forEach { (k, v) -> v.color = getColorsSnapshot()?.get(k) }
            setColorsSnapshot(null)
            // Overrides whose only content was the replaced color are now empty, so they are
            // removed.
            cellInfoOverrides?.entries?.removeIf { it.value.isEmpty }
            emptyCellInfoOverridesToNull()
            return undone
        }

        /**
         * Extension layers report that no unmerge happened for any anchor.
         */
        override fun unmergeCellsByAnchor(anchorKey: FlashScreenCellKey): Boolean {
            return false
        }

        /**
         * Extension layers never produce a merge result.
         */
        override fun mergeCells(cellKeys: List<FlashScreenCellKey>): Nothing? {
            return null
        }

        override fun validateData() {
            super.validateData()
            // Empty overrides are removed first, so the comparison loop below only handles entries
            // that have content.
            cellInfoOverrides?.entries?.removeIf { it.value.isEmpty }
            // drop override values that equal the underlying cell's values
            cellInfoOverrides?.forEach { (index, override) ->
                val baseCellInfo = this@Extension.getExistingCellInfo(index)
                // The shape info is first reduced against the base cell's shape info with
                // optimizeOverrides. It is dropped only if nothing is left.
                override.shapeInfo?.let { o ->
                    o.optimizeOverrides(baseCellInfo?.shapeInfo)
                    if (o.isEmpty) override.shapeInfo = null
                }
                // When the base cell has no color, the comparison uses 0. An override color of 0
                // is therefore removed in that case.
                override.color?.let { c ->
                    if (c == (baseCellInfo?.color ?: 0)) override.color = null
                }
                // Example: with an override x scale of 1f and no base scale, the base value
                // defaults to 1f, so x is cleared. If no axis still has a scale, the whole
                // scalePercents override is dropped.
                override.scalePercents?.let { p ->
                    val baseS = (baseCellInfo?.scalePercents)
                    AxisType.entries.forEach { t ->
                        if (p.getEffective(t) == (baseS?.getEffective(t) ?: 1f)) p.set(t, null)
                    }
                    if (!p.hasScale) override.scalePercents = null
                }
                override.marginPercents?.let { m ->
                    val baseM = (baseCellInfo?.marginPercents)
                    AxisType.entries.forEach { t ->
                        if (m.getEffective(t) == (baseM?.getEffective(t) ?: 0f)) m.set(t, null)
                    }
                    if (!m.hasMargin) override.marginPercents = null
                }
                // Position uses exact equality with no default. A component is cleared only when
                // it matches the base component, and a missing base counts as null.
                override.positionPercents?.let { p ->
                    val baseP = (baseCellInfo?.positionPercents)
                    AxisType.entries.forEach { t ->
                        if (p.get(t) == baseP?.get(t)) p.set(t, null)
                    }
                    if (!p.hasPosition) override.positionPercents = null
                }
                override.sizePercents?.let { s ->
                    val baseS = (baseCellInfo?.sizePercents)
                    AxisType.entries.forEach { t ->
                        if (s.get(t) == (baseS?.get(t) ?: 1f)) s.set(t, null)
                    }
                    if (!s.hasSize) override.sizePercents = null
                }
                override.paddingPercents?.let { p ->
                    val baseP = (baseCellInfo?.paddingPercents)
                    FlashScreenCellInfo.PaddingType.entries.forEach { t ->
                        if (p.getEffective(t) == (baseP?.getEffective(t) ?: 0f)) p.set(t, null)
                    }
                    if (!p.hasPadding) override.paddingPercents = null
                }
                override.paddingUnits?.let { p ->
                    val baseP = (baseCellInfo?.paddingUnits)
                    FlashScreenCellInfo.PaddingType.entries.forEach { t ->
                        if (p.getEffective(t) == (baseP?.getEffective(t) ?: 0f)) p.set(t, null)
                    }
                    if (!p.hasPadding) override.paddingUnits = null
                }
                // Each rotation type is compared with the base's effective rotation, which
                // defaults to 0f when the base has no rotations.
                override.rotations?.let { p ->
                    val baseP = (baseCellInfo?.rotations)
                    FlashScreenCellRotations.RotationType.entries.forEach { t ->
                        if (p.get(t) == (baseP?.getEffectiveRotation(t) ?: 0f)) p.set(t, null)
                    }
                    if (p.isEmpty) override.rotations = null
                }
                // The corner radius is cleared only when it equals the base cell's radius percent
                // exactly.
                override.cornerRadius?.let { r ->
                    if (r == baseCellInfo?.cornerRadiusPercent) {
                        override.cornerRadius = null
                    }
                }
            }
            // Clearing fields can leave overrides empty, so a second pass removes them before the
            // map is normalised.
            cellInfoOverrides?.entries?.removeIf { it.value.isEmpty }
            emptyCellInfoOverridesToNull()
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(templateId)
            parcel.writeInt(layerId)
            parcel.writeList(templates)
            writeMyMap(parcel, cellInfoOverrides)
            parcel.writeValue(hidden)
            parcel.writeValue(layerRotation)
            parcel.writeValue(rotationRepeat)
            writeMyMap(parcel, getColorsSnapshot())
        }
    }
}
