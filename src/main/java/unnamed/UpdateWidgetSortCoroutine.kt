/*
 * Sets the widget's sortSeq in memory, saves the widget through the preference store and refreshes
 * the repository's widgets; a failure other than cancellation is logged and reported with a toast.
 */
package unnamed

import com.nordavik.flashlight.R
import com.nordavik.flashlight.main.App
import com.nordavik.flashlight.service.model.Widget
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Stores a widget's new place in the drawer (its sortSeq) and refreshes the widget rows. */
class UpdateWidgetSortCoroutine(
    private val repository: ActivatedRepository,
    private val widget: Widget,
    private val sortSeq: Long,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            // Set before the save, so if putWidget throws, the object keeps the new value while
            // storage keeps the old one.
            widget.sortSeq = sortSeq
            (App.components.preferenceStoreProvider.get() as PreferenceStore).putWidget(widget)
            repository.refreshWidgets()
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            AppLog.logThrowable(e)
            ActivatedRepository.showToast(R.string.failed_to_update_widget_order)
        }
    }
}
