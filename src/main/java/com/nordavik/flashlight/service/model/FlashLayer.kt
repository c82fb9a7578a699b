/*
 * Models one layer of a flash screen as a grid of cells, each with a shape, fill, stroke, layout
 * per cents and a canvas transform, and provides reading, editing, geometry, merging, swapping,
 * copy-paste and color replacement on top of that data. The sealed base class holds the shared
 * logic and reaches the data only through abstract hooks such as attr, cellInfos,
 * getCellInfoOverride, getCellTransform, editCellTransform and the abstract setters. A Material
 * answers those hooks from its own cell map, while an Extension answers them from its template's
 * layer and lays its own overrides over it. Reads go from a cell key to an index through attr,
 * then to the override, then to the stored info, then to a default. Writes go through the subclass
 * setters, which either edit the stored info or keep only the overrides that differ from the base.
 * Both subclasses write and read parcels by hand, so each writeToParcel must stay in step with its
 * parcel constructor.
 */
package com.nordavik.flashlight.service.model

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.CornerPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.ColorRes
import androidx.core.os.ParcelCompat
import com.google.gson.annotations.JsonAdapter
import com.nordavik.flashlight.R
import kotlinx.parcelize.Parcelize
import unnamed.AdsInternalUtils
import unnamed.AppLog
import unnamed.PaintKey
import unnamed.PaintMap
import unnamed.RotationState
import java.util.Arrays

/**
 * One layer of a flash screen: a grid of cells (attr) with per-cell shapes, colors, strokes,
 * positions, paddings and transforms, plus a transform of the whole layer.
 *
 * A Material layer stores its cells. An Extension layer refers to a layer of a template screen
 * (its base layer) and stores only per-cell overrides; every value it does not override is read
 * from the base layer.
 *
 * FlashLayer is sealed, so Gson cannot create it directly. Deserialization goes through
 * FlashLayerDeserializer, which picks the subclass from flashLayerType.
 */
