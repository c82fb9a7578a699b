/*
 * Writes the new sortSeq with the current time through the favorite DAO, and only after exactly
 * one row changed does it update the favorite object and republish the full list.
 */
package unnamed

import com.nordavik.flashlight.R
import com.nordavik.flashlight.service.model.Favorite
import java.util.Date
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Stores a favorite's new place in the drawer (its sortSeq) and publishes the favorites again. */
class UpdateFavoriteSortCoroutine(
    private val repository: ActivatedRepository,
    private val favorite: Favorite,
    private val sortSeq: Long,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val dao = AppLocator.getAppComponent().getDatabase().favoriteDao()
            val id = favorite.id ?: throw Exception("Missing favorite id")
            val affected = dao.updateSortSeq(id, sortSeq, Date().time)
            // Any count other than one is treated as a failure and goes to the catch below.
            if (affected != 1) {
                throw Exception("$affected rows affected by update favorite sort_seq $id")
            }
            favorite.sortSeq = sortSeq
            repository.setFavorites(dao.getAll())
        } catch (e: Throwable) {
            // Cancellation is rethrown so the coroutine cancels normally instead of showing an
            // error toast.
            if (e is CancellationException) throw e
            AppLog.logThrowable(e)
            ActivatedRepository.showToast(R.string.failed_to_update_favorite_order)
        }
    }
}
