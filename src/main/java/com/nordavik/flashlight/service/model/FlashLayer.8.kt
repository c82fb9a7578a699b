/*
 * Describes a drawing layer whose per-cell appearance is read through getters keyed by a cell's
 * map index. The subtype shown, Extension, stores sparse per-cell overrides and answers most
 * getters by trying its own override first, then the value from its baseLayer, then a fixed
 * default where one exists. getCellInfo merges the map-valued settings key by key, and several
 * getters fall back through that merged result rather than asking the base layer directly.
 * baseLayer has to be assigned before any getter that reaches it. OverrideType and the
 * has*Override flags report which kinds of override actually hold data.
 */
package com.nordavik.flashlight.service.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.WriteWith
import unnamed.DeserializeWith
import unnamed.Log

/**
 * Sealed base for layers. hidden, layerRotation and rotationRepeat are nullable so that null can
 * mean unset, which lets a subtype fall back to another source before a default is applied.
 */
@DeserializeWith(FlashLayerDeserializer::class)
sealed class FlashLayer : TemplatesClient, ReplaceColorClient, Parcelable {
    /**
     * mapIndex selects one cell of the layer, and every abstract getter takes it. In Extension, a
     * null result means that neither the override nor the base layer supplied a value for that
     * cell.
     */
    abstract fun getEffectiveShapeAttr(mapIndex: Int): FlashScreenCellShapeAttr?

    abstract fun getFillColor(mapIndex: Int): Int

    abstract fun getStrokeInfo(mapIndex: Int): FlashScreenCellStrokeInfo?

    abstract fun getMarginPercent(
        mapIndex: Int,
        axisType: AxisType,
    ): Float?

    abstract fun getPaddingPercent(
        mapIndex: Int,
        paddingType: FlashScreenCellInfo.PaddingType,
    ): Float?

    abstract fun getEffectiveScale(
        mapIndex: Int,
        axisType: AxisType,
    ): Float

    abstract fun getCellRotation(mapIndex: Int): Float?

    abstract fun getCornerRadiusPercent(mapIndex: Int): Float?

    abstract fun getEffectiveMovement(
        mapIndex: Int,
        axisType: AxisType,
    ): Float?

    @JvmField
    var hidden: Boolean? = null

    /**
     * Subtypes may override this to add a fallback. isHidden turns an unset result into false.
     */
    open fun getHidden(): Boolean? = hidden

    @JvmField
    var layerRotation: Float? = null

    /**
     * Overridable for the same reason as getHidden. getEffectiveLayerRotation turns an unset
     * result into 0f.
     */
    open fun getLayerRotation(): Float? = layerRotation

    @JvmField
    var rotationRepeat: FlashScreenCellRotationRepeat? = null

    /**
     * Only an Extension falls back, and it reads its base layer's raw rotationRepeat field. For
     * any other layer an unset value stays null. For an Extension this reads baseLayer, so that
     * property must already be assigned.
     */
    fun getEffectiveRotationRepeat(): FlashScreenCellRotationRepeat? =
        rotationRepeat ?: (this as? Extension)?.baseLayer?.rotationRepeat

    fun getEffectiveLayerRotation() = getLayerRotation() ?: 0f

    fun isHidden(): Boolean = getHidden() ?: false

    /**
     * Extension forwards both merged-cell calls unchanged to its base layer.
     */
    abstract fun getMergedCellAnchor(mapIndex: Int): FlashScreenCellKey?

    abstract fun getMergedCellCache(): MutableMap<Int, FlashScreenCellKey>

    abstract val flashLayerType: FlashLayerType

