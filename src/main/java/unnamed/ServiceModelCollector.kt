package unnamed

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlin.coroutines.Continuation

/**
 * Tag 1: while the fragment's view is started, follows the flash service that the page's model
 * is bound to; each service it gets becomes the fragment's and is shown.
 */
class ServiceModelCollector(
    @JvmField val fragment: BaseFlashFragment,
    @JvmField val savedInstanceState: Bundle?,
    completion: Continuation<*>?,
    @JvmField val tag: Byte
) : suspend (CoroutineScope) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        val services = fragment.viewModel.serviceRef as StateFlow<FlashService?>
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            services.collect { service ->
                fragment.flashService = service
                if (service != null) {
                    fragment.refreshState(savedInstanceState, service, fragment.isFirstCreate)
                }
            }
        }
    }
}
