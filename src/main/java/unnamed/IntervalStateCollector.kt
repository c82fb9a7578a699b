package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Follows, while an interval page's view is started, one kind of change of the light in the
 * flash service: tag 1 its frequency, 3 its repeat count, 5 its strobes. Each change redraws the
 * page; a frequency change also its read-outs.
 */
class IntervalStateCollector(
    @JvmField val fragment: BaseActivatedFragment,
    @JvmField val service: FlashService,
    completion: Continuation<*>?,
    @JvmField val tag: Byte
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val changes = when (tag.toInt()) {
            1 -> service.frequencyChanges
            3 -> service.repeatChanges
            else -> service.strobeChanges
        }.flow
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            changes.collect {
                if (tag.toInt() == 1) {
                    (fragment as LifecycleCallbacks).updateFrequencyText()
                }
                fragment.refresh()
            }
        }
    }
}
