/*
 * Defines a flash screen layer that holds hidden, rotation and rotation-repeat state, plus an
 * Extension variant that stores only per-cell differences on top of a base layer instead of full
 * cell data. Extension answers merged-cell queries through baseLayer, and it becomes a full layer
 * by wrapping itself in Material. Pasting, color replacement and the setters all use one pattern:
 * compare the requested value with the current effective value, and keep it as an override in
 * cellInfoOverrides only where it differs from the cell info. Otherwise the override is dropped,
 * and empty entries and an empty map are pruned.
 */
package com.nordavik.flashlight.service.model

import android.graphics.Color
import android.os.Parcelable
import unnamed.f11

@f11(FlashLayerDeserializer::class)
sealed class FlashLayer : TemplatesClient, ReplaceColorClient, Parcelable {

    /**
     * In Extension, null means the base layer's value applies, because setHidden stores a value
     * only when it differs from baseLayer.hidden.
     */
    @JvmField
    var hidden: Boolean? = null

    /**
     * In Extension, null means the base layer's effective rotation applies, because
     * setLayerRotation stores only a differing value.
     */
    @JvmField
    var layerRotation: Float? = null

    /**
     * pasteLayer stores a copy() of the source's repeat rather than the same object.
     */
    @JvmField
    var rotationRepeat: FlashScreenCellRotationRepeat? = null

    /**
     * One candidate for color replacement. It is either a cell index with that cell's current
     * color, or a nested flash screen that replaceColor hands the replacement to instead of
     * changing the cell.
     */
    class ReplaceColorTarget(
        val cellIndex: Int,
        val color: Int,
        val flashScreen: FlashScreen? = null,
    )

    /**
     * Filled through takeColorsSnapshotIf during replaceColor. pasteLayer copies it with toMap, so
     * the two layers do not share one map.
     */
    var colorsSnapshot: Map<Int, Int>? = null

    @f11(FlashLayerExtensionDeserializer::class)
    class Extension : FlashLayer() {

        /**
         * Null when no cell has an override. The setters create it on the first override and set
         * it back to null when the last entry is removed, so readers must treat null as no
         * overrides.
         */
        private var cellInfoOverrides: MutableMap<Int, FlashScreenCellInfoOverride>? = null

        override fun isMergedCell(index: Int) = baseLayer.isMergedCell(index)
        override fun isMergedCellsAnchor(index: Int) = baseLayer.isMergedCellsAnchor(index)
        override fun materialize() = Material(this).materialize()

        /**
         * Copies the parts of info chosen by pasteAs into the cell at key, through the same
         * setters used for editing. A pasted value therefore becomes an override only where it
         * differs from the cell info. The Margins and null branches call translateToPastePosition
         * with key and span after the values are written.
         */
        override fun pasteCell(key: FlashScreenCellKey, info: FlashScreenCellInfo, span: FlashScreenCellSpan, pasteAs: PasteAs?) {

            val cellIndex = getCellIndex(key)

            when(pasteAs){
                PasteAs.Extension -> {}
                PasteAs.Margins -> {
                    // Margin and position are written for every axis, and a position missing from
                    // info is passed on as null.
                    AxisType.entries.forEach { axisType ->
                        setMarginPercent(cellIndex, axisType, info.getEffectiveMarginPercent(axisType))
                        setPositionPercent(cellIndex, axisType, info.positionPercents?.get(axisType))
                    }
                    translateToPastePosition(info, this, cellIndex, key, span)
                }
                PasteAs.Padding -> {
                    // Padding percents or units missing from info are written as 0f, so pasting a
                    // cell without padding resets this cell's padding.
                    FlashScreenCellInfo.PaddingType.entries.forEach {
                        setPaddingPercent(cellIndex, it, info.paddingPercents?.get(it) ?: 0f)
                        setPaddingUnit(cellIndex, it, info.paddingUnits?.get(it) ?: 0f)
                    }
                }
                PasteAs.Rotations -> {
                    // Rotation types missing from info are written as 0f.
                    FlashScreenCellRotations.RotationType.entries.forEach { rotationType ->
                        setRotation(cellIndex, rotationType, info.rotations?.get(rotationType) ?: 0f)
                    }
                }
                PasteAs.RoundedCorner -> setCornerRadiusPercent(cellIndex, info.effectiveCornerRadiusPercent)
                PasteAs.FillColor -> setFillColor(cellIndex, info.color)
                PasteAs.BomberShape -> setShapeInfo(cellIndex, info.effectiveShapeInfo)
                PasteAs.Scale -> {
                    AxisType.entries.forEach { axisType ->
                        setScalePercent(cellIndex, axisType, info.getEffectiveScalePercent(axisType))
                        setSizePercent(cellIndex, axisType, info.sizePercents?.get(axisType))
                    }
                }
                // Without a paste type every override type is pasted
                null -> {
                    OverrideType.entries.forEach { it.setValue(this, cellIndex, info) }
                    translateToPastePosition(info, this, cellIndex, key, span)
                }
            }
        }


