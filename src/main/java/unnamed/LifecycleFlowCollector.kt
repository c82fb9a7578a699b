package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope

// Mode 1 re-runs mode 0 each time the owner's view lifecycle reaches STARTED;
// mode 0 collects the source's events for the owner.
class LifecycleFlowCollector(
    private val mode: Byte,
    private val owner: LifecycleHost,
    private val source: FlashService
) {
    suspend fun invokeSuspend(scope: CoroutineScope) {
        if (mode.toInt() == 0) {
            source.context.collect(ActivityBlock(owner, null, 7))
        } else {
            val lifecycleOwner = owner.viewLifecycleOwner
            // repeatOnLifecycle cancels the collection when the view drops below STARTED and
            // starts a fresh one each time it returns to STARTED.
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                LifecycleFlowCollector(0, owner, source).invokeSuspend(this)
            }
        }
    }
}
