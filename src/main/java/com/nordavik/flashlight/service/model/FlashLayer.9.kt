/*
 * Models one layer of a flash screen as a grid of cells, each resolved by index for its shape,
 * padding, scale, size, position, rotation and colors. Nearly every per-cell lookup tries the
 * cell's entry in cellInfoOverrides first and otherwise falls back to the cell info the layer attr
 * returns from forShape. Material owns its attr, overrides, hidden flag, rotation and colors
 * snapshot. Extension names a template by templateId, finds its base Material through the
 * templates list, which must be assigned before lookups, and lays only its own overrides over that
 * base. Cell keys become indices through getCellIndex, where key-based and index-based lookups
 * meet.
 */
package com.nordavik.flashlight.service.model

import android.os.Parcelable
import com.nordavik.flashlight.service.model.FlashScreenCellRotations.RotationType
import unnamed.AppLog
import unnamed.UsingDeserializer

/**
 * Deserialization of a layer is routed through FlashLayerDeserializer, which picks between the
 * Material and Extension variants.
 */
@UsingDeserializer(FlashLayerDeserializer::class)
sealed class FlashLayer: TemplatesClient, ReplaceColorClient, Parcelable {
    /**
     * Material redeclares this in its constructor; Extension keeps this inherited property, which
     * is outside its constructor and so outside its data-class equality.
     */
    open var rotationRepeat: FlashScreenCellRotationRepeat? = null

    /**
     * Material returns itself and Extension returns its template's base layer, so callers can
     * always reach the Material that owns attr.
     */
    abstract fun getBaseLayer(): Material

    /**
     * Implementations return a non-null color and throw when neither the shape path attr, the
     * shape info nor the attr's cell info supplies one.
     */
    abstract fun getFillColor(cellIndex: Int): Int

    /**
     * The result is non-null; the implementations shown throw a NullPointerException when the cell
     * has no shape attr.
     */
    abstract fun getShapeAttr(cellKey: FlashScreenCellKey): FlashScreenCellShapeAttr
    abstract fun getShapePathAttrViewBox(cellIndex: Int, valueType: FlashScreenViewBox.ValueType): Float?

    abstract fun getShape(cellIndex: Int): FlashScreenCellShape?

    abstract fun getScalePercents(cellIndex: Int): FlashScreenCellScalePercents?

    abstract fun getScalePercent(cellIndex: Int, axisType: AxisType): Float?

    abstract fun getSizePercent(cellIndex: Int, axisType: AxisType): Float?

    abstract fun getRows(): Int

    /**
     * The getters from here on return null when neither the cell's override nor the attr's cell
     * info sets the value.
     */
    abstract fun getPaddingPercents(cellIndex: Int): FlashScreenCellPaddingPercents?

    abstract fun getPaddingUnit(cellIndex: Int, paddingType: FlashScreenCellInfo.PaddingType): Float?

    abstract fun getPaddingUnits(cellIndex: Int): FlashScreenCellPaddingPercents?

    abstract fun getPositionPercent(cellIndex: Int, axisType: AxisType): Float?

    abstract fun getRotations(cellIndex: Int): FlashScreenCellRotations?

    abstract fun getRotation(type: RotationType, cellIndex: Int): Float?

    abstract fun getRotationRepeatAngle(): Float?
    abstract fun getRotationRepeatCount(): Int?

    abstract fun getDrawIndices(): Set<Int>

    abstract fun getStrokeColor(cellIndex: Int): Int?

    abstract fun getColorsSnapshot(): Map<Int, Int>

    /**
     * Unlike getRotationRepeatAngle and getRotationRepeatCount, which fall back field by field,
     * this returns one whole rotationRepeat object.
     */
    abstract fun getEffectiveRotationRepeat(): FlashScreenCellRotationRepeat?

    abstract fun getEffectiveLayerRotation(): Float?

    abstract fun isHidden(): Boolean

    /**
     * For Extension this is the base layer's override map, not the Extension's own
     * cellInfoOverrides.
     */
    abstract fun getEffectiveCellInfoOverrides(): Map<Int, FlashScreenCellInfoOverride>?

