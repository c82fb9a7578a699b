/*
 * Per-cell layout values of an extension layer live in sparse overrides on top of the base
 * `cellInfos`; each override holds only the components that differ from the base. Each setter
 * builds an anonymous predicate object that reads, writes and clears one component group: padding
 * percents, padding units, position percents or rotations. The setters then share one algorithm. A
 * value equal to the current one is ignored. A value differing from the base is stored in an
 * override created on demand. A null value, or one equal to the base, removes the component, and
 * emptied overrides and an emptied map are pruned back to null.
 */
package com.nordavik.flashlight.service.model

import android.os.Parcelable

@DeserializedBy(FlashLayerDeserializer::class)
sealed class FlashLayer : TemplatesClient, ReplaceColorClient, Parcelable {

    /**
     * Holds no cell data of its own beyond `cellInfoOverrides`; the base values it compares
     * against come from `cellInfos`.
     */
    @DeserializedBy(FlashLayerExtensionDeserializer::class)
    class Extension() : FlashLayer() {
        /**
         * Keyed by cell index and null while no cell has an override, so every setter must create
         * the map lazily and reset it to null once its last entry is removed.
         */
        private var cellInfoOverrides: MutableMap<Int, FlashScreenCellInfoOverride>? = null

        /**
         * Adds nothing to `OverrideValueOptPred`; `setPositionPercent` uses it because positions
         * have no default and null stays a distinct value in its comparisons.
         */
        interface OverrideValueDynPred<T, V> : OverrideValueOptPred<T, V>

        /**
         * Variant for components with a default: setters compare values only after passing them
         * through `effectiveValue`, so null and the default count as equal.
         */
        interface OverrideValuePred<T, V> : OverrideValueOptPred<T, V> {
            /**
             * Maps an absent value to the value used for comparison; the setters here all map null
             * to 0.
             */
            fun effectiveValue(value: V?): V
        }

        /** newValue == null used to indicate clearance only */
        fun setPaddingPercent(
            cellIndex: Int,
            paddingType: FlashScreenCellInfo.PaddingType,
            newValue: Float?,
        ): Boolean {
            val overrideType = OverrideType.PaddingPercents
            // Binds the predicate to one `paddingType` of one cell; the outer algorithm stays
            // generic and reaches the padding map only through these members.
            val pred = object : OverrideValuePred<FlashScreenCellPaddingPercents, Float> {
                override fun effectiveValue(value: Float?): Float = value ?: 0.0f
                override fun getOverride(override: FlashScreenCellInfoOverride): FlashScreenCellPaddingPercents? = override.paddingPercents
                override fun isApplicable(cellIndex: Int) = true
                // Answers whether the override's other padding types add nothing, either absent or
                // equal to the cell's effective value; only then can the whole padding group be
                // dropped instead of nulling this one type.
                override fun isSoleOverride(value: FlashScreenCellPaddingPercents): Boolean {
                    val cellInfo = getCellInfo(cellIndex)
                    FlashScreenCellInfo.PaddingType.entries.minus(paddingType).forEach { otherPaddingType ->
                        if (value[otherPaddingType] != null) {
                            if (value[otherPaddingType] != cellInfo.getEffectivePaddingPercent(otherPaddingType)) {
                                return false
                            }
                        }
                    }
                    return true
                }

                override fun getValue(cellInfo: FlashScreenCellInfo?): Float? = cellInfo?.paddingPercents?.get(paddingType)
                // Creates the padding map inside the override on first use; the Boolean reports a
                // real change but the caller ignores it.
                override fun setOverride(override: FlashScreenCellInfoOverride, value: Float?): Boolean {
                    val cellOverride = override.paddingPercents
                        ?: FlashScreenCellPaddingPercents().also { override.paddingPercents = it }

                    if (cellOverride[paddingType] == value) return false
                    cellOverride.set(paddingType, value)
                    return true
                }
                // Reads through the layer's own getter, so this reflects any existing override,
                // unlike `getValue(cellInfo)`, which reads the base cell only.
                override fun getValue(cellIndex: Int): Float? = this@Extension.getPaddingPercent(cellIndex, paddingType)
            }

            // Every cell is applicable for padding, so this check never returns early here.
            if (pred.isApplicable(cellIndex).not())
                return false

            // Example: base top padding null, override 5, `newValue` 5 → effective current 5
            // equals 5, so nothing changes and false is returned; `newValue` null skips this check
            // and goes on to clearing.
            val currentVal = pred.getValue(cellIndex)
            val newEffectiveVal = pred.effectiveValue(newValue)
            if (newValue != null &&
                pred.effectiveValue(currentVal) == newEffectiveVal
            ) return false

            // `cellInfos[cellIndex]` supplies the base with no overrides applied; the comparison
            // below decides between storing and clearing.
            val cellInfo = cellInfos[cellIndex]
            // Example: base null (effective 0), `newValue` 3 → 0 ≠ 3, so 3 is written into an
            // override; `newValue` 0 falls through to the clearing branch instead, because it
            // matches the base.
            if ((pred.effectiveValue(pred.getValue(cellInfo)) != newEffectiveVal) && newValue != null
            ) {
                // Reuses the cell's override when one exists so that other groups already stored
                // in it stay intact.
                val cellOverride = cellInfoOverrides?.get(cellIndex)
                    ?: FlashScreenCellInfoOverride().also {
                        if (cellInfoOverrides != null) {
                            cellInfoOverrides!![cellIndex] = it
                        } else {
                            cellInfoOverrides = mutableMapOf(cellIndex to it)
                        }
                    }

                pred.setOverride(cellOverride, newValue)
                return true
            }

            // Reached for a null value or one equal to the base; if the cell has no padding
            // override there is nothing to undo and false is returned.
            cellInfoOverrides?.get(cellIndex)?.let { cellOverride ->
                pred.getOverride(cellOverride)?.let { cellOverridePaddingPercents ->
                    if (pred.isSoleOverride(cellOverridePaddingPercents)) {
                        // Removes the whole padding group, which `isSoleOverride` showed holds
                        // nothing else of effect.
                        overrideType.clearOverride(cellOverride)
                        // Pruning keeps the invariant that stored overrides are never empty and
                        // the map is null instead of empty.
                        if (cellOverride.isEmpty()) {
                            cellInfoOverrides?.remove(cellIndex)
                            if (cellInfoOverrides?.isEmpty() == true) {
                                cellInfoOverrides = null
                            }
                        }
                    } else {
                        // Other padding types still differ from the base, so only this type is
                        // nulled and the group is kept.
                        pred.setOverride(cellOverride, null)
                    }
                    // Returns true for both removal paths, even when `setOverride` left the stored
                    // value unchanged.
                    return true
                }
            }
            return false
        }

