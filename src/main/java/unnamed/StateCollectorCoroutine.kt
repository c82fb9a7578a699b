package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.nordavik.flashlight.main.App
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

/**
 * The light-source pager's collectors, launched from its onViewCreated; the tag picks which: 1
 * follows whether ads are shown while the view is resumed, 3 follows power toggles while it is
 * started.
 */
class StateCollectorCoroutine(
    private val fragment: FlashTypePagerFragment,
    completion: Continuation<*>?,
    private val tag: Byte,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (tag.toInt() == 1) {
            fragment.collectResumedStates()
        } else {
            fragment.collectStartedStates()
        }
    }
}

internal suspend fun FlashTypePagerFragment.collectUiStates() {
    App.instance.adsModel.adFreeState.collect(UiStateCollector(this))
}

internal suspend fun FlashTypePagerFragment.collectResumedStates() {
    // Collection stops when the lifecycle leaves RESUMED and restarts on resume.
    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
        collectUiStates()
    }
}

@Suppress("UNCHECKED_CAST")
internal suspend fun FlashTypePagerFragment.collectWithConfig() {
    // A new power toggle cancels handling of the previous one.
    FlashService.sharedEvents.flow.collectLatest(ConfigCoroutine(this, null, 1.toByte()) as suspend (Any?) -> Unit)
}

internal suspend fun FlashTypePagerFragment.collectStartedStates() {
    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        collectWithConfig()
    }
}
