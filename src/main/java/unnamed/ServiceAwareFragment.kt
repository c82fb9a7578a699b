package unnamed

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch

/**
 * A panel that shows the item of the page holding it. Inside a mode page it takes the flash
 * service of the page's light source from the activity's model while its view is started:
 * onItemChanged runs for each service it gets. Inside an editor there is no service.
 */
abstract class ServiceAwareFragment : BaseFragment() {
    @JvmField
    var flashService: FlashService? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        var parent = parentFragment
        while (parent != null && parent !is BaseActivatedFragment) {
            parent = parent.parentFragment
        }
        val page = parent as? BaseActivatedFragment ?: return
        val binder = ViewModelProvider(requireActivity()).get(page.flashType.modelClass) as FlashServiceBinder
        var viewService: FlashService? = null
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                binder.serviceRef.collect { service ->
                    if (service is FlashService && service !== viewService) {
                        viewService = service
                        onItemChanged(service)
                    }
                }
            }
        }
    }

    /** Takes the service; subclasses follow its item from here. */
    open fun onItemChanged(service: FlashService) {
        flashService = service
    }

    /** Shows the item as it stands now. */
    open fun refreshItem() {
    }
}
