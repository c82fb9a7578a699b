package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Shows a characteristic panel's item again on each change of that item in the flash service,
 * while the panel's view is started.
 */
class ItemChangedJob(
    @JvmField val fragment: BaseCharacteristicFragment<*>,
    @JvmField val service: FlashService,
    completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val changes = service.getFlashScreenOptions(fragment.activatedType).itemChanges.flow
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            fragment.refreshItem()
            changes.collect { fragment.refreshItem() }
        }
    }
}
