package unnamed

import android.view.View
import com.google.android.material.snackbar.Snackbar
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Follows the share-as-image task while the dialog shows (tag 1): progress shows while it runs;
 * when it ends the dialog closes, or stays open with the error.
 */
class ShareStateBlock(
    @JvmField val fragment: ShareAsImageDialogFragment,
    completion: Continuation<Unit>?,
    @JvmField val tag: Byte
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.model.state.collect { state ->
            if (state == null) {
                return@collect
            }
            fragment.progressBar.visibility = if (state.state == TaskState.Started) View.VISIBLE else View.GONE
            if (state.state == TaskState.Ended) {
                val error = state.errorMsg
                if (error == null) {
                    fragment.dismiss()
                    return@collect
                }
                Snackbar.make(fragment.binding.root, error, Snackbar.LENGTH_LONG).show()
            }
            fragment.updateEnabledState()
        }
    }
}