@JsonAdapter(FlashLayerDeserializer::class)
sealed class FlashLayer(
    /** Back reference to the owning screen, set by the screen; never serialized. */
    @Transient var flashScreen: FlashScreen?,
    val layerId: Int,
    override var translate: FlashScreenTranslate?,
    override var skew: FlashScreenSkew?,
    override var scaleCanvas: FlashScreenScaleCanvas?,
    override var rotate: FlashScreenRotate?,
    var label: String?,
    @JvmField var hidden: Boolean?,
    /** Cell colors taken before the first color replacement, keyed by cell index. */
    var colorsSnapshot: Map<Int, CellColors>?,
) : FlashTransform, TemplatesClient, ReplaceColorClient, Parcelable {

    /**
     * Names three kinds of layer change: clearing the grid size, a paste, and a label edit.
     */
    enum class ChangeType {
        ClearGridAttr,
        Paste,
        Label,
    }

    /** A submenu that groups paste-as entries in the paste-as menu. */
    class PasteAsSubMenu(val actionId: Int, val titleRes: Int, val iconRes: Int)

    /**
     * Each entry ties a menu action id to a title and an icon resource. No entry here passes a
     * pasteAsSubMenu, so every entry sits at the top level of the paste-as menu.
     */
    enum class PasteAs(
        val actionId: Int,
        val titleRes: Int,
        val iconRes: Int,
        val pasteAsSubMenu: PasteAsSubMenu? = null,
    ) {
        ShapeInfo(R.id.action_paste_as_shape_info, R.string.flash_screen_detail_shape, R.drawable.ic_flash_screen_shape),
        ShapeRepeat(R.id.action_paste_as_shape_repeat, R.string.flash_screen_shape_repeat, R.drawable.ic_repeat),
        FillColor(R.id.action_paste_as_fill_color, R.string.flash_screen_detail_fill_color, R.drawable.ic_fill_color),
        Position(R.id.action_paste_as_position, R.string.flash_screen_detail_position, R.drawable.ic_flash_screen_position),
        Size(R.id.action_paste_as_size, R.string.flash_screen_detail_size, R.drawable.ic_flash_screen_size),
        Padding(R.id.action_paste_as_padding, R.string.flash_screen_detail_padding, R.drawable.ic_flash_screen_padding),
        Rotation(R.id.action_paste_as_rotation, R.string.flash_screen_detail_rotation, R.drawable.ic_rotation),
        RoundedCorners(R.id.action_paste_as_rounded_corners, R.string.flash_screen_detail_rounded_corners, R.drawable.ic_rounded_corners);

        companion object {
            /**
             * Scans the entries for the action id and returns null for an id that no entry
             * carries, so a caller can hand any menu id in. actionIds below is built on first use
             * and then answers membership without a scan.
             */
            fun fromActionId(actionId: Int): PasteAs? = entries.find { it.actionId == actionId }

            /** The paste action ids, for a quick membership check. */
            val actionIds: Set<Int> by lazy { entries.mapTo(HashSet()) { it.actionId } }
        }
    }

    /** The colors of one cell as they were before a color replacement. */
    @Parcelize
    data class CellColors(val color: Int?, val strokeColor: Int?) : Parcelable

    /** Pairs a cell index with a color resource. */
    class ColorOverrideRes(val index: Int, @ColorRes val colorRes: Int)

    /**
     * A cell whose colors a replacement may change. When flashScreen is set the replacement is
     * handed to that hosted screen instead of the cell's own colors.
     */
    class ReplaceColorTarget(
        val cellIndex: Int,
        val color: Int,
        val flashScreen: FlashScreen? = null,
        val strokeColor: Int? = null,
    )

    /**
     * Records one cell's key together with the value read from it, so a swap can later write the
     * other value back to that same cell.
     */
    data class SwapItem<T>(val cellKey: FlashScreenCellKey, val value: T)

    /** values keeps each distinct value once, even when several swap items share it. */
    data class SwapInfo<T>(val swapItems: List<SwapItem<T>>, val values: HashSet<T>)

    // ==================== Layer ====================

    abstract val flashLayerType: FlashLayerType
    /**
     * The grid of the layer: rows, columns and cell count. A Material owns and may change it; an
     * Extension reads its base layer's, so an Extension and its template layer always share one
     * grid.
     */
    abstract val attr: FlashLayerAttr

    /** The stored cells: a material's own, an extension's base layer's. */
    abstract val cellInfos: Map<Int, FlashScreenCellInfo>

    /** The template layer an extension builds on; a material has none (null). */
    abstract val baseLayer: Material?

    /** Maps the index of each cell merged into another to the key of its anchor. */
    abstract val mergedCellCache: MutableMap<Int, FlashScreenCellKey>

    /** The cells to draw, in ascending index order. */
    abstract val drawIndices: Set<Int>

    /**
     * Returns the same subclass. canClear relies on the copy being independent: it clears the copy
     * and compares it with this layer.
     */
    abstract fun copy(): FlashLayer

    /** A standalone material with every template reference resolved. */
    abstract fun materialize(): Material

    val isMaterial: Boolean get() = this is Material
    val rows: Int get() = attr.rows
    val columns: Int get() = attr.columns
    /**
     * The cell count; index checks throughout this class use 0 until size as the valid range, so
     * stored entries outside it are ignored or dropped.
     */
    val size: Int get() = attr.size
    val hasSplit: Boolean get() = attr.hasSplit

    /** True when the grid is split, so there is a grid size to clear. */
    open val canClearGridAttr: Boolean get() = hasSplit

    /** True when clear() would change the layer (the layer popup's clear). */
    val canClear: Boolean get() = copy().also { it.clear() } != this

    /**
     * Open so an Extension can fall back to its base layer's flag when its own is null. A Material
     * returns the field as stored.
     */
    open fun getHidden(): Boolean? = hidden
    /**
     * Null counts as visible, so a layer that never set the flag is shown.
     */
    val isHidden: Boolean get() = getHidden() ?: false

    /** Returns whether the effective hidden state changed. */
    abstract fun setHidden(hidden: Boolean?): Boolean

    /**
     * A Material shows its own label; an Extension overrides this to fall back to its base layer's
     * label when its own is null.
     */
    open val effectiveLabel: String? get() = label

    // The layer rotation is the rotate of the layer transform.
    fun getLayerRotation(): Float? = getRotateAngle()
    /**
     * These layer-rotation members are aliases over the rotate of the layer's own FlashTransform,
     * which is separate from the per-cell rotations further down.
     */
    val effectiveLayerRotation: Float get() = effectiveRotateAngle
    val hasLayerRotation: Boolean get() = hasRotate
    val canClearLayerRotation: Boolean get() = canClearRotate()
    fun setLayerRotation(layerRotation: Float?): Boolean = setRotateAngle(layerRotation)
    fun clearLayerRotation(): Boolean = clearRotate()

    // ==================== Cells ====================

    fun getCellIndex(cellKey: FlashScreenCellKey): Int = attr.getCellIndex(cellKey)

    /**
     * Index and key are converted by attr alone, so both conversions follow the grid as it is now;
     * setAttrOp carries cells by key across a grid change for that reason.
     */
    fun getCellKey(cellIndex: Int): FlashScreenCellKey = attr.getCellKey(cellIndex)

    /**
     * The stored info of a cell (for an extension, the base layer's). A cell with no stored info
     * gets a new default instance, which is not added to cellInfos.
     */
    fun getCellInfo(cellIndex: Int): FlashScreenCellInfo = cellInfos[cellIndex] ?: FlashScreenCellInfo()
    fun getCellInfo(cellKey: FlashScreenCellKey): FlashScreenCellInfo = getCellInfo(getCellIndex(cellKey))

    /**
     * Unlike getCellInfo this never makes a default. Null tells the caller that nothing is stored
     * for the cell, which the shape-repeat and clearing code use to report false without creating
     * an entry.
     */
    fun getExistingCellInfo(cellIndex: Int): FlashScreenCellInfo? = cellInfos[cellIndex]
    fun getExistingCellInfo(cellKey: FlashScreenCellKey): FlashScreenCellInfo? = getExistingCellInfo(getCellIndex(cellKey))

    /** The override of a cell: always null for a material. */
    open fun getCellInfoOverride(cellIndex: Int): FlashScreenCellInfoOverride? = null

    /** The cell as drawn: a copy of its info with any override applied. */
    open fun getEffectiveCellInfo(cellIndex: Int): FlashScreenCellInfo = FlashScreenCellInfo(getCellInfo(cellIndex))

    /** The transform of a cell, for reading. */
    abstract fun getCellTransform(cellIndex: Int): CellTransform

    /** The transform of a cell, for writing: a material makes the cell's info on demand. */
    abstract fun editCellTransform(cellIndex: Int): CellTransform

    /**
     * Only the fill decides: the override's fill first, then the base cell's. A cell with a
     * transparent fill reports false even if it has a stroke.
     */
    fun isDrawCell(cellIndex: Int): Boolean = getFillColor(cellIndex) != Color.TRANSPARENT

    // Per-cell values. An extension's own override comes first, then the base cell.

    fun getShape(cellIndex: Int): FlashScreenCellShape? =
        getCellInfoOverride(cellIndex)?.shapeInfo?.shape ?: getCellInfo(cellIndex).shapeInfo?.shape

    /** Only the attr stored at this layer, never a default or a base layer's. */
    abstract fun getShapeAttrAtLayer(cellIndex: Int): FlashScreenCellShapeAttr?
    fun getShapeAttrAtLayer(cellKey: FlashScreenCellKey): FlashScreenCellShapeAttr? = getShapeAttrAtLayer(getCellIndex(cellKey))

    /** The attr of the effective shape with every unset value filled in. */
    abstract fun getEffectiveShapeAttr(cellIndex: Int): FlashScreenCellShapeAttr
    fun getEffectiveShapeAttr(cellKey: FlashScreenCellKey): FlashScreenCellShapeAttr = getEffectiveShapeAttr(getCellIndex(cellKey))

    /**
     * Same result as getEffectiveShapeAttr under a shorter name.
     */
    fun getShapeAttr(cellIndex: Int): FlashScreenCellShapeAttr = getEffectiveShapeAttr(cellIndex)

    /**
     * An override color wins when set; otherwise the stored or default cell's color is used.
     * Because of the ?: an override holding null always means inherit, so an override cannot blank
     * out the base color by holding null.
     */
    fun getFillColor(cellIndex: Int): Int = getCellInfoOverride(cellIndex)?.color ?: getCellInfo(cellIndex).color
    fun getFillColor(cellKey: FlashScreenCellKey): Int = getFillColor(getCellIndex(cellKey))

    /** The stroke as drawn. An override replaces the base stroke value by value. */
    fun getStrokeInfo(cellIndex: Int): FlashScreenCellStrokeInfo? {
        val base = getCellInfo(cellIndex).strokeInfo
        // With no stroke override the base stroke is returned as it is, which may itself be null.
        val own = getCellInfoOverride(cellIndex)?.strokeInfo ?: return base
        // With an override but no base stroke, the override stands in for the whole stroke.
        if (base == null) return own
        // With both present each property comes from the override when set, else from the base. A
        // base of red at width 3 with an override color of blue gives a blue stroke of width 3 and
        // the base's cap, join and alignment.
        return FlashScreenCellStrokeInfo(
            own.color ?: base.color,
            own.strokeWidth ?: base.strokeWidth,
            own.strokeAlign ?: base.strokeAlign,
            own.lineCap ?: base.lineCap,
            own.lineJoin ?: base.lineJoin,
            own.pathDashEffect ?: base.pathDashEffect,
        )
    }

    /**
     * Read from the merged stroke, so an Extension's stroke color override is seen here, and null
     * means neither layer sets a color.
     */
    fun getStrokeColor(cellIndex: Int): Int? = getStrokeInfo(cellIndex)?.color
    fun getStrokeColor(cellKey: FlashScreenCellKey): Int? = getStrokeColor(getCellIndex(cellKey))

    /**
     * This and the position, scale, size and padding readers below follow one rule: the override's
     * value for that axis or side when set, else the base cell's, else null. Defaults are put in
     * only by the getEffective* forms.
     */
    fun getMarginPercent(cellIndex: Int, type: AxisType): Float? =
        getCellInfoOverride(cellIndex)?.marginPercents?.get(type) ?: getCellInfo(cellIndex).marginPercents?.get(type)
    fun getMarginPercent(cellKey: FlashScreenCellKey, type: AxisType): Float? = getMarginPercent(getCellIndex(cellKey), type)

    fun getPositionPercent(cellIndex: Int, type: AxisType): Float? =
        getCellInfoOverride(cellIndex)?.positionPercents?.get(type) ?: getCellInfo(cellIndex).positionPercents?.get(type)
    fun getPositionPercent(cellKey: FlashScreenCellKey, type: AxisType): Float? = getPositionPercent(getCellIndex(cellKey), type)

    fun getScalePercent(cellIndex: Int, type: AxisType): Float? =
        getCellInfoOverride(cellIndex)?.scalePercents?.get(type) ?: getCellInfo(cellIndex).scalePercents?.get(type)
    fun getScalePercent(cellKey: FlashScreenCellKey, type: AxisType): Float? = getScalePercent(getCellIndex(cellKey), type)

    fun getSizePercent(cellIndex: Int, type: AxisType): Float? =
        getCellInfoOverride(cellIndex)?.sizePercents?.get(type) ?: getCellInfo(cellIndex).sizePercents?.get(type)
    fun getSizePercent(cellKey: FlashScreenCellKey, type: AxisType): Float? = getSizePercent(getCellIndex(cellKey), type)

    fun getPaddingPercent(cellIndex: Int, type: FlashScreenCellInfo.PaddingType): Float? =
        getCellInfoOverride(cellIndex)?.paddingPercents?.get(type) ?: getCellInfo(cellIndex).paddingPercents?.get(type)
    fun getPaddingPercent(cellKey: FlashScreenCellKey, type: FlashScreenCellInfo.PaddingType): Float? =
        getPaddingPercent(getCellIndex(cellKey), type)

    fun getPaddingUnit(cellIndex: Int, type: FlashScreenCellInfo.PaddingType): Float? =
        getCellInfoOverride(cellIndex)?.paddingUnits?.get(type) ?: getCellInfo(cellIndex).paddingUnits?.get(type)
    fun getPaddingUnit(cellKey: FlashScreenCellKey, type: FlashScreenCellInfo.PaddingType): Float? =
        getPaddingUnit(getCellIndex(cellKey), type)

    /**
     * Null when every side is 0 after defaults, so callers can tell no padding apart from a
     * padding object full of zeros.
     */
    fun getPaddingPercents(cellIndex: Int): FlashScreenCellPaddingPercents? =
        getEffectivePaddingPercents(cellIndex).takeIf { it.hasPadding }
    fun getPaddingPercents(cellKey: FlashScreenCellKey): FlashScreenCellPaddingPercents? = getPaddingPercents(getCellIndex(cellKey))

    /**
     * Units travel in the same FlashScreenCellPaddingPercents type as the per cents; only the
     * meaning of the numbers differs, and getPaddingInset scales them by the reference length
     * instead of the content length.
     */
    fun getPaddingUnits(cellIndex: Int): FlashScreenCellPaddingPercents? =
        getEffectivePaddingUnits(cellIndex).takeIf { it.hasPadding }
    fun getPaddingUnits(cellKey: FlashScreenCellKey): FlashScreenCellPaddingPercents? = getPaddingUnits(getCellIndex(cellKey))

    /**
     * Null when both axes are at the neutral scale of 1.
     */
    fun getScalePercents(cellIndex: Int): FlashScreenCellScalePercents? =
        getEffectiveScalePercents(cellIndex).takeIf { it.hasScale }
    fun getScalePercents(cellKey: FlashScreenCellKey): FlashScreenCellScalePercents? = getScalePercents(getCellIndex(cellKey))

    /**
     * The override keeps the value in a field named cornerRadius and the cell info in
     * cornerRadiusPercent; setCornerRadiusPercent on an Extension writes the same per-cent value
     * into the override field.
     */
    fun getCornerRadiusPercent(cellIndex: Int): Float? =
        getCellInfoOverride(cellIndex)?.cornerRadius ?: getCellInfo(cellIndex).cornerRadiusPercent

    /**
     * Spans are read from the base cell only, with no override step, so merged blocks on an
     * Extension are always those of its template layer.
     */
    fun getSpan(cellIndex: Int): FlashScreenCellSpan? = getCellInfo(cellIndex).span
    fun getSpan(cellKey: FlashScreenCellKey): FlashScreenCellSpan? = getSpan(getCellIndex(cellKey))

    /**
     * Shape repeats are read without making a default cell info, so a cell with nothing stored
     * reports null rather than an empty list.
     */
    fun getShapeRepeats(cellIndex: Int): List<FlashScreenShapeRepeat>? = getExistingCellInfo(cellIndex)?.shapeRepeats
    fun getShapeRepeats(cellKey: FlashScreenCellKey): List<FlashScreenShapeRepeat>? = getShapeRepeats(getCellIndex(cellKey))

    fun getShapeRepeat(cellIndex: Int, repeatId: Int): FlashScreenShapeRepeat? = getExistingCellInfo(cellIndex)?.getShapeRepeat(repeatId)
    fun getShapeRepeat(cellKey: FlashScreenCellKey, repeatId: Int): FlashScreenShapeRepeat? = getShapeRepeat(getCellIndex(cellKey), repeatId)

    fun getShapeRepeatIndex(cellIndex: Int, repeatId: Int): Int? = getExistingCellInfo(cellIndex)?.getShapeRepeatIndex(repeatId)
    fun getShapeRepeatIndex(cellKey: FlashScreenCellKey, repeatId: Int): Int? = getShapeRepeatIndex(getCellIndex(cellKey), repeatId)

    /**
     * Rotation repeats are read from the base cell with no override step, since only a Material
     * edits them.
     */
    fun getRotationRepeats(cellIndex: Int): List<FlashScreenRotationRepeat>? = getCellInfo(cellIndex).rotationRepeats
    fun getRotationRepeats(cellKey: FlashScreenCellKey): List<FlashScreenRotationRepeat>? = getRotationRepeats(getCellIndex(cellKey))

    fun getEffectiveRotationRepeats(cellIndex: Int): List<FlashScreenRotationRepeat> = getCellInfo(cellIndex).effectiveRotationRepeats

    /**
     * A null position, or one at which there is no repeat, falls back to the default rotate type.
     */
    fun getRotationRepeatEffectiveRotateType(cellIndex: Int, position: Int?): CellTransform.RotateType =
        getCellInfo(cellIndex).getRotationRepeatFromPosition(position)?.effectiveRotateType ?: CellTransform.RotateType.default

    // Effective values

    fun getEffectiveShape(cellIndex: Int): FlashScreenCellShape = getShape(cellIndex) ?: FlashScreenCellShapeInfo.DEFAULT_SHAPE
    fun getEffectiveShape(cellKey: FlashScreenCellKey): FlashScreenCellShape = getEffectiveShape(getCellIndex(cellKey))

    /**
     * Built from the effective shape and its filled-in attr; this is the shape value that swaps
     * compare and that copyCells writes into each clipboard entry.
     */
    fun getEffectiveShapeInfo(cellIndex: Int): FlashScreenCellShapeInfo =
        FlashScreenCellShapeInfo(getEffectiveShape(cellIndex), getEffectiveShapeAttr(cellIndex))
    fun getEffectiveShapeInfo(cellKey: FlashScreenCellKey): FlashScreenCellShapeInfo = getEffectiveShapeInfo(getCellIndex(cellKey))

    /** True unless the effective shape takes no attrs. */
    fun hasShapeAttrs(cellKey: FlashScreenCellKey): Boolean =
        getEffectiveShapeAttr(cellKey) !is FlashScreenCellShapeAttr.DefaultAttr

    /** Path shapes draw in a view box, so their pivots are given in units. */
    fun isViewBoxShape(cellIndex: Int): Boolean = getEffectiveShapeAttr(cellIndex) is FlashScreenCellShapeAttr.PathAttr

    /**
     * Margins, paddings and the corner radius fall back to 0 and scale falls back to 1, the values
     * at which each has no effect; positions and sizes have no such default.
     */
    fun getEffectiveMarginPercent(cellIndex: Int, type: AxisType): Float = getMarginPercent(cellIndex, type) ?: 0f
    fun getEffectiveMarginPercent(cellKey: FlashScreenCellKey, type: AxisType): Float = getEffectiveMarginPercent(getCellIndex(cellKey), type)

    /**
     * Both axes are filled, so the result never holds null even for a cell with no margins stored.
     */
    fun getEffectiveMarginPercents(cellIndex: Int): FlashScreenCellMarginPercents = FlashScreenCellMarginPercents(
        getEffectiveMarginPercent(cellIndex, AxisType.Horizontal),
        getEffectiveMarginPercent(cellIndex, AxisType.Vertical),
    )
    fun getEffectiveMarginPercents(cellKey: FlashScreenCellKey): FlashScreenCellMarginPercents = getEffectiveMarginPercents(getCellIndex(cellKey))

    /** Position percents have no default: an unset axis stays null. */
    fun getEffectivePositionPercents(cellIndex: Int): FlashScreenCellPositionPercents = FlashScreenCellPositionPercents(
        getPositionPercent(cellIndex, AxisType.Horizontal),
        getPositionPercent(cellIndex, AxisType.Vertical),
    )
    fun getEffectivePositionPercents(cellKey: FlashScreenCellKey): FlashScreenCellPositionPercents =
        getEffectivePositionPercents(getCellIndex(cellKey))

    fun getEffectiveScalePercent(cellIndex: Int, type: AxisType): Float = getScalePercent(cellIndex, type) ?: 1f
    fun getEffectiveScalePercent(cellKey: FlashScreenCellKey, type: AxisType): Float = getEffectiveScalePercent(getCellIndex(cellKey), type)

    fun getEffectiveScalePercents(cellIndex: Int): FlashScreenCellScalePercents = FlashScreenCellScalePercents(
        getEffectiveScalePercent(cellIndex, AxisType.Horizontal),
        getEffectiveScalePercent(cellIndex, AxisType.Vertical),
    )
    fun getEffectiveScalePercents(cellKey: FlashScreenCellKey): FlashScreenCellScalePercents = getEffectiveScalePercents(getCellIndex(cellKey))

    /** Size percents have no default: an unset axis stays null and takes the cell's size. */
    fun getEffectiveSizePercents(cellIndex: Int): FlashScreenCellSizePercents = FlashScreenCellSizePercents(
        getSizePercent(cellIndex, AxisType.Horizontal),
        getSizePercent(cellIndex, AxisType.Vertical),
    )
    fun getEffectiveSizePercents(cellKey: FlashScreenCellKey): FlashScreenCellSizePercents = getEffectiveSizePercents(getCellIndex(cellKey))

    fun getEffectivePaddingPercent(cellIndex: Int, type: FlashScreenCellInfo.PaddingType): Float = getPaddingPercent(cellIndex, type) ?: 0f
    fun getEffectivePaddingPercent(cellKey: FlashScreenCellKey, type: FlashScreenCellInfo.PaddingType): Float =
        getEffectivePaddingPercent(getCellIndex(cellKey), type)

    fun getEffectivePaddingPercents(cellIndex: Int): FlashScreenCellPaddingPercents = FlashScreenCellPaddingPercents(
        getEffectivePaddingPercent(cellIndex, FlashScreenCellInfo.PaddingType.Left),
        getEffectivePaddingPercent(cellIndex, FlashScreenCellInfo.PaddingType.Right),
        getEffectivePaddingPercent(cellIndex, FlashScreenCellInfo.PaddingType.Top),
        getEffectivePaddingPercent(cellIndex, FlashScreenCellInfo.PaddingType.Bottom),
    )
    fun getEffectivePaddingPercents(cellKey: FlashScreenCellKey): FlashScreenCellPaddingPercents =
        getEffectivePaddingPercents(getCellIndex(cellKey))

    fun getEffectivePaddingUnit(cellIndex: Int, type: FlashScreenCellInfo.PaddingType): Float = getPaddingUnit(cellIndex, type) ?: 0f
    fun getEffectivePaddingUnit(cellKey: FlashScreenCellKey, type: FlashScreenCellInfo.PaddingType): Float =
        getEffectivePaddingUnit(getCellIndex(cellKey), type)

    fun getEffectivePaddingUnits(cellIndex: Int): FlashScreenCellPaddingPercents = FlashScreenCellPaddingPercents(
        getEffectivePaddingUnit(cellIndex, FlashScreenCellInfo.PaddingType.Left),
        getEffectivePaddingUnit(cellIndex, FlashScreenCellInfo.PaddingType.Right),
        getEffectivePaddingUnit(cellIndex, FlashScreenCellInfo.PaddingType.Top),
        getEffectivePaddingUnit(cellIndex, FlashScreenCellInfo.PaddingType.Bottom),
    )
    fun getEffectivePaddingUnits(cellKey: FlashScreenCellKey): FlashScreenCellPaddingPercents =
        getEffectivePaddingUnits(getCellIndex(cellKey))

    fun getEffectiveCornerRadiusPercent(cellIndex: Int): Float = getCornerRadiusPercent(cellIndex) ?: 0f
    fun getEffectiveCornerRadiusPercent(cellKey: FlashScreenCellKey): Float = getEffectiveCornerRadiusPercent(getCellIndex(cellKey))

    /**
     * The radius in pixels is the per cent times the shorter side of rect: 0.25 on an 80 by 40
     * rect gives 10. A shape that does not take rounded corners gets 0 whatever is stored.
     */
    fun getEffectiveCornerRadius(cellIndex: Int, rect: RectF): Float =
        if (getEffectiveShape(cellIndex).isRoundedCornersApplicable) {
            getEffectiveCornerRadiusPercent(cellIndex) * minOf(rect.width(), rect.height())
        } else 0f

    /**
     * A stored span that is not valid is ignored in favour of the default span, so geometry and
     * merge code always get a usable span.
     */
    fun getEffectiveSpan(cellIndex: Int): FlashScreenCellSpan =
        getSpan(cellIndex)?.takeIf { it.isValid } ?: FlashScreenCellSpan.Companion.getDEFAULT_SPAN()
    fun getEffectiveSpan(cellKey: FlashScreenCellKey): FlashScreenCellSpan = getEffectiveSpan(getCellIndex(cellKey))

    /**
     * 0 is Color.TRANSPARENT, returned when neither layer sets a stroke color.
     */
    fun getEffectiveStrokeColor(cellIndex: Int): Int = getStrokeColor(cellIndex) ?: 0

    /**
     * An unset width becomes a new default width object, whose own percent, units and width base
     * are then resolved by FlashScreenCellStrokeWidth.
     */
    fun getEffectiveStrokeWidth(cellIndex: Int): FlashScreenCellStrokeWidth =
        getStrokeInfo(cellIndex)?.strokeWidth ?: FlashScreenCellStrokeWidth()
    fun getEffectiveStrokeWidth(cellKey: FlashScreenCellKey): FlashScreenCellStrokeWidth = getEffectiveStrokeWidth(getCellIndex(cellKey))

    fun getEffectiveStrokeWidthBase(cellKey: FlashScreenCellKey): WidthBase = getEffectiveStrokeWidth(cellKey).effectiveWidthBase

    /**
     * These three resolve through the merged stroke's effective getters and fall back to the class
     * defaults when the cell has no stroke at all.
     */
    fun getEffectiveStrokeAlign(cellKey: FlashScreenCellKey): FlashScreenStrokeAlign =
        getStrokeInfo(getCellIndex(cellKey))?.effectiveStrokeAlign ?: FlashScreenStrokeAlign.Companion.default

    fun getEffectiveLineCap(cellKey: FlashScreenCellKey): Paint.Cap =
        getStrokeInfo(getCellIndex(cellKey))?.effectiveLineCap ?: FlashScreenCellStrokeInfo.lineCapDefault

    fun getEffectiveLineJoin(cellKey: FlashScreenCellKey): Paint.Join =
        getStrokeInfo(getCellIndex(cellKey))?.effectiveLineJoin ?: FlashScreenCellStrokeInfo.lineJoinDefault

    // The stroke properties stored for a cell (null: the default), as the stroke page shows them.
    fun getStrokeAlign(cellIndex: Int): FlashScreenStrokeAlign? = getStrokeInfo(cellIndex)?.strokeAlign
    fun getLineCap(cellIndex: Int): Paint.Cap? = getStrokeInfo(cellIndex)?.lineCap
    fun getLineJoin(cellIndex: Int): Paint.Join? = getStrokeInfo(cellIndex)?.lineJoin

    /**
     * Bundles align, cap and join as drawn. An absent stroke is replaced by an empty one so its
     * effective defaults fill the bundle, and swaps and setStrokeProperties compare these bundles.
     */
    fun getEffectiveStrokeProperties(cellIndex: Int): FlashScreenCellStrokeInfo.Properties =
        (getStrokeInfo(cellIndex) ?: FlashScreenCellStrokeInfo()).let {
            FlashScreenCellStrokeInfo.Properties(it.effectiveStrokeAlign, it.effectiveLineCap, it.effectiveLineJoin)
        }
    fun getEffectiveStrokeProperties(cellKey: FlashScreenCellKey): FlashScreenCellStrokeInfo.Properties =
        getEffectiveStrokeProperties(getCellIndex(cellKey))

    /**
     * The dash effect as merged, override first; null when neither layer sets one.
     */
    fun getEffectivePathDashEffect(cellIndex: Int): FlashScreenPathDashEffect? = getStrokeInfo(cellIndex)?.pathDashEffect
    fun getEffectivePathDashEffect(cellKey: FlashScreenCellKey): FlashScreenPathDashEffect? = getEffectivePathDashEffect(getCellIndex(cellKey))

    /**
     * The key and index forms of the interval and phase readers return null when there is no
     * effect at all.
     */
    fun getPathDashEffectIntervals(cellKey: FlashScreenCellKey): List<FlashScreenPathDashInterval>? =
        getEffectivePathDashEffect(cellKey)?.intervals

    fun getPathDashEffectIntervals(cellIndex: Int): List<FlashScreenPathDashInterval>? =
        getEffectivePathDashEffect(cellIndex)?.intervals

    fun getPathDashEffectPhase(cellKey: FlashScreenCellKey): Float? = getEffectivePathDashEffect(cellKey)?.phase
    fun getPathDashEffectPhase(cellIndex: Int): Float? = getEffectivePathDashEffect(cellIndex)?.phase

    /** Only a set, non-transparent stroke color is drawn. */
    fun hasValidStroke(cellIndex: Int): Boolean = getStrokeInfo(cellIndex)?.isValid == true
    fun hasValidStroke(cellKey: FlashScreenCellKey): Boolean = hasValidStroke(getCellIndex(cellKey))

    /**
     * Strokes a cell's path with the cell's stroke: its color, its width (screen units, or a
     * fraction of the cell's view box along the width base), cap, join and alignment. Paints are
     * kept in paintMap, one per color and corner radius. A cell without a valid stroke is skipped.
     */
    fun drawStroke(cellIndex: Int, canvas: Canvas, path: Path, screenAttr: FlashScreenAttr, gridRect: RectF,
                   viewBox: RectF, pivot: RectF, cornerRadius: Float, paintMap: PaintMap) {
        // Returns before any canvas state is saved when the cell has no stroke or one that is not
        // valid.
        val info = getStrokeInfo(cellIndex)?.takeIf { it.isValid } ?: return
        val width = getEffectiveStrokeWidth(cellIndex)
        val base = width.effectiveWidthBase
        val units = width.units
        // Units, when set, are converted by screenAttr against gridRect. Otherwise the per cent,
        // or its default, is taken of the view box side named by the width base, and any other
        // base uses the geometric mean of both sides: a 100 by 400 view box gives 200, and a per
        // cent of 0.05 then gives 10 pixels.
        var pixels = if (units != null) screenAttr.unitsToPixels(base, units, gridRect, false)
        else (width.percent ?: FlashScreenCellStrokeWidth.WIDTH_PERCENT_DEFAULT) * when (base) {
            WidthBase.Width -> viewBox.width()
            WidthBase.Height -> viewBox.height()
            else -> kotlin.math.sqrt(viewBox.width() * viewBox.height())
        }
        // Paints are shared through paintMap keyed by effective color and corner radius only, so
        // every cell with the same pair draws with one Paint object.
        val key = PaintKey(info.effectiveColor, cornerRadius)
        // A paint is made only on a miss and stored before use; its style, color and corner effect
        // are fixed at creation because they are part of the key.
        val paint = paintMap[key] ?: Paint(Paint.ANTI_ALIAS_FLAG).also {
            it.style = Paint.Style.STROKE
            it.color = key.color
            // A corner radius of 0 adds no path effect, so square corners stay sharp.
            if (cornerRadius > 0f) it.pathEffect = CornerPathEffect(cornerRadius)
            paintMap[key] = it
        }
        // Cap and join are not part of the key, so they are set on every call; another cell may
        // have left different values on the shared paint.
        paint.strokeCap = info.effectiveLineCap
        paint.strokeJoin = info.effectiveLineJoin
        // The save count lets the clip below be undone exactly, leaving the canvas as the caller
        // passed it.
        val count = canvas.save()
        // An inside or outside stroke is drawn twice as wide and half of it clipped away.
        when (info.effectiveStrokeAlign) {
            // Clipping to the path keeps only the half of a centred stroke that lies inside the
            // outline. A 4-pixel inside stroke is drawn 8 wide and shows 4 inside.
            FlashScreenStrokeAlign.Inside -> { canvas.clipPath(path); pixels *= 2 }
            // clipOutPath keeps only what lies outside the path, so the doubled stroke shows its
            // outer half.
            FlashScreenStrokeAlign.Outside -> { canvas.clipOutPath(path); pixels *= 2 }
            else -> {}
        }
        // Width is set last, after any doubling, because the shared paint may still hold another
        // cell's width.
        paint.strokeWidth = pixels
        canvas.drawPath(path, paint)
        // Removes the clip and any other state saved since the save above.
        canvas.restoreToCount(count)
    }

    // Per-cell transforms

    fun getEffectiveTranslate(cellIndex: Int): FlashScreenTranslate = getCellTransform(cellIndex).effectiveTranslate
    /**
     * Per-cell transform readers go through getCellTransform, which for an Extension reads the
     * override over the base cell and for a Material reads the stored or default cell info.
     */
    fun getEffectiveSkew(cellIndex: Int): FlashScreenSkew = getCellTransform(cellIndex).effectiveSkew
    fun getEffectiveScaleCanvas(cellIndex: Int): FlashScreenScaleCanvas = getCellTransform(cellIndex).effectiveScaleCanvas
    // The same by cell key, and one axis's value, as the translate and skew pages read them.
    fun getEffectiveTranslate(cellKey: FlashScreenCellKey): FlashScreenTranslate = getEffectiveTranslate(getCellIndex(cellKey))
    fun getEffectiveSkew(cellKey: FlashScreenCellKey): FlashScreenSkew = getEffectiveSkew(getCellIndex(cellKey))
    /**
     * These return only the value set on the cell's transform for that axis, which may be null,
     * unlike the effective forms above.
     */
    fun getTranslate(cellKey: FlashScreenCellKey, type: AxisType): Float? = getCellTransform(getCellIndex(cellKey)).getTranslate(type)
    fun getSkew(cellKey: FlashScreenCellKey, type: AxisType): Float? = getCellTransform(getCellIndex(cellKey)).getSkew(type)
    fun getEffectiveRotateAngle(cellIndex: Int, type: CellTransform.RotateType): Float =
        getCellTransform(cellIndex).getEffectiveRotateAngle(type)
    /**
     * The RotateType picks between the cell rotation and the separate shape rotation; every rotate
     * method in this class branches the same way on RotateType.Shape.
     */
    fun getEffectiveRotate(cellIndex: Int, type: CellTransform.RotateType): FlashScreenRotate =
        getCellTransform(cellIndex).let { if (type == CellTransform.RotateType.Shape) it.effectiveRotateShape else it.effectiveRotate }
    /** The rotation angle set on this cell at this layer, or null. */
    fun getRotateAngle(cellKey: FlashScreenCellKey, type: CellTransform.RotateType): Float? =
        getCellTransform(getCellIndex(cellKey)).get(type)?.angle
    /**
     * usePercent picks whether the pivot is read as a per cent or in units; both are kept side by
     * side on the rotation.
     */
    fun getRotatePivot(cellIndex: Int, type: CellTransform.RotateType, axis: AxisType, usePercent: Boolean): Double? =
        getCellTransform(cellIndex).let {
            if (type == CellTransform.RotateType.Shape) it.getRotateShapePivot(axis, usePercent) else it.getRotatePivot(axis, usePercent)
        }

    fun isSameLockAllSkew(cellKey: FlashScreenCellKey): Boolean = getCellTransform(getCellIndex(cellKey)).isSameLockAllSkew()
    fun isSameLockAllScaleCanvas(cellKey: FlashScreenCellKey): Boolean =
        getCellTransform(getCellIndex(cellKey)).isSameLockAllScaleCanvas()

    /**
     * False unless the cell has a non-neutral scale at all, so two unset axes do not count as
     * locked together.
     */
    fun isSameLockAllScale(cellKey: FlashScreenCellKey): Boolean = hasScale(getCellIndex(cellKey)) &&
        getEffectiveScalePercent(cellKey, AxisType.Horizontal) == getEffectiveScalePercent(cellKey, AxisType.Vertical)

    /**
     * The fraction of the screen a cell's pivot is measured in: the cell's span over the grid, and
     * for the shape its share as getDrawRectangle draws it: its size percent where one is set (else
     * the cell), scaled, less its paddings (per cents of the cell, units of the layer). Where that
     * leaves the shape no width or height, it is not drawn and its pivot is measured in the cell.
     */
    fun getSubPercent(cellIndex: Int, type: CellTransform.RotateType?, axis: AxisType): Double {
        // The cell's share along the axis: its span over the grid's count on that axis. A 2-column
        // span in a 4-column grid gives 0.5.
        val cell = getEffectiveSpan(cellIndex).get(axis).toDouble() / attr.get(axis)
        // A cell rotation, or a null type, is measured in the cell itself.
        if (type != CellTransform.RotateType.Shape) return cell
        // The shape starts at its size per cent when set, else at the whole cell share, then takes
        // the scale: size 0.6 at scale 0.5 gives 0.3.
        var shape = (getSizePercent(cellIndex, axis)?.toDouble() ?: cell) * getEffectiveScalePercent(cellIndex, axis)
        // Only the two paddings on this axis inset the shape. With a left padding of 0.1 per cent
        // and 0.02 units on that 0.5 cell, 0.3 becomes 0.3 - 0.05 - 0.02 = 0.23.
        for (padding in FlashScreenCellInfo.PaddingType.entries.filter { it.axisType == axis }) {
            shape -= getPaddingInset(cellIndex, padding, cell.toFloat(), 1f)
        }
        // A zero, negative or NaN result fails the test and the cell share is returned instead.
        return shape.takeIf { it > 0 } ?: cell
    }

    /**
     * How far a padding insets a cell's shape: its per cent of the content's length plus its units
     * of the reference's. Both add up when both are set; the comparison also skips NaN.
     */
    private fun getPaddingInset(i: Int, type: FlashScreenCellInfo.PaddingType, content: Float, ref: Float): Float =
        (getPaddingPercent(i, type)?.takeIf { it > 0 } ?: 0f) * content + (getPaddingUnit(i, type)?.takeIf { it > 0 } ?: 0f) * ref

    /** Applies the transform of one cell, after the screen's and the layer's. */
    fun transformCanvas(
        canvas: android.graphics.Canvas,
        cellIndex: Int,
        flashScreenAttr: FlashScreenAttr,
        rect: RectF,
        isFinalPass: Boolean,
    ): Boolean = getCellTransform(cellIndex).transformCanvas(canvas, flashScreenAttr, rect, isFinalPass)

    /**
     * Setters go through editCellTransform, so a Material makes and stores the cell's info first
     * and an Extension writes into its override; each returns the transform's own changed flag.
     */
    fun setTranslate(cellIndex: Int, type: AxisType, value: Float?): Boolean = editCellTransform(cellIndex).setTranslate(type, value)
    fun setSkew(cellIndex: Int, type: AxisType, value: Float?): Boolean = editCellTransform(cellIndex).setSkew(type, value)
    fun setScaleCanvas(cellIndex: Int, type: AxisType, value: Float?): Boolean = editCellTransform(cellIndex).setScaleCanvas(type, value)

    fun setRotateAngle(cellIndex: Int, type: CellTransform.RotateType, angle: Float?): Boolean =
        editCellTransform(cellIndex).setRotateAngle(type, angle)

    /**
     * The per-cent and unit pivot setters are separate so a pivot can be given in either measure
     * on each axis.
     */
    fun setRotatePivotPercent(cellIndex: Int, type: CellTransform.RotateType, axis: AxisType, percent: Double?): Boolean =
        editCellTransform(cellIndex).let {
            if (type == CellTransform.RotateType.Shape) it.setRotateShapePivotPercent(axis, percent) else it.setRotatePivotPercent(axis, percent)
        }

    fun setRotatePivotUnits(cellIndex: Int, type: CellTransform.RotateType, axis: AxisType, units: Double?): Boolean =
        editCellTransform(cellIndex).let {
            if (type == CellTransform.RotateType.Shape) it.setRotateShapePivotUnits(axis, units) else it.setRotatePivotUnits(axis, units)
        }

    fun canClearRotate(cellIndex: Int, type: CellTransform.RotateType): Boolean =
        getCellTransform(cellIndex).let { if (type == CellTransform.RotateType.Shape) it.canClearRotateShape() else it.canClearRotate() }

    /**
     * True only when a rotation of that type exists on the transform and its pivot is not empty; a
     * missing rotation gives false.
     */
    fun canClearRotatePivot(cellIndex: Int, type: CellTransform.RotateType): Boolean =
        getCellTransform(cellIndex).get(type)?.pivot?.isEmpty == false

    fun clearRotate(cellIndex: Int, type: CellTransform.RotateType): Boolean =
        editCellTransform(cellIndex).let { if (type == CellTransform.RotateType.Shape) it.clearRotateShape() else it.clearRotate() }

    fun clearRotatePivot(cellIndex: Int, type: CellTransform.RotateType): Boolean =
        editCellTransform(cellIndex).let {
            if (type == CellTransform.RotateType.Shape) it.clearRotateShapePivot() else it.clearRotatePivot()
        }

    fun canClearTranslate(cellKey: FlashScreenCellKey): Boolean = getCellTransform(getCellIndex(cellKey)).canClearTranslate()
    fun canClearSkew(cellKey: FlashScreenCellKey): Boolean = getCellTransform(getCellIndex(cellKey)).canClearSkew()
    fun canClearScaleCanvas(cellKey: FlashScreenCellKey): Boolean = getCellTransform(getCellIndex(cellKey)).canClearScaleCanvas()
    /**
     * Clearing goes through the editable transform, so on an Extension the write runs through the
     * override's edit step, which drops an override left empty.
     */
    fun clearTranslate(cellKey: FlashScreenCellKey): Boolean = editCellTransform(getCellIndex(cellKey)).clearTranslate()
    fun clearSkew(cellKey: FlashScreenCellKey): Boolean = editCellTransform(getCellIndex(cellKey)).clearSkew()
    fun clearScaleCanvas(cellKey: FlashScreenCellKey): Boolean = editCellTransform(getCellIndex(cellKey)).clearScaleCanvas()

    // Per-cell rotation repeats live in the cell infos, so only a material edits them.

    open fun addRotationRepeat(cellIndex: Int, position: Int?, repeat: FlashScreenRotationRepeat?): Int? = null
    /**
     * An Extension inherits these: addRotationRepeat returns null and every other editor returns
     * false, so callers read both as no change.
     */
    open fun deleteRotationRepeat(cellIndex: Int, position: Int): Boolean = false
    open fun pasteRotationRepeat(cellIndex: Int, position: Int, repeat: FlashScreenRotationRepeat?): Boolean = false
    open fun setRotationRepeats(cellKey: FlashScreenCellKey, rotationRepeats: List<FlashScreenRotationRepeat>?): Boolean = false
    open fun clearRotationRepeats(cellKey: FlashScreenCellKey): Boolean = false
    open fun setRotationRepeatAngle(cellIndex: Int, position: Int?, angle: Float?): Boolean = false
    open fun setRotationRepeatCount(cellIndex: Int, position: Int?, count: Int?): Boolean = false
    open fun setRotationRepeatContentRotateType(cellIndex: Int, position: Int?, type: ContentRotateType?): Boolean = false
    open fun setRotationRepeatRotateType(cellIndex: Int, position: Int?, type: CellTransform.RotateType?): Boolean = false
    open fun setRotationRepeatPivotValue(cellIndex: Int, axis: AxisType, usePercent: Boolean, position: Int?, value: Double?): Boolean = false

    // ==================== Geometry ====================

    /** The grid rect of a cell, including the cells merged into it. */
    fun getCellGridRectangle(cellIndex: Int, ret: RectF, gridRect: RectF) {
        val key = getCellKey(cellIndex)
        val span = getEffectiveSpan(cellIndex)
        // Rows and columns must be nonzero here; a zero count would make the cell size infinite.
        val cellWidth = gridRect.width() / columns
        val cellHeight = gridRect.height() / rows
        // The rect covers the cell's row and column plus its span. A 300 by 200 grid with 3
        // columns and 2 rows puts cell (1, 2) with a 1 by 1 span at 200, 100, 300, 200.
        ret.set(
            gridRect.left + key.column * cellWidth,
            gridRect.top + key.row * cellHeight,
            gridRect.left + (key.column + span.columns) * cellWidth,
            gridRect.top + (key.row + span.rows) * cellHeight,
        )
    }

    /**
     * The rect a cell's shape draws in: sized and scaled around the centre of contentRect, aligned,
     * positioned inside refRect, moved by its margins and inset by its paddings. An invalid result
     * gives an empty rect, and the shape is never asked to draw.
     */
    fun getDrawRectangle(
        i: Int,
        contentRect: RectF,
        refRect: RectF,
        shape: FlashScreenCellShape,
        shapeAttr: FlashScreenCellShapeAttr,
        rotationState: RotationState,
        ret: RectF,
    ) {
        // The shape may record rotation data in rotationState, so it is reset first to keep the
        // state of an earlier cell out.
        rotationState.reset()
        // Every step below edits ret in place, starting from the content rect.
        ret.set(contentRect)

        // Size is a fraction of the reference rect, applied around the content rect's centre.
        // With content 200 wide, ref 100 and size 0.5, deltaW = (200 - 50) / 2 = 75. A negative
        // delta widens the rect. Both deltas are computed before any inset.
        var deltaW = 0f
        var deltaH = 0f
        getSizePercent(i, AxisType.Horizontal)?.let { deltaW = (ret.width() - refRect.width() * it) / 2 }
        getSizePercent(i, AxisType.Vertical)?.let { deltaH = (ret.height() - refRect.height() * it) / 2 }
        if (deltaW != 0f || deltaH != 0f) ret.inset(deltaW, deltaH)

        // Scale applies to the already sized rect. A width of 50 at scale 0.8 gives deltaW = 5.
        val scaleX = getEffectiveScalePercent(i, AxisType.Horizontal)
        val scaleY = getEffectiveScalePercent(i, AxisType.Vertical)
        // Skipped when both axes are at 1, the neutral scale, so an unscaled rect is left as
        // sized.
        if (scaleX != 1f || scaleY != 1f) {
            ret.inset((ret.width() - ret.width() * scaleX) / 2, (ret.height() - ret.height() * scaleY) / 2)
        }

        // Only attrs that carry an alignment, base corner or base edge move the rect here; the
        // rect keeps its size and is pushed flush to the named side or corner of contentRect.
        // Center or no alignment leaves it centred.
        when (shapeAttr) {
            is FlashScreenCellShapeAttr.AlignmentAttr -> when (shapeAttr.alignment) {
                null, FlashScreenCellAlignment.Center -> {}
                FlashScreenCellAlignment.Left -> ret.offsetTo(contentRect.left, ret.top)
                FlashScreenCellAlignment.Right -> ret.offsetTo(contentRect.right - ret.width(), ret.top)
                FlashScreenCellAlignment.Top -> ret.offsetTo(ret.left, contentRect.top)
                FlashScreenCellAlignment.Bottom -> ret.offsetTo(ret.left, contentRect.bottom - ret.height())
                FlashScreenCellAlignment.TopLeft -> ret.offsetTo(contentRect.left, contentRect.top)
                FlashScreenCellAlignment.TopRight -> ret.offsetTo(contentRect.right - ret.width(), contentRect.top)
                FlashScreenCellAlignment.BottomLeft -> ret.offsetTo(contentRect.left, contentRect.bottom - ret.height())
                FlashScreenCellAlignment.BottomRight -> ret.offsetTo(contentRect.right - ret.width(), contentRect.bottom - ret.height())
                else -> {}
            }
            is FlashScreenCellShapeAttr.BaseCornerAttr -> when (shapeAttr.effectiveBaseCorner) {
                // A base corner pins the rect to that corner of the content rect on both axes.
                FlashScreenCellBaseCorner.TopLeft -> ret.offsetTo(contentRect.left, contentRect.top)
                FlashScreenCellBaseCorner.TopRight -> ret.offsetTo(contentRect.right - ret.width(), contentRect.top)
                FlashScreenCellBaseCorner.BottomLeft -> ret.offsetTo(contentRect.left, contentRect.bottom - ret.height())
                FlashScreenCellBaseCorner.BottomRight -> ret.offsetTo(contentRect.right - ret.width(), contentRect.bottom - ret.height())
                else -> {}
            }
            is FlashScreenCellShapeAttr.BaseEdgeAttr -> when (shapeAttr.effectiveBaseEdge) {
                // A base edge pins the rect to that edge and keeps the other axis where the sizing
                // left it.
                FlashScreenCellBaseEdge.Left -> ret.offsetTo(contentRect.left, ret.top)
                FlashScreenCellBaseEdge.Right -> ret.offsetTo(contentRect.right - ret.width(), ret.top)
                FlashScreenCellBaseEdge.Top -> ret.offsetTo(ret.left, contentRect.top)
                FlashScreenCellBaseEdge.Bottom -> ret.offsetTo(ret.left, contentRect.bottom - ret.height())
                else -> {}
            }
            else -> {}
        }

        // The rect's centre is moved to a point inside refRect. With ref left 0, width 100 and x
        // 0.25, the centre lands at 25. A null percent keeps the current position on that axis.
        getPositionPercent(i, AxisType.Horizontal)?.let { ret.offset(refRect.left + refRect.width() * it - ret.centerX(), 0f) }
        getPositionPercent(i, AxisType.Vertical)?.let { ret.offset(0f, refRect.top + refRect.height() * it - ret.centerY()) }

        // Margins move the rect by a fraction of its own size, not of the cell: a margin of 0.5 on
        // a 40-wide rect moves it 20 to the right. An empty rect is left where it is.
        if (!ret.isEmpty) {
            getEffectiveMarginPercent(i, AxisType.Horizontal).takeIf { it != 0f }?.let { ret.offset(it * ret.width(), 0f) }
            getEffectiveMarginPercent(i, AxisType.Vertical).takeIf { it != 0f }?.let { ret.offset(0f, it * ret.height()) }
        }

        // Padding percents are relative to the content rect, padding units to the reference rect.
        for (type in FlashScreenCellInfo.PaddingType.entries) {
            // Each side's inset is its per cent of the content rect plus its units of the
            // reference rect, both along that side's axis.
            val inset = if (type.axisType == AxisType.Horizontal) getPaddingInset(i, type, contentRect.width(), refRect.width())
                else getPaddingInset(i, type, contentRect.height(), refRect.height())
            // Sides with no padding leave their edge untouched.
            if (inset == 0f) continue
            when (type) {
                FlashScreenCellInfo.PaddingType.Left -> ret.left += inset
                FlashScreenCellInfo.PaddingType.Right -> ret.right -= inset
                FlashScreenCellInfo.PaddingType.Top -> ret.top += inset
                FlashScreenCellInfo.PaddingType.Bottom -> ret.bottom -= inset
            }
        }

        // A rect left with no width or height after the insets is emptied, and the shape's own
        // rectangle code is never reached.
        if (!isValidDrawRect(ret)) {
            ret.setEmpty()
            return
        }
        // The drawer turns each of the cell's rotations once (FlashDrawer.applyRotationRepeats): with cellRect left empty,
        // about the middle of the cell (fallbackRect) or of the shape, moved by the pivot's per cents.
        rotationState.fallbackRect.set(contentRect)
        // The shape's own getDrawRectangle then adjusts ret for its attr, and the result is tested
        // a second time.
        shape.getDrawRectangle(shapeAttr, rotationState, ret)
        if (!isValidDrawRect(ret)) ret.setEmpty()
    }

    // ==================== Merged cells ====================

    fun isMergedCell(cellIndex: Int): Boolean = cellIndex in mergedCellCache
    /**
     * Only cells covered by a span are in the cache; the anchor itself is not, so it reports false
     * here.
     */
    fun isMergedCell(cellKey: FlashScreenCellKey): Boolean = isMergedCell(getCellIndex(cellKey))

    fun getMergedCellAnchor(cellIndex: Int): FlashScreenCellKey? = mergedCellCache[cellIndex]
    fun getMergedCellAnchor(cellKey: FlashScreenCellKey): FlashScreenCellKey? = getMergedCellAnchor(getCellIndex(cellKey))

    /** An anchor is a cell whose own span is valid. */
    fun isMergedCellsAnchor(cellIndex: Int): Boolean = getCellInfo(cellIndex).hasValidSpan
    fun isMergedCellsAnchor(cellKey: FlashScreenCellKey): Boolean = isMergedCellsAnchor(getCellIndex(cellKey))

    /** The cells covered by the span of the given anchor, without the anchor itself. */
    fun getMergedCells(cellKey: FlashScreenCellKey): List<FlashScreenCellKey>? {
        // No valid span means the cell is not an anchor, and null is returned rather than an empty
        // list.
        val span = getSpan(cellKey)?.takeIf { it.isValid } ?: return null
        val cells = ArrayList<FlashScreenCellKey>()
        for (row in 0 until span.rows) {
            for (column in 0 until span.columns) {
                // Skips offset (0,0), the anchor. A 2x2 span at (1,1) gives (1,2), (2,1) and (2,2).
                if (row != 0 || column != 0) cells.add(FlashScreenCellKey(cellKey.row + row, cellKey.column + column))
            }
        }
        return cells
    }

    /** The last cell of a merged block, inclusive: 2 rows by 3 columns at (1,1) ends at (2,3). */
    fun getMergedCellsEndCell(cellKey: FlashScreenCellKey): FlashScreenCellKey? {
        // A cell that is not an anchor has no block and gives null.
        if (!isMergedCellsAnchor(cellKey)) return null
        val span = getSpan(cellKey) ?: return null
        return FlashScreenCellKey(cellKey.row + span.rows - 1, cellKey.column + span.columns - 1)
    }
    fun getMergedCellsEndCell(cellIndex: Int): FlashScreenCellKey? = getMergedCellsEndCell(getCellKey(cellIndex))

    /**
     * The anchor is the least key under FlashScreenCellKey's ordering; null for an empty
     * collection.
     */
    fun getCellsAnchor(cellKeys: Collection<FlashScreenCellKey>): FlashScreenCellKey? = cellKeys.minOrNull()

    /** Returns the greatest key of the collection, or null if it is empty. */
    fun getEndCell(cellKeys: Collection<FlashScreenCellKey>): FlashScreenCellKey? = cellKeys.maxOrNull()

    /** The up to eight grid neighbours of a cell; null only on a 1x1 grid. */
    fun getNeighbors(cellKey: FlashScreenCellKey): List<FlashScreenCellKey>? {
        val neighbors = ArrayList<FlashScreenCellKey>()
        // All eight offsets around the cell are tried and attr.isValid drops those off the grid,
        // so a corner of a 3 by 3 grid keeps three neighbours and its middle cell keeps all eight.
        for (dr in -1..1) for (dc in -1..1) {
            if (dr == 0 && dc == 0) continue
            val key = FlashScreenCellKey(cellKey.row + dr, cellKey.column + dc)
            if (attr.isValid(key)) neighbors.add(key)
        }
        return neighbors.takeIf { it.isNotEmpty() }
    }

    /**
     * The nominal x and y per cents are taken from attr by column and row alone; no cell settings
     * are involved.
     */
    fun getNominalPositionPercents(cellKey: FlashScreenCellKey): FlashScreenCellPositionPercents =
        FlashScreenCellPositionPercents(attr.getNominalXPercent(cellKey.column), attr.getNominalYPercent(cellKey.row))

    /** Fractions of the layer: 4 rows, 5 columns and a 1 by 2 span give 0.4 wide, 0.25 high. */
    fun getNominalSizePercents(cellKey: FlashScreenCellKey): FlashScreenCellSizePercents {
        val span = getEffectiveSpan(cellKey)
        return FlashScreenCellSizePercents(span.columns.toFloat() / columns, span.rows.toFloat() / rows)
    }

    /**
     * An Extension keeps these defaults, so merging and unmerging there do nothing; its merged
     * blocks come from the base layer.
     */
    open fun canUnmergeCell(cellKey: FlashScreenCellKey): Boolean = false
    open fun mergeCells(cellKeys: List<FlashScreenCellKey>): FlashScreenCellKey? = null
    open fun unmergeCellsByAnchor(anchorKey: FlashScreenCellKey): Boolean = false

    fun unmergeCell(cellKey: FlashScreenCellKey): Boolean {
        // A merged cell is redirected to its anchor, and a cell that is neither anchor nor merged
        // returns false without calling unmergeCellsByAnchor.
        val anchor = if (isMergedCellsAnchor(cellKey)) cellKey else getMergedCellAnchor(cellKey) ?: return false
        return unmergeCellsByAnchor(anchor)
    }

    /** Each key is mapped to its anchor, so a group selected through several cells is unmerged once. */
    fun unmergeCells(cellKeys: Collection<FlashScreenCellKey>) {
        cellKeys.filter { canUnmergeCell(it) }.map { getMergedCellAnchor(it) ?: it }.distinct().forEach { unmergeCellsByAnchor(it) }
    }

    /**
     * Runs over every cell key of the grid; all keys of one block map to one anchor and are
     * unmerged once.
     */
    fun unmergeAllCells() = unmergeCells(attr.cellKeys)

    /**
     * A cell is orientation sensitive when its shape says so or it has paddings of either kind or
     * a cell or shape rotation; scale, size and margins do not count.
     */
    fun isOrientationSensitive(cellKey: FlashScreenCellKey): Boolean {
        val i = getCellIndex(cellKey)
        return getEffectiveShape(i).isOrientationSensitive || hasPaddingPercent(i) || hasPaddingUnit(i) || hasRotation(i)
    }

    private fun hasPaddingPercent(i: Int) = getEffectivePaddingPercents(i).hasPadding
    private fun hasPaddingUnit(i: Int) = getEffectivePaddingUnits(i).hasPadding
    private fun hasRotation(i: Int) = getCellTransform(i).let { it.hasRotate || it.hasRotateShape }
    private fun hasScale(i: Int) = getEffectiveScalePercents(i).hasScale

    /**
     * True when either axis has a nonzero margin after the 0 default.
     */
    fun hasMargin(cellIndex: Int): Boolean = AxisType.values().any { getEffectiveMarginPercent(cellIndex, it) != 0f }

    /**
     * True when any axis has a position per cent set, whatever its value.
     */
    fun hasPositionUnit(cellIndex: Int): Boolean = AxisType.values().any { getPositionPercent(cellIndex, it) != null }

    fun hasPosition(cellIndex: Int): Boolean = hasMargin(cellIndex) || hasPositionUnit(cellIndex)

    // ==================== Setting cell values ====================
    // Each setter returns whether anything changed.

    abstract fun setFillColor(cellIndex: Int, color: Int): Boolean
    fun setFillColor(cellKey: FlashScreenCellKey, color: Int): Boolean = setFillColor(getCellIndex(cellKey), color)

    abstract fun setShapeInfo(cellIndex: Int, shapeInfo: FlashScreenCellShapeInfo): Boolean
    fun setShapeInfo(cellKey: FlashScreenCellKey, shapeInfo: FlashScreenCellShapeInfo): Boolean =
        setShapeInfo(getCellIndex(cellKey), shapeInfo)

    abstract fun setShape(cellIndex: Int, shape: FlashScreenCellShape?): Boolean

    abstract fun setMarginPercent(cellIndex: Int, type: AxisType, value: Float?): Boolean
    abstract fun setPositionPercent(cellIndex: Int, type: AxisType, value: Float?): Boolean
    abstract fun setScalePercent(cellIndex: Int, type: AxisType, value: Float?): Boolean
    abstract fun setSizePercent(cellIndex: Int, type: AxisType, value: Float?): Boolean
    abstract fun setPaddingPercent(cellIndex: Int, type: FlashScreenCellInfo.PaddingType, value: Float?): Boolean
    abstract fun setPaddingUnit(cellIndex: Int, type: FlashScreenCellInfo.PaddingType, value: Float?): Boolean
    /**
     * Both subclasses report false without storing a radius when the effective shape does not take
     * rounded corners.
     */
    abstract fun setCornerRadiusPercent(cellIndex: Int, value: Float?): Boolean

    // Stroke

    /** Edits the stroke of a cell and returns whether it changed. */
    internal abstract fun editStrokeInfo(cellIndex: Int, edit: (FlashScreenCellStrokeInfo) -> Unit): Boolean

    /**
     * One generic setter serves stroke color, width, align, cap, join and dash effect; get and set
     * name the single stroke field to compare and write.
     */
    private fun <T> setStrokeValue(cellKey: FlashScreenCellKey, value: T, get: (FlashScreenCellStrokeInfo) -> T, set: (FlashScreenCellStrokeInfo, T) -> Unit): Boolean {
        val cellIndex = getCellIndex(cellKey)
        // The current value is read from the merged stroke, or from an empty stroke when there is
        // none, so a value already in effect returns false without creating an entry.
        if ((getStrokeInfo(cellIndex) ?: FlashScreenCellStrokeInfo()).let(get) == value) return false
        // Otherwise the write runs through the subclass's editStrokeInfo, whose own
        // before-and-after test gives the result.
        return editStrokeInfo(cellIndex) { set(it, value) }
    }

    fun setStrokeColor(cellKey: FlashScreenCellKey, color: Int?): Boolean = setStrokeValue(cellKey, color, { it.color }, { s, v -> s.color = v })

    /**
     * The index form resolves to a key and back, because setStrokeValue works on keys.
     */
    fun setStrokeColor(cellIndex: Int, color: Int?): Boolean = setStrokeColor(getCellKey(cellIndex), color)

    /**
     * The width is copied before storing, so later changes to the caller's object do not reach the
     * layer.
     */
    fun updateStrokeWidth(cellKey: FlashScreenCellKey, width: FlashScreenCellStrokeWidth?): Boolean =
        setStrokeValue(cellKey, width?.copy(), { it.strokeWidth }, { s, v -> s.strokeWidth = v })

    /**
     * Width edits start from a copy of the effective width, so changing one field keeps the others
     * as drawn.
     */
    private fun editStrokeWidth(cellIndex: Int, edit: (FlashScreenCellStrokeWidth) -> Unit): Boolean {
        val width = getEffectiveStrokeWidth(cellIndex).copy()
        edit(width)
        // A width with nothing left in it is stored as null, which removes the width value instead
        // of keeping an empty one.
        return updateStrokeWidth(getCellKey(cellIndex), width.takeUnless { it.isEmpty })
    }

    fun setStrokeWidthPercent(cellIndex: Int, percent: Float?): Boolean = editStrokeWidth(cellIndex) { it.updatePercent(percent) }
    fun setStrokeWidthUnits(cellIndex: Int, units: Float?): Boolean = editStrokeWidth(cellIndex) { it.updateUnits(units) }
    fun setStrokeWidthBase(cellKey: FlashScreenCellKey, widthBase: WidthBase?): Boolean =
        editStrokeWidth(getCellIndex(cellKey)) { it.widthBase = widthBase }

    fun setStrokeAlign(cellKey: FlashScreenCellKey, strokeAlign: FlashScreenStrokeAlign?): Boolean =
        setStrokeValue(cellKey, strokeAlign, { it.strokeAlign }, { s, v -> s.strokeAlign = v })

    fun setLineCap(cellKey: FlashScreenCellKey, lineCap: Paint.Cap?): Boolean =
        setStrokeValue(cellKey, lineCap, { it.lineCap }, { s, v -> s.lineCap = v })

    fun setLineJoin(cellKey: FlashScreenCellKey, lineJoin: Paint.Join?): Boolean =
        setStrokeValue(cellKey, lineJoin, { it.lineJoin }, { s, v -> s.lineJoin = v })

    /**
     * All three properties are written together, and only when the bundle as drawn differs from
     * the requested one.
     */
    fun setStrokeProperties(cellKey: FlashScreenCellKey, properties: FlashScreenCellStrokeInfo.Properties): Boolean {
        if (getEffectiveStrokeProperties(cellKey) == properties) return false
        return editStrokeInfo(getCellIndex(cellKey)) {
            it.strokeAlign = properties.strokeAlign
            it.lineCap = properties.lineCap
            it.lineJoin = properties.lineJoin
        }
    }

    /**
     * The effect is copied for the same reason as the width.
     */
    fun setPathDashEffect(cellKey: FlashScreenCellKey, pathDashEffect: FlashScreenPathDashEffect?): Boolean =
        setStrokeValue(cellKey, pathDashEffect?.copy(), { it.pathDashEffect }, { s, v -> s.pathDashEffect = v })

    fun setPathDashEffectIntervals(cellKey: FlashScreenCellKey, intervals: List<FlashScreenPathDashInterval>?): Boolean {
        // Starts from a copy of the current effect, or an empty one, and changes only the
        // intervals, so the phase survives.
        val effect = getEffectivePathDashEffect(cellKey)?.copy() ?: FlashScreenPathDashEffect()
        // Each interval is copied, so the stored list shares no object with the caller's list.
        effect.intervals = intervals?.map { it.copy() }
        // An effect with nothing left in it is stored as null, which removes the dash effect.
        return setPathDashEffect(cellKey, effect.takeUnless { it.isEmpty })
    }

    fun setPathDashEffectPhase(cellKey: FlashScreenCellKey, phase: Float?): Boolean {
        val effect = getEffectivePathDashEffect(cellKey)?.copy() ?: FlashScreenPathDashEffect()
        effect.phase = phase
        return setPathDashEffect(cellKey, effect.takeUnless { it.isEmpty })
    }

    // Shape attrs. Each applies only to cells whose effective shape takes that attr.

    abstract fun setShapeAttrAlignment(cellIndex: Int, alignment: FlashScreenCellAlignment): Boolean
    abstract fun setShapeAttrArcIsMakeSquareRect(cellIndex: Int, isMakeSquareRect: Boolean): Boolean
    abstract fun setShapeAttrArcStartAngle(cellIndex: Int, startAngle: Float?): Boolean
    abstract fun setShapeAttrArcSweepAngle(cellIndex: Int, sweepAngle: Float?): Boolean
    abstract fun setShapeAttrArcUseCenter(cellIndex: Int, useCenter: Boolean): Boolean
    abstract fun setShapeAttrBaseCorner(cellIndex: Int, baseCorner: FlashScreenCellBaseCorner): Boolean
    abstract fun setShapeAttrBaseEdge(cellIndex: Int, baseEdge: FlashScreenCellBaseEdge): Boolean
    abstract fun setShapeAttrBaseSide(cellIndex: Int, baseSide: FlashScreenCellBaseSide): Boolean
    abstract fun setShapeAttrCellType(cellIndex: Int, cellType: FlashScreenCellType): Boolean
    abstract fun setShapeAttrFlashScreen(cellIndex: Int, flashScreen: FlashScreen): Boolean
    abstract fun setShapeAttrRegularPolygonSides(cellIndex: Int, sides: Int): Boolean
    abstract fun setShapeAttrStarInnerRadiusPercent(cellIndex: Int, innerRadiusPercent: Float?): Boolean
    abstract fun setShapeAttrStarPoints(cellIndex: Int, points: Int): Boolean
    abstract fun setShapePathAttrFillRule(cellIndex: Int, fillRule: FlashScreenPathFillRule?): Boolean
    abstract fun setShapePathAttrPathData(cellIndex: Int, pathData: String?): Boolean
    abstract fun setShapePathAttrViewBox(cellIndex: Int, valueType: FlashScreenViewBox.ValueType, value: Float?): Boolean
    abstract fun setShapePathAttrViewBoxFit(cellIndex: Int, viewBoxFit: FlashScreenViewBoxFit?): Boolean

    // The cell-key forms resolve the key to its index.

    fun setShapeAttrAlignment(cellKey: FlashScreenCellKey, value: FlashScreenCellAlignment) = setShapeAttrAlignment(getCellIndex(cellKey), value)
    fun setShapeAttrArcIsMakeSquareRect(cellKey: FlashScreenCellKey, value: Boolean) = setShapeAttrArcIsMakeSquareRect(getCellIndex(cellKey), value)
    fun setShapeAttrArcStartAngle(cellKey: FlashScreenCellKey, value: Float?) = setShapeAttrArcStartAngle(getCellIndex(cellKey), value)
    fun setShapeAttrArcSweepAngle(cellKey: FlashScreenCellKey, value: Float?) = setShapeAttrArcSweepAngle(getCellIndex(cellKey), value)
    fun setShapeAttrArcUseCenter(cellKey: FlashScreenCellKey, value: Boolean) = setShapeAttrArcUseCenter(getCellIndex(cellKey), value)
    fun setShapeAttrBaseCorner(cellKey: FlashScreenCellKey, value: FlashScreenCellBaseCorner) = setShapeAttrBaseCorner(getCellIndex(cellKey), value)
    fun setShapeAttrBaseEdge(cellKey: FlashScreenCellKey, value: FlashScreenCellBaseEdge) = setShapeAttrBaseEdge(getCellIndex(cellKey), value)
    fun setShapeAttrBaseSide(cellKey: FlashScreenCellKey, value: FlashScreenCellBaseSide) = setShapeAttrBaseSide(getCellIndex(cellKey), value)
    fun setShapeAttrCellType(cellKey: FlashScreenCellKey, value: FlashScreenCellType) = setShapeAttrCellType(getCellIndex(cellKey), value)
    fun setShapeAttrFlashScreen(cellKey: FlashScreenCellKey, value: FlashScreen) = setShapeAttrFlashScreen(getCellIndex(cellKey), value)
    fun setShapeAttrRegularPolygonSides(cellKey: FlashScreenCellKey, value: Int) = setShapeAttrRegularPolygonSides(getCellIndex(cellKey), value)
    fun setShapeAttrStarInnerRadiusPercent(cellKey: FlashScreenCellKey, value: Float?) =
        setShapeAttrStarInnerRadiusPercent(getCellIndex(cellKey), value)
    fun setShapeAttrStarPoints(cellKey: FlashScreenCellKey, value: Int) = setShapeAttrStarPoints(getCellIndex(cellKey), value)
    fun setShapePathAttrFillRule(cellKey: FlashScreenCellKey, value: FlashScreenPathFillRule?) = setShapePathAttrFillRule(getCellIndex(cellKey), value)
    fun setShapePathAttrPathData(cellKey: FlashScreenCellKey, value: String?) = setShapePathAttrPathData(getCellIndex(cellKey), value)
    fun setShapePathAttrViewBox(cellKey: FlashScreenCellKey, valueType: FlashScreenViewBox.ValueType, value: Float?) =
        setShapePathAttrViewBox(getCellIndex(cellKey), valueType, value)
    fun setShapePathAttrViewBoxFit(cellKey: FlashScreenCellKey, value: FlashScreenViewBoxFit?) = setShapePathAttrViewBoxFit(getCellIndex(cellKey), value)

    // Shape attr values as drawn

    private inline fun <reified T : FlashScreenCellShapeAttr> effectiveAttr(cellKey: FlashScreenCellKey): T? = getEffectiveShapeAttr(cellKey) as? T

    /**
     * These return null when the cell's effective attr is of another type, so reading an arc value
     * off a star cell gives null rather than an arc default.
     */
    fun getShapeAttrAlignment(cellKey: FlashScreenCellKey) = effectiveAttr<FlashScreenCellShapeAttr.AlignmentAttr>(cellKey)?.alignment
    fun getShapeAttrArcIsMakeSquareRect(cellKey: FlashScreenCellKey) = effectiveAttr<FlashScreenCellShapeAttr.ArcAttr>(cellKey)?.isMakeSquareRect
    fun getShapeAttrArcStartAngle(cellKey: FlashScreenCellKey) = effectiveAttr<FlashScreenCellShapeAttr.ArcAttr>(cellKey)?.startAngle
    fun getShapeAttrArcSweepAngle(cellKey: FlashScreenCellKey) = effectiveAttr<FlashScreenCellShapeAttr.ArcAttr>(cellKey)?.sweepAngle
    fun getShapeAttrArcUseCenter(cellKey: FlashScreenCellKey) = effectiveAttr<FlashScreenCellShapeAttr.ArcAttr>(cellKey)?.useCenter
    fun getShapeAttrBaseCorner(cellKey: FlashScreenCellKey) = effectiveAttr<FlashScreenCellShapeAttr.BaseCornerAttr>(cellKey)?.baseCorner
    fun getShapeAttrBaseEdge(cellKey: FlashScreenCellKey) = effectiveAttr<FlashScreenCellShapeAttr.BaseEdgeAttr>(cellKey)?.baseEdge
    fun getShapeAttrBaseSide(cellKey: FlashScreenCellKey) = effectiveAttr<FlashScreenCellShapeAttr.BaseSideAttr>(cellKey)?.baseSide
    fun getShapeAttrCellType(cellKey: FlashScreenCellKey) = effectiveAttr<FlashScreenCellShapeAttr.FlashScreenHostAttr>(cellKey)?.cellType
    fun getShapeAttrFlashScreen(cellKey: FlashScreenCellKey) = effectiveAttr<FlashScreenCellShapeAttr.FlashScreenHostAttr>(cellKey)?.flashScreen
    fun getShapeAttrRegularPolygonSides(cellKey: FlashScreenCellKey) = effectiveAttr<FlashScreenCellShapeAttr.RegularPolygonAttr>(cellKey)?.sides
    fun getShapeAttrStarInnerRadiusPercent(cellKey: FlashScreenCellKey) = effectiveAttr<FlashScreenCellShapeAttr.StarAttr>(cellKey)?.innerRadiusPercent
    fun getShapeAttrStarPoints(cellKey: FlashScreenCellKey) = effectiveAttr<FlashScreenCellShapeAttr.StarAttr>(cellKey)?.points
    fun getShapePathAttrFillRule(cellKey: FlashScreenCellKey) = effectiveAttr<FlashScreenCellShapeAttr.PathAttr>(cellKey)?.fillRule
    fun getShapePathAttrPathData(cellKey: FlashScreenCellKey) = effectiveAttr<FlashScreenCellShapeAttr.PathAttr>(cellKey)?.pathData
    /**
     * Only the requested bound is read; null when there is no path attr, no view box, or no value
     * for that bound.
     */
    fun getShapePathAttrViewBox(cellKey: FlashScreenCellKey, type: FlashScreenViewBox.ValueType) =
        effectiveAttr<FlashScreenCellShapeAttr.PathAttr>(cellKey)?.viewBox?.get(type)
    fun getShapePathAttrViewBox(cellIndex: Int, type: FlashScreenViewBox.ValueType) = getShapePathAttrViewBox(getCellKey(cellIndex), type)

    // The attr stored at this layer, for clearing its parts

    private inline fun <reified T : FlashScreenCellShapeAttr> attrAtLayer(cellKey: FlashScreenCellKey): T? = getShapeAttrAtLayer(cellKey) as? T

    /**
     * These read only the attr stored at this layer, an Extension's override attr, so a value
     * inherited from the base layer is not visible here.
     */
    fun getShapeAlignmentAttr(cellKey: FlashScreenCellKey) = attrAtLayer<FlashScreenCellShapeAttr.AlignmentAttr>(cellKey)
    fun getShapeArcAttr(cellKey: FlashScreenCellKey) = attrAtLayer<FlashScreenCellShapeAttr.ArcAttr>(cellKey)
    fun getShapeBaseCornerAttr(cellKey: FlashScreenCellKey) = attrAtLayer<FlashScreenCellShapeAttr.BaseCornerAttr>(cellKey)
    fun getShapeBaseEdgeAttr(cellKey: FlashScreenCellKey) = attrAtLayer<FlashScreenCellShapeAttr.BaseEdgeAttr>(cellKey)
    fun getShapeFlashScreenHostAttr(cellKey: FlashScreenCellKey) = attrAtLayer<FlashScreenCellShapeAttr.FlashScreenHostAttr>(cellKey)
    fun getShapePathAttr(cellKey: FlashScreenCellKey) = attrAtLayer<FlashScreenCellShapeAttr.PathAttr>(cellKey)
    fun getShapePathAttr(cellIndex: Int) = getShapePathAttr(getCellKey(cellIndex))
    fun getShapeRegularPolygonAttr(cellKey: FlashScreenCellKey) = attrAtLayer<FlashScreenCellShapeAttr.RegularPolygonAttr>(cellKey)
    fun getShapeStarAttr(cellKey: FlashScreenCellKey) = attrAtLayer<FlashScreenCellShapeAttr.StarAttr>(cellKey)

    /**
     * False when the cell has no alignment attribute, and otherwise true only if the main
     * attribute is overridden. The other canClearShape* methods follow the same pattern.
     */
    fun canClearShapeAlignmentAttr(key: FlashScreenCellKey) = getShapeAlignmentAttr(key)?.hasMainAttrOverride ?: false
    fun canClearShapeArcAnglesAttr(key: FlashScreenCellKey) = getShapeArcAttr(key)?.hasAnglesAttrOverride ?: false
    fun canClearShapeArcBaseAttr(key: FlashScreenCellKey) = getShapeArcAttr(key)?.hasMainAttrOverride ?: false
    fun canClearShapeBaseCornerAttr(key: FlashScreenCellKey) = getShapeBaseCornerAttr(key)?.hasMainAttrOverride ?: false
    fun canClearShapeBaseEdgeAttr(key: FlashScreenCellKey) = getShapeBaseEdgeAttr(key)?.hasMainAttrOverride ?: false
    fun canClearShapeFlashScreenHostAttr(key: FlashScreenCellKey) = getShapeFlashScreenHostAttr(key)?.hasMainAttrOverride ?: false

    /** The path data itself decides this: it is clearable whenever it is set. */
    fun canClearShapePathAttrPathData(key: FlashScreenCellKey) = getShapePathAttr(key)?.pathData != null
    fun canClearShapePathMainAttr(key: FlashScreenCellKey) = getShapePathAttr(key)?.hasMainAttrOverride ?: false
    /**
     * The view box is clearable whenever one is stored, even if each bound in it is null.
     */
    fun canClearShapePathViewBox(key: FlashScreenCellKey) = getShapePathAttr(key)?.viewBox != null
    fun canClearShapeRegularPolygonAttr(key: FlashScreenCellKey) = getShapeRegularPolygonAttr(key)?.hasMainAttrOverride ?: false
    fun canClearShapeStarBaseAttr(key: FlashScreenCellKey) = getShapeStarAttr(key)?.hasMainAttrOverride ?: false
    fun canClearShapeStarStarAttr(key: FlashScreenCellKey) = getShapeStarAttr(key)?.hasStarStarAttrOverride ?: false

    /** Returns null without clearing anything when the cell has no such attribute. */
    fun clearShapeAlignmentAttr(key: FlashScreenCellKey) = getShapeAlignmentAttr(key)?.clearMainAttr()
    /**
     * Each helper clears part of the attr object returned by getShapeAttrAtLayer in place and
     * returns that call's result.
     */
    fun clearShapeArcAnglesAttr(key: FlashScreenCellKey) = getShapeArcAttr(key)?.clearAnglesAttr()
    fun clearShapeArcBaseAttr(key: FlashScreenCellKey) = getShapeArcAttr(key)?.clearMainAttr()
    fun clearShapeBaseCornerAttr(key: FlashScreenCellKey) = getShapeBaseCornerAttr(key)?.clearMainAttr()
    fun clearShapeBaseEdgeAttr(key: FlashScreenCellKey) = getShapeBaseEdgeAttr(key)?.clearMainAttr()
    fun clearShapeFlashScreenHostAttr(key: FlashScreenCellKey) = getShapeFlashScreenHostAttr(key)?.clearMainAttr()
    fun clearShapePathAttrPathData(key: FlashScreenCellKey) = getShapePathAttr(key)?.clearPathData()
    fun clearShapePathMainAttr(key: FlashScreenCellKey) = getShapePathAttr(key)?.clearMainAttr()
    fun clearShapePathViewBox(key: FlashScreenCellKey) = getShapePathAttr(key)?.clearViewBox()
    fun clearShapeRegularPolygonAttr(key: FlashScreenCellKey) = getShapeRegularPolygonAttr(key)?.clearMainAttr()
    fun clearShapeStarBaseAttr(key: FlashScreenCellKey) = getShapeStarAttr(key)?.clearMainAttr()
    fun clearShapeStarStarAttr(key: FlashScreenCellKey) = getShapeStarAttr(key)?.clearStarStarAttr()

    // Shape repeats live in the cell infos, so only a material edits them.

    open fun addShapeRepeat(cellIndex: Int, position: Int?, shapeRepeat: FlashScreenShapeRepeat?): Int? = null
    open fun clearShapeRepeat(cellIndex: Int, position: Int): Boolean = false
    open fun clearShapeRepeats(cellIndex: Int): Boolean = false
    open fun deleteShapeRepeat(cellIndex: Int, position: Int): Boolean = false
    open fun pasteShapeRepeat(cellIndex: Int, position: Int, shapeRepeat: FlashScreenShapeRepeat): Boolean = false
    open fun setShapeRepeats(cellIndex: Int, shapeRepeats: List<FlashScreenShapeRepeat>?): Boolean = false
    open fun setShapeRepeatClones(cellIndex: Int, position: Int, clones: Int?): Boolean = false
    open fun setShapeRepeatDistance(cellIndex: Int, type: AxisType, position: Int, distance: Float?): Boolean = false
    open fun setShapeRepeatFlipType(cellIndex: Int, position: Int, flipType: ShapeFlipType?): Boolean = false

    fun addShapeRepeat(key: FlashScreenCellKey, position: Int?, shapeRepeat: FlashScreenShapeRepeat?) =
        addShapeRepeat(getCellIndex(key), position, shapeRepeat)
    fun clearShapeRepeat(key: FlashScreenCellKey, position: Int) = clearShapeRepeat(getCellIndex(key), position)
    fun clearShapeRepeats(key: FlashScreenCellKey) = clearShapeRepeats(getCellIndex(key))
    fun deleteShapeRepeat(key: FlashScreenCellKey, position: Int) = deleteShapeRepeat(getCellIndex(key), position)
    fun pasteShapeRepeat(key: FlashScreenCellKey, position: Int, shapeRepeat: FlashScreenShapeRepeat) =
        pasteShapeRepeat(getCellIndex(key), position, shapeRepeat)
    fun setShapeRepeats(key: FlashScreenCellKey, shapeRepeats: List<FlashScreenShapeRepeat>?) = setShapeRepeats(getCellIndex(key), shapeRepeats)
    fun setShapeRepeatClones(key: FlashScreenCellKey, position: Int, clones: Int?) = setShapeRepeatClones(getCellIndex(key), position, clones)
    fun setShapeRepeatDistance(key: FlashScreenCellKey, type: AxisType, position: Int, distance: Float?) =
        setShapeRepeatDistance(getCellIndex(key), type, position, distance)
    fun setShapeRepeatFlipType(key: FlashScreenCellKey, position: Int, flipType: ShapeFlipType?) =
        setShapeRepeatFlipType(getCellIndex(key), position, flipType)

    // ==================== Clearing cell values ====================

    abstract fun canClearCell(cellKey: FlashScreenCellKey): Boolean
    /**
     * canClearCell asks whether anything is stored at this layer for the cell; clearCell removes
     * it and reports whether there was something.
     */
    abstract fun clearCell(cellKey: FlashScreenCellKey): Boolean

    /** Whether the value is set at this layer (a material's cell, an extension's override). */
    internal abstract fun canClearValue(cellKey: FlashScreenCellKey, type: OverrideType): Boolean
    internal abstract fun clearValue(cellKey: FlashScreenCellKey, type: OverrideType)

    /**
     * Each wrapper names one OverrideType; the subclass decides whether that means a field of the
     * Material's cell info or of the Extension's override.
     */
    fun canClearFillColor(key: FlashScreenCellKey) = canClearValue(key, OverrideType.FillColor)
    fun canClearMargins(key: FlashScreenCellKey) = canClearValue(key, OverrideType.Margins)
    fun canClearPaddingPercents(key: FlashScreenCellKey) = canClearValue(key, OverrideType.PaddingPercents)
    fun canClearPaddingUnits(key: FlashScreenCellKey) = canClearValue(key, OverrideType.PaddingUnits)
    fun canClearPosition(key: FlashScreenCellKey) = canClearValue(key, OverrideType.Position)
    fun canClearScale(key: FlashScreenCellKey) = canClearValue(key, OverrideType.Scale)
    fun canClearSize(key: FlashScreenCellKey) = canClearValue(key, OverrideType.Size)
    fun canClearShapeInfo(key: FlashScreenCellKey) = canClearValue(key, OverrideType.ShapeInfo)
    /**
     * Rounded corners are clearable only while the effective shape takes them, even if a radius is
     * stored.
     */
    fun canClearRoundedCorners(key: FlashScreenCellKey) =
        getEffectiveShape(key).isRoundedCornersApplicable && canClearValue(key, OverrideType.RoundedCorner)

    fun clearFillColor(key: FlashScreenCellKey) = clearValue(key, OverrideType.FillColor)
    fun clearMargins(key: FlashScreenCellKey) = clearValue(key, OverrideType.Margins)
    fun clearPaddingPercents(key: FlashScreenCellKey) = clearValue(key, OverrideType.PaddingPercents)
    fun clearPaddingUnits(key: FlashScreenCellKey) = clearValue(key, OverrideType.PaddingUnits)
    fun clearPosition(key: FlashScreenCellKey) = clearValue(key, OverrideType.Position)
    fun clearScale(key: FlashScreenCellKey) = clearValue(key, OverrideType.Scale)
    fun clearSize(key: FlashScreenCellKey) = clearValue(key, OverrideType.Size)
    fun clearShapeInfo(key: FlashScreenCellKey) = clearValue(key, OverrideType.ShapeInfo)
    fun clearCornerRadius(key: FlashScreenCellKey) = clearValue(key, OverrideType.RoundedCorner)

    /** The stroke stored at this layer: a material's cell stroke, an extension's override stroke. */
    internal abstract fun getStrokeInfoAtLayer(cellIndex: Int): FlashScreenCellStrokeInfo?

    fun canClearStrokeColor(key: FlashScreenCellKey) = getStrokeInfoAtLayer(getCellIndex(key))?.color != null
    /**
     * These look only at the stroke stored at this layer, so a stroke inherited from the base
     * layer does not count as clearable.
     */
    fun canClearStrokeWidth(key: FlashScreenCellKey) = getStrokeInfoAtLayer(getCellIndex(key))?.strokeWidth != null
    fun canClearStrokeProperties(key: FlashScreenCellKey) = getStrokeInfoAtLayer(getCellIndex(key))?.hasPropertiesValue == true
    fun canClearPathDashEffect(key: FlashScreenCellKey) = getStrokeInfoAtLayer(getCellIndex(key))?.pathDashEffect != null

    /**
     * Clearing runs through editStrokeInfo like any edit; on an Extension the cleared field is
     * then left unset in the override, so the base stroke's value shows through.
     */
    fun clearStrokeColor(key: FlashScreenCellKey) = editStrokeInfo(getCellIndex(key)) { it.clearColor() }
    fun clearStrokeWidth(key: FlashScreenCellKey) = editStrokeInfo(getCellIndex(key)) { it.clearWidth() }
    fun clearStrokeProperties(key: FlashScreenCellKey) = editStrokeInfo(getCellIndex(key)) { it.clearProperties() }
    fun clearPathDashEffect(key: FlashScreenCellKey) = editStrokeInfo(getCellIndex(key)) { it.clearPathDashEffect() }

    /**
     * Cut is offered when at least one selected cell has something stored at this layer.
     */
    fun canCut(keys: List<FlashScreenCellKey>): Boolean = keys.any { canClearCell(it) }

    /**
     * clear resets the layer's content; clearLayerAttrSize and the row and column setters change
     * the grid, and an Extension implements all three grid members as no-ops.
     */
    abstract fun clear()
    abstract fun clearLayerAttrSize()
    abstract fun setRows(rows: Int)
    abstract fun setColumns(columns: Int)

    // ==================== Swapping ====================

    /**
     * Swapping is possible only when the cells hold exactly two distinct values. The scan stops at
     * the third distinct value, because no later key can bring the count back to two. Cells that
     * fail include take no part.
     */
    fun <T> getSwapInfo(
        keys: Set<FlashScreenCellKey>?,
        include: (FlashScreenCellKey) -> Boolean = { true },
        value: (FlashScreenCellKey) -> T,
    ): SwapInfo<T>? {
        // A null or empty key set never swaps.
        if (keys.isNullOrEmpty()) return null
        val values = HashSet<T>()
        val items = ArrayList<SwapItem<T>>()
        for (key in keys) {
            // Excluded cells are neither counted nor listed, so they are not written by the swap
            // either.
            if (!include(key)) continue
            val v = value(key)
            values.add(v)
            items.add(SwapItem(key, v))
            // The test follows the add, so the key bringing the third value is the last one read.
            if (values.size > 2) return null
        }
        // One distinct value, or none after filtering, means there is nothing to swap.
        return if (values.size == 2) SwapInfo(items, values) else null
    }

    /**
     * Each cell takes whichever of the two values it does not hold: A=red, B=blue, C=red gives
     * A=blue, B=red, C=blue.
     */
    fun <T> swapCellValues(
        keys: Set<FlashScreenCellKey>,
        include: (FlashScreenCellKey) -> Boolean = { true },
        getValue: (FlashScreenCellKey) -> T,
        setValue: (FlashScreenCellKey, T) -> Unit,
    ) {
        val swapInfo = getSwapInfo(keys, include, getValue) ?: return
        // The order of the two values comes from the HashSet and does not matter: each item is
        // given the one it does not equal.
        val values = swapInfo.values.toList()
        if (values.size != 2 || swapInfo.swapItems.size < 2) return
        for (item in swapInfo.swapItems) {
            // Values are compared with ==, so the equals of T decides which of the two a cell
            // holds.
            setValue(item.cellKey, values[if (item.value == values[0]) 1 else 0])
        }
    }

    /**
     * These predicates limit swaps to cells that can take the value; cells that fail are neither
     * counted nor changed.
     */
    private fun roundedCornersApplicable(key: FlashScreenCellKey) = getEffectiveShape(key).isRoundedCornersApplicable
    /**
     * Cell rotation applies to every shape; shape rotation only where the shape allows that rotate
     * type.
     */
    private fun rotateApplicable(type: CellTransform.RotateType) = { key: FlashScreenCellKey ->
        type == CellTransform.RotateType.Cell || getEffectiveShape(key).isRotateApplicable(type)
    }
    private fun pathApplicable(key: FlashScreenCellKey) = getEffectiveShapeAttr(key) is FlashScreenCellShapeAttr.PathAttr

    /**
     * Each canSwap* runs the same scan as the matching swap*, with the same value reader and
     * filter, so a menu state and its action agree.
     */
    fun canSwapFillColors(keys: Set<FlashScreenCellKey>?) = getSwapInfo(keys) { getFillColor(it) } != null
    fun canSwapStrokeColors(keys: Set<FlashScreenCellKey>?) = getSwapInfo(keys) { getStrokeColor(it) } != null
    fun canSwapStrokeWidths(keys: Set<FlashScreenCellKey>?) = getSwapInfo(keys) { getEffectiveStrokeWidth(it) } != null
    fun canSwapStrokeProperties(keys: Set<FlashScreenCellKey>?) = getSwapInfo(keys) { getEffectiveStrokeProperties(it) } != null
    fun canSwapPathDashEffect(keys: Set<FlashScreenCellKey>?) = getSwapInfo(keys) { getEffectivePathDashEffect(it) } != null
    fun canSwapMargins(keys: Set<FlashScreenCellKey>?) = getSwapInfo(keys) { getEffectiveMarginPercents(it) } != null
    fun canSwapPaddingPercents(keys: Set<FlashScreenCellKey>?) = getSwapInfo(keys) { getEffectivePaddingPercents(it) } != null
    fun canSwapPaddingUnits(keys: Set<FlashScreenCellKey>?) = getSwapInfo(keys) { getEffectivePaddingUnits(it) } != null
    fun canSwapPositions(keys: Set<FlashScreenCellKey>?) = getSwapInfo(keys) { getEffectivePositionPercents(it) } != null
    fun canSwapScale(keys: Set<FlashScreenCellKey>?) = getSwapInfo(keys) { getEffectiveScalePercents(it) } != null
    fun canSwapSizes(keys: Set<FlashScreenCellKey>?) = getSwapInfo(keys) { getEffectiveSizePercents(it) } != null
    fun canSwapShapeInfos(keys: Set<FlashScreenCellKey>?) = getSwapInfo(keys) { getEffectiveShapeInfo(it) } != null
    fun canSwapRoundedCorners(keys: Set<FlashScreenCellKey>?) =
        getSwapInfo(keys, ::roundedCornersApplicable) { getEffectiveCornerRadiusPercent(it) } != null
    /**
     * Repeats swap only on a Material. Null lists compare as empty, so a cell without repeats can
     * swap with a cell that has them.
     */
    fun canSwapShapeRepeats(keys: Set<FlashScreenCellKey>?) =
        isMaterial && getSwapInfo(keys) { getShapeRepeats(it).orEmpty() } != null
    fun canSwapRotationRepeats(keys: Set<FlashScreenCellKey>?) =
        isMaterial && getSwapInfo(keys) { getRotationRepeats(it).orEmpty() } != null
    fun canSwapTranslates(keys: Set<FlashScreenCellKey>?) = getSwapInfo(keys) { getEffectiveTranslate(getCellIndex(it)) } != null
    fun canSwapSkews(keys: Set<FlashScreenCellKey>?) = getSwapInfo(keys) { getEffectiveSkew(getCellIndex(it)) } != null
    fun canSwapScaleCanvas(keys: Set<FlashScreenCellKey>?) = getSwapInfo(keys) { getEffectiveScaleCanvas(getCellIndex(it)) } != null
    fun canSwapRotates(type: CellTransform.RotateType, keys: Set<FlashScreenCellKey>?) =
        getSwapInfo(keys, rotateApplicable(type)) { getCellTransform(getCellIndex(it)).let { t -> if (type == CellTransform.RotateType.Shape) t.effectiveRotateShape else t.effectiveRotate } } != null
    fun canSwapPathAttrPathData(keys: Set<FlashScreenCellKey>?) =
        getSwapInfo(keys, ::pathApplicable) { getShapePathAttrPathData(it) } != null

    /**
     * Each swap reads the effective value and writes it back through the layer's setter, so on an
     * Extension a swapped value equal to the base cell's ends up as no override.
     */
    fun swapFillColors(keys: Set<FlashScreenCellKey>) = swapCellValues(keys, getValue = { getFillColor(it) }) { k, v -> setFillColor(k, v) }
    fun swapStrokeColors(keys: Set<FlashScreenCellKey>) = swapCellValues(keys, getValue = { getStrokeColor(it) }) { k, v -> setStrokeColor(k, v) }
    /**
     * An empty width is written as null, which removes the width.
     */
    fun swapStrokeWidths(keys: Set<FlashScreenCellKey>) =
        swapCellValues(keys, getValue = { getEffectiveStrokeWidth(it) }) { k, v -> updateStrokeWidth(k, v.takeUnless { it.isEmpty }) }
    fun swapStrokeProperties(keys: Set<FlashScreenCellKey>) =
        swapCellValues(keys, getValue = { getEffectiveStrokeProperties(it) }) { k, v -> setStrokeProperties(k, v) }
    fun swapPathDashEffects(keys: Set<FlashScreenCellKey>) =
        swapCellValues(keys, getValue = { getEffectivePathDashEffect(it) }) { k, v -> setPathDashEffect(k, v) }

    /** A margin axis missing from the swapped value is written as 0. */
    fun swapMargins(keys: Set<FlashScreenCellKey>) = swapCellValues(keys, getValue = { getEffectiveMarginPercents(it) }) { k, v ->
        AxisType.values().forEach { setMarginPercent(getCellIndex(k), it, v.get(it) ?: 0f) }
    }

    fun swapPaddingPercents(keys: Set<FlashScreenCellKey>) = swapCellValues(keys, getValue = { getEffectivePaddingPercents(it) }) { k, v ->
        FlashScreenCellInfo.PaddingType.entries.forEach { setPaddingPercent(getCellIndex(k), it, v.get(it) ?: 0f) }
    }

    fun swapPaddingUnits(keys: Set<FlashScreenCellKey>) = swapCellValues(keys, getValue = { getEffectivePaddingUnits(it) }) { k, v ->
        FlashScreenCellInfo.PaddingType.entries.forEach { setPaddingUnit(getCellIndex(k), it, v.get(it) ?: 0f) }
    }

    /** Positions are passed through as they are, including null. */
    fun swapPositions(keys: Set<FlashScreenCellKey>) = swapCellValues(keys, getValue = { getEffectivePositionPercents(it) }) { k, v ->
        AxisType.values().forEach { setPositionPercent(getCellIndex(k), it, v.get(it)) }
    }

    /** A missing scale axis is written as 1, the neutral scale. */
    fun swapScale(keys: Set<FlashScreenCellKey>) = swapCellValues(keys, getValue = { getEffectiveScalePercents(it) }) { k, v ->
        AxisType.values().forEach { setScalePercent(getCellIndex(k), it, v.get(it) ?: 1f) }
    }

    /**
     * Sizes pass null through unchanged, as positions do, since neither has a default.
     */
    fun swapSizes(keys: Set<FlashScreenCellKey>) = swapCellValues(keys, getValue = { getEffectiveSizePercents(it) }) { k, v ->
        AxisType.values().forEach { setSizePercent(getCellIndex(k), it, v.get(it)) }
    }

    fun swapShapeInfos(keys: Set<FlashScreenCellKey>) = swapCellValues(keys, getValue = { getEffectiveShapeInfo(it) }) { k, v -> setShapeInfo(k, v) }

    /**
     * A zero radius is written as null, so the cell stores no radius.
     */
    fun swapRoundedCorners(keys: Set<FlashScreenCellKey>) =
        swapCellValues(keys, ::roundedCornersApplicable, { getEffectiveCornerRadiusPercent(it) }) { k, v ->
            setCornerRadiusPercent(getCellIndex(k), v.takeIf { it != 0f })
        }

    fun swapShapeRepeats(keys: Set<FlashScreenCellKey>) {
        if (!isMaterial) return
        swapCellValues(keys, getValue = { getShapeRepeats(it).orEmpty() }) { k, v -> setShapeRepeats(k, v.takeIf { it.isNotEmpty() }) }
    }

    fun swapRotationRepeats(keys: Set<FlashScreenCellKey>) {
        if (!isMaterial) return
        swapCellValues(keys, getValue = { getRotationRepeats(it).orEmpty() }) { k, v -> setRotationRepeats(k, v.takeIf { it.isNotEmpty() }) }
    }

    /**
     * Translate, skew and scale-canvas axes are written one by one through the cell transform
     * setters, null included.
     */
    fun swapTranslates(keys: Set<FlashScreenCellKey>) = swapCellValues(keys, getValue = { getEffectiveTranslate(getCellIndex(it)) }) { k, v ->
        AxisType.values().forEach { setTranslate(getCellIndex(k), it, v.get(it)) }
    }

    fun swapSkews(keys: Set<FlashScreenCellKey>) = swapCellValues(keys, getValue = { getEffectiveSkew(getCellIndex(it)) }) { k, v ->
        AxisType.values().forEach { setSkew(getCellIndex(k), it, v.get(it)) }
    }

    fun swapScaleCanvas(keys: Set<FlashScreenCellKey>) = swapCellValues(keys, getValue = { getEffectiveScaleCanvas(getCellIndex(it)) }) { k, v ->
        AxisType.values().forEach { setScaleCanvas(getCellIndex(k), it, v.get(it)) }
    }

    fun swapRotates(type: CellTransform.RotateType, keys: Set<FlashScreenCellKey>) = swapCellValues(
        keys,
        rotateApplicable(type),
        { getCellTransform(getCellIndex(it)).let { t -> if (type == CellTransform.RotateType.Shape) t.effectiveRotateShape else t.effectiveRotate } },
    ) { k, v ->
        val cellIndex = getCellIndex(k)
        // The angle and both pivot measures of each axis are written, so the whole rotation moves
        // to the other cell.
        setRotateAngle(cellIndex, type, v.angle)
        AxisType.values().forEach { axis ->
            setRotatePivotPercent(cellIndex, type, axis, v.getPivotPercent(axis))
            setRotatePivotUnits(cellIndex, type, axis, v.getPivotValue(axis))
        }
    }

    fun swapPathAttrPathData(keys: Set<FlashScreenCellKey>) =
        swapCellValues(keys, ::pathApplicable, { getShapePathAttrPathData(it) }) { k, v -> setShapePathAttrPathData(k, v) }

    /**
     * Whole-cell swaps are implemented by Material only; an Extension reports false and does
     * nothing.
     */
    open fun canSwapCells(cellIndices: Pair<Int, Int>): Boolean = false
    open fun swapCells(cellIndices: Pair<Int, Int>) {}

    /** True when the two cells differ as drawn. */
    fun hasCellInfoDifference(cellIndices: Pair<Int, Int>): Boolean =
        getEffectiveCellInfo(cellIndices.first) != getEffectiveCellInfo(cellIndices.second)

    // ==================== Copy and paste ====================

    /**
     * Cells are copied in sorted key order, which fixes the paste order. Each copy holds the cell
     * as drawn; invalid shape repeats are dropped.
     */
    fun copyCells(cellKeys: Set<FlashScreenCellKey>): List<FlashScreenKeyCellInfo>? {
        // No selection means no clipboard content.
        if (cellKeys.isEmpty()) return null
        return cellKeys.toSortedSet().map { key ->
            val copy = getEffectiveCellInfo(getCellIndex(key))
            // The effective shape info replaces the copied one, so a shape inherited from the base
            // or filled with defaults is carried explicitly.
            copy.shapeInfo = getEffectiveShapeInfo(key)
            copy.validateData()
            FlashScreenKeyCellInfo(key, copy)
        }
    }

    /** Pasting is allowed unless the layer cannot take this kind of value. */
    open fun isApplicable(pasteAs: PasteAs): Boolean = true

    /**
     * The keyed form also needs a non-empty selection.
     */
    fun isApplicable(pasteAs: PasteAs, keys: Set<FlashScreenCellKey>): Boolean = keys.isNotEmpty() && isApplicable(pasteAs)

    fun canPaste(pasteAs: PasteAs): Boolean = isApplicable(pasteAs)

    /**
     * A null pasteAs is a full-cell paste, allowed on any layer whenever there is clipboard
     * content and a target.
     */
    fun canPaste(clipboard: List<FlashScreenKeyCellInfo>?, pasteAs: PasteAs?, keys: Set<FlashScreenCellKey>): Boolean =
        !clipboard.isNullOrEmpty() && keys.isNotEmpty() && (pasteAs == null || isApplicable(pasteAs))

    /** Pastes one copied cell onto a cell of this layer; span is the offset from the copied anchor. */
    abstract fun pasteCell(cellKey: FlashScreenCellKey, cellInfo: FlashScreenCellInfo, span: FlashScreenCellSpan, pasteAs: PasteAs?)

    /**
     * Moves a copied position by the nominal distance between the source and the target cell.
     * With 25% per column, pasting two columns right of the source turns 30% into 80%. A copied
     * cell without a position on an axis gets none.
     */
    fun getPastePositionPercent(type: AxisType, key: FlashScreenCellKey, info: FlashScreenCellInfo, span: FlashScreenCellSpan): Float? {
        val position = info.positionPercents?.get(type) ?: return null
        // Subtracts the nominal position of the source row or column, found as the target minus
        // the offset, then adds the target's own.
        return position - attr.getNominalPercent(type, key.get(type) - span.get(type)) + attr.getNominalPercent(type, key.get(type))
    }

    fun getPastePositionPercents(key: FlashScreenCellKey, info: FlashScreenCellInfo, span: FlashScreenCellSpan) =
        FlashScreenCellPositionPercents(
            getPastePositionPercent(AxisType.Horizontal, key, info, span),
            getPastePositionPercent(AxisType.Vertical, key, info, span),
        )

    /**
     * Pastes the copied cells at every target, keeping their layout relative to their anchor.
     * Cells that fall off the grid or into a merged block are skipped. Returns false, with nothing
     * changed, when the copied keys yield no anchor.
     */
    fun pasteCells(
        items: List<FlashScreenKeyCellInfo>,
        templates: List<FlashScreen.Material>?,
        targets: Set<FlashScreenCellKey>,
        pasteAs: PasteAs?,
        copyItems: Boolean,
    ): Boolean {
        // The anchor of the copied cells fixes every offset; an empty clipboard yields no anchor
        // and nothing is pasted.
        val anchor = getCellsAnchor(items.map { it.cellKey }) ?: return false
        // With copyItems false the caller's items themselves are resolved below and pasted; with
        // true each is copied first, so the clipboard is left as it was.
        val cells = if (copyItems) items.map { it.copy() } else items
        // Without templates each hosted screen is resolved into standalone content. With templates
        // the hosted screens are prepared against that list, passed as the same list when it is
        // mutable and as a mutable copy otherwise.
        if (templates == null) {
            cells.forEach { it.cellInfo.materialize() }
        } else {
            FlashScreen.makePasteFlashScreens(
                cells.mapNotNull { it.cellInfo.shapeInfo?.flashScreen },
                templates as? MutableList<FlashScreen.Material> ?: templates.toMutableList(),
            )
        }
        for (target in targets) {
            // The offset of this target from the anchor: with anchor (0, 0), a copied cell at (0,
            // 1) pasted at target (2, 3) lands at (2, 4).
            val span = FlashScreenCellSpan(target.row - anchor.row, target.column - anchor.column)
            for (item in cells) {
                val key = FlashScreenCellKey(item.cellKey.row + span.rows, item.cellKey.column + span.columns)
                // Off-grid cells and cells inside a merged block are skipped one by one, and the
                // rest of the copied block is still pasted.
                if (attr.isValid(key) && !isMergedCell(key)) pasteCell(key, item.cellInfo, span, pasteAs)
            }
        }
        // True once the paste ran, even if every cell was skipped.
        return true
    }

    /**
     * A Material accepts any clipboard layer; an Extension overrides this to require the same cell
     * count.
     */
    open fun allowPasteClipboardLayer(clipboardFlashLayer: ClipboardFlashLayer): Boolean = true

    /** Works on a copy, so the clipboard layer stays unchanged and can be pasted again. */
    fun pasteClipboardLayer(clipboardFlashLayer: ClipboardFlashLayer, templates: List<FlashScreen.Material>?) {
        var layer: FlashLayer = clipboardFlashLayer.layer.copy()
        if (templates == null) {
            // materialize returns a new Material, so the variable is replaced rather than the copy
            // changed.
            layer = layer.materialize()
        } else {
            FlashScreen.makePasteFlashScreens(
                layer.drawIndices.mapNotNull { layer.getEffectiveShapeInfo(it).flashScreen },
                templates as? MutableList<FlashScreen.Material> ?: templates.toMutableList(),
            )
        }
        pasteLayer(layer)
    }

    /** Takes every value of the given layer, keeping this layer's id. */
    abstract fun pasteLayer(layer: FlashLayer)

    // ==================== Colors ====================

    /**
     * The cells whose colors a replacement may change. A cell hosting a flash screen hands the
     * replacement to that screen.
     */
    open val replaceColorTargets: List<ReplaceColorTarget>
        get() = drawIndices.map { i ->
            ReplaceColorTarget(i, getFillColor(i), getEffectiveShapeInfo(i).flashScreen, getStrokeColor(i))
        }

    /** Colors are kept in first-seen order over ascending draw indices, each once. */
    override fun getDistinctColors(): List<Int> = LinkedHashSet<Int>().apply {
        for (i in drawIndices.sorted()) {
            // A cell hosting a flash screen contributes that screen's colors instead of its own
            // fill and stroke.
            val flashScreen = getEffectiveShapeInfo(i).flashScreen
            if (flashScreen != null) {
                addAll(flashScreen.distinctColors)
            } else {
                // Transparent fills are left out, since they draw nothing.
                getFillColor(i).takeIf { it != Color.TRANSPARENT }?.let { add(it) }
                // The stroke adds its drawColor when that is not null.
                getStrokeInfo(i)?.drawColor?.let { add(it) }
            }
        }
    }.toList()

    /**
     * The list offered to the user is the same as distinctColors.
     */
    override fun getUserDistinctColors(): List<Int> = distinctColors

    /**
     * Replacing with transparent is refused, because transparent already means no color. The
     * snapshot is taken before the first change, so undo restores the colors from before it.
     */
    override fun replaceColor(otherColor: Int, newColor: Int): Boolean {
        if (newColor == Color.TRANSPARENT) return false
        var replaced = false
        // The targets are read once, so the snapshot taken below holds every cell's colors from
        // before any change made in this call.
        val targets = replaceColorTargets
        for (target in targets) {
            val flashScreen = target.flashScreen
            if (flashScreen != null) {
                // The nested call comes first, so every hosted screen is visited.
                replaced = flashScreen.replaceColor(otherColor, newColor) || replaced
            } else if (target.color == otherColor || target.strokeColor == otherColor) {
                // The snapshot covers all non-hosted targets, not only the matching ones, and is
                // taken at most once until it is undone or cleared. With cell 0 red and cell 1
                // blue, replacing red with green stores both cells.
                if (colorsSnapshot == null) {
                    colorsSnapshot = targets.filter { it.flashScreen == null }
                        .associate { it.cellIndex to CellColors(it.color, it.strokeColor) }
                }
                // Fill and stroke are tested apart, so replacing red in a cell with a red fill and
                // a blue stroke changes only its fill.
                if (target.color == otherColor) setFillColor(target.cellIndex, newColor)
                if (target.strokeColor == otherColor) setStrokeColor(target.cellIndex, newColor)
                replaced = true
            }
        }
        return replaced
    }

    /**
     * Undo is possible when this layer holds a snapshot or any hosted screen can undo its own
     * replacement.
     */
    override fun getCanUndoReplaceColor(): Boolean =
        !colorsSnapshot.isNullOrEmpty() || replaceColorTargets.any { it.flashScreen?.canUndoReplaceColor == true }

    override fun undoReplaceColor(): Boolean {
        var undone = false
        replaceColorTargets.forEach { target ->
            // Called before the ||, so every hosted screen is undone.
            undone = target.flashScreen?.undoReplaceColor() == true || undone
        }
        // Every recorded cell is written back, a missing fill becoming transparent; the snapshot
        // is then dropped, so a second undo finds nothing here.
        colorsSnapshot?.let { snapshot ->
            snapshot.forEach { (cellIndex, colors) ->
                setFillColor(cellIndex, colors.color ?: Color.TRANSPARENT)
                setStrokeColor(cellIndex, colors.strokeColor)
            }
            colorsSnapshot = null
            undone = true
        }
        return undone
    }

    /** Also clears the hosted screens, so no undo state outlives this layer's snapshot. */
    override fun clearUndoReplaceColor() {
        colorsSnapshot = null
        replaceColorTargets.forEach { it.flashScreen?.clearUndoReplaceColor() }
    }

    // ==================== Templates ====================

    /**
     * A null filter would accept every screen. Children are visited even when their parent is
     * filtered out, so nested matches are still collected.
     */
    override fun getChildFlashScreens(flashScreens: MutableSet<FlashScreen>, filter: (FlashScreen) -> Boolean): MutableSet<FlashScreen> {
        for (i in drawIndices) {
            // Only drawn cells are searched, and a cell without a hosted screen is skipped.
            val flashScreen = getEffectiveShapeInfo(i).flashScreen ?: continue
            if (filter(flashScreen)) flashScreens.add(flashScreen)
            flashScreen.getChildFlashScreens(flashScreens, filter)
        }
        return flashScreens
    }

    /** Resolves the template references of the hosted screens down to the given depth. */
    abstract fun materialize(depth: Int)

    // ==================== Validation ====================

    /** Drops values equal to their defaults, so a stored layer holds only real settings. */
    open fun validateData() {
        validateTransform()
        // A label of only whitespace is stored as null; any other label is kept untrimmed.
        if (label?.trim()?.isEmpty() == true) label = null
    }

    override fun describeContents(): Int = 0

    /**
     * Field kinds of a cell override. Each knows how to clear and test its field, and how to paste
     * a cell info's value of that kind onto an extension.
     */
    enum class OverrideType {
        /**
         * ShapeInfo counts on a cell only when the stored shape info is not the default one.
         * Pasting sets the whole shape info through the extension's setter, and a source without
         * one changes nothing.
         */
        ShapeInfo {
            override fun clearOverride(override: FlashScreenCellInfoOverride) { override.shapeInfo = null }
            override fun hasOverride(override: FlashScreenCellInfoOverride) = override.shapeInfo != null
            override fun clearCellInfo(info: FlashScreenCellInfo) { info.shapeInfo = null }
            override fun hasCellInfo(info: FlashScreenCellInfo) = info.shapeInfo?.isDefault == false
            override fun setValue(extension: Extension, cellIndex: Int, cellInfo: FlashScreenCellInfo): Boolean =
                cellInfo.shapeInfo?.let { extension.setShapeInfo(cellIndex, it) } ?: false
        },
        /**
         * FillColor counts on a cell whenever its color is not transparent, and pasting always
         * writes the source color, transparent included.
         */
        FillColor {
            override fun clearOverride(override: FlashScreenCellInfoOverride) { override.color = null }
            override fun hasOverride(override: FlashScreenCellInfoOverride) = override.color != null
            override fun clearCellInfo(info: FlashScreenCellInfo) { info.clearFillColor() }
            override fun hasCellInfo(info: FlashScreenCellInfo) = info.color != Color.TRANSPARENT
            override fun setValue(extension: Extension, cellIndex: Int, cellInfo: FlashScreenCellInfo) =
                extension.setFillColor(cellIndex, cellInfo.color)
        },
        /**
         * Pasting a stroke replaces every stroke property with the source's, copying width and
         * dash effect, so a source without a stroke clears them all; editStrokeInfo then keeps
         * only what differs from the base stroke.
         */
        StrokeInfo {
            override fun clearOverride(override: FlashScreenCellInfoOverride) { override.strokeInfo = null }
            override fun hasOverride(override: FlashScreenCellInfoOverride) = override.strokeInfo != null
            override fun clearCellInfo(info: FlashScreenCellInfo) { info.strokeInfo = null }
            override fun hasCellInfo(info: FlashScreenCellInfo) = info.strokeInfo != null
            override fun setValue(extension: Extension, cellIndex: Int, cellInfo: FlashScreenCellInfo) =
                extension.editStrokeInfo(cellIndex) { stroke ->
                    cellInfo.strokeInfo.let { source ->
                        stroke.color = source?.color
                        stroke.strokeWidth = source?.strokeWidth?.copy()
                        stroke.strokeAlign = source?.strokeAlign
                        stroke.lineCap = source?.lineCap
                        stroke.lineJoin = source?.lineJoin
                        stroke.pathDashEffect = source?.pathDashEffect?.copy()
                    }
                }
        },
        /**
         * Margins paste each axis's effective margin, 0 when unset, so a pasted zero clears an
         * existing override on that axis.
         */
        Margins {
            override fun clearOverride(override: FlashScreenCellInfoOverride) { override.marginPercents = null }
            override fun hasOverride(override: FlashScreenCellInfoOverride) = override.marginPercents != null
            override fun clearCellInfo(info: FlashScreenCellInfo) { info.marginPercents = null }
            override fun hasCellInfo(info: FlashScreenCellInfo) = info.hasMargin
            // The setter runs before the ||, so every axis is applied.
            override fun setValue(extension: Extension, cellIndex: Int, cellInfo: FlashScreenCellInfo) =
                AxisType.values().fold(false) { acc, axis -> extension.setMarginPercent(cellIndex, axis, cellInfo.getEffectiveMarginPercent(axis)) || acc }
        },
        /**
         * Position pastes each axis's raw per cent, null included, because positions have no
         * default.
         */
        Position {
            override fun clearOverride(override: FlashScreenCellInfoOverride) { override.positionPercents = null }
            override fun hasOverride(override: FlashScreenCellInfoOverride) = override.positionPercents != null
            override fun clearCellInfo(info: FlashScreenCellInfo) { info.positionPercents = null }
            override fun hasCellInfo(info: FlashScreenCellInfo) = info.hasPosition
            override fun setValue(extension: Extension, cellIndex: Int, cellInfo: FlashScreenCellInfo) =
                AxisType.values().fold(false) { acc, axis -> extension.setPositionPercent(cellIndex, axis, cellInfo.positionPercents?.get(axis)) || acc }
        },
        /**
         * Scale pastes each axis's effective scale, 1 when unset.
         */
        Scale {
            override fun clearOverride(override: FlashScreenCellInfoOverride) { override.scalePercents = null }
            override fun hasOverride(override: FlashScreenCellInfoOverride) = override.scalePercents != null
            override fun clearCellInfo(info: FlashScreenCellInfo) { info.scalePercents = null }
            override fun hasCellInfo(info: FlashScreenCellInfo) = info.hasScale
            override fun setValue(extension: Extension, cellIndex: Int, cellInfo: FlashScreenCellInfo) =
                AxisType.values().fold(false) { acc, axis -> extension.setScalePercent(cellIndex, axis, cellInfo.getEffectiveScalePercent(axis)) || acc }
        },
        /**
         * Size pastes raw per cents, null included, as position does.
         */
        Size {
            override fun clearOverride(override: FlashScreenCellInfoOverride) { override.sizePercents = null }
            override fun hasOverride(override: FlashScreenCellInfoOverride) = override.sizePercents != null
            override fun clearCellInfo(info: FlashScreenCellInfo) { info.sizePercents = null }
            override fun hasCellInfo(info: FlashScreenCellInfo) = info.hasSize
            override fun setValue(extension: Extension, cellIndex: Int, cellInfo: FlashScreenCellInfo) =
                AxisType.values().fold(false) { acc, axis -> extension.setSizePercent(cellIndex, axis, cellInfo.sizePercents?.get(axis)) || acc }
        },
        /**
         * Both padding kinds paste every side's effective value, 0 when unset.
         */
        PaddingPercents {
            override fun clearOverride(override: FlashScreenCellInfoOverride) { override.paddingPercents = null }
            override fun hasOverride(override: FlashScreenCellInfoOverride) = override.paddingPercents != null
            override fun clearCellInfo(info: FlashScreenCellInfo) { info.paddingPercents = null }
            override fun hasCellInfo(info: FlashScreenCellInfo) = info.hasPaddingPercent
            override fun setValue(extension: Extension, cellIndex: Int, cellInfo: FlashScreenCellInfo) =
                FlashScreenCellInfo.PaddingType.entries.fold(false) { acc, type ->
                    extension.setPaddingPercent(cellIndex, type, cellInfo.getEffectivePaddingPercent(type)) || acc
                }
        },
        PaddingUnits {
            override fun clearOverride(override: FlashScreenCellInfoOverride) { override.paddingUnits = null }
            override fun hasOverride(override: FlashScreenCellInfoOverride) = override.paddingUnits != null
            override fun clearCellInfo(info: FlashScreenCellInfo) { info.paddingUnits = null }
            override fun hasCellInfo(info: FlashScreenCellInfo) = info.hasPaddingUnit
            override fun setValue(extension: Extension, cellIndex: Int, cellInfo: FlashScreenCellInfo) =
                FlashScreenCellInfo.PaddingType.entries.fold(false) { acc, type ->
                    extension.setPaddingUnit(cellIndex, type, cellInfo.getEffectivePaddingUnit(type)) || acc
                }
        },
        /**
         * RoundedCorner counts only for a nonzero effective radius, and a source with no radius
         * stored leaves the extension unchanged.
         */
        RoundedCorner {
            override fun clearOverride(override: FlashScreenCellInfoOverride) { override.cornerRadius = null }
            override fun hasOverride(override: FlashScreenCellInfoOverride) = override.cornerRadius != null
            override fun clearCellInfo(info: FlashScreenCellInfo) { info.cornerRadiusPercent = null }
            override fun hasCellInfo(info: FlashScreenCellInfo) = info.effectiveCornerRadiusPercent != 0f
            override fun setValue(extension: Extension, cellIndex: Int, cellInfo: FlashScreenCellInfo) =
                cellInfo.cornerRadiusPercent?.let { extension.setCornerRadiusPercent(cellIndex, it) } ?: false
        },
        /**
         * Transform covers all five per-cell transforms together: translate, skew, scale canvas
         * and the two rotations.
         */
        Transform {
            override fun clearOverride(override: FlashScreenCellInfoOverride) { override.clearTransform() }
            override fun hasOverride(override: FlashScreenCellInfoOverride) = !override.transformIsEmpty
            override fun clearCellInfo(info: FlashScreenCellInfo) { info.clearTransform() }
            override fun hasCellInfo(info: FlashScreenCellInfo) = !info.transformIsEmpty
            override fun setValue(extension: Extension, cellIndex: Int, cellInfo: FlashScreenCellInfo): Boolean {
                val transform = extension.editCellTransform(cellIndex)
                // The change flag is taken before pasting, since afterwards the two would compare
                // equal.
                val changed = !transform.transformEquals(cellInfo)
                transform.pasteTransform(cellInfo)
                return changed
            }
        },
        ;

        /**
         * clearOverride and hasOverride act on an Extension's override, clearCellInfo and
         * hasCellInfo on a Material's cell info; setValue pastes one kind onto an Extension and
         * reports whether anything changed.
         */
        abstract fun clearOverride(override: FlashScreenCellInfoOverride)
        abstract fun hasOverride(override: FlashScreenCellInfoOverride): Boolean
        abstract fun clearCellInfo(info: FlashScreenCellInfo)
        abstract fun hasCellInfo(info: FlashScreenCellInfo): Boolean
        abstract fun setValue(extension: Extension, cellIndex: Int, cellInfo: FlashScreenCellInfo): Boolean

        /**
         * True when any cell of the extension holds an override of this kind.
         */
        fun hasValue(extension: Extension): Boolean = extension.hasOverride(this)
    }

    companion object {
        /** The test is strict, so a rect with zero width or height is invalid. */
        @JvmStatic
        fun isValidDrawRect(rect: RectF): Boolean = rect.right > rect.left && rect.bottom > rect.top

        /**
         * Wraps the copy constructor of FlashScreenCellInfo as a function.
         */
        @JvmStatic
        fun cellInfoSelector(cellInfo: FlashScreenCellInfo): FlashScreenCellInfo = FlashScreenCellInfo(cellInfo)

        /** Parcel reads of an int-keyed map written by writeMyMap. */
        internal fun <V> readIntMap(parcel: Parcel, valueClass: Class<V>): MutableMap<Int, V>? =
            FlashLayerKt.readMyMap<Int, V>(parcel, Int::class.java.classLoader, valueClass.classLoader)
    }

    // ==================== Material ====================

    /** A layer that stores its own cells. It serves as its own base layer. */
    @JsonAdapter(FlashLayerMaterialDeserializer::class)
    class Material @JvmOverloads constructor(
        flashScreen: FlashScreen? = null,
        layerId: Int = 0,
        translate: FlashScreenTranslate? = null,
        skew: FlashScreenSkew? = null,
        scaleCanvas: FlashScreenScaleCanvas? = null,
        rotate: FlashScreenRotate? = null,
        override var rotationRepeats: List<FlashScreenRotationRepeat>? = null,
        override var attr: FlashLayerAttr = FlashLayerAttr(),
        cellInfos: MutableMap<Int, FlashScreenCellInfo> = defaultCellInfos(FlashState.On.defaultColor),
        label: String? = null,
        hidden: Boolean? = null,
        colorsSnapshot: Map<Int, CellColors>? = null,
    ) : FlashLayer(flashScreen, layerId, translate, skew, scaleCanvas, rotate, label, hidden, colorsSnapshot),
        FlashTransform.Material {

        /**
         * A var because clear, pasteLayer and the constructors assign a new map to it.
         */
        override var cellInfos: MutableMap<Int, FlashScreenCellInfo> = cellInfos

        override val flashLayerType: FlashLayerType = FlashLayerType.Material

        /** Not written to JSON; the owning screen stamps it on its layers. */
        @Transient
        var templateEditId: Int? = null

        /** Derived from the cells: kept out of serialized state and built on first access. */
        @delegate:Transient
        override val mergedCellCache: MutableMap<Int, FlashScreenCellKey> by lazy { buildMergedCellsMap() }

        /** One cell at index 0 in the given color. */
        constructor(layerId: Int, color: Int) : this(layerId = layerId, cellInfos = defaultCellInfos(color))

        /** A deep copy that keeps the source's layer id and template edit id. */
        constructor(material: Material) : this(material.flashScreen, material.layerId, material.label, material)

        /** A deep copy of other under a new id and label, as a duplicate layer at index. */
        constructor(flashScreen: FlashScreen?, layerId: Int, label: String?, index: Int, other: FlashLayer) :
            this(flashScreen, layerId, label, other.materialize())

        /**
         * Every mutable part is copied: transforms, rotation repeats, grid attr and each cell
         * info, with the cells kept in insertion order in a LinkedHashMap.
         */
        private constructor(flashScreen: FlashScreen?, layerId: Int, label: String?, material: Material) : this(
            flashScreen,
            layerId,
            material.translate?.copy(),
            material.skew?.copy(),
            material.scaleCanvas?.copy(),
            material.rotate?.copy(),
            material.rotationRepeats?.map { it.copy() },
            FlashLayerAttr(material.attr),
            material.cellInfos.mapValuesTo(LinkedHashMap()) { FlashScreenCellInfo(it.value) },
            label,
            material.hidden,
            material.colorsSnapshot?.toMap(),
        ) {
            templateEditId = material.templateEditId
        }

        /**
         * Copies an extension with its overrides applied: every cell as drawn, and the layer's
         * values as they take effect. Overrides of cells outside the layer are ignored.
         */
        constructor(extension: Extension) : this(
            extension.flashScreen,
            extension.layerId,
            extension.effectiveTranslate.takeIf { it.hasTranslate },
            extension.effectiveSkew.takeIf { it.hasSkew },
            extension.effectiveScaleCanvas.takeIf { it.hasScale },
            extension.effectiveRotate.takeIf { !it.isEmpty && (it.hasRotate || it.pivot != null) },
            extension.rotationRepeats?.map { it.copy() },
            FlashLayerAttr(extension.attr),
            (extension.baseLayer.cellInfos.keys + extension.cellInfoOverrides.orEmpty().keys)
                .filter { it in 0 until extension.size }
                .sorted()
                .associateWithTo(LinkedHashMap()) { extension.getEffectiveCellInfo(it) },
            extension.effectiveLabel,
            extension.getHidden(),
            extension.colorsSnapshot?.toMap(),
        )

        /**
         * Reads in the order writeToParcel writes. The owning screen is not parcelled and comes
         * back null, and an empty cell map is used when none was written.
         */
        constructor(parcel: Parcel) : this(
            null,
            parcel.readInt(),
            ParcelCompat.readParcelable(parcel, FlashScreenTranslate::class.java.classLoader, FlashScreenTranslate::class.java),
            ParcelCompat.readParcelable(parcel, FlashScreenSkew::class.java.classLoader, FlashScreenSkew::class.java),
            ParcelCompat.readParcelable(parcel, FlashScreenScaleCanvas::class.java.classLoader, FlashScreenScaleCanvas::class.java),
            ParcelCompat.readParcelable(parcel, FlashScreenRotate::class.java.classLoader, FlashScreenRotate::class.java),
            ParcelCompat.readArrayList(parcel, FlashScreenRotationRepeat::class.java.classLoader, FlashScreenRotationRepeat::class.java),
            ParcelCompat.readParcelable(parcel, FlashLayerAttr::class.java.classLoader, FlashLayerAttr::class.java)!!,
            readIntMap(parcel, FlashScreenCellInfo::class.java) ?: LinkedHashMap(),
            parcel.readValue(String::class.java.classLoader) as String?,
            parcel.readValue(Boolean::class.java.classLoader) as Boolean?,
            readIntMap(parcel, CellColors::class.java),
        ) {
            // Read last, matching its place in writeToParcel.
            templateEditId = parcel.readValue(Int::class.java.classLoader) as Int?
        }

        /** Order must match the parcel constructor. */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(layerId)
            // Written by writeTransformToParcel; the parcel constructor expects translate, skew,
            // scale canvas, rotate and then the rotation repeats at this point.
            writeTransformToParcel(parcel, flags)
            parcel.writeParcelable(attr, flags)
            FlashLayerKt.writeMyMap(parcel, cellInfos)
            parcel.writeValue(label)
            parcel.writeValue(hidden)
            FlashLayerKt.writeMyMap(parcel, colorsSnapshot)
            parcel.writeValue(templateEditId)
        }

        override val baseLayer: Material? get() = null

        /** Cells with stored info inside the grid, in ascending order. */
        override val drawIndices: Set<Int> get() = cellInfos.keys.filterTo(sortedSetOf()) { it in 0 until size }

        override fun copy(): Material = Material(this)

        /** Works on a copy; this layer and its cells are left unchanged. */
        override fun materialize(): Material = copy().also { layer -> layer.cellInfos.values.forEach { it.materialize() } }

        /**
         * Works in place on this layer's own cells, unlike materialize(), which works on a copy.
         */
        override fun materialize(depth: Int) {
            cellInfos.values.forEach { it.materialize(depth) }
        }

        /**
         * Reads may get an unstored default info from getCellInfo; writes must use
         * editCellTransform, since a change to that default would be lost.
         */
        override fun getCellTransform(cellIndex: Int): CellTransform = getCellInfo(cellIndex)

        override fun editCellTransform(cellIndex: Int): CellTransform = getOrMakeCellInfo(cellIndex)

        /**
         * Only stored info counts, so a cell with none has no attr at this layer.
         */
        override fun getShapeAttrAtLayer(cellIndex: Int): FlashScreenCellShapeAttr? = getExistingCellInfo(cellIndex)?.shapeInfo?.shapeAttr

        /** The stored attr, or the default of the effective shape, with every unset value filled in. */
        override fun getEffectiveShapeAttr(cellIndex: Int): FlashScreenCellShapeAttr = getCellInfo(cellIndex).effectiveShapeAttr.effectiveAttr

        /** The info of a cell, made and stored when the cell has none. */
        fun getOrMakeCellInfo(cellIndex: Int): FlashScreenCellInfo = cellInfos.getOrPut(cellIndex) { FlashScreenCellInfo() }
        fun getOrMakeCellInfo(cellKey: FlashScreenCellKey): FlashScreenCellInfo = getOrMakeCellInfo(getCellIndex(cellKey))

        /** False is stored as null, so only true is kept. */
        override fun setHidden(hidden: Boolean?): Boolean {
            val pre = isHidden
            this.hidden = if (hidden == true) true else null
            return pre != isHidden
        }

        /**
         * Each setter goes through getOrMakeCellInfo, so the cell gets a stored info even when the
         * update itself reports no change; the update method's result is returned.
         */
        override fun setFillColor(cellIndex: Int, color: Int) = getOrMakeCellInfo(cellIndex).updateFillColor(color)
        override fun setShapeInfo(cellIndex: Int, shapeInfo: FlashScreenCellShapeInfo) = getOrMakeCellInfo(cellIndex).updateShapeInfo(shapeInfo)
        override fun setShape(cellIndex: Int, shape: FlashScreenCellShape?) = getOrMakeCellInfo(cellIndex).updateShape(shape)
        override fun setMarginPercent(cellIndex: Int, type: AxisType, value: Float?) =
            getOrMakeCellInfo(cellIndex).updateMarginPercent(type, value?.let { FlashLayerKt.zeroToNull(it) })
        override fun setPositionPercent(cellIndex: Int, type: AxisType, value: Float?) = getOrMakeCellInfo(cellIndex).updatePositionPercent(type, value)
        /**
         * A scale of exactly 1 is stored as null, its neutral default.
         */
        override fun setScalePercent(cellIndex: Int, type: AxisType, value: Float?) =
            getOrMakeCellInfo(cellIndex).updateScalePercent(type, value?.takeIf { it != 1f })
        override fun setSizePercent(cellIndex: Int, type: AxisType, value: Float?) = getOrMakeCellInfo(cellIndex).updateSizePercent(type, value)
        override fun setPaddingPercent(cellIndex: Int, type: FlashScreenCellInfo.PaddingType, value: Float?) =
            getOrMakeCellInfo(cellIndex).updatePaddingPercent(type, value?.let { FlashLayerKt.zeroToNull(it) })
        override fun setPaddingUnit(cellIndex: Int, type: FlashScreenCellInfo.PaddingType, value: Float?) =
            getOrMakeCellInfo(cellIndex).updatePaddingUnit(type, value?.let { FlashLayerKt.zeroToNull(it) })
        /**
         * The && short-circuits, so no cell info is made for a shape that does not take rounded
         * corners.
         */
        override fun setCornerRadiusPercent(cellIndex: Int, value: Float?) =
            getEffectiveShape(cellIndex).isRoundedCornersApplicable &&
                getOrMakeCellInfo(cellIndex).updateCornerRadiusPercent(value?.let { FlashLayerKt.zeroToNull(it) })

        override fun editStrokeInfo(cellIndex: Int, edit: (FlashScreenCellStrokeInfo) -> Unit): Boolean {
            val info = getOrMakeCellInfo(cellIndex)
            // The stroke is made on demand, so edit always gets an object to change.
            val stroke = info.getOrMakeStrokeInfo()
            // A copy from before the edit is kept for the change test.
            val pre = FlashScreenCellStrokeInfo(stroke)
            edit(stroke)
            // A stroke emptied by the edit is removed from the info rather than left empty.
            if (stroke.isEmpty) info.strokeInfo = null
            // Compared by value, so an edit that writes the same values reports no change.
            return pre != stroke
        }

        override fun getStrokeInfoAtLayer(cellIndex: Int): FlashScreenCellStrokeInfo? = getExistingCellInfo(cellIndex)?.strokeInfo

        /**
         * The shape attr setters hand the value to the cell info's matching update method and
         * return its result.
         */
        override fun setShapeAttrAlignment(cellIndex: Int, alignment: FlashScreenCellAlignment) =
            getOrMakeCellInfo(cellIndex).updateShapeAttrAlignment(alignment)
        override fun setShapeAttrArcIsMakeSquareRect(cellIndex: Int, isMakeSquareRect: Boolean) =
            getOrMakeCellInfo(cellIndex).updateShapeAttrArcIsMakeSquareRect(isMakeSquareRect)
        override fun setShapeAttrArcStartAngle(cellIndex: Int, startAngle: Float?) = getOrMakeCellInfo(cellIndex).updateShapeAttrArcStartAngle(startAngle)
        override fun setShapeAttrArcSweepAngle(cellIndex: Int, sweepAngle: Float?) = getOrMakeCellInfo(cellIndex).updateShapeAttrArcSweepAngle(sweepAngle)
        override fun setShapeAttrArcUseCenter(cellIndex: Int, useCenter: Boolean) = getOrMakeCellInfo(cellIndex).updateShapeAttrArcUseCenter(useCenter)
        override fun setShapeAttrBaseCorner(cellIndex: Int, baseCorner: FlashScreenCellBaseCorner) =
            getOrMakeCellInfo(cellIndex).updateShapeAttrBaseCorner(baseCorner)
        override fun setShapeAttrBaseEdge(cellIndex: Int, baseEdge: FlashScreenCellBaseEdge) = getOrMakeCellInfo(cellIndex).updateShapeAttrBaseEdge(baseEdge)
        override fun setShapeAttrBaseSide(cellIndex: Int, baseSide: FlashScreenCellBaseSide) = getOrMakeCellInfo(cellIndex).updateShapeAttrBaseSide(baseSide)
        override fun setShapeAttrCellType(cellIndex: Int, cellType: FlashScreenCellType) = getOrMakeCellInfo(cellIndex).updateShapeAttrCellType(cellType)
        override fun setShapeAttrFlashScreen(cellIndex: Int, flashScreen: FlashScreen) =
            getOrMakeCellInfo(cellIndex).updateShapeAttrFlashScreen(flashScreen)
        override fun setShapeAttrRegularPolygonSides(cellIndex: Int, sides: Int) = getOrMakeCellInfo(cellIndex).updateShapeAttrRegularPolygonSides(sides)
        override fun setShapeAttrStarInnerRadiusPercent(cellIndex: Int, innerRadiusPercent: Float?) =
            getOrMakeCellInfo(cellIndex).updateShapeAttrStarInnerRadiusPercent(innerRadiusPercent)
        override fun setShapeAttrStarPoints(cellIndex: Int, points: Int) = getOrMakeCellInfo(cellIndex).updateShapeAttrStarPoints(points)
        override fun setShapePathAttrFillRule(cellIndex: Int, fillRule: FlashScreenPathFillRule?) =
            getOrMakeCellInfo(cellIndex).updateShapePathAttrFillRule(fillRule)
        override fun setShapePathAttrPathData(cellIndex: Int, pathData: String?) = getOrMakeCellInfo(cellIndex).updateShapePathAttrPathData(pathData)
        override fun setShapePathAttrViewBox(cellIndex: Int, valueType: FlashScreenViewBox.ValueType, value: Float?) =
            getOrMakeCellInfo(cellIndex).updateShapePathAttrViewBox(valueType, value)
        override fun setShapePathAttrViewBoxFit(cellIndex: Int, viewBoxFit: FlashScreenViewBoxFit?) =
            getOrMakeCellInfo(cellIndex).updateShapePathAttrViewBoxFit(viewBoxFit)

        // Shape repeats

        override fun addShapeRepeat(cellIndex: Int, position: Int?, shapeRepeat: FlashScreenShapeRepeat?): Int? =
            getOrMakeCellInfo(cellIndex).addShapeRepeat(position, shapeRepeat)
        /**
         * Changing an existing repeat needs stored info; a cell with none reports false and gets
         * no info made. Only adding or setting the whole list makes one.
         */
        override fun clearShapeRepeat(cellIndex: Int, position: Int) = getExistingCellInfo(cellIndex)?.clearShapeRepeat(position) ?: false
        override fun clearShapeRepeats(cellIndex: Int) = getExistingCellInfo(cellIndex)?.clearShapeRepeats() ?: false
        override fun deleteShapeRepeat(cellIndex: Int, position: Int) = getExistingCellInfo(cellIndex)?.deleteShapeRepeat(position) ?: false
        override fun pasteShapeRepeat(cellIndex: Int, position: Int, shapeRepeat: FlashScreenShapeRepeat) =
            getExistingCellInfo(cellIndex)?.pasteShapeRepeat(position, shapeRepeat) ?: false
        override fun setShapeRepeats(cellIndex: Int, shapeRepeats: List<FlashScreenShapeRepeat>?) =
            getOrMakeCellInfo(cellIndex).updateShapeRepeats(shapeRepeats)
        override fun setShapeRepeatClones(cellIndex: Int, position: Int, clones: Int?) =
            getExistingCellInfo(cellIndex)?.setShapeRepeatClones(position, clones) ?: false
        override fun setShapeRepeatDistance(cellIndex: Int, type: AxisType, position: Int, distance: Float?) =
            getExistingCellInfo(cellIndex)?.setShapeRepeatDistance(type, position, distance) ?: false
        override fun setShapeRepeatFlipType(cellIndex: Int, position: Int, flipType: ShapeFlipType?) =
            getExistingCellInfo(cellIndex)?.setShapeRepeatFlipType(position, flipType) ?: false

        // Cell rotation repeats

        override fun addRotationRepeat(cellIndex: Int, position: Int?, repeat: FlashScreenRotationRepeat?) =
            getOrMakeCellInfo(cellIndex).addRotationRepeat(position, repeat)
        override fun deleteRotationRepeat(cellIndex: Int, position: Int) = getExistingCellInfo(cellIndex)?.deleteRotationRepeat(position) ?: false
        override fun pasteRotationRepeat(cellIndex: Int, position: Int, repeat: FlashScreenRotationRepeat?) =
            getExistingCellInfo(cellIndex)?.pasteRotationRepeat(position, repeat) ?: false
        override fun setRotationRepeats(cellKey: FlashScreenCellKey, rotationRepeats: List<FlashScreenRotationRepeat>?) =
            getOrMakeCellInfo(cellKey).updateRotationRepeats(rotationRepeats)
        override fun clearRotationRepeats(cellKey: FlashScreenCellKey) = getExistingCellInfo(cellKey)?.clearRotationRepeats() ?: false
        override fun setRotationRepeatAngle(cellIndex: Int, position: Int?, angle: Float?) =
            getExistingCellInfo(cellIndex)?.setRotationRepeatAngle(position, angle) ?: false
        override fun setRotationRepeatCount(cellIndex: Int, position: Int?, count: Int?) =
            getExistingCellInfo(cellIndex)?.setRotationRepeatCount(position, count) ?: false
        override fun setRotationRepeatContentRotateType(cellIndex: Int, position: Int?, type: ContentRotateType?) =
            getExistingCellInfo(cellIndex)?.setRotationRepeatContentRotateType(position, type) ?: false
        override fun setRotationRepeatRotateType(cellIndex: Int, position: Int?, type: CellTransform.RotateType?) =
            getExistingCellInfo(cellIndex)?.setRotationRepeatRotateType(position, type) ?: false
        override fun setRotationRepeatPivotValue(cellIndex: Int, axis: AxisType, usePercent: Boolean, position: Int?, value: Double?) =
            getExistingCellInfo(cellIndex)?.setRotationRepeatPivot(axis, usePercent, position, value) ?: false

        // Clearing

        override fun canClearCell(cellKey: FlashScreenCellKey) = getExistingCellInfo(cellKey)?.canClear() ?: false

        override fun clearCell(cellKey: FlashScreenCellKey): Boolean {
            // The result is taken before clearing, since the clear empties what canClearCell looks
            // at.
            val ok = canClearCell(cellKey)
            getExistingCellInfo(cellKey)?.clear()
            return ok
        }

        override fun canClearValue(cellKey: FlashScreenCellKey, type: OverrideType) =
            getExistingCellInfo(cellKey)?.let { type.hasCellInfo(it) } ?: false

        override fun clearValue(cellKey: FlashScreenCellKey, type: OverrideType) {
            getExistingCellInfo(cellKey)?.let { type.clearCellInfo(it) }
        }

        /** Resets to a one by one grid with the default cell, keeping the layer's id. */
        override fun clear() {
            // The grid goes back to its cleared size before the cells are replaced.
            attr.clear()
            // The default cells come from FlashState.On.defaultFlashLayer.
            cellInfos = FlashState.On.defaultFlashLayer.cellInfos
            // Emptied so no merged cell of the old grid survives.
            mergedCellCache.clear()
            hidden = null
            clearTransform()
            colorsSnapshot = null
            templateEditId = null
        }

        override fun clearLayerAttrSize() {
            // An unsplit grid has no size to clear.
            if (!hasSplit) return
            setAttrOp { attr.clear() }
        }

        /**
         * An unchanged count skips the copy and repaste entirely.
         */
        override fun setRows(rows: Int) {
            if (attr.rows != rows) setAttrOp { attr.rows = rows }
        }

        override fun setColumns(columns: Int) {
            if (attr.columns != columns) setAttrOp { attr.columns = columns }
        }

        /**
         * Copies the cells, runs op on the grid, clears all cells and pastes the copies back from
         * the first cell. The cache is cleared before pasting, because anchors of the old layout
         * would otherwise survive.
         */
        private fun setAttrOp(op: () -> Unit) {
            // Cells are copied by key before the grid changes, because indices are computed from
            // the grid while keys keep their row and column.
            val cells = copyCells(attr.cellKeys)
            // Templates are taken from the copied cells when there are any; null makes pasteCells
            // resolve the hosted screens instead.
            val templates = cells?.let { ClipboardFlashScreenCellsContentKt.getFirstOrEmptyTemplates(it).takeIf { t -> t.isNotEmpty() } }
            op()
            mergedCellCache.clear()
            // All stored infos go, so only the repasted cells remain.
            cellInfos.clear()
            // Pasted with FIRST_CELL_KEY as the single target and without another copy, since the
            // items are fresh copies; pasteCells skips cells whose keys fall outside the new grid.
            cells?.let { pasteCells(it, templates, setOf(FlashScreenCellKey.Companion.getFIRST_CELL_KEY()), null, false) }
            // The undo state describes the cells as they were before the repaste.
            clearUndoReplaceColor()
        }

        // Merging

        private fun buildMergedCellsMap(): MutableMap<Int, FlashScreenCellKey> = HashMap<Int, FlashScreenCellKey>().also { map ->
            drawIndices.forEach { i ->
                val key = getCellKey(i)
                // Every cell covered by an anchor's span is mapped to that anchor.
                getMergedCells(key)?.forEach { merged -> map[getCellIndex(merged)] = key }
            }
        }

        override fun canUnmergeCell(cellKey: FlashScreenCellKey) = isMergedCell(cellKey) || isMergedCellsAnchor(cellKey)

        /**
         * The first key is the anchor; every other cell points to it and drops its own info. A
         * block covering the whole grid collapses the grid to one cell instead.
         */
        override fun mergeCells(cellKeys: List<FlashScreenCellKey>): FlashScreenCellKey? {
            // Fewer than two keys cannot form a block.
            if (cellKeys.size < 2) return null
            // The block runs from the least to the greatest key of the list, so the keys between
            // them need not be listed.
            val endCell = getEndCell(cellKeys) ?: return null
            val startCell = getCellsAnchor(cellKeys) ?: return null
            // Any existing merge touching a listed key is undone first, so blocks never overlap.
            cellKeys.forEach { unmergeCell(it) }
            val rows = endCell.row - startCell.row + 1
            val columns = endCell.column - startCell.column + 1
            // A block as large as the whole grid turns the grid into a single cell.
            if (rows == this.rows && columns == this.columns) {
                // The anchor's info is taken before the map is cleared.
                val anchorInfo = getExistingCellInfo(startCell)
                attr.rows = 1
                attr.columns = 1
                cellInfos.clear()
                // Its span is dropped because a single cell needs none; with no stored info the
                // one-cell grid has no cells stored.
                anchorInfo?.let { cellInfos[0] = it.also { info -> info.span = null } }
                mergedCellCache.clear()
                // The color snapshot is keyed by cell index, which no longer matches the one-cell
                // grid, so it is dropped.
                clearUndoReplaceColor()
                return FlashScreenCellKey.Companion.getFIRST_CELL_KEY()
            }
            // Every covered cell except the anchor loses its info and points to the anchor.
            for (row in startCell.row..endCell.row) for (column in startCell.column..endCell.column) {
                val key = FlashScreenCellKey(row, column)
                if (key == startCell) continue
                val cellIndex = getCellIndex(key)
                cellInfos.remove(cellIndex)
                mergedCellCache[cellIndex] = startCell
            }
            // A block of 2 rows and 3 columns from (1, 1) gives the anchor a span of 2 by 3.
            getOrMakeCellInfo(startCell).span = FlashScreenCellSpan(rows, columns)
            return startCell
        }

        /** Only an anchor can be unmerged: its span is cleared and its merged cells are freed. */
        override fun unmergeCellsByAnchor(anchorKey: FlashScreenCellKey): Boolean {
            if (!isMergedCellsAnchor(anchorKey)) return false
            getOrMakeCellInfo(anchorKey).span = null
            // Freed cells leave the cache; their infos were removed at merge time, so they now
            // read as default cells.
            mergedCellCache.entries.removeIf { it.value == anchorKey }
            return true
        }

        /** Clamps a span to the grid from the given key; null when nothing valid is left. */
        private fun adjustSpanForKey(key: FlashScreenCellKey, span: FlashScreenCellSpan?): FlashScreenCellSpan? {
            if (span == null || !span.isValid) return null
            // Rows and columns are cut to what fits from the key: with 4 rows, key row 3 and a
            // span of 3 rows, 1 row is left.
            return FlashScreenCellSpan(minOf(span.rows, rows - key.row), minOf(span.columns, columns - key.column))
                .takeIf { it.isValid }
        }

        /** Stores a cell's info; with merge, a valid span also merges the cells it covers. */
        private fun setCellInfo(cellIndex: Int, info: FlashScreenCellInfo, merge: Boolean) {
            cellInfos[cellIndex] = info
            if (merge && info.hasValidSpan) {
                // Cells covered by the new span are first unmerged from any other block, then lose
                // their info and point to this cell.
                val key = getCellKey(cellIndex)
                getMergedCells(key)?.forEach { merged ->
                    unmergeCell(merged)
                    val index = getCellIndex(merged)
                    cellInfos.remove(index)
                    mergedCellCache[index] = key
                }
            }
        }

        /** Both indices must lie in the grid and differ. */
        override fun canSwapCells(cellIndices: Pair<Int, Int>): Boolean {
            // Destructures the pair into the two indices to test.
            val (first, second) = cellIndices
            return first in 0 until size && second in 0 until size && first != second
        }

        /**
         * Cells without spans, or with equal spans, exchange their infos. Otherwise each cell
         * takes the other's info with the span refitted to its own key.
         */
        override fun swapCells(cellIndices: Pair<Int, Int>) {
            val (index0, index1) = cellIndices
            // Both cells get stored infos first, so an empty cell can be swapped with a full one.
            val infos = listOf(getOrMakeCellInfo(index0), getOrMakeCellInfo(index1))
            // When neither cell spans, or both spans are equal, a plain exchange of the info
            // objects is enough and no merge needs to change.
            if (!(infos[0].hasValidSpan || infos[1].hasValidSpan) || infos[0].span == infos[1].span) {
                cellInfos[index0] = infos[1]
                cellInfos[index1] = infos[0]
                return
            }
            // Copies are taken before either cell is rewritten, since setCellInfo may remove infos
            // of cells that the new span covers.
            val copies = listOf(FlashScreenCellInfo(infos[0]), FlashScreenCellInfo(infos[1]))
            listOf(index0, index1).forEachIndexed { i, index ->
                val key = getCellKey(index)
                // An anchor's old block is released before the cell takes the other cell's info.
                if (isMergedCellsAnchor(key)) unmergeCellsByAnchor(key)
                val other = copies[FlashLayerKt.otherX(i)]
                // The other info is stored with its span refitted from this key, and merge is on
                // so the new span claims its cells.
                setCellInfo(index, FlashScreenCellInfo(other, adjustSpanForKey(key, other.span)), true)
            }
        }

        // Paste

        override fun pasteCell(cellKey: FlashScreenCellKey, cellInfo: FlashScreenCellInfo, span: FlashScreenCellSpan, pasteAs: PasteAs?) {
            val index = getCellIndex(cellKey)
            when (pasteAs) {
                null -> {
                    // An empty copied cell turns the target back into a plain empty cell.
                    if (cellInfo.isEmpty()) {
                        unmergeCell(cellKey)
                        clearCell(cellKey)
                        return
                    }
                    val hasSpan = cellInfo.hasValidSpan
                    // A merge anchored here is undone only when the pasted span replaces it.
                    if (hasSpan) unmergeCellsByAnchor(cellKey)
                    // Without a pasted span the target keeps its own span, so an existing anchor
                    // stays an anchor.
                    val newSpan = if (hasSpan) adjustSpanForKey(cellKey, cellInfo.span) else getCellInfo(index).span
                    // Merging is requested only when the pasted cell carries a span.
                    setCellInfo(index, FlashScreenCellInfo(cellInfo, newSpan), hasSpan)
                    // The position is then moved by the offset from the copied anchor, as
                    // getPastePositionPercents computes it.
                    getOrMakeCellInfo(index).updatePositionPercents(getPastePositionPercents(cellKey, cellInfo, span))
                }
                // Each paste-as kind replaces one group of values on the target's info and leaves
                // the rest.
                PasteAs.ShapeInfo -> getOrMakeCellInfo(index).updateShapeInfo(cellInfo.shapeInfo)
                PasteAs.ShapeRepeat -> getOrMakeCellInfo(index).updateShapeRepeats(cellInfo.shapeRepeats)
                PasteAs.FillColor -> getOrMakeCellInfo(index).updateFillColor(cellInfo.color)
                PasteAs.Position -> getOrMakeCellInfo(index).apply {
                    updateMarginPercents(cellInfo.marginPercents)
                    updatePositionPercents(getPastePositionPercents(cellKey, cellInfo, span))
                }
                PasteAs.Size -> getOrMakeCellInfo(index).apply {
                    updateScalePercents(cellInfo.scalePercents)
                    updateSizePercents(cellInfo.sizePercents)
                }
                PasteAs.Padding -> getOrMakeCellInfo(index).apply {
                    updatePaddingPercents(cellInfo.paddingPercents)
                    updatePaddingUnits(cellInfo.paddingUnits)
                }
                // Both rotations are copied so the target shares no object with the clipboard.
                PasteAs.Rotation -> getOrMakeCellInfo(index).apply {
                    rotate = cellInfo.rotate?.copy()
                    rotateShape = cellInfo.rotateShape?.copy()
                }
                PasteAs.RoundedCorners -> getOrMakeCellInfo(index).updateCornerRadiusPercent(cellInfo.cornerRadiusPercent)
            }
        }

        override fun pasteLayer(layer: FlashLayer) {
            // The source is resolved first, so an Extension source arrives with its overrides
            // applied.
            val source = layer.materialize()
            // The grid is copied as well, so a pasted layer can change this layer's size.
            attr = FlashLayerAttr(source.attr)
            cellInfos = source.cellInfos.mapValuesTo(LinkedHashMap()) { FlashScreenCellInfo(it.value) }
            mergedCellCache.clear()
            // Cleared and refilled in place, since the cache is a lazy delegate that cannot be
            // reassigned.
            mergedCellCache.putAll(buildMergedCellsMap())
            hidden = source.hidden
            pasteTransform(source)
            colorsSnapshot = source.colorsSnapshot?.toMap()
            // Drops cells outside the grid and values at their defaults.
            validateData()
        }

        // Templates

        /** Only cells hosting a flash screen receive the templates. */
        override fun applyTemplates(templates: List<FlashScreen.Material>?, shouldInitIds: Boolean) {
            cellInfos.values.forEach { it.shapeInfo?.flashScreen?.applyTemplates(templates, shouldInitIds) }
        }

        /**
         * A Material never resolves a template; it returns null.
         */
        override fun getTemplate(templates: List<FlashScreen.Material>): FlashScreen.Material? = null

        /** Entries outside the grid or with negative indices are dropped; the rest are validated. */
        override fun validateData() {
            // The shared rules run first, then the cell map is trimmed and each cell validated.
            super.validateData()
            cellInfos.entries.removeIf { it.key !in 0 until size }
            cellInfos.values.forEach { it.validateData() }
            if (hidden != true) hidden = null
        }

        /** Compares the layer as it takes effect, ignoring templateEditId. */
        fun equalsIgnoreTemplateEditId(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Material) return false
            // Cells outside the grid are ignored, and hidden and label are compared as they take
            // effect.
            return layerId == other.layerId && attr == other.attr && effectiveCellInfos == other.effectiveCellInfos &&
                isHidden == other.isHidden && transformEquals(other) && effectiveLabel == other.effectiveLabel &&
                colorsSnapshot == other.colorsSnapshot
        }

        /** Cells outside the grid never count. */
        val effectiveCellInfos: Map<Int, FlashScreenCellInfo>
            get() = cellInfos.filterKeys { it in 0 until size }

        override fun equals(other: Any?): Boolean =
            equalsIgnoreTemplateEditId(other) && templateEditId == (other as Material).templateEditId

        /**
         * Built from the same values equals compares, so equal layers hash equally.
         */
        override fun hashCode(): Int = Arrays.hashCode(
            arrayOf(layerId, attr, effectiveCellInfos, isHidden, transformHashCode(), effectiveLabel, colorsSnapshot, templateEditId)
        )

        companion object {
            // The parcel creator builds a Material through the parcel constructor.
            @JvmField
            val CREATOR: Parcelable.Creator<Material> = object : Parcelable.Creator<Material> {
                override fun createFromParcel(parcel: Parcel) = Material(parcel)
                override fun newArray(size: Int): Array<Material?> = arrayOfNulls(size)
            }

            private fun defaultCellInfos(color: Int): MutableMap<Int, FlashScreenCellInfo> =
                linkedMapOf(0 to FlashScreenCellInfo(color = color))
        }
    }

    // ==================== Extension ====================

    /**
     * A layer over the layer of the same id in its template screen. Only templateId and the
     * per-cell overrides are its own: grid, cells, merges and rotation repeats come from the base
     * layer. An override is kept only while it differs from the base cell's value.
     */
    @JsonAdapter(FlashLayerExtensionDeserializer::class)
    class Extension @JvmOverloads constructor(
        flashScreen: FlashScreen? = null,
        layerId: Int = 0,
        var templateId: Int = 0,
        @Transient var templates: List<FlashScreen.Material> = emptyList(),
        cellInfoOverrides: MutableMap<Int, FlashScreenCellInfoOverride>? = null,
        translate: FlashScreenTranslate? = null,
        skew: FlashScreenSkew? = null,
        scaleCanvas: FlashScreenScaleCanvas? = null,
        rotate: FlashScreenRotate? = null,
        hidden: Boolean? = null,
        colorsSnapshot: Map<Int, CellColors>? = null,
    ) : FlashLayer(flashScreen, layerId, translate, skew, scaleCanvas, rotate, null, hidden, colorsSnapshot),
        FlashTransform.Extension {

        /** Keyed by cell index. Null whenever no cell has an override. */
        var cellInfoOverrides: MutableMap<Int, FlashScreenCellInfoOverride>? = cellInfoOverrides?.let { LinkedHashMap(it) }

        override val flashLayerType: FlashLayerType = FlashLayerType.Extension

        /** Every color override becomes a color-only override of its cell. */
        constructor(layerId: Int, templateId: Int, templates: List<FlashScreen.Material>, colorOverrides: List<ColorOverrideRes>) : this(
            null,
            layerId,
            templateId,
            templates,
            colorOverrides.associateTo(LinkedHashMap()) {
                // Each entry's color resource is turned into a color int when the layer is built.
                it.index to FlashScreenCellInfoOverride().apply { color = AdsInternalUtils.getColor2(it.colorRes) }
            },
        )

        /** Deep-copies the overrides and the transform; the templates list is shared. */
        constructor(extension: Extension) : this(
            extension.flashScreen,
            extension.layerId,
            extension.templateId,
            extension.templates,
            extension.cellInfoOverrides?.mapValuesTo(LinkedHashMap()) { it.value.copy() },
            extension.translate?.copy(),
            extension.skew?.copy(),
            extension.scaleCanvas?.copy(),
            extension.rotate?.copy(),
            extension.hidden,
            extension.colorsSnapshot?.toMap(),
        )

        /**
         * Reads in the order writeToParcel writes. The templates are parcelled with the layer, and
         * a missing list becomes empty.
         */
        constructor(parcel: Parcel) : this(
            null,
            parcel.readInt(),
            parcel.readInt(),
            ParcelCompat.readArrayList(parcel, FlashScreen.Material::class.java.classLoader, FlashScreen.Material::class.java)
                ?: emptyList(),
            readIntMap(parcel, FlashScreenCellInfoOverride::class.java),
            ParcelCompat.readParcelable(parcel, FlashScreenTranslate::class.java.classLoader, FlashScreenTranslate::class.java),
            ParcelCompat.readParcelable(parcel, FlashScreenSkew::class.java.classLoader, FlashScreenSkew::class.java),
            ParcelCompat.readParcelable(parcel, FlashScreenScaleCanvas::class.java.classLoader, FlashScreenScaleCanvas::class.java),
            ParcelCompat.readParcelable(parcel, FlashScreenRotate::class.java.classLoader, FlashScreenRotate::class.java),
            parcel.readValue(Boolean::class.java.classLoader) as Boolean?,
            readIntMap(parcel, CellColors::class.java),
        )

        /** Order must match the parcel constructor. */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(layerId)
            parcel.writeInt(templateId)
            // The templates list is written in full, so each parcel of an Extension carries its
            // template screens too.
            parcel.writeList(templates)
            FlashLayerKt.writeMyMap(parcel, cellInfoOverrides)
            writeTransformToParcel(parcel, flags)
            parcel.writeValue(hidden)
            FlashLayerKt.writeMyMap(parcel, colorsSnapshot)
        }

        /**
         * Never null. When the lookup fails a warning is logged and a new default screen is
         * returned, so every base read then sees that default's layer.
         */
        val template: FlashScreen.Material
            get() = TemplatesClient.findTemplate(templateId, templates) ?: FlashScreen.Material().also {
                // Each failed lookup logs again and builds another screen, since the result is not
                // kept.
                AppLog.warning("Failed to find layer material instance for template $templateId")
            }

        /**
         * Looked up on each access from template by layer id.
         */
        override val baseLayer: Material get() = template.getLayer(layerId)

        /**
         * The layer transform falls back to the base layer's.
         */
        override val baseTransform: FlashTransform.Material get() = baseLayer

        /**
         * Grid, cells and merge cache are the base layer's own objects, not copies, so a change to
         * them through this layer reaches the base layer.
         */
        override val attr: FlashLayerAttr get() = baseLayer.attr
        override val cellInfos: Map<Int, FlashScreenCellInfo> get() = baseLayer.cellInfos
        override val mergedCellCache: MutableMap<Int, FlashScreenCellKey> get() = baseLayer.mergedCellCache

        /** Union of the base layer's draw indices and every overridden cell. */
        override val drawIndices: Set<Int>
            get() = baseLayer.drawIndices.toSortedSet().apply {
                // Overrides outside the grid are not drawn; the sorted copy leaves the base
                // layer's set unchanged.
                cellInfoOverrides?.keys?.filterTo(this) { it in 0 until size }
            }

        /** Falls back to the base layer's value when this layer has none. */
        override fun getHidden(): Boolean? = hidden ?: baseLayer.hidden

        override val effectiveLabel: String? get() = label ?: baseLayer.label

        /** Hidden is stored only when it differs from the base; the result reports an effective change. */
        override fun setHidden(hidden: Boolean?): Boolean {
            val pre = isHidden
            // A value equal to the base's is stored as null. With the base hidden, setting true
            // stores null and setting false stores false.
            this.hidden = hidden.takeIf { it != baseLayer.hidden }
            return pre != isHidden
        }

        override fun getCellInfoOverride(cellIndex: Int): FlashScreenCellInfoOverride? = cellInfoOverrides?.get(cellIndex)

        /** The base cell with this layer's override applied. */
        override fun getEffectiveCellInfo(cellIndex: Int): FlashScreenCellInfo {
            // Starts from a new info built from the base cell; with no override that info is
            // returned as it is.
            val info = FlashScreenCellInfo(getCellInfo(cellIndex))
            val override = getCellInfoOverride(cellIndex) ?: return info
            // Each field below is replaced by its merged value, read through the same getters
            // drawing uses.
            info.color = override.color ?: info.color
            info.strokeInfo = getStrokeInfo(cellIndex)?.copy()
            // Fields with no effect after merging are set to null rather than to an all-default
            // object.
            info.marginPercents = getEffectiveMarginPercents(cellIndex).takeIf { it.hasMargin }
            info.positionPercents = getEffectivePositionPercents(cellIndex).takeUnless { it.isEmpty }
            info.scalePercents = getEffectiveScalePercents(cellIndex).takeIf { it.hasScale }
            info.sizePercents = getEffectiveSizePercents(cellIndex).takeUnless { it.isEmpty }
            info.paddingPercents = getPaddingPercents(cellIndex)
            info.paddingUnits = getPaddingUnits(cellIndex)
            info.cornerRadiusPercent = getCornerRadiusPercent(cellIndex)
            // The shape info is replaced only when the override sets one; otherwise the base's
            // stays.
            if (override.shapeInfo != null) info.shapeInfo = getEffectiveShapeInfo(cellIndex)
            // Transforms likewise: only an override with a transform rewrites them, each as drawn
            // or null when it has no effect.
            if (!override.transformIsEmpty) {
                val transform = getCellTransform(cellIndex)
                info.translate = transform.effectiveTranslate.takeIf { it.hasTranslate }
                info.skew = transform.effectiveSkew.takeIf { it.hasSkew }
                info.scaleCanvas = transform.effectiveScaleCanvas.takeIf { it.hasScale }
                info.rotate = transform.effectiveRotate.takeUnless { it.isEmpty }
                info.rotateShape = transform.effectiveRotateShape.takeUnless { it.isEmpty }
            }
            return info
        }

        override fun getShapeAttrAtLayer(cellIndex: Int): FlashScreenCellShapeAttr? = getCellInfoOverride(cellIndex)?.shapeInfo?.shapeAttr

        /**
         * With no attr override, the base layer's attr is kept while the shape is unchanged, and a
         * different shape gets its default attr. With an override, each value resolves as own
         * value, then the base layer's, then the default.
         */
        override fun getEffectiveShapeAttr(cellIndex: Int): FlashScreenCellShapeAttr {
            val shapeInfo = getCellInfoOverride(cellIndex)?.shapeInfo
            val baseShape = baseLayer.getEffectiveShape(cellIndex)
            val baseAttr = baseLayer.getEffectiveShapeAttr(cellIndex)
            // The override's shape wins, else the base shape.
            val shape = shapeInfo?.shape ?: baseShape
            val own = shapeInfo?.shapeAttr
                ?: return if (shape == baseShape) baseAttr else shape.shapeAttrType.makeDefaultAttr().effectiveAttr
            // An own attr of another type than the base's has nothing to merge with and is used
            // alone.
            if (own.shapeAttrType != baseAttr.shapeAttrType) return own.effectiveAttr
            // Merging works on a copy, so the base layer's attr is left unchanged.
            val merged = baseAttr.copy()
            // Host values are merged apart from the when below, because one attr can be both a
            // host attr and one of the kinds listed there.
            if (merged is FlashScreenCellShapeAttr.FlashScreenHostAttr && own is FlashScreenCellShapeAttr.FlashScreenHostAttr) {
                own.cellType?.let { merged.cellType = it }
                own.pathLength?.let { merged.pathLength = it }
                own.flashScreen?.let { merged.flashScreen = it }
            }
            when {
                merged is FlashScreenCellShapeAttr.AlignmentAttr && own is FlashScreenCellShapeAttr.AlignmentAttr ->
                    own.alignment?.let { merged.alignment = it }
                merged is FlashScreenCellShapeAttr.BaseCornerAttr && own is FlashScreenCellShapeAttr.BaseCornerAttr ->
                    own.baseCorner?.let { merged.baseCorner = it }
                merged is FlashScreenCellShapeAttr.BaseEdgeAttr && own is FlashScreenCellShapeAttr.BaseEdgeAttr ->
                    own.baseEdge?.let { merged.baseEdge = it }
                merged is FlashScreenCellShapeAttr.PathAttr && own is FlashScreenCellShapeAttr.PathAttr -> {
                    own.viewBoxFit?.let { merged.viewBoxFit = it }
                    own.fillRule?.let { merged.fillRule = it }
                    own.pathData?.let { merged.pathData = it }
                    // View box bounds are merged one by one, so an own left bound keeps the base's
                    // other bounds.
                    own.viewBox?.let { viewBox ->
                        val box = merged.viewBox ?: FlashScreenViewBox().also { merged.viewBox = it }
                        FlashScreenViewBox.ValueType.entries.forEach { type -> viewBox.get(type)?.let { box.set(type, it) } }
                    }
                }
            }
            // Base side is merged for any attr with base side support, then the values of the kind
            // it belongs to.
            if (merged is FlashScreenCellShapeAttr.BaseSideAttr && own is FlashScreenCellShapeAttr.BaseSideAttr) {
                own.baseSide?.let { merged.baseSide = it }
                when {
                    merged is FlashScreenCellShapeAttr.ArcAttr && own is FlashScreenCellShapeAttr.ArcAttr -> {
                        own.isMakeSquareRect?.let { merged.isMakeSquareRect = it }
                        own.startAngle?.let { merged.startAngle = it }
                        own.sweepAngle?.let { merged.sweepAngle = it }
                        own.useCenter?.let { merged.useCenter = it }
                    }
                    merged is FlashScreenCellShapeAttr.RegularPolygonAttr && own is FlashScreenCellShapeAttr.RegularPolygonAttr ->
                        own.sides?.let { merged.sides = it }
                    merged is FlashScreenCellShapeAttr.StarAttr && own is FlashScreenCellShapeAttr.StarAttr -> {
                        own.points?.let { merged.points = it }
                        own.innerRadiusPercent?.let { merged.innerRadiusPercent = it }
                    }
                }
            }
            return merged.effectiveAttr
        }

        /** The transform of a cell: its override over the base cell. */
        private inner class CellOverrideTransform(val cellIndex: Int) : CellTransform.Extension {
            /**
             * The base transform is the base cell's info.
             */
            override val baseTransform: CellTransform.Material get() = getCellInfo(cellIndex)

            /**
             * Each write makes the override when needed, then drops it again if the write left it
             * empty.
             */
            private fun edit(set: (FlashScreenCellInfoOverride) -> Unit) {
                set(getOrMakeCellInfoOverride(cellIndex))
                dropEmptyOverride(cellIndex)
            }

            override var translate: FlashScreenTranslate?
                get() = getCellInfoOverride(cellIndex)?.translate
                set(value) = edit { it.translate = value }
            override var skew: FlashScreenSkew?
                get() = getCellInfoOverride(cellIndex)?.skew
                set(value) = edit { it.skew = value }
            override var scaleCanvas: FlashScreenScaleCanvas?
                get() = getCellInfoOverride(cellIndex)?.scaleCanvas
                set(value) = edit { it.scaleCanvas = value }
            override var rotate: FlashScreenRotate?
                get() = getCellInfoOverride(cellIndex)?.rotate
                set(value) = edit { it.rotate = value }
            override var rotateShape: FlashScreenRotate?
                get() = getCellInfoOverride(cellIndex)?.rotateShape
                set(value) = edit { it.rotateShape = value }
        }

        /**
         * A new view is made on each call; it holds only the index, so it always reads the current
         * override.
         */
        override fun getCellTransform(cellIndex: Int): CellTransform = CellOverrideTransform(cellIndex)
        override fun editCellTransform(cellIndex: Int): CellTransform = CellOverrideTransform(cellIndex)

        // The override map and a cell's entry are made only when a value has to be stored, and an
        // emptied entry and an emptied map are dropped again, so null means "no overrides".

        fun getOrMakeCellInfoOverride(cellIndex: Int): FlashScreenCellInfoOverride =
            (cellInfoOverrides ?: LinkedHashMap<Int, FlashScreenCellInfoOverride>().also { cellInfoOverrides = it })
                .getOrPut(cellIndex) { FlashScreenCellInfoOverride() }

        private fun dropEmptyOverride(cellIndex: Int) {
            // An override with no content is removed.
            if (cellInfoOverrides?.get(cellIndex)?.isEmpty == true) cellInfoOverrides?.remove(cellIndex)
            // An empty map then becomes null. Called with an index that has no entry, such as -1,
            // only this second step has an effect.
            if (cellInfoOverrides?.isEmpty() == true) cellInfoOverrides = null
        }

        /** Overrides without content are left out; null when nothing remains. */
        val effectiveCellInfoOverrides: Map<Int, FlashScreenCellInfoOverride>?
            get() = cellInfoOverrides?.filterValues { !it.isEmpty }?.takeIf { it.isNotEmpty() }

        fun hasOverride(type: OverrideType): Boolean = cellInfoOverrides?.values?.any { type.hasOverride(it) } ?: false

        private fun anyOverride(test: (FlashScreenCellInfoOverride) -> Boolean): Boolean =
            cellInfoOverrides?.values?.any(test) ?: false

        // Whether any cell of this extension overrides the value, as the slide editor asks.
        val hasFillColorOverride: Boolean get() = anyOverride { it.color != null }
        val hasMarginOverride: Boolean get() = anyOverride { it.marginPercents != null }
        val hasPaddingPercentOverride: Boolean get() = anyOverride { it.paddingPercents != null }
        val hasPaddingUnitOverride: Boolean get() = anyOverride { it.paddingUnits != null }
        val hasPathDashEffectOverride: Boolean get() = anyOverride { it.strokeInfo?.pathDashEffect != null }
        val hasPositionOverride: Boolean get() = anyOverride { it.positionPercents != null }
        val hasCornerRadiusOverride: Boolean get() = anyOverride { it.cornerRadius != null }
        val hasScaleCanvasOverride: Boolean get() = anyOverride { it.scaleCanvas != null }
        val hasScaleOverride: Boolean get() = anyOverride { it.scalePercents != null }
        val hasShapeInfoOverride: Boolean get() = anyOverride { it.shapeInfo != null }
        val hasSizeOverride: Boolean get() = anyOverride { it.sizePercents != null }
        val hasSkewOverride: Boolean get() = anyOverride { it.skew != null }
        val hasStrokeColorOverride: Boolean get() = anyOverride { it.strokeInfo?.color != null }
        val hasStrokePropertiesOverride: Boolean get() = anyOverride { it.strokeInfo?.hasPropertiesValue == true }
        val hasStrokeWidthOverride: Boolean get() = anyOverride { it.strokeInfo?.strokeWidth != null }
        val hasTranslateOverride: Boolean get() = anyOverride { it.translate != null }

        /** True when any cell, the visibility or the layer transform overrides the base layer. */
        val hasOverride: Boolean
            get() = effectiveCellInfoOverrides != null || hidden != null || !transformIsEmpty || label != null

        // Setting values. Each setter is built from a predicate over one override field.

        /** What a setter needs to know about one override field. */
        interface OverrideValueBasePred<T, V> {
            /** Whether the cell can have this override at all. */
            fun isApplicable(cellIndex: Int): Boolean

            /** Stores the value; returns whether the stored override changed. */
            fun setOverride(override: FlashScreenCellInfoOverride, value: V?): Boolean
        }

        /**
         * The full predicate, used when a value is compared with the current and the base cell's
         * value.
         */
        interface OverrideValueOptPred<T, V> : OverrideValueBasePred<T, V> {
            fun getOverride(override: FlashScreenCellInfoOverride): T?
            fun getValue(cellIndex: Int): V?
            fun getValue(cellInfo: FlashScreenCellInfo?): V?

            /** When true, clearing removes the whole override field instead of only this part. */
            fun isSoleOverride(value: T): Boolean
        }

        /** effectiveValue maps null to the default, so an unset value and the default compare equal. */
        interface OverrideValuePred<T, V> : OverrideValueOptPred<T, V> {
            fun effectiveValue(value: V?): V
        }

        /** A null value counts as a value of its own; it is not mapped to a default. */
        interface OverrideValueDynPred<T, V> : OverrideValueOptPred<T, V>

        /** The same predicate, with null compared as a value of its own rather than as the default. */
        private fun <T, V> OverrideValueOptPred<T, V>.nullAsValue(): OverrideValueDynPred<T, V> =
            object : OverrideValueDynPred<T, V>, OverrideValueOptPred<T, V> by this {}

        /**
         * Packs the lambdas into an OverrideValuePred. applicable defaults to every cell and sole
         * to true, so clearing removes the whole field unless a setter says otherwise.
         */
        private fun <T, V> pred(
            applicable: (Int) -> Boolean = { true },
            override: (FlashScreenCellInfoOverride) -> T?,
            cellValue: (Int) -> V?,
            infoValue: (FlashScreenCellInfo?) -> V?,
            sole: (T) -> Boolean = { true },
            effective: (V?) -> V,
            set: (FlashScreenCellInfoOverride, V?) -> Boolean,
        ): OverrideValuePred<T, V> = object : OverrideValuePred<T, V> {
            override fun isApplicable(cellIndex: Int) = applicable(cellIndex)
            override fun setOverride(override: FlashScreenCellInfoOverride, value: V?) = set(override, value)
            override fun getOverride(override: FlashScreenCellInfoOverride) = override(override)
            override fun getValue(cellIndex: Int) = cellValue(cellIndex)
            override fun getValue(cellInfo: FlashScreenCellInfo?) = infoValue(cellInfo)
            override fun isSoleOverride(value: T) = sole(value)
            override fun effectiveValue(value: V?) = effective(value)
        }

        /**
         * Returns true only when the stored overrides changed. A value equal to the base cell's
         * value, or null, clears the override instead of storing it.
         */
        private fun <T, V> setOverrideValue(cellIndex: Int, type: OverrideType, value: V?, pred: OverrideValuePred<T, V>): Boolean {
            if (!pred.isApplicable(cellIndex)) return false
            // The requested value, mapped to its default when null.
            val newValue = pred.effectiveValue(value)
            // The requested value is already in effect.
            if (value != null && pred.effectiveValue(pred.getValue(cellIndex)) == newValue) return false
            // Only a value that differs from the base cell needs an override.
            if (value != null && pred.effectiveValue(pred.getValue(cellInfos[cellIndex])) != newValue) {
                // A value that differs from the base is stored: with a red base fill, setting blue
                // stores blue.
                pred.setOverride(getOrMakeCellInfoOverride(cellIndex), value)
                return true
            }
            // Reached for null and for a value equal to the base: setting red again clears the
            // blue override.
            return clearOverrideValue(cellIndex, type, pred)
        }

        /** Null is compared as a value of its own; a value equal to the base cell's clears the override. */
        private fun <T, V> setOverrideValue(cellIndex: Int, type: OverrideType, value: V?, pred: OverrideValueDynPred<T, V>): Boolean {
            if (!pred.isApplicable(cellIndex)) return false
            // No change when the current value, override first, already equals the request, null
            // included.
            if (pred.getValue(cellIndex) == value) return false
            // Null, or a value equal to the base, clears the override when there is one; if
            // nothing was cleared it falls through and stores the value.
            if ((value == null || pred.getValue(cellInfos[cellIndex]) == value) && clearOverrideValue(cellIndex, type, pred)) return true
            // Stores the value, null included; dropEmptyOverride removes the entry again if that
            // left it empty.
            pred.setOverride(getOrMakeCellInfoOverride(cellIndex), value)
            dropEmptyOverride(cellIndex)
            return true
        }

        /** Writes the value as given, null included, with no base comparison. */
        private fun <T, V> setOverrideValue(cellIndex: Int, value: V?, pred: OverrideValueBasePred<T, V>): Boolean {
            if (!pred.isApplicable(cellIndex)) return false
            // The predicate's own result is returned; the override made for it is dropped if it is
            // still empty.
            return pred.setOverride(getOrMakeCellInfoOverride(cellIndex), value).also { dropEmptyOverride(cellIndex) }
        }

        /**
         * If this value is the only thing its field holds, the whole field is cleared; otherwise
         * only this part is nulled. Returns false when there is nothing to clear.
         */
        private fun <T, V> clearOverrideValue(cellIndex: Int, type: OverrideType, pred: OverrideValueOptPred<T, V>): Boolean {
            val override = cellInfoOverrides?.get(cellIndex) ?: return false
            // Nothing stored for this field means there is nothing to clear.
            val overrideValue = pred.getOverride(override) ?: return false
            // With margins of 0.1 horizontal and 0.2 vertical, clearing horizontal only nulls that
            // axis; with horizontal alone set, the whole margin field is removed.
            if (pred.isSoleOverride(overrideValue)) type.clearOverride(override) else pred.setOverride(override, null)
            dropEmptyOverride(cellIndex)
            return true
        }

        /**
         * The override's attr of type T; one made empty for the effective shape replaces an attr of
         * another type. The rest of an existing shape info is kept.
         */
        private inline fun <reified T : FlashScreenCellShapeAttr> getOrMakeShapeAttr(cellIndex: Int, override: FlashScreenCellInfoOverride): T? {
            (override.shapeInfo?.shapeAttr as? T)?.let { return it }
            // When the effective shape's attr is not of type T the value cannot be set, and null
            // is returned.
            val attr = getEffectiveShape(cellIndex).shapeAttrType.makeDefaultAttr() as? T ?: return null
            val shapeInfo = override.shapeInfo
            // A new shape info holds no shape, so the override changes only the attr and the shape
            // still comes from the base.
            if (shapeInfo != null) shapeInfo.shapeAttr = attr else override.shapeInfo = FlashScreenCellShapeInfo(null, attr)
            return attr
        }

        /** A shape attr field: the whole shape info override is cleared only when this field is its sole value. */
        private inline fun <reified A : FlashScreenCellShapeAttr, V> setShapeAttrValue(
            cellIndex: Int,
            value: V?,
            noinline applicable: (Int) -> Boolean,
            noinline default: (V?) -> V,
            crossinline get: (A) -> V?,
            crossinline set: (A, V?) -> Unit,
            crossinline sole: (A) -> Boolean,
        ): Boolean = setOverrideValue(cellIndex, OverrideType.ShapeInfo, value, pred<FlashScreenCellShapeInfo, V>(
            applicable = applicable,
            override = { it.shapeInfo },
            cellValue = { (getEffectiveShapeAttr(it) as? A)?.let(get) },
            infoValue = { (it?.shapeInfo?.shapeAttr as? A)?.let(get) },
            sole = { info -> info.shape == null && (info.shapeAttr as? A)?.let(sole) == true },
            effective = default,
            set = { override, v ->
                val attr = getOrMakeShapeAttr<A>(cellIndex, override)
                if (attr == null || get(attr) == v) false else { set(attr, v); true }
            },
        ))

        /**
         * Applicability tests read the effective shape's attr type, override first.
         */
        private fun hasAttrType(type: FlashScreenCellShapeAttrType) = { i: Int -> getEffectiveShape(i).shapeAttrType == type }
        private val isHostAttr = { i: Int -> getEffectiveShape(i).shapeAttrType.isFlashScreenHost }
        private val hasBaseSide = { i: Int -> getEffectiveShape(i).shapeAttrType.hasBaseSideSupport }

        /**
         * Null and transparent both count as the default, so setting transparent where the base is
         * transparent removes the override.
         */
        override fun setFillColor(cellIndex: Int, color: Int) = setOverrideValue(cellIndex, OverrideType.FillColor, color, pred<Int, Int>(
            override = { it.color }, cellValue = { getFillColor(it) }, infoValue = { it?.color },
            effective = { it ?: Color.TRANSPARENT },
            set = { o, v -> (o.color != v).also { o.color = v } },
        ))

        /**
         * The stored shape info is a copy of the caller's.
         */
        override fun setShapeInfo(cellIndex: Int, shapeInfo: FlashScreenCellShapeInfo) =
            setOverrideValue(cellIndex, OverrideType.ShapeInfo, shapeInfo, pred<FlashScreenCellShapeInfo, FlashScreenCellShapeInfo>(
                override = { it.shapeInfo }, cellValue = { getEffectiveShapeInfo(it) }, infoValue = { it?.effectiveShapeInfo },
                effective = { it ?: FlashScreenCellShapeInfo.DEFAULT_SHAPE_INFO },
                set = { o, v -> (o.shapeInfo != v).also { o.shapeInfo = v?.copy() } },
            ))

        /** A null shape requests the default shape and removes the override. */
        override fun setShape(cellIndex: Int, shape: FlashScreenCellShape?) =
            setOverrideValue(cellIndex, OverrideType.ShapeInfo, shape, pred<FlashScreenCellShapeInfo, FlashScreenCellShape>(
                override = { it.shapeInfo }, cellValue = { getShape(it) }, infoValue = { it?.effectiveShape },
                sole = { it.shapeAttr == null },
                effective = { it ?: FlashScreenCellShapeInfo.DEFAULT_SHAPE },
                set = { o, v ->
                    val info = o.shapeInfo ?: FlashScreenCellShapeInfo().also { o.shapeInfo = it }
                    if (v == null) (info.shape != null).also { info.shape = null }
                    else (info.shape != v).also { info.set(v) }
                },
            ))

        /**
         * Shared by the axis setters; make creates the per-axis object on the override when it is
         * absent.
         */
        private fun <P> axisPred(
            axis: AxisType,
            field: (FlashScreenCellInfoOverride) -> P?,
            make: (FlashScreenCellInfoOverride) -> P,
            get: (P, AxisType) -> Float?,
            set: (P, AxisType, Float?) -> Unit,
            cellValue: (Int) -> Float?,
            infoValue: (FlashScreenCellInfo?) -> Float?,
            effective: (Float?) -> Float,
        ) = pred<P, Float>(
            override = field, cellValue = cellValue, infoValue = infoValue, effective = effective,
            // The whole field may be cleared only if every other axis in it is unset.
            sole = { p -> AxisType.values().none { it != axis && get(p, it) != null } },
            set = { o, v -> val p = field(o) ?: make(o); (get(p, axis) != v).also { set(p, axis, v) } },
        )

        override fun setMarginPercent(cellIndex: Int, type: AxisType, value: Float?) = setOverrideValue(
            cellIndex, OverrideType.Margins, value, axisPred(
                type, { it.marginPercents }, { FlashScreenCellMarginPercents().also { m -> it.marginPercents = m } },
                { p, a -> p.get(a) }, { p, a, v -> p.set(a, v) },
                { getMarginPercent(it, type) }, { it?.marginPercents?.get(type) }, { it ?: 0f },
            ),
        )

        /**
         * Scale uses 1 as its default; base and current values are raw, and the comparison maps
         * both sides to effective values before testing.
         */
        override fun setScalePercent(cellIndex: Int, type: AxisType, value: Float?) = setOverrideValue(
            cellIndex, OverrideType.Scale, value, axisPred(
                type, { it.scalePercents }, { FlashScreenCellScalePercents().also { s -> it.scalePercents = s } },
                { p, a -> p.get(a) }, { p, a, v -> p.set(a, v) },
                { getScalePercent(it, type) }, { it?.scalePercents?.get(type) }, { it ?: 1f },
            ),
        )

        /**
         * nullAsValue routes this through the overload that compares null as a value of its own.
         */
        override fun setSizePercent(cellIndex: Int, type: AxisType, value: Float?) = setOverrideValue(
            cellIndex, OverrideType.Size, value, axisPred(
                type, { it.sizePercents }, { FlashScreenCellSizePercents().also { s -> it.sizePercents = s } },
                { p, a -> p.get(a) }, { p, a, v -> p.set(a, v) },
                { getSizePercent(it, type) }, { it?.sizePercents?.get(type) }, { it ?: 1f },
            ).nullAsValue(),
        )

        /** Positions have no default: null is a value of its own. */
        override fun setPositionPercent(cellIndex: Int, type: AxisType, value: Float?) = setOverrideValue(
            cellIndex, OverrideType.Position, value, axisPred(
                type, { it.positionPercents },
                { FlashScreenCellPositionPercents().also { p -> it.positionPercents = p } },
                { p, a -> p.get(a) }, { p, a, v -> p.set(a, v) },
                { getPositionPercent(it, type) }, { it?.positionPercents?.get(type) }, { it ?: 0f },
            ).nullAsValue(),
        )

        /**
         * The padding counterpart of axisPred over four sides; the whole field is cleared only
         * when no other side is set.
         */
        private fun paddingPred(
            paddingType: FlashScreenCellInfo.PaddingType,
            field: (FlashScreenCellInfoOverride) -> FlashScreenCellPaddingPercents?,
            make: (FlashScreenCellInfoOverride) -> FlashScreenCellPaddingPercents,
            cellValue: (Int) -> Float?,
            infoValue: (FlashScreenCellInfo?) -> Float?,
        ) = pred<FlashScreenCellPaddingPercents, Float>(
            override = field, cellValue = cellValue, infoValue = infoValue, effective = { it ?: 0f },
            sole = { p -> FlashScreenCellInfo.PaddingType.entries.none { it != paddingType && p.get(it) != null } },
            set = { o, v -> val p = field(o) ?: make(o); (p.get(paddingType) != v).also { p.set(paddingType, v) } },
        )

        override fun setPaddingPercent(cellIndex: Int, type: FlashScreenCellInfo.PaddingType, value: Float?) = setOverrideValue(
            cellIndex, OverrideType.PaddingPercents, value, paddingPred(
                type, { it.paddingPercents },
                { FlashScreenCellPaddingPercents().also { p -> it.paddingPercents = p } },
                { getPaddingPercent(it, type) }, { it?.paddingPercents?.get(type) },
            ),
        )

        override fun setPaddingUnit(cellIndex: Int, type: FlashScreenCellInfo.PaddingType, value: Float?) = setOverrideValue(
            cellIndex, OverrideType.PaddingUnits, value, paddingPred(
                type, { it.paddingUnits },
                { FlashScreenCellPaddingPercents().also { p -> it.paddingUnits = p } },
                { getPaddingUnit(it, type) }, { it?.paddingUnits?.get(type) },
            ),
        )

        /**
         * Only shapes that take rounded corners accept a radius; for others the setter returns
         * false.
         */
        override fun setCornerRadiusPercent(cellIndex: Int, value: Float?) =
            setOverrideValue(cellIndex, OverrideType.RoundedCorner, value, pred<Float, Float>(
                applicable = { getEffectiveShape(it).isRoundedCornersApplicable },
                override = { it.cornerRadius }, cellValue = { getCornerRadiusPercent(it) }, infoValue = { it?.cornerRadiusPercent },
                effective = { it ?: 0f },
                set = { o, v -> (o.cornerRadius != v).also { o.cornerRadius = v } },
            ))

        /**
         * The stroke override keeps only values that differ from the base stroke, so the base shows
         * through for the rest.
         */
        override fun editStrokeInfo(cellIndex: Int, edit: (FlashScreenCellStrokeInfo) -> Unit): Boolean {
            // Starts from the merged stroke, so the edit sees what is drawn.
            val pre = getStrokeInfo(cellIndex)?.copy() ?: FlashScreenCellStrokeInfo()
            val stroke = pre.copy()
            edit(stroke)
            // An edit that changes nothing stores nothing.
            if (stroke == pre) return false
            // The base stroke, or an empty one, is the reference for what to keep.
            val base = getCellInfo(cellIndex).strokeInfo ?: FlashScreenCellStrokeInfo()
            // With a base of red at width 2, changing the color to blue keeps only color blue in
            // the override.
            val override = FlashScreenCellStrokeInfo(
                stroke.color.takeIf { it != base.color },
                stroke.strokeWidth.takeIf { it != base.strokeWidth },
                stroke.strokeAlign.takeIf { it != base.strokeAlign },
                stroke.lineCap.takeIf { it != base.lineCap },
                stroke.lineJoin.takeIf { it != base.lineJoin },
                stroke.pathDashEffect.takeIf { it != base.pathDashEffect },
            )
            // An override stroke with nothing left is stored as null, and the cell's override is
            // dropped if that left it empty.
            getOrMakeCellInfoOverride(cellIndex).strokeInfo = override.takeUnless { it.isEmpty }
            dropEmptyOverride(cellIndex)
            return true
        }

        override fun getStrokeInfoAtLayer(cellIndex: Int): FlashScreenCellStrokeInfo? = getCellInfoOverride(cellIndex)?.strokeInfo

        /**
         * Each shape attr setter names its attr type, default, field and sole test. The sole test
         * lists the attr's other fields: when all are null, clearing removes the whole shape info
         * override.
         */
        override fun setShapeAttrAlignment(cellIndex: Int, alignment: FlashScreenCellAlignment) =
            setShapeAttrValue<FlashScreenCellShapeAttr.AlignmentAttr, FlashScreenCellAlignment>(
                cellIndex, alignment, hasAttrType(FlashScreenCellShapeAttrType.Alignment),
                { it ?: FlashScreenCellAlignment.Companion.default }, { it.alignment }, { a, v -> a.alignment = v },
                { it.cellType == null && it.flashScreen == null },
            )

        override fun setShapeAttrArcIsMakeSquareRect(cellIndex: Int, isMakeSquareRect: Boolean) =
            setShapeAttrValue<FlashScreenCellShapeAttr.ArcAttr, Boolean>(
                cellIndex, isMakeSquareRect, hasAttrType(FlashScreenCellShapeAttrType.Arc),
                { it ?: FlashScreenCellShapeAttr.ArcAttr.isMakeSquareRectDefault }, { it.isMakeSquareRect }, { a, v -> a.isMakeSquareRect = v },
                { it.startAngle == null && it.sweepAngle == null && it.useCenter == null && it.baseSide == null && it.cellType == null && it.flashScreen == null },
            )

        override fun setShapeAttrArcStartAngle(cellIndex: Int, startAngle: Float?) =
            setShapeAttrValue<FlashScreenCellShapeAttr.ArcAttr, Float>(
                cellIndex, startAngle, hasAttrType(FlashScreenCellShapeAttrType.Arc),
                { it ?: FlashScreenCellShapeAttr.ArcAttr.startAngleDefault }, { it.startAngle }, { a, v -> a.startAngle = v },
                { it.isMakeSquareRect == null && it.sweepAngle == null && it.useCenter == null && it.baseSide == null && it.cellType == null && it.flashScreen == null },
            )

        override fun setShapeAttrArcSweepAngle(cellIndex: Int, sweepAngle: Float?) =
            setShapeAttrValue<FlashScreenCellShapeAttr.ArcAttr, Float>(
                cellIndex, sweepAngle, hasAttrType(FlashScreenCellShapeAttrType.Arc),
                { it ?: FlashScreenCellShapeAttr.ArcAttr.sweepAngleDefault }, { it.sweepAngle }, { a, v -> a.sweepAngle = v },
                { it.isMakeSquareRect == null && it.startAngle == null && it.useCenter == null && it.baseSide == null && it.cellType == null && it.flashScreen == null },
            )

        override fun setShapeAttrArcUseCenter(cellIndex: Int, useCenter: Boolean) =
            setShapeAttrValue<FlashScreenCellShapeAttr.ArcAttr, Boolean>(
                cellIndex, useCenter, hasAttrType(FlashScreenCellShapeAttrType.Arc),
                { it ?: FlashScreenCellShapeAttr.ArcAttr.useCenterDefault }, { it.useCenter }, { a, v -> a.useCenter = v },
                { it.isMakeSquareRect == null && it.startAngle == null && it.sweepAngle == null && it.baseSide == null && it.cellType == null && it.flashScreen == null },
            )

        override fun setShapeAttrBaseCorner(cellIndex: Int, baseCorner: FlashScreenCellBaseCorner) =
            setShapeAttrValue<FlashScreenCellShapeAttr.BaseCornerAttr, FlashScreenCellBaseCorner>(
                cellIndex, baseCorner, hasAttrType(FlashScreenCellShapeAttrType.BaseCorner),
                { it ?: FlashScreenCellBaseCorner.Companion.default }, { it.baseCorner }, { a, v -> a.baseCorner = v },
                { it.cellType == null && it.flashScreen == null },
            )

        override fun setShapeAttrBaseEdge(cellIndex: Int, baseEdge: FlashScreenCellBaseEdge) =
            setShapeAttrValue<FlashScreenCellShapeAttr.BaseEdgeAttr, FlashScreenCellBaseEdge>(
                cellIndex, baseEdge, hasAttrType(FlashScreenCellShapeAttrType.BaseEdge),
                { it ?: FlashScreenCellBaseEdge.Companion.default }, { it.baseEdge }, { a, v -> a.baseEdge = v },
                { it.cellType == null && it.flashScreen == null },
            )

        /** Any shape with base side support takes this, unlike corner and edge. */
        override fun setShapeAttrBaseSide(cellIndex: Int, baseSide: FlashScreenCellBaseSide) =
            setShapeAttrValue<FlashScreenCellShapeAttr.BaseSideAttr, FlashScreenCellBaseSide>(
                cellIndex, baseSide, hasBaseSide,
                { it ?: FlashScreenCellBaseSide.Companion.default }, { it.baseSide }, { a, v -> a.baseSide = v },
                { (it.copy() as FlashScreenCellShapeAttr.BaseSideAttr).also { c -> c.baseSide = null }.isEmpty() },
            )

        /**
         * The host setters apply to any shape whose attr type hosts a flash screen.
         */
        override fun setShapeAttrCellType(cellIndex: Int, cellType: FlashScreenCellType) =
            setShapeAttrValue<FlashScreenCellShapeAttr.FlashScreenHostAttr, FlashScreenCellType>(
                cellIndex, cellType, isHostAttr,
                { it ?: FlashScreenCellType.Shape }, { it.cellType }, { a, v -> a.cellType = v },
                { !it.hasOtherThanCellTypeValue },
            )

        /**
         * An unset hosted screen compares as a new screen from FlashState.On.makeFlashScreen().
         */
        override fun setShapeAttrFlashScreen(cellIndex: Int, flashScreen: FlashScreen) =
            setShapeAttrValue<FlashScreenCellShapeAttr.FlashScreenHostAttr, FlashScreen>(
                cellIndex, flashScreen, isHostAttr,
                { it ?: FlashState.On.makeFlashScreen() }, { it.flashScreen }, { a, v -> a.flashScreen = v },
                { !it.hasOtherThanFlashScreenValue },
            )

        override fun setShapeAttrRegularPolygonSides(cellIndex: Int, sides: Int) =
            setShapeAttrValue<FlashScreenCellShapeAttr.RegularPolygonAttr, Int>(
                cellIndex, sides, hasAttrType(FlashScreenCellShapeAttrType.RegularPolygon),
                { it ?: FlashScreenCellShapeAttr.RegularPolygonAttr.sidesDefault }, { it.sides }, { a, v -> a.sides = v },
                { it.baseSide == null && it.cellType == null && it.flashScreen == null },
            )

        override fun setShapeAttrStarInnerRadiusPercent(cellIndex: Int, innerRadiusPercent: Float?) =
            setShapeAttrValue<FlashScreenCellShapeAttr.StarAttr, Float>(
                cellIndex, innerRadiusPercent, hasAttrType(FlashScreenCellShapeAttrType.Star),
                { it ?: FlashScreenCellShapeAttr.StarAttr.innerRadiusPercentDefault }, { it.innerRadiusPercent }, { a, v -> a.innerRadiusPercent = v },
                { it.points == null && it.baseSide == null && it.cellType == null && it.flashScreen == null },
            )

        override fun setShapeAttrStarPoints(cellIndex: Int, points: Int) =
            setShapeAttrValue<FlashScreenCellShapeAttr.StarAttr, Int>(
                cellIndex, points, hasAttrType(FlashScreenCellShapeAttrType.Star),
                { it ?: FlashScreenCellShapeAttr.StarAttr.pointsDefault }, { it.points }, { a, v -> a.points = v },
                { it.innerRadiusPercent == null && it.baseSide == null && it.cellType == null && it.flashScreen == null },
            )

        /**
         * Path values use the base predicate, so they are written as given.
         */
        private fun <V> setPathAttrValue(cellIndex: Int, value: V?, get: (FlashScreenCellShapeAttr.PathAttr) -> V?, set: (FlashScreenCellShapeAttr.PathAttr, V?) -> Unit) =
            setOverrideValue(cellIndex, value, object : OverrideValueBasePred<FlashScreenCellShapeInfo, V> {
                override fun isApplicable(cellIndex: Int) = getEffectiveShape(cellIndex).shapeAttrType == FlashScreenCellShapeAttrType.Path
                override fun setOverride(override: FlashScreenCellInfoOverride, value: V?): Boolean {
                    // A path attr is made in the override when none is there.
                    val attr = getOrMakeShapeAttr<FlashScreenCellShapeAttr.PathAttr>(cellIndex, override) ?: return false
                    if (get(attr) == value) return false
                    set(attr, value)
                    return true
                }
            })

        // Path values are written as given, with no default or base comparison.
        override fun setShapePathAttrFillRule(cellIndex: Int, fillRule: FlashScreenPathFillRule?) =
            setPathAttrValue(cellIndex, fillRule, { it.fillRule }) { a, v -> a.fillRule = v }
        override fun setShapePathAttrPathData(cellIndex: Int, pathData: String?) =
            setPathAttrValue(cellIndex, pathData, { it.pathData }) { a, v -> a.pathData = v }
        override fun setShapePathAttrViewBoxFit(cellIndex: Int, viewBoxFit: FlashScreenViewBoxFit?) =
            setPathAttrValue(cellIndex, viewBoxFit, { it.viewBoxFit }) { a, v -> a.viewBoxFit = v }
        override fun setShapePathAttrViewBox(cellIndex: Int, valueType: FlashScreenViewBox.ValueType, value: Float?) =
            setPathAttrValue(cellIndex, value, { it.viewBox?.get(valueType) }) { a, v ->
                // The view box is made on first use, so a single bound can be set without the others.
                (a.viewBox ?: FlashScreenViewBox().also { a.viewBox = it }).set(valueType, v)
            }

        // Clearing

        override fun canClearCell(cellKey: FlashScreenCellKey) = cellInfoOverrides?.containsKey(getCellIndex(cellKey)) == true

        /** True only if the cell had an override to remove. */
        override fun clearCell(cellKey: FlashScreenCellKey): Boolean =
            (cellInfoOverrides?.remove(getCellIndex(cellKey)) != null).also { dropEmptyOverride(getCellIndex(cellKey)) }

        override fun canClearValue(cellKey: FlashScreenCellKey, type: OverrideType) =
            getCellInfoOverride(getCellIndex(cellKey))?.let { type.hasOverride(it) } ?: false

        override fun clearValue(cellKey: FlashScreenCellKey, type: OverrideType) {
            val cellIndex = getCellIndex(cellKey)
            // Clears only that kind on the override; the emptied entry is then dropped.
            getCellInfoOverride(cellIndex)?.let { type.clearOverride(it) }
            dropEmptyOverride(cellIndex)
        }

        /** Drops every override, the visibility and the layer transform. */
        override fun clear() {
            // templateId, the templates and the label are kept.
            cellInfoOverrides = null
            hidden = null
            clearTransform()
        }

        // The grid belongs to the base layer.
        override fun clearLayerAttrSize() {}
        override fun setRows(rows: Int) {}
        override fun setColumns(columns: Int) {}

        /** Shape repeats are never pasted into an extension. */
        override fun isApplicable(pasteAs: PasteAs): Boolean = pasteAs != PasteAs.ShapeRepeat

        /** Overrides are keyed by cell index, so only a layer with the same cell count can be pasted. */
        override fun allowPasteClipboardLayer(clipboardFlashLayer: ClipboardFlashLayer): Boolean =
            size == clipboardFlashLayer.layer.size

        override fun pasteCell(cellKey: FlashScreenCellKey, cellInfo: FlashScreenCellInfo, span: FlashScreenCellSpan, pasteAs: PasteAs?) {
            val cellIndex = getCellIndex(cellKey)
            when (pasteAs) {
                null -> {
                    // A full paste runs every override kind, each comparing with the base and
                    // storing only what differs.
                    OverrideType.entries.forEach { it.setValue(this, cellIndex, cellInfo) }
                    // Positions are then moved by the offset from the copied anchor.
                    translateToPastePosition(cellInfo, cellIndex, cellKey, span)
                }
                PasteAs.ShapeInfo -> OverrideType.ShapeInfo.setValue(this, cellIndex, cellInfo)
                PasteAs.ShapeRepeat -> {}
                PasteAs.FillColor -> OverrideType.FillColor.setValue(this, cellIndex, cellInfo)
                PasteAs.Position -> {
                    OverrideType.Margins.setValue(this, cellIndex, cellInfo)
                    OverrideType.Position.setValue(this, cellIndex, cellInfo)
                    translateToPastePosition(cellInfo, cellIndex, cellKey, span)
                }
                PasteAs.Size -> {
                    OverrideType.Scale.setValue(this, cellIndex, cellInfo)
                    OverrideType.Size.setValue(this, cellIndex, cellInfo)
                }
                PasteAs.Padding -> {
                    OverrideType.PaddingPercents.setValue(this, cellIndex, cellInfo)
                    OverrideType.PaddingUnits.setValue(this, cellIndex, cellInfo)
                }
                // Only the angles are set for each rotate type; the pivots keep their current
                // values.
                PasteAs.Rotation -> CellTransform.RotateType.entries.forEach { type ->
                    setRotateAngle(cellIndex, type, cellInfo.get(type)?.angle)
                }
                PasteAs.RoundedCorners -> OverrideType.RoundedCorner.setValue(this, cellIndex, cellInfo)
            }
        }

        /** Only cells that carry positions are moved to the paste location. */
        private fun translateToPastePosition(info: FlashScreenCellInfo, cellIndex: Int, key: FlashScreenCellKey, span: FlashScreenCellSpan) {
            if (info.positionPercents != null) {
                // Each axis gets the source position shifted to this cell, written through the
                // override setter.
                AxisType.values().forEach { setPositionPercent(cellIndex, it, getPastePositionPercent(it, key, info, span)) }
            }
        }

        /** A material's cells become overrides in full; an extension's overrides are copied. */
        override fun pasteLayer(layer: FlashLayer) {
            // Material cells become full overrides; validateData below then drops the parts equal
            // to the base.
            cellInfoOverrides = when (layer) {
                is Material -> layer.cellInfos.mapValuesTo(LinkedHashMap()) { FlashScreenCellInfoOverride(it.value) }
                is Extension -> layer.cellInfoOverrides?.mapValuesTo(LinkedHashMap()) { it.value.copy() }
            }
            hidden = layer.hidden
            pasteTransform(layer)
            colorsSnapshot = layer.colorsSnapshot?.toMap()
            validateData()
        }

        override fun copy(): Extension = Extension(this)

        /**
         * Material(this) applies the overrides, and materialize on it resolves the hosted screens
         * in a copy.
         */
        override fun materialize(): Material = Material(this).materialize()

        /**
         * Only overridden shape infos are resolved here; base cells belong to the template.
         */
        override fun materialize(depth: Int) {
            cellInfoOverrides?.values?.forEach { it.shapeInfo?.materialize(depth) }
        }

        override fun getTemplate(templates: List<FlashScreen.Material>): FlashScreen.Material? =
            TemplatesClient.findTemplate(templateId, templates)

        /**
         * On null or empty templates the layer falls back to one default template and drops its
         * overrides. With shouldInitIds the stored edit id is turned into the matching list index,
         * or 0 when nothing matches. Overrides of cells the base layer lacks are dropped.
         */
        override fun applyTemplates(templates: List<FlashScreen.Material>?, shouldInitIds: Boolean) {
            if (templates.isNullOrEmpty()) {
                AppLog.warning("Attempting to apply null or empty templates to flash layer")
                this.templates = listOf(FlashScreen.Material())
                templateId = 0
                clear()
                return
            }
            this.templates = templates
            if (shouldInitIds) {
                // Looks for a template whose templateEditId equals the stored id.
                val index = templates.indexOfFirst { it.templateEditId != null && it.templateEditId == templateId }
                if (index < 0) {
                    AppLog.warning("Failed to find flash layer templateId: $templateId referenced template")
                }
                // Not found gives -1, which becomes 0.
                templateId = index.coerceAtLeast(0)
            }
            // Overrides outside the base grid are removed by key.
            cellInfoOverrides?.keys?.removeIf { it !in 0 until size }
            // -1 has no entry, so this only turns an emptied map into null.
            dropEmptyOverride(-1)
            // Hosted screens inside overrides receive the same templates.
            cellInfoOverrides?.values?.forEach { it.shapeInfo?.flashScreen?.applyTemplates(templates, shouldInitIds) }
        }

        /** Drops empty overrides and override values equal to the base cell's. */
        override fun validateData() {
            super.validateData()
            cellInfoOverrides?.forEach { (index, override) ->
                val base = getExistingCellInfo(index)
                override.shapeInfo?.let { shapeInfo ->
                    shapeInfo.optimizeOverrides(base?.shapeInfo)
                    if (shapeInfo.isEmpty) override.shapeInfo = null
                }
                // A color equal to the base's, or transparent where the cell has no stored info,
                // is dropped.
                if (override.color == (base?.color ?: Color.TRANSPARENT)) override.color = null
                // A radius equal to the stored one is dropped the same way.
                if (override.cornerRadius == base?.cornerRadiusPercent) override.cornerRadius = null
                // Each override's transform gets its own validation.
                override.validateTransform()
            }
            // Overrides left empty are removed, and an empty map then becomes null.
            cellInfoOverrides?.values?.removeIf { it.isEmpty }
            dropEmptyOverride(-1)
            // Hidden equal to the base's is stored as null.
            if (hidden == baseLayer.hidden) hidden = null
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Extension) return false
            // Overrides are compared after dropping empty entries; the templates list and the
            // label are not compared.
            return layerId == other.layerId && templateId == other.templateId &&
                effectiveCellInfoOverrides == other.effectiveCellInfoOverrides && hidden == other.hidden &&
                transformEquals(other) && colorsSnapshot == other.colorsSnapshot
        }

        override fun hashCode(): Int =
            Arrays.hashCode(arrayOf(layerId, templateId, effectiveCellInfoOverrides, hidden, transformHashCode(), colorsSnapshot))

        companion object {
            // The parcel creator builds an Extension through the parcel constructor.
            @JvmField
            val CREATOR: Parcelable.Creator<Extension> = object : Parcelable.Creator<Extension> {
                override fun createFromParcel(parcel: Parcel) = Extension(parcel)
                override fun newArray(size: Int): Array<Extension?> = arrayOfNulls(size)
            }

            // Keeps entries whose override has content.
            @JvmStatic
            fun entryFilter(entry: Map.Entry<Int, FlashScreenCellInfoOverride>): Boolean = !entry.value.isEmpty

            // Copies an entry's override.
            @JvmStatic
            fun entrySelector(entry: Map.Entry<Int, FlashScreenCellInfoOverride>): FlashScreenCellInfoOverride = entry.value.copy()
        }
    }
}
