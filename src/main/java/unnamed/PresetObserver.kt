package unnamed

import com.nordavik.flashlight.service.model.BaseKey
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The drawer list's observers, launched from its onViewCreated; the tag picks which. 1: the
 * favorites, 3: the home-screen widgets, 5: the preset now active, whose row is marked. 7: preset
 * changes; when the marked preset's lights are changed, so that it is no longer the active one,
 * its row is marked as modified.
 */
class PresetObserver(
    private val fragment: NavigationMainFragment,
    completion: Continuation<*>?,
    private val tag: Byte,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val adapter = fragment.adapter
        when (tag.toInt()) {
            1 -> fragment.repo.favoritesState.collect { favorites ->
                adapter.favorites = favorites?.let { ArrayList(it) }
                adapter.rebuildItems()
            }
            3 -> fragment.repo.widgetsState.collect { widgets ->
                adapter.widgets = widgets?.let { ArrayList(it) }
                adapter.rebuildItems()
            }
            5 -> FlashService.currentPreset.flow.collect {
                adapter.selectedKey = adapter.services.findActiveKey()
                if (adapter.selectedKey != null) {
                    adapter.modifiedPresetId = null
                }
                adapter.notifyDataSetChanged()
            }
            else -> FlashService.presetChanges.flow.collect { key ->
                val marked = adapter.selectedKey
                if ((key as BaseKey?)?.hasId() != true && marked != null && marked.hasId()) {
                    adapter.modifiedPresetId = marked.id
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }
}
