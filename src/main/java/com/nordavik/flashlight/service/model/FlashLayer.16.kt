/*
 * Holds per-cell overrides for an extension layer and applies shape edits to them. Each setter
 * builds an anonymous predicate object that reads the current effective value, the base value in
 * cellInfos, and the matching field inside a FlashScreenCellInfoOverride. The shape-info and star
 * setters first drop edits that change nothing. They then either remove the override when the new
 * value matches the base, or create the map entry on demand and write the value. Removal deletes
 * empty overrides and resets the map to null once it holds none, while the path setters skip the
 * base comparison and always write into the override.
 */
package com.nordavik.flashlight.service.model

import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import kotlinx.parcelize.Parcelize

/**
 * Gson deserializes through FlashLayerDeserializer; the sealed hierarchy lets it pick a concrete
 * subclass, and Extension has its own adapter.
 */
@JsonAdapter(FlashLayerDeserializer::class)
sealed class FlashLayer : TemplatesClient, ReplaceColorClient, Parcelable {

    @JsonAdapter(FlashLayerExtensionDeserializer::class)
    @Parcelize
    class Extension : FlashLayer(), Parcelable {

        /**
         * Keyed by cell index. It is null rather than an empty map when no cell is overridden, and
         * the removal paths restore null after deleting the last entry.
         */
        var cellInfoOverrides: MutableMap<Int, FlashScreenCellInfoOverride>? = null

        /**
         * Minimal predicate for setters that only write into an override: isApplicable gates the
         * edit by cell, and setOverride writes the value and reports whether it changed.
         */
        interface OverrideValueBasePred<T,V> where T: Any {
            /**
             * Determines if the given cell can have an override
             */
            fun isApplicable(index: Int): Boolean

            /**
             * Returns false when the field already holds value, so callers can pass the result on
             * as a changed flag.
             */
            fun setOverride(cellOverride: FlashScreenCellInfoOverride, value: V?): Boolean
        }

        /**
         * Adds effectiveValue so that a null stored value and the default it stands for compare as
         * equal.
         */
        interface OverrideValuePred<T,V>: OverrideValueOptPred<T,V> where T: Any {
            /**
             * Maps a possibly null value to the one actually used, for example null star points
             * become 5.
             */
            fun effectiveValue(value: V?): V
        }

        /**
         * Returns true only when cellInfoOverrides was changed; false means the edit was a no-op.
         */
        override fun setShapeInfo(
            cellIndex: Int,
            shapeInfo1: FlashScreenCellShapeInfo
        ): Boolean {
            // Selects which part of the override clearOverride empties on the removal path.
            val type: OverrideType = OverrideType.ShapeInfo
            val pred = object : OverrideValuePred<FlashScreenCellShapeInfo, FlashScreenCellShapeInfo?> {

                // Every cell accepts a shape-info override, unlike the star and path setters,
                // which check the effective shape type.
                override fun isApplicable(index: Int): Boolean = true

                override fun getValue(index: Int): FlashScreenCellShapeInfo? {
                    return getEffectiveShapeInfo(index)
                }

                override fun getValue(cellInfo: FlashScreenCellInfo?): FlashScreenCellShapeInfo? = cellInfo?.effectiveShapeInfo

                override fun getOverride(cellOverride: FlashScreenCellInfoOverride): FlashScreenCellShapeInfo? = cellOverride.shapeInfo

                override fun setOverride(cellOverride: FlashScreenCellInfoOverride, value: FlashScreenCellShapeInfo?): Boolean {
                    if (cellOverride.shapeInfo == value) return false
                    cellOverride.shapeInfo = value
                    return true
                }

                // Null falls back to the shared default, so an unset shape info and the default
                // one are treated as equal.
                override fun effectiveValue(value: FlashScreenCellShapeInfo?): FlashScreenCellShapeInfo =
                    value ?: FlashScreenCellShapeInfo.CREATOR.DEFAULT_SHAPE_INFO

                // The whole shapeInfo is the overridden value here, so reverting always clears it
                // entirely.
                override fun isSoleOverride(info: FlashScreenCellShapeInfo) = true
            }
            if (!pred.isApplicable(cellIndex)) return false
            val v0 = pred.getValue(cellIndex)
            val v1 = pred.effectiveValue(shapeInfo1)
            // Drops no-op edits: if the cell already shows the requested value, nothing is stored
            // and false is returned.
            if (pred.effectiveValue(v0) == v1) return false
            // True when the base cell info already yields the new value, which makes an override
            // redundant, so it is removed rather than set.
            val isEffective = pred.effectiveValue(pred.getValue(cellInfos[cellIndex])) == v1

            if (isEffective) {
                // Walks the map, the cell's entry and its shape override; if any of them is
                // missing there is nothing to remove, and control falls through to return false.
                cellInfoOverrides?.let { cellInfoOverrides ->
                    cellInfoOverrides[cellIndex]?.also { cellOverride ->
                        pred.getOverride(cellOverride)?.also { override ->
                            if (pred.isSoleOverride(override)) {
                                // Clears the part of the override selected by type; after that the
                                // entry may hold nothing else.
                                type.clearOverride(cellOverride)
                                // An entry left empty is deleted so the map keeps only cells with
                                // real overrides.
                                if (cellOverride.isEmpty()) {
                                    cellInfoOverrides.remove(cellIndex)
                                    if (cellInfoOverrides.isEmpty()) {
                                        // Restores the null-map rule once the last cell override
                                        // is gone.
                                        this.cellInfoOverrides = null
                                    }
                                }
                            }
                            else {
                                pred.setOverride(cellOverride, null)
                            }
                            return true
                        }
                    }
                }
                // Reached when no override entry exists to remove, and the edit is reported as not
                // applied.
                return false
            }
            else {
                // Reuses the cell's entry or creates one, inserting it into the existing map or
                // creating the map when it is null.
                val cellOverride = cellInfoOverrides?.get(cellIndex) ?:
                    FlashScreenCellInfoOverride().also {
                        cellInfoOverrides?.set(cellIndex, it) ?:
                        run { cellInfoOverrides = mutableMapOf(cellIndex to it) }
                    }
                // The result of setOverride is ignored here, because the earlier checks already
                // showed the value differs.
                pred.setOverride(cellOverride, shapeInfo1)
                return true
            }
        }

