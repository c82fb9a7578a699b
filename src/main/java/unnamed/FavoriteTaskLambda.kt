/*
 * Runs as a suspend block on a coroutine scope, and the type of the list's first element picks the
 * path. Favorites are updated row by row through the database dao and then reloaded into the
 * repository. Widgets are put into the preference store one by one before the repository refreshes
 * them. Any failure other than cancellation is logged and shown as a toast naming the order that
 * failed to save.
 */
package unnamed

import com.nordavik.flashlight.R
import com.nordavik.flashlight.main.App
import com.nordavik.flashlight.service.model.Favorite
import com.nordavik.flashlight.service.model.Widget
import java.util.Date
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Stores the places in the drawer (sortSeq) of a whole renumbered list of favorites or widgets
 * (tag 3), then publishes the list again.
 */
class FavoriteTaskLambda(
    private val repository: ActivatedRepository,
    private val presets: ArrayList<*>,
    completion: Continuation<*>?,
    private val tag: Byte,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // An empty list gives false, so it takes the widget path, which only refreshes.
        val favorites = presets.firstOrNull() is Favorite
        try {
            val now = Date().time
            if (favorites) {
                val dao = AppLocator.getAppComponent().getDatabase().favoriteDao()
                for (favorite in presets) {
                    favorite as Favorite
                    val affected = dao.updateSortSeq(favorite.id, favorite.sortSeq, now)
                    // Any count other than one stops the remaining updates and skips the reload.
                    if (affected != 1) {
                        throw Exception("$affected rows affected by update favorite sort_seq ${favorite.id}")
                    }
                }
                repository.setFavorites(dao.getAll())
            } else {
                val store = App.components.preferenceStoreProvider.get() as PreferenceStore
                for (widget in presets) {
                    store.putWidget(widget as Widget)
                }
                repository.refreshWidgets()
            }
        } catch (e: Throwable) {
            // Cancellation passes through, so the coroutine ends cancelled without a toast.
            if (e is CancellationException) throw e
            AppLog.logThrowable(e)
            ActivatedRepository.showToast(if (favorites) R.string.failed_to_update_favorite_order else R.string.failed_to_update_widget_order)
        }
    }
}
