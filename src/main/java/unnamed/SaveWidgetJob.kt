package unnamed

import android.appwidget.AppWidgetManager
import com.nordavik.flashlight.R
import com.nordavik.flashlight.main.App
import com.nordavik.flashlight.service.model.FlashItem
import com.nordavik.flashlight.service.model.Widget
import java.util.Date
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Saves a home-screen widget's preset, named and holding the given lights: Add for a new widget,
 * Update to overwrite one (keeping its place in the drawer). The widget then shows it, the
 * drawer's widget rows are refreshed, and with apply TRUE the preset is applied.
 */
class SaveWidgetJob(
    private val widgetId: Long,
    private val name: String?,
    private val items: ArrayList<*>,
    private val sortSeq: Long?,
    private val repository: ActivatedRepository,
    private val action: WidgetAction,
    private val apply: Boolean?,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            @Suppress("UNCHECKED_CAST")
            val widget = Widget(widgetId, name, items as List<FlashItem>)
            if (action == WidgetAction.Update && sortSeq != null) {
                widget.sortSeq = sortSeq
            }
            widget.lastUpdate = Date()
            val store = App.components.preferenceStoreProvider.get() as PreferenceStore
            store.putWidget(widget)
            val app = App.instance
            store.updateWidget(app, AppWidgetManager.getInstance(app), widgetId.toInt())
            repository.refreshWidgets()
            if (apply == true) {
                repository.widgetEvents.emit(FavoriteRequest(widget, apply))
            }
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            AppLog.logThrowable(e)
            ActivatedRepository.showToast(R.string.failed_to_save_widget)
        }
    }
}
