package unnamed

import com.nordavik.flashlight.R
import com.nordavik.flashlight.service.persistence.room.AppDatabase

import java.util.ArrayList
import java.util.concurrent.CancellationException

class FavoriteUpdateTask(
    private val presenter: ActivatedRepository,
    private val favoriteId: Long,
    private val favoriteName: String,
    private val selectedItems: ArrayList<*>,
    private val isFavorite: Boolean
) {

    suspend fun run() {
        try {
            val database: AppDatabase = AppLocator.getAppComponent().database()
            withTransaction(
                database,
                FavoriteTransaction(favoriteId, favoriteName, selectedItems, database, presenter, isFavorite)
            )
        } catch (e: Throwable) {
            // A cancelled update is neither logged nor shown to the user. Every other failure is
            // logged and shown as a toast.
            if (e !is CancellationException) {
                AppLog.logThrowable(e)
                ActivatedRepository.showToast(R.string.failed_to_update_favorite)
            }
        }
    }
}
