package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.nordavik.flashlight.main.App
import kotlinx.coroutines.flow.collectLatest

internal suspend fun FlashTypePagerFragment.collectUiStates() {
    App.instance.getAdsModel().state.collect(UiStateCollector(this))
}

internal suspend fun FlashTypePagerFragment.collectResumedStates() {
    // Collection stops when the lifecycle leaves RESUMED and restarts on resume.
    lifecycleOwner().repeatOnLifecycle(Lifecycle.State.RESUMED) {
        collectUiStates()
    }
}

internal suspend fun FlashTypePagerFragment.collectWithConfig() {
    // A new config cancels handling of the previous one.
    FlashService.configFlow.collectLatest(ConfigCoroutine(this))
}

internal suspend fun FlashTypePagerFragment.collectStartedStates() {
    lifecycleOwner().repeatOnLifecycle(Lifecycle.State.STARTED) {
        collectWithConfig()
    }
}
