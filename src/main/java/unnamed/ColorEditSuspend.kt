package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.nordavik.flashlight.colorview.ColorEditView

// Runs the selected color view step each time the lifecycle reaches RESUMED.
suspend fun ColorEditSuspend(fragment: s61,
                             colorView: ColorEditView, caseIndex: Byte) {
    // Suspends until the lifecycle is destroyed; the step is cancelled on leaving RESUMED and
    // rerun on return.
    return fragment.repeatOnLifecycle(Lifecycle.State.RESUMED,
        ColorEditStep(colorView, null, caseIndex))
}