        /**
         * Returns false without changing anything, so shape repeats are never pasted into an
         * Extension.
         */
        override fun pasteShapeRepeat(first: Int, second: Int, repeat: FlashScreenShapeRepeat): Boolean {
            return false
        }

        /**
         * Replaces this layer's overrides and layer-level state with those of layer. A Material
         * source has every cell info wrapped as a full override. An Extension source has each
         * override copied, or leaves the map null when the source has none. validateData runs
         * last, after every field is in place.
         */
        override fun pasteLayer(layer: FlashLayer) {

            when(layer){
                is Material -> {
                    cellInfoOverrides = layer.cellInfos.mapValues { (_, info) ->
                        FlashScreenCellInfoOverride(info)
                    }.toMutableMap()
                }
                is Extension -> {
                    cellInfoOverrides = layer.cellInfoOverrides?.mapValues { (_, cellInfoOverride) ->
                        cellInfoOverride.copy()
                    }?.toMutableMap()
                }
            }
            hidden = layer.hidden
            layerRotation = layer.layerRotation
            rotationRepeat = layer.rotationRepeat?.copy()
            colorsSnapshot = layer.colorsSnapshot?.toMap()
            validateData()
        }

        /**
         * Returns true when any target cell, or any nested flash screen, had a color replaced. A
         * transparent target color is refused at the start, and the method returns false.
         */
        override fun replaceColor(fromColor: Int, toColor: Int): Boolean {
            if(toColor == Color.TRANSPARENT) return false

            var replaced = false

            val replaceColorTargets = getReplaceColorTargets()

            replaceColorTargets.forEach { replaceColorTarget ->
                if(replaceColorTarget.flashScreen != null)
                    // The nested call comes before || replaced, so it runs for every nested screen
                    // even after an earlier success. Swapping the operands would short-circuit it.
                    replaced = replaceColorTarget.flashScreen.replaceColor(fromColor, toColor) || replaced
                else if(replaceColorTarget.color == fromColor){
                    // Called before setFillColor changes this cell, with the target list computed
                    // before the loop, so the targets still carry the colors from before this
                    // call.
                    takeColorsSnapshotIf(this, replaceColorTargets)
                    setFillColor(replaceColorTarget.cellIndex, toColor)
                    replaced = true
                }
            }
            return replaced
        }

        /**
         * Adds effectiveValue, which maps a missing value to the default a cell shows without one.
         * A null value and that default then compare as equal.
         */
        interface OverrideValuePred<T, V> : OverrideValueOptPred<T, V> {
            fun effectiveValue(value: V): V
        }
        /**
         * Assigns the given map directly, so the caller's map becomes this layer's state.
         */
        fun setCellInfoOverrides(cellInfoOverrides: MutableMap<Int, FlashScreenCellInfoOverride>?) {
            this.cellInfoOverrides = cellInfoOverrides
        }

