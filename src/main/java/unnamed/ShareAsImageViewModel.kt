package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.nordavik.flashlight.service.model.FlashScreen
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * State of the share-as-image dialog: the slide as handed in and the one shown, whether its
 * alternate orientation is shared, and the state of the save task (null before any).
 */
class ShareAsImageViewModel(@JvmField val original: FlashScreen) : ViewModel() {
    @JvmField
    var screen: FlashScreen = original.copy()

    @JvmField
    var modified = false

    @JvmField
    var alternateOrientation = false

    @JvmField
    val state = MutableStateFlow<ShareAsState?>(null)

    @JvmField
    val scope: CoroutineScope = viewModelScope

    companion object {
        @JvmField
        val FLASH_SCREEN_KEY = object : CreationExtras.Key<FlashScreen> {}

        @JvmField
        val FACTORY = viewModelFactory {
            initializer { ShareAsImageViewModel(this[FLASH_SCREEN_KEY]!!) }
        }
    }
}
