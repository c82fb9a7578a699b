package com.nordavik.flashlight.colorview

import com.nordavik.flashlight.service.model.FlashLayer
import com.nordavik.flashlight.service.model.FlashLayerAttr
import com.nordavik.flashlight.service.model.FlashScreen
import com.nordavik.flashlight.service.model.FlashScreenCellAlignment
import com.nordavik.flashlight.service.model.FlashScreenCellKey
import com.nordavik.flashlight.service.model.FlashScreenCellScalePercents
import com.nordavik.flashlight.service.model.FlashScreenCellShape
import com.nordavik.flashlight.service.model.FlashScreenCellShapeAttr
import com.nordavik.flashlight.service.model.FlashScreenCellShapeInfo
import com.nordavik.flashlight.service.model.FlashScreenCellSizePercents
import com.nordavik.flashlight.service.model.FlashScreenCellStrokeInfo
import com.nordavik.flashlight.service.model.FlashScreenCellStrokeWidth
import com.nordavik.flashlight.service.model.FlashScreenPathDashEffect
import com.nordavik.flashlight.service.model.FlashScreenRotationRepeat
import com.nordavik.flashlight.service.model.FlashScreenScaleCanvas
import com.nordavik.flashlight.service.model.FlashScreenShapeRepeat
import com.nordavik.flashlight.service.model.FlashScreenSkew
import com.nordavik.flashlight.service.model.FlashScreenStrokeAlign
import com.nordavik.flashlight.service.model.FlashScreenViewBoxFit
import com.nordavik.flashlight.service.model.WidthBase
import unnamed.AppLog
import unnamed.CellLayoutBounds
import unnamed.s62
import unnamed.tf
import unnamed.vv
import unnamed.wv

class ColorEditView : ColorView() {

    private val attr: FlashLayerAttr
        get() = layer.attr

    /**
     * Swap pair used by the view. When exactly two cells are selected, those two are swapped.
     * Otherwise a layer of exactly two cells swaps cells 0 and 1. Any other case gives null.
     */
    private val cellsSwapIndices: s62<Int, Int>?
        get() {
            val effectiveSelection1 = effectiveSelectionKeys

            // The selection is checked first, so two selected cells win even in a two-cell layer.
            if (effectiveSelection1.size == 2) {
                return s62(
                    attr.getCellIndex(vv.t0(effectiveSelection1)),
                    attr.getCellIndex(vv.B0(effectiveSelection1))
                )
            } else if (layer.size == 2) {
                return s62(0, 1)
            }
            return null
        }

    private val curLayerRects: CellLayoutBounds
        get() = getLayerRects(layerId)

    private val effectiveSelection: List<Int>
        get() = effectiveSelectionKeys.map { attr.getCellIndex(it) }

    private val firstSelectedCell: FlashScreenCellKey?
        get() = vv.v0(selection)

    private val hasSelection: Boolean
        get() = selection.isNotEmpty()

    /**
     * The layer is looked up again on every access, so attr, mergedCellCache and curLayerRects
     * always follow the current layerIdState value.
     */
    private val layer: FlashLayer
        get() = flashScreen.getLayer(layerId)

    private val layerId: Int
        get() = model.layerIdState.getValue().toInt()

    private val mergedCellCache: Map<Int, FlashScreenCellKey>
        get() = layer.mergedCellCache

