/*
 * Defines a layer type that Jackson builds through custom deserializers, and a nested Extension
 * layer that edits per-cell overrides on top of the cells' base info. Extension keeps a sparse map
 * from cell index to FlashScreenCellInfoOverride, which is created lazily on the first write. For
 * size and stroke color, an entry is dropped once it is empty, and the map goes back to null once
 * no entries are left. The size and stroke-color setters share one flow: a predicate object reads
 * values and writes or clears the override. The swap methods collect each selected cell's current
 * value and, when exactly two distinct values exist, give each cell the other one.
 */
package com.nordavik.flashlight.service.model

import android.os.Parcelable
import com.fasterxml.jackson.databind.annotation.JsonDeserialize

/**
 * Jackson hands JSON for any FlashLayer to FlashLayerDeserializer, so that deserializer picks the
 * concrete subclass.
 */
@JsonDeserialize(using = FlashLayerDeserializer::class)
abstract class FlashLayer : TemplatesClient, ReplaceColorClient, Parcelable {

    /**
     * Extension has its own deserializer annotation, so JSON read straight into Extension goes
     * through FlashLayerExtensionDeserializer rather than the base one.
     */
    @JsonDeserialize(using = FlashLayerExtensionDeserializer::class)
    class Extension : FlashLayer() {

        /**
         * Starts at 0 until set.
         */
        var templateId = 0

        /**
         * Marked transient, so this list is left out of serialization and is empty until assigned.
         */
        @Transient
        var templates: List<FlashScreen.Material> = emptyList()

        /**
         * Null means no cell has an override; keys are cell indexes. The size and stroke-color
         * setters reset this to null after removing the last entry, so readers must handle null as
         * well as an empty map.
         */
        private var cellInfoOverrides: MutableMap<Int, FlashScreenCellInfoOverride>? = null

        override fun swapPaddingPercents(keys: Set<FlashScreenCellKey>) {
            // Reads the effective padding for a cell key, meaning the base value with any override
            // applied.
            fun getPaddingPercents(kk: FlashScreenCellKey): FlashScreenCellPaddingPercents {
                return this@Extension.getEffectivePaddingPercents(kk)
            }

            // swapping needs exactly two distinct values among the cells
            val swapInfo: SwapInfo<FlashScreenCellPaddingPercents>? = run {
                // An empty selection swaps nothing.
                if (keys.isEmpty()) return@run null
                val values = HashSet<FlashScreenCellPaddingPercents>()
                val swapItems = ArrayList<SwapItem<FlashScreenCellPaddingPercents>>()
                for (kk in keys) {
                    val vv = getPaddingPercents(kk)
                    values.add(vv)
                    swapItems.add(SwapItem(kk, vv))
                    // A third distinct value means there is no clear pair to exchange, so the swap
                    // is skipped.
                    if (values.size > 2) return@run null
                }
                // A single shared value is skipped as well, because swapping would change nothing.
                if (values.size == 2) SwapInfo(swapItems, values) else null
            }

            swapInfo?.apply {
                val tlValues = values.toList()
                // This guards the pair lookup below: tlValues must hold exactly two entries.
                if (tlValues.size != 2 || swapItems.size < 2) return@apply
                fun getSwapValue(vv: FlashScreenCellPaddingPercents): FlashScreenCellPaddingPercents {
                    // Returns whichever of the two values is not vv. For example, with values {p,
                    // q}, p maps to q and q maps to p.
                    return tlValues[if (vv == tlValues[0]) 1 else 0]
                }

                // For example, keys A, B and C holding p, p and q end up as q, q and p.
                swapItems.forEach { ss ->
                    val cellIndex: Int = getCellIndex(ss.cellKey)
                    val valueSwapped = getSwapValue(ss.value)

                    // Writes every padding side. A side that is null in the swapped value is
                    // written as 0.0f.
                    FlashScreenCellInfo.PaddingType.entries.forEach { vv ->
                        setPaddingPercent(cellIndex, vv, valueSwapped.get(vv) ?: 0.0f)
                    }
                }
            }
        }

        /**
         * Strategy used by the override setters: isApplicable gates the edit, and setOverride
         * writes into a cell's override entry. setOverride returns false when the stored value
         * already matches.
         */
        interface OverrideValueBasePred<T, V> {
            fun isApplicable(cellIndex: Int): Boolean
            fun setOverride(cellOverride: FlashScreenCellInfoOverride, effectiveValue: V): Boolean
        }
        interface OverrideValuePred<T, V> : OverrideValueOptPred<T, V> {
            fun effectiveValue(value: V?): V?
        }

