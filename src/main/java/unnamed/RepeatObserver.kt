package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.nordavik.flashlight.service.model.FlashScreensItemType
import com.nordavik.flashlight.service.model.Repeat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlin.coroutines.Continuation

/**
 * Follows, while the page's view is started, one repeat (slideshow or motion) of the page's
 * slides in the flash service; each step redraws the page.
 */
class RepeatObserver(
    @JvmField val fragment: BaseActivatedFragment,
    @JvmField val service: FlashService,
    @JvmField val itemType: FlashScreensItemType,
    @JvmField val repeat: Repeat,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        val changes = service.itemStates[itemType.ordinal].repeatUnitChanges[repeat.ordinal].flow as Flow<Any?>
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            changes.collect { fragment.updateUiState() }
        }
    }
}