        /**
         * Same algorithm as `setPaddingPercent`, applied to the `paddingUnits` group of the
         * override and to the layer's padding-unit getters.
         */
        fun setPaddingUnit(
            cellIndex: Int,
            paddingType: FlashScreenCellInfo.PaddingType,
            newValue: Float?,
        ): Boolean {
            val overrideType = OverrideType.PaddingUnits
            val pred = object : OverrideValuePred<FlashScreenCellPaddingPercents, Float> {

                override fun getOverride(override: FlashScreenCellInfoOverride): FlashScreenCellPaddingPercents? =
                    override.paddingUnits

                override fun isApplicable(cellIndex: Int) = true

                // Compares the other types against the cell's effective padding units rather than
                // the percent values.
                override fun isSoleOverride(value: FlashScreenCellPaddingPercents): Boolean {
                    val cellInfo = getCellInfo(cellIndex)
                    FlashScreenCellInfo.PaddingType.entries.minus(paddingType)
                        .forEach { otherPaddingType ->
                            if (value[otherPaddingType] != null) {
                                if (value[otherPaddingType] != cellInfo.getEffectivePaddingUnit(otherPaddingType)) {
                                    return false
                                }
                            }
                        }
                    return true
                }

                override fun effectiveValue(value: Float?): Float = value ?: 0f

                override fun getValue(cellInfo: FlashScreenCellInfo?): Float? =
                    cellInfo?.paddingUnits?.get(paddingType)

                override fun setOverride(
                    override: FlashScreenCellInfoOverride,
                    value: Float?,
                ): Boolean {
                    val cellOverride = override.paddingUnits
                        ?: FlashScreenCellPaddingPercents().also { override.paddingUnits = it }

                    if (cellOverride[paddingType] == value) return false
                    cellOverride.set(paddingType, value)
                    return true
                }

                override fun getValue(cellIndex: Int): Float? =
                    this@Extension.getPaddingUnit(cellIndex, paddingType)
            }

            // Units are applicable to every cell, so this guard does not stop the call.
            if (!pred.isApplicable(cellIndex)) return false

            val currentVal = pred.getValue(cellIndex)
            val newEffectiveVal = pred.effectiveValue(newValue)
            // With `newValue` null this check is skipped, so a null always goes on to try
            // clearing, even when the current value is already 0.
            if (newValue != null && pred.effectiveValue(currentVal) == newEffectiveVal
            ) return false

            val cellInfo = cellInfos[cellIndex]
            // Stores only when the new value differs from the base's effective unit; a match with
            // the base is handled as a clearing request.
            if ((pred.effectiveValue(pred.getValue(cellInfo)) != newEffectiveVal) && newValue != null
            ) {
                val cellOverride = cellInfoOverrides?.get(cellIndex)
                    ?: FlashScreenCellInfoOverride().also {
                        if (cellInfoOverrides != null) cellInfoOverrides!![cellIndex] = it
                        else cellInfoOverrides = mutableMapOf(cellIndex to it)
                    }

                pred.setOverride(cellOverride, newValue)
                return true
            }

            cellInfoOverrides?.get(cellIndex)?.let { cellOverride ->
                pred.getOverride(cellOverride)?.let { cellOverridePaddingPercents ->
                    if (pred.isSoleOverride(cellOverridePaddingPercents)) {
                        overrideType.clearOverride(cellOverride)
                        if (cellOverride.isEmpty()) {
                            cellInfoOverrides?.remove(cellIndex)
                            if (cellInfoOverrides?.isEmpty() == true) {
                                cellInfoOverrides = null
                            }
                        }
                    } else {
                        pred.setOverride(cellOverride, null)
                    }
                    return true
                }
            }
            return false
        }