        /**
         * Only path-shaped cells accept a view-box fit. For any other effective shape the method
         * returns false and leaves the overrides untouched.
         */
        override fun setShapePathAttrViewBoxFit(cellIndex: Int, fit: FlashScreenViewBoxFit?): Boolean {
            val pred: OverrideValueBasePred<FlashScreenCellShapeInfo, FlashScreenViewBoxFit?> =
                object : OverrideValueBasePred<FlashScreenCellShapeInfo, FlashScreenViewBoxFit?> {
                    override fun isApplicable(cellIndex: Int): Boolean {
                        return getEffectiveShape(cellIndex).shapeAttrType == FlashScreenCellShapeAttrType.Path
                    }

                    override fun setOverride(
                        cellOverride: FlashScreenCellInfoOverride,
                        effectiveValue: FlashScreenViewBoxFit?
                    ): Boolean {
                        val shapeAttr = getOrMakeShapePathAttr(cellIndex, cellOverride)
                        if (shapeAttr.viewBoxFit == effectiveValue) return false
                        shapeAttr.viewBoxFit = effectiveValue
                        return true
                    }
                }
            if (!pred.isApplicable(cellIndex)) {
                return false
            }
            // The override entry is created and stored before the value is compared. A call that
            // changes nothing can therefore still leave a new, empty entry in the map.
            var cellOverride = cellInfoOverrides?.get(cellIndex)
            if (cellOverride == null) {
                cellOverride = FlashScreenCellInfoOverride()
                cellInfoOverrides?.also { mp -> mp[cellIndex] = cellOverride }
                    ?: run { cellInfoOverrides = mutableMapOf(cellIndex to cellOverride) }
            }
            return pred.setOverride(cellOverride, fit)
        }

        override fun setShapeRepeats(
            cellIndex: Int,
            repeats: List<FlashScreenShapeRepeat>?
        ): Boolean {
            // Always returns false without changing anything. The three repeat setters below
            // behave the same way.
            return false
        }

        override fun setShapeRepeatClones(
            cellIndex: Int,
            repeatIndex: Int,
            clones: Int?
        ): Boolean {
            return false
        }

        override fun setShapeRepeatDistance(
            cellIndex: Int,
            axisType: AxisType,
            repeatIndex: Int,
            distance: Float?
        ): Boolean {
            return false
        }

        override fun setShapeRepeatFlipType(
            cellIndex: Int,
            repeatIndex: Int,
            flipType: ShapeFlipType?
        ): Boolean {
            return false
        }

