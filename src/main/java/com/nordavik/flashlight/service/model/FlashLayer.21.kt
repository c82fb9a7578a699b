/*
 * Models one drawable layer as a sealed, Parcelable type whose JSON form is read by a custom
 * deserializer, with Material as the variant shown. A Material keeps a mutable map from cell index
 * to FlashScreenCellInfo, plus an attr that gives the grid's rows and columns. The per-cell
 * getters read one field of the cell returned by getCellInfo, and most clear methods null that
 * field only on a cell that already exists. Merged-cell lookups use a cache built lazily from the
 * layer, and equality compares only the cells that fall inside the grid.
 */
package com.nordavik.flashlight.service.model

import android.os.Parcelable
import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import com.nordavik.flashlight.service.model.FlashScreenCellRotations.RotationType
import com.nordavik.flashlight.service.model.FlashScreenCellShapeAttr.AlignmentAttr
import com.nordavik.flashlight.service.model.FlashScreenCellShapeAttr.ArcAttr
import com.nordavik.flashlight.service.model.FlashScreenCellShapeAttr.BaseCornerAttr
import com.nordavik.flashlight.service.model.FlashScreenCellShapeAttr.BaseEdgeAttr
import com.nordavik.flashlight.service.model.FlashScreenCellShapeAttr.FlashScreenHostAttr
import com.nordavik.flashlight.service.model.FlashScreenCellShapeAttr.PathAttr
import com.nordavik.flashlight.service.model.FlashScreenCellShapeAttr.RegularPolygonAttr
import com.nordavik.flashlight.service.model.FlashScreenCellShapeAttr.StarAttr
import com.nordavik.flashlight.service.model.FlashScreenViewBox.ValueType

/**
 * The common properties are open nullable vals that default to null, so a subclass must override
 * them to carry real values.
 */
@JsonDeserialize(using = FlashLayerDeserializer::class)
sealed class FlashLayer : Parcelable, TemplatesClient, ReplaceColorClient {

    /**
     * Pairs a cell index with that cell's fill color and its optional nested flashScreen;
     * getReplaceColorTargets builds one for each entry of cellInfos.
     */
    class ReplaceColorTarget(
        val cellIndex: Int,
        val color: Int,
        val flashScreen: FlashScreen? = null
    )

    // ==================== 通用图层属性 ====================
    /**
     * 该图层是否隐藏
     */
    open val hidden: Boolean? = null

    /**
     * 该图层的旋转角度
     */
    open val layerRotation: Float? = null

    /**
     * 该图层的单元格旋转描述
     */
    open val rotationRepeat: FlashScreenCellRotationRepeat? = null

    // ==================== 材质图层 (Material) ====================
    /**
     * 材质图层。
     */
    @JsonDeserialize(using = FlashLayerMaterialDeserializer::class)
    class Material : FlashLayer {
        /**
         * Overriding the base vals as vars lets callers change these layer-wide values after
         * construction.
         */
        override var hidden: Boolean? = null
        override var layerRotation: Float? = null
        override var rotationRepeat: FlashScreenCellRotationRepeat? = null
        /**
         * Marks the backing field transient for Java serialization; equalsIgnoreTemplateEditId
         * skips it, while equals and hashCode include it.
         */
        @Transient
        var templateEditId: Int? = null

        /**
         * Keys are cell indices, and entries may sit at indices beyond rows * columns;
         * effectiveCellInfos filters those out, but drawIndices and getReplaceColorTargets do not.
         */
        override var cellInfos: MutableMap<Int, FlashScreenCellInfo>
        override var attr: FlashLayerAttr

        override val flashLayerType: FlashLayerType

        /**
         * materialize depends on this, because it changes cells reached through the returned layer
         * rather than through this one.
         */
        override fun copy(): Material = Material(this)

        /**
         * Lazy builds the anchor map on first access and never rebuilds it, so later edits to
         * cellInfos or attr do not change what isMergedCell or getMergedCellAnchor report for this
         * instance.
         */
        @delegate:Transient
        override val mergedCellCache: Map<Int, FlashScreenCellKey> by lazy {
            FlashLayerMergedCellCacheMaker(this).anchorMap
        }


