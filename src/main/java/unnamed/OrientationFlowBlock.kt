package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The flow-observing block of the alternate orientation page, as its observeFlows launches it
 * (fragment, completion, tag): while the page is started, each change of the slide redraws the
 * preview of the alternate screen.
 */
class OrientationFlowBlock(
    private val fragment: AlternateOrientationFragment,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
    @Suppress("UNUSED_PARAMETER") tag: Byte,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            fragment.getModel().changes.collect { fragment.updateColorView() }
        }
    }
}