        /**
         * Sets one axis of a cell's size percent and returns whether the overrides changed. A
         * value that matches the base cell info is stored by removing the override rather than by
         * writing it.
         */
        fun setSizePercent(cellIndex: Int, axisType: AxisType, percent: Float?): Boolean {
            val overrideType = OverrideType.Size
            val algo: OverrideValuePred<FlashScreenCellSizePercents, Float?> =
                object : OverrideValuePred<FlashScreenCellSizePercents, Float?> {
                    override fun isApplicable(cellIndex: Int) = true

                    // An unset size is the cell's own size, not 1.0f (the whole layer), so null is a
                    // value of its own.
                    override fun effectiveValue(value: Float?) = value

                    override fun getValue(info: FlashScreenCellInfo?): Float? {
                        return info?.sizePercents?.get(axisType)
                    }

                    // The size override counts as sole when every other axis is either unset or
                    // equal to the base cell's value on that axis. In that case clearing the whole
                    // size override loses nothing.
                    override fun isSoleOverride(setOverride: FlashScreenCellSizePercents): Boolean {
                        val ci = getCellInfo(cellIndex)
                        return AxisType.entries
                            .filter { at -> at != axisType }
                            .all { at ->
                                val ss = setOverride.get(at)
                                ss == null || ss == ci.sizePercents?.get(at)
                            }
                    }

                    override fun setOverride(
                        cellOverride: FlashScreenCellInfoOverride,
                        effectiveValue: Float?
                    ): Boolean {
                        // Creates the size holder on the first write for this cell.
                        val sizePercents = cellOverride.sizePercents ?: run {
                            val pp = FlashScreenCellSizePercents()
                            cellOverride.sizePercents = pp
                            pp
                        }

                        if (sizePercents[axisType] == effectiveValue) return false

                        sizePercents[axisType] = effectiveValue
                        return true
                    }
                    // Returns the current effective size on this axis, which is what the early
                    // no-change check compares against.
                    override fun getValue(cellIndex: Int) = getSizePercent(cellIndex, axisType)

                    override fun getOverride(cellOverride: FlashScreenCellInfoOverride) = cellOverride.sizePercents
                }

            // if predicate not met, bail
            if (!algo.isApplicable(cellIndex)) return false

            // The early no-change check applies only to a non-null percent. A null percent always
            // goes on to the removal path below.
            val value = algo.getValue(cellIndex)
            val newEffective = algo.effectiveValue(percent)

            // if same as the old effective, bail
            if (percent != null && algo.effectiveValue(value) == newEffective) return false

            // if the cell info differs from the new effective, then set the override
            if (algo.effectiveValue(algo.getValue(cellInfos[cellIndex])) != newEffective && percent != null) {
                var cellOverride = cellInfoOverrides?.get(cellIndex)
                if (cellOverride == null) {
                    cellOverride = FlashScreenCellInfoOverride()
                    cellInfoOverrides?.also { mp -> mp[cellIndex] = cellOverride }
                        ?: run { cellInfoOverrides = mutableMapOf(cellIndex to cellOverride) }
                }
                algo.setOverride(cellOverride, percent)
                return true
            }

            // ... otherwise, check if remove override
            val cellOverride = cellInfoOverrides?.get(cellIndex) ?: return false
            // Example: base width 0.5, override width 0.8, override height null. Calling
            // setSizePercent(width, 0.5) reaches this point, finds the override sole, and clears
            // the size override.
            val overrideValue = algo.getOverride(cellOverride) ?: return false

            // if this sole override, then clear the whole shebang
            if (algo.isSoleOverride(overrideValue)) {
                // The cleanup order matters: clear the size part first, then drop the cell's entry
                // if it is now empty, then drop the map if it is now empty.
                overrideType.clearOverride(cellOverride)
                if (cellOverride.isEmpty()) {
                    cellInfoOverrides?.apply { remove(cellIndex) }
                    cellInfoOverrides?.let { mp ->
                        if (mp.isEmpty()) {
                            cellInfoOverrides = null
                        }
                    }
                }
            } else {
                // Other axes still differ from the base, so only this axis is reset to null and
                // the rest of the size override is kept.
                algo.setOverride(cellOverride, null)
            }

            return true
        }

        /**
         * Sets a cell's stroke color in the same way as setSizePercent, except that an unset color
         * counts as 0. With a null base color and no override, setStrokeColor(cell, 0) returns
         * false straight away.
         */
        fun setStrokeColor(cellIndex: Int, color: Int): Boolean {
            val overrideType = OverrideType.StrokeInfo
            val algo: OverrideValuePred<FlashScreenCellStrokeInfo, Int?> =
                object : OverrideValuePred<FlashScreenCellStrokeInfo, Int?> {
                    override fun isApplicable(cellIndex: Int) = true
                    override fun effectiveValue(value: Int?) = value ?: 0

                    override fun getValue(cellIndex: Int) = getStrokeColor(cellIndex)

                    override fun getOverride(cellOverride: FlashScreenCellInfoOverride) = cellOverride.strokeInfo

                    override fun getValue(info: FlashScreenCellInfo?): Int? {
                        return info?.strokeInfo?.color
                    }

                    // The stroke override counts as sole when it carries no width and no cell
                    // units, so clearing it drops only the color.
                    override fun isSoleOverride(info: FlashScreenCellStrokeInfo): Boolean {
                        return info.width == null && info.cellUnits == null
                    }

                    override fun setOverride(
                        cellOverride: FlashScreenCellInfoOverride,
                        effectiveValue: Int?
                    ): Boolean {
                        // A null value is written as color 0, so the keep-others branch below sets
                        // the color to 0 rather than leaving it unset.
                        val newColor = effectiveValue ?: 0
                        val info = cellOverride.strokeInfo ?: run {
                            val info = FlashScreenCellStrokeInfo()
                            cellOverride.strokeInfo = info
                            info
                        }

                        if (info.color == newColor) return false

                        info.color = newColor

                        return true
                    }
                }

            // if predicate not met, bail
            if (!algo.isApplicable(cellIndex)) return false

            // Unlike the size setter, this no-change check always runs, because the color argument
            // can never be null.
            val value = algo.getValue(cellIndex)
            val newEffective = algo.effectiveValue(color)

            // if same as the old effective, bail
            if (algo.effectiveValue(value) == newEffective) return false

            // if the cell info is same as the new effective, then don't set the override
            val isCellInfoSame = algo.effectiveValue(algo.getValue(cellInfos[cellIndex])) == newEffective

            if (!isCellInfoSame) {
                // Example: the base color is red and there is no override. Setting blue finds the
                // base different, so an override entry is created and blue is stored.
                var cellOverride = cellInfoOverrides?.get(cellIndex)
                if (cellOverride == null) {
                    cellOverride = FlashScreenCellInfoOverride()
                    cellInfoOverrides?.also { mp -> mp[cellIndex] = cellOverride }
                        ?: run { cellInfoOverrides = mutableMapOf(cellIndex to cellOverride) }
                }
                algo.setOverride(cellOverride, color)
                return true
            }

            // ... otherwise, check if remove override
            val cellOverride = cellInfoOverrides?.get(cellIndex) ?: return false
            val overrideValue = algo.getOverride(cellOverride) ?: return false

            // if this sole override, then clear the whole shebang
            if (algo.isSoleOverride(overrideValue)) {
                // Example: the base is red and the override is blue with no width. Setting red
                // reaches this point, and the whole stroke override is cleared.
                overrideType.clearOverride(cellOverride)
                if (cellOverride.isEmpty()) {
                    cellInfoOverrides?.apply { remove(cellIndex) }
                    cellInfoOverrides?.let { mp ->
                        if (mp.isEmpty()) {
                            cellInfoOverrides = null
                        }
                    }
                }
            } else {
                // The stroke override also holds width or cell units, so only its color is changed
                // and the rest is kept.
                algo.setOverride(cellOverride, null)
            }

            return true
        }


