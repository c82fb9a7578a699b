/*
 * FlashLayer is the abstract base for a layer of cells addressed by int index, with key-based
 * methods that convert a FlashScreenCellKey to an index through attr and then delegate to the
 * index-based overloads. Its getDrawRectangle builds each cell's bounds from contentRect and
 * refRect in a fixed order: size, scale, alignment, position, margin, padding, then the shape's
 * own adjustment. Color-replace undo state is a local snapshot plus the nested FlashScreen of each
 * ReplaceColorTarget, and both the checks and the clearing cover both. Traversals over drawIndices
 * recurse into any FlashScreen found in a cell's effective shape info.
 */
package com.nordavik.flashlight.service.model

import android.graphics.RectF
import android.os.Parcelable
import unnamed.DeserializeWith
import unnamed.DrawScratch
import unnamed.Unreachable

@DeserializeWith(FlashLayerDeserializer::class)
abstract class FlashLayer: TemplatesClient, ReplaceColorClient, Parcelable {
    @Transient
    open var canClearGridAttr: Boolean = false

    /**
     * Null and 0f both count as no rotation, so there is only something to clear for a non-null,
     * non-zero value.
     */
    val canClearLayerRotation: Boolean get() = (layerRotation ?: 0f) != 0f
    @JvmField
    var layerRotation: Float? = null
    /**
     * Reads through getLayerRotation() instead of the field, and turns a null result into 0f.
     */
    val effectiveLayerRotation: Float get() = getLayerRotation() ?: 0f

    /**
     * Pairs a cell index and color with an optional nested FlashScreen; the undo check and
     * clearUndoReplaceColor walk these screens.
     */
    class ReplaceColorTarget(
        val cellIndex: Int,
        val color: Int,
        val flashScreen: FlashScreen? = null
    )

    /**
     * A null contentRotateType is treated as ContentRotateType.None.
     */
    val effectiveContentRotateType: ContentRotateType get() = contentRotateType ?: ContentRotateType.None

    @JvmField
    var rotationRepeat: FlashScreenCellRotationRepeat? = null
    /**
     * Null gives false, so this is true only when a repeat is set and not empty.
     */
    val canClearRotationRepeat: Boolean get() = rotationRepeat?.isEmpty() == false

    /**
     * A null or empty snapshot means this layer has no color replacement of its own to undo;
     * nested screens in replaceColorTargets are checked separately.
     */
    private var colorsSnapshot: Map<Int, Int>? = null
    /**
     * A target whose flashScreen is null counts as false. A single nested screen that can undo
     * makes the whole layer undoable.
     */
    override fun getCanUndoReplaceColor(): Boolean {
        return !colorsSnapshot.isNullOrEmpty() || replaceColorTargets.any {
            it.flashScreen?.getCanUndoReplaceColor() ?: false
        }
    }
    fun getColorsSnapshot(): Map<Int, Int>? {
        return colorsSnapshot
    }

    /**
     * Returns null when the cell has no regular-polygon attr and Unit after clearing, so callers
     * can tell whether anything happened.
     */
    fun clearShapeRegularPolygonAttr(key: FlashScreenCellKey): Unit? {
        val regularPolygonAttr = getShapeRegularPolygonAttr(key) ?: return null
        regularPolygonAttr.clearMainAttr()
        return Unit
    }

    /**
     * Key overload: resolves the key to an index through attr and delegates; the other key-based
     * clear and delete methods follow the same pattern.
     */
    fun clearShapeRepeat(key: FlashScreenCellKey, i: Int): Boolean {
        return clearShapeRepeat(getCellIndex(key), i)
    }

    fun clearShapeRepeats(key: FlashScreenCellKey): Boolean {
        return clearShapeRepeats(getCellIndex(key))
    }

    /**
     * Returns null if the cell has no star attr; this variant clears only the main attr and leaves
     * the star-specific part to clearShapeStarStarAttr.
     */
    fun clearShapeStarBaseAttr(key: FlashScreenCellKey): Unit? {
        val starAttr = getShapeStarAttr(key) ?: return null
        starAttr.clearMainAttr()
        return Unit
    }