        /**
         * Returns true when the stored override changed. Example: with a cell info radius of 10, a
         * request for 20 stores an override of 20. A later request for 10, or for null, reaches
         * the clearing branch and removes that radius override.
         */
        fun setCornerRadiusPercent(index: Int, effectiveCornerRadiusPercent: Float?): Boolean {
            val overrideType = OverrideType.RoundedCorner
            val pred = object : OverrideValuePred<Float, Float?> {
                override fun effectiveValue(value: Float?): Float? = value ?: 0f
                override fun getOverride(override: FlashScreenCellInfoOverride) = override.cornerRadius
                override fun getValue(info: FlashScreenCellInfo?) = info?.cornerRadiusPercent
                // Only shapes for which isRoundedCornersApplicable holds accept a radius. For
                // other shapes the setter returns false and leaves the overrides alone.
                override fun isApplicable(cellIndex: Int): Boolean {
                    return getEffectiveShape(cellIndex).isRoundedCornersApplicable()
                }
                // Radius is a single value, so clearing it always clears the whole radius part of
                // the override.
                override fun isSoleOverride(value: Float): Boolean = true
                override fun setOverride(override: FlashScreenCellInfoOverride, value: Float?): Boolean {
                    if(override.cornerRadius == value) return false
                    override.cornerRadius = value
                    return true
                }
                override fun getValue(cellIndex: Int) = getCornerRadiusPercent(cellIndex)
            }

            if(!pred.isApplicable(index))
                return false

            val value = pred.getValue(index)
            val newValue = pred.effectiveValue(effectiveCornerRadiusPercent)

            // The requested value is already in effect
            if(effectiveCornerRadiusPercent != null && pred.effectiveValue(value) == newValue)
                return false

            // A value differing from the cell info is kept as an override
            if(pred.effectiveValue(pred.getValue(cellInfos[index])) != newValue && effectiveCornerRadiusPercent != null){
                // The override entry is created when needed, and the map is created too while it
                // is still null.
                val override = cellInfoOverrides?.get(index) ?: FlashScreenCellInfoOverride().also {
                    val overrides = cellInfoOverrides
                    if(overrides != null) overrides[index] = it
                    else cellInfoOverrides = mutableMapOf(index to it)
                }
                pred.setOverride(override, effectiveCornerRadiusPercent)
                return true
            }

            // Otherwise the existing override is cleared
            val override = cellInfoOverrides?.get(index) ?: return false
            val overrideValue = pred.getOverride(override) ?: return false
            if(pred.isSoleOverride(overrideValue)){
                overrideType.clearOverride(override)
                // Once the override holds nothing, its entry is dropped, and the map goes back to
                // null when it is empty.
                if(override.isEmpty()){
                    cellInfoOverrides?.remove(index)
                    if(cellInfoOverrides?.isEmpty() == true)
                        cellInfoOverrides = null
                }
            } else pred.setOverride(override, null)
            return true
        }

        override fun setColumns(columns: Int){
            // Do nothing
        }

        /**
         * Example: with a base value of false, a request for true stores true. A later request for
         * false stores null because it matches the base. The result reports whether the effective
         * state changed, not whether the stored field changed.
         */
        override fun setHidden(effectiveLayerHidden: Boolean?): Boolean {
            val oldValue = isHidden()
            hidden = effectiveLayerHidden.takeIf { it != baseLayer.hidden }
            return isHidden() != oldValue
        }

        override fun setLayerRotation(effectiveLayerRotation: Float?): Boolean {
            val value = getEffectiveLayerRotation()
            // A rotation equal to the base layer's effective rotation is stored as null, so later
            // base changes still show through.
            layerRotation = effectiveLayerRotation.takeIf { it != baseLayer.getEffectiveLayerRotation() }
            return getEffectiveLayerRotation() != value
        }

        /**
         * Follows the same flow as setCornerRadiusPercent, except that color cannot be null. The
         * in-effect check always runs, and a color equal to the cell info's always goes to
         * clearing. A cell info with no color counts as Color.TRANSPARENT, so requesting
         * TRANSPARENT for such a cell stores no override.
         */
        override fun setFillColor(index: Int, color: Int): Boolean {
            val overrideType = OverrideType.FillColor
            val pred = object : OverrideValuePred<Int, Int?> {
                override fun effectiveValue(value: Int?): Int? = value ?: Color.TRANSPARENT
                override fun getOverride(override: FlashScreenCellInfoOverride) = override.color
                override fun getValue(info: FlashScreenCellInfo?) = info?.color
                override fun isApplicable(cellIndex: Int) = true
                override fun isSoleOverride(value: Int): Boolean = true
                override fun setOverride(override: FlashScreenCellInfoOverride, value: Int?): Boolean {
                    if(override.color == value) return false
                    override.color = value
                    return true
                }
                override fun getValue(cellIndex: Int) = getFillColor(cellIndex)
            }

            if(!pred.isApplicable(index))
                return false

            val value = pred.getValue(index)
            val newValue = pred.effectiveValue(color)

            // The requested color is already in effect
            if(pred.effectiveValue(value) == newValue)
                return false

            // A color differing from the cell info is kept as an override
            if(pred.effectiveValue(pred.getValue(cellInfos[index])) != newValue){
                val override = cellInfoOverrides?.get(index) ?: FlashScreenCellInfoOverride().also {
                    val overrides = cellInfoOverrides
                    if(overrides != null) overrides[index] = it
                    else cellInfoOverrides = mutableMapOf(index to it)
                }
                pred.setOverride(override, color)
                return true
            }

            // Otherwise the existing override is cleared
            val override = cellInfoOverrides?.get(index) ?: return false
            val overrideValue = pred.getOverride(override) ?: return false
            if(pred.isSoleOverride(overrideValue)){
                overrideType.clearOverride(override)
                if(override.isEmpty()){
                    cellInfoOverrides?.remove(index)
                    if(cellInfoOverrides?.isEmpty() == true)
                        cellInfoOverrides = null
                }
            } else pred.setOverride(override, null)
            return true
        }

