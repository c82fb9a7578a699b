/*
 * Applies an action to one flash item of a stored favorite, then saves the favorite's whole item
 * list back as JSON with the current time in milliseconds. It then reloads the favorite and passes
 * the full favorite list to the widgets and the updated favorite to change listeners. A missing
 * favorite, an empty item list, a failed reload or a row count other than one stops the flow with
 * an exception.
 */
package unnamed

import com.nordavik.flashlight.service.model.FlashType
import com.nordavik.flashlight.service.persistence.room.AppDatabase
import java.util.Date

class FavoriteUpdater(
    private val database: AppDatabase,
    private val favoriteId: Long,
    private val flashType: FlashType,
    private val action: (Any?) -> Any?,
    private val notifier: ActivatedRepository,
) {
    suspend fun invoke(): Any? {
        val favorite = database.favoriteDao().findById(favoriteId)
            ?: throw Exception("Can't find favorite to update $favoriteId")
        val items = favorite.flashItems
        if (items.isNullOrEmpty()) {
            throw Exception("No flash item to update for favorite $favoriteId")
        }
        // Only the first item whose flashType matches is changed. If none matches, the unchanged
        // list is still saved and notifications are still sent.
        for (item in items) {
            if (item.flashType == flashType) {
                action.invoke(item)
                item.clearUndoReplaceColor()
                break
            }
        }
        val dao = database.favoriteDao()
        val json = notifier.gson.toJson(items)
        val now = Date()
        val affected = dao.updateFlashItems(favoriteId, json, now.time)
        if (affected == 0) {
            throw Exception("No row affected by update favorite $favoriteId")
        }
        if (affected > 1) {
            throw Exception("Rolling back: multiple rows affected by update favorite $affected $favoriteId")
        }
        val updated = database.favoriteDao().findById(favoriteId)
            ?: throw Exception("Can't find updated favorite $favoriteId")
        val all = database.favoriteDao().getAll()
        notifier.publishWidgets(all)
        notifier.emitFavoriteChange(updated, FavoriteAction.Update, null)
        return kotlin.Unit
    }
}
