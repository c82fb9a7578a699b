/*
 * Keeps per-cell edits on top of the cell infos that a layer gets from its templates, and keeps
 * that store as small as possible. Each setter on Extension builds an anonymous OverrideValuePred
 * that knows how to read, default and write one field, then runs the same steps. It refuses when
 * the field does not apply to the cell, and stops early when nothing would change. It writes an
 * override when the requested value differs from the template value, and otherwise removes the
 * override so the template value shows again. Emptied cell entries are removed and the map goes
 * back to null, and the Boolean result tells the caller whether the overrides were touched.
 */
package com.nordavik.flashlight.service.model

import android.os.Parcelable

@Deserializer(FlashLayerDeserializer::class)
abstract class FlashLayer : TemplatesClient, ReplaceColorClient, Parcelable {

    // Extension of Flash Layer: a Flash Layer that also carries per-cell info overrides.
    @Deserializer(FlashLayerExtensionDeserializer::class)
    class Extension : FlashLayer {
        /**
         * Delegates to FlashLayer's no-argument constructor; cellInfoOverrides starts out null.
         */
        constructor() : super()

        // Overridden cell infos, keyed by cell index.
        var cellInfoOverrides: MutableMap<Int, FlashScreenCellInfoOverride>? = null

        /**
         * Adds effectiveValue, which maps a value that may be null to the value that actually
         * applies, so a null and the default compare equal.
         */
        interface OverrideValuePred<T, V: Any?> : OverrideValueOptPred<T, V> {
            fun effectiveValue(v: V?): V?
        }

        // Sets the cell's scale percent for the axis; a null value drops the override.
        fun setScalePercent(cellIndex: Int, axisType: AxisType, scalePercent: Float?): Boolean {
            // The predicate captures axisType, so each call works on one axis of the cell's
            // FlashScreenCellScalePercents and leaves the other axes in the same override alone.
            val valuePred = object : OverrideValuePred<FlashScreenCellScalePercents, Float?> {
                override fun isApplicable(cellIndex: Int) = true
                override fun getOverride(override: FlashScreenCellInfoOverride): FlashScreenCellScalePercents? =
                    override.scalePercents
                // The whole Scale override may be dropped unless some other axis holds a non-null
                // value that differs from that axis's effective percent in getCellInfo(cellIndex).
                // For example, if another axis is overridden to 2.0f while its effective percent
                // is 1.0f, this returns false and only the current axis is nulled.
                override fun isSoleOverride(value: FlashScreenCellScalePercents): Boolean {
                    return kotlin.run {
                        val cellInfo = getCellInfo(cellIndex)
                        for (axisType_ in AxisType.entries.filter { type ->
                            type != axisType
                        }) {
                            if (value.get(axisType_) != null
                                && value.get(axisType_) != cellInfo.getEffectiveScalePercent(axisType_)) {
                                // return@run leaves the run block with false as this method's
                                // result; finishing the loop yields true.
                                return@run false
                            }
                        }
                        true
                    }
                }
                // Creates the scalePercents holder on first use, so a fresh override can take its
                // first axis value. Returns false when the axis already holds the value.
                override fun setOverride(override: FlashScreenCellInfoOverride, value: Float?): Boolean {
                    var scPcts = override.scalePercents
                    if (scPcts == null) {
                        scPcts = FlashScreenCellScalePercents()
                        override.scalePercents = scPcts
                    }
                    val oldValue = scPcts.get(axisType)
                    if (oldValue == value) {
                        return false
                    }
                    scPcts.set(axisType, value)
                    return true
                }
                override fun getValue(cellIndex: Int): Float? = getScalePercent(cellIndex, axisType)
                // A missing percent counts as 1.0f, so null and 1.0f are the same effective scale.
                override fun effectiveValue(v: Float?): Float? = v ?: 1.0f
                // Reads from a given cell info; it is used with getCellInfos()[cellIndex] to get
                // the value the code calls the template value.
                override fun getValue(cellInfo: FlashScreenCellInfo?): Float? = cellInfo?.getEffectiveScalePercent(axisType)
            }

            // The labelled run lets each return@setScalePercent leave the lambda, and its Boolean
            // becomes the method's result.
            return valuePred.run setScalePercent@{
                if (!isApplicable(cellIndex)) {
                    return@setScalePercent false
                }
                val cellValue: Float? = getValue(cellIndex)
                val effectiveValue: Float? = effectiveValue(scalePercent)
                val effectiveCellValue: Float? = effectiveValue(cellValue)
                // Asking for 1.0f when the cell shows no percent (effective 1.0f) returns false. A
                // null request skips this check and always goes on to the removal path below.
                if (scalePercent != null && effectiveCellValue == effectiveValue) {
                    return@setScalePercent false
                }

                val effectiveValueFromTemplates: Float? = effectiveValue(getValue(getCellInfos()[cellIndex]))
                // Example: the templates give 1.0f and 1.5f is requested, so an entry is created
                // if needed and the axis is set to 1.5f. Asking for 1.0f in the same case skips
                // this block and removes the override instead.
                if (effectiveValueFromTemplates != effectiveValue && scalePercent != null) {
                    // modification of the override data is needed only if the specified value
                    // is not default
                    var ovCellData = cellInfoOverrides?.get(cellIndex)
                    // Creates the cell's entry on demand, and creates the map too if it is still
                    // null.
                    if (ovCellData == null) {
                        ovCellData = FlashScreenCellInfoOverride()
                        val overrides = cellInfoOverrides
                        if (overrides != null) {
                            overrides[cellIndex] = ovCellData
                        } else {
                            cellInfoOverrides = mutableMapOf(cellIndex to ovCellData)
                        }
                    }
                    setOverride(ovCellData, scalePercent)
                    return@setScalePercent true
                }

                // This is the removal path, reached when the request is null or equals the
                // template value. It returns false when the cell has no entry or the entry holds
                // no scale percents.
                val ovCellData = cellInfoOverrides?.get(cellIndex)
                if (ovCellData != null) {
                    val this_ = getOverride(ovCellData)

                    if (this_ != null) {
                        // If no other axis needs keeping, the whole Scale part of the entry is
                        // cleared; otherwise only this axis is set to null inside it.
                        if (isSoleOverride(this_)) {
                            OverrideType.Scale.clearOverride(ovCellData)
                            // An entry left with nothing in it is removed, and the map becomes
                            // null once no cell has an entry.
                            if (ovCellData.isEmpty()) {
                                cellInfoOverrides?.remove(cellIndex)
                                if (cellInfoOverrides?.isEmpty() == true) {
                                    cellInfoOverrides = null
                                }
                            }
                        } else {
                            setOverride(ovCellData, null)
                        }
                        return@setScalePercent true
                    }
                }

                return@setScalePercent false
            }
        }

