package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlin.coroutines.Continuation

/**
 * Keeps a page's power button showing whether its mode's light is on, while the view is
 * started.
 */
class RefreshPowerButtonTask(
    @JvmField val fragment: PowerButtonFragment,
    @JvmField val service: FlashService,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        val enabled = service.activatedStates[fragment.activatedType.ordinal].enabled.flow as Flow<Any?>
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            enabled.collect { fragment.updatePowerButton(fragment.isFlashOn) }
        }
    }
}