        /**
         * Same flow as setShapeInfo, applied to the star point count inside a StarAttr.
         */
        override fun setShapeAttrStarPoints(
            cellIndex: Int,
            points1: Int
        ): Boolean {
            val type: OverrideType = OverrideType.ShapeInfo
            val pred = object : OverrideValuePred<FlashScreenCellShapeInfo, Int?> {

                // Only cells whose effective shape is a star take this edit; the others return
                // false without touching the overrides.
                override fun isApplicable(index: Int): Boolean = getEffectiveShape(index).shapeAttrType == FlashScreenCellShapeAttrType.Star

                override fun getValue(index: Int): Int? {
                    // Reads the effective attribute, which may already include overrides; a
                    // non-star attribute gives null.
                    return (getEffectiveShapeAttr(index) as? FlashScreenCellShapeAttr.StarAttr)?.points
                }

                override fun getValue(cellInfo: FlashScreenCellInfo?): Int? {
                    // Reads the base cell info without overrides, which decides whether the new
                    // value makes the override redundant.
                    return (cellInfo?.shapeInfo?.shapeAttr as? FlashScreenCellShapeAttr.StarAttr)?.points
                }

                override fun getOverride(cellOverride: FlashScreenCellInfoOverride): FlashScreenCellShapeInfo? = cellOverride.shapeInfo

                // getOrMakeShapeStarAttr supplies the StarAttr inside the override that receives
                // the point count.
                override fun setOverride(cellOverride: FlashScreenCellInfoOverride, value: Int?): Boolean {
                    val attr = getOrMakeShapeStarAttr(cellIndex, cellOverride)
                    if (attr.points == value) return false
                    attr.points = value
                    return true
                }

                // Example: on a cell with no points set, setShapeAttrStarPoints(i, 5) compares 5
                // with 5 and returns false without storing anything.
                override fun effectiveValue(value: Int?) =
                    value ?: 5

                // True when the point count is the only field set in the override's shape info, so
                // the whole shape override can be cleared instead of nulling just the points.
                override fun isSoleOverride(info: FlashScreenCellShapeInfo): Boolean {
                    return info.shapeAttr.let {
                        if (it is FlashScreenCellShapeAttr.StarAttr) {
                            info.shape == null &&
                            it.innerRadiusPercent == null &&
                            it.baseSide == null &&
                            it.cellType == null &&
                            it.flashScreen == null
                        }
                        else false
                    }
                }
            }
            if (!pred.isApplicable(cellIndex)) return false
            val v0 = pred.getValue(cellIndex)
            val v1 = pred.effectiveValue(points1)
            if (pred.effectiveValue(v0) == v1) return false
            // Example: the base has null points and the override has 6. Setting 5 gives v0 = 6,
            // which differs from 5; the base null then becomes 5, which equals 5, so the override
            // is removed.
            val isEffective = pred.effectiveValue(pred.getValue(cellInfos[cellIndex])) == v1

            if (isEffective) {
                cellInfoOverrides?.let { cellInfoOverrides ->
                    cellInfoOverrides[cellIndex]?.also { cellOverride ->
                        pred.getOverride(cellOverride)?.also { override ->
                            if (pred.isSoleOverride(override)) {
                                type.clearOverride(cellOverride)
                                if (cellOverride.isEmpty()) {
                                    cellInfoOverrides.remove(cellIndex)
                                    if (cellInfoOverrides.isEmpty()) {
                                        this.cellInfoOverrides = null
                                    }
                                }
                            }
                            else {
                                // Other star fields or the shape still carry overrides, so only
                                // the points are set to null and the entry stays.
                                pred.setOverride(cellOverride, null)
                            }
                            return true
                        }
                    }
                }
                return false
            }
            else {
                val cellOverride = cellInfoOverrides?.get(cellIndex) ?:
                    FlashScreenCellInfoOverride().also {
                        cellInfoOverrides?.set(cellIndex, it) ?:
                            run { cellInfoOverrides = mutableMapOf(cellIndex to it) }
                    }
                pred.setOverride(cellOverride, points1)
                return true
            }
        }

