package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Shows a characteristic panel's item again on each change of the item its host edits. */
class PendingItemJob(
    @JvmField val fragment: BaseCharacteristicFragment<*>,
    @JvmField val item: PendingItem,
    completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            fragment.refreshItem()
            item.changes.collect { fragment.refreshItem() }
        }
    }
}
