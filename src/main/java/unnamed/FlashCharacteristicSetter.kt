/*
 * Turns a list of flash screens, strobes or sound items into timed LightSegment entries, hands
 * them to receiver on the main thread, then redraws characteristic. Each builder expands its items
 * into a flat segment list. When that list has more than 36 entries, the builder replaces it with
 * a sampled subset that keeps the first and last items. Every sampling or expansion loop checks
 * for cancellation and returns without applying anything. Each apply call receives whether the
 * flat list fitted, its length and the summed duration, together with the enabled and deferred
 * settings.
 */
package unnamed

import com.nordavik.flashlight.common.LightCharacteristic
import com.nordavik.flashlight.service.model.FlashScreen
import com.nordavik.flashlight.service.model.FlashState
import com.nordavik.flashlight.service.model.SoundFlash
import com.nordavik.flashlight.service.model.SoundItem
import com.nordavik.flashlight.service.model.Strobe
import java.util.ArrayList
import java.util.TreeMap
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

class FlashCharacteristicSetter(
    private val kind: Int,                        // 0=screens,1=strobes,else=sound
    private val enabled: Boolean,
    private val deferred: Boolean,
    private val value: Int?,
    private val receiver: LightCharacteristic,
    private val items: List<Any>?,
    private val characteristic: LightCharacteristic,
) {
    /**
     * kind picks the builder. The redraw runs after the builder returns, including when it
     * returned early without applying.
     */
    suspend fun run() {
        when (kind) {
            0 -> setFlashScreens()
            1 -> setStrobes()
            else -> setSoundItems()
        }
        withContext(Dispatchers.Main) {
            characteristicRedraw(characteristic)
        }
    }

    private suspend fun setFlashScreens() {
        // Each screen becomes one segment of duration 100 tagged with its list index. A null items
        // list leaves this list empty.
        val screens = ArrayList<LightSegment>(items?.size ?: 1)
        items?.forEachIndexed { i, any ->
            val fs = any as FlashScreen
            screens.add(
                LightSegment(
                    flashScreen = fs.copy(), durationNanos = 100L, screenIndex = i
                )
            )
        }
        val flatSize = screens.size
        val fitsAll = flatSize <= 36
        val total: Long
        val segments: ArrayList<LightSegment>
        if (!fitsAll) {
            // Keep the first and last screens and sample the rest evenly
            val sub = ArrayList<LightSegment>()
            sub.add(screens[0])
            // Example: with 100 screens, step is 98/34 ≈ 2.88, so the picks are indices 1, 3, 6
            // and so on up to 96, between index 0 and index 99, which gives 36 segments.
            val step = (screens.size - 2) / 34.0f
            for (i in 0 until 34) {
                if (!coroutineContext.isActive) {
                    AppLog.debug("TAG setFlashScreens canceled")
                    return
                }
                sub.add(screens[(i * step).toInt() + 1])
            }
            sub.add(screens[screens.size - 1])
            // The total counts sampled segments, not screens: 3600 in the example above instead of
            // 10000.
            total = 100L * sub.size
            segments = sub
        } else {
            total = 100L * flatSize
            segments = screens
        }
        if (coroutineContext.isActive) {
            withContext(Dispatchers.Main) {
                applySegments(receiver, fitsAll, flatSize, total, enabled, deferred, value, segments)
            }
        }
    }

    private suspend fun setStrobes() {
        val screens = ArrayList<LightSegment>()
        val structEffect = ArrayList<Strobe>()
        items?.forEach { element ->
            val strobe = element as Strobe
            // Strobes without a cycle time add nothing. Each cycle of the others adds a bare
            // on/off Strobe to structEffect, plus one segment for each interval state whose
            // interval has a duration.
            if (strobe.hasCycleTime) {
                val cycles = strobe.effectiveCycles
                for (c in 0 until cycles) {
                    val on = strobe.onInterval
                    val off = strobe.offInterval
                    structEffect.add(Strobe(null, on, off))
                    for (state in FlashState.intervalFlashStates) {
                        if (!coroutineContext.isActive) {
                            AppLog.debug("LightCharacteristic setStrobes canceled")
                            return
                        }
                        val si = strobe.getInterval(state)
                        if (si != null && si.hasDuration) {
                            screens.add(
                                LightSegment(
                                    flashState = state, flashScreen = si.flashScreen!!.copy(), durationNanos = si.toNanos()
                                )
                            )
                        }
                    }
                }
            }
        }
        val result = ArrayList<LightSegment>()
        val flatSize = screens.size
        val fitsAll = flatSize <= 36
        if (!fitsAll) {
            // When reducing, the result is built from strobe cycles rather than flat segments: the
            // first cycle, up to 16 middle cycles picked at even time steps, and the last cycle.
            LightCharacteristic.applyStrobe(result, structEffect[0])
            val effLast = structEffect.size - 1
            // Start time of each middle strobe cycle, used to pick strobes at even time steps
            val flatTimeMap = TreeMap<Long, Int>()
            var cumTime = 0L
            // Keys are measured from the end of the first cycle. For example, middle cycle times
            // 10, 20 and 30 give keys 0, 10 and 30. With fewer than three cycles the map stays
            // empty.
            for (e in 1 until effLast) {
                flatTimeMap[cumTime] = e
                cumTime += structEffect[e].cycleTimeNanos
            }
            var totalNanos = 0L
            screens.forEach { totalNanos += it.durationNanos }
            // The duration left after removing the first and last cycles is split into 16 equal
            // steps.
            val timeStep = (totalNanos - structEffect[0].cycleTimeNanos - structEffect[effLast].cycleTimeNanos) / 16.0
            var lastEffect = -1
            for (i in 0 until 16) {
                if (!coroutineContext.isActive) {
                    AppLog.debug("LightCharacteristic setStrobes canceled")
                    return
                }
                // floorEntry finds the middle cycle running at this time offset. lastEffect makes
                // consecutive steps that land in the same cycle add it only once. With the keys
                // above and a step of 3.75, steps 0 to 2 all pick cycle 1.
                val entry = flatTimeMap.floorEntry((i * timeStep).toLong())
                // This happens for every step when the map is empty. Each such step is logged and
                // skipped.
                if (entry == null) {
                    AppLog.warn("LightCharacteristic failed to find strobe flat index in map")
                    continue
                }
                val eff = entry.value
                if (eff != lastEffect) {
                    LightCharacteristic.applyStrobe(result, structEffect[eff])
                    lastEffect = eff
                }
            }
            LightCharacteristic.applyStrobe(result, structEffect[effLast])
        } else {
            result.addAll(screens)
        }
        var total = 0L
        result.forEach { total += it.durationNanos }
        // When no segment has a duration, the list is emptied, so nothing is applied.
        if (total == 0L) result.clear()
        if (coroutineContext.isActive) {
            withContext(Dispatchers.Main) {
                applyStrobeSegments(receiver, fitsAll, flatSize, total, enabled, deferred, result)
            }
        }
    }

    private suspend fun setSoundItems() {
        val sounds = ArrayList<SoundFlash>()
        val screens = ArrayList<LightSegment>()
        items?.forEach { element ->
            val item = element as SoundItem
            // Each cycle adds a copy of soundFlash to sounds and one segment of duration 100 for
            // each sound flash state.
            val cycles = item.effectiveCycles
            for (c in 0 until cycles) {
                val sf = item.soundFlash!!
                sounds.add(SoundFlash(sf))
                for (state in FlashState.soundFlashStates) {
                    if (!coroutineContext.isActive) {
                        AppLog.debug("TAG setSoundItems canceled")
                        return
                    }
                    screens.add(
                        LightSegment(
                            flashState = state, flashScreen = sf.getFlashScreen(state).copy(), durationNanos = 100L
                        )
                    )
                }
            }
        }
        val flatSize = screens.size
        val fitsAll = flatSize <= 36
        val total: Long
        val segments: ArrayList<LightSegment>
        // Sampling here picks whole sounds, not flat segments. The total is based on how many
        // segments applySound appended to subSounds for the first sound, the 16 sampled sounds and
        // the last sound.
        if (!fitsAll) {
            // Keep the first and last sounds and sample the rest evenly
            val subSounds = ArrayList<LightSegment>()
            LightCharacteristic.applySound(subSounds, sounds[0])
            // Example: with 40 sounds, step is 38/16 = 2.375, so the picks are indices 1, 3, 5, 8
            // and so on up to 36, between index 0 and index 39.
            val step = (sounds.size - 2) / 16.0f
            for (i in 0 until 16) {
                if (!coroutineContext.isActive) {
                    AppLog.debug("TAG setSoundItems canceled")
                    return
                }
                LightCharacteristic.applySound(subSounds, sounds[(i * step).toInt() + 1])
            }
            LightCharacteristic.applySound(subSounds, sounds[sounds.size - 1])
            total = 100L * subSounds.size
            segments = subSounds
        } else {
            total = 100L * flatSize
            segments = screens
        }
        // If the coroutine was cancelled after the segments were built, nothing is applied.
        if (coroutineContext.isActive) {
            withContext(Dispatchers.Main) {
                applySoundSegments(receiver, fitsAll, flatSize, total, enabled, deferred, segments)
            }
        }
    }
}
