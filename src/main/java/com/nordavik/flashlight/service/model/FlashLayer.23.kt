/*
 * Models a flash screen layer as a sealed, Parcelable type that Jackson reads through a custom
 * deserializer, with one shown variant, Material, that keeps per-cell settings in a map from cell
 * index to FlashScreenCellInfo. Most edits on Material go through getOrMakeCellInfo, so a cell
 * gets an entry only once something is written to it, and reads use getCellInfo or the effective
 * getters. The swap methods share one two-phase pattern: gather each selected cell's current
 * value, then write the other value back only when exactly two distinct values were seen. Writing
 * to a Parcel, copying and validation each walk the same set of state: layer fields, attr, cell
 * map and colour snapshot.
 */
package com.nordavik.flashlight.service.model

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.databind.annotation.JsonDeserialize

/**
 * Jackson builds instances through FlashLayerDeserializer rather than by reflecting over this
 * constructor.
 */
@JsonDeserialize(using = FlashLayerDeserializer::class)
sealed class FlashLayer(
    val layerId: Int,
    @JvmField var hidden: Boolean? = null,
    layerRotation: Float? = null,
    rotationRepeat: FlashScreenCellRotationRepeat? = null,
    colorsSnapshot: Map<Int, Int>? = null
) : TemplatesClient, ReplaceColorClient, Parcelable
{

    // Nullable, so a layer with no rotation repeat stays distinguishable from one with an explicit
    // value.
    @JvmField
    var rotationRepeat: FlashScreenCellRotationRepeat? = rotationRepeat

    @JvmField
    var layerRotation : Float? = layerRotation

    // Per-cell colours saved before a colour replacement; Material.undoReplaceColor writes them
    // back into the cells and then clears the snapshot.
    private var colorsSnapshot: Map<Int, Int>? = colorsSnapshot

    // The default cell map holds a single cell at index 0 coloured with
    // FlashState.On.defaultColor, so a new material paints one cell rather than none.
    @JsonDeserialize(using = FlashLayerMaterialDeserializer::class)
    class Material(
        layerId: Int,
        override var attr: FlashLayerAttr = FlashLayerAttr(),
        private var cellInfos: Map<Int, FlashScreenCellInfo> = mapOf(
            0 to FlashScreenCellInfo(
                color = FlashState.On.defaultColor
            )
        ),
        hidden: Boolean? = null,
        layerRotation: Float? = null,
        rotationRepeat: FlashScreenCellRotationRepeat? = null,
        colorsSnapshot: Map<Int, Int>? = null,
    ): FlashLayer(
        layerId = layerId,
        hidden = hidden,
        layerRotation = layerRotation,
        rotationRepeat = rotationRepeat?.copy(),
        colorsSnapshot = colorsSnapshot
    ) {
        override fun getCellInfos() = cellInfos

        /**
         * Built on first access by createMergedCellCache and then reused; the delegate is marked
         * transient, so the cached map is not part of the layer's serialized form.
         */
        @delegate:Transient
        override val mergedCellCache by lazy { createMergedCellCache() }

        override val flashLayerType = FlashLayerType.Material

        override fun getShapeAttr(index: Int) = getShapeAttrAtLayer(index)

        /**
         * Returns false without changing anything when the key is not the anchor of a merged
         * group; otherwise clears the anchor's span and drops every cache entry that points at
         * this anchor, so the cache stops mapping covered cells to it.
         */
        override fun unmergeCellsByAnchor(key: FlashScreenCellKey): Boolean {
            if (isMergedCellsAnchor(key).not()) return false
            getOrMakeCellInfo(key).let {
                it.span = null
            }
            (mergedCellCache.entries as MutableCollection<Map.Entry<Int, FlashScreenCellKey>>)
                .removeIf { (_, value) -> value == key }
            return true
        }

        /**
         * Transient and settable only inside the module; the copy constructors carry it over and
         * writeToParcel writes it.
         */
        @Transient
        var templateEditId: Int? = null
            internal set

        /**
         * Example: three cells with rotations r1, r2, r1 give r2, r1, r2 afterwards; if every
         * selected cell already has the same rotation only one distinct value exists and nothing
         * changes.
         */
        override fun swapRotations(set: Set<FlashScreenCellKey>) {
            val info = run {
                if (set.isEmpty()) return@run null
                val values = HashSet<FlashScreenCellRotations>()
                val swapItems = ArrayList<SwapItem<FlashScreenCellRotations>>()
                for (key in set) {
                    val value = getCellInfo(key).rotations
                    values.add(value)
                    swapItems.add(SwapItem(key, value))
                    // more than two distinct values cannot be swapped
                    if (values.size > 2) return@run null
                }
                // A HashSet gives no order, but each item takes whichever of the two values it
                // does not hold, so the result does not depend on which value comes first.
                if (values.size == 2) SwapInfo(swapItems, values) else null
            }
            info?.let { swapInfo ->
                val list = swapInfo.values.toList()
                // Guard on the SwapInfo contents; the run block already returns null unless there
                // are exactly two distinct values.
                if (list.size != 2 || swapInfo.swapItems.size < 2) return@let
                swapInfo.swapItems.forEach { swapItem ->
                    val index = if (swapItem.value == list[0]) 1 else 0
                    getOrMakeCellInfo(swapItem.cellKey).updateRotations(list[index])
                }
            }
        }

        override fun swapShapeRepeats(set: Set<FlashScreenCellKey>) {
            val info = run {
                if (set.isEmpty()) return@run null
                val values = HashSet<List<FlashScreenShapeRepeat>>()
                val swapItems = ArrayList<SwapItem<List<FlashScreenShapeRepeat>>>()
                for (key in set) {
                    // A cell with no stored info counts as having an empty list, so it can swap
                    // with a cell that has repeats.
                    val value = getExistingCellInfo(key)?.shapeRepeats.orEmpty()
                    values.add(value)
                    swapItems.add(SwapItem(key, value))
                    // more than two distinct values cannot be swapped
                    if (values.size > 2) return@run null
                }
                if (values.size == 2) SwapInfo(swapItems, values) else null
            }
            info?.let { swapInfo ->
                val list = swapInfo.values.toList()
                if (list.size != 2 || swapInfo.swapItems.size < 2) return@let
                swapInfo.swapItems.forEach { swapItem ->
                    val index = if (swapItem.value == list[0]) 1 else 0
                    // Each cell gets its own list of copies made with copy(), and an empty list is
                    // stored as null instead of an empty ArrayList.
                    getOrMakeCellInfo(swapItem.cellKey).shapeRepeats = list[index].takeIf {
                        it.isNotEmpty()
                    }?.map {
                        it.copy()
                    }.let {
                        ArrayList(it ?: return@let null)
                    }
                }
            }
        }

        override fun swapSizes(set: Set<FlashScreenCellKey>) {
            val info = run {
                if (set.isEmpty()) return@run null
                val values = HashSet<FlashScreenCellSizePercents>()
                val swapItems = ArrayList<SwapItem<FlashScreenCellSizePercents>>()
                for (key in set) {
                    // Reads the effective size, so a cell that takes its size from elsewhere still
                    // swaps the size it actually shows.
                    val value = getEffectiveSizePercents(key)
                    values.add(value)
                    swapItems.add(SwapItem(key, value))
                    // more than two distinct values cannot be swapped
                    if (values.size > 2) return@run null
                }
                if (values.size == 2) SwapInfo(swapItems, values) else null
            }
            info?.let { swapInfo ->
                val list = swapInfo.values.toList()
                if (list.size != 2 || swapInfo.swapItems.size < 2) return@let
                swapInfo.swapItems.forEach { swapItem ->
                    val index = if (swapItem.value == list[0]) 1 else 0
                    getOrMakeCellInfo(swapItem.cellKey).updateSizePercents(list[index])
                }
            }
        }

        override fun swapRoundedCorners(set: Set<FlashScreenCellKey>) {
            val info = run {
                if (set.isEmpty()) return@run null
                val values = HashSet<Float>()
                val swapItems = ArrayList<SwapItem<Float>>()
                for (key in set) {
                    // cells whose shape has no rounded corners take no part in the swap
                    if (!getEffectiveShape(key).isRoundedCornersApplicable) continue
                    val value = getCellInfo(key).effectiveCornerRadiusPercent
                    values.add(value)
                    swapItems.add(SwapItem(key, value))
                    // more than two distinct values cannot be swapped
                    if (values.size > 2) return@run null
                }
                if (values.size == 2) SwapInfo(swapItems, values) else null
            }
            info?.let { swapInfo ->
                val list = swapInfo.values.toList()
                if (list.size != 2 || swapInfo.swapItems.size < 2) return@let
                swapInfo.swapItems.forEach { swapItem ->
                    val index = if (swapItem.value == list[0]) 1 else 0
                    // A radius of 0 is stored as null, so a cell that receives zero ends up with
                    // no explicit corner radius.
                    getOrMakeCellInfo(swapItem.cellKey).cornerRadiusPercent = list[index].takeIf {
                        it != 0.0f
                    }
                }
            }
        }

        override fun swapShapeInfos(set: Set<FlashScreenCellKey>) {
            val info = run {
                if (set.isEmpty()) return@run null
                val values = HashSet<FlashScreenCellShapeInfo>()
                val swapItems = ArrayList<SwapItem<FlashScreenCellShapeInfo>>()
                for (key in set) {
                    // Compares effective shape infos, so two cells that show the same shape count
                    // as one value even if only one stores it explicitly.
                    val value = getCellInfo(key).effectiveShapeInfo
                    values.add(value)
                    swapItems.add(SwapItem(key, value))
                    // more than two distinct values cannot be swapped
                    if (values.size > 2) return@run null
                }
                if (values.size == 2) SwapInfo(swapItems, values) else null
            }
            info?.let { swapInfo ->
                val list = swapInfo.values.toList()
                if (list.size != 2 || swapInfo.swapItems.size < 2) return@let
                swapInfo.swapItems.forEach { swapItem ->
                    val index = if (swapItem.value == list[0]) 1 else 0
                    getOrMakeCellInfo(swapItem.cellKey).updateShapeInfo(list[index])
                }
            }
        }

        override fun swapPositions(set: Set<FlashScreenCellKey>) {
            val info = run {
                if (set.isEmpty()) return@run null
                val values = HashSet<FlashScreenCellPositionPercents>()
                val swapItems = ArrayList<SwapItem<FlashScreenCellPositionPercents>>()
                for (key in set) {
                    // Example: cells A at p1 and B at p2 trade places; adding a third cell at p3
                    // makes three distinct values and nothing moves.
                    val value = getEffectivePositionPercents(key)
                    values.add(value)
                    swapItems.add(SwapItem(key, value))
                    // more than two distinct values cannot be swapped
                    if (values.size > 2) return@run null
                }
                if (values.size == 2) SwapInfo(swapItems, values) else null
            }
            info?.let { swapInfo ->
                val list = swapInfo.values.toList()
                if (list.size != 2 || swapInfo.swapItems.size < 2) return@let
                swapInfo.swapItems.forEach { swapItem ->
                    val index = if (swapItem.value == list[0]) 1 else 0
                    getOrMakeCellInfo(swapItem.cellKey).updatePositionPercents(list[index])
                }
            }
        }

        override fun swapPaddingPercents(set: Set<FlashScreenCellKey>) {
            val info = run {
                if (set.isEmpty()) return@run null
                val values = HashSet<FlashScreenCellPaddingPercents>()
                val swapItems = ArrayList<SwapItem<FlashScreenCellPaddingPercents>>()
                for (key in set) {
                    val value = getCellInfo(key).paddingPercents
                    values.add(value)
                    swapItems.add(SwapItem(key, value))
                    // more than two distinct values cannot be swapped
                    if (values.size > 2) return@run null
                }
                if (values.size == 2) SwapInfo(swapItems, values) else null
            }
            info?.let { swapInfo ->
                val list = swapInfo.values.toList()
                if (list.size != 2 || swapInfo.swapItems.size < 2) return@let
                swapInfo.swapItems.forEach { swapItem ->
                    val index = if (swapItem.value == list[0]) 1 else 0
                    getOrMakeCellInfo(swapItem.cellKey).updatePaddingPercents(list[index])
                }
            }
        }

        override fun swapPaddingUnits(set: Set<FlashScreenCellKey>) {
            val info = run {
                if (set.isEmpty()) return@run null
                val values = HashSet<FlashScreenCellPaddingPercents>()
                val swapItems = ArrayList<SwapItem<FlashScreenCellPaddingPercents>>()
                for (key in set) {
                    // Padding units share the FlashScreenCellPaddingPercents type, so they are
                    // collected and compared the same way as padding percents.
                    val value = getCellInfo(key).paddingUnits
                    values.add(value)
                    swapItems.add(SwapItem(key, value))
                    // more than two distinct values cannot be swapped
                    if (values.size > 2) return@run null
                }
                if (values.size == 2) SwapInfo(swapItems, values) else null
            }
            info?.let { swapInfo ->
                val list = swapInfo.values.toList()
                if (list.size != 2 || swapInfo.swapItems.size < 2) return@let
                swapInfo.swapItems.forEach { swapItem ->
                    val index = if (swapItem.value == list[0]) 1 else 0
                    getOrMakeCellInfo(swapItem.cellKey).updatePaddingUnits(list[index])
                }
            }
        }

        override fun swapScale(set: Set<FlashScreenCellKey>) {
            val info = run {
                if (set.isEmpty()) return@run null
                val values = HashSet<FlashScreenCellScalePercents>()
                val swapItems = ArrayList<SwapItem<FlashScreenCellScalePercents>>()
                for (key in set) {
                    // Example: scales s1, s1, s2 leave the first two cells at s2 and the third at
                    // s1.
                    val value = getCellInfo(key).scalePercents
                    values.add(value)
                    swapItems.add(SwapItem(key, value))
                    // more than two distinct values cannot be swapped
                    if (values.size > 2) return@run null
                }
                if (values.size == 2) SwapInfo(swapItems, values) else null
            }
            info?.let { swapInfo ->
                val list = swapInfo.values.toList()
                if (list.size != 2 || swapInfo.swapItems.size < 2) return@let
                swapInfo.swapItems.forEach { swapItem ->
                    val index = if (swapItem.value == list[0]) 1 else 0
                    getOrMakeCellInfo(swapItem.cellKey).updateScalePercents(list[index])
                }
            }
        }

        /**
         * The result reports only what super.undoReplaceColor() returned; restoring the snapshot
         * colours below does not change it.
         */
        override fun undoReplaceColor(): Boolean {
            var hasChanged = super.undoReplaceColor()
            // Each snapshot entry recreates the cell if needed, so colours return even to cells
            // whose info was removed since the snapshot was taken.
            getColorsSnapshot()?.entries?.forEach { (cellIndex, color) ->
                getOrMakeCellInfo(cellIndex).color = color
            }
            // Clearing after restoring means a second call finds no snapshot and restores nothing.
            setColorsSnapshot(null)
            return hasChanged
        }

        /**
         * Keeps the source's layerId and templateEditId by delegating to the three-argument
         * constructor.
         */
        constructor(material: Material) : this(
            layerId = material.layerId,
            templateEditId = material.templateEditId,
            material = material
        )

        /**
         * Builds a layer whose only cell, index 0, has the given colour, with every other setting
         * left at its default.
         */
        constructor(layerId: Int, color: Int) : this(
            layerId = layerId,
            cellInfos = mapOf(
                0 to FlashScreenCellInfo(
                    color = color
                )
            )
        )

        /**
         * Builds attr, each cell info and the colour snapshot map as new objects, so editing the
         * new layer's maps does not add or remove entries in the source's maps; the cell map is
         * mutable so validateData can remove entries from it.
         */
        constructor(
            layerId: Int,
            templateEditId: Int?,
            material: Material
        ) : this(
            layerId = layerId,
            attr = FlashLayerAttr(attr = material.attr),
            cellInfos = material.cellInfos.mapValues { FlashScreenCellInfo(it.value) }.toMutableMap(),
            hidden = material.hidden,
            layerRotation = material.layerRotation,
            rotationRepeat = material.rotationRepeat?.copy(),
            colorsSnapshot = material.getColorsSnapshot()?.toMap(),
        ) {
            // Set in the body because templateEditId is not a primary-constructor parameter.
            this.templateEditId = templateEditId
        }

        /**
         * Translates a cell key to its map index first, so key-based and index-based edits land in
         * the same entry.
         */
        private fun getOrMakeCellInfo(key: FlashScreenCellKey) = getOrMakeCellInfo(getCellIndex(key))

        /**
         * Runs the base-class checks first, then removes cells with a negative index and only then
         * validates the remaining cell infos, so removed cells are never validated.
         */
        override fun validateData() {
            super.validateData()
            (cellInfos.entries as MutableCollection<Map.Entry<Int, FlashScreenCellInfo>>)
                .removeIf { (key, _) -> key < 0 }
            cellInfos.values.forEach {
                it.validateData()
            }
        }

        /**
         * Any reader must consume the values in exactly this order: layerId, attr, cell map,
         * hidden, layerRotation, rotationRepeat, templateEditId, colour snapshot.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(layerId)
            parcel.writeParcelable(attr, 0)
            parcel.writeMyMap(cellInfos)
            // writeValue is used for the nullable fields so that null is written and read back as
            // null.
            parcel.writeValue(hidden)
            parcel.writeValue(layerRotation)
            parcel.writeValue(rotationRepeat)
            parcel.writeValue(templateEditId)
            // The colour snapshot goes last and may be null when no colour replacement is pending.
            parcel.writeMyMap(getColorsSnapshot())
        }
    }
}