        /**
         * Same flow as the points setter, applied to the inner radius percent; unlike it, a null
         * argument is accepted as a request to revert.
         */
        override fun setShapeAttrStarInnerRadiusPercent(
            cellIndex: Int,
            innerRadiusPercent1: Float?
        ): Boolean {
            val type: OverrideType = OverrideType.ShapeInfo
            val pred = object : OverrideValuePred<FlashScreenCellShapeInfo, Float?> {

                override fun isApplicable(index: Int): Boolean = getEffectiveShape(index).shapeAttrType == FlashScreenCellShapeAttrType.Star

                override fun getValue(index: Int): Float? {
                    return (getEffectiveShapeAttr(index) as? FlashScreenCellShapeAttr.StarAttr)?.innerRadiusPercent
                }

                override fun getValue(cellInfo: FlashScreenCellInfo?): Float? {
                    return (cellInfo?.shapeInfo?.shapeAttr as? FlashScreenCellShapeAttr.StarAttr)?.innerRadiusPercent
                }

                override fun getOverride(cellOverride: FlashScreenCellInfoOverride): FlashScreenCellShapeInfo? = cellOverride.shapeInfo

                override fun setOverride(cellOverride: FlashScreenCellInfoOverride, value: Float?): Boolean {
                    val attr = getOrMakeShapeStarAttr(cellIndex, cellOverride)
                    if (attr.innerRadiusPercent == value) return false
                    attr.innerRadiusPercent = value
                    return true
                }

                // Default inner radius used when neither the argument nor the cell supplies one.
                override fun effectiveValue(value: Float?) =
                    value ?: 0.38197097f

                override fun isSoleOverride(info: FlashScreenCellShapeInfo): Boolean {
                    return info.shapeAttr.let {
                        if (it is FlashScreenCellShapeAttr.StarAttr) {
                            info.shape == null &&
                            it.points == null &&
                            it.baseSide == null &&
                            it.cellType == null &&
                            it.flashScreen == null
                        }
                        else false
                    }
                }
            }
            if (!pred.isApplicable(cellIndex)) return false
            val v0 = pred.getValue(cellIndex)
            val v1 = pred.effectiveValue(innerRadiusPercent1)
            // The no-op check is skipped for null, so a revert request reaches the removal path
            // even when the effective value already equals the default.
            if (innerRadiusPercent1 != null && pred.effectiveValue(v0) == v1) return false
            // Ignored for a null argument, since the branch below is taken either way.
            val isEffective = pred.effectiveValue(pred.getValue(cellInfos[cellIndex])) == v1

            // a null value always removes the override
            if (isEffective || innerRadiusPercent1 == null) {
                cellInfoOverrides?.let { cellInfoOverrides ->
                    cellInfoOverrides[cellIndex]?.also { cellOverride ->
                        pred.getOverride(cellOverride)?.also { override ->
                            if (pred.isSoleOverride(override)) {
                                type.clearOverride(cellOverride)
                                if (cellOverride.isEmpty()) {
                                    cellInfoOverrides.remove(cellIndex)
                                    if (cellInfoOverrides.isEmpty()) {
                                        this.cellInfoOverrides = null
                                    }
                                }
                            }
                            else {
                                pred.setOverride(cellOverride, null)
                            }
                            return true
                        }
                    }
                }
                return false
            }
            else {
                val cellOverride = cellInfoOverrides?.get(cellIndex) ?:
                    FlashScreenCellInfoOverride().also {
                        cellInfoOverrides?.set(cellIndex, it) ?:
                            run { cellInfoOverrides = mutableMapOf(cellIndex to it) }
                    }
                pred.setOverride(cellOverride, innerRadiusPercent1)
                return true
            }
        }

