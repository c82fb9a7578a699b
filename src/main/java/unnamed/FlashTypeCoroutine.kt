package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewpager2.widget.ViewPager2
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Tag 1: while the light-source page's view is started, a power toggle of its flash service in
 * another mode (from a widget, the notification or a shortcut) moves the mode pager to that mode.
 */
class FlashTypeCoroutine(
    @JvmField val fragment: FlashTypeFragment,
    completion: Continuation<*>?,
    @JvmField val tag: Byte
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            FlashService.sharedEvents.flow.collect { event ->
                if (event is PowerToggleEvent && event.flashType == fragment.flashType) {
                    val index = fragment.pagerAdapter.activatedTypes.indexOf(event.activatedType)
                    if (index >= 0) {
                        (fragment.binding.third as ViewPager2).setCurrentItem(index, false)
                    }
                }
            }
        }
    }
}
