/*
 * Keeps the app's favorites, home-screen toggle widgets and saved clipboard entries, and publishes
 * their changes through flows. Favorites are read and written through the favorite DAO, widgets
 * through the toggleWidget store, and clipboard entries as Gson JSON in SharedPreferences, one key
 * per clipboard item type. Updates run on the repository's IO scope: they change one flash item,
 * store it, then push the whole reloaded list into favoritesState or widgetsState. Each clipboard
 * loader reads its key, deletes an entry that fails to parse or validate, and returns null for it.
 * The initializer fills every lateinit dependency, so all methods rely on it having run.
 */
package unnamed

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.SharedPreferences

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.nordavik.flashlight.R
import com.nordavik.flashlight.main.App
import com.nordavik.flashlight.service.model.ActivatedItem
import com.nordavik.flashlight.service.model.ActivatedType
import com.nordavik.flashlight.service.model.BaseKey
import com.nordavik.flashlight.service.model.ClipboardContent
import com.nordavik.flashlight.service.model.ClipboardFlashLayer
import com.nordavik.flashlight.service.model.ClipboardFlashScreen
import com.nordavik.flashlight.service.model.ClipboardFlashScreenCellsContent
import com.nordavik.flashlight.service.model.ClipboardItemType
import com.nordavik.flashlight.service.model.ClipboardRotationRepeat
import com.nordavik.flashlight.service.model.ClipboardShapeRepeat
import com.nordavik.flashlight.service.model.ClipboardSoundItem
import com.nordavik.flashlight.service.model.ClipboardStrobe
import com.nordavik.flashlight.service.model.Favorite
import com.nordavik.flashlight.service.model.FlashScreen
import com.nordavik.flashlight.service.model.FlashScreenKeyCellInfo
import com.nordavik.flashlight.service.model.FlashType
import com.nordavik.flashlight.service.model.FullScreenMode
import com.nordavik.flashlight.service.model.Shortcut
import com.nordavik.flashlight.service.model.StockPreset
import com.nordavik.flashlight.service.model.Widget
import com.nordavik.flashlight.widget.ToggleWidgetProvider

import java.util.Date
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.channels.BufferOverflow

class ActivatedRepository {

    @JvmField
    var items: ArrayList<Any?>? = null

    /** The lights of a widget being pinned, kept until the launcher reports its id. */
    @JvmField
    var cachedList: ArrayList<*>? = null

    /**
     * Set once in the initializer; reading any of these lateinit fields before that throws.
     */
    lateinit var prefs: SharedPreferences
    lateinit var gson: Gson
    /**
     * The same Gson instance as gson, under a second name.
     */
    val json: Gson get() = gson
    lateinit var toggleWidget: PreferenceStore

    /**
     * Runs every background job of this repository on Dispatchers.IO; built in the initializer.
     */
    @JvmField
    val scope: CoroutineScope

    // StateFlows hand their current value to every new subscriber.
    val favoritesState = MutableStateFlow<List<Favorite>?>(null)
    /**
     * Holds null until the first widget list is published, so collectors can tell "not loaded"
     * from "no widgets".
     */
    val widgetsState = MutableStateFlow<List<Widget>?>(null)
    val activatedState = MutableStateFlow<ActivatedItem?>(null)
    /**
     * replay = 1, so a new collector still gets the most recent event once; older events are lost.
     */
    val favoriteEvents = MutableSharedFlow<FavoriteEvent>(1)
    val widgetEvents = MutableSharedFlow<FavoriteRequest>(1)
    /**
     * Starts as true before anything has written to it.
     */
    val enabledState = MutableStateFlow(true)

    @JvmField
    val pendingClipboard = PendingValue()