        /**
         * Calls materialize on every cell held by the copy and returns that copy, not this layer.
         */
        override fun materialize(): Material = copy().also { layer ->
            layer.cellInfos.values.forEach { cell ->
                cell.materialize()
            }
        }

        /**
         * Zero is the Parcelable value for content with no file descriptors.
         */
        override fun describeContents(): Int = 0

        // ==================== 材质图层参数接口 ====================

        override val canClearGridAttr: Boolean get() = hasSplit

        override fun getFillColor(index: Int): Int = getCellInfo(index).color
        override fun getStrokeColor(index: Int): Int? = getCellInfo(index).strokeInfo?.color

        override fun getCornerRadiusPercent(index: Int): Float? = getCellInfo(index).cornerRadiusPercent

        /**
         * Returns the key set of cellInfos itself rather than a snapshot, so it follows later puts
         * and removals, including indices outside the grid.
         */
        override val drawIndices: Set<Int> get() = cellInfos.keys
        override val columns: Int get() = attr.columns
        override val rows: Int get() = attr.rows

        override fun getDistinctColors(index: Int): List<Int> = getCellInfo(index).distinctColors

        override fun getUserDistinctColors(): List<Int> = distinctColors

        /**
         * 去除网格范围之外的单元格后的单元格信息副本。
         */
        val effectiveCellInfos: Map<Int, FlashScreenCellInfo>
            get() = LinkedHashMap(cellInfos).apply {
                // Removes only keys at or above rows * columns, applied to a copy so cellInfos is
                // unchanged. With 2 rows and 3 columns, keys 0 to 5 stay and key 6 is dropped. The
                // LinkedHashMap copy keeps the source map's iteration order.
                entries.removeIf { it.key >= rows * columns }
            }

        /**
         * 获取指定单元格的信息，不存在时创建并保存一个默认的单元格信息。
         */
        fun getOrMakeCellInfo(index: Int): FlashScreenCellInfo =
            cellInfos.getOrPut(index) { FlashScreenCellInfo() }

        /**
         * 获取指定单元格在指定轴向上的尺寸百分比。
         * 未设置的轴向返回 null。
         */
        override fun getSizePercent(index: Int, type: AxisType): Float? =
            getCellInfo(index).sizePercents?.get(type)

        /**
         * Goes through getExistingCellInfo, so a missing cell is left missing instead of being
         * created just to clear it.
         */
        override fun clearSize(key: FlashScreenCellKey) {
            getExistingCellInfo(key)?.sizePercents = null
        }

        /**
         * 获取指定单元格在指定轴向上的缩放百分比。
         * 未设置的轴向返回 null。
         */
        override fun getScalePercent(index: Int, type: AxisType): Float? =
            getCellInfo(index).scalePercents?.get(type)

        override fun getScalePercents(index: Int): FlashScreenCellScalePercents? =
            getCellInfo(index).scalePercents

        override fun clearScale(key: FlashScreenCellKey) {
            getExistingCellInfo(key)?.scalePercents = null
        }

        /**
         * 获取指定单元格在指定轴向上的位移百分比。
         * 未设置的轴向返回 null。
         */
        override fun getPositionPercent(index: Int, type: AxisType): Float? =
            getCellInfo(index).positionPercents?.get(type)

        /**
         * Unlike the other clear methods, this one goes through getOrMakeCellInfo, so clearing
         * position on a cell with no entry can add a default FlashScreenCellInfo to cellInfos.
         */
        override fun clearPosition(key: FlashScreenCellKey) {
            getOrMakeCellInfo(key).positionPercents = null
        }

        override fun getRotation(type: RotationType, index: Int): Float? =
            getCellInfo(index).rotations?.get(type)

        override fun getRotations(index: Int): FlashScreenCellRotations? =
            getCellInfo(index).rotations

        override fun clearRotation(key: FlashScreenCellKey) {
            getExistingCellInfo(key)?.rotations = null
        }

        /**
         * 获取指定单元格的 Margin 百分比。
         * 未设置的边返回 null。
         */
        override fun getMarginPercent(index: Int, type: AxisType): Float? =
            getCellInfo(index).marginPercents?.get(type)

