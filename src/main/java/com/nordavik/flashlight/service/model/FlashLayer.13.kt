/*
 * Lets an extension layer override the arc start angle, sweep angle and center flag of single
 * cells without touching the cells' own shape data in cellInfos. Overrides are kept per cell index
 * in a map that is created lazily. Each setter builds a small strategy object that reads the value
 * the layer reports, the cell's own value and the stored override. It then runs one shared
 * sequence: reject non-arc cells, skip requests that change nothing, store an override when the
 * request differs from the cell's own value, and otherwise remove that field from the override.
 * Unset values compare as the ArcAttr defaults, and emptied overrides are pruned so no empty
 * entries linger.
 */
package com.nordavik.flashlight.service.model

import android.os.Parcelable
import com.nordavik.flashlight.service.model.FlashScreenCellShapeAttr.ArcAttr
import unnamed.DeserializedBy

/**
 * Reading goes through FlashLayerDeserializer, as named in the annotation; being sealed, its
 * subtypes are limited to this module and package.
 */
@DeserializedBy(FlashLayerDeserializer::class)
sealed class FlashLayer : TemplatesClient, ReplaceColorClient, Parcelable {

    /**
     * Setters return true on the paths that write or clear an override, and false when the cell
     * isn't an arc or there is nothing to change or clear.
     */
    @DeserializedBy(FlashLayerExtensionDeserializer::class)
    class Extension : FlashLayer() {
        /**
         * This is null whenever no cell has an override; the setters create it on first write and
         * set it back to null after removing the last entry.
         */
        private var cellInfoOverrides: MutableMap<Int, FlashScreenCellInfoOverride>? = null

        /**
         * Adds effectiveValue, which maps an unset (null) value to the attribute default, so that
         * null and the default compare as equal.
         */
        interface OverrideValuePred<T, V> : OverrideValueOptPred<T, V> {
            fun effectiveValue(value: V?): V
        }

        /**
         * A null startAngle means clear. Example: a cell's own start angle is 30 and
         * getEffectiveShapeAttr reports 90 from an override. Passing 90 returns false. Passing 45
         * stores 45 and returns true. Passing 30 or null takes the clearing path, removes
         * startAngle from the override and returns true.
         */
        override fun setShapeAttrArcStartAngle(cellIndex: Int, startAngle: Float?): Boolean {
            val type = OverrideType.ShapeInfo
            val pred = object : OverrideValuePred<FlashScreenCellShapeInfo, Float> {
                override fun isApplicable(cellIndex: Int): Boolean =
                    getEffectiveShape(cellIndex).shapeAttrType == FlashScreenCellShapeAttrType.Arc

                override fun getOverride(cellOverride: FlashScreenCellInfoOverride): FlashScreenCellShapeInfo? =
                    cellOverride.shapeInfo

                // This reads through getEffectiveShapeAttr, which is what the layer currently
                // reports; the other getValue reads only the cell's own data. Both give null when
                // the attribute is not an ArcAttr.
                override fun getValue(cellIndex: Int): Float? =
                    (getEffectiveShapeAttr(cellIndex) as? ArcAttr)?.startAngle

                override fun getValue(cellInfo: FlashScreenCellInfo?): Float? =
                    (cellInfo?.shapeInfo?.shapeAttr as? ArcAttr)?.startAngle

                override fun effectiveValue(value: Float?): Float = value ?: ArcAttr.startAngleDefault

                // This returns false when the overriding shape attr is not an ArcAttr. It checks
                // the other arc fields only, because the field being cleared is expected to be
                // set.
                override fun isSoleOverride(shapeInfo: FlashScreenCellShapeInfo): Boolean =
                    (shapeInfo.shapeAttr as? ArcAttr)?.run {
                        isMakeSquareRect == null && sweepAngle == null && useCenter == null && baseSide == null && cellType == null && flashScreen == null
                    } ?: false

                // The ArcAttr inside the override comes from getOrMakeShapeArcAttr. The result
                // reports whether the field actually changed.
                override fun setOverride(cellOverride: FlashScreenCellInfoOverride, value: Float?): Boolean {
                    val arcAttr = getOrMakeShapeArcAttr(cellIndex, cellOverride)
                    return when {
                        arcAttr.startAngle == value -> false
                        else -> {
                            arcAttr.startAngle = value
                            true
                        }
                    }
                }
            }
            // Non-arc cells have no arc fields to override, so nothing is written.
            if (!pred.isApplicable(cellIndex)) return false
            val innerValue = pred.getValue(cellIndex)
            val effectiveValue = pred.effectiveValue(startAngle)
            // A null request skips this check, so a clear still runs even when the default equals
            // the reported value.
            if (startAngle != null && pred.effectiveValue(innerValue) == effectiveValue) return false
            // Keep an override only while the value differs from the cell's own value.
            if (pred.effectiveValue(pred.getValue(cellInfos[cellIndex])) != effectiveValue && startAngle != null) {
                // The entry is created, and the map too if needed, and put in place before
                // setOverride fills it in.
                val cellOverride = cellInfoOverrides?.get(cellIndex) ?: FlashScreenCellInfoOverride().also {
                    val overrides = cellInfoOverrides
                    if (overrides != null) overrides[cellIndex] = it else cellInfoOverrides = mutableMapOf(cellIndex to it)
                }
                // The boolean from setOverride is ignored; a change is reported because the
                // reported value already differed from the request.
                pred.setOverride(cellOverride, startAngle)
                return true
            }
            // This is reached on a clear or when the request equals the cell's own value. With
            // nothing stored there is nothing to undo, so it returns false.
            val cellOverride = cellInfoOverrides?.get(cellIndex) ?: return false
            val cellOverrideShapeInfo = pred.getOverride(cellOverride) ?: return false
            // If startAngle is the only arc field the shape override carries, the whole ShapeInfo
            // override is cleared instead of leaving an empty ArcAttr. Otherwise only startAngle
            // is set to null, so the sibling fields survive.
            if (pred.isSoleOverride(cellOverrideShapeInfo)) {
                type.clearOverride(cellOverride)
                // Pruning keeps the map free of empty entries and null rather than empty.
                if (cellOverride.isEmpty()) {
                    cellInfoOverrides?.remove(cellIndex)
                    if (cellInfoOverrides.isNullOrEmpty()) cellInfoOverrides = null
                }
            } else pred.setOverride(cellOverride, null)
            // This is true both when the field was nulled and when the shape override was dropped.
            return true
        }

