/*
 * Builds the base of the main screen: it hosts the drawer's navigation fragment and turns menu
 * picks, dialog results, drawer events, preset events and key presses into intents, most of them
 * started with startService. Service intents come from the shown page's flashType, the widget
 * preference store, a favorite or a stock preset, with extras such as applyPreset, openAs or
 * appAction marking the request. The landscape setting is applied in onCreate and re-applied in
 * onResume and on a local broadcast, and landscapeAllowed holds the value last applied so each
 * path can tell whether the orientation must change. Result launchers are registered in onCreate,
 * view listeners are attached in onPostCreate, and the broadcast receiver lives from onStart to
 * onStop.
 */
package unnamed

import android.appwidget.AppWidgetManager
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.view.menu.MenuBuilder
import androidx.cardview.widget.CardView
import androidx.core.graphics.Insets
import androidx.core.view.GravityCompat
import androidx.core.view.ViewCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import kotlinx.coroutines.launch

import com.google.android.material.snackbar.Snackbar
import com.nordavik.flashlight.R
import com.nordavik.flashlight.main.SecondaryActivity
import com.nordavik.flashlight.service.model.ActivatedItem
import com.nordavik.flashlight.service.model.ActivatedType
import com.nordavik.flashlight.service.model.DisplayInfo
import com.nordavik.flashlight.service.model.Favorite
import com.nordavik.flashlight.service.model.FlashItem
import com.nordavik.flashlight.service.model.FlashType
import com.nordavik.flashlight.service.model.FlashTypeContext
import com.nordavik.flashlight.service.model.GotIt
import com.nordavik.flashlight.service.model.PresetType
import com.nordavik.flashlight.service.model.Shortcut
import com.nordavik.flashlight.service.model.StockPreset

import java.util.ArrayList

/**
 * Subclasses supply the title, drawer and card views, the optional custom intent and the preview
 * flag; the base wires these views and starts services from them.
 */
