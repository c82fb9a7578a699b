package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.merge
import com.nordavik.flashlight.service.model.ActivatedType
import kotlin.coroutines.Continuation

/**
 * Follows, while the page's view is started, one kind of change of its mode in the flash
 * service: tag 1 the light on or off, 3 the screen on or off, 5 the item, 7 its colours, 9 the
 * LED strength, 11 the monitors and whether the mode runs (the flag ActivatedType.isActive reads),
 * followed while the page is resumed, since only then may its progress updates start. Each change
 * redraws what it touches.
 */
class ServiceObserver(
    @JvmField val fragment: BaseActivatedFragment,
    @JvmField val service: FlashService,
    completion: Continuation<*>?,
    @JvmField val tag: Byte
) : suspend (CoroutineScope) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        val state = service.activatedStates[fragment.activatedType.ordinal]
        val changes: Flow<Any?> = when (tag.toInt()) {
            1 -> state.enabled.flow
            3 -> state.screenState.flow
            5 -> state.itemChanges.flow
            7 -> state.colorChanges.flow
            9 -> state.strengthChanges.flow
            else -> merge(state.monitorChanges.flow, when (fragment.activatedType) {
                ActivatedType.Interval -> service.firstFlag
                ActivatedType.Sound -> service.secondFlag
                else -> state.screenState
            }.flow)
        } as Flow<Any?>
        fragment.viewLifecycleOwner.repeatOnLifecycle(if (tag.toInt() == 11) Lifecycle.State.RESUMED else Lifecycle.State.STARTED) {
            changes.collect {
                when (tag.toInt()) {
                    5 -> {
                        fragment.updateFlashIcons(false)
                        fragment.updateUiState()
                    }
                    3 -> {
                        // The screen turned on or off (or the service came): a resumed page follows it.
                        fragment.updateMonitor()
                        fragment.updateUiState()
                    }
                    9 -> fragment.updateSeekBarProgress()
                    11 -> fragment.onActiveChanged(fragment.activatedType.isActive(service))
                    else -> fragment.updateUiState()
                }
            }
        }
    }
}
