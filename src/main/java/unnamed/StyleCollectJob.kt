package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Redraws the slideshow mode panel on each change of the edited item, while its view is started.
 */
class StyleCollectJob(
    @JvmField val fragment: SlideshowModeFragment,
    @JvmField val style: ScreenStyle,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            style.changes.collect { fragment.updateViews() }
        }
    }
}