    fun clearShapeStarStarAttr(key: FlashScreenCellKey): Unit? {
        val starAttr = getShapeStarAttr(key) ?: return null
        starAttr.clearStarStarAttr()
        return Unit
    }

    fun deleteShapeRepeat(key: FlashScreenCellKey, i: Int): Boolean {
        return deleteShapeRepeat(getCellIndex(key), i)
    }

    fun getCellInfo(cellIndex: Int): FlashScreenCellInfo {
        return cellInfos[cellIndex] ?: FlashScreenCellInfo()
    }
    fun getCellIndex(cellKey: FlashScreenCellKey): Int {
        return attr.getCellIndex(cellKey)
    }
    fun getCellKey(cellIndex: Int): FlashScreenCellKey {
        return attr.getCellKey(cellIndex)
    }

    /**
     * Returns the smallest key by FlashScreenCellKey's comparison, or null for an empty
     * collection; the Unreachable branch cannot run because emptiness was already checked.
     */
    fun getCellsAnchor(cellKeys: Collection<FlashScreenCellKey>): FlashScreenCellKey? {
        if (cellKeys.isEmpty()) return null
        val iterator = cellKeys.iterator()
        var anchor = if (iterator.hasNext()) iterator.next() else {
            Unreachable.fail()
            return null
        }
        while (iterator.hasNext()) {
            val cellKey = iterator.next()
            // The strict comparison keeps the earliest of equal keys.
            if (anchor > cellKey) anchor = cellKey
        }
        return anchor
    }

    /**
     * Mirrors getCanUndoReplaceColor: it drops the local snapshot and then clears every nested
     * target screen.
     */
    override fun clearUndoReplaceColor() {
        colorsSnapshot = null
        for (target in replaceColorTargets) {
            target.flashScreen?.clearUndoReplaceColor()
        }
    }

    /**
     * Returns null for an empty set. Keys are sorted first, so the output order follows key order
     * and not the Set's iteration order.
     */
    fun copyCells(keys: Set<FlashScreenCellKey>): List<FlashScreenKeyCellInfo>? {
        if (keys.isEmpty()) return null

        val keysToCopy = keys.toSortedSet()
        val infosToCopy = mutableListOf<FlashScreenKeyCellInfo>()
        for (key in keysToCopy) {
            val cellIndex = getCellIndex(key)
            // Each field takes the cell's effective value. Shape repeats keep only valid entries,
            // each copied, and become null when none remain; position and size percents are copied
            // explicitly.
            val copy = FlashScreenCellInfo(
                span = getSpan(cellIndex),
                shapeInfo = getEffectiveShapeInfo(cellIndex),
                shapeRepeats = getShapeRepeats(cellIndex)?.filter { it.isValid }?.takeIf { it.isNotEmpty() }?.map { it.copy() }?.toMutableList(),
                fillColor = getFillColor(cellIndex),
                marginPercents = getEffectiveMarginPercents(cellIndex),
                positionPercents = getEffectivePositionPercents(cellIndex).copy(),
                scalePercents = getEffectiveScalePercents(cellIndex),
                sizePercents = getEffectiveSizePercents(cellIndex).copy(),
                paddingPercents = getEffectivePaddingPercents(cellIndex),
                paddingUnits = getEffectivePaddingUnits(cellIndex),
                rotations = getEffectiveRotations(cellIndex),
                cornerRadiusPercent = getEffectiveCornerRadiusPercent(cellIndex),
            )
            copy.validateData()
            infosToCopy.add(FlashScreenKeyCellInfo(key, copy))
        }
        return infosToCopy
    }

    /**
     * A null filter accepts every screen. The recursive call runs even for a rejected screen, so
     * its descendants can still be added, and duplicates collapse in the shared ret set.
     */
    override fun getChildFlashScreens(
        ret: MutableSet<FlashScreen>,
        flashScreenFilter: ((FlashScreen) -> Boolean)?
    ): Set<FlashScreen> {
        for (i in drawIndices) {
            val flashScreen = getEffectiveShapeInfo(i).flashScreen ?: continue
            if (flashScreenFilter?.invoke(flashScreen) != false) {
                ret.add(flashScreen)
            }
            flashScreen.getChildFlashScreens(ret, flashScreenFilter)
        }
        return ret
    }

