package unnamed

import com.nordavik.flashlight.R
import kotlinx.coroutines.flow.FlowCollector

/**
 * Follows whether ads are shown: the banner's host fragment is added below the light-source pager
 * while they are and removed when they are not, and the menu (its remove-ads item) is refreshed.
 */
class UiStateCollector(private val fragment: FlashTypePagerFragment) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        val fragmentManager = fragment.childFragmentManager
        val adHost = fragmentManager.findFragmentByTag(AdHostFragment.TAG)
        if (value && adHost == null) {
            fragmentManager.beginTransaction().replace(R.id.adContainer, AdHostFragment(), AdHostFragment.TAG).commit()
        } else if (!value && adHost != null) {
            fragmentManager.beginTransaction().remove(adHost).commit()
        }
        fragment.activity?.invalidateOptionsMenu()
    }
}
