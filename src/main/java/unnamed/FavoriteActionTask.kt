package unnamed

import com.nordavik.flashlight.R
import com.nordavik.flashlight.service.model.Favorite
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Adds, deletes or restores a favorite in the database, then publishes the favorites again and
 * reports the change. A deleted favorite is kept in the repository so its undo can insert it
 * again.
 */
class FavoriteActionTask(
    private val repository: ActivatedRepository,
    private val favorite: Favorite,
    private val action: FavoriteAction,
    private val apply: Boolean,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val dao = AppLocator.getAppComponent().getDatabase().favoriteDao()
            when (action) {
                FavoriteAction.Delete -> {
                    val affected = dao.delete(favorite.id)
                    if (affected != 1) {
                        throw Exception("$affected rows affected by delete favorite ${favorite.id}")
                    }
                    repository.pendingClipboard.value = favorite
                    repository.pendingClipboard.flag = apply
                }
                else -> dao.insert(favorite)
            }
            repository.setFavorites(dao.getAll())
            repository.notifyFavorite(favorite, action, apply)
        } catch (e: Throwable) {
            // A cancelled task is neither logged nor shown to the user.
            if (e is CancellationException) throw e
            AppLog.logThrowable(e)
            ActivatedRepository.showToast(R.string.failed_to_update_favorite)
        }
    }
}