        override fun swapCells(pair: Pair<Int, FlashScreenCellInfoOverride>) {
        }

        /**
         * Swaps fill colors between two color groups in the same way as swapPaddingPercents. It
         * reads each cell through getFillColor(getCellIndex(...)) and writes with setFillColor.
         */
        override fun swapFillColors(keys: Set<FlashScreenCellKey>) {
            // The key is turned into a cell index before the color is read.
            fun getFillColor(kk: FlashScreenCellKey): Int {
                return this@Extension.getFillColor(getCellIndex(kk))
            }

            // swapping needs exactly two distinct values among the cells
            val swapInfo: SwapInfo<Int>? = run {
                if (keys.isEmpty()) return@run null
                val values = HashSet<Int>()
                val swapItems = ArrayList<SwapItem<Int>>()
                for (kk in keys) {
                    val vv = getFillColor(kk)
                    values.add(vv)
                    swapItems.add(SwapItem(kk, vv))
                    if (values.size > 2) return@run null
                }
                // Colors are compared as Int values, so any two distinct ARGB values form a pair.
                if (values.size == 2) SwapInfo(swapItems, values) else null
            }

            swapInfo?.apply {
                val tlValues = values.toList()
                if (tlValues.size != 2 || swapItems.size < 2) return@apply
                fun getSwapValue(vv: Int): Int {
                    return tlValues[if (vv == tlValues[0]) 1 else 0]
                }

                swapItems.forEach { ss ->
                    val cellIndex = getCellIndex(ss.cellKey)
                    val valueSwapped = getSwapValue(ss.value)
                    // The return value of setFillColor is ignored.
                    setFillColor(cellIndex, valueSwapped)
                }
            }
        }