        /**
         * Sets one axis of the margin override. Example: the cell info margin is 5 on both axes,
         * and the override holds X=8 and Y=null. Requesting X=5 reaches the clearing branch, where
         * isSoleOverride finds Y null, so the whole margins part is cleared. Had Y held 9, only X
         * would be set to null.
         */
        fun setMarginPercent(cellIndex: Int, axisType: AxisType, marginPercent: Float?): Boolean {
            val overrideType = OverrideType.Margins
            val pred = object : OverrideValuePred<FlashScreenCellMarginPercents, Float?> {
                override fun effectiveValue(value: Float?): Float? = value ?: 0f
                override fun getOverride(override: FlashScreenCellInfoOverride) = override.marginPercents
                override fun isApplicable(index: Int) = true

                // Sole override when the other axes carry no margin differing from the cell's own
                override fun isSoleOverride(value: FlashScreenCellMarginPercents): Boolean {
                    val cellInfo = getCellInfo(cellIndex)
                    // Compares only the other axes. The axis being set is about to be cleared
                    // anyway.
                    return AxisType.entries.filter { it != axisType }.all { type ->
                        value.get(type) == null || value.get(type) == cellInfo.getEffectiveMarginPercent(type)
                    }
                }

                override fun getValue(info: FlashScreenCellInfo?) = info?.getEffectiveMarginPercent(axisType)
                override fun setOverride(override: FlashScreenCellInfoOverride, value: Float?): Boolean {
                    var marginPercents = override.marginPercents
                    // Margin percents are created on first use, so one axis can be overridden
                    // while the others stay null.
                    if(marginPercents == null){
                        marginPercents = FlashScreenCellMarginPercents()
                        override.marginPercents = marginPercents
                    }
                    if(marginPercents.get(axisType) == value) return false
                    marginPercents.set(axisType, value)
                    return true
                }
                override fun getValue(index: Int) = getMarginPercent(index, axisType)
            }

            if(!pred.isApplicable(cellIndex))
                return false

            // Current effective margin for the cell, which includes any override. In contrast,
            // getValue(cellInfos[cellIndex]) below reads only the cell info.
            val value = pred.getValue(cellIndex)
            val newValue = pred.effectiveValue(marginPercent)

            // The requested margin is already in effect
            if(marginPercent != null && pred.effectiveValue(value) == newValue)
                return false

            // A margin differing from the cell info is kept as an override
            if(pred.effectiveValue(pred.getValue(cellInfos[cellIndex])) != newValue && marginPercent != null){
                val override = cellInfoOverrides?.get(cellIndex) ?: FlashScreenCellInfoOverride().also {
                    val overrides = cellInfoOverrides
                    if(overrides != null) overrides[cellIndex] = it
                    else cellInfoOverrides = mutableMapOf(cellIndex to it)
                }
                pred.setOverride(override, marginPercent)
                return true
            }

            // Otherwise the existing override is cleared
            val override = cellInfoOverrides?.get(cellIndex) ?: return false
            val overrideValue = pred.getOverride(override) ?: return false
            if(pred.isSoleOverride(overrideValue)){
                overrideType.clearOverride(override)
                if(override.isEmpty()){
                    cellInfoOverrides?.remove(cellIndex)
                    if(cellInfoOverrides?.isEmpty() == true)
                        cellInfoOverrides = null
                }
            } else pred.setOverride(override, null)
            return true
        }
    }
}
