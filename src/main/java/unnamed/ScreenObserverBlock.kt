package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The flow-observing block of the monitor page, as the launch(...) call in observeFlows builds it:
 * (fragment, completion, tag).
 */
class ScreenObserverBlock(
    private val fragment: MonitorPageEditFragment,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
    @Suppress("UNUSED_PARAMETER") tag: Byte,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = observeScreens()

    suspend fun observeScreens() {
        // Collection restarts on each resume and stops on leaving that state.
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            fragment.viewModel.stateFlow.collect(FragmentStateCollector(fragment, 8))
        }
    }
}
