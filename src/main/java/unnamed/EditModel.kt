package unnamed

import androidx.lifecycle.ViewModel
import com.nordavik.flashlight.service.model.ActivatedItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Edit state of ActivatedItemEditFragment. BaseMainActivity hands over the item through
 * ActivatedItemEditState before it opens the editor: original is the saved item, created the
 * working copy and newItem the blank item offered by "new". The working copy is written back to
 * ActivatedItemEditState, where the activity reads it when the editor returns.
 */
class EditModel : ViewModel(), ScreenStyle, PendingItem {
    var original: ActivatedItem? = ActivatedItemEditState.originalItem
    var created: ActivatedItem? = ActivatedItemEditState.editItem
    var newItem: ActivatedItem? = ActivatedItemEditState.defaultItem

    fun setItem(item: ActivatedItem?) {
        created = item
        update()
    }

    private val changes = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    /** Posts after every change of the working item. */
    override fun getChanges(): Flow<*> = changes

    fun update() {
        ActivatedItemEditState.editItem = created
        changes.tryEmit(Unit)
    }
}
