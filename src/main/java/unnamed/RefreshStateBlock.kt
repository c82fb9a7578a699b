/*
 * This runs as a coroutine block: it loads the favorites from the database, then the widgets from
 * the repository, and sets each in turn.
 */
package unnamed

import com.nordavik.flashlight.R
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Reads the favorites from the database and the widgets from their store, and publishes both. */
class RefreshStateBlock(
    private val repository: ActivatedRepository,
    completion: Continuation<*>?,
    tag: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            repository.setFavorites(AppLocator.getAppComponent().getDatabase().favoriteDao().getAll())
            repository.setWidgets(repository.widgets().widgets)
        } catch (e: Throwable) {
            // Cancellation is rethrown so the coroutine ends normally. Any other failure is logged
            // and shown as a toast, and a failed favorites read also skips the widgets.
            if (e is CancellationException) throw e
            AppLog.logThrowable(e)
            ActivatedRepository.showToast(R.string.failed_to_get_favorites)
        }
    }
}
