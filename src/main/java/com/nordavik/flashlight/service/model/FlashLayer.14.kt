/*
 * Lets a FlashLayer.Extension store per-cell shape-attribute overrides for base corner, base edge
 * and base side, kept in a lazily created map from cell index to FlashScreenCellInfoOverride. Each
 * setter builds an anonymous OverrideValuePred that knows how to read the attribute from the
 * effective cell, from cellInfos and from an override, then runs the same sequence: check that the
 * shape supports the attribute, stop if the normalized value is unchanged, and then either write
 * an override or strip one. When the new value equals what cellInfos already holds, the override
 * is removed rather than stored, and emptied entries and an emptied map are discarded. Each setter
 * returns true only when it changed something.
 */
package com.nordavik.flashlight.service.model

import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter

@JsonAdapter(FlashLayerDeserializer::class)
sealed class FlashLayer: TemplatesClient, ReplaceColorClient, Parcelable
{
    // Gson's @JsonAdapter makes JSON for Extension go through FlashLayerExtensionDeserializer
    // instead of the FlashLayerDeserializer declared on the sealed parent.
    @JsonAdapter(FlashLayerExtensionDeserializer::class)
    class Extension : FlashLayer()
    {

        companion object

        /**
         * Adds to OverrideValueOptPred a normalization step, so that a null value and the
         * attribute's default compare as equal in the setters below.
         */
        interface OverrideValuePred<T, V> : OverrideValueOptPred<T, V> {
            fun effectiveValue(value: V): V
        }