    /**
     * colorSet gives fast membership checks while ret keeps first-seen order; for example, cells 0
     * and 1 with colors [5,7] and [7,9] yield [5,7,9].
     */
    override fun getDistinctColors(): List<Int> {
        val ret = mutableListOf<Int>()
        val colorSet = mutableSetOf<Int>()

        for (drawIndex in drawIndices.sorted()) {
            for (color in getDistinctColors(drawIndex)) {
                if (!colorSet.contains(color)) {
                    colorSet.add(color)
                    ret.add(color)
                }
            }
        }

        return ret
    }

    /**
     * Writes the cell's bounds into ret; an empty ret means the cell has nothing to draw.
     */
    fun getDrawRectangle(
        i: Int,
        contentRect: RectF,
        refRect: RectF,
        shape: FlashScreenCellShape,
        shapeAttr: FlashScreenCellShapeAttr,
        drawScratch: DrawScratch,
        ret: RectF
    ) {
        // Clears scratch state left by an earlier call so shape.getDrawRectangle starts fresh.
        drawScratch.scratch1 = null
        drawScratch.scratch2 = null
        drawScratch.scratch3 = null
        drawScratch.scratch4 = null
        val scratchRect = drawScratch.scratchRect
        scratchRect.setEmpty()

        ret.set(contentRect)

        var deltaW = 0f
        var deltaH = 0f
        for (type in AxisType.entries) {
            // Size percents are relative to refRect, and the result stays centered in contentRect.
            // For example, a width of 200, a ref width of 100 and 0.5 give deltaW = (200 − 50)/2 =
            // 75, leaving a width of 50. An axis with no size keeps a delta of 0.
            val sizePercent = getSizePercent(i, type) ?: continue
            val sizeF = sizePercent.toFloat()
            when (type) {
                AxisType.Horizontal -> deltaW = (ret.width() - refRect.width() * sizeF) / 2
                AxisType.Vertical -> deltaH = (ret.height() - refRect.height() * sizeF) / 2
            }
        }
        if (deltaW != 0f || deltaH != 0f) {
            ret.inset(deltaW, deltaH)
        }

        deltaW = 0f
        deltaH = 0f
        for (type in AxisType.entries) {
            val scalePercent = getEffectiveScalePercent(i, type)
            // Scale applies to the current ret. For example, a width of 50 and a scale of 0.8 give
            // deltaW = 5. A scale above 1 gives a negative delta, which grows the rect.
            if (scalePercent == 1f) {
                continue
            }
            when (type) {
                AxisType.Horizontal -> deltaW = (ret.width() - ret.width() * scalePercent) / 2
                AxisType.Vertical -> deltaH = (ret.height() - ret.height() * scalePercent) / 2
            }
        }
        if (deltaW != 0f || deltaH != 0f) {
            ret.inset(deltaW, deltaH)
        }

        // Alignment moves the already sized rect against the edges of contentRect without resizing
        // it; null and Center keep it centered, and other attr types leave it in place.
        when (shapeAttr) {
            is FlashScreenCellShapeAttr.AlignmentAttr -> {
                when (shapeAttr.alignment) {
                    null,
                    FlashScreenCellAlignment.Center -> {}
                    FlashScreenCellAlignment.Left -> ret.offsetTo(contentRect.left, ret.top)
                    FlashScreenCellAlignment.Right -> ret.offsetTo(contentRect.right - ret.width(), ret.top)
                    FlashScreenCellAlignment.Top -> ret.offsetTo(ret.left, contentRect.top)
                    FlashScreenCellAlignment.Bottom -> ret.offsetTo(ret.left, contentRect.bottom - ret.height())
                    FlashScreenCellAlignment.TopLeft -> ret.offsetTo(contentRect.left, contentRect.top)
                    FlashScreenCellAlignment.TopRight -> ret.offsetTo(contentRect.right - ret.width(), contentRect.top)
                    FlashScreenCellAlignment.BottomLeft -> ret.offsetTo(contentRect.left, contentRect.bottom - ret.height())
                    FlashScreenCellAlignment.BottomRight -> ret.offsetTo(contentRect.right - ret.width(), contentRect.bottom - ret.height())
                }
            }
            is FlashScreenCellShapeAttr.BaseCornerAttr -> {
                when (shapeAttr.effectiveBaseCorner) {
                    FlashScreenCellBaseCorner.TopLeft -> ret.offsetTo(contentRect.left, contentRect.top)
                    FlashScreenCellBaseCorner.TopRight -> ret.offsetTo(contentRect.right - ret.width(), contentRect.top)
                    FlashScreenCellBaseCorner.BottomLeft -> ret.offsetTo(contentRect.left, contentRect.bottom - ret.height())
                    FlashScreenCellBaseCorner.BottomRight -> ret.offsetTo(contentRect.right - ret.width(), contentRect.bottom - ret.height())
                }
            }
            is FlashScreenCellShapeAttr.BaseEdgeAttr -> {
                when (shapeAttr.effectiveBaseEdge) {
                    FlashScreenCellBaseEdge.Left -> ret.offsetTo(contentRect.left, ret.top)
                    FlashScreenCellBaseEdge.Right -> ret.offsetTo(contentRect.right - ret.width(), ret.top)
                    FlashScreenCellBaseEdge.Top -> ret.offsetTo(ret.left, contentRect.top)
                    FlashScreenCellBaseEdge.Bottom -> ret.offsetTo(ret.left, contentRect.bottom - ret.height())
                }
            }
            else -> {}
        }

        // A set percent puts the rect's center at that fraction of refRect and overrides alignment
        // on that axis. For example, left 0, width 100 and x 0.25 give centerX 25.
        val (xPercent, yPercent) = getEffectivePositionPercents(i)
        xPercent?.let {
            ret.offset(refRect.left + refRect.width() * it - ret.centerX(), 0f)
        }
        yPercent?.let {
            ret.offset(0f, refRect.top + refRect.height() * it - ret.centerY())
        }

        val marginPercents = getEffectiveMarginPercents(i)
        // A margin shifts the rect by a fraction of its own size without resizing it. For example,
        // a width of 40 and 0.5 move it right by 20. An empty rect is skipped.
        if (!ret.isEmpty && marginPercents.hasMargin) {
            for (type in AxisType.entries) {
                val marginPercent = marginPercents.get(type)
                if (marginPercent == null || marginPercent == 0f) {
                    continue
                }
                when (type) {
                    AxisType.Horizontal -> {
                        val marginW = marginPercent * ret.width()
                        ret.left = ret.left + marginW
                        ret.right = ret.right + marginW
                    }
                    AxisType.Vertical -> {
                        val marginH = marginPercent * ret.height()
                        ret.top = ret.top + marginH
                        ret.bottom = ret.bottom + marginH
                    }
                }
            }
        }

        // Padding percents are relative to the content rect, padding units to the reference rect.
        for (type in FlashScreenCellInfo.PaddingType.entries) {
            // !(x > 0) also rejects NaN, so only positive paddings shrink an edge inward.
            val paddingPercent = getPaddingPercent(i, type)?.toFloat() ?: continue
            if (!(paddingPercent > 0)) {
                continue
            }
            val contentW = contentRect.width()
            val contentH = contentRect.height()
            when (type) {
                FlashScreenCellInfo.PaddingType.Left -> ret.left = ret.left + contentW * paddingPercent
                FlashScreenCellInfo.PaddingType.Right -> ret.right = ret.right - contentW * paddingPercent
                FlashScreenCellInfo.PaddingType.Top -> ret.top = ret.top + contentH * paddingPercent
                FlashScreenCellInfo.PaddingType.Bottom -> ret.bottom = ret.bottom - contentH * paddingPercent
            }
        }

        for (type in FlashScreenCellInfo.PaddingType.entries) {
            val paddingUnit = getPaddingUnit(i, type)?.toFloat() ?: continue
            if (!(paddingUnit > 0)) {
                continue
            }
            val refW = refRect.width()
            val refH = refRect.height()
            when (type) {
                FlashScreenCellInfo.PaddingType.Left -> ret.left = ret.left + refW * paddingUnit
                FlashScreenCellInfo.PaddingType.Right -> ret.right = ret.right - refW * paddingUnit
                FlashScreenCellInfo.PaddingType.Top -> ret.top = ret.top + refH * paddingUnit
                FlashScreenCellInfo.PaddingType.Bottom -> ret.bottom = ret.bottom - refH * paddingUnit
            }
        }

        // The shape step is skipped entirely when padding has already produced an invalid rect.
        if (!isValidRect(ret)) {
            ret.setEmpty()
            return
        }

        // The shape adjusts ret in place and may fill the drawScratch slots.
        shape.getDrawRectangle(shapeAttr, drawScratch, ret)

        // On an invalid shape result, the scratch state is reset together with ret so callers
        // never see partial output.
        if (!isValidRect(ret)) {
            drawScratch.scratch1 = null
            drawScratch.scratch2 = null
            drawScratch.scratch3 = null
            drawScratch.scratch4 = null
            scratchRect.setEmpty()
            ret.setEmpty()
        }
    }