    abstract fun getEffectiveShapeInfo(cellIndex: Int): FlashScreenCellShapeInfo?

    abstract fun getCellIndex(cellKey: FlashScreenCellKey): Int

    /**
     * Both variants end up at the base attr's forShape, so the result never includes any
     * cellInfoOverrides entry.
     */
    abstract fun getCellInfo(cellIndex: Int): FlashScreenCellInfo

    abstract fun getAttr(): FlashLayerAttr

    abstract fun getShapeArcAttr(cellKey: FlashScreenCellKey): FlashScreenCellShapeAttr.ArcAttr?

    abstract fun getShapeBaseEdgeAttr(cellKey: FlashScreenCellKey): FlashScreenCellShapeAttr.BaseEdgeAttr?

    abstract fun getShapeRegularPolygonAttr(cellKey: FlashScreenCellKey): FlashScreenCellShapeAttr.RegularPolygonAttr?

    abstract fun getShapeAlignmentAttr(cellKey: FlashScreenCellKey): FlashScreenCellShapeAttr.AlignmentAttr?

    abstract fun getShapePathAttr(cellKey: FlashScreenCellKey): FlashScreenCellShapeAttr.PathAttr?

    abstract fun getShapeBaseCornerAttr(cellKey: FlashScreenCellKey): FlashScreenCellShapeAttr.BaseCornerAttr?

    abstract fun getShapeFlashScreenHostAttr(cellKey: FlashScreenCellKey): FlashScreenCellShapeAttr.FlashScreenHostAttr?

    abstract fun getShapeStarAttr(cellKey: FlashScreenCellKey): FlashScreenCellShapeAttr.StarAttr?

    open fun canPaste(pasteAs: PasteAs): Boolean = true

