package unnamed

import android.widget.Toast
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.nordavik.flashlight.main.App
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * What the main activity follows while it is started: tag 1 the flash services' power toggles
 * (their tips), tag 3 preset changes and tag 7 the active item (both shown in the title), tag 5
 * the app's messages (shown as toasts).
 */
class MainActivityJob(
    @JvmField val activity: BaseMainActivity,
    completion: Continuation<*>?,
    @JvmField val tag: Byte
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            when (tag.toInt()) {
                1 -> FlashService.sharedEvents.flow.collect { event ->
                    if (event is PowerToggleEvent) {
                        activity.applyStockPresetTips(event)
                    }
                }
                3 -> FlashService.presetChanges.flow.collect { (activity as? NavigationActivity)?.updateTitle() }
                5 -> App.instance.events.collect { message ->
                    Toast.makeText(activity, message as Int, Toast.LENGTH_SHORT).show()
                }
                else -> FlashUtils.getRepository().activatedState.collect { (activity as? NavigationActivity)?.updateTitle() }
            }
        }
    }
}