        /**
         * This mirrors setShapeAttrArcStartAngle for sweepAngle. Null clears the override, and a
         * value equal to the cell's own sweep angle also clears it rather than storing it.
         */
        override fun setShapeAttrArcSweepAngle(cellIndex: Int, sweepAngle: Float?): Boolean {
            val type = OverrideType.ShapeInfo
            val pred = object : OverrideValuePred<FlashScreenCellShapeInfo, Float> {
                override fun isApplicable(cellIndex: Int): Boolean =
                    getEffectiveShape(cellIndex).shapeAttrType == FlashScreenCellShapeAttrType.Arc

                override fun getOverride(cellOverride: FlashScreenCellInfoOverride): FlashScreenCellShapeInfo? =
                    cellOverride.shapeInfo

                override fun getValue(cellIndex: Int): Float? =
                    (getEffectiveShapeAttr(cellIndex) as? ArcAttr)?.sweepAngle

                override fun getValue(cellInfo: FlashScreenCellInfo?): Float? =
                    (cellInfo?.shapeInfo?.shapeAttr as? ArcAttr)?.sweepAngle

                // An unset sweep angle compares as ArcAttr.sweepAngleDefault, both for the request
                // and for the stored values.
                override fun effectiveValue(value: Float?): Float = value ?: ArcAttr.sweepAngleDefault

                // Here startAngle counts as a sibling field and sweepAngle is left out of the
                // check.
                override fun isSoleOverride(shapeInfo: FlashScreenCellShapeInfo): Boolean =
                    (shapeInfo.shapeAttr as? ArcAttr)?.run {
                        isMakeSquareRect == null && startAngle == null && useCenter == null && baseSide == null && cellType == null && flashScreen == null
                    } ?: false

                override fun setOverride(cellOverride: FlashScreenCellInfoOverride, value: Float?): Boolean {
                    val arcAttr = getOrMakeShapeArcAttr(cellIndex, cellOverride)
                    return when {
                        arcAttr.sweepAngle == value -> false
                        else -> {
                            arcAttr.sweepAngle = value
                            true
                        }
                    }
                }
            }
            if (!pred.isApplicable(cellIndex)) return false
            val innerValue = pred.getValue(cellIndex)
            val effectiveValue = pred.effectiveValue(sweepAngle)
            // As with start angle, a null request goes on to the clearing path.
            if (sweepAngle != null && pred.effectiveValue(innerValue) == effectiveValue) return false
            // Keep an override only while the value differs from the cell's own value.
            if (pred.effectiveValue(pred.getValue(cellInfos[cellIndex])) != effectiveValue && sweepAngle != null) {
                val cellOverride = cellInfoOverrides?.get(cellIndex) ?: FlashScreenCellInfoOverride().also {
                    val overrides = cellInfoOverrides
                    if (overrides != null) overrides[cellIndex] = it else cellInfoOverrides = mutableMapOf(cellIndex to it)
                }
                pred.setOverride(cellOverride, sweepAngle)
                return true
            }
            // This is the same pruning sequence as for start angle, applied to the sweep angle
            // field.
            val cellOverride = cellInfoOverrides?.get(cellIndex) ?: return false
            val cellOverrideShapeInfo = pred.getOverride(cellOverride) ?: return false
            if (pred.isSoleOverride(cellOverrideShapeInfo)) {
                type.clearOverride(cellOverride)
                if (cellOverride.isEmpty()) {
                    cellInfoOverrides?.remove(cellIndex)
                    if (cellInfoOverrides.isNullOrEmpty()) cellInfoOverrides = null
                }
            } else pred.setOverride(cellOverride, null)
            return true
        }