    // Grows the current cell (with its merged cells) over selected neighbors; returns the cells,
    // anchor first, only when they fill a whole rectangle.
    private val selectionForMergeCells: List<FlashScreenCellKey>?
        get() {
            // Merging is never offered for Extension screens or when hasSplit is false. Both
            // return null, as does every failed check below.
            if (flashScreen is FlashScreen.Extension) {
                return null
            }
            if (!hasSplit) {
                return null
            }

            val selectionForMerge = HashSet<FlashScreenCellKey>()
            selectionForMerge.add(curCell)
            layer.getMergedCells(curCell)?.let(selectionForMerge::addAll)
            // This copy grows during the walk while selectionForMerge keeps the starting cells for
            // the comparison below. It also serves as the visited set, so no neighbor is taken
            // twice.
            val prevSelectionForMerge = HashSet(selectionForMerge)
            val tfQueue = tf(selectionForMerge)
            while (!tfQueue.isEmpty()) {
                // This shadows the curCell property, so inside the loop it is the dequeued cell,
                // not the starting cell.
                val curCell = tfQueue.removeFirst()
                val neighbors1 = layer.getNeighbors(curCell) ?: continue
                for (it in neighbors1) {
                    // Skipping cells already gathered keeps the walk finite even though neighbors
                    // point back at each other.
                    if (it in prevSelectionForMerge) {
                        continue
                    }
                    // A selected neighbor brings its whole merged block along, so a block is never
                    // split by a merge.
                    if (isCellSelected(it)) {
                        prevSelectionForMerge.add(it)
                        tfQueue.addLast(it)
                        layer.getMergedCells(it)?.let {
                            prevSelectionForMerge.addAll(it)
                            tfQueue.addAll(it)
                        }
                        continue
                    }
                    // A neighbor that is not selected itself still joins when it belongs to a
                    // merged block whose anchor is selected. The anchor and all of its block are
                    // added instead of the neighbor.
                    val mergedCellAnchor = layer.getMergedCellAnchor(it)
                    if (mergedCellAnchor != null && isCellSelected(mergedCellAnchor)) {
                        prevSelectionForMerge.add(mergedCellAnchor)
                        tfQueue.addLast(mergedCellAnchor)
                        layer.getMergedCells(mergedCellAnchor)?.let {
                            prevSelectionForMerge.addAll(it)
                            tfQueue.addAll(it)
                        }
                    }
                }
            }
            // One cell alone gives nothing to merge, for example an unmerged current cell with no
            // selected neighbor.
            if (prevSelectionForMerge.size < 2) {
                return null
            }
            // If the walk added nothing beyond the current cell and its own merged cells, the
            // merge would change nothing.
            if (prevSelectionForMerge == selectionForMerge) {
                return null
            }
            // check if all cells form a rectangular area
            val rectAnchor = layer.getCellsAnchor(prevSelectionForMerge) ?: return null
            val rectEnd = layer.getEndCell(prevSelectionForMerge) ?: return null

            // The range check alone would accept a set with holes, and the count check alone would
            // accept cells outside the box. Both are needed to prove a full rectangle.
            val selectionInRangeAll = prevSelectionForMerge.all { keyInRange ->
                keyInRange.row in rectAnchor.row..rectEnd.row
                    && keyInRange.column in rectAnchor.column..rectEnd.column
            }
            if (!selectionInRangeAll) {
                return null
            }
            // check if sizes match
            val selectionSize = rectEnd.row + 1 - rectAnchor.row
            val rectSize2 = rectEnd.column + 1 - rectAnchor.column
            val rectSize = selectionSize * rectSize2
            if (rectSize != prevSelectionForMerge.size) {
                return null
            }
            // The anchor is taken out so that it appears only once, at the head of the result.
            prevSelectionForMerge.remove(rectAnchor)
            val selectionForMergeAnchorFirst = wv.h0(rectAnchor)
            selectionForMergeAnchorFirst.addAll(vv.L0(prevSelectionForMerge))
            AppLog.logger.log("list of merge cells (${selectionForMergeAnchorFirst.size}) $selectionForMergeAnchorFirst")
            return selectionForMergeAnchorFirst
        }

