package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Follows, while a sound page's view is started, one kind of change of the sound-activated item
 * in the flash service: tag 1 its items mode, 3 its flash hold mode (both redraw the page), 5 its
 * threshold and 7 its sensitivity (both move the marks on the volume meter).
 */
class SoundStateCollector(
    @JvmField val fragment: BaseActivatedFragment,
    @JvmField val service: FlashService,
    completion: Continuation<*>?,
    @JvmField val tag: Byte
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val changes = when (tag.toInt()) {
            1 -> service.soundItemsModeChanges
            3 -> service.flashHoldToggleChanges
            5 -> service.firstEvents
            else -> service.secondEvents
        }.flow
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            changes.collect {
                if (tag.toInt() <= 3) {
                    fragment.updateUiState()
                } else {
                    (fragment as SoundMeterCallbacks).meterController.applyThresholds()
                }
            }
        }
    }
}