        /**
         * Path setters write into the override without comparing against the base cell info, so a
         * value equal to the base is still stored.
         */
        override fun setShapePathAttrPathData(
            cellIndex: Int,
            pathData1: String?
        ): Boolean {
            val pred = object : OverrideValueBasePred<FlashScreenCellShapeInfo, String?> {

                // Only cells whose effective shape is a path accept path edits.
                override fun isApplicable(index: Int): Boolean = getEffectiveShape(index).shapeAttrType == FlashScreenCellShapeAttrType.Path

                override fun setOverride(cellOverride: FlashScreenCellInfoOverride, pathData1: String?): Boolean {
                    val attr = getOrMakeShapePathAttr(cellIndex, cellOverride)
                    if (attr.pathData == pathData1) return false
                    attr.pathData = pathData1
                    return true
                }
            }
            if (!pred.isApplicable(cellIndex)) return false
            // The entry is looked up or created before setOverride runs; the returned flag reports
            // only whether the path data itself changed.
            val cellOverride = cellInfoOverrides?.get(cellIndex) ?:
                FlashScreenCellInfoOverride().also {
                    cellInfoOverrides?.set(cellIndex, it) ?:
                        run { cellInfoOverrides = mutableMapOf(cellIndex to it) }
                }
            // Returns false when the path data already matches the stored value.
            return pred.setOverride(cellOverride, pathData1)
        }

        /**
         * Same pattern, applied to the fill rule of the path attribute.
         */
        override fun setShapePathAttrFillRule(
            cellIndex: Int,
            value: FlashScreenPathFillRule?
        ): Boolean {
            val pred = object : OverrideValueBasePred<FlashScreenCellShapeInfo, FlashScreenPathFillRule?> {

                override fun isApplicable(index: Int): Boolean = getEffectiveShape(index).shapeAttrType == FlashScreenCellShapeAttrType.Path

                override fun setOverride(cellOverride: FlashScreenCellInfoOverride, fillRule1: FlashScreenPathFillRule?): Boolean {
                    val attr = getOrMakeShapePathAttr(cellIndex, cellOverride)
                    if (attr.fillRule == fillRule1) return false
                    attr.fillRule = fillRule1
                    return true
                }
            }
            if (!pred.isApplicable(cellIndex)) return false
            val cellOverride = cellInfoOverrides?.get(cellIndex) ?:
                FlashScreenCellInfoOverride().also {
                    cellInfoOverrides?.set(cellIndex, it) ?:
                        run { cellInfoOverrides = mutableMapOf(cellIndex to it) }
                }
            return pred.setOverride(cellOverride, value)
        }

        /**
         * Sets one component of the path view box, chosen by boxAttr.
         */
        override fun setShapePathAttrViewBox(
            cellIndex: Int,
            boxAttr: FlashScreenViewBox.ValueType,
            boxValue: Float?
        ): Boolean {
            val pred = object : OverrideValueBasePred<FlashScreenCellShapeInfo, Float?> {

                override fun isApplicable(index: Int): Boolean = getEffectiveShape(index).shapeAttrType == FlashScreenCellShapeAttrType.Path

                override fun setOverride(cellOverride: FlashScreenCellInfoOverride, boxValue1: Float?): Boolean {
                    val attr = getOrMakeShapePathAttr(cellIndex, cellOverride)
                    // A missing view box is created and attached to the attribute before writing,
                    // so the first component written starts a new box.
                    val viewBox =
                        attr.viewBox ?:
                            run {
                                val newViewBox = FlashScreenViewBox()
                                attr.viewBox = newViewBox
                                newViewBox
                            }
                    // Compares only the chosen component; the other components of the box are left
                    // untouched.
                    if (viewBox.get(boxAttr) == boxValue1) return false
                    viewBox.set(boxAttr, boxValue1)
                    return true
                }
            }
            if (!pred.isApplicable(cellIndex)) return false
            val cellOverride = cellInfoOverrides?.get(cellIndex) ?:
                FlashScreenCellInfoOverride().also {
                    cellInfoOverrides?.set(cellIndex, it) ?:
                        run { cellInfoOverrides = mutableMapOf(cellIndex to it) }
                }
            return pred.setOverride(cellOverride, boxValue)
        }

    }

}
