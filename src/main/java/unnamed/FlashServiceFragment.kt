package unnamed

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.nordavik.flashlight.service.model.ActivatedType
import com.nordavik.flashlight.service.model.FlashScreensItemType
import com.nordavik.flashlight.service.model.FlashType
import kotlinx.coroutines.launch

/**
 * A bottom panel of a mode page (its parent fragment, or the parent's parent): it follows the flash service of the page's
 * light source while its view is started, and redraws itself when told.
 */
abstract class FlashServiceFragment : BaseFragment(), RefreshableHost {
    @JvmField
    var flashService: FlashService? = null

    /** The mode page that holds this panel, directly or inside another panel. */
    val page: BaseActivatedFragment
        get() {
            var parent = parentFragment
            while (parent !is BaseActivatedFragment) {
                parent = parent!!.parentFragment
            }
            return parent
        }

    // A panel that its host gave the light source and mode in its arguments (the item editor's
    // panels have no mode page above them) reads them from there.
    val flashType: FlashType
        get() = arguments?.takeIf { it.containsKey("flashType") }?.let { FlashType.entries[it.getInt("flashType")] } ?: page.flashType

    open val activatedType: ActivatedType
        get() = arguments?.takeIf { it.containsKey("activatedType") }?.let { ActivatedType.entries[it.getInt("activatedType")] } ?: page.activatedType

    val itemType: FlashScreensItemType?
        get() = activatedType.flashScreensItemType

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binder = ViewModelProvider(requireActivity()).get(flashType.modelClass) as FlashServiceBinder
        var viewService: FlashService? = null
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                binder.serviceRef.collect { service ->
                    if (service is FlashService && service !== viewService) {
                        viewService = service
                        onServiceConnected(service)
                    }
                }
            }
        }
    }

    /** Takes the service; subclasses follow its changes from here. */
    open fun onServiceConnected(service: FlashService) {
        flashService = service
        updateViews()
    }

    override fun refresh() {
        updateViews()
    }

    open fun onSettingsChanged() {
        updateViews()
    }

    open fun updateViews() {
    }
}
