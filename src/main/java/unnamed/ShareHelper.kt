package unnamed

import android.content.Context
import android.content.Intent
import com.nordavik.flashlight.service.model.ActivatedItem
import com.nordavik.flashlight.service.model.CompositeItem

/** Shares an activated item as JSON text. */
object ShareHelper {
    /** A modified preset is shared without its id and name, as it no longer is that preset. */
    @JvmStatic
    fun share(context: Context, item: ActivatedItem, modified: Boolean?) {
        val copy = item.copy()
        if (modified == true && copy.isPreset()) {
            copy.clearIdAndName()
        }
        copy.removeUnusedTemplates()
        copy.prepareToShare()
        val repository = MultiTypeHelper.getAppComponent().activatedRepositoryProvider.get() as ActivatedRepository
        val intent = Intent(Intent.ACTION_SEND)
        intent.putExtra(Intent.EXTRA_TEXT, repository.gson.toJson(CompositeItem(copy)))
        intent.type = "text/plain"
        context.startActivity(Intent.createChooser(intent, null))
    }
}
