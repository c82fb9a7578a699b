/*
 * Renames a stored favorite and, only once exactly one row has changed, reloads the repository's
 * favorites, renames its key in the activated-item registry and sends a Rename notification.
 * RenameFavoriteJob runs this as a coroutine body and turns any failure other than cancellation
 * into a log entry and a toast.
 */
package unnamed

import com.nordavik.flashlight.service.model.Favorite
import com.nordavik.flashlight.service.model.FlashItem
import com.nordavik.flashlight.service.persistence.room.AppDatabase
import com.nordavik.flashlight.R
import com.nordavik.flashlight.main.App
import java.util.Date
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope

suspend fun ActivatedRepository.renameFavorite(
    favorite: Favorite,
    newName: String,
    database: AppDatabase,
) {
    // A favorite without an id fails here, before any database call.
    val id = favorite.id ?: throw Exception("Missing favorite id")
    val renamedFavorite = Favorite(id, newName, favorite.flashItems)
    val dao = database.favoriteDao()
    val flashItems: List<FlashItem>? = renamedFavorite.flashItems
    // A null item list is written as a null column value instead of being serialized.
    val flashItemsJson = if (flashItems == null) null else gson.toJson(flashItems)
    val now = Date()
    val affectedRows = dao.updateName(id, newName, flashItemsJson, now.time)
    when {
        // Exactly one row must change; 0 or more than one row throws before any favorites,
        // registry or notification update.
        affectedRows == 0 -> throw Exception("No row affected by update favorite name $id")
        affectedRows > 1 ->
            throw Exception("Rolling back: multiple rows affected by update favorite name $affectedRows $id")
        else -> {
            setFavorites(dao.getAll())
            (App.components.activatedItemRegistryProvider.get() as ActivatedItemRegistry).renameKey(id, newName)
            notifyFavorite(renamedFavorite, FavoriteAction.Rename, null)
        }
    }
}

/** Renames a favorite in the background; a failure other than cancellation is logged and shown. */
class RenameFavoriteJob(
    private val repository: ActivatedRepository,
    private val favorite: Favorite,
    private val newName: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            repository.renameFavorite(favorite, newName, AppLocator.getAppComponent().getDatabase())
        } catch (e: Throwable) {
            // Cancellation is rethrown so the coroutine still cancels, and it is neither logged
            // nor shown.
            if (e is CancellationException) throw e
            AppLog.logThrowable(e)
            ActivatedRepository.showToast(R.string.failed_to_update_favorite)
        }
    }
}