        /**
         * Differs from the padding setters: no default applies, so comparisons use raw nullable
         * values and the clearing branch is tested before storing.
         */
        fun setPositionPercent(cellIndex: Int, axisType: AxisType, newValue: Float?): Boolean {
            val overrideType = OverrideType.Position
            val pred = object : OverrideValueDynPred<FlashScreenCellPositionPercents, Float> {
                override fun getOverride(override: FlashScreenCellInfoOverride): FlashScreenCellPositionPercents? = override.positionPercents

                override fun isSoleOverride(value: FlashScreenCellPositionPercents): Boolean {
                    val cellInfo = getCellInfo(cellIndex)
                    // True when no other axis in the override holds a value other than the cell's
                    // own base position, read from `positionPercents` without an effective-value
                    // helper.
                    return AxisType.entries.minus(axisType).none {
                        value[it] != null && value[it] != cellInfo.positionPercents?.get(it)
                    }
                }

                override fun getValue(cellInfo: FlashScreenCellInfo?): Float? = cellInfo?.positionPercents?.get(axisType)
                override fun setOverride(override: FlashScreenCellInfoOverride, value: Float?): Boolean {
                    val cellOverride = override.positionPercents
                        ?: FlashScreenCellPositionPercents().also { override.positionPercents = it }
                    if (cellOverride[axisType] == value) return false
                    cellOverride.set(axisType, value)
                    return true
                }
                override fun getValue(cellIndex: Int): Float? = this@Extension.getPositionPercent(cellIndex, axisType)
                override fun isApplicable(cellIndex: Int): Boolean = true
            }

            if (pred.isApplicable(cellIndex).not())
                return false

            val currentVal = pred.getValue(cellIndex)
            // Without `effectiveValue`, null is its own value here; a null request on a cell whose
            // current position is already null returns false at once.
            val newEffectiveVal = newValue
            if (currentVal == newEffectiveVal
            ) return false

            val cellInfo = cellInfos[cellIndex]
            // Null or a value equal to the base asks for the override to be removed; if the cell
            // has no position override, control continues to the write below.
            if ((pred.getValue(cellInfo) == newEffectiveVal || newValue == null)
            ) {

                cellInfoOverrides?.get(cellIndex)?.let { cellOverride ->
                    pred.getOverride(cellOverride)?.let { cellOverridePaddingPercents ->
                        if (pred.isSoleOverride(cellOverridePaddingPercents)) {
                            overrideType.clearOverride(cellOverride)
                            if (cellOverride.isEmpty()) {
                                cellInfoOverrides?.remove(cellIndex)
                                if (cellInfoOverrides?.isEmpty() == true) {
                                    cellInfoOverrides = null
                                }
                            }
                        } else {
                            pred.setOverride(cellOverride, null)
                        }
                        return true
                    }
                }
            }

            // Reached when the new value differs from the base, or when the clearing branch found
            // no position override to remove.
            val cellOverride = cellInfoOverrides?.get(cellIndex) ?: FlashScreenCellInfoOverride().also {
                if (cellInfoOverrides != null) {
                    cellInfoOverrides!![cellIndex] = it
                } else {
                    cellInfoOverrides = mutableMapOf(cellIndex to it)
                }
            }

            pred.setOverride(cellOverride, newValue)
            return true
        }