        /**
         * 获取指定单元格的 Padding 百分比。
         * 未设置的类型返回 null。
         */
        override fun getPaddingPercent(index: Int, type: FlashScreenCellInfo.PaddingType): Float? =
            getCellInfo(index).paddingPercents?.get(type)

        override fun getPaddingPercents(index: Int): FlashScreenCellPaddingPercents? =
            getCellInfo(index).paddingPercents

        override fun clearPaddingPercents(key: FlashScreenCellKey) {
            getExistingCellInfo(key)?.paddingPercents = null
        }

        /**
         * 获取指定单元格的 Padding 数据。
         * 未设置的类型返回 null。
         */
        override fun getPaddingUnit(index: Int, type: FlashScreenCellInfo.PaddingType): Float? =
            getCellInfo(index).paddingUnits?.get(type)

        override fun getPaddingUnits(index: Int): FlashScreenCellPaddingPercents? =
            getCellInfo(index).paddingUnits

        override fun clearPaddingUnits(key: FlashScreenCellKey) {
            getExistingCellInfo(key)?.paddingUnits = null
        }

        /**
         * The rotation-repeat values come from the layer-level rotationRepeat, not from any cell,
         * and are null while it is unset.
         */
        override fun getContentRotateType(): ContentRotateType? = rotationRepeat?.contentRotateType

        override fun getRotationRepeatAngle(): Float? = rotationRepeat?.angle

        override fun getRotationRepeatCount(): Int? = rotationRepeat?.count

        // ==================== Shape 便捷方法 ====================

        override fun getShape(index: Int): FlashScreenCellShape? = getCellInfo(index).shapeInfo?.shape


        /**
         * Reads only a stored attr through getExistingCellInfo, with no default, so a cell without
         * shapeInfo gives null.
         */
        override fun getShapeAttrAtLayer(index: Int): FlashScreenCellShapeAttr? =
            getExistingCellInfo(index)?.shapeInfo?.shapeAttr

        /**
         * Uses the cell's stored shapeAttr when there is one; otherwise it builds the default attr
         * for the cell's effective shape type. Either result is then passed through
         * getEffectiveAttr, so this never returns null.
         */
        override fun getEffectiveShapeAttr(index: Int): FlashScreenCellShapeAttr {
            val cell = getCellInfo(index)
            val attr = cell.shapeInfo?.shapeAttr
                ?: cell.effectiveShape.shapeAttrType.makeDefaultAttr()
            return attr.getEffectiveAttr()
        }

        override fun clearShapeInfo(key: FlashScreenCellKey) {
            getExistingCellInfo(key)?.clearShapeInfo()
        }

        /**
         * Returns the stored attr only if its runtime type is PathAttr; a missing cell, a missing
         * attr or another attr kind all give null, and no default is made. The typed getters below
         * follow the same pattern for their own types.
         */
        override fun getShapePathAttr(key: FlashScreenCellKey): FlashScreenCellShapeAttr.PathAttr? = when (val attr = getExistingCellInfo(key)?.shapeInfo?.shapeAttr) {
            is PathAttr -> attr
            else -> null
        }

        override fun getShapeBaseCornerAttr(key: FlashScreenCellKey): FlashScreenCellShapeAttr.BaseCornerAttr? = when (val attr = getExistingCellInfo(key)?.shapeInfo?.shapeAttr) {
            is BaseCornerAttr -> attr
            else -> null
        }

        override fun getShapeBaseEdgeAttr(key: FlashScreenCellKey): FlashScreenCellShapeAttr.BaseEdgeAttr? = when (val attr = getExistingCellInfo(key)?.shapeInfo?.shapeAttr) {
            is BaseEdgeAttr -> attr
            else -> null
        }

        override fun getShapeRegularPolygonAttr(key: FlashScreenCellKey): FlashScreenCellShapeAttr.RegularPolygonAttr? = when (val attr = getExistingCellInfo(key)?.shapeInfo?.shapeAttr) {
            is RegularPolygonAttr -> attr
            else -> null
        }