    companion object {
        @JvmStatic
        fun isMaterial(view: ColorEditView, key: FlashScreenCellKey): Boolean {
            // The key is not consulted; the result is the same for every cell in the layer.
            return view.layer.isMaterial
        }

        @JvmStatic
        fun hasValidStroke(view: ColorEditView, key: FlashScreenCellKey): Boolean {
            return view.layer.hasValidStroke(key)
        }

        @JvmStatic
        fun getFillColor(view: ColorEditView, key: FlashScreenCellKey): Int {
            return view.layer.getFillColor(key)
        }

        @JvmStatic
        fun getStrokeColor(view: ColorEditView, key: FlashScreenCellKey): Int? {
            return view.layer.getStrokeColor(key)
        }

        @JvmStatic
        fun getEffectiveStrokeProperties(view: ColorEditView, key: FlashScreenCellKey): FlashScreenCellStrokeInfo.Properties {
            return view.layer.getEffectiveStrokeProperties(key)
        }

        @JvmStatic
        fun getEffectiveStrokeWidth(view: ColorEditView, key: FlashScreenCellKey): FlashScreenCellStrokeWidth {
            return view.layer.getEffectiveStrokeWidth(key)
        }

        @JvmStatic
        fun getEffectiveStrokeWidthBase(view: ColorEditView, key: FlashScreenCellKey): WidthBase {
            return view.layer.getEffectiveStrokeWidthBase(key)
        }

        @JvmStatic
        fun getEffectiveStrokeAlign(view: ColorEditView, key: FlashScreenCellKey): FlashScreenStrokeAlign {
            return view.layer.getEffectiveStrokeAlign(key)
        }

        @JvmStatic
        fun getEffectivePathDashEffect(view: ColorEditView, key: FlashScreenCellKey): FlashScreenPathDashEffect {
            return view.layer.getEffectivePathDashEffect(key)
        }

        @JvmStatic
        fun getEffectiveDashEffect(view: ColorEditView, key: FlashScreenCellKey): FlashScreenPathDashEffect {
            return view.layer.getEffectivePathDashEffect(key)
        }

        @JvmStatic
        fun getEffectiveViewBoxFit(view: ColorEditView, key: FlashScreenCellKey): FlashScreenViewBoxFit {
            // A cell whose effective shape attr is not a PathAttr reports the default fit rather
            // than null.
            return (view.layer.getEffectiveShapeAttr(key) as? FlashScreenCellShapeAttr.PathAttr)?.viewBoxFit
                ?: FlashScreenViewBoxFit.default
        }

        @JvmStatic
        fun getEffectiveAlignment(view: ColorEditView, key: FlashScreenCellKey): FlashScreenCellAlignment {
            // The default alignment is reported when the shape attr carries no alignment.
            return (view.layer.getEffectiveShapeAttr(key) as? FlashScreenCellShapeAttr.AlignmentAttr)?.alignment
                ?: FlashScreenCellAlignment.default
        }

        @JvmStatic
        fun getEffectiveShapeInfoValue(view: ColorEditView, key: FlashScreenCellKey): FlashScreenCellShapeInfo {
            return view.layer.getEffectiveShapeInfo(key)
        }

        @JvmStatic
        fun getEffectiveShapeInfo(view: ColorEditView, key: FlashScreenCellKey): FlashScreenCellShapeInfo {
            return view.layer.getEffectiveShapeInfo(key)
        }

        @JvmStatic
        fun getShapeRepeatsOrNull(view: ColorEditView, key: FlashScreenCellKey): List<FlashScreenShapeRepeat>? {
            // An empty list is turned into null, so callers see a single "no repeats" value.
            return view.layer.getShapeRepeats(key)
                ?.takeIf { it.isNotEmpty() }
        }

        @JvmStatic
        fun getRotationRepeatsOrNull(view: ColorEditView, key: FlashScreenCellKey): List<FlashScreenRotationRepeat>? {
            return view.layer.getRotationRepeats(key)
                ?.takeIf { it.isNotEmpty() }
        }

        @JvmStatic
        fun getStrokeColorOrNull(view: ColorEditView, key: FlashScreenCellKey): Int? {
            return view.layer.getStrokeColor(key)
        }

        @JvmStatic
        fun isEffectiveShape(value: FlashScreenCellShape?, view: ColorEditView, index: Int): Boolean {
            // The value is compared with the layer's effective shape at this index. A null value
            // only matches when the effective shape is also null.
            return value == view.layer.getEffectiveShape(index)
        }

        @JvmStatic
        fun isEffectiveScaleCanvas(value: FlashScreenScaleCanvas, view: ColorEditView, index: Int): Boolean {
            return value == view.layer.getEffectiveScaleCanvas(index)
        }

        @JvmStatic
        fun isEffectiveScalePercents(value: FlashScreenCellScalePercents, view: ColorEditView, index: Int): Boolean {
            return value == view.layer.getEffectiveScalePercents(index)
        }

        @JvmStatic
        fun isEffectiveSizePercents(value: FlashScreenCellSizePercents, view: ColorEditView, index: Int): Boolean {
            return value == view.layer.getEffectiveSizePercents(index)
        }

        @JvmStatic
        fun isEffectiveSkew(value: FlashScreenSkew, view: ColorEditView, index: Int): Boolean {
            return value == view.layer.getEffectiveSkew(index)
        }

        @JvmStatic
        fun isShapeRepeatsEqual(value: List<FlashScreenShapeRepeat>?, view: ColorEditView, index: Int): Boolean {
            // Both sides turn empty into null before comparing, so an empty list and a missing
            // list count as equal.
            val shapeRepeatsNow = value?.takeIf { it.isNotEmpty() }
            val shapeRepeatsPrev = view.layer.getExistingCellInfo(index)?.shapeRepeats?.let { vv.P0(it) }
                ?.takeIf { it.isNotEmpty() }
            return shapeRepeatsNow == shapeRepeatsPrev
        }

        @JvmStatic
        fun isStrokeValid(view: ColorEditView, key: FlashScreenCellKey): Boolean {
            return view.layer.hasValidStroke(key)
        }

        @JvmStatic
        fun isPathDataEqual(value: String?, view: ColorEditView, index: Int): Boolean {
            return value ==
                view.layer.getEffectiveShapeAttr(index).run {
                    // Any shape attr other than PathAttr yields null here, so a null value matches
                    // every non-path shape.
                    when (this) {
                        is FlashScreenCellShapeAttr.PathAttr -> pathData
                        else -> null
                    }
                }
        }

        @JvmStatic
        fun setShapeAttrAlignment(view: ColorEditView, key: FlashScreenCellKey, alignment: FlashScreenCellAlignment): Boolean {
            return view.layer.setShapeAttrAlignment(key, alignment)
        }

        @JvmStatic
        fun setShapeRepeats(view: ColorEditView, key: FlashScreenCellKey, value: List<FlashScreenShapeRepeat>?): Boolean {
            return view.layer.setShapeRepeats(key, value)
        }

        @JvmStatic
        fun setRotationRepeats(view: ColorEditView, key: FlashScreenCellKey, value: List<FlashScreenRotationRepeat>?): Boolean {
            return view.layer.setRotationRepeats(key, value)
        }

        @JvmStatic
        fun setPathDashEffect(view: ColorEditView, key: FlashScreenCellKey, value: FlashScreenPathDashEffect): Boolean {
            return view.layer.setPathDashEffect(key, value)
        }

        @JvmStatic
        fun setShapeInfo(view: ColorEditView, key: FlashScreenCellKey, value: FlashScreenCellShapeInfo): Boolean {
            return view.layer.setShapeInfo(key, value)
        }

        @JvmStatic
        fun setStrokeColor(view: ColorEditView, key: FlashScreenCellKey, value: Int?): Boolean {
            return view.layer.setStrokeColor(key, value)
        }

        // The last argument is not used; the captured value is applied.
        @JvmStatic
        fun setStrokeWidthBase(view: ColorEditView, value: WidthBase?, key: FlashScreenCellKey, selectedValue: WidthBase): Boolean {
            return view.layer.setStrokeWidthBase(key, value)
        }

        // The last argument is not used; the captured value is applied.
        @JvmStatic
        fun setStrokeAlign(
            view: ColorEditView,
            value: FlashScreenStrokeAlign?,
            key: FlashScreenCellKey,
            selectedValue: FlashScreenStrokeAlign
        ): Boolean {
            return view.layer.setStrokeAlign(key, value)
        }

        @JvmStatic
        fun getStrokeProperties(view: ColorEditView, key: FlashScreenCellKey): FlashScreenCellStrokeInfo.Properties {
            return view.layer.getEffectiveStrokeProperties(key)
        }

        @JvmStatic
        fun isArcShapeAttr(view: ColorEditView, key: FlashScreenCellKey): Boolean {
            return (view.layer.getEffectiveShapeAttr(key) as? FlashScreenCellShapeAttr.ArcAttr) != null
        }

        @JvmStatic
        fun getEffectiveStartAngle(view: ColorEditView, key: FlashScreenCellKey): Float {
            // A cell without an ArcAttr reports the arc default angle, not null.
            return (view.layer.getEffectiveShapeAttr(key) as? FlashScreenCellShapeAttr.ArcAttr)?.effectiveStartAngle
                ?: FlashScreenCellShapeAttr.ArcAttr.startAngleDefault
        }

        @JvmStatic
        fun getEffectiveSweepAngle(view: ColorEditView, key: FlashScreenCellKey): Float {
            return (view.layer.getEffectiveShapeAttr(key) as? FlashScreenCellShapeAttr.ArcAttr)?.effectiveSweepAngle
                ?: FlashScreenCellShapeAttr.ArcAttr.sweepAngleDefault
        }

        @JvmStatic
        fun isArcAttr(view: ColorEditView, key: FlashScreenCellKey): Boolean {
            return (view.layer.getEffectiveShapeAttr(key) as? FlashScreenCellShapeAttr.ArcAttr) != null
        }

        @JvmStatic
        fun hasArcAttr(view: ColorEditView, key: FlashScreenCellKey): Boolean {
            return (view.layer.getEffectiveShapeAttr(key) as? FlashScreenCellShapeAttr.ArcAttr) != null
        }

        @JvmStatic
        fun getExistingShapeRepeats(view: ColorEditView, key: FlashScreenCellKey): List<FlashScreenShapeRepeat>? {
            return view.layer.getShapeRepeats(key)
                ?.takeIf { it.isNotEmpty() }
        }

        @JvmStatic
        fun getExistingRotationRepeats(view: ColorEditView, key: FlashScreenCellKey): List<FlashScreenRotationRepeat>? {
            // Unlike getExistingShapeRepeats, an empty list is returned as is and not turned into
            // null.
            return view.layer.getExistingCellInfo(key)?.rotationRepeats
        }

        @JvmStatic
        fun isRoundedCornersApplicable(view: ColorEditView, key: FlashScreenCellKey): Boolean {
            return view.layer.getEffectiveShape(key).isRoundedCornersApplicable
        }

        // The last argument is not used; the captured value is applied.
        @JvmStatic
        fun setShapeAttrViewBoxFit(
            view: ColorEditView,
            viewBoxFit: FlashScreenViewBoxFit,
            key: FlashScreenCellKey,
            selectedViewBoxFit: FlashScreenViewBoxFit
        ): Boolean {
            return view.layer.setShapePathAttrViewBoxFit(key, viewBoxFit)
        }

        @JvmStatic
        fun hasArcShapeAttr(view: ColorEditView, key: FlashScreenCellKey): Boolean {
            return (view.layer.getEffectiveShapeAttr(key) as? FlashScreenCellShapeAttr.ArcAttr) != null
        }

        @JvmStatic
        fun setShapeAttrArcStartAngle(view: ColorEditView, key: FlashScreenCellKey, startAngle: Float): Boolean {
            return view.layer.setShapeAttrArcStartAngle(key, startAngle)
        }

        @JvmStatic
        fun setShapeAttrArcSweepAngle(view: ColorEditView, key: FlashScreenCellKey, sweepAngle: Float): Boolean {
            return view.layer.setShapeAttrArcSweepAngle(key, sweepAngle)
        }

        @JvmStatic
        fun getEffectiveIsMakeSquareRect(view: ColorEditView, key: FlashScreenCellKey): Boolean {
            // A cell without an ArcAttr reports the arc default instead of false.
            return (view.layer.getEffectiveShapeAttr(key) as? FlashScreenCellShapeAttr.ArcAttr)?.effectiveIsMakeSquareRect
                ?: FlashScreenCellShapeAttr.ArcAttr.isMakeSquareRectDefault
        }

        @JvmStatic
        fun setShapeAttrArcIsMakeSquareRect(view: ColorEditView, key: FlashScreenCellKey, isMakeSquareRect: Boolean): Boolean {
            return view.layer.setShapeAttrArcIsMakeSquareRect(key, isMakeSquareRect)
        }

        @JvmStatic
        fun clearSelection(view: ColorEditView) {
            val model = view.model
            // Clearing stores null in the selection state rather than an empty collection.
            model.setValue(model.selectionState(), null)
        }
    }
}