        override fun setShapeAttrBaseCorner(cellIndex: Int, newBaseCorner: FlashScreenCellBaseCorner): Boolean {
            // The local val shadows the OverrideType type for the rest of this method, so the
            // clearOverride call further down goes through this ShapeInfo value. Inside its own
            // initializer the name still resolves to the type.
            val OverrideType = OverrideType.ShapeInfo
            val pred = object: OverrideValuePred<FlashScreenCellShapeInfo, FlashScreenCellBaseCorner?> {

                override fun effectiveValue(value: FlashScreenCellBaseCorner?): FlashScreenCellBaseCorner? {
                    // Consider nil override value always as default to avoid
                    // redundant nil overrides.
                    return value ?: FlashScreenCellBaseCorner.default
                }

                override fun getValue(i: Int): FlashScreenCellBaseCorner? {
                    // If the effective shape attribute is not a BaseCornerAttr, this yields null,
                    // which effectiveValue then turns into the default corner.
                    val attr = getEffectiveShapeAttr(i) as? FlashScreenCellShapeAttr.BaseCornerAttr
                    return attr?.baseCorner
                }

                override fun getValue(info: FlashScreenCellInfo?): FlashScreenCellBaseCorner? {
                    val shapeAttr = info?.shapeInfo?.shapeAttr
                    return (shapeAttr as? FlashScreenCellShapeAttr.BaseCornerAttr)?.baseCorner
                }

                override fun isApplicable(i: Int): Boolean {
                    // Only cells whose effective shape uses the BaseCorner attribute type can take
                    // this override. Any other cell makes the setter return false before anything
                    // is touched.
                    return getEffectiveShape(i).shapeAttrType == FlashScreenCellShapeAttrType.BaseCorner
                }

                override fun isSoleOverride(info: FlashScreenCellShapeInfo): Boolean {
                    // An override counts as sole only when its BaseCornerAttr sets neither
                    // cellType nor flashScreen. In that case the whole shape-info override can be
                    // cleared instead of just nulling the corner.
                    return (info.shapeAttr as? FlashScreenCellShapeAttr.BaseCornerAttr)?.let {
                        it.cellType == null && it.flashScreen == null
                    } == true
                }

                override fun getOverride(cellOverride: FlashScreenCellInfoOverride)
                : FlashScreenCellShapeInfo? {
                    return cellOverride.shapeInfo
                }

                override fun setOverride(cellOverride: FlashScreenCellInfoOverride,
                                         newValue: FlashScreenCellBaseCorner?): Boolean {
                    // Fetches the BaseCornerAttr inside cellOverride, or creates one for this
                    // cell, and then compares the raw, non-normalized value before assigning it.
                    val attr = getOrMakeShapeBaseCornerAttr(cellIndex, cellOverride)
                    if (attr.baseCorner == newValue)
                        return false
                    attr.baseCorner = newValue
                    return true
                }
            }

            if (!pred.isApplicable(cellIndex))
                return false

            // Both sides are normalized, so passing null while the cell shows the default corner
            // counts as no change and returns false without creating an override.
            val thisValue = pred.effectiveValue(pred.getValue(cellIndex))
            val newValue = pred.effectiveValue(newBaseCorner)
            if (thisValue == newValue)
                return false
            // The value in cellInfos is treated as what the cell falls back to once the override
            // is gone. For example, if the override sets corner A, cellInfos has no
            // BaseCornerAttr, and the new value is the default, then resolvedValue and newValue
            // are both default and the override is deleted instead of being stored redundantly.
            val resolvedCellInfo = cellInfos[cellIndex]
            val resolvedValue = pred.effectiveValue(pred.getValue(resolvedCellInfo))
            val shouldDeleteOverride = resolvedValue == newValue
            val overrides = cellInfoOverrides

            if (!shouldDeleteOverride) {
                // The map is created only on the first override, with this entry as its single
                // element, so cellInfoOverrides may be null whenever no cell is overridden.
                val cellOverride = overrides?.get(cellIndex) ?:
                    FlashScreenCellInfoOverride().also {
                        if (cellInfoOverrides != null)
                            cellInfoOverrides!![cellIndex] = it
                        else
                            cellInfoOverrides = mutableMapOf(cellIndex to it)
                    }
                // The raw newBaseCorner is stored, not its normalized form. The result of
                // setOverride is ignored, because thisValue already differed from newValue.
                pred.setOverride(cellOverride, newBaseCorner)
                return true
            }

            // With no stored override for this cell, or no shape part in it, there is nothing to
            // remove, so the method reports no change.
            val cellOverride: FlashScreenCellInfoOverride = overrides?.get(cellIndex) ?: return false
            val shapeOverride = pred.getOverride(cellOverride) ?: return false
            if (pred.isSoleOverride(shapeOverride)) {
                OverrideType.clearOverride(cellOverride)
                // Once the shape info is cleared, the cell's override may hold nothing else. In
                // that case the entry is dropped, and the map itself is set back to null when it
                // becomes empty, matching the lazy creation above.
                if (cellOverride.isEmpty) {
                    cellInfoOverrides?.remove(cellIndex)
                    if (cellInfoOverrides?.isEmpty() == true)
                        cellInfoOverrides = null
                }
            }
            else {
                // Other fields still live in the attribute, so only the corner is nulled and the
                // rest of the shape override is kept.
                pred.setOverride(cellOverride, null)
            }
            return true
        }