    /**
     * The only variant that owns geometry: attr carries rows, dimension and per-cell defaults, and
     * cellInfoOverrides stays null until getOrInitCellInfoOverride first writes to it.
     */
    data class Material(
        var attr: FlashLayerAttr,
        var cellInfoOverrides: MutableMap<Int, FlashScreenCellInfoOverride>? = null,
        @TempAdded("0.1.17")
        var hidden: Boolean = false,
        @TempAdded("0.2.1")
        var rotation: Float? = null,
        @TempAdded("0.2.5")
        override var rotationRepeat: FlashScreenCellRotationRepeat? = null,
        @TempAdded("0.3.0")
        var colorsSnapshot: MutableMap<Int, Int>? = null
    ): FlashLayer() {

        /**
         * getCellIndex multiplies by this value, so it shapes every key-to-index conversion.
         */
        override fun getRows(): Int = attr.rows

        override fun getPaddingPercents(cellIndex: Int): FlashScreenCellPaddingPercents? {
            // The whole padding object comes from the override when the override has one, even if
            // some of its sides are unset.
            return cellInfoOverrides?.get(cellIndex)?.paddingPercents ?: attr.forShape(this, cellIndex).paddingPercents
        }

        override fun getPaddingUnit(cellIndex: Int, paddingType: FlashScreenCellInfo.PaddingType): Float? {
            // Falls back per padding type: an override that sets only some types still takes the
            // attr's value for the others.
            return cellInfoOverrides?.get(cellIndex)?.paddingUnits?.get(paddingType) ?: attr.forShape(this, cellIndex).paddingUnits?.get(paddingType)
        }

        override fun getPaddingUnits(cellIndex: Int): FlashScreenCellPaddingPercents? {
            return cellInfoOverrides?.get(cellIndex)?.paddingUnits ?: attr.forShape(this, cellIndex).paddingUnits
        }

        override fun getPositionPercent(cellIndex: Int, axisType: AxisType): Float? {
            // Like the other per-axis getters, each axis falls back on its own, so an override can
            // set X alone and inherit Y.
            return cellInfoOverrides?.get(cellIndex)?.positionPercents?.get(axisType) ?: attr.forShape(this, cellIndex).positionPercents?.get(axisType)
        }

        override fun getEffectiveShapeInfo(cellIndex: Int): FlashScreenCellShapeInfo? {
            // Indices outside 0 until dimension return null before any map or attr lookup.
            if (cellIndex !in 0 until attr.dimension) return null
            val shapeInfo = cellInfoOverrides?.get(cellIndex)?.shapeInfo
            if (shapeInfo != null) {
                return shapeInfo
            }

            // When the attr has no shape info, a cell outside getDrawIndices gives null, and a
            // cell inside gives the attr's shape info again only while rotationRepeat is unset.
            return attr.forShape(this, cellIndex).shapeInfo ?: if (cellIndex !in getDrawIndices()) {
                null
            }
            else {
                if (rotationRepeat == null) {
                    attr.forShape(this, cellIndex).shapeInfo
                }
                else null
            }
        }

        /**
         * Reads only the attr's cell info, so a shape set only in an override is not seen here.
         */
        override fun getShapeAttr(cellKey: FlashScreenCellKey): FlashScreenCellShapeAttr = getCellInfo(getCellIndex(cellKey)).shapeInfo?.shapeAttr!!

        /**
         * The typed getters below cast getShapeAttr's result and give null on a type mismatch, but
         * inherit its exception when the cell has no shape attr.
         */
        override fun getShapeArcAttr(cellKey: FlashScreenCellKey): FlashScreenCellShapeAttr.ArcAttr? = getShapeAttr(cellKey) as? FlashScreenCellShapeAttr.ArcAttr

        override fun getShapeBaseEdgeAttr(cellKey: FlashScreenCellKey): FlashScreenCellShapeAttr.BaseEdgeAttr? = getShapeAttr(cellKey) as? FlashScreenCellShapeAttr.BaseEdgeAttr

        override fun getShapeAlignmentAttr(cellKey: FlashScreenCellKey): FlashScreenCellShapeAttr.AlignmentAttr? = getShapeAttr(cellKey) as? FlashScreenCellShapeAttr.AlignmentAttr

        override fun getShapePathAttr(cellKey: FlashScreenCellKey): FlashScreenCellShapeAttr.PathAttr? = getShapeAttr(cellKey) as? FlashScreenCellShapeAttr.PathAttr

        override fun getShapePathAttrViewBox(
            cellIndex: Int,
            valueType: FlashScreenViewBox.ValueType
        ): Float? {
            // The first branch also yields null when a path attr exists but has no view box entry
            // for valueType, which sends the lookup to the attr's cell info.
            return getShapePathAttr(cellIndex)?.let {
                it.viewBox?.get(valueType)
            } ?: run {
                attr.forShape(this, cellIndex).shapePathAttr?.viewBox?.get(valueType)
            }
        }

        override fun getShapeRegularPolygonAttr(cellKey: FlashScreenCellKey): FlashScreenCellShapeAttr.RegularPolygonAttr? = getShapeAttr(cellKey) as? FlashScreenCellShapeAttr.RegularPolygonAttr

        override fun getShapeStarAttr(cellKey: FlashScreenCellKey): FlashScreenCellShapeAttr.StarAttr?  = getShapeAttr(cellKey) as? FlashScreenCellShapeAttr.StarAttr

        override fun getShapeBaseCornerAttr(cellKey: FlashScreenCellKey): FlashScreenCellShapeAttr.BaseCornerAttr? = getShapeAttr(cellKey) as? FlashScreenCellShapeAttr.BaseCornerAttr

        override fun getShapeFlashScreenHostAttr(cellKey: FlashScreenCellKey): FlashScreenCellShapeAttr.FlashScreenHostAttr? = getShapeAttr(cellKey) as? FlashScreenCellShapeAttr.FlashScreenHostAttr

        override fun getShape(cellIndex: Int): FlashScreenCellShape? {
            // Only the shape is taken from the override; if the override's shapeInfo lacks one,
            // the attr's shape is used.
            return cellInfoOverrides?.get(cellIndex)?.shapeInfo?.shape ?: attr.forShape(this, cellIndex).shapeInfo?.shape
        }

        override fun getScalePercents(cellIndex: Int): FlashScreenCellScalePercents? {
            return cellInfoOverrides?.get(cellIndex)?.scalePercents ?: attr.forShape(this, cellIndex).scalePercents
        }

        override fun getScalePercent(cellIndex: Int, axisType: AxisType): Float? {
            return cellInfoOverrides?.get(cellIndex)?.scalePercents?.get(axisType) ?: attr.forShape(this, cellIndex).scalePercents?.get(axisType)
        }

        override fun getSizePercent(cellIndex: Int, axisType: AxisType): Float? {
            return cellInfoOverrides?.get(cellIndex)?.sizePercents?.get(axisType) ?: attr.forShape(this, cellIndex).sizePercents?.get(axisType)
        }

        override fun getRotations(cellIndex: Int): FlashScreenCellRotations? {
            return cellInfoOverrides?.get(cellIndex)?.rotations ?: attr.forShape(this, cellIndex).rotations
        }

        override fun getRotation(type: RotationType, cellIndex: Int): Float? {
            return cellInfoOverrides?.get(cellIndex)?.rotations?.get(type) ?: attr.forShape(this, cellIndex).rotations?.get(type)
        }

        /**
         * Angle and count fall back separately, so a layer repeat that sets only count still takes
         * its angle from attr.rotationRepeat.
         */
        override fun getRotationRepeatAngle(): Float? =
            rotationRepeat?.angle ?: attr.rotationRepeat?.angle

        override fun getRotationRepeatCount(): Int? =
            rotationRepeat?.count ?: attr.rotationRepeat?.count

        override fun getStrokeColor(cellIndex: Int): Int? {
            // An override whose stroke info has a null color falls through to the attr here,
            // unlike Extension.getStrokeColor.
            return cellInfoOverrides?.get(cellIndex)?.strokeInfo?.color ?: attr.forShape(this, cellIndex).strokeInfo?.color
        }

        override fun getDrawIndices(): Set<Int>  {
            val indices = mutableSetOf<Int>()
            // Example: dimension 4, attr shapes at 0 and 2, override shape at 3 gives {0, 2, 3}; a
            // cell with both counts once because the result is a set.
            for(i in 0 until attr.dimension) {
                if(attr.getShapeInfoByIndex(i) != null) {
                    indices += i
                }
                else if(cellInfoOverrides?.get(i)?.shapeInfo != null) {
                    indices += i
                }
            }
            return indices
        }

        /**
         * Order of precedence: path fill color, then shape info fill color, then the attr's
         * fillColor, which throws via !! when null.
         */
        override fun getFillColor(cellIndex: Int): Int {
            val shapeInfo = getEffectiveShapeInfo(cellIndex)

            // The path attr is read from the effective shape info first and otherwise from the
            // attr's cell info, matching setFillColor so reads and writes pick the same target.
            val shapePathAttr = shapeInfo?.shapePathAttr ?: attr.forShape(this, cellIndex).shapePathAttr

            return if(shapePathAttr != null && shapePathAttr.fillColor != null) {
                shapePathAttr.fillColor!!
            }
            else {
                shapeInfo?.fillColor ?: attr.forShape(this, cellIndex).fillColor!!
            }
        }

        /**
         * Mirrors getFillColor's choice of target and writes into whichever object those lookups
         * returned; no override entry is created here.
         */
        fun setFillColor(cellIndex: Int, color: Int) {
            val shapeInfo = getEffectiveShapeInfo(cellIndex)

            val shapePathAttr = shapeInfo?.shapePathAttr ?: attr.forShape(this, cellIndex).shapePathAttr

            if(shapePathAttr != null && shapePathAttr.fillColor != null) {
                shapePathAttr.fillColor = color
            }
            else {
                // When no effective shape info exists the safe call skips the write, so the color
                // is silently not stored.
                shapeInfo?.fillColor = color
            }
        }

        /**
         * Lazily creates the map and the cell's entry; repeated calls for one index return the
         * same instance, so callers may mutate the result in place.
         */
        fun getOrInitCellInfoOverride(cellIndex: Int): FlashScreenCellInfoOverride {
            val result: FlashScreenCellInfoOverride
            if(cellInfoOverrides == null) {
                result = FlashScreenCellInfoOverride()
                cellInfoOverrides = mutableMapOf(cellIndex to result)
            }
            else {
                val override = cellInfoOverrides!![cellIndex]
                if(override != null) {
                    result = override
                }
                else {
                    result = FlashScreenCellInfoOverride()
                    cellInfoOverrides!![cellIndex] = result
                }
            }
            return result
        }

        /**
         * Collects only override colors, never the attr's defaults; the set removes duplicates
         * across cells and keeps first-seen order.
         */
        override fun getUserDistinctColors(): List<Int> {
            val userDistinctColors = mutableSetOf<Int>()
            cellInfoOverrides?.forEach {
                userDistinctColors += it.value.getUserDistinctColors()
            }
            return userDistinctColors.toList()
        }

        override fun getEffectiveCellInfoOverrides(): Map<Int, FlashScreenCellInfoOverride>? = cellInfoOverrides

        override fun getEffectiveRotationRepeat(): FlashScreenCellRotationRepeat? = rotationRepeat

        override fun getEffectiveLayerRotation(): Float? = rotation

        override fun isHidden(): Boolean = hidden

        override fun getColorsSnapshot(): Map<Int, Int> {
            // A missing snapshot reads as empty so callers need no null check.
            return colorsSnapshot ?: emptyMap()
        }

        override fun getBaseLayer(): Material = this

        override fun getCellInfo(cellIndex: Int): FlashScreenCellInfo = attr.forShape(this, cellIndex)

        override fun getAttr(): FlashLayerAttr = attr

        /**
         * Example: with getRows() returning 3, row 1 and col 2 give 1 * 3 + 2 = 5.
         */
        override fun getCellIndex(cellKey: FlashScreenCellKey): Int {
            return cellKey.row * getRows() + cellKey.col
        }

        /**
         * Shape-repeat pastes are refused for both variants; other paste kinds keep the default
         * true.
         */
        override fun canPaste(pasteAs: PasteAs): Boolean = pasteAs != PasteAs.ShapeRepeat
    }