        /**
         * Follows the padding algorithm, but first asks the cell's effective shape whether this
         * rotation type applies at all.
         */
        fun setRotation(cellIndex: Int, rotationType: FlashScreenCellRotations.RotationType, newValue: Float?): Boolean {
            val overrideType = OverrideType.Rotations
            val pred = object : OverrideValuePred<FlashScreenCellRotations, Float> {
                override fun effectiveValue(value: Float?): Float = value ?: 0.0f
                override fun getOverride(override: FlashScreenCellInfoOverride): FlashScreenCellRotations? = override.rotations
                override fun getValue(cellInfo: FlashScreenCellInfo?): Float? = cellInfo?.rotations?.get(rotationType)
                // Uses the effective shape, so an override of the cell's shape can enable or block
                // a rotation.
                override fun isApplicable(cellIndex: Int): Boolean = this@Extension.getEffectiveShape(cellIndex).isRotationApplicable(rotationType)
                override fun isSoleOverride(value: FlashScreenCellRotations): Boolean {
                    val cellInfo = getCellInfo(cellIndex)
                    // Uses `none`, so the rotation group is dropped only when every other rotation
                    // type is absent or equal to the cell's effective rotation.
                    return FlashScreenCellRotations.RotationType.entries.minus(rotationType).none {
                        val otherRotation = value[it]
                        if (otherRotation != null) {
                            otherRotation != cellInfo.getEffectiveRotation(it)
                        } else {
                            false
                        }
                    }
                }

                override fun setOverride(override: FlashScreenCellInfoOverride, value: Float?): Boolean {
                    val cellOverride = override.rotations
                        ?: FlashScreenCellRotations().also { override.rotations = it }
                    if (cellOverride[rotationType] == value) return false
                    cellOverride.set(rotationType, value)
                    return true
                }

                override fun getValue(cellIndex: Int): Float? = this@Extension.getRotation(rotationType, cellIndex)
            }
            // For a shape that rejects this rotation type, the call returns false without touching
            // any override.
            if (!pred.isApplicable(cellIndex)) {
                return false
            }

            val currentVal = pred.getValue(cellIndex)
            val newEffectiveVal = pred.effectiveValue(newValue)
            if (newValue != null &&
                pred.effectiveValue(currentVal) == newEffectiveVal
            ) return false

            val cellInfo = cellInfos[cellIndex]
            // Example: base rotation null (effective 0), `newValue` 90 → 0 ≠ 90, so 90 is stored
            // in an override; a later call with 0 or null goes to the clearing branch.
            if (pred.effectiveValue(pred.getValue(cellInfo)) != newEffectiveVal &&
                newValue != null
            ) {
                val cellOverride = cellInfoOverrides?.get(cellIndex)
                    ?: FlashScreenCellInfoOverride().also {
                        if (cellInfoOverrides != null) {
                            cellInfoOverrides!![cellIndex] = it
                        } else {
                            cellInfoOverrides = mutableMapOf(cellIndex to it)
                        }
                    }

                pred.setOverride(cellOverride, newValue)
                return true
            }

            // Mirrors the padding clearing, with `FlashScreenCellRotations` as the group that is
            // cleared or nulled.
            cellInfoOverrides?.get(cellIndex)?.let { cellOverride ->
                pred.getOverride(cellOverride)?.let { cellOverridePaddingPercents ->
                    if (pred.isSoleOverride(cellOverridePaddingPercents)) {
                        overrideType.clearOverride(cellOverride)
                        if (cellOverride.isEmpty()) {
                            cellInfoOverrides?.remove(cellIndex)
                            if (cellInfoOverrides?.isEmpty() == true) {
                                cellInfoOverrides = null
                            }
                        }
                    } else {
                        pred.setOverride(cellOverride, null)
                    }
                    return true
                }
            }

            return false
        }

        /**
         * An extension ignores row-count changes: the body is empty, so calling it leaves the
         * layer's state as it was.
         */
        override fun setRows(rows: Int) {}
    }
}