        /**
         * Follows the same steps as setScalePercent for the cell's shape. A null shape means going
         * back to the template shape, and DEFAULT_SHAPE plays the part that 1.0f plays for scale.
         */
        fun setShape(cellIndex: Int, shape: FlashScreenCellShape?): Boolean {
            val valuePred = object : OverrideValuePred<FlashScreenCellShapeInfo, FlashScreenCellShape?> {
                override fun isApplicable(cellIndex: Int) = true
                override fun getOverride(override: FlashScreenCellInfoOverride) = override.shapeInfo
                // The shape info override is dropped whole when its effective shape attribute
                // equals that of getCellInfo(cellIndex); otherwise the removal path calls
                // setOverride with null.
                override fun isSoleOverride(value: FlashScreenCellShapeInfo): Boolean {
                    return kotlin.run {
                        val cellInfo = getCellInfo(cellIndex)
                        value.getEffectiveShapeAttr() == cellInfo.getEffectiveShapeAttr()
                    }
                }
                // A null shape is written as DEFAULT_SHAPE, so setOverride(ovCellData, null) on
                // the removal path sets the default shape instead of clearing the field. With no
                // shapeInfo yet, the new shape's defaultShapeInfo is installed first, and set is
                // skipped, returning false, when its shape already matches.
                override fun setOverride(override: FlashScreenCellInfoOverride, shape: FlashScreenCellShape?): Boolean {
                    val shape_ = shape ?: FlashScreenCellShapeInfo.CREATOR.DEFAULT_SHAPE
                    var si = override.shapeInfo
                    if (si == null) {
                        si = shape_.defaultShapeInfo
                        override.shapeInfo = si
                    }
                    if (si.shape == shape_) {
                        return false
                    }
                    si.set(shape_)
                    return true
                }
                override fun getValue(cellIndex: Int) = getShape(cellIndex)
                override fun effectiveValue(v: FlashScreenCellShape?): FlashScreenCellShape =
                    v ?: FlashScreenCellShapeInfo.CREATOR.DEFAULT_SHAPE
                override fun getValue(cellInfo: FlashScreenCellInfo?): FlashScreenCellShape? {
                    return cellInfo?.getEffectiveShape()
                }
            }

            return valuePred.run setShape@{
                if (!isApplicable(cellIndex)) {
                    return@setShape false
                }
                val cellValue: FlashScreenCellShape? = getValue(cellIndex)
                val effectiveValue: FlashScreenCellShape? = effectiveValue(shape)
                val effectiveCellValue: FlashScreenCellShape? = effectiveValue(cellValue)
                // As with scale, a null shape bypasses this check and goes straight to the removal
                // path.
                if (shape != null && effectiveCellValue == effectiveValue) {
                    return@setShape false
                }

                val effectiveValueFromTemplates: FlashScreenCellShape? = effectiveValue(getValue(getCellInfos()[cellIndex]))
                if (effectiveValueFromTemplates != effectiveValue && shape != null) {
                    // modification of the override data is needed only if the specified value
                    // is not default
                    var ovCellData = cellInfoOverrides?.get(cellIndex)
                    if (ovCellData == null) {
                        ovCellData = FlashScreenCellInfoOverride()
                        val overrides = cellInfoOverrides
                        if (overrides != null) {
                            overrides[cellIndex] = ovCellData
                        } else {
                            cellInfoOverrides = mutableMapOf(cellIndex to ovCellData)
                        }
                    }
                    setOverride(ovCellData, shape)
                    return@setShape true
                }

                val ovCellData = cellInfoOverrides?.get(cellIndex)
                if (ovCellData != null) {
                    val this_ = getOverride(ovCellData)

                    if (this_ != null) {
                        if (isSoleOverride(this_)) {
                            // Uses the same OverrideType.ShapeInfo as the alignment and arc
                            // setters, since all three keep their data in the entry's shapeInfo.
                            OverrideType.ShapeInfo.clearOverride(ovCellData)
                            if (ovCellData.isEmpty()) {
                                cellInfoOverrides?.remove(cellIndex)
                                if (cellInfoOverrides?.isEmpty() == true) {
                                    cellInfoOverrides = null
                                }
                            }
                        } else {
                            setOverride(ovCellData, null)
                        }
                        return@setShape true
                    }
                }

                return@setShape false
            }
        }

