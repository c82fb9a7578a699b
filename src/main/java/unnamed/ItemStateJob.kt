package unnamed

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/**
 * Redraws a flash-screens page or panel (a RefreshableHost) on each change of one of its item's
 * states in the flash service, while the fragment's view is started.
 */
class ItemStateJob(
    @JvmField val fragment: Fragment,
    @JvmField val changes: Flow<*>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            changes.collect { (fragment as RefreshableHost).refresh() }
        }
    }
}