        /**
         * Follows the same check, write and delete sequence as setShapeAttrBaseCorner, but for
         * BaseEdgeAttr and its baseEdge field.
         */
        override fun setShapeAttrBaseEdge(cellIndex: Int, newBaseEdge: FlashScreenCellBaseEdge): Boolean {
            val OverrideType = OverrideType.ShapeInfo
            val pred = object: OverrideValuePred<FlashScreenCellShapeInfo, FlashScreenCellBaseEdge?> {

                override fun effectiveValue(value: FlashScreenCellBaseEdge?): FlashScreenCellBaseEdge? {
                    // Consider nil override value always as default to avoid
                    // redundant nil overrides.
                    return value ?: FlashScreenCellBaseEdge.default
                }

                override fun getValue(i: Int): FlashScreenCellBaseEdge? {
                    val attr = getEffectiveShapeAttr(i) as? FlashScreenCellShapeAttr.BaseEdgeAttr
                    return attr?.baseEdge
                }

                override fun getValue(info: FlashScreenCellInfo?)
                : FlashScreenCellBaseEdge? {
                    val shapeAttr = info?.shapeInfo?.shapeAttr
                    return (shapeAttr as? FlashScreenCellShapeAttr.BaseEdgeAttr)?.baseEdge
                }

                override fun isApplicable(i: Int): Boolean {
                    // Base edge needs an exact BaseEdge attribute type on the effective shape,
                    // just as base corner needs BaseCorner.
                    return getEffectiveShape(i).shapeAttrType == FlashScreenCellShapeAttrType.BaseEdge
                }

                override fun isSoleOverride(info: FlashScreenCellShapeInfo): Boolean {
                    val shapeAttrs = (info.shapeAttr as? FlashScreenCellShapeAttr.BaseEdgeAttr)
                    // This is the same sole-override test as for the corner, written with explicit
                    // null checks: a non-BaseEdgeAttr gives false.
                    return shapeAttrs != null && shapeAttrs.cellType == null &&
                            shapeAttrs.flashScreen == null
                }

                override fun getOverride(cellOverride: FlashScreenCellInfoOverride)
                : FlashScreenCellShapeInfo? {
                    return cellOverride.shapeInfo
                }

                override fun setOverride(cellOverride: FlashScreenCellInfoOverride,
                                         newValue: FlashScreenCellBaseEdge?): Boolean {
                    val attr = getOrMakeShapeBaseEdgeAttr(cellIndex, cellOverride)
                    if (attr.baseEdge == newValue)
                        return false
                    attr.baseEdge = newValue
                    return true
                }
            }

            if (!pred.isApplicable(cellIndex))
                return false

            val thisValue = pred.effectiveValue(pred.getValue(cellIndex))
            val newValue = pred.effectiveValue(newBaseEdge)
            if (thisValue == newValue)
                return false
            val resolvedCellInfo = cellInfos[cellIndex]
            // When newValue equals the value derived from cellInfos, the delete path below runs
            // instead of writing an override.
            val resolvedValue = pred.effectiveValue(pred.getValue(resolvedCellInfo))
            val shouldDeleteOverride = resolvedValue == newValue
            val overrides = cellInfoOverrides

            if (!shouldDeleteOverride) {
                val cellOverride = overrides?.get(cellIndex) ?:
                    FlashScreenCellInfoOverride().also {
                        if (cellInfoOverrides != null)
                            cellInfoOverrides!![cellIndex] = it
                        else
                            cellInfoOverrides = mutableMapOf(cellIndex to it)
                    }
                pred.setOverride(cellOverride, newBaseEdge)
                return true
            }

            val cellOverride: FlashScreenCellInfoOverride = overrides?.get(cellIndex) ?: return false
            val shapeOverride = pred.getOverride(cellOverride) ?: return false
            if (pred.isSoleOverride(shapeOverride)) {
                OverrideType.clearOverride(cellOverride)
                if (cellOverride.isEmpty) {
                    cellInfoOverrides?.remove(cellIndex)
                    if (cellInfoOverrides?.isEmpty() == true)
                        cellInfoOverrides = null
                }
            }
            else {
                pred.setOverride(cellOverride, null)
            }
            return true
        }

