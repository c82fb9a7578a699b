package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.nordavik.flashlight.main.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Tag 1: while the main activity is started, a change to a favorite (renamed, saved, deleted)
 * refreshes the title, which may show that favorite's name.
 */
class MainActivityCollector(
    @JvmField val activity: MainActivity,
    completion: Continuation<*>?,
    @JvmField val tag: Byte
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            FlashUtils.getRepository().favoriteEvents.collect { activity.updateTitle() }
        }
    }
}