    /**
     * Parcelize writes only the primary-constructor property cellInfoOverrides, using
     * FlashScreenCellInfoOverrideParceler for each value. baseLayer and the inherited hidden,
     * layerRotation and rotationRepeat are not part of the parcel, so baseLayer has to be assigned
     * again after unparceling before any getter runs.
     */
    @Parcelize
    @DeserializeWith(FlashLayerExtensionDeserializer::class)
    class Extension(
        private var cellInfoOverrides: Map<Int, @WriteWith<FlashScreenCellInfoOverrideParceler> FlashScreenCellInfoOverride>? = null,
    ) : FlashLayer() {
        override val flashLayerType: FlashLayerType = FlashLayerType.Extension

        /**
         * Supplies every value the overrides leave out. Because it is lateinit, reading it before
         * assignment throws UninitializedPropertyAccessException.
         */
        lateinit var baseLayer: Material

        companion object

        /**
         * True if any OverrideType finds data, or if the resolved layer flags differ from the base
         * layer's. getHidden already falls back to the base, so an unset hidden compares equal and
         * counts as no override. For example, hidden = true against a base whose hidden is null
         * gives true != false, which reports an override.
         */
        val hasOverride: Boolean
            get() = OverrideType.entries.any { it.hasValue(this) } ||
                this.isHidden() != baseLayer.isHidden() ||
                this.getEffectiveLayerRotation() != baseLayer.getEffectiveLayerRotation() ||
                this.getEffectiveRotationRepeat() != baseLayer.getEffectiveRotationRepeat() ||
                (this.getEffectiveRotationRepeat()?.contentRotateType != baseLayer.rotationRepeat?.contentRotateType)

        /**
         * Copies the stored map and drops entries whose isEmpty is true, then returns null if
         * nothing is left. For example, {0: empty, 3: colour only} gives {3: colour only}, and {0:
         * empty} gives null.
         */
        val effectiveCellInfoOverrides: Map<Int, FlashScreenCellInfoOverride>?
            get() =
                cellInfoOverrides
                    ?.toMutableMap()
                    ?.apply {
                        // This removal works on the copy made by toMutableMap, so the stored
                        // cellInfoOverrides keeps its empty entries.
                        entries.removeIf { e -> e.value.isEmpty }
                    }?.takeIf { it.isNotEmpty() }

        /**
         * Each flag in this group asks hasOverride for exactly one OverrideType.
         */
        val hasRotationsOverride: Boolean get() = hasOverride(OverrideType.Rotations)

        val hasMarginOverride: Boolean get() = hasOverride(OverrideType.Margins)

        val hasPaddingUnitOverride: Boolean get() = hasOverride(OverrideType.PaddingUnits)

        val hasPaddingPercentOverride: Boolean get() = hasOverride(OverrideType.PaddingPercents)

        val hasShapeInfoOverride: Boolean get() = hasOverride(OverrideType.ShapeInfo)

        val hasScaleOverride: Boolean get() = hasOverride(OverrideType.Scale)

        val hasStrokeInfoOverride: Boolean get() = hasOverride(OverrideType.StrokeInfo)

        val hasFillColorOverride: Boolean get() = hasOverride(OverrideType.FillColor)

        val hasCornerRadiusOverride: Boolean get() = hasOverride(OverrideType.RoundedCorner)

        val hasPositionOverride: Boolean get() = hasOverride(OverrideType.Position)

        val hasSizeOverride: Boolean get() = hasOverride(OverrideType.Size)

        /**
         * One entry per kind of per-cell override. Every hasValue scans effectiveCellInfoOverrides
         * and returns false when that is null, so empty override entries never make an entry
         * report a value.
         */
        enum class OverrideType {
            // An empty rotations list does not count. Only a list with at least one element makes
            // this true.
            Rotations {
                override fun hasValue(flashLayerExtension: Extension) =
                    flashLayerExtension
                        .effectiveCellInfoOverrides
                        ?.any { (_, v) -> v.rotationsValues?.isNotEmpty() ?: false } ?: false
            },
            Margins {
                // For this map-valued setting and the two padding settings below, a null map and
                // an empty map both count as no value.
                override fun hasValue(flashLayerExtension: Extension) =
                    flashLayerExtension
                        .effectiveCellInfoOverrides
                        ?.any { (_, v) -> !v.marginPercents.isNullOrEmpty() } ?: false
            },
            PaddingUnits {
                override fun hasValue(flashLayerExtension: Extension) =
                    flashLayerExtension
                        .effectiveCellInfoOverrides
                        ?.any { (_, v) -> !v.paddingUnits.isNullOrEmpty() } ?: false
            },
            PaddingPercents {
                override fun hasValue(flashLayerExtension: Extension) =
                    flashLayerExtension
                        .effectiveCellInfoOverrides
                        ?.any { (_, v) -> !v.paddingPercents.isNullOrEmpty() } ?: false
            },
            ShapeInfo {
                // From this entry on, a field counts as soon as it is non-null, whatever it
                // contains.
                override fun hasValue(flashLayerExtension: Extension) =
                    flashLayerExtension
                        .effectiveCellInfoOverrides
                        ?.any { (_, v) -> v.shapeInfo != null } ?: false
            },
            Scale {
                override fun hasValue(flashLayerExtension: Extension) =
                    flashLayerExtension
                        .effectiveCellInfoOverrides
                        ?.any { (_, v) -> v.scales != null } ?: false
            },
            StrokeInfo {
                override fun hasValue(flashLayerExtension: Extension) =
                    flashLayerExtension
                        .effectiveCellInfoOverrides
                        ?.any { (_, v) -> v.strokeInfo != null } ?: false
            },
            FillColor {
                override fun hasValue(flashLayerExtension: Extension) =
                    flashLayerExtension
                        .effectiveCellInfoOverrides
                        ?.any { (_, v) -> v.color != null } ?: false
            },
            RoundedCorner {
                override fun hasValue(flashLayerExtension: Extension) =
                    flashLayerExtension
                        .effectiveCellInfoOverrides
                        ?.any { (_, v) -> v.cornerRadiusPercent != null } ?: false
            },
            Position {
                // Position counts any non-null movements, including an empty one. Size, below,
                // counts only a non-empty one.
                override fun hasValue(flashLayerExtension: Extension) =
                    flashLayerExtension
                        .effectiveCellInfoOverrides
                        ?.any { (_, v) -> v.movements != null } ?: false
            },
            Size {
                override fun hasValue(flashLayerExtension: Extension) =
                    flashLayerExtension
                        .effectiveCellInfoOverrides
                        ?.any { (_, v) -> v.movements != null && v.movements.isNotEmpty() } ?: false
            },
            ;

            // Every entry must implement this. The hasOverride getter above runs it for all
            // entries through OverrideType.entries.
            abstract fun hasValue(flashLayerExtension: Extension): Boolean
        }

        /**
         * Reads the raw cellInfoOverrides, so an entry that effectiveCellInfoOverrides would drop
         * is still consulted here. With no attr type on the override, the result depends on
         * whether the shape changes. With an attr type, a fresh attr is built field by field: the
         * override value first, then the base attr of the same class, then a default.
         */
        override fun getEffectiveShapeAttr(mapIndex: Int): FlashScreenCellShapeAttr? {
            val shapeInfo = cellInfoOverrides?.get(mapIndex)?.shapeInfo
            val shapeAttr = shapeInfo?.shapeAttr

            // A null attr type covers two cases: there is no override for this cell, or the
            // override gives a shape without an attr.
            return when (val shapeAttrType = shapeAttr?.shapeAttrType) {
                null -> {
                    baseLayer
                        .getEffectiveShape(mapIndex)
                        .let { baseLayerShape ->
                            val newShape = shapeInfo?.shape ?: baseLayerShape

                            // For example, if the base shape is a Star and the override names Star
                            // or no shape, the base attr is kept. If the override names an Arc,
                            // the Arc's attr type supplies fresh defaults, because the base attr
                            // belongs to another attr type.
                            if (newShape == baseLayerShape) {
                                // no shape change, retain attr value from base layer
                                baseLayer.getEffectiveShapeAttr(mapIndex)
                            } else {
                                // fill with whatever defaults for new base shape
                                newShape.shapeAttrType.makeDefaultAttr()
                            }
                        }
                }

                else -> {
                    // get this shape, fill in default from this shape if necessary,
                    // then ask base layer for overridable values, then defaults
                    // if necessary
                    val hostAttr = shapeAttr!! as FlashScreenCellShapeAttr.FlashScreenHostAttr
                    // The cast above throws if the override attr is not a FlashScreenHostAttr. The
                    // base attr uses as? instead, so a base attr of another class simply
                    // contributes nothing.
                    val baseLayerHostAttr =
                        baseLayer.getEffectiveShapeAttr(mapIndex) as? FlashScreenCellShapeAttr.FlashScreenHostAttr
                    // The resolution order is: the override's cellType, then the base attr's
                    // effective cellType, then Shape.
                    val cellType =
                        hostAttr.cellType
                            ?: baseLayerHostAttr?.effectiveCellType
                            ?: FlashScreenCellType.Shape
                    // The flash screen default from FlashState.On is used only when neither side
                    // names a flash screen and the resolved cellType is FlashScreen. For a Shape
                    // cell the value stays null.
                    val flashScreen =
                        hostAttr.flashScreen
                            ?: baseLayerHostAttr?.flashScreen
                            ?: if (cellType == FlashScreenCellType.FlashScreen) {
                                FlashState.On.defaultFlashScreen
                            } else {
                                null
                            }

                    // Each branch builds a new attr object. The cellType and flashScreen resolved
                    // above go into every branch except Default and Circle.
                    when (shapeAttrType) {
                        FlashScreenCellShapeAttrType.Arc,
                        FlashScreenCellShapeAttrType.RegularPolygon,
                        FlashScreenCellShapeAttrType.Star,
                        FlashScreenCellShapeAttrType.BaseSide -> {
                            // These four types share baseSide resolution. The base value is used
                            // only when the base attr is also a BaseSideAttr; otherwise baseSide
                            // falls to FlashScreenCellBaseSide.default.
                            val baseSideAttr = shapeAttr as FlashScreenCellShapeAttr.BaseSideAttr
                            val baseLayerBaseSideAttr =
                                baseLayer.getEffectiveShapeAttr(mapIndex) as? FlashScreenCellShapeAttr.BaseSideAttr
                            val baseSide =
                                baseSideAttr.baseSide
                                    ?: baseLayerBaseSideAttr?.effectiveBaseSide
                                    ?: FlashScreenCellBaseSide.default

                            when (shapeAttrType) {
                                FlashScreenCellShapeAttrType.Arc -> {
                                    // Only baseSide, cellType and flashScreen are inherited from
                                    // the base. The arc geometry comes from the override's own
                                    // effective values, with no base fallback.
                                    val arcAttr = shapeAttr as FlashScreenCellShapeAttr.ArcAttr
                                    FlashScreenCellShapeAttr.ArcAttr(
                                        arcAttr.effectiveIsMakeSquareRect,
                                        arcAttr.effectiveStartAngle,
                                        arcAttr.effectiveSweepAngle,
                                        arcAttr.effectiveUseCenter,
                                        baseSide,
                                        cellType,
                                        flashScreen,
                                    )
                                }

                                FlashScreenCellShapeAttrType.RegularPolygon -> {
                                    // For example, if the override leaves sides null and the base
                                    // is a RegularPolygonAttr with 5 sides, the result has 5. If
                                    // the base attr is any other class, the result has 3.
                                    val regularPolygonAttr = shapeAttr as FlashScreenCellShapeAttr.RegularPolygonAttr
                                    FlashScreenCellShapeAttr.RegularPolygonAttr(
                                        regularPolygonAttr.sides
                                            ?: (baseLayerBaseSideAttr as? FlashScreenCellShapeAttr.RegularPolygonAttr)?.sides
                                            ?: 3,
                                        baseSide,
                                        cellType,
                                        flashScreen,
                                    )
                                }

                                FlashScreenCellShapeAttrType.Star -> {
                                    // Like Arc, the points and inner radius come only from the
                                    // override's effective values.
                                    val starAttr = shapeAttr as FlashScreenCellShapeAttr.StarAttr
                                    FlashScreenCellShapeAttr.StarAttr(
                                        starAttr.effectivePoints,
                                        starAttr.effectiveInnerRadiusPercent,
                                        baseSide,
                                        cellType,
                                        flashScreen,
                                    )
                                }

                                else -> {
                                    // A plain BaseSide carries only the three inherited values.
                                    FlashScreenCellShapeAttr.BaseSideAttr(baseSide, cellType, flashScreen)
                                }
                            }
                        }

                        // Alignment, BaseCorner and BaseEdge each resolve one field through the
                        // same chain: the override, then a base attr of the same class, then that
                        // type's default.
                        FlashScreenCellShapeAttrType.Alignment -> {
                            val alignmentAttr = shapeAttr as FlashScreenCellShapeAttr.AlignmentAttr
                            val baseLayerAlignmentAttr =
                                baseLayer.getEffectiveShapeAttr(mapIndex) as? FlashScreenCellShapeAttr.AlignmentAttr
                            FlashScreenCellShapeAttr.AlignmentAttr(
                                alignmentAttr.alignment
                                    ?: baseLayerAlignmentAttr?.effectiveAlignment
                                    ?: FlashScreenCellAlignment.default,
                                cellType,
                                flashScreen,
                            )
                        }

                        FlashScreenCellShapeAttrType.BaseCorner -> {
                            val baseCornerAttr = shapeAttr as FlashScreenCellShapeAttr.BaseCornerAttr
                            val baseLayerBaseCornerAttr =
                                baseLayer.getEffectiveShapeAttr(mapIndex) as? FlashScreenCellShapeAttr.BaseCornerAttr
                            FlashScreenCellShapeAttr.BaseCornerAttr(
                                baseCornerAttr.baseCorner
                                    ?: baseLayerBaseCornerAttr?.effectiveBaseCorner
                                    ?: FlashScreenCellBaseCorner.default,
                                cellType,
                                flashScreen,
                            )
                        }

                        FlashScreenCellShapeAttrType.BaseEdge -> {
                            val baseEdgeAttr = shapeAttr as FlashScreenCellShapeAttr.BaseEdgeAttr
                            val baseLayerBaseEdgeAttr =
                                baseLayer.getEffectiveShapeAttr(mapIndex) as? FlashScreenCellShapeAttr.BaseEdgeAttr
                            FlashScreenCellShapeAttr.BaseEdgeAttr(
                                baseEdgeAttr.baseEdge
                                    ?: baseLayerBaseEdgeAttr?.effectiveBaseEdge
                                    ?: FlashScreenCellBaseEdge.default,
                                cellType,
                                flashScreen,
                            )
                        }

                        FlashScreenCellShapeAttrType.Path -> {
                            // viewBoxFit, fillRule, viewBox and pathData are each resolved
                            // independently. A base PathAttr can therefore fill some fields while
                            // the override sets others.
                            val pathAttr = shapeAttr as FlashScreenCellShapeAttr.PathAttr
                            val baseLayerPathAttr =
                                baseLayer.getEffectiveShapeAttr(mapIndex) as? FlashScreenCellShapeAttr.PathAttr
                            val viewBoxFit =
                                pathAttr.viewBoxFit
                                    ?: baseLayerPathAttr?.viewBoxFit
                                    ?: FlashScreenViewBoxFit.default
                            val fillRule =
                                pathAttr.fillRule
                                    ?: baseLayerPathAttr?.fillRule
                                    ?: FlashScreenPathFillRule.default
                            // each view box value is resolved on its own
                            val viewBox =
                                FlashScreenViewBox(
                                    pathAttr.viewBox?.minX
                                        ?: baseLayerPathAttr?.viewBox?.minX
                                        ?: FlashScreenViewBox.ValueType.MinX.default,
                                    pathAttr.viewBox?.minY
                                        ?: baseLayerPathAttr?.viewBox?.minY
                                        ?: FlashScreenViewBox.ValueType.MinY.default,
                                    pathAttr.viewBox?.width
                                        ?: baseLayerPathAttr?.viewBox?.width
                                        ?: FlashScreenViewBox.ValueType.Width.default,
                                    pathAttr.viewBox?.height
                                        ?: baseLayerPathAttr?.viewBox?.height
                                        ?: FlashScreenViewBox.ValueType.Height.default,
                                )
                            // When neither side has path data, this fixed path is used so the attr
                            // is never built without one.
                            val pathData =
                                pathAttr.pathData
                                    ?: baseLayerPathAttr?.pathData
                                    ?: "M50,0 25,100 h50 z"
                            FlashScreenCellShapeAttr.PathAttr(
                                viewBoxFit,
                                fillRule,
                                viewBox,
                                pathData,
                                cellType,
                                flashScreen,
                            )
                        }

                        // The override attr is returned unchanged, so the cellType and flashScreen
                        // resolved above are not applied to it.
                        FlashScreenCellShapeAttrType.Default -> {
                            Log.w("Use of deprecated shape default attr")
                            shapeAttr
                        }

                        // The ArcAttr is built with no arguments, so the resolved baseSide,
                        // cellType and flashScreen are discarded.
                        FlashScreenCellShapeAttrType.Circle -> {
                            Log.w("Converting deprecated Circle shape attr to default ArcAttr")
                            FlashScreenCellShapeAttr.ArcAttr()
                        }

                        else -> {
                            // This branch forces cellType to FlashScreen whatever the chain
                            // resolved, and keeps only the resolved flashScreen.
                            Log.w("Converting deprecated FlashScreen shape attr to AlignmentAttr")
                            FlashScreenCellShapeAttr.AlignmentAttr(
                                cellType = FlashScreenCellType.FlashScreen,
                                flashScreen = flashScreen,
                            )
                        }
                    }
                }
            }
        }

        /**
         * Each axis is resolved separately. For example, an override that sets only X, with a base
         * that sets Y to 2, gives the override for X and 2 for Y. An axis that neither side sets
         * gives 1f.
         */
        override fun getEffectiveScale(
            mapIndex: Int,
            axisType: AxisType,
        ) = cellInfoOverrides
            ?.get(mapIndex)
            ?.scales
            ?.get(axisType)
            ?: baseLayer.getCellInfo(mapIndex).scales?.get(axisType)
            ?: 1f

        /**
         * Only the angle of the first rotations entry is used. An empty override list falls
         * through to the base layer's own cell rotation, then to 0f.
         */
        override fun getCellRotation(mapIndex: Int) =
            cellInfoOverrides
                ?.get(mapIndex)
                ?.rotationsValues
                ?.firstOrNull()
                ?.angle
                ?: baseLayer.getCellRotation(mapIndex)
                ?: 0f

        /**
         * The fallback goes through this layer's merged getCellInfo rather than the base directly.
         * The result is null when neither side sets that padding.
         */
        override fun getPaddingPercent(
            mapIndex: Int,
            padding: FlashScreenCellInfo.PaddingType,
        ) = cellInfoOverrides
            ?.get(mapIndex)
            ?.paddingPercents
            ?.get(padding)
            ?: getCellInfo(mapIndex).paddingPercents?.get(padding)

        /**
         * There is no default here, so the result is null when neither the override nor the base
         * cell info has a corner radius.
         */
        override fun getCornerRadiusPercent(mapIndex: Int) =
            cellInfoOverrides
                ?.get(mapIndex)
                ?.cornerRadiusPercent
                ?: baseLayer.getCellInfo(mapIndex).cornerRadiusPercent

        /**
         * Only the first movements entry of the override is read. Without it, the value comes from
         * the base cell info for that axis, or is null.
         */
        override fun getEffectiveMovement(
            mapIndex: Int,
            axisType: AxisType,
        ) = cellInfoOverrides
            ?.get(mapIndex)
            ?.movements
            ?.firstOrNull()
            ?.movements
            ?.get(axisType)
            ?: baseLayer.getCellInfo(mapIndex).movements?.get(axisType)

        /**
         * Builds a combined cell info for one cell. Colour, corner radius and movements are taken
         * whole from the override when present. Rotations are taken from the override only when
         * its list is non-empty. The four map-valued settings are merged key by key, with override
         * keys winning.
         */
        fun getCellInfo(mapIndex: Int): FlashScreenCellInfo {
            // get overridden info annotations from sub template
            val thisInfo = cellInfoOverrides?.get(mapIndex)

            // get base layer info annotations
            val baseInfo = baseLayer.getCellInfo(mapIndex)

            // merge any overridden values with base layer values
            var scales: MutableMap<AxisType, Float>? = thisInfo?.scales
            var marginPercents: Map<AxisType, Float>? = thisInfo?.marginPercents
            var paddingUnits: Map<FlashScreenCellInfo.PaddingType, Int>? = thisInfo?.paddingUnits
            var paddingPercents: Map<FlashScreenCellInfo.PaddingType, Float>? = thisInfo?.paddingPercents

            val baseScales = baseInfo.scales
            val baseMarginPercents = baseInfo.marginPercents
            val basePaddingUnits = baseInfo.paddingUnits
            val basePaddingPercents = baseInfo.paddingPercents

            // For example, override scales {X: 2} with base {X: 1, Y: 3} give {X: 2, Y: 3}. A null
            // or empty override map takes the base map as it is, which may itself be null.
            if (scales.isNullOrEmpty()) {
                scales = baseScales
            } else {
                if (!baseScales.isNullOrEmpty()) {
                    // The override map is copied before getOrPut fills in base keys, so the map
                    // stored in cellInfoOverrides is not changed by the merge.
                    scales = scales.toMutableMap()
                    baseScales.forEach { (k, v) ->
                        scales.getOrPut(k) { v }
                    }
                }
            }

            // Margins and the two padding maps below follow the same pattern, filling their copies
            // inside apply.
            if (marginPercents.isNullOrEmpty()) {
                marginPercents = baseMarginPercents
            } else {
                if (!baseMarginPercents.isNullOrEmpty()) {
                    marginPercents = marginPercents.toMutableMap().apply {
                        baseMarginPercents.forEach { (k, v) ->
                            getOrPut(k) { v }
                        }
                    }
                }
            }

            if (paddingUnits.isNullOrEmpty()) {
                paddingUnits = basePaddingUnits
            } else {
                if (!basePaddingUnits.isNullOrEmpty()) {
                    paddingUnits = paddingUnits.toMutableMap().apply {
                        basePaddingUnits.forEach { (k, v) ->
                            getOrPut(k) { v }
                        }
                    }
                }
            }

            if (paddingPercents.isNullOrEmpty()) {
                paddingPercents = basePaddingPercents
            } else {
                if (!basePaddingPercents.isNullOrEmpty()) {
                    paddingPercents = paddingPercents.toMutableMap().apply {
                        basePaddingPercents.forEach { (k, v) ->
                            getOrPut(k) { v }
                        }
                    }
                }
            }

            // Scalar fields are not merged: a non-null override value replaces the base value
            // entirely.
            return FlashScreenCellInfo(
                color = thisInfo?.color ?: baseInfo.color,
                cornerRadiusPercent =
                    thisInfo?.cornerRadiusPercent
                        ?: baseInfo.cornerRadiusPercent,
                movements = thisInfo?.movements ?: baseInfo.movements,
                scales = scales,
                rotationsValues =
                    thisInfo
                        ?.rotationsValues
                        ?.takeIf { r -> r.isNotEmpty() }
                        ?: baseInfo.rotationsValues,
                marginPercents = marginPercents,
                paddingUnits = paddingUnits,
                paddingPercents = paddingPercents,
            )
        }

        /**
         * Unlike getEffectiveShapeAttr, this asks the base layer only when the override gives no
         * shape.
         */
        fun getEffectiveShape(mapIndex: Int) =
            cellInfoOverrides
                ?.get(mapIndex)
                ?.shapeInfo
                ?.shape
                ?: baseLayer.getEffectiveShape(mapIndex)

        /**
         * A missing override falls back to the merged cell info, whose colour in that case comes
         * from the base.
         */
        override fun getFillColor(mapIndex: Int): Int =
            cellInfoOverrides
                ?.get(mapIndex)
                ?.color
                ?: getCellInfo(mapIndex).color

        /**
         * The stroke info is replaced as a whole. The override's stroke is not merged with the
         * base's.
         */
        override fun getStrokeInfo(mapIndex: Int) =
            cellInfoOverrides
                ?.get(mapIndex)
                ?.strokeInfo
                ?: baseLayer.getStrokeInfo(mapIndex)

        /**
         * Falls back to the base layer's raw field, not to its getter. isHidden still defaults the
         * result to false.
         */
        override fun getHidden(): Boolean? = hidden ?: baseLayer.hidden

        /**
         * Follows the same fallback as getHidden. getEffectiveLayerRotation defaults the result to
         * 0f.
         */
        override fun getLayerRotation(): Float? = layerRotation ?: baseLayer.layerRotation

        /**
         * Resolves through the merged getCellInfo, the same way as getPaddingPercent. The result
         * is null when neither side sets that axis.
         */
        override fun getMarginPercent(
            mapIndex: Int,
            axisType: AxisType,
        ) = cellInfoOverrides
            ?.get(mapIndex)
            ?.marginPercents
            ?.get(axisType)
            ?: getCellInfo(mapIndex).marginPercents?.get(axisType)

        /**
         * The anchor always comes from the base layer, so an extension cannot change which cells
         * are merged.
         */
        override fun getMergedCellAnchor(mapIndex: Int) = baseLayer.getMergedCellAnchor(mapIndex)

        /**
         * Returns whatever map the base layer returns, so the extension works from the base
         * layer's merged-cell data.
         */
        override fun getMergedCellCache() = baseLayer.getMergedCellCache()
    }
}
