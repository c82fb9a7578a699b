package unnamed

import com.nordavik.flashlight.R
import com.nordavik.flashlight.service.model.FlashItem
import java.util.Date
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Overwrites a favorite's lights with the selected items, then publishes the favorites again and
 * reports the update (applied when apply is true).
 */
class FavoriteUpdateTask(
    private val presenter: ActivatedRepository,
    private val favoriteId: Long,
    private val favoriteName: String?,
    private val selectedItems: ArrayList<*>,
    private val apply: Boolean,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val dao = AppLocator.getAppComponent().getDatabase().favoriteDao()
            // The items are re-keyed to the favorite, as a favorite's items always are.
            @Suppress("UNCHECKED_CAST")
            val items = (selectedItems as List<FlashItem>).map { FlashItem(it, favoriteId, favoriteName) }
            val affected = dao.updateFlashItems(favoriteId, presenter.gson.toJson(items), Date().time)
            if (affected != 1) {
                throw Exception("$affected rows affected by update favorite $favoriteId")
            }
            presenter.setFavorites(dao.getAll())
            val favorite = dao.getById(favoriteId) ?: throw Exception("Can't find updated favorite $favoriteId")
            presenter.notifyFavorite(favorite, FavoriteAction.Update, apply)
        } catch (e: Throwable) {
            // A cancelled update is neither logged nor shown to the user. Every other failure is
            // logged and shown as a toast.
            if (e is CancellationException) throw e
            AppLog.logThrowable(e)
            ActivatedRepository.showToast(R.string.failed_to_update_favorite)
        }
    }
}
