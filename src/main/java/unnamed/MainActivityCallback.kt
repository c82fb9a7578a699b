package unnamed

import android.app.Activity
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.nordavik.flashlight.service.model.FlashType

/**
 * Callbacks of the main activity: tag 0 passes the system bars' insets on to the drawer, tag 1
 * takes the result of the item editor (the saved item goes to the page of its light source) and
 * tag 2 the return from the settings.
 */
class MainActivityCallback(
    @JvmField val activity: BaseMainActivity,
    @JvmField val tag: Byte
) : OnApplyWindowInsetsListener, ActivityResultCallback<ActivityResult> {

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        activity.applyWindowInsets(insets.getInsets(WindowInsetsCompat.Type.systemBars()))
        return insets
    }

    override fun onActivityResult(result: ActivityResult) {
        if (tag.toInt() == 2) {
            activity.onSettingsUpdated()
            return
        }
        val data = result.data
        if (result.resultCode != Activity.RESULT_OK || data == null) {
            return
        }
        val flashType = FlashType.getEntries()[data.getIntExtra("flashType", 0)]
        val pager = (activity as? NavigationActivity)?.currentPagerFragment() ?: return
        pager.onItemSaved(ActivatedItemEditState.editItem, flashType, data.getBooleanExtra("modified", false))
    }
}