        /**
         * Uses the same two-value swap as swapPaddingPercents, but on padding units. The units
         * come back as FlashScreenCellPaddingPercents objects and are written through
         * setPaddingUnit.
         */
        override fun swapPaddingUnits(keys: Set<FlashScreenCellKey>) {
            fun getPaddingUnits(kk: FlashScreenCellKey): FlashScreenCellPaddingPercents {
                return this@Extension.getEffectivePaddingUnits(kk)
            }

            // swapping needs exactly two distinct values among the cells
            val swapInfo: SwapInfo<FlashScreenCellPaddingPercents>? = run {
                if (keys.isEmpty()) return@run null
                val values = HashSet<FlashScreenCellPaddingPercents>()
                val swapItems = ArrayList<SwapItem<FlashScreenCellPaddingPercents>>()
                for (kk in keys) {
                    val vv = getPaddingUnits(kk)
                    values.add(vv)
                    swapItems.add(SwapItem(kk, vv))
                    if (values.size > 2) return@run null
                }
                if (values.size == 2) SwapInfo(swapItems, values) else null
            }

            swapInfo?.apply {
                val tlValues = values.toList()
                if (tlValues.size != 2 || swapItems.size < 2) return@apply
                fun getSwapValue(vv: FlashScreenCellPaddingPercents): FlashScreenCellPaddingPercents {
                    return tlValues[if (vv == tlValues[0]) 1 else 0]
                }

                swapItems.forEach { ss ->
                    val cellIndex: Int = getCellIndex(ss.cellKey)
                    val valueSwapped = getSwapValue(ss.value)

                    // A null side in the swapped value is written as 0.0f.
                    FlashScreenCellInfo.PaddingType.entries.forEach { vv ->
                        setPaddingUnit(cellIndex, vv, valueSwapped.get(vv) ?: 0.0f)
                    }
                }
            }
        }

        /**
         * Uses the same two-value swap on margins, writing each axis with setMarginPercent.
         */
        override fun swapMargins(keys: Set<FlashScreenCellKey>) {
            fun getMarginPercents(kk: FlashScreenCellKey): FlashScreenCellMarginPercents {
                return this@Extension.getEffectiveMarginPercents(kk)
            }

            // swapping needs exactly two distinct values among the cells
            val swapInfo: SwapInfo<FlashScreenCellMarginPercents>? = run {
                if (keys.isEmpty()) return@run null
                val values = HashSet<FlashScreenCellMarginPercents>()
                val swapItems = ArrayList<SwapItem<FlashScreenCellMarginPercents>>()
                for (kk in keys) {
                    val vv = getMarginPercents(kk)
                    values.add(vv)
                    swapItems.add(SwapItem(kk, vv))
                    if (values.size > 2) return@run null
                }
                if (values.size == 2) SwapInfo(swapItems, values) else null
            }

            swapInfo?.apply {
                val tlValues = values.toList()
                if (tlValues.size != 2 || swapItems.size < 2) return@apply
                fun getSwapValue(vv: FlashScreenCellMarginPercents): FlashScreenCellMarginPercents {
                    return tlValues[if (vv == tlValues[0]) 1 else 0]
                }

                swapItems.forEach { ss ->
                    val cellIndex = getCellIndex(ss.cellKey)
                    val valueSwapped = getSwapValue(ss.value)

                    // A null margin axis in the swapped value is written as 0.0f.
                    AxisType.entries.forEach { vv ->
                        setMarginPercent(cellIndex, vv, valueSwapped.get(vv) ?: 0.0f)
                    }
                }
            }
        }

        /**
         * Uses the same two-value swap on positions.
         */
        override fun swapPositions(keys: Set<FlashScreenCellKey>) {
            fun getPositionPercents(kk: FlashScreenCellKey): FlashScreenCellPositionPercents {
                return this@Extension.getEffectivePositionPercents(kk)
            }

            // swapping needs exactly two distinct values among the cells
            val swapInfo: SwapInfo<FlashScreenCellPositionPercents>? = run {
                if (keys.isEmpty()) return@run null
                val values = HashSet<FlashScreenCellPositionPercents>()
                val swapItems = ArrayList<SwapItem<FlashScreenCellPositionPercents>>()
                for (kk in keys) {
                    val vv = getPositionPercents(kk)
                    values.add(vv)
                    swapItems.add(SwapItem(kk, vv))
                    if (values.size > 2) return@run null
                }
                if (values.size == 2) SwapInfo(swapItems, values) else null
            }

            swapInfo?.apply {
                val tlValues = values.toList()
                if (tlValues.size != 2 || swapItems.size < 2) return@apply
                fun getSwapValue(vv: FlashScreenCellPositionPercents): FlashScreenCellPositionPercents {
                    return tlValues[if (vv == tlValues[0]) 1 else 0]
                }

                swapItems.forEach { ss ->
                    val cellIndex = getCellIndex(ss.cellKey)
                    val valueSwapped = getSwapValue(ss.value)

                    // Unlike the padding and margin swaps, a null position axis is passed to
                    // setPositionPercent as null, not replaced by 0.0f.
                    AxisType.entries.forEach { vv ->
                        setPositionPercent(cellIndex, vv, valueSwapped.get(vv))
                    }
                }
            }
        }
    }

}
