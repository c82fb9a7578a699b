/*
 * Lays out one light characteristic's flash items as rectangles within the given bounds, then
 * centres its partial label and runs a redraw job on the main dispatcher. Items are placed one
 * after another along up to three rows, each width scaled from the item's weight, and each item's
 * rect, labelRect and per-layer cells are rebuilt from scratch. Cancellation mid-loop returns at
 * once without the redraw.
 */
package unnamed

import android.graphics.Rect
import android.graphics.RectF
import com.nordavik.flashlight.R
import com.nordavik.flashlight.common.LightCharacteristic
import unnamed.FlashDrawer.layoutGrid
import kotlin.Triple
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

suspend fun CoroutineScope.characteristicRectCoroutine(
    characteristic: LightCharacteristic,
    items: List<FlashItem>,
    cycleTimeNanos: Long,
    showFlashStates: Boolean,
    showLineSeparators: Boolean,
    bounds: RectF
) {
    val partials = characteristic.partialLabel
    if (cycleTimeNanos > 0) {
        val separatorHeight =
            if (showFlashStates and showLineSeparators) {
                characteristic.context.resources.getDimension(R.dimen.light_characteristics_line_sep_height)
            } else {
                0f
            }
        val flashStateHeight = if (showFlashStates) {
            characteristic.context.resources.getDimension(R.dimen.light_characteristics_flash_state_height)
        } else {
            0f
        }
        val (linePartitions, rectPartitions, sizeMicro) = if (showLineSeparators) {
            // at most 3 lines; with more than one line each holds at least 5 rects
            var linePartitions = ceil(items.size / 5f).toInt()
            linePartitions = min(linePartitions, 3)
            var rectPartitions = ceil(items.size.toFloat() / linePartitions).toInt()
            if (linePartitions > 1) {
                rectPartitions = max(rectPartitions, 5)
            }
            // rectDuration is the mean cycle time per item (integer division); sizeMicro maps it
            // to pixels so that a row of rectPartitions mean-length items fills the width.
            val rectDuration = cycleTimeNanos / items.size
            val sizeMicro =
                (bounds.width() / (rectDuration * rectPartitions))
            Triple(linePartitions, rectPartitions, sizeMicro)
        } else {
            val linePartitions = 1
            val rectPartitions = items.size
            // On a single line the whole cycle spans the width, so weights summing to
            // cycleTimeNanos fill it exactly.
            val sizeMicro = bounds.width() / cycleTimeNanos
            Triple(linePartitions, rectPartitions, sizeMicro)
        }

        val start = if (characteristic.isRtl) {
            bounds.right
        } else {
            bounds.left
        }
        var pos = start
        // In RTL, widths become negative so pos walks leftwards from bounds.right.
        val dir = if (characteristic.isRtl) -1 else 1
        val lineHeight = bounds.height() / linePartitions

        for ((i, flashItem) in items.withIndex()) {
            if (!isActive) {
                return//fail fast
            }
            val flashState = flashItem.state
            val row = i / rectPartitions

            val width = sizeMicro * flashItem.weight * dir
            val end = pos + width

            // Cleared before the zero-width skip so skipped items keep no stale geometry from an
            // earlier layout.
            flashItem.rect.setEmpty()
            flashItem.labelRect.setEmpty()
            flashItem.cells = ArrayList()

            if (width == 0f) {//don't render anything in 0 width rects
                // Skipped items still count toward the row wrap, keeping row = i / rectPartitions
                // consistent with pos.
                if ((i + 1) % rectPartitions == 0) {
                    pos = start
                }
                continue
            }

            val left: Float
            val right: Float
            // In RTL, end is left of pos, so the two are swapped to keep left below right.
            if (!characteristic.isRtl) {
                left = pos
                right = end
            } else {
                right = pos
                left = end
            }

            val top = bounds.top + row * lineHeight
            val bottom = top + lineHeight
            // Each row reserves a flash-state strip above its separator at the bottom; the item
            // rect takes the height above it.
            val labelTop = bottom - flashStateHeight - separatorHeight

            if (showFlashStates and (flashState != null)) {
                flashItem.labelRect = RectF(left, labelTop, right, bottom - separatorHeight)
            }

            val rect = RectF(left, top, right, labelTop)
            // Builds one CellLayoutBounds per layer, in layerIds order, filled by layoutGrid over
            // the item rect.
            for (layerId in flashItem.screen.layerIds) {
                val layer = flashItem.screen.getLayer(layerId)
                val cells = CellLayoutBounds().apply {
                    layoutGrid(
                        rect,
                        flashItem.screen,
                        layer,
                        this,
                        0f,
                        true, false, null
                    )
                }
                flashItem.cells.add(cells)
            }

            flashItem.rect = rect

            // wrap to the start of the next line once it is full
            if ((i + 1) % rectPartitions == 0) {
                pos = start
            } else {
                pos = end
            }
        }

        kotlin.run {
            val label = partials.label.text
            val textBounds = Rect()
            partials.paint.getTextBounds(label, 0, label.length, textBounds)

            val cx = bounds.left + (bounds.width() / 2f)
            // cy is the text's bottom edge; the text centre, cy minus half its height, sits at the
            // bounds' vertical centre raised by half the flash-state height.
            val cy =
                bounds.bottom - flashStateHeight / 2f - (bounds.height() - textBounds.height()) / 2f
            var textLeft = cx - textBounds.width() / 2
            var textTop = cy - textBounds.height()
            var textRight = textLeft + textBounds.width()
            var textBottom = cy
            val labelRect = RectF(textLeft, textTop, textRight, textBottom)
            // Negated so inset grows the label box outward around the text.
            val boxInset =
                -characteristic.context.resources.getDimension(R.dimen.light_characteristics_partial_segments_background_inset)
            labelRect.inset(boxInset, boxInset)

            val labelInfo = partials.label
            labelInfo.bounds = bounds
            labelInfo.x = cx
            labelInfo.y = cy
            partials.bounds = labelRect
        }
    } else {
        AppLog.warn("Attempt to calcRectangles for 0 cycleTimeNanos")
    }
    // Also reached when cycleTimeNanos is zero, so a redraw still runs with no new layout.
    if (isActive) {
        withContext(Dispatchers.Main) {
            CharacteristicRedrawJob(characteristic).run()
        }
    }
}
