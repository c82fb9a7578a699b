package unnamed

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import com.nordavik.flashlight.common.LightCharacteristic
import com.nordavik.flashlight.service.model.FlashScreen
import com.nordavik.flashlight.service.model.FlashState

/** The layout coroutine's name for a segment. */
typealias FlashItem = LightSegment

/**
 * One segment of a light characteristic: a phase (on or off) of a strobe or sound flash, or a
 * slide, with its duration. The layout gives it bounds in proportion to its duration, a strip at
 * their bottom for its flash state's colour and its flash screen's layers laid out above.
 */
class LightSegment(
    @JvmField val flashState: FlashState? = null,
    @JvmField val flashScreen: FlashScreen,
    @JvmField val screenIndex: Int? = null,
    @JvmField val durationNanos: Long
) {
    @JvmField
    var bounds = RectF()

    @JvmField
    var fillRect = RectF()

    /** One layout per layer id of the flash screen, in the same order. */
    @JvmField
    var layers = ArrayList<CellLayoutBounds>()

    // The same members under the names the layout coroutine uses.
    val state: FlashState? get() = flashState
    val weight: Long get() = durationNanos
    val screen: FlashScreen get() = flashScreen
    var rect: RectF
        get() = bounds
        set(value) { bounds = value }
    var labelRect: RectF
        get() = fillRect
        set(value) { fillRect = value }
    var cells: ArrayList<CellLayoutBounds>
        get() = layers
        set(value) { layers = value }
}

/** A line of text drawn centred on x with its baseline at y; bounds is the area it labels. */
class TextBox(
    @JvmField val text: String,
    @JvmField var bounds: RectF,
    @JvmField var lines: List<String>?,
    @JvmField var layout: Any?
) {
    @JvmField
    var x = 0f

    @JvmField
    var y = 0f

    fun draw(canvas: Canvas, paint: Paint) {
        canvas.drawText(text, x, y, paint)
    }
}

/**
 * The label a light characteristic shows over its segments when the list was cut down to fit
 * ("partial segments"), on a rounded background.
 */
class PartialSegmentsLabel(
    @JvmField var bounds: RectF?,
    @JvmField val label: TextBox,
    @JvmField val paint: Paint,
    @JvmField val backgroundPaint: Paint
) {
    @JvmField
    var visible = false

    /** Cleared with each new segment list. */
    @JvmField
    var text: String? = null

    // The same members under the names the view's drawing uses.
    var isVisible: Boolean
        get() = visible
        set(value) { visible = value }
    val backgroundRect: RectF? get() = bounds
    val textBox: TextBox get() = label
    val textPaint: Paint get() = paint
}

/** Applies a cut-down or full list of slide segments; index is the current slide. */
fun applySegments(
    receiver: LightCharacteristic, fitsAll: Boolean, flatSize: Int, total: Long, enabled: Boolean,
    deferred: Boolean, index: Int?, segments: ArrayList<LightSegment>
) {
    applyStrobeSegments(receiver, fitsAll, flatSize, total, enabled, deferred, segments)
    receiver.setCurrentFlashScreenIndex(index)
}

/** Applies a cut-down or full list of strobe segments. */
fun applyStrobeSegments(
    receiver: LightCharacteristic, fitsAll: Boolean, flatSize: Int, total: Long, enabled: Boolean,
    deferred: Boolean, segments: ArrayList<LightSegment>
) {
    CharacteristicUpdateCoroutine(receiver, fitsAll, flatSize, total, enabled, deferred, segments, null, 0)
        .invokeSuspend(Unit)
}

/** Applies a cut-down or full list of sound flash segments. */
fun applySoundSegments(
    receiver: LightCharacteristic, fitsAll: Boolean, flatSize: Int, total: Long, enabled: Boolean,
    deferred: Boolean, segments: ArrayList<LightSegment>
) {
    CharacteristicUpdateCoroutine(receiver, fitsAll, flatSize, total, enabled, deferred, segments, null, 1)
        .invokeSuspend(Unit)
}

fun characteristicRedraw(characteristic: LightCharacteristic) {
    characteristic.invalidate()
}