    /** The last deleted favorite, kept for its undo. */
    @JvmField
    val deletedFavorite = pendingClipboard
    /**
     * No replay, so a late collector sees nothing sent before it subscribed; with DROP_OLDEST an
     * emit never suspends, and an eleventh unread value pushes out the oldest one.
     */
    val clipboardEvents = MutableSharedFlow<Any?>(
        replay = 0,
        extraBufferCapacity = 10,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    /**
     * Read-only view of clipboardEvents for collectors.
     */
    val clipboardChanges: SharedFlow<Any?> = clipboardEvents

    init {
        // The application component must already exist when a repository is constructed.
        val appModule = App.getApplicationComponent()
        prefs = appModule.prefsProvider.get()
        gson = appModule.gsonProvider.get()
        toggleWidget = appModule.toggleWidgetProvider.get()
        scope = CoroutineScope(Dispatchers.IO)
    }

    fun refreshState() {
        // The coroutine runs RefreshStateBlock on the IO scope, so the caller returns at once and
        // does not wait for the refresh.
        scope.launch(block = RefreshStateBlock(this, null, 1))
    }

    /** A saved favorite: it has an id and no widget holds it. */
    fun isSavedPreset(item: ActivatedItem?): Boolean = isInactiveItem(item)

    /** The preset of a home-screen widget. */
    fun isSavedShortcut(item: ActivatedItem?): Boolean = isActiveItem(item)

    /** Applies the change to the favorite's first item of that flash type and stores it. */
    fun updateSavedPreset(id: Long, type: FlashType, action: Function1<*, *>) {
        // The cast lets the caller's lambda take the matched flash item whatever its declared
        // parameter type; a lambda for a different item type would fail only when it runs.
        @Suppress("UNCHECKED_CAST")
        val update = action as (Any?) -> Any?
        scope.launch {
            // Every failure below, including a missing favorite or a write that changes no row,
            // ends in the catch: it is logged and a toast is shown.
            try {
                val dao = AppLocator.getAppComponent().getDatabase().favoriteDao()
                val favorite = dao.getById(id) ?: throw Exception("Can't find favorite to update $id")
                // Only the first item of the given type is changed; if there is none, or
                // flashItems is null, the list is stored again unchanged.
                favorite.flashItems?.firstOrNull { it.flashType == type }?.let { update(it) }
                // The whole item list is stored again as JSON with the current time, and exactly
                // one row must change; 0 rows counts as a failure.
                if (dao.updateFlashItems(id, gson.toJson(favorite.flashItems), Date().time) != 1) {
                    throw Exception("No row affected by update favorite $id")
                }
                // Reloads every favorite, not just this one, so favoritesState holds the stored
                // rows.
                setFavorites(dao.getAll())
            } catch (e: Throwable) {
                // Cancellation is rethrown so a cancelled job ends normally and is not logged or
                // shown as an update failure.
                if (e is CancellationException) throw e
                AppLog.logThrowable(e)
                showToast(R.string.failed_to_update_favorite)
            }
        }
    }

    /** Applies the change to the widget's first item of that flash type and stores the widget. */
    fun updateSavedShortcut(id: Long, type: FlashType, action: Function1<*, *>) {
        @Suppress("UNCHECKED_CAST")
        val update = action as (Any?) -> Any?
        scope.launch {
            // A widget missing from the store is skipped with no log or toast, unlike the favorite
            // path.
            val widget = toggleWidget.getWidget(id) ?: return@launch
            widget.flashItems?.firstOrNull { it.flashType == type }?.let { update(it) }
            toggleWidget.putWidget(widget)
            // Re-reads every placed widget so the published list keeps its sortSeq order.
            setWidgets(widgets().widgets)
        }
    }

    /**
     * Delete is always emitted whatever confirmed holds; any other action needs confirmed == true,
     * so for example (Rename, null) or (Rename, false) is dropped.
     */
    fun notifyFavorite(favorite: Favorite, action: FavoriteAction, confirmed: Boolean?) {
        if (action != FavoriteAction.Delete && confirmed != true) {
            return
        }
        // tryEmit does not suspend, and its result is ignored.
        favoriteEvents.tryEmit(FavoriteEvent(favorite, action, confirmed))
    }

    fun setWidgets(widgets: List<Widget>) {
        // A StateFlow skips the update when the new list equals the current one, so collectors are
        // not told twice.
        widgetsState.value = widgets
    }

    /**
     * Publishes the given favorites to favoritesState, exactly as setFavorites does.
     */
    fun publishWidgets(favorites: List<Favorite>) = setFavorites(favorites)

    fun emitFavoriteChange(favorite: Favorite, action: FavoriteAction, confirmed: Boolean?) =
        notifyFavorite(favorite, action, confirmed)

    fun setFavorites(favorites: List<Favorite>) {
        favoritesState.value = favorites
    }

    /** Reads the home-screen widgets again and publishes them to the drawer. */
    fun refreshWidgets() {
        // widgets() reads the store, so it runs on the IO scope; ids without a stored widget are
        // left out of the published list.
        scope.launch { setWidgets(widgets().widgets) }
    }

    /** Refreshes the home-screen widgets' views, so each shows whether its light is on. */
    fun updateWidgetViews() {
        val app = App.getCurrent()
        // Stops without doing anything when there is no AppWidgetManager.
        val ids = AppWidgetManager.getInstance(app)?.getAppWidgetIds(ComponentName(app, ToggleWidgetProvider::class.java)) ?: return
        // All placed widget ids go to one job on the repository scope, together with the widget
        // store.
        CoroutineLauncher.launch(scope, null, ConfigCoroutine(ids.toCollection(ArrayList()), toggleWidget, null, 18), 3)
    }

    /**
     * Returns the placed toggle widgets that have a stored entry, sorted by sortSeq, plus the ids
     * that have none. For example, placed ids [5, 7, 9] where 5 has sortSeq 2, 9 has sortSeq 1 and
     * 7 is not stored give widgets [9, 5] and invalid ids [7].
     */
    fun widgets(): StoreResult {
        val app = App.getCurrent()
        val widgets = mutableListOf<Widget>()

        val name = ComponentName(app, ToggleWidgetProvider::class.java)
        val invalidIds = mutableListOf<Int>()
        val appWidgetManager = AppWidgetManager.getInstance(app)
        val appWidgetIds = appWidgetManager?.getAppWidgetIds(name)

        if (appWidgetIds != null) {
            for (wid in appWidgetIds) {
                val foundWidget = this.toggleWidget.getWidget(wid.toLong())
                if (foundWidget == null) {
                    invalidIds.add(wid)
                } else {
                    widgets.add(foundWidget)
                }
            }
        }

        val comparator = compareBy<Widget> { it.sortSeq }
        // sortWith is stable, so widgets with equal sortSeq keep the order of their ids from the
        // manager.
        if (widgets.size > 1) {
            widgets.sortWith(comparator)
        }

        // Widgets known to the store, plus ids of widgets it has no entry for
        return StoreResult(widgets, if (invalidIds.isEmpty()) null else invalidIds)
    }

    // ========== Saved Clipboard ==========

    fun saveFlashScreen(item: FlashScreen) {
        // The copy is what gets validated and stored, rather than the item passed in.
        val copy = item.copy()
        copy.validateData()
        val clipboardItem: ClipboardContent = ClipboardFlashScreen(copy)
        // There is one slot per clipboard item type, so saving replaces the previous flash screen.
        val key = clipboardItem.clipboardItemType.key
        val jsonString = gson.toJson(clipboardItem)
        // apply() writes to disk in the background but updates the in-memory values at once, so a
        // load right after this sees the new entry.
        prefs.edit().putString(key, jsonString).apply();
    }

    // The saved clipboard screen under the names the popups use.
    fun getClipboardItem(): ClipboardFlashScreen? = loadFlashScreen()

    fun copy(item: FlashScreen) = saveFlashScreen(item)

    fun paste(): ClipboardFlashScreen? = loadFlashScreen()

    fun copyToClipboard(item: FlashScreen) = saveFlashScreen(item)

    fun getClipboard(): ClipboardFlashScreen? = loadFlashScreen()

    /**
     * Gives null when nothing is saved, when the JSON is malformed, or when the saved item fails
     * its own validity check.
     */
    fun loadFlashScreen(): ClipboardFlashScreen? {
        val key = ClipboardItemType.FlashScreen.key
        var result: ClipboardFlashScreen? = null
        val jsonString = prefs.getString(key, null as String?)
        if (jsonString != null) {
            try {
                result = gson.fromJson(
                    jsonString,
                    TypeToken.get(ClipboardFlashScreen::class.java)
                ) as ClipboardFlashScreen

                // An invalid entry is removed, so later loads return null without logging again.
                if (!result.isValidClipboardItem()) {
                    AppLog.warn("Invalid clipboard item")
                    prefs.edit().remove(key).apply()
                    result = null
                }
            } catch (e: JsonSyntaxException) {
                AppLog.error(e, "Clipboard json error")
                showToast(R.string.clipboard_json_error)
                prefs.edit().remove(key).apply()
            }
        }

        // Runs only on an item that passed the check.
        result?.restoreTransients()
        return result
    }

    /**
     * Unlike saveFlashScreen, the cells are saved as given, with no copy and no validation.
     */
    fun saveFlashScreenCells(item: List<FlashScreenKeyCellInfo>) {
        val clipboardItem = ClipboardFlashScreenCellsContent(item)
        val key = clipboardItem.clipboardItemType.key
        val jsonString = gson.toJson(clipboardItem)
        prefs.edit().putString(key, jsonString).apply();
    }

    /**
     * Same read, check and discard steps as loadFlashScreen, but only the cell list inside the
     * content is returned.
     */
    fun loadFlashScreenCells(): List<FlashScreenKeyCellInfo>? {
        val key = ClipboardItemType.FlashScreenCells.key
        var result: ClipboardFlashScreenCellsContent? = null
        val jsonString = prefs.getString(key, null as String?)
        if (jsonString != null) {
            try {
                result = gson.fromJson(
                    jsonString,
                    TypeToken.get(ClipboardFlashScreenCellsContent::class.java)
                ) as ClipboardFlashScreenCellsContent

                if (!result.isValidClipboardItem()) {
                    AppLog.warn("Invalid clipboard item")
                    prefs.edit().remove(key).apply()
                    result = null
                }
            } catch (e: JsonSyntaxException) {
                AppLog.error(e, "Clipboard json error")
                showToast(R.string.clipboard_json_error)
                prefs.edit().remove(key).apply()
            }
        }

        result?.restoreTransients()
        return result?.keyCellInfos
    }

    /**
     * Same steps as loadFlashScreen, under the FlashLayer key.
     */
    fun loadFlashLayer(): ClipboardFlashLayer? {
        val key = ClipboardItemType.FlashLayer.key
        var result: ClipboardFlashLayer? = null
        val jsonString = prefs.getString(key, null as String?)
        if (jsonString != null) {
            try {
                result = gson.fromJson(
                    jsonString,
                    TypeToken.get(ClipboardFlashLayer::class.java)
                ) as ClipboardFlashLayer

                if (!result.isValidClipboardItem()) {
                    AppLog.warn("Invalid clipboard item")
                    prefs.edit().remove(key).apply()
                    result = null
                }
            } catch (e: JsonSyntaxException) {
                AppLog.error(e, "Clipboard json error")
                showToast(R.string.clipboard_json_error)
                prefs.edit().remove(key).apply()
            }
        }

        result?.restoreTransients()
        return result
    }

    /**
     * Same steps as loadFlashScreen, under the RotationRepeat key.
     */
    fun loadRotationRepeat(): ClipboardRotationRepeat? {
        val key = ClipboardItemType.RotationRepeat.key
        var result: ClipboardRotationRepeat? = null
        val jsonString = prefs.getString(key, null as String?)
        if (jsonString != null) {
            try {
                result = gson.fromJson(
                    jsonString,
                    TypeToken.get(ClipboardRotationRepeat::class.java)
                ) as ClipboardRotationRepeat

                if (!result.isValidClipboardItem()) {
                    AppLog.warn("Invalid clipboard item")
                    prefs.edit().remove(key).apply()
                    result = null
                }
            } catch (e: JsonSyntaxException) {
                AppLog.error(e, "Clipboard json error")
                showToast(R.string.clipboard_json_error)
                prefs.edit().remove(key).apply()
            }
        }

        result?.restoreTransients()
        return result
    }

    /**
     * Same steps as loadFlashScreen, under the ShapeRepeat key.
     */
    fun loadShapeRepeat(): ClipboardShapeRepeat? {
        val key = ClipboardItemType.ShapeRepeat.key
        var result: ClipboardShapeRepeat? = null
        val jsonString = prefs.getString(key, null as String?)
        if (jsonString != null) {
            try {
                result = gson.fromJson(
                    jsonString,
                    TypeToken.get(ClipboardShapeRepeat::class.java)
                ) as ClipboardShapeRepeat

                if (!result.isValidClipboardItem()) {
                    AppLog.warn("Invalid clipboard item")
                    prefs.edit().remove(key).apply()
                    result = null
                }
            } catch (e: JsonSyntaxException) {
                AppLog.error(e, "Clipboard json error")
                showToast(R.string.clipboard_json_error)
                prefs.edit().remove(key).apply()
            }
        }

        result?.restoreTransients()
        return result
    }

    /**
     * Same steps as loadFlashScreen, under the Strobe key.
     */
    fun loadStrobe(): ClipboardStrobe? {
        val key = ClipboardItemType.Strobe.key
        var result: ClipboardStrobe? = null
        val jsonString = prefs.getString(key, null as String?)
        if (jsonString != null) {
            try {
                result = gson.fromJson(
                    jsonString,
                    TypeToken.get(ClipboardStrobe::class.java)
                ) as ClipboardStrobe

                if (!result.isValidClipboardItem()) {
                    AppLog.warn("Invalid clipboard item")
                    prefs.edit().remove(key).apply()
                    result = null
                }
            } catch (e: JsonSyntaxException) {
                AppLog.error(e, "Clipboard json error")
                showToast(R.string.clipboard_json_error)
                prefs.edit().remove(key).apply()
            }
        }

        result?.restoreTransients()
        return result
    }

    /**
     * Same steps as loadFlashScreen, under the SoundItem key.
     */
    fun loadSoundItem(): ClipboardSoundItem? {
        val key = ClipboardItemType.SoundItem.key
        var result: ClipboardSoundItem? = null
        val jsonString = prefs.getString(key, null as String?)
        if (jsonString != null) {
            try {
                result = gson.fromJson(
                    jsonString,
                    TypeToken.get(ClipboardSoundItem::class.java)
                ) as ClipboardSoundItem

                if (!result.isValidClipboardItem()) {
                    AppLog.warn("Invalid clipboard item")
                    prefs.edit().remove(key).apply()
                    result = null
                }
            } catch (e: JsonSyntaxException) {
                AppLog.error(e, "Clipboard json error")
                showToast(R.string.clipboard_json_error)
                prefs.edit().remove(key).apply()
            }
        }

        result?.restoreTransients()
        return result
    }

    // Mode stored under the key, or null when the key is missing
    fun getStoredFullScreenMode(key: String?): StoredFullScreenMode {
        // The contains check means a missing or null key gives (null, false) and getFromOrdinal is
        // never asked for -1; a stored 2 gives (getFromOrdinal(2), true).
        val hasKey = key != null && prefs.contains(key)
        return StoredFullScreenMode(
            if (hasKey) FullScreenMode.Companion.getFromOrdinal(prefs.getInt(key, -1)) else null,
            hasKey
        )
    }

    // ========== Saved Activated ==========

    fun isInactiveItem(item: ActivatedItem?): Boolean {
        // All four must hold: an item, not isNamedOnly, an id, and no entry for its BaseKey in the
        // widget store.
        return item != null
                && !item.isNamedOnly
                && item.id != null
                && !this.toggleWidget.contains(BaseKey(item))
    }

    /**
     * No id is required here: the item's BaseKey only has to be present in the widget store.
     */
    fun isActiveItem(item: ActivatedItem?): Boolean {
        return item != null
                && !item.isNamedOnly
                && this.toggleWidget.contains(BaseKey(item))
    }

    companion object {
        fun showToast(message: Int) {
            // The message resource id is passed on as an app event, so any thread can call this.
            App.getCurrent().tryEmitEvent(message)
        }

        fun bottomContentTypeKey(type: FlashType, activatedType: ActivatedType, fullScreen: Boolean): String {
            // Builds a key such as "bottomContentType.<type name>.<activated type
            // name>.fullScreen.false"; each combination of the three inputs has its own key.
            return "bottomContentType.${type.name}.${activatedType.name}.fullScreen.$fullScreen"
        }

        fun shortcutKey(shortcut: Shortcut, suffix: String): String {
            // Gives "Shortcut.<shortcut name>.<suffix>".
            return "Shortcut.${shortcut.name}.$suffix"
        }

        fun stockPresetKey(preset: StockPreset, type: FlashType, suffix: String): String {
            // The flash type's code comes before the preset name, giving
            // "StockPreset.<code>.<preset name>.<suffix>".
            return "StockPreset.${type.code}.${preset.name}.$suffix"
        }

        fun serviceKey(service: FlashService, prefix: String): String {
            // The prefix comes first here, followed by the service's flash type code.
            return "$prefix.${service.flashType.code}"
        }
    }

}