    /**
     * Uses its own deserializer; templates is transient, so after loading it stays empty until
     * assigned, and every lookup until then hits the missing-template path.
     */
    @UsingDeserializer(FlashLayerExtensionDeserializer::class)
    data class Extension(
        var templateId: Int = FlashScreen.Material().id,

        var cellInfoOverrides: MutableMap<Int, FlashScreenCellInfoOverride>? = null
    ): FlashLayer() {

        /**
         * Must hold the template whose id is templateId; getTemplate searches it on each call
         * through getBaseLayer.
         */
        @Transient
        var templates: List<FlashScreen.Material> = listOf()

        override fun getTemplate(): FlashScreen.Material {
            return getTemplate(templates) ?: run {
                // Instead of throwing, a missing template is logged and replaced by a fresh
                // FlashScreen.Material, so the layer resolves against that default base layer.
                AppLog.instance.warning("Failed to find layer material instance for template ${templateId}")

                FlashScreen.Material()

            }
        }

        /**
         * Geometry always comes from the base layer's attr; an Extension has no attr of its own.
         */
        override fun getRows(): Int = getAttr().rows

        override fun getPaddingPercents(cellIndex: Int): FlashScreenCellPaddingPercents? {
            // Fallbacks here go through getCellInfo, which reaches only the base attr, so the base
            // layer's own overrides are skipped for these values.
            return cellInfoOverrides?.get(cellIndex)?.paddingPercents ?: getCellInfo(cellIndex).paddingPercents
        }

        override fun getPaddingUnit(cellIndex: Int, paddingType: FlashScreenCellInfo.PaddingType): Float? {
            return cellInfoOverrides?.get(cellIndex)?.paddingUnits?.get(paddingType) ?: getCellInfo(cellIndex).paddingUnits?.get(paddingType)
        }

        override fun getPaddingUnits(cellIndex: Int): FlashScreenCellPaddingPercents? {
            return cellInfoOverrides?.get(cellIndex)?.paddingUnits ?: getCellInfo(cellIndex).paddingUnits
        }

        override fun getPositionPercent(cellIndex: Int, axisType: AxisType): Float? {
            return cellInfoOverrides?.get(cellIndex)?.positionPercents?.get(axisType) ?: getCellInfo(cellIndex).positionPercents?.get(axisType)
        }

        /**
         * Same lazy creation as in Material, but entries land in this Extension's map, leaving the
         * base layer's overrides untouched.
         */
        fun getOrInitCellInfoOverride(cellIndex: Int): FlashScreenCellInfoOverride {
            val result: FlashScreenCellInfoOverride
            if(cellInfoOverrides == null) {
                result = FlashScreenCellInfoOverride()
                cellInfoOverrides = mutableMapOf(cellIndex to result)
            }
            else {
                val override = cellInfoOverrides!![cellIndex]
                if(override != null) {
                    result = override
                }
                else {
                    result = FlashScreenCellInfoOverride()
                    cellInfoOverrides!![cellIndex] = result
                }
            }
            return result
        }

        /**
         * Falls back to the base layer's full resolution, which includes the base layer's own
         * overrides.
         */
        override fun getEffectiveShapeInfo(cellIndex: Int): FlashScreenCellShapeInfo? = cellInfoOverrides?.get(cellIndex)?.shapeInfo
            ?: getBaseLayer().getEffectiveShapeInfo(cellIndex)

        /**
         * Delegates wholly to the base layer, so this layer's overrides do not affect it;
         * getShapeAttrAtLayer gives the layer-only view.
         */
        override fun getShapeAttr(cellKey: FlashScreenCellKey): FlashScreenCellShapeAttr = getBaseLayer().getShapeAttr(cellKey)

        // Shape attributes below come only from this layer's own overrides
        override fun getShapeAttrAtLayer(cellIndex: Int): FlashScreenCellShapeAttr? = cellInfoOverrides?.get(cellIndex)?.shapeInfo?.shapeAttr

        /**
         * These therefore return null for a cell this layer does not override, even when the base
         * layer has a shape of that type there.
         */
        override fun getShapeAlignmentAttr(cellKey: FlashScreenCellKey): FlashScreenCellShapeAttr.AlignmentAttr? = cellInfoOverrides?.get(getCellIndex(cellKey))?.shapeInfo?.shapeAttr as? FlashScreenCellShapeAttr.AlignmentAttr

        override fun getShapeArcAttr(cellKey: FlashScreenCellKey): FlashScreenCellShapeAttr.ArcAttr? = cellInfoOverrides?.get(getCellIndex(cellKey))?.shapeInfo?.shapeAttr as? FlashScreenCellShapeAttr.ArcAttr

        override fun getShapeBaseEdgeAttr(cellKey: FlashScreenCellKey): FlashScreenCellShapeAttr.BaseEdgeAttr? = cellInfoOverrides?.get(getCellIndex(cellKey))?.shapeInfo?.shapeAttr as? FlashScreenCellShapeAttr.BaseEdgeAttr

        override fun getShapeRegularPolygonAttr(cellKey: FlashScreenCellKey): FlashScreenCellShapeAttr.RegularPolygonAttr? = cellInfoOverrides?.get(getCellIndex(cellKey))?.shapeInfo?.shapeAttr as? FlashScreenCellShapeAttr.RegularPolygonAttr

        override fun getShapeStarAttr(cellKey: FlashScreenCellKey): FlashScreenCellShapeAttr.StarAttr? = cellInfoOverrides?.get(getCellIndex(cellKey))?.shapeInfo?.shapeAttr as? FlashScreenCellShapeAttr.StarAttr

        override fun getShapePathAttr(cellKey: FlashScreenCellKey): FlashScreenCellShapeAttr.PathAttr? = cellInfoOverrides?.get(getCellIndex(cellKey))?.shapeInfo?.shapeAttr as? FlashScreenCellShapeAttr.PathAttr

        override fun getShapePathAttrViewBox(
            cellIndex: Int,
            valueType: FlashScreenViewBox.ValueType
        ): Float? {
            // If this layer's path attr lacks a view box entry, the base layer's typed path attr
            // is asked next.
            return getShapePathAttr(cellIndex)?.let {
                it.viewBox?.get(valueType)
            } ?: run {
                getBaseLayer().getShapePathAttr(cellIndex)?.viewBox?.get(valueType)
            }
        }

        override fun getShapeBaseCornerAttr(cellKey: FlashScreenCellKey): FlashScreenCellShapeAttr.BaseCornerAttr? = cellInfoOverrides?.get(getCellIndex(cellKey))?.shapeInfo?.shapeAttr as? FlashScreenCellShapeAttr.BaseCornerAttr

        override fun getShapeFlashScreenHostAttr(cellKey: FlashScreenCellKey): FlashScreenCellShapeAttr.FlashScreenHostAttr? = cellInfoOverrides?.get(getCellIndex(cellKey))?.shapeInfo?.shapeAttr as? FlashScreenCellShapeAttr.FlashScreenHostAttr

        override fun getShape(cellIndex: Int): FlashScreenCellShape? {
            return cellInfoOverrides?.get(cellIndex)?.shapeInfo?.shape ?: getCellInfo(cellIndex).shapeInfo?.shape
        }

        override fun getScalePercents(cellIndex: Int): FlashScreenCellScalePercents? {
            return cellInfoOverrides?.get(cellIndex)?.scalePercents ?: getCellInfo(cellIndex).scalePercents
        }

        override fun getScalePercent(cellIndex: Int, axisType: AxisType): Float? {
            return cellInfoOverrides?.get(cellIndex)?.scalePercents?.get(axisType) ?: getCellInfo(cellIndex).scalePercents?.get(axisType)
        }

        override fun getSizePercent(cellIndex: Int, axisType: AxisType): Float? {
            return cellInfoOverrides?.get(cellIndex)?.sizePercents?.get(axisType) ?: getCellInfo(cellIndex).sizePercents?.get(axisType)
        }

        override fun getRotations(cellIndex: Int): FlashScreenCellRotations? {
            return cellInfoOverrides?.get(cellIndex)?.rotations ?: getCellInfo(cellIndex).rotations
        }

        override fun getRotation(type: RotationType, cellIndex: Int): Float? {
            return cellInfoOverrides?.get(cellIndex)?.rotations?.get(type) ?: getCellInfo(cellIndex).rotations?.get(type)
        }

        override fun getRotationRepeatAngle(): Float? {
            // This layer's repeat wins field by field; otherwise the base layer's own
            // rotationRepeat is used, without Material's further fallback to attr.
            return rotationRepeat?.angle ?: getBaseLayer().rotationRepeat?.angle
        }

        override fun getRotationRepeatCount(): Int? {
            return rotationRepeat?.count ?: getBaseLayer().rotationRepeat?.count
        }

        override fun getStrokeColor(cellIndex: Int): Int? {
            // An overriding stroke info wins even when it has no color
            val strokeInfo = cellInfoOverrides?.get(cellIndex)?.strokeInfo
            // Example: an override with stroke info but a null color returns null here, whereas
            // Material would fall back to the attr's color.
            if (strokeInfo != null) {
                return strokeInfo.color
            }
            return getCellInfo(cellIndex).strokeInfo?.color
        }

        override fun getDrawIndices(): Set<Int>  {
            val indices = mutableSetOf<Int>()
            for(i in 0 until getAttr().dimension) {
                // Same rule as Material.getDrawIndices but over the base attr through forShape,
                // and counting this layer's overrides rather than the base layer's.
                if(getAttr().forShape(getBaseLayer(), i).shapeInfo != null) {
                    indices += i
                }
                else if(cellInfoOverrides?.get(i)?.shapeInfo != null) {
                    indices += i
                }
            }
            return indices
        }

        override fun getFillColor(cellIndex: Int): Int {
            val shapeInfo = getEffectiveShapeInfo(cellIndex)

            // Same precedence as Material.getFillColor; the final fallback is the base attr's
            // fillColor and throws when it is null.
            val shapePathAttr = shapeInfo?.shapePathAttr ?: getAttr().forShape(getBaseLayer(), cellIndex).shapePathAttr

            return if(shapePathAttr != null && shapePathAttr.fillColor != null) {
                shapePathAttr.fillColor!!
            }
            else {
                shapeInfo?.fillColor ?: getAttr().forShape(getBaseLayer(), cellIndex).fillColor!!
            }
        }

        /**
         * Builds the list of recolorable cells: each drawn cell without a hosted flash screen
         * gives a target with its current fill color.
         */
        override fun getReplaceColorTargets(): List<ReplaceColorTarget> {
            val replacableTargets = mutableListOf<ReplaceColorTarget>()
            getDrawIndices().forEach {
                // The !! relies on every draw index having a shape info from this layer or the
                // base layer.
                val flashScreen = getEffectiveShapeInfo(it)!!.flashScreen
                if(flashScreen == null) {
                    replacableTargets += ReplaceColorTarget(it, getFillColor(it))
                }
                else {
                    // A cell hosting a flash screen is listed only when this layer's own override
                    // hosts one; screens inherited from the base layer are skipped.
                    val overrideFlashScreenHost = cellInfoOverrides?.get(it)?.shapeInfo?.shapeAttr as? FlashScreenCellShapeAttr.FlashScreenHostAttr
                    val overrideFlashScreen = overrideFlashScreenHost?.flashScreen
                    if(overrideFlashScreen != null) {
                        replacableTargets += ReplaceColorTarget(it, getFillColor(it), overrideFlashScreen)
                    }
                }
            }
            return replacableTargets
        }



        /**
         * These effective values come only from the base layer and ignore this Extension's own
         * rotationRepeat and overrides.
         */
        override fun getEffectiveRotationRepeat(): FlashScreenCellRotationRepeat? = getBaseLayer().rotationRepeat

        override fun getEffectiveLayerRotation(): Float? = getBaseLayer().rotation

        override fun getEffectiveCellInfoOverrides(): Map<Int, FlashScreenCellInfoOverride>? = getBaseLayer().cellInfoOverrides

        override fun isHidden(): Boolean = getBaseLayer().hidden

        override fun getColorsSnapshot(): Map<Int, Int> {
            return getBaseLayer().colorsSnapshot ?: emptyMap()
        }

        /**
         * Each call re-runs the template lookup, so reassigning templates takes effect on the next
         * access.
         */
        override fun getBaseLayer(): Material = getTemplate().baseLayer

        /**
         * Defers to the base layer, which reads its attr's forShape.
         */
        override fun getCellInfo(cellIndex: Int): FlashScreenCellInfo = getBaseLayer().getCellInfo(cellIndex)

        override fun getAttr(): FlashLayerAttr = getBaseLayer().attr

        override fun canPaste(pasteAs: PasteAs): Boolean = pasteAs != PasteAs.ShapeRepeat

        /**
         * Uses the base layer's row count, so index math matches the Material the cells come from.
         */
        override fun getCellIndex(cellKey: FlashScreenCellKey): Int  = getBaseLayer().getCellIndex(cellKey)

        /**
         * super.canPaste is FlashLayer's default, so every kind except ShapeRepeat is applicable.
         */
        override fun isApplicable(pasteAs: PasteAs): Boolean {
            return when(pasteAs) {
                PasteAs.ShapeRepeat -> false
                else -> super.canPaste(pasteAs)
            }
        }

        /**
         * Only this layer's overrides are scanned; colors coming from the base layer are not
         * included.
         */
        override fun getUserDistinctColors(): List<Int> {
            val userDistinctColors = mutableSetOf<Int>()
            cellInfoOverrides?.forEach {
                userDistinctColors += it.value.getUserDistinctColors()
            }
            return userDistinctColors.toList()
        }

        /**
         * Combines templateId and this layer's own cellInfoOverrides, each element hashed by its
         * own hashCode through contentHashCode.
         */
        override fun hashCode(): Int {
            // templates and rotationRepeat are left out, matching the data-class equals, which
            // compares only the constructor properties.
            return arrayOf(this.templateId, this.cellInfoOverrides).contentHashCode()
        }
    }

    /**
     * One recolorable cell: its index, its fill color when collected, and the hosted flash screen,
     * null for a plain shape.
     */
    data class ReplaceColorTarget(
        val cellIndex: Int,
        val color: Int,
        val flashScreen: FlashScreen? = null
    )
}