        /**
         * Works only while the cell's effective shape uses the Alignment attribute type. For any
         * other shape it returns false and leaves the overrides untouched.
         */
        override fun setShapeAttrAlignment(
            cellIndex: Int,
            alignment: FlashScreenCellAlignment,
        ): Boolean {
            val valuePred = object : OverrideValuePred<FlashScreenCellShapeInfo, FlashScreenCellAlignment?> {
                override fun isApplicable(cellIndex: Int): Boolean =
                    getEffectiveShape(cellIndex).shapeAttrType == FlashScreenCellShapeAttrType.Alignment
                override fun getOverride(override: FlashScreenCellInfoOverride) = override.shapeInfo
                override fun isSoleOverride(value: FlashScreenCellShapeInfo): Boolean {
                    val attr = (value.shapeAttr as? FlashScreenCellShapeAttr.AlignmentAttr)
                    // The shape info override may be cleared whole only when alignment is the sole
                    // field it sets; any shape, cellType or flashScreen value keeps it and only
                    // alignment is nulled.
                    return attr != null && attr.cellType == null && attr.flashScreen == null &&
                            value.shape == null
                }
                override fun setOverride(override: FlashScreenCellInfoOverride, alignment: FlashScreenCellAlignment?): Boolean {
                    // The attribute comes from getOrMakeShapeAlignmentAttr for this cell and
                    // entry, and alignment is written into it only when it differs.
                    val attr = getOrMakeShapeAlignmentAttr(cellIndex, override)
                    if (attr.alignment == alignment) {
                        return false
                    }
                    attr.alignment = alignment
                    return true
                }
                override fun getValue(cellIndex: Int): FlashScreenCellAlignment? =
                    (getEffectiveShapeAttr(cellIndex) as? FlashScreenCellShapeAttr.AlignmentAttr)?.alignment
                override fun effectiveValue(v: FlashScreenCellAlignment?): FlashScreenCellAlignment? =
                    v ?: FlashScreenCellAlignment.default
                // Unlike getValue(cellIndex), this reads shapeInfo.shapeAttr as stored on the cell
                // info, not an effective attribute. A missing shapeInfo or a non-alignment
                // attribute gives null, which effectiveValue turns into
                // FlashScreenCellAlignment.default.
                override fun getValue(cellInfo: FlashScreenCellInfo?): FlashScreenCellAlignment? =
                    (cellInfo?.shapeInfo?.shapeAttr as? FlashScreenCellShapeAttr.AlignmentAttr)?.alignment
            }

            return valuePred.run setShapeAttrAlignment@{
                if (!isApplicable(cellIndex)) {
                    return@setShapeAttrAlignment false
                }
                val cellValue: FlashScreenCellAlignment? = getValue(cellIndex)
                val effectiveValue: FlashScreenCellAlignment? = effectiveValue(alignment)
                val effectiveCellValue: FlashScreenCellAlignment? = effectiveValue(cellValue)
                // alignment can never be null, so this check always runs, and asking for the
                // alignment the cell already shows returns false.
                if (effectiveCellValue == effectiveValue) {
                    return@setShapeAttrAlignment false
                }

                val effectiveValueFromTemplates: FlashScreenCellAlignment? = effectiveValue(getValue(getCellInfos()[cellIndex]))
                // Example: the templates give the default alignment and a different one is
                // requested, so it is stored as an override; asking for the default again then
                // takes the removal path.
                if (effectiveValueFromTemplates != effectiveValue) {
                    // modification of the override data is needed only if the specified value
                    // is not default
                    var ovCellData = cellInfoOverrides?.get(cellIndex)
                    if (ovCellData == null) {
                        ovCellData = FlashScreenCellInfoOverride()
                        val overrides = cellInfoOverrides
                        if (overrides != null) {
                            overrides[cellIndex] = ovCellData
                        } else {
                            cellInfoOverrides = mutableMapOf(cellIndex to ovCellData)
                        }
                    }
                    setOverride(ovCellData, alignment)
                    return@setShapeAttrAlignment true
                }

                val ovCellData = cellInfoOverrides?.get(cellIndex)
                if (ovCellData != null) {
                    val this_ = getOverride(ovCellData)

                    if (this_ != null) {
                        // If alignment is the only field set in the override's shape info, the
                        // whole shape info override is cleared; otherwise only alignment is set to
                        // null.
                        if (isSoleOverride(this_)) {
                            OverrideType.ShapeInfo.clearOverride(ovCellData)
                            if (ovCellData.isEmpty()) {
                                cellInfoOverrides?.remove(cellIndex)
                                if (cellInfoOverrides?.isEmpty() == true) {
                                    cellInfoOverrides = null
                                }
                            }
                        } else {
                            setOverride(ovCellData, null)
                        }
                        return@setShapeAttrAlignment true
                    }
                }

                return@setShapeAttrAlignment false
            }
        }

