/*
 * Defines an abstract, parcelable layer of grid cells and the edit operations each layer type must
 * provide: merging, pasting, swapping cell attributes, and per-cell shape, repeat and color
 * setters, most of which report a Boolean. The Extension subtype points at a list of template
 * materials through templateId. It records its own edits as a sparse map of per-cell overrides
 * keyed by cell index, plus nullable layer-level hidden, rotation and rotation-repeat values.
 * Overrides are created lazily when a cell is first edited and pruned when they become empty, so a
 * null map and a missing entry both mean the cell has no override. The companion object turns the
 * stored templateId, matched against each template's templateEditId, into a list position, and
 * falls back to position 0.
 */
package com.nordavik.flashlight.service.model

import android.os.Parcel
import android.os.Parcelable
import unnamed.DeserializeWith
import unnamed.LayerLog
import unnamed.ShapeAttrs

/**
 * The annotation names FlashLayerDeserializer as the deserializer for this type; Extension names
 * its own deserializer below.
 */
@DeserializeWith(FlashLayerDeserializer::class)
abstract class FlashLayer(
    @JvmField val layerId: Int,
    @JvmField var hidden: Boolean?,
    @JvmField var layerRotation: Float?,
    @JvmField var rotationRepeat: FlashScreenCellRotationRepeat?,
    colorsSnapshot: Map<Int, Int>?,
) : TemplatesClient, ReplaceColorClient, Parcelable {

    /**
     * Anyone can read this, but only FlashLayer can assign it; in this code it is only set from
     * the constructor argument.
     */
    var colorsSnapshot: Map<Int, Int>? = colorsSnapshot
        private set

    /**
     * Cells are addressed by an Int index here, while the merge, paste and swap operations below
     * take FlashScreenCellKey values.
     */
    abstract fun isMergedCell(cellIndex: Int): Boolean
    abstract fun isMergedCellsAnchor(cellIndex: Int): Boolean
    abstract fun materialize(): Material
    /**
     * Takes a mutable list of keys and returns a single key for the merged result;
     * unmergeCellsByAnchor takes such a key back.
     */
    abstract fun mergeCells(cellKeys: MutableList<FlashScreenCellKey>): FlashScreenCellKey
    abstract fun pasteCell(cellKey: FlashScreenCellKey, cellInfo: FlashScreenCellInfo, cellSpan: FlashScreenCellSpan, pasteAs: PasteAs)
    abstract fun pasteLayer(layer: FlashLayer)
    abstract fun unmergeCellsByAnchor(anchorKey: FlashScreenCellKey): Boolean
    /**
     * swapCells exchanges exactly two cells given as a pair, while each attribute swap below takes
     * a set of keys.
     */
    abstract fun swapCells(cellKeyPair: Pair<FlashScreenCellKey, FlashScreenCellKey>)
    abstract fun swapFillColors(cellKeys: Set<FlashScreenCellKey>)
    abstract fun swapMargins(cellKeys: Set<FlashScreenCellKey>)
    abstract fun swapPaddingPercents(cellKeys: Set<FlashScreenCellKey>)
    abstract fun swapPaddingUnits(cellKeys: Set<FlashScreenCellKey>)
    abstract fun swapPositions(cellKeys: Set<FlashScreenCellKey>)
    abstract fun swapRotations(cellKeys: Set<FlashScreenCellKey>)
    abstract fun swapRoundedCorners(cellKeys: Set<FlashScreenCellKey>)
    abstract fun swapScale(cellKeys: Set<FlashScreenCellKey>)
    abstract fun swapShapeInfos(cellKeys: Set<FlashScreenCellKey>)
    abstract fun swapShapeRepeats(cellKeys: Set<FlashScreenCellKey>)
    abstract fun swapSizes(cellKeys: Set<FlashScreenCellKey>)

    /**
     * Unlike most setters in this class, setColumns and setRows return nothing.
     */
    abstract fun setColumns(columns: Int)
    abstract fun setRows(rows: Int)
    abstract fun getSizePercent(cellIndex: Int, axisType: AxisType): Float?
    abstract fun setHidden(hidden: Boolean?): Boolean
    /**
     * Both setters accept null; Extension.clearOverrides also puts null into the hidden and
     * layerRotation fields.
     */
    abstract fun setLayerRotation(layerRotation: Float?): Boolean

    abstract fun getShapeAttr(cellIndex: Int): FlashScreenCellShapeAttr
    abstract fun getShapeAttrAtLayer(cellIndex: Int): FlashScreenCellShapeAttr
    abstract fun setShapeInfo(cellIndex: Int, shapeInfo: FlashScreenCellShapeInfo): Boolean
    abstract fun setShapeAttrCellType(cellIndex: Int, cellType: FlashScreenCellType): Boolean

    /**
     * The shape-attribute getters take a FlashScreenCellKey and the matching setters take a cell
     * index; Extension converts a key with getCellIndex, as clearOverride shows.
     */
    abstract fun getShapeBaseCornerAttr(cellKey: FlashScreenCellKey): FlashScreenCellShapeAttr.BaseCornerAttr
    abstract fun setShapeAttrBaseCorner(cellIndex: Int, baseCorner: FlashScreenCellBaseCorner): Boolean

    abstract fun getShapeBaseEdgeAttr(cellKey: FlashScreenCellKey): FlashScreenCellShapeAttr.BaseEdgeAttr
    abstract fun setShapeAttrBaseEdge(cellIndex: Int, baseEdge: FlashScreenCellBaseEdge): Boolean
    abstract fun setShapeAttrBaseSide(cellIndex: Int, baseSide: FlashScreenCellBaseSide): Boolean

    abstract fun getShapeArcAttr(cellKey: FlashScreenCellKey): FlashScreenCellShapeAttr.ArcAttr
    abstract fun setShapeAttrArcStartAngle(cellIndex: Int, startAngle: Float?): Boolean
    abstract fun setShapeAttrArcSweepAngle(cellIndex: Int, sweepAngle: Float?): Boolean
    abstract fun setShapeAttrArcIsMakeSquareRect(cellIndex: Int, isMakeSquareRect: Boolean): Boolean
    abstract fun setShapeAttrArcUseCenter(cellIndex: Int, useCenter: Boolean): Boolean

    abstract fun getShapeAlignmentAttr(cellKey: FlashScreenCellKey): FlashScreenCellShapeAttr.AlignmentAttr
    abstract fun setShapeAttrAlignment(cellIndex: Int, alignment: FlashScreenCellAlignment): Boolean

    abstract fun getShapeStarAttr(cellKey: FlashScreenCellKey): FlashScreenCellShapeAttr.StarAttr
    abstract fun setShapeAttrStarPoints(cellIndex: Int, points: Int): Boolean
    abstract fun setShapeAttrStarInnerRadiusPercent(cellIndex: Int, innerRadiusPercent: Float?): Boolean

    abstract fun getShapeRegularPolygonAttr(cellKey: FlashScreenCellKey): FlashScreenCellShapeAttr.RegularPolygonAttr
    abstract fun setShapeAttrRegularPolygonSides(cellIndex: Int, sides: Int): Boolean

    abstract fun getShapeFlashScreenHostAttr(cellKey: FlashScreenCellKey): FlashScreenCellShapeAttr.FlashScreenHostAttr
    abstract fun setShapeAttrFlashScreen(cellIndex: Int, flashScreen: FlashScreen?): Boolean

    /**
     * The view box is read and written one value at a time, chosen by
     * FlashScreenViewBox.ValueType, and a value can be null.
     */
    abstract fun getShapePathAttrViewBox(cellIndex: Int, value: FlashScreenViewBox.ValueType): Float?
    abstract fun setShapePathAttrViewBox(cellIndex: Int, valueType: FlashScreenViewBox.ValueType, value: Float?): Boolean
    abstract fun setShapePathAttrViewBoxFit(cellIndex: Int, viewBoxFit: FlashScreenViewBoxFit): Boolean

    abstract fun getShapePathAttr(cellKey: FlashScreenCellKey): FlashScreenCellShapeAttr.PathAttr
    abstract fun setShapePathAttrPathData(cellIndex: Int, pathData: String): Boolean
    abstract fun setShapePathAttrFillRule(cellIndex: Int, fillRule: FlashScreenPathFillRule): Boolean

    /**
     * The repeat setters after setShapeRepeats address one entry of a cell's repeat list through
     * repeatIndex.
     */
    abstract fun setShapeRepeats(cellIndex: Int, shapeRepeats: MutableList<FlashScreenShapeRepeat>): Boolean
    abstract fun setShapeRepeatClones(cellIndex: Int, repeatIndex: Int, clones: Int?): Boolean
    abstract fun setShapeRepeatDistance(cellIndex: Int, axisType: AxisType, repeatIndex: Int, distance: Float?): Boolean
    abstract fun setShapeRepeatFlipType(cellIndex: Int, repeatIndex: Int, flipType: ShapeFlipType): Boolean
    abstract fun pasteShapeRepeat(cellIndex: Int, repeatIndex: Int, shapeRepeat: FlashScreenShapeRepeat): Boolean

    /**
     * The fill color is given as a palette index; getStrokeColor returns a nullable Int.
     */
    abstract fun setFillColor(cellIndex: Int, paletteIndex: Int): Boolean
    abstract fun getStrokeColor(cellIndex: Int): Int?

    enum class ChangeType {
        ClearGridAttr,
        Paste,
    }

    class ColorOverrideRes(val index: Int, val colorRes: Int)

    /**
     * The annotation names FlashLayerExtensionDeserializer as the deserializer for this subtype.
     */
    @DeserializeWith(FlashLayerExtensionDeserializer::class)
    class Extension : FlashLayer {

        /**
         * Fixed for every instance, so a serialized Extension carries its layer type.
         */
        val flashLayerType: FlashLayerType = FlashLayerType.Extension

        /**
         * Before applyTemplatesRemapTemplateId runs, this holds a template edit id; afterwards it
         * holds a position in templates, and 0 when no template matched.
         */
        private var templateId: Int = 0

        /**
         * Marked transient, so serializers that honor the transient modifier skip it and it comes
         * back null; fixMissingTemplates replaces a null or empty list.
         */
        @Transient
        private var templates: List<FlashScreen.Material>? = null

        /**
         * Sparse map from cell index to that cell's override; it is null when no cell has one.
         */
        private var cellInfoOverrides: MutableMap<Int, FlashScreenCellInfoOverride>? = null

        private constructor(layerId: Int, templateId: Int, templates: List<FlashScreen.Material>?, cellInfoOverrides: MutableMap<Int, FlashScreenCellInfoOverride>?, hidden: Boolean?, layerRotation: Float?, rotationRepeat: FlashScreenCellRotationRepeat?, colorsSnapshot: Map<Int, Int>?) : super(layerId, hidden, layerRotation, rotationRepeat, colorsSnapshot) {
            this.templateId = templateId
            this.templates = templates
            this.cellInfoOverrides = cellInfoOverrides
        }

        // Deep-copies the cell overrides and rotation repeat; the templates list is shared.
        constructor(extension: FlashLayer.Extension) : this(
            extension.layerId,
            extension.templateId,
            extension.templates,
            extension.cellInfoOverrides?.map { (cellIndex, override) -> cellIndex to override.copy() }?.toMap()?.toMutableMap(),
            extension.hidden,
            extension.layerRotation,
            extension.rotationRepeat?.copy(),
            extension.colorsSnapshot?.toMutableMap()
        )

        /**
         * Clears one kind of override on one cell through overrideType and removes the cell's
         * entry once nothing is left in it. The map can be left empty rather than null;
         * emptyCellInfoOverridesToNull makes it null.
         */
        private fun clearOverride(cellKey: FlashScreenCellKey, overrideType: OverrideType) {
            val cellIndex: Int = getCellIndex(cellKey)
            val cellInfoOverrides = this.cellInfoOverrides
            if (cellInfoOverrides != null) {
                val override = cellInfoOverrides[cellIndex]
                if (override != null) {
                    overrideType.clearOverride(override)
                    if (override.isEmpty()) {
                        this.cellInfoOverrides?.remove(cellIndex)
                    }
                }
            }
        }

        /**
         * Resets every cell override and every layer-level value; templateId, templates and
         * colorsSnapshot are kept.
         */
        private fun clearOverrides() {
            this.cellInfoOverrides = null
            this.hidden = null
            this.layerRotation = null
            this.rotationRepeat = null
        }

        /**
         * Keeps a single representation for "no cell overrides": an empty map becomes null.
         */
        private fun emptyCellInfoOverridesToNull() {
            val s = this.cellInfoOverrides
            if (s != null && s.isEmpty()) {
                this.cellInfoOverrides = null
            }
        }

        // Falls back to a single default template and drops all overrides when no templates are given.
        private fun fixMissingTemplates(templates: List<FlashScreen.Material>?): Boolean {
            // Returns true only when the fallback was applied; when templates are present, nothing
            // changes and false is returned.
            val isMissing: Boolean = templates == null || templates.isEmpty()
            if (isMissing) {
                // The template list is replaced before the overrides are cleared, because the old
                // overrides belong to templates that are no longer present.
                this.templates = listOf(FlashScreen.Material())
                templateId = 0
                clearOverrides()
                LayerLog.w("Attempting to apply null or empty templates to flash layer")
            }
            return isMissing
        }

        /**
         * Returns the cell's existing override so that later edits accumulate in it; otherwise it
         * stores a new empty override and returns it. Example: with a null map and cellIndex 4,
         * the map becomes {4: new override}, and a second call for 4 returns that same object.
         */
        private fun getOrMakeCellInfoOverride(cellIndex: Int): FlashScreenCellInfoOverride {
            val existingOverrides: MutableMap<Int, FlashScreenCellInfoOverride>? = this.cellInfoOverrides
            if (existingOverrides != null) {
                val existing: FlashScreenCellInfoOverride? = existingOverrides[cellIndex]
                if (existing != null) {
                    return existing
                }
            }
            val res: FlashScreenCellInfoOverride = FlashScreenCellInfoOverride()
            val cellInfoOverrides: MutableMap<Int, FlashScreenCellInfoOverride>? = this.cellInfoOverrides
            if (cellInfoOverrides != null) {
                cellInfoOverrides[cellIndex] = res
                return res
            } else {
                // The map is first created here, when the first cell receives an override.
                this.cellInfoOverrides = mutableMapOf(cellIndex to res)
                return res
            }
        }

        /**
         * Returns the AlignmentAttr already held in the cell's override, so setters change the
         * override in place. Otherwise it fetches the cell's current attribute through
         * ShapeAttrs.findShapeAttr and stores it in the override. The hard cast throws
         * ClassCastException if that attribute is not an AlignmentAttr, so callers must only use
         * this for alignment-type cells.
         */
        private fun getOrMakeShapeAlignmentAttr(cellIndex: Int, cellInfoOverride: FlashScreenCellInfoOverride): FlashScreenCellShapeAttr.AlignmentAttr {
            val currentShapeInfo: FlashScreenCellShapeInfo? = cellInfoOverride.shapeInfo
            val currentShapeAttr: FlashScreenCellShapeAttr? = if (currentShapeInfo != null) currentShapeInfo.shapeAttr else null
            val alignmentAttr: FlashScreenCellShapeAttr.AlignmentAttr? = currentShapeAttr as? FlashScreenCellShapeAttr.AlignmentAttr
            if (alignmentAttr != null) {
                return alignmentAttr
            } else {
                val shapeInfo: FlashScreenCellShapeInfo? = cellInfoOverride.shapeInfo
                return if (shapeInfo != null) {
                    val res = ShapeAttrs.findShapeAttr(this, cellIndex) as FlashScreenCellShapeAttr.AlignmentAttr
                    // An existing shapeInfo keeps its first field, and only its attribute is
                    // replaced.
                    shapeInfo.shapeAttr = res
                    res
                } else {
                    val res = ShapeAttrs.findShapeAttr(this, cellIndex) as FlashScreenCellShapeAttr.AlignmentAttr
                    // A new shapeInfo gets null as its first field and carries only the attribute.
                    cellInfoOverride.shapeInfo = FlashScreenCellShapeInfo(null, res)
                    res
                }
            }
        }

        /**
         * Works the same way as getOrMakeShapeAlignmentAttr, but for ArcAttr, and the cast throws
         * if the cell's attribute is not an arc.
         */
        private fun getOrMakeShapeArcAttr(cellIndex: Int, cellInfoOverride: FlashScreenCellInfoOverride): FlashScreenCellShapeAttr.ArcAttr {
            val currentShapeInfo: FlashScreenCellShapeInfo? = cellInfoOverride.shapeInfo
            val currentShapeAttr: FlashScreenCellShapeAttr? = if (currentShapeInfo != null) currentShapeInfo.shapeAttr else null
            val arcAttr: FlashScreenCellShapeAttr.ArcAttr? = currentShapeAttr as? FlashScreenCellShapeAttr.ArcAttr
            if (arcAttr != null) {
                return arcAttr
            } else {
                val shapeInfo: FlashScreenCellShapeInfo? = cellInfoOverride.shapeInfo
                return if (shapeInfo != null) {
                    val res = ShapeAttrs.findShapeAttr(this, cellIndex) as FlashScreenCellShapeAttr.ArcAttr
                    shapeInfo.shapeAttr = res
                    res
                } else {
                    val res = ShapeAttrs.findShapeAttr(this, cellIndex) as FlashScreenCellShapeAttr.ArcAttr
                    cellInfoOverride.shapeInfo = FlashScreenCellShapeInfo(null, res)
                    res
                }
            }
        }

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<Extension> = object : Parcelable.Creator<Extension> {

                override fun createFromParcel(parcelIn: Parcel): FlashLayer.Extension {
                    return Extension(parcelIn)
                }

                // Returns an array of the requested size filled with nulls, as
                // Parcelable.Creator.newArray requires.
                override fun newArray(arraySize: Int): Array<FlashLayer.Extension?> {
                    return arrayOfNulls(arraySize)
                }

            }

            // Maps the template edit id stored in templateId to the template's position in the list.
            private fun applyTemplatesRemapTemplateId(templates: List<FlashScreen.Material>, extension: FlashLayer.Extension): FlashScreen.Material {
                // Takes the first template whose templateEditId equals templateId, then writes
                // that template's position back into templateId. Example: if the edit ids are [7,
                // 3, 9] and templateId is 3, templateId becomes 1 and templates[1] is returned.
                // Templates with a null edit id never match.
                for (index: Int in templates.indices) {
                    val material: FlashScreen.Material = templates[index]
                    val templateEditId: Int? = material.templateEditId
                    if (templateEditId != null && extension.templateId == templateEditId) {
                        extension.templateId = index
                        return material
                    }
                }
                return applyTemplatesFixOrphanTemplateId(extension, templates)
            }

            /**
             * Logs the edit id that could not be found, then points the layer at the first
             * template. templates[0] throws on an empty list, so the list must be non-empty.
             */
            private fun applyTemplatesFixOrphanTemplateId(extension: FlashLayer.Extension, templates: List<FlashScreen.Material>): FlashScreen.Material {
                LayerLog.w("Failed to find flash layer templateId: ${extension.templateId} referenced template")
                extension.templateId = 0
                return templates[0]
            }

            /**
             * Uses the same matching as the remap, but leaves templateId unchanged and returns
             * null when no template matches.
             */
            private fun applyTemplatesGetByTemplateEditId(templates: List<FlashScreen.Material>, extension: FlashLayer.Extension): FlashScreen.Material? {
                for (material in templates) {
                    val templateEditId: Int? = material.templateEditId
                    if (templateEditId != null && extension.templateId == templateEditId) {
                        return material
                    }
                }
                return null
            }

        }

    }

}