        override fun getShapeStarAttr(key: FlashScreenCellKey): FlashScreenCellShapeAttr.StarAttr? = when (val attr = getExistingCellInfo(key)?.shapeInfo?.shapeAttr) {
            is StarAttr -> attr
            else -> null
        }

        override fun getShapeArcAttr(key: FlashScreenCellKey): FlashScreenCellShapeAttr.ArcAttr? = when (val attr = getExistingCellInfo(key)?.shapeInfo?.shapeAttr) {
            is ArcAttr -> attr
            else -> null
        }

        override fun getShapeFlashScreenHostAttr(key: FlashScreenCellKey): FlashScreenCellShapeAttr.FlashScreenHostAttr? = when (val attr = getExistingCellInfo(key)?.shapeInfo?.shapeAttr) {
            is FlashScreenHostAttr -> attr
            else -> null
        }

        override fun getShapeAlignmentAttr(key: FlashScreenCellKey): FlashScreenCellShapeAttr.AlignmentAttr? = when (val attr = getExistingCellInfo(key)?.shapeInfo?.shapeAttr) {
            is AlignmentAttr -> attr
            else -> null
        }

        /**
         * Null when the cell has no PathAttr, no viewBox, or no value for the requested type.
         */
        override fun getShapePathAttrViewBox(
            index: Int,
            type: ValueType
        ): Float? = getShapePathAttr(index)?.viewBox?.get(type)

        // ==================== MergedCell 服务方法 ====================

        override fun isMergedCell(index: Int): Boolean = index in mergedCellCache

        /**
         * Null for any index that is not in mergedCellCache.
         */
        override fun getMergedCellAnchor(index: Int): FlashScreenCellKey? = mergedCellCache[index]

        /**
         * Decided from the cell's own span data, not from mergedCellCache, so it can disagree with
         * isMergedCell while that cache is stale.
         */
        override fun isMergedCellsAnchor(index: Int): Boolean = getCellInfo(index).hasValidSpan

        /**
         * A Material layer resolves to no template, whatever list it is given.
         */
        override fun getTemplate(templates: List<FlashScreen.Material>): FlashScreen.Material? = null

        /**
         * Produces one target per map entry in cellInfos iteration order, including cells outside
         * the grid.
         */
        override fun getReplaceColorTargets(): List<ReplaceColorTarget> {
            return cellInfos.map { (index, cell) ->
                ReplaceColorTarget(
                    index,
                    cell.color,
                    cell.shapeInfo?.flashScreen
                )
            }
        }

        // ==================== 内容比较 ====================

        /**
         * 仅比较结构和效果属性，忽略 [templateEditId]。
         */
        fun equalsIgnoreTemplateEditId(other: Any?): Boolean {
            // Checks identity first so that comparing a layer with itself skips the field
            // comparisons.
            if (this === other) return true
            // Rejects every other FlashLayer subtype. Cells are compared through
            // effectiveCellInfos, so two 1x1 layers that differ only at cell index 5 still count
            // as equal.
            if (other !is Material) return false
            return layerId == other.layerId &&
                    attr == other.attr &&
                    effectiveCellInfos == other.effectiveCellInfos &&
                    isHidden == other.isHidden &&
                    effectiveLayerRotation == other.effectiveLayerRotation &&
                    effectiveRotationRepeat == other.effectiveRotationRepeat &&
                    colorsSnapshot == other.colorsSnapshot
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Material) return false
            // Builds on the looser comparison and adds templateEditId, so two layers that differ
            // only in that edit id are not equal.
            return equalsIgnoreTemplateEditId(other) && templateEditId == other.templateEditId
        }

        /**
         * Hashes the same fields that equals compares, including templateEditId, so equal layers
         * hash alike. Two layers equal under equalsIgnoreTemplateEditId can still hash
         * differently.
         */
        override fun hashCode(): Int =
            arrayOf(
                layerId,
                attr,
                effectiveCellInfos,
                isHidden,
                effectiveLayerRotation,
                effectiveRotationRepeat,
                templateEditId,
                colorsSnapshot
            ).contentHashCode()
    }
}