        /**
         * Follows the same steps for the arc attribute's isMakeSquareRect flag, and applies only
         * while the cell's effective shape uses the Arc attribute type.
         */
        override fun setShapeAttrArcIsMakeSquareRect(
            cellIndex: Int,
            isMakeSquareRect: Boolean,
        ): Boolean {
            val valuePred = object : OverrideValuePred<FlashScreenCellShapeInfo, Boolean?> {
                override fun isApplicable(cellIndex: Int): Boolean =
                    getEffectiveShape(cellIndex).shapeAttrType == FlashScreenCellShapeAttrType.Arc
                override fun getOverride(override: FlashScreenCellInfoOverride) = override.shapeInfo
                override fun isSoleOverride(value: FlashScreenCellShapeInfo): Boolean {
                    val attr = (value.shapeAttr as? FlashScreenCellShapeAttr.ArcAttr)
                    // The arc override may be cleared whole only when isMakeSquareRect is its sole
                    // set field; a shape or any other arc field keeps it, and only this field is
                    // nulled.
                    return attr != null && attr.startAngle == null && attr.sweepAngle == null &&
                            attr.useCenter == null && attr.baseSide == null &&
                            attr.cellType == null && attr.flashScreen == null &&
                            value.shape == null
                }
                override fun setOverride(override: FlashScreenCellInfoOverride, isMakeSquareRect: Boolean?): Boolean {
                    // The arc attribute comes from getOrMakeShapeArcAttr for this cell and entry,
                    // and the flag is written only when it differs.
                    val attr = getOrMakeShapeArcAttr(cellIndex, override)
                    if (attr.isMakeSquareRect == isMakeSquareRect) {
                        return false
                    }
                    attr.isMakeSquareRect = isMakeSquareRect
                    return true
                }
                override fun getValue(cellIndex: Int): Boolean? =
                    (getEffectiveShapeAttr(cellIndex) as? FlashScreenCellShapeAttr.ArcAttr)?.isMakeSquareRect
                // A null flag counts as ArcAttr.CREATOR.isMakeSquareRectDefault, so a stored null
                // and that default compare equal.
                override fun effectiveValue(v: Boolean?): Boolean? =
                    v ?: FlashScreenCellShapeAttr.ArcAttr.CREATOR.isMakeSquareRectDefault
                override fun getValue(cellInfo: FlashScreenCellInfo?): Boolean? =
                    (cellInfo?.shapeInfo?.shapeAttr as? FlashScreenCellShapeAttr.ArcAttr)?.isMakeSquareRect
            }

            return valuePred.run setShapeAttrArcIsMakeSquareRect@{
                if (!isApplicable(cellIndex)) {
                    return@setShapeAttrArcIsMakeSquareRect false
                }
                val cellValue: Boolean? = getValue(cellIndex)
                val effectiveValue: Boolean? = effectiveValue(isMakeSquareRect)
                val effectiveCellValue: Boolean? = effectiveValue(cellValue)
                // isMakeSquareRect is never null, so requesting the flag the cell already shows
                // always returns false here.
                if (effectiveCellValue == effectiveValue) {
                    return@setShapeAttrArcIsMakeSquareRect false
                }

                val effectiveValueFromTemplates: Boolean? = effectiveValue(getValue(getCellInfos()[cellIndex]))
                // Example: if isMakeSquareRectDefault were false and the templates left the flag
                // null, requesting true would differ and be stored, and requesting false
                // afterwards would go to the removal path.
                if (effectiveValueFromTemplates != effectiveValue) {
                    // modification of the override data is needed only if the specified value
                    // is not default
                    var ovCellData = cellInfoOverrides?.get(cellIndex)
                    if (ovCellData == null) {
                        ovCellData = FlashScreenCellInfoOverride()
                        val overrides = cellInfoOverrides
                        if (overrides != null) {
                            overrides[cellIndex] = ovCellData
                        } else {
                            cellInfoOverrides = mutableMapOf(cellIndex to ovCellData)
                        }
                    }
                    setOverride(ovCellData, isMakeSquareRect)
                    return@setShapeAttrArcIsMakeSquareRect true
                }

                val ovCellData = cellInfoOverrides?.get(cellIndex)
                if (ovCellData != null) {
                    val this_ = getOverride(ovCellData)

                    if (this_ != null) {
                        // The override is cleared whole only when isMakeSquareRect is the only arc
                        // field set and no shape is set. Otherwise only the flag is nulled and the
                        // other arc fields stay.
                        if (isSoleOverride(this_)) {
                            OverrideType.ShapeInfo.clearOverride(ovCellData)
                            if (ovCellData.isEmpty()) {
                                cellInfoOverrides?.remove(cellIndex)
                                if (cellInfoOverrides?.isEmpty() == true) {
                                    cellInfoOverrides = null
                                }
                            }
                        } else {
                            setOverride(ovCellData, null)
                        }
                        return@setShapeAttrArcIsMakeSquareRect true
                    }
                }

                // When the cell has no entry, or an entry without shapeInfo, there is nothing to
                // remove, so the result is false.
                return@setShapeAttrArcIsMakeSquareRect false
            }
        }

        companion object
    }
}
