package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlin.coroutines.Continuation

/**
 * Tag 1: while the light-source page's view is started, a power toggle of its flash service that
 * turned a light on in another mode (from a widget, the notification or a shortcut) moves the mode
 * pager to that mode (ConfigCoroutine kind 10).
 */
class FlashTypeCoroutine(
    @JvmField val fragment: FlashTypeFragment,
    completion: Continuation<*>?,
    @JvmField val tag: Byte
) : suspend (CoroutineScope) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            FlashService.sharedEvents.flow.collectLatest(ConfigCoroutine(fragment, null, 10.toByte()) as suspend (Any?) -> Unit)
        }
    }
}