    /**
     * Radius = percent × shorter side; for example, 80×40 with 0.25 gives 10. Shapes where rounded
     * corners do not apply always get 0f.
     */
    fun getEffectiveCornerRadius(index: Int, rect: RectF): Float {
        if (getEffectiveShape(index).isRoundedCornersApplicable) {
            val refSide = if (rect.width() < rect.height()) {
                rect.width()
            } else {
                rect.height()
            }
            return getEffectiveCornerRadiusPercent(index) * refSide
        } else {
            return 0f
        }
    }

    fun getEffectiveCornerRadiusPercent(cellIndex: Int): Float {
        // A missing corner radius is treated as 0f.
        return getCornerRadiusPercent(cellIndex) ?: 0f
    }

    /**
     * Key overload of the index-based getEffectiveMarginPercent.
     */
    fun getEffectiveMarginPercent(cellKey: FlashScreenCellKey, type: AxisType): Float {
        return getEffectiveMarginPercent(getCellIndex(cellKey), type)
    }

    /**
     * Bundles both axes into one value so getDrawRectangle and copyCells can read them together.
     */
    fun getEffectiveMarginPercents(i: Int): FlashScreenCellMarginPercents {
        return FlashScreenCellMarginPercents(
            getEffectiveMarginPercent(i, AxisType.Horizontal),
            getEffectiveMarginPercent(i, AxisType.Vertical)
        )
    }

    fun getEffectivePaddingPercent(cellKey: FlashScreenCellKey, type: FlashScreenCellInfo.PaddingType): Float {
        return getEffectivePaddingPercent(getCellIndex(cellKey), type)
    }

    /**
     * Bundles the four padding sides in Left, Right, Top, Bottom order.
     */
    fun getEffectivePaddingPercents(i: Int): FlashScreenCellPaddingPercents {
        return FlashScreenCellPaddingPercents(
            getEffectivePaddingPercent(i, FlashScreenCellInfo.PaddingType.Left),
            getEffectivePaddingPercent(i, FlashScreenCellInfo.PaddingType.Right),
            getEffectivePaddingPercent(i, FlashScreenCellInfo.PaddingType.Top),
            getEffectivePaddingPercent(i, FlashScreenCellInfo.PaddingType.Bottom),
        )
    }

    /**
     * Key overload that resolves the index through attr before delegating.
     */
    fun getEffectivePaddingUnit(cellKey: FlashScreenCellKey, type: FlashScreenCellInfo.PaddingType): Float {
        return getEffectivePaddingUnit(getCellIndex(cellKey), type)
    }
}
