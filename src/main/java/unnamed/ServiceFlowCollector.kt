package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Follows, while the sound seek bars are started, a change of the sound-activated settings in
 * the flash service: tag 3 the threshold (the service's first events), 1 the sensitivity (its
 * second events), and moves the bar to match.
 */
class ServiceFlowCollector(
    @JvmField val fragment: SoundActivatedFragment3,
    @JvmField val service: FlashService,
    completion: Continuation<*>?,
    @JvmField val tag: Byte
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val changes = (if (tag.toInt() == 3) service.firstEvents else service.secondEvents).flow
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            changes.collect {
                if (tag.toInt() == 3) fragment.updateThresholdBar() else fragment.updateSensitivityBar()
            }
        }
    }
}