        /**
         * Follows the same sequence for BaseSideAttr, except that applicability is decided by a
         * flag on the shape attribute type rather than by one exact type.
         */
        override fun setShapeAttrBaseSide(cellIndex: Int, newBaseSide: FlashScreenCellBaseSide): Boolean {
            val OverrideType = OverrideType.ShapeInfo
            val pred = object: OverrideValuePred<FlashScreenCellShapeInfo, FlashScreenCellBaseSide?> {

                override fun effectiveValue(value: FlashScreenCellBaseSide?): FlashScreenCellBaseSide? {
                    // Consider nil override value always as default to avoid
                    // redundant nil overrides.
                    return value ?: FlashScreenCellBaseSide.default
                }

                override fun getValue(i: Int): FlashScreenCellBaseSide? {
                    val attr = getEffectiveShapeAttr(i) as? FlashScreenCellShapeAttr.BaseSideAttr
                    return attr?.baseSide
                }

                override fun getValue(info: FlashScreenCellInfo?)
                : FlashScreenCellBaseSide? {
                    val shapeAttr = info?.shapeInfo?.shapeAttr
                    return (shapeAttr as? FlashScreenCellShapeAttr.BaseSideAttr)?.baseSide
                }

                override fun isApplicable(i: Int): Boolean {
                    // Any shape attribute type whose hasBaseSideSupport is true accepts a base
                    // side, so several shape kinds can reach the override logic here.
                    return getEffectiveShape(i).shapeAttrType.hasBaseSideSupport
                }

                override fun isSoleOverride(info: FlashScreenCellShapeInfo): Boolean {
                    val shapeAttrs = (info.shapeAttr as? FlashScreenCellShapeAttr.BaseSideAttr)
                    return shapeAttrs != null && shapeAttrs.cellType == null &&
                            shapeAttrs.flashScreen == null
                }

                override fun getOverride(cellOverride: FlashScreenCellInfoOverride)
                : FlashScreenCellShapeInfo? {
                    return cellOverride.shapeInfo
                }

                override fun setOverride(cellOverride: FlashScreenCellInfoOverride,
                                         newValue: FlashScreenCellBaseSide?): Boolean {
                    val attr = getOrMakeShapeBaseSideAttr(cellIndex, cellOverride)
                    if (attr.baseSide == newValue)
                        return false
                    attr.baseSide = newValue
                    return true
                }
            }

            if (!pred.isApplicable(cellIndex))
                return false

            val thisValue = pred.effectiveValue(pred.getValue(cellIndex))
            val newValue = pred.effectiveValue(newBaseSide)
            if (thisValue == newValue)
                return false
            val resolvedCellInfo = cellInfos[cellIndex]
            val resolvedValue = pred.effectiveValue(pred.getValue(resolvedCellInfo))
            // If the requested side matches cellInfos after normalization, the override for it is
            // removed instead of written.
            val shouldDeleteOverride = resolvedValue == newValue
            val overrides = cellInfoOverrides

            if (!shouldDeleteOverride) {
                val cellOverride: FlashScreenCellInfoOverride = overrides?.get(cellIndex) ?:
                    FlashScreenCellInfoOverride().also {
                        if (cellInfoOverrides != null)
                            cellInfoOverrides!![cellIndex] = it
                        else
                            cellInfoOverrides = mutableMapOf(cellIndex to it)
                    }
                pred.setOverride(cellOverride, newBaseSide)
                return true
            }

            val cellOverride: FlashScreenCellInfoOverride = overrides?.get(cellIndex) ?: return false
            val shapeOverride = pred.getOverride(cellOverride) ?: return false
            if (pred.isSoleOverride(shapeOverride)) {
                // Clearing goes through the ShapeInfo override type, which removes the whole
                // shape-info part of the cell override, not just baseSide.
                OverrideType.clearOverride(cellOverride)
                if (cellOverride.isEmpty) {
                    cellInfoOverrides?.remove(cellIndex)
                    if (cellInfoOverrides?.isEmpty() == true)
                        cellInfoOverrides = null
                }
            }
            else {
                pred.setOverride(cellOverride, null)
            }
            return true
        }
        /**
         * Maps cell index to that cell's override. Every setter reads and writes this map, and
         * after a deletion empties it, it is reset to null rather than left empty.
         */
        private var cellInfoOverrides: MutableMap<Int, FlashScreenCellInfoOverride>? = null
    }
}