        /**
         * The Boolean cannot be null, so there is no explicit clear. The override is dropped only
         * by passing the cell's own value, or the default when the cell sets none.
         */
        override fun setShapeAttrArcUseCenter(cellIndex: Int, useCenter: Boolean): Boolean {
            val type = OverrideType.ShapeInfo
            val newValue = useCenter
            val pred = object : OverrideValuePred<FlashScreenCellShapeInfo, Boolean> {
                override fun isApplicable(cellIndex: Int): Boolean =
                    getEffectiveShape(cellIndex).shapeAttrType == FlashScreenCellShapeAttrType.Arc

                override fun getOverride(cellOverride: FlashScreenCellInfoOverride): FlashScreenCellShapeInfo? =
                    cellOverride.shapeInfo

                override fun getValue(cellIndex: Int): Boolean? =
                    (getEffectiveShapeAttr(cellIndex) as? ArcAttr)?.useCenter

                override fun getValue(cellInfo: FlashScreenCellInfo?): Boolean? =
                    (cellInfo?.shapeInfo?.shapeAttr as? ArcAttr)?.useCenter

                // The default applies when neither the override nor the cell sets useCenter.
                override fun effectiveValue(value: Boolean?): Boolean = value ?: ArcAttr.useCenterDefault

                override fun isSoleOverride(shapeInfo: FlashScreenCellShapeInfo): Boolean =
                    (shapeInfo.shapeAttr as? ArcAttr)?.run {
                        isMakeSquareRect == null && startAngle == null && sweepAngle == null && baseSide == null && cellType == null && flashScreen == null
                    } ?: false

                override fun setOverride(cellOverride: FlashScreenCellInfoOverride, value: Boolean?): Boolean {
                    val arcAttr = getOrMakeShapeArcAttr(cellIndex, cellOverride)
                    return when {
                        arcAttr.useCenter == value -> false
                        else -> {
                            arcAttr.useCenter = value
                            true
                        }
                    }
                }
            }
            if (!pred.isApplicable(cellIndex)) return false
            val innerValue = pred.getValue(cellIndex)
            val effectiveValue = pred.effectiveValue(newValue)
            // With a non-null request this no-op check applies every time: passing the value
            // already reported returns false.
            if (pred.effectiveValue(innerValue) == effectiveValue) return false
            // Keep an override only while the value differs from the cell's own value.
            if (pred.effectiveValue(pred.getValue(cellInfos[cellIndex])) != effectiveValue) {
                val cellOverride = cellInfoOverrides?.get(cellIndex) ?: FlashScreenCellInfoOverride().also {
                    val overrides = cellInfoOverrides
                    if (overrides != null) overrides[cellIndex] = it else cellInfoOverrides = mutableMapOf(cellIndex to it)
                }
                pred.setOverride(cellOverride, newValue)
                return true
            }
            // This is reached only when the request matches the cell's own value, which undoes any
            // stored useCenter.
            val cellOverride = cellInfoOverrides?.get(cellIndex) ?: return false
            val cellOverrideShapeInfo = pred.getOverride(cellOverride) ?: return false
            // Here startAngle and sweepAngle both count as siblings, so the shape override is kept
            // if either is set.
            if (pred.isSoleOverride(cellOverrideShapeInfo)) {
                type.clearOverride(cellOverride)
                if (cellOverride.isEmpty()) {
                    cellInfoOverrides?.remove(cellIndex)
                    if (cellInfoOverrides.isNullOrEmpty()) cellInfoOverrides = null
                }
            } else pred.setOverride(cellOverride, null)
            return true
        }
    }
}