abstract class BaseMainActivity : BaseActivity(), DialogResultListener, PresetEventListener, DrawerLayout.DrawerListener,
    WidgetPinSupport {

    /**
     * Landscape setting last applied to requestedOrientation; null before onCreate. onResume
     * compares the current setting against it and re-applies the orientation only after a change.
     */
    var landscapeAllowed: Boolean? = null

    /**
     * Landscape setting read just before the settings or analytics settings screen is launched.
     */
    var savedLandscapeAllowed: Boolean? = null

    /**
     * Set in onStart and kept so onStop can unregister the same instance; null while the activity
     * is stopped.
     */
    var mBroadcastReceiver: AppBroadcastReceiver? = null

    lateinit var preferenceStore: PreferenceStore

    lateinit var activatedItemRegistry: ActivatedItemRegistry

    lateinit var activatedItemEditLauncher: ActivityResultLauncher<Intent>

    lateinit var settingsLauncher: ActivityResultLauncher<Intent>

    lateinit var analyticsSettingsLauncher: ActivityResultLauncher<Intent>

    /**
     * Enabled only while the drawer is open; see onDrawerOpened and onDrawerClosed.
     */
    val backCallback = BackPressHandler(this, 1)

    val clickListener = ClickHandler(this, 5)

    val longClickListener = LongClickHandler(this, 0)

    /** MainActivity sets up its own layout. */
    override fun getContentLayout(): Int = 0

    open val isFullScreen: Boolean
        get() = false

    open val isLandscapeLocked: Boolean
        get() = false

    /**
     * These views are first touched in onPostCreate, which runs after the subclass's whole
     * onCreate.
     */
    abstract val titleView: TextView

    abstract val drawerLayout: DrawerLayout

    abstract val cardView: CardView

    /**
     * When non-null, getFlashServiceIntent returns it as is instead of building a power-toggle
     * intent.
     */
    abstract val customIntent: Intent?

    abstract val isPreviewMode: Boolean

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Portrait is forced unless the landscape setting is on; UNSPECIFIED leaves the
        // orientation to the system.
        requestedOrientation = if (AppLocator.allowLandscape().value) {
            ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        } else {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        landscapeAllowed = AppLocator.allowLandscape().value
        val fm = supportFragmentManager
        // After re-creation the fragment manager restores the tagged fragment, so adding it only
        // when missing avoids a second copy.
        if (fm.findFragmentByTag("navigationView") == null) {
            val nav = NavigationMainFragment()
            fm.beginTransaction().add(R.id.navigationContainer, nav, "navigationView").commit()
        }
        lifecycleScope.launch(block = MainActivityJob(this, null, 3))
        lifecycleScope.launch(block = MainActivityJob(this, null, 1))
        lifecycleScope.launch(block = MainActivityJob(this, null, 7))
        lifecycleScope.launch(block = MainActivityJob(this, null, 5))
        // A deleted favorite offers undo, and a saved favorite or widget preset may be applied.
        lifecycleScope.launch { FlashUtils.getRepository().favoriteEvents.collect(FavoriteActionHandler(this@BaseMainActivity, 0)) }
        lifecycleScope.launch { FlashUtils.getRepository().widgetEvents.collect(FavoriteActionHandler(this@BaseMainActivity, 2)) }
        onBackPressedDispatcher.addCallback(this, backCallback)
        // The Activity Result API requires launchers to be registered before the activity starts,
        // which is why all three are registered here; the analytics launcher drops its result.
        activatedItemEditLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(), MainActivityCallback(this, 1)
        )
        settingsLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(), MainActivityCallback(this, 2)
        )
        analyticsSettingsLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { }
    }

    fun applyFavorite(favorite: Favorite) {
        val favoriteId = favorite.id
        val name = favorite.name
        val flashItems = favorite.flashItems
        // The flash type comes from the first flash item and stays null when the favorite has no
        // items.
        val firstItem = if (flashItems != null && flashItems.isNotEmpty()) flashItems[0] else null
        val flashType =
            if (firstItem != null) firstItem.flashType else null
        val favoriteIntent = FlashUtils.createPresetIntent(
            this,
            favoriteId,
            name,
            flashType,
            PresetType.Favorite,
            false
        )
        // Same applyPreset extra as the apply action in onPresetMenuAction and applyWidgetPreset.
        favoriteIntent.putExtra("applyPreset", true)
        startService(favoriteIntent)
    }

    fun applyWidgetPreset(widgetId: Long) {
        // Unlike toggleWidgetAction, this passes false for the full-screen flag and adds
        // applyPreset instead of appAction; a null intent starts nothing.
        val intent = preferenceStore.createToggleIntent(this, widgetId, false)
        if (intent != null) {
            intent.putExtra("applyPreset", true)
            startService(intent)
        }
    }

    open fun applyWindowInsets(insets: Insets) {
        // Insets pad only the navigation fragment's frame; when the fragment is not there they are
        // dropped.
        val navigationMainFragment = supportFragmentManager.findFragmentByTag("navigationView") as NavigationMainFragment?
        if (navigationMainFragment != null) {
            val frameLayout = navigationMainFragment.binding.frame
            frameLayout.setPadding(insets.left, insets.top, insets.right, insets.bottom)
            return
        }
    }

    /** True while the drawer's list is in edit mode; the mode pages then take no input. */
    fun isInEditMode(): Boolean {
        val navigationMainFragment = supportFragmentManager.findFragmentByTag("navigationView") as NavigationMainFragment?
        return navigationMainFragment != null && navigationMainFragment.isEditMode
    }

    /**
     * Returns true only when the drawer was open and a close was started, so callers can tell
     * whether the event was used.
     */
    fun closeDrawer(): Boolean {
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START)
            return true
        }
        return false
    }

    fun getContentFragment(): Fragment? {
        return supportFragmentManager.findFragmentById(R.id.content)
    }

    /**
     * Filter for the receiver registered in onStart; subclasses may override it to add actions
     * alongside handleAction.
     */
    open fun createLandscapeFilter(): IntentFilter {
        val intentFilter = IntentFilter()
        intentFilter.addAction("ACTION_ALLOW_LANDSCAPE_CHANGE")
        return intentFilter
    }

    fun onPowerToggle(event: PowerToggleEvent) = applyStockPresetTips(event)

    /** The repository that holds the favorites and the last deleted one. */
    fun getFavoritesModel(): ActivatedRepository = FlashUtils.getRepository()

    fun activatedRepository(): ActivatedRepository = FlashUtils.getRepository()

    fun getRepository(): ActivatedRepository = FlashUtils.getRepository()

    /**
     * Tips show only when the event carries a stock preset with a tip list and the light was
     * turned on or the preset changed; a plain turn-off shows nothing.
     */
    open fun applyStockPresetTips(event: PowerToggleEvent) {
        val stockPreset = event.stockPreset
        if (stockPreset != null) {
            val tips = stockPreset.gotItList
            if (tips != null && (event.turnedOn || event.presetChanged)) {
                showGotItTips(tips)
            }
        }
    }

    fun getFlashServiceIntent(): Intent? {
        // A custom intent takes precedence over everything below.
        val intent = customIntent
        if (intent != null) {
            return intent
        }
        val type = flashType
        if (type != null) {
            val items = activatedItemRegistry.getFlashItems(type, 3) as ArrayList<FlashItem>?
            if (items != null && !items.isEmpty()) {
                // Each item becomes one FlashTypeContext; with two items the list holds two
                // contexts, and the service class comes from the first one only.
                val contexts = items.map { activatedItem ->
                    FlashTypeContext(
                        activatedItem.flashType,
                        activatedItem.activatedType,
                        activatedItem.flash,
                        activatedItem.screen
                    )
                }
                if (!contexts.isEmpty()) {
                    val flashServiceClass = contexts[0].flashType.serviceClass
                    val powerToggleIntent = Intent(this, flashServiceClass)
                    powerToggleIntent.setAction("powerToggle")
                    powerToggleIntent.putExtra("displayInfo", DisplayInfo(this))
                    powerToggleIntent.putParcelableArrayListExtra("flashTypeContexts", ArrayList(contexts))
                    return powerToggleIntent
                }
            }
        }
        // Null when there is no custom intent, no current flashType or no items; startFlashService
        // then starts nothing.
        return null
    }

    fun getActiveItems(): ArrayList<FlashItem>? {
        // Null while no page type is set.
        val type = flashType ?: return null
        return activatedItemRegistry.getFlashItems(type, 0) as ArrayList<FlashItem>?
    }

    open fun startFlashService() {
        val intent = getFlashServiceIntent()
        if (intent != null) {
            startService(intent)
        }
    }

    /** A long press on a page's screen toggle starts the shadow toggle, as on the power button. */
    open fun onLongPressAction(): Boolean {
        startShadowToggle()
        return true
    }

    open fun startShadowToggle() {
        // Starts the default shortcut's toggle for the Shadow type, passing true.
        startService(
            Shortcut.getDefaultShortcut().getToggleIntent(
                this,
                FlashType.Shadow,
                true
            )
        )
    }

    /**
     * Dismissal needs no action.
     */
    final override fun onDialogDismissed(dialogId: Int, checked: Boolean?, value: Long?) {
    }

    final override fun onDialogConfirmed(dialogId: Int, checked: Boolean?, value: Long?) {
        // Only dialog 1012 is handled. The value must be non-null and within StockPreset.entries,
        // or the !! or the index throws; a value of 2 toggles the third entry.
        if (dialogId == 1012) {
            // The value holds the index of the chosen stock preset
            val entries = StockPreset.entries
            startService(entries[value!!.toInt()].getToggleIntent(this, flashType))
        }
    }

    fun onPresetMenuAction(menuItemId: Int, preset: StockPreset) {
        // Apply adds applyPreset to the stock preset's toggle intent, each open_as id maps to one
        // ActivatedType, and any other id is ignored.
        if (menuItemId == R.id.action_apply) {
            val toggleIntent = preset.getToggleIntent(this, flashType)
            toggleIntent.putExtra("applyPreset", true)
            startService(toggleIntent)
            return
        } else if (menuItemId == R.id.open_as_flashlight) {
            openPresetAs(preset, ActivatedType.Flashlight)
            return
        } else if (menuItemId == R.id.open_as_screen_light) {
            openPresetAs(preset, ActivatedType.ScreenLight)
            return
        } else if (menuItemId == R.id.open_as_interval_activated) {
            openPresetAs(preset, ActivatedType.Interval)
            return
        } else if (menuItemId == R.id.open_as_sound_activated) {
            openPresetAs(preset, ActivatedType.Sound)
            return
        } else {
            return
        }
    }

    fun openPresetAs(stockPreset: StockPreset, activatedType: ActivatedType) {
        // Nothing is started while no page type is set.
        val type = flashType ?: return
        val openAsIntent = FlashUtils.createPresetIntent(
            this,
            null,
            stockPreset.name,
            type,
            PresetType.StockPreset,
            false
        )
        openAsIntent.putExtra("openAs", true)
        // The type travels as its ordinal, so the receiver reads it back by position and the enum
        // order must not change.
        openAsIntent.putExtra("openAsActivatedType", activatedType.ordinal)
        startService(openAsIntent)
    }

    open fun handleAction(intent: Intent, action: String): Boolean {
        // Returns true only for the landscape change, recomputing the orientation as onCreate
        // does; any other action returns false.
        if (action == "ACTION_ALLOW_LANDSCAPE_CHANGE") {
            requestedOrientation = if (AppLocator.allowLandscape().value) {
                ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            } else {
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
            landscapeAllowed = AppLocator.allowLandscape().value
            return true
        }
        return false
    }

    override fun isPinWidgetSupported(): Boolean {
        val appWidgetManager = AppWidgetManager.getInstance(this)
        return appWidgetManager != null && appWidgetManager.isRequestPinAppWidgetSupported()
    }

    /** The light source of the page shown. */
    fun getCurrentFlashType(): FlashType? = flashType

    /** A tap on a widget's drawer row toggles the widget's preset. */
    fun launchItem(widgetId: Long, openConfig: Boolean) = toggleWidgetAction(widgetId, openConfig)

    fun toggleWidgetAction(widgetId: Long, openConfig: Boolean) {
        // The full-screen flag is passed through, appAction is always added, and config is added
        // only when openConfig is set.
        val toggleIntent = preferenceStore.createToggleIntent(this, widgetId, isFullScreen)
        if (toggleIntent != null) {
            toggleIntent.putExtra("appAction", true)
            if (openConfig) {
                toggleIntent.putExtra("config", true)
            }
            startService(toggleIntent)
        }
    }

    // Shows the first applicable tip unless it is already being shown
    fun showGotItTips(gotIts: List<GotIt>) {
        for (gotIt in gotIts) {
            // A tip is skipped once its setting is true, or when it is bound to a full-screen
            // state that differs from this activity's. For tips [A already set, B full screen only
            // while on a normal screen, C], only C is shown.
            if (gotIt.setting.value || gotIt.fullScreen != null && isFullScreen != gotIt.fullScreen) {
                continue
            }
            val current = mGotItDialogFragment
            // Identity check: a tip already on screen is not shown again, and the loop still stops
            // there, so a later tip never replaces it.
            if (current?.gotIt !== gotIt) {
                val newDialog = SnackbarHelper(gotIt.msgRes, null, gotIt, 2)
                newDialog.showInActivity(this, Snackbar.LENGTH_INDEFINITE)
                mGotItDialogFragment = newDialog
            }
            break
        }
    }

    fun openAnalyticsSettings() {
        // Saved here as in the settings path of onOptionsItemSelected.
        savedLandscapeAllowed = AppLocator.allowLandscape().value
        val launcher = analyticsSettingsLauncher
        val intent = Intent(this, SecondaryActivity::class.java)
        intent.setAction("analyticsSettings")
        intent.putExtra("android.intent.extra.TITLE", R.string.pref_category_analytics_title)
        launcher.launch(intent, null)
    }

    open fun onSettingsUpdated() {
    }

    /** A mode page changed what the activity shows about it: the menu is rebuilt. */
    open fun refreshUi() {
        invalidateOptionsMenu()
    }

    fun openActivatedItemEditor(item: ActivatedItem, activatedType: ActivatedType, flashType: FlashType) {
        // Three states are set before launch: one copy kept as the original, a second copy to
        // edit, and a fresh item of the same activated type as the default; the result comes back
        // through activatedItemEditLauncher.
        ActivatedItemEditState.originalItem = item.copy().initForEdit()
        ActivatedItemEditState.editItem = item.copy().initForEdit()
        ActivatedItemEditState.defaultItem = item.activatedType.newActivatedItem().initForEdit()
        val launcher = activatedItemEditLauncher
        val intent = Intent(this, SecondaryActivity::class.java)
        intent.setAction("edit")
        val titleRes = item.getEditTitleRes()
        // With titleRes 0 the item's name is sent as the title; otherwise the title is null and
        // titleRes is used.
        intent.putExtra("title", if (titleRes == 0) item.name else null)
        intent.putExtra("titleRes", titleRes)
        intent.putExtra("activatedType", activatedType.ordinal)
        // Both enums travel as ordinals, so their order must stay stable for the editor to read
        // them back.
        intent.putExtra("flashType", flashType.ordinal)
        launcher.launch(intent, null)
    }

    override fun onPresetEvent(event: FlashService) {
        // Preset events go to the navigation fragment when it exists and are dropped otherwise.
        val navigationMainFragment = supportFragmentManager.findFragmentByTag("navigationView") as NavigationMainFragment?
        if (navigationMainFragment != null) {
            navigationMainFragment.onPresetEvent(event)
        }
    }

    final override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Only a MenuBuilder can show icons in the overflow menu; other Menu types keep their
        // defaults.
        if (menu is MenuBuilder) {
            menu.setOptionalIconsVisible(true)
        }
        menuInflater.inflate(R.menu.menu_main, menu)
        MenuStyler.style(menu)
        return true
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        val itemId = menuItem.itemId
        if (itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        if (itemId == R.id.action_rate_app) {
            val intent = Intent("android.intent.action.VIEW")
            // The rate URL is tried first and the share URL as a fallback. The first that an app
            // can open ends the loop, while a missing handler is logged and the next URL tried;
            // appRated is set even when both fail.
            val urls = arrayOf(getString(R.string.app_rate_url), getString(R.string.app_share_url))
            for (url in urls) {
                try {
                    intent.setData(Uri.parse(url))
                    startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    AppLog.error(e)
                    continue
                }
                break
            }
            PromptPrefs.appRated.value = true
            return true
        }
        if (itemId == R.id.action_share_app) {
            val intent = Intent("android.intent.action.SEND")
            intent.putExtra("android.intent.extra.SUBJECT", getString(R.string.share_app_subject))
            intent.putExtra("android.intent.extra.TEXT", Uri.parse(getString(R.string.app_share_url)).toString())
            intent.setType("text/plain")
            startActivity(intent)
            // Set once startActivity returns.
            PromptPrefs.appShared.value = true
            return true
        }
        if (itemId == R.id.action_app_help) {
            FlashUtils.showHelp(this, activatedItemRegistry)
            return true
        }
        if (itemId == R.id.action_user_guide) {
            FlashUtils.showUserGuide(this)
            return true
        }
        if (itemId == R.id.action_analytics_settings) {
            openAnalyticsSettings()
            return true
        }
        if (itemId == R.id.action_settings) {
            // Read here so the value before the settings screen is known when it returns.
            savedLandscapeAllowed = AppLocator.allowLandscape().value
            val launcher = settingsLauncher
            val intent = Intent(this, SecondaryActivity::class.java)
            intent.setAction("settings")
            intent.putExtra("android.intent.extra.TITLE", R.string.action_settings)
            launcher.launch(intent, null)
            return true
        }
        return super.onOptionsItemSelected(menuItem)
    }

    override fun onPostCreate(bundle: Bundle?) {
        super.onPostCreate(bundle)
        drawerLayout.addDrawerListener(this)
        // Title and card share the same click and long-click handlers.
        titleView.setOnClickListener(clickListener)
        titleView.setOnLongClickListener(longClickListener)
        cardView.setOnClickListener(clickListener)
        cardView.setOnLongClickListener(longClickListener)
        // Insets for the drawer are handled by the callback given index 0, which is separate from
        // the launcher callbacks registered in onCreate.
        ViewCompat.setOnApplyWindowInsetsListener(drawerLayout, MainActivityCallback(this, 0))
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        super.onPrepareOptionsMenu(menu)
        // The rate item stays only while not yet rated and its URL string is non-empty; the share
        // item follows the same rule.
        if (!PromptPrefs.appRated.value) {
            if (getString(R.string.app_rate_url).length == 0) {
                menu.removeItem(R.id.action_rate_app)
            }
        } else {
            menu.removeItem(R.id.action_rate_app)
        }
        if (!PromptPrefs.appShared.value) {
            if (getString(R.string.app_share_url).length == 0) {
                menu.removeItem(R.id.action_share_app)
            }
        } else {
            menu.removeItem(R.id.action_share_app)
        }
        // Once the analytics consent is done, the analytics settings are part of the settings.
        if ((ConverterHolder.converter.value as BooleanPreference).value) {
            menu.removeItem(R.id.action_analytics_settings)
        }
        return true
    }

    override fun onStart() {
        super.onStart()
        // Registered in onStart and removed in onStop, so broadcasts reach the activity only
        // between the two.
        val broadcastReceiver = AppBroadcastReceiver(this, 3)
        LocalBroadcastManager
            .getInstance(applicationContext)
            .registerReceiver(broadcastReceiver, createLandscapeFilter())
        mBroadcastReceiver = broadcastReceiver
    }

    override fun onStop() {
        super.onStop()
        if (mBroadcastReceiver != null) {
            LocalBroadcastManager
                .getInstance(this)
                .unregisterReceiver(mBroadcastReceiver!!)
            mBroadcastReceiver = null
        }
    }

    final override fun onKeyUp(keyCode: Int, keyEvent: KeyEvent): Boolean {
        return when (keyCode) {
            // S Pen remote buttons are forwarded as a local broadcast
            in KeyEvent.KEYCODE_BUTTON_1..KeyEvent.KEYCODE_BUTTON_7 -> {
                AppLog.debug("onKeyUp S Pen keyCode %d", keyCode)
                // Handled keys return true, so the default key handling is skipped.
                val intent = Intent("SPenRemoteAction")
                intent.putExtra("keyCode", keyCode)
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
                true
            }
            else -> super.onKeyUp(keyCode, keyEvent)
        }
    }

    final override fun onDrawerSlide(view: View, slideOffset: Float) {
    }

    final override fun onDrawerStateChanged(newState: Int) {
    }

    override fun onDrawerOpened(view: View) {
        // The toolbar's menu items are refreshed on opening unless the toolbar is in edit mode.
        backCallback.isEnabled = true
        val navigationMainFragment = supportFragmentManager.findFragmentByTag("navigationView") as NavigationMainFragment?
        if (navigationMainFragment != null) {
            val toolbarFragment = navigationMainFragment.toolbarFragment
            if (toolbarFragment != null && !toolbarFragment.editMode) {
                toolbarFragment.updateMenuItemVisibility()
            }
        }
    }

    override fun onDrawerClosed(view: View) {
        // Closing leaves edit mode in both the toolbar and the adapter, and otherwise closes only
        // the toolbar's menu; a pending item menu is dismissed either way.
        backCallback.isEnabled = false
        val navigationMainFragment = supportFragmentManager.findFragmentByTag("navigationView") as NavigationMainFragment?
        if (navigationMainFragment != null) {
            val toolbarFragment = navigationMainFragment.toolbarFragment
            if (navigationMainFragment.isEditMode) {
                if (toolbarFragment != null) {
                    toolbarFragment.exitEditMode()
                }
                navigationMainFragment.adapter.exitEditMode()
            } else if (toolbarFragment != null) {
                toolbarFragment.toolbar.menu.close()
            }
            val itemMenu = navigationMainFragment.adapter.pendingCallback
            if (itemMenu != null) {
                itemMenu.dismiss()
                return
            }
        }
    }

    final override fun onResume() {
        super.onResume()
        // Re-applies only when the setting changed while the activity was paused, for example on
        // the settings screen launched through settingsLauncher.
        if (AppLocator.allowLandscape().value != landscapeAllowed) {
            requestedOrientation = if (AppLocator.allowLandscape().value) {
                ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            } else {
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
            landscapeAllowed = AppLocator.allowLandscape().value
        }
    }

    companion object {
        const val INITIAL_STATE = 0
    }
}
