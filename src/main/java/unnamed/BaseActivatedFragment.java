/*
 * Abstract base for one light-mode page: it ties the page's mode (getActivatedType) to the
 * FlashService held in flashService and drives the page's buttons, bottom tab pager, fine-tune
 * texts, strength seek bar and item menu from that service. onCreate fetches the preferences and
 * repository and builds one ProgressUpdater per tab source. onViewCreated reads stored choices and
 * wires listeners on bindings the subclass must already have set. Each refreshState starts
 * view-scoped coroutine observers once per service instance, applies a screen-state argument and
 * redraws. onResume and onPause add and remove the page as a monitor of its mode, and progress
 * updates are posted on the shared main-thread handler until cancelled.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwnerKt;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.ContextThemeWrapper;
import android.view.GestureDetector;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.Space;

import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.nordavik.flashlight.R;
import com.nordavik.flashlight.common.FlashView;
import com.nordavik.flashlight.fullscreen.FullScreenActivity;
import com.nordavik.flashlight.main.App;
import com.nordavik.flashlight.service.model.ActivatedItem;
import com.nordavik.flashlight.service.model.ActivatedType;
import com.nordavik.flashlight.service.model.BaseKey;
import com.nordavik.flashlight.service.model.CompositeItem;
import com.nordavik.flashlight.service.model.FlashScreen;
import com.nordavik.flashlight.service.model.FlashScreensItemType;
import com.nordavik.flashlight.service.model.FlashType;
import com.nordavik.flashlight.service.model.FullScreenMode;
import com.nordavik.flashlight.service.model.Light;
import com.nordavik.flashlight.service.model.PresetType;
import com.nordavik.flashlight.service.model.Repeat;
import com.nordavik.flashlight.service.model.Shortcut;
import com.nordavik.flashlight.service.model.SoundActivated;
import com.nordavik.flashlight.service.model.StockPreset;

import java.util.List;
import java.util.Set;

import javax.inject.Provider;

import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

/**
 * The page implements the listener and source interfaces itself, so it is passed as `this` to the
 * service, the mode and the listener helpers; subclasses supply the mode, tab sources and view
 * hooks declared abstract at the end.
 */
public abstract class BaseActivatedFragment
extends BaseFlashFragment
implements FlashListener, FlashStateCallback, FlashScreenListener, RefreshableHost, Activatable, FlashScreenCallback,
        FlashScreenItemSource, PanelMonitor {
    /**
     * One updater per entry of getTabViews, in list order; scheduleProgressUpdates picks an
     * updater by ProgressSource.getIndex(), so those indexes must match the list positions. It is
     * an empty array when getTabViews returns null.
     */
    public ProgressUpdater[] progressUpdaters;
    /**
     * Starting level for adjustFlashStrength; while it is null that method does nothing.
     */
    public Integer pendingStrengthLevel;
    public FlashView flashView;
    public Space spacer;
    public ScreenButtonsBinding screenButtonsBinding;
    public ScreenButtonsBinding screenButtonsMainBinding;
    /**
     * Set by initScreenButtons to {screenButtonsBinding, screenButtonsMainBinding}; onViewCreated
     * and updateScreenButtons throw if it is still unset, so initScreenButtons must run before
     * them.
     */
    public ScreenButtonsBinding[] screenButtons;
    public ActivatedItemInfoBinding activatedItemInfoBinding;
    public View contentView;
    /**
     * Position 0 holds the views for the false flag and position 1 those for the true flag (see
     * setTabVisibility and hasFineTuneText); either entry may be null and is then skipped.
     */
    public List fineTuneViews;
    public boolean fineTuneChanged;
    public BottomContentBinding bottomContentBinding;
    public BottomContentAdapter bottomContentAdapter;
    /**
     * Created in onCreate only for modes with a flash screens item type; its selectedIndex is
     * saved under "selectedIndex" by onSaveInstanceState.
     */
    public FlashScreenNavAdapter flashScreenPagerState;
    public PowerButtonBinding fineTuneButtonBinding;
    public FlashStrengthSeekbarBinding flashStrengthSeekbarBinding;
    /**
     * Read from preferences in onViewCreated with a key built from flash type, mode and layout,
     * then applied by refreshState through updateFineTuneControls.
     */
    public boolean showFineTuneControls;
    /**
     * Non-null only between onStart and onStop, and only when createScreenStateFilter returned a
     * filter.
     */
    public AppBroadcastReceiver screenStateReceiver;
    public SharedPreferences prefs;
    public ActivatedRepository repo;
    /** The service whose changes the current view follows. */
    public FlashService observedService;
    /**
     * The popup currently open from showPopupMenu, or null; its dismiss listener sets this back to
     * null.
     */
    public PopupMenu popupMenuHolder;
    /**
     * Registered on the bottom pager in onViewStateRestored and unregistered in onDestroyView,
     * once per view.
     */
    public final ListenerDispatcher pageChangeCallback = new ListenerDispatcher(this, (byte) 0);
    /**
     * Handed to the flash view in onViewCreated and again in refreshState; onFlashScreenSelected
     * fills it and dismiss clears it.
     */
    public final FlashRequestHolder flashRequest = new FlashRequestHolder();
    /**
     * One flag per Repeat entry, sized from the enum so it never falls short of an entry's
     * ordinal.
     */
    public final boolean[] repeatFlags = new boolean[Repeat.getEntries().size()];
    /**
     * Kept separate from handler below: cancelProgressUpdates(true) wipes every pending callback
     * on handler, which leaves work posted here untouched.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Progress runnables are posted here by scheduleProgressUpdates.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final boolean supportsFlashScreen;
    public final StrengthSeekBarListener seekBarListener;
    public final GestureDetector gestureDetector;
    public final boolean hasTouchFeedback;

    /**
     * Fixes the flags read by hasFlashScreen and the rest, and builds the seek bar listener and
     * gesture detector bound to this page.
     */
    public BaseActivatedFragment() {
        supportsFlashScreen = true;
        seekBarListener = new StrengthSeekBarListener(this);
        gestureDetector = new GestureDetector(getContext(), new PageGestureListener(this));
        hasTouchFeedback = true;
    }

    /**
     * Fragment arguments for a page: the flash type is stored as its ordinal. state and
     * screenState are written only when non-null, so refreshState can tell "absent" from "false"
     * by containsKey; for example, passing screenState null leaves the screen untouched on first
     * refresh. The shortcut extra is copied only when the intent carries it.
     */
    public static final Bundle buildArguments(FlashType type, Boolean state, Boolean screenState, Intent intent) {
        Bundle bundle = new Bundle();
        bundle.putInt("flashType", type.ordinal());
        if (state != null) {
            bundle.putBoolean("state", state);
        }
        if (screenState != null) {
            bundle.putBoolean("screenState", screenState);
        }
        if (intent != null && intent.hasExtra("shortcutInterimFromApp")) {
            bundle.putBoolean("shortcutInterimFromApp", intent.getBooleanExtra("shortcutInterimFromApp", false));
        }
        return bundle;
    }

    /**
     * Sets the screen of the given full-screen page's mode on or off; does nothing while that page
     * has no service.
     */
    public static void applyFlashState(FullScreenFragment fragment, boolean activate) {
        FlashService pendingState = fragment.flashService;
        if (pendingState != null) {
            pendingState.setScreenState(fragment.getActivatedType(), activate, null, null);
        }
    }

    /**
     * By default the flash can be toggled exactly when isFlashEnabled holds; canShowFineTune
     * builds on this.
     */
    public boolean canToggleFlash() {
        return this.isFlashEnabled();
    }

    /** The page's light source went away (its service was stopped). */
    public void onFlashDisabled() {
        onFlashDetached();
    }

    /**
     * True only when a service is bound, it is not paused, and it reports the torch as available.
     */
    public final boolean isFlashEnabled() {
        FlashService pendingState = this.flashService;
        return pendingState != null && !pendingState.paused && pendingState.isTorchAvailable();
    }

    /**
     * Also feeds the preference keys for fine-tune visibility and the bottom tab, so simple and
     * full layouts remember their choices apart.
     */
    public boolean usesSimpleLayout() {
        return false;
    }

    /**
     * Fetches preferences and repository from the app component before anything reads prefs or
     * repo; onViewCreated and getRepo throw if these are missing.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        App app = App.instance;
        RepeatDetailBinding component = MultiTypeHelper.getAppComponent();
        prefs = (SharedPreferences) ((Provider) component.iterableHelperProvider).get();
        repo = (ActivatedRepository) ((Provider) component.activatedRepositoryProvider).get();
        // The saved bundle goes to the adapter, which is how a restored page gets back the
        // "selectedIndex" written in onSaveInstanceState.
        if (getActivatedType().getFlashScreensItemType() != null) {
            flashScreenPagerState = new FlashScreenNavAdapter(bundle, null);
        }
        // Updater i wraps tab source i, so a source's index must equal its position in
        // getTabViews.
        List sources = getTabViews();
        int i = 0;
        ProgressUpdater[] updaters;
        if (sources != null) {
            int size = sources.size();
            updaters = new ProgressUpdater[size];
            for (; i < size; i++) {
                ProgressSource source = (ProgressSource) sources.get(i);
                updaters[i] = new ProgressUpdater(this, source);
            }
        } else {
            updaters = new ProgressUpdater[0];
        }
        progressUpdaters = updaters;
    }

    /**
     * Position 1 (tab true) is never shown; position 0 is shown only while its text has non-blank
     * content. For example, text "  " gives false, "2x" gives true.
     */
    public boolean shouldShowFineTune(boolean tab) {
        return !tab && this.hasFineTuneText(tab);
    }

    public boolean canShowFineTune() {
        return this.canToggleFlash();
    }

    public boolean hasFlashScreen() {
        return this.supportsFlashScreen;
    }

    /**
     * Drops the pager adapter and callback with the view. observedService is reset because the
     * observers live in the view's lifecycle scope and end with it; the next refreshState on a new
     * view then sees a changed service and starts them again.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        BottomContentBinding binding = this.bottomContentBinding;
        if (binding == null) {
            Preconditions2.throwUninitialized("bottomContentBinding");
            throw null;
        }
        ViewPager2 viewPager = binding.pager;
        viewPager.unregisterOnPageChangeCallback(pageChangeCallback);
        viewPager.setAdapter(null);
        this.observedService = null;
    }

    /**
     * Moves the mode's flash screens forward; does nothing without a service or for modes without
     * flash screens.
     */
    public void slideToNext(boolean onItemReached) {
        FlashService pendingState = this.flashService;
        if (pendingState != null) {
            FlashScreensItemType flashScreens = this.getActivatedType().getFlashScreensItemType();
            if (flashScreens != null) {
                flashScreens.navigateSlideToNext(pendingState, onItemReached);
            }
        }
    }

    /** The page's actions need it attached to its activity; this throws when it is not. */
    public final void ensureAttached() {
        this.requireActivity();
    }

    /** Whether the page shows its bottom panels; the full-screen pages do not. */
    public boolean shouldShowBottomContent() {
        return !this.usesSimpleLayout();
    }

    /**
     * Unlike slideToNext, it first checks that the page is attached and throws when it is not.
     */
    public final void slideToPrevious(boolean onItemReached) {
        this.ensureAttached();
        FlashService pendingState = this.flashService;
        if (pendingState != null) {
            FlashScreensItemType flashScreens = this.getActivatedType().getFlashScreensItemType();
            if (flashScreens != null) {
                flashScreens.navigateSlideToPrevious(pendingState, onItemReached);
            }
        }
    }

    @Override
    public void refresh() {
        this.updateUiState();
    }

    /**
     * A resumed page shows its mode's light while the mode's screen is on: it is one of the mode's
     * monitors then, as the older ActivatedFragment's addMonitor2 and setMonitorEnabled had it.
     * onPause takes it out.
     */
    public final void updateMonitor() {
        // Only acts while resumed, so a paused page never adds itself as a monitor here.
        FlashService service = this.flashService;
        if (service != null && this.isResumed()) {
            if (service.isTypeActive(this.getActivatedType())) {
                this.getActivatedType().addMonitor(service, this);
            } else {
                this.getActivatedType().removeMonitor(service, this);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        this.updateMonitor();
    }

    /**
     * Decides whether the mode's light outlives this page. When the screen is on and the service
     * is not kept alive, a configuration change, or a finishing full-screen activity opened with
     * "autoPopMonitor" whose "homeFragment" is this monitoring page, hands monitoring to a fresh
     * KeepAliveMonitor. Any other finish of a full-screen host turns the screen off first. In
     * every path this page stops being a monitor.
     */
    @Override
    public void onPause() {
        super.onPause();
        FlashService service = this.flashService;
        if (service == null) {
            return;
        }
        Activity activity = getActivity();
        // Without an activity, with a keep-alive service, or with the screen off, nothing is
        // handed over and only the final removal runs.
        if (activity != null && !service.isKeepAlive() && service.isScreenOn(getActivatedType())) {
            // Leaving this block through the label keeps the flash alive with a fresh monitor.
            keepMonitor: {
                if (!activity.isChangingConfigurations()) {
                    if (activity.isFinishing() && activity instanceof FullScreenHost) {
                        FullScreenActivity fullScreenActivity = (FullScreenActivity) activity;
                        Intent intent = fullScreenActivity.getIntent();
                        if (intent != null && intent.getBooleanExtra("autoPopMonitor", false)
                                && this == fullScreenActivity.getSupportFragmentManager().findFragmentByTag("homeFragment")
                                && getActivatedType().isMonitor(service, this)) {
                            break keepMonitor;
                        }
                    }
                    // Only a finishing full-screen host switches the light off; a plain page
                    // leaving keeps the screen state as it is.
                    if (activity.isFinishing() && activity instanceof FullScreenHost) {
                        service.setScreenState(getActivatedType(), false, null, null);
                    }
                    getActivatedType().removeMonitor(service, this);
                    return;
                }
            }
            // The keep-alive monitor is added before this page is removed, so the mode still has a
            // monitor after the removal below.
            ActivatedType type = getActivatedType();
            type.addMonitor(service, new KeepAliveMonitor());
        }
        getActivatedType().removeMonitor(service, this);
    }

    /**
     * Handles both the options menu and the popup. Unknown ids return false; every known id
     * returns true, including cases that did nothing because there was no service, item or popup.
     */
    public boolean handleMenuItem(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.action_new_activated_item) {
            FlashService service = this.flashService;
            if (service != null) {
                this.getActivatedType().setNewActivatedItem(service);
                return true;
            }
        } else {
            if (itemId == R.id.action_edit) {
                this.openCopyEditor();
                return true;
            }
            // The current item is wrapped in CompositeItem, written as JSON under
            // "clipboardActivatedItem" and the options menu is rebuilt so updateMenuState can now
            // offer paste.
            if (itemId == R.id.action_copy) {
                FlashService service = this.flashService;
                if (service != null) {
                    ActivatedItem activatedItem = service.getActivatedItem(this.getActivatedType());
                    ActivatedRepository repository = this.getRepo();
                    CompositeItem compositeItem = new CompositeItem(activatedItem);
                    String json = repository.getJson().toJson(compositeItem);
                    SharedPreferences.Editor editor = repository.getPrefs().edit();
                    editor.putString("clipboardActivatedItem", json);
                    editor.apply();
                    Activity activity = this.getActivity();
                    if (activity != null) {
                        activity.invalidateOptionsMenu();
                        return true;
                    }
                }
            } else {
                // Paste reads the same preference as copy. Unparsable JSON is logged, reported in
                // a toast and deleted; a parsed item that fails isValidClipboardItem is logged and
                // deleted; in both cases nothing is added.
                ActivatedItem activatedItem = null;
                boolean editable = false;
                if (itemId == R.id.action_paste) {
                    FlashService service = this.flashService;
                    if (service != null) {
                        ActivatedRepository repository = this.getRepo();
                        ActivatedType type = this.getActivatedType();
                        String json = repository.getPrefs().getString("clipboardActivatedItem", null);
                        ClipboardItem clipboardItem;
                        if (json != null) {
                            try {
                                clipboardItem = (ClipboardItem) repository.getJson().fromJson(json, TypeToken.get(CompositeItem.class));
                                if (!clipboardItem.isValidClipboardItem()) {
                                    AppLog.logger.logWarning("Invalid clipboard item");
                                    SharedPreferences.Editor editor = repository.getPrefs().edit();
                                    editor.remove("clipboardActivatedItem");
                                    editor.apply();
                                    clipboardItem = null;
                                }
                            } catch (JsonParseException error) {
                                AppLog.logger.logError(error, "Clipboard json error");
                                ActivatedRepository.Companion.showToast(R.string.clipboard_json_error);
                                SharedPreferences.Editor editor = repository.getPrefs().edit();
                                editor.remove("clipboardActivatedItem");
                                editor.apply();
                                clipboardItem = null;
                            }
                        } else {
                            clipboardItem = null;
                        }
                        CompositeItem item2 = (CompositeItem) clipboardItem;
                        if (item2 != null) {
                            // The clipboard copy is rebuilt for this page's mode and loses its id
                            // and name before being added to the service.
                            activatedItem = item2.newActivatedItem(type);
                            activatedItem.clearIdAndName();
                        }
                        if (activatedItem != null) {
                            FlashService.addActivatedItem(service, activatedItem);
                            this.updateUiState();
                        }
                    }
                } else if (itemId == R.id.action_share) {
                    // The item is shared as editable only when the service's current item for this
                    // mode is not a preset; without a service it is shared as not editable.
                    ActivatedItem sharedItem = this.getActivatedItem();
                    if (sharedItem != null) {
                        Context context = this.requireContext();
                        FlashService service = this.flashService;
                        if (service != null) {
                            ActivatedType type = this.getActivatedType();
                            if (!service.getActivatedItem(type).isPreset()) {
                                editable = true;
                            }
                        }
                        ShareHelper.share(context, sharedItem, editable);
                        return true;
                    }
                } else if (itemId == R.id.open_as) {
                    // The "open as" entry is a submenu header; picking it only closes an open
                    // popup.
                    PopupMenu listener = this.popupMenuHolder;
                    if (listener != null) {
                        listener.dismiss();
                        return true;
                    }
                } else {
                    if (itemId == R.id.open_as_flashlight) {
                        this.openAsType(ActivatedType.Flashlight);
                        return true;
                    }
                    if (itemId == R.id.open_as_screen_light) {
                        this.openAsType(ActivatedType.ScreenLight);
                        return true;
                    }
                    if (itemId == R.id.open_as_interval_activated) {
                        this.openAsType(ActivatedType.Interval);
                        return true;
                    }
                    if (itemId == R.id.open_as_sound_activated) {
                        this.openAsType(ActivatedType.Sound);
                        return true;
                    }
                    // Clears the identity of the service's preset item and tells the service,
                    // passing the item's own mode rather than this page's.
                    if (itemId == R.id.action_clear_preset) {
                        FlashService service = this.flashService;
                        if (service != null) {
                            ActivatedItem activeItem = service.getPresetItem();
                            if (activeItem != null) {
                                // The key is taken before the id and name are cleared, so
                                // onPresetCleared receives the item's identity as it was before
                                // the clear.
                                BaseKey key = new BaseKey(activeItem);
                                ActivatedType type = activeItem.getActivatedType();
                                activeItem.clearIdAndName();
                                service.onPresetCleared(key, type);
                                return true;
                            }
                        }
                    } else {
                        // The full-screen header only closes the popup; its two entries toggle the
                        // mode through setFullScreenMode.
                        if (itemId != R.id.full_screen_mode) {
                            if (itemId == R.id.action_fullscreen_immediate) {
                                this.setFullScreenMode(FullScreenMode.Immediate);
                                return true;
                            }
                            if (itemId == R.id.action_fullscreen_auto_lock) {
                                this.setFullScreenMode(FullScreenMode.AutoLock);
                                return true;
                            }
                            return false;
                        }
                        PopupMenu listener = this.popupMenuHolder;
                        if (listener != null) {
                            listener.dismiss();
                        }
                    }
                }
            }
        }
        return true;
    }

    /**
     * Opens the editor on a copy built by the mode, so the live item is not changed by editing.
     * Returns false only when there is no item; a host that is not BaseMainActivity still gets
     * true with nothing opened.
     */
    public final boolean openCopyEditor() {
        ActivatedItem item = this.getActivatedItem();
        if (item == null) {
            return false;
        }
        ActivatedItem copy = this.getActivatedType().newCopy(item);
        FragmentActivity activity = this.getActivity();
        BaseMainActivity mainActivity;
        if (activity instanceof BaseMainActivity) {
            mainActivity = (BaseMainActivity) activity;
        } else {
            mainActivity = null;
        }
        if (mainActivity != null) {
            mainActivity.openActivatedItemEditor(copy, this.getActivatedType(), this.getFlashType());
        }
        return true;
    }

    public void onCreateFlashLayout() {
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        FlashScreenNavAdapter adapter = this.flashScreenPagerState;
        if (adapter != null) {
            bundle.putInt("selectedIndex", adapter.selectedIndex);
        }
    }

    /**
     * The receiver exists only for pages whose createScreenStateFilter returns a filter; it is
     * kept so onStop can unregister the same instance.
     */
    @Override
    public void onStart() {
        super.onStart();
        IntentFilter filter = this.createScreenStateFilter();
        if (filter != null) {
            AppBroadcastReceiver receiver = new AppBroadcastReceiver(this, (byte) 0);
            LocalBroadcastManager.getInstance(this.requireContext()).registerReceiver(receiver, filter);
            this.screenStateReceiver = receiver;
        }
    }

    /**
     * Unregisters through the application context, which reaches the same LocalBroadcastManager
     * instance the page registered with, then calls the onStopReceiver hook.
     */
    @Override
    public void onStop() {
        super.onStop();
        AppBroadcastReceiver receiver = this.screenStateReceiver;
        if (receiver != null) {
            App app = App.instance;
            LocalBroadcastManager.getInstance(MultiTypeHelper.getApp()).unregisterReceiver(receiver);
            this.screenStateReceiver = null;
        }
        this.onStopReceiver();
    }

    /**
     * Runs after the subclass has set flashView, the info, button, seek bar and bottom bindings
     * and screenButtons; each missing one throws here. prefs must already be loaded by onCreate.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.updateFlashIcons(false);

        SharedPreferences prefs = this.prefs;
        if (prefs == null) {
            Preconditions2.throwUninitialized("prefs");
            throw null;
        }
        // The default is hidden; the key depends on flash type, mode and layout, so each
        // combination keeps its own choice.
        this.showFineTuneControls = prefs.getBoolean(
            this.getFlashType().getPrefsKey(
                this.getActivatedType(),
                this.usesSimpleLayout(),
                "showFineTuneControls"
            ),
            false
        );

        PowerButtonBinding fineTuneBinding = this.fineTuneButtonBinding;
        if (fineTuneBinding == null) {
            Preconditions2.throwUninitialized("fineTuneButtonBinding");
            throw null;
        }
        fineTuneBinding.button.setOnClickListener(new FragmentClickListener(this, (byte) 1));
        this.setupSeekBar();

        BottomContentBinding bottomBinding = this.bottomContentBinding;
        if (bottomBinding == null) {
            Preconditions2.throwUninitialized("bottomContentBinding");
            throw null;
        }
        ViewPager2 viewPager = bottomBinding.pager;
        FragmentManager childManager = this.getChildFragmentManager();
        Lifecycle lifecycle = this.getViewLifecycleOwner().getLifecycle();
        FlashType flashType = this.getFlashType();
        ActivatedType activatedType = this.getActivatedType();
        // The adapter is rebuilt per view and kept in bottomContentAdapter so the tab mediator and
        // the stored-type lookup below use the same content list.
        viewPager.setAdapter(this.bottomContentAdapter = new BottomContentAdapter(childManager, lifecycle, flashType, activatedType));

        // Only a fresh page picks the stored tab; a restored one keeps the position the pager
        // restores itself.
        if (savedInstanceState == null) {
            List<BottomContentType> contentTypes = this.getActivatedType().getBottomContentTypes();
            ActivatedRepository repository = this.getRepo();
            FlashType keyFlashType = this.getFlashType();
            ActivatedType keyActivatedType = this.getActivatedType();
            boolean simpleLayout = this.usesSimpleLayout();
            BottomContentType defaultType = contentTypes.get(0);
            String key = ActivatedRepository.Companion.bottomContentTypeKey(keyFlashType, keyActivatedType, simpleLayout);
            // The stored ordinal is range-checked: for example 5 with three entries, or -1, gives
            // null and falls back to the mode's first content type. A missing key also falls back,
            // since contains(key) is false.
            int typeIndex = repository.getPrefs().getInt(key, defaultType.ordinal());
            BottomContentType storedType;
            if (typeIndex >= 0) {
                List<BottomContentType> entries = BottomContentType.getEntries();
                if (typeIndex < entries.size()) {
                    storedType = entries.get(typeIndex);
                } else {
                    storedType = null;
                }
            } else {
                storedType = null;
            }
            BottomContentType selectedType = repository.getPrefs().contains(key) && storedType != null ? storedType : defaultType;
            BottomContentAdapter adapter = this.bottomContentAdapter;
            if (adapter == null) {
                Preconditions2.throwUninitialized("bottomContentAdapter");
                throw null;
            }
            // indexOf gives -1 when this adapter does not list the chosen type; the pager then
            // stays on its first page.
            int position = adapter.contentTypes.indexOf(selectedType);
            if (position >= 0) {
                viewPager.setCurrentItem(position, false);
            }
        }

        BottomContentBinding tabBinding = this.bottomContentBinding;
        if (tabBinding == null) {
            Preconditions2.throwUninitialized("bottomContentBinding");
            throw null;
        }
        TabLayout tabLayout = tabBinding.tabs;
        ViewPager2 pager = tabBinding.pager;
        TabConfigStrategy strategy = new TabConfigStrategy(this.bottomContentAdapter, (byte) 0);
        // autoRefresh is false, so tabs are built once from the adapter and are not rebuilt on
        // adapter data changes.
        new TabLayoutMediator(tabLayout, pager, false, strategy).attach();

        this.getFlashView().setFlashRequest(this.flashRequest);
        View flashView = this.getFlashView();
        Context context = this.requireContext();
        // Touches on the flash view go to FlashTouchListener, which gets the context here; the
        // info area gets its own screen touch handler.
        flashView.setOnTouchListener(new FlashTouchListener(this, context));
        this.getActivatedItemInfoBinding().infoLayout.setOnTouchListener(new ScreenTouchListener(this, (byte) 0));

        ScreenButtonsBinding[] buttons = this.screenButtons;
        if (buttons == null) {
            Preconditions2.throwUninitialized("screenButtons");
            throw null;
        }
        // Both button holders get the same listeners; the byte given to each shared listener class
        // picks which action it runs, so tags must stay paired with their buttons.
        for (ScreenButtonsBinding holder : buttons) {
            View previous = holder.previousButton;
            View next = holder.nextButton;
            View center = holder.centerButton;
            previous.setOnClickListener(new FragmentClickListener(this, (byte) 0));
            holder.previousButton.setOnLongClickListener(new LongClickHandler(this, (byte) 0));
            center.setOnClickListener(new FragmentClickListener(this, (byte) 3));
            center.setOnLongClickListener(new LongClickHandler(this, (byte) 1));
            next.setOnLongClickListener(new LongClickHandler(this, (byte) 2));
            next.setOnClickListener(new FragmentClickListener(this, (byte) 2));
        }
    }

    public void onFlashCleanup() {
    }

    /** The page stopped and no longer receives its broadcasts. */
    public void onStopReceiver() {
    }

    /**
     * Registering after the view state is restored pairs with the unregister in onDestroyView,
     * giving exactly one registration per view.
     */
    @Override
    public void onViewStateRestored(Bundle bundle) {
        super.onViewStateRestored(bundle);
        BottomContentBinding binding = this.bottomContentBinding;
        if (binding == null) {
            Preconditions2.throwUninitialized("bottomContentBinding");
            throw null;
        }
        binding.pager.registerOnPageChangeCallback(this.pageChangeCallback);
    }

    public void onSetupComplete() {
    }

    /**
     * Turns a vertical drag in pixels into whole strength levels: pixels become dp, every 48 dp is
     * one level, and the sign flips so dragging up (negative delta) raises the level. For example,
     * density 2 and delta -200 px give 100 dp, 2.08, then 2 levels after truncation; drags under
     * 48 dp give 0.
     */
    public void adjustFlashStrength(float delta) {
        Integer strengthLevel = this.pendingStrengthLevel;
        if (strengthLevel != null) {
            FlashService service = this.flashService;
            if (service != null && service.isTorchAvailable()) {
                int levels = (int) (-(delta / this.requireContext().getResources().getDisplayMetrics().density) / 48.0F);
                AppLog.logger.logInfo("adjustFlashStrengthLevel origin level: " + strengthLevel + " levels: " + levels);
                this.getActivatedType().adjustFlashStrengthLevel(service, strengthLevel, levels);
                return;
            }
        }
    }

    /**
     * Toggles the item's full-screen mode: choosing the mode it already has clears it to null.
     * Only presets are persisted: a named-only stock preset or shortcut stores the ordinal, or -1
     * for none, under a key from the repository; a preset with an id updates its saved preset or
     * shortcut record. Other items change only in memory.
     */
    public final void setFullScreenMode(FullScreenMode mode) {
        FlashService service = this.flashService;
        if (service != null) {
            ActivatedType type = this.getActivatedType();
            ActivatedItem item = service.getActivatedItem(type);
            FullScreenMode currentMode = item.getFullScreenMode();
            String key = null;
            if (mode == currentMode) {
                mode = null;
            }
            item.setFullScreenMode(mode);
            if (item.isPreset()) {
                ActivatedRepository repository = FlashUtils.getRepository();
                FlashType flashType = service.flashType;
                if (item.isPreset()) {
                    Long id = item.getId();
                    String name = item.getName();
                    if (item.isNamedOnly() && name != null) {
                        StockPreset stockPreset = StockPreset.Companion.getFromName(name);
                        Shortcut shortcut = Shortcut.Companion.getFromName(name);
                        if (stockPreset != null) {
                            key = ActivatedRepository.Companion.stockPresetKey(stockPreset, flashType, "fullScreenMOde");
                        } else if (shortcut != null) {
                            key = ActivatedRepository.Companion.shortcutKey(shortcut, "fullScreenMOde");
                        }
                        if (key != null) {
                            SharedPreferences.Editor editor = repository.getPrefs().edit();
                            // -1 stands for "no mode" since an int preference cannot hold null.
                            editor.putInt(key, mode != null ? mode.ordinal() : -1);
                            editor.apply();
                        }
                    } else if (id != null) {
                        if (repository.isSavedPreset(item)) {
                            repository.updateSavedPreset(id, flashType, new FullScreenModeUpdate(mode, (byte) 0));
                        } else if (repository.isSavedShortcut(item)) {
                            repository.updateSavedShortcut(id, flashType, new FullScreenModeUpdate(mode, (byte) 1));
                        }
                    }
                }
            }
        }
    }

    /**
     * Converts the current item to another mode through CompositeItem, strips its id and name,
     * adds it to the service and then switches the page to that mode. Throws when detached; does
     * nothing without a service or item.
     */
    public final void openAsType(ActivatedType type) {
        this.ensureAttached();
        FlashService service = this.flashService;
        if (service != null) {
            ActivatedItem item = this.getActivatedItem();
            if (item != null) {
                ActivatedItem newItem = new CompositeItem(item).newActivatedItem(type);
                newItem.clearIdAndName();
                FlashService.addActivatedItem(service, newItem);
                this.openFlashType(type);
                return;
            }
        }
    }

    public void onFlashDetached() {
    }

    /**
     * Enables or removes entries from the service and clipboard state. isActive just means a
     * service is bound. Building the menu parses the clipboard, so a broken entry is deleted and
     * reported here as well as in paste.
     */
    public void updateMenuState(Menu menu) {
        FlashService service = this.flashService;
        boolean isActive;
        if (service != null) {
            isActive = true;
        } else {
            isActive = false;
        }

        MenuItem newItem = menu.findItem(R.id.action_new_activated_item);
        if (newItem != null) {
            newItem.setEnabled(isActive);
        }

        MenuItem editItem = menu.findItem(R.id.action_edit);
        if (editItem != null) {
            editItem.setEnabled(isActive);
        }

        MenuItem copyItem = menu.findItem(R.id.action_copy);
        if (copyItem != null) {
            copyItem.setEnabled(this.flashService != null);
        }

        if (this.flashService != null) {
            ActivatedRepository repository = this.getRepo();
            String json = repository.getPrefs().getString("clipboardActivatedItem", null);
            ClipboardItem clipboardItem;
            if (json != null) {
                try {
                    clipboardItem = (ClipboardItem) repository.getJson().fromJson(json, TypeToken.get(CompositeItem.class));
                    if (!clipboardItem.isValidClipboardItem()) {
                        AppLog.logger.logWarning("Invalid clipboard item");
                        SharedPreferences.Editor editor = repository.getPrefs().edit();
                        editor.remove("clipboardActivatedItem");
                        editor.apply();
                        clipboardItem = null;
                    }
                } catch (JsonParseException error) {
                    AppLog.logger.logError(error, "Clipboard json error");
                    ActivatedRepository.Companion.showToast(R.string.clipboard_json_error);
                    SharedPreferences.Editor editor = repository.getPrefs().edit();
                    editor.remove("clipboardActivatedItem");
                    editor.apply();
                    clipboardItem = null;
                }
            } else {
                clipboardItem = null;
            }
            // Paste stays only when the clipboard holds an item that parses and is valid.
            if (clipboardItem == null) {
                menu.removeItem(R.id.action_paste);
            }
        } else {
            menu.removeItem(R.id.action_paste);
        }

        // Clearing a preset is offered only when the mode's current item is a preset.
        if (service != null) {
            ActivatedType activatedType = this.getActivatedType();
            if (!service.getActivatedItem(activatedType).isPreset()) {
                menu.removeItem(R.id.action_clear_preset);
            }
        } else {
            menu.removeItem(R.id.action_clear_preset);
        }

        MenuItem fullScreenItem = menu.findItem(R.id.full_screen_mode);
        if (fullScreenItem != null) {
            Menu subMenu = fullScreenItem.getSubMenu();
            if (subMenu != null) {
                // Each full-screen mode entry is found by its action id and checked when it equals
                // the item's mode, so at most one entry is checked; none are when the mode is
                // null.
                for (FullScreenMode mode : FullScreenMode.getEntries()) {
                    MenuItem modeItem = subMenu.findItem(mode.getActionRes());
                    if (modeItem != null) {
                        modeItem.setEnabled(isActive);
                        FullScreenMode activeMode;
                        if (service != null) {
                            ActivatedType activatedType = this.getActivatedType();
                            activeMode = service.getActivatedItem(activatedType).getFullScreenMode();
                        } else {
                            activeMode = null;
                        }
                        modeItem.setChecked(activeMode == mode);
                    }
                }
            }
        }
    }

    /**
     * Schedules updates when the page is resumed, active and ready. Otherwise it cancels only when
     * the mode is no longer active on the service, and without clearing posted callbacks.
     */
    public void onActiveChanged(boolean active) {
        if (this.isResumed() && active && this.isReady()) {
            this.scheduleProgressUpdates();
            return;
        }
        if (!this.getActivatedType().isActive(this.flashService)) {
            this.cancelProgressUpdates(false);
        }
    }

    public final void resumeProgressUpdates() {
        this.scheduleProgressUpdates();
    }

    /**
     * For each source in getScheduledUpdates, marks its updater running and posts its runnable
     * after the source's interval. Meeting an updater already marked running logs and returns, so
     * the loop stops there.
     */
    public final void scheduleProgressUpdates() {
        AppLog.logger.logInfo(StringFormat.joinTrimMargin(
                "Schedule progress updates for:\n            |",
                this.getFlashType().name(),
                " ",
                this.getActivatedType().name()));
        Set updates = this.getScheduledUpdates();
        if (updates != null) {
            for (ProgressSource source : (Set<ProgressSource>) updates) {
                ProgressUpdater[] updaters = this.progressUpdaters;
                if (updaters == null) {
                    Preconditions2.throwUninitialized("mUpdateRunnables");
                    throw null;
                }
                ProgressUpdater updater = updaters[source.getIndex()];
                if (updater.running) {
                    AppLog logger = AppLog.logger;
                    String flashTypeName = this.getFlashType().name();
                    String activatedTypeName = this.getActivatedType().name();
                    String label = source.getLabel();
                    logger.logInfo(TextIndent.dedent(StringBuilders.of(
                            "Progress updates already scheduled for:\n                    |",
                            flashTypeName, " ", activatedTypeName, " ")
                            .append(label).toString()));
                    return;
                }
                updater.running = true;
                // The interval is taken from the source each time and kept in the updater, so it
                // is read again on every scheduling.
                int intervalMs = updater.intervalMs = source.getIntervalMs(this);
                ProgressRunnable runnable = (ProgressRunnable) updater.runnable;
                this.handler.postDelayed(runnable, intervalMs);
                AppLog logger = AppLog.logger;
                String flashTypeName = this.getFlashType().name();
                String activatedTypeName = this.getActivatedType().name();
                String label = source.getLabel();
                int scheduledInterval = updater.intervalMs;
                logger.logInfo(TextIndent.dedent(StringBuilders.of(
                        "Scheduled progress updates for:\n                |",
                        flashTypeName, " ", activatedTypeName, " ")
                        .append(label)
                        .append("\n                |every ").append(scheduledInterval).toString()));
            }
        }
    }

    /**
     * The header and bottom icons always show the same image and description, picked by the mode
     * for shortcut or non-shortcut display.
     */
    public final void updateFlashIcons(boolean isShortcut) {
        int imageRes = this.getActivatedType().getImageRes(isShortcut);
        String desc = this.getString(this.getActivatedType().getImageContentDescriptionRes(isShortcut));

        ImageView header = this.getActivatedItemInfoBinding().headerIcon;
        header.setImageResource(imageRes);
        header.setContentDescription(desc);

        ImageView bottom = this.getActivatedItemInfoBinding().bottomIcon;
        bottom.setImageResource(imageRes);
        bottom.setContentDescription(desc);
    }

    /**
     * Must run before onViewCreated. Modes that disallow flash screen navigation get INVISIBLE
     * rather than GONE previous and next buttons, so the layout keeps their space.
     */
    public final void initScreenButtons() {
        ScreenButtonsBinding binding = this.screenButtonsBinding;
        if (binding == null) {
            Preconditions2.throwUninitialized("screenButtonsBinding");
            throw null;
        }

        ScreenButtonsBinding mainBinding = this.screenButtonsMainBinding;
        if (mainBinding == null) {
            Preconditions2.throwUninitialized("screenButtonsMainBinding");
            throw null;
        }
        ScreenButtonsBinding[] holders = {binding, mainBinding};
        this.screenButtons = holders;

        for (ScreenButtonsBinding holder : holders) {
            int visibility;
            if (this.getActivatedType().getAllowFlashScreenNavigation()) {
                visibility = View.VISIBLE;
            } else {
                visibility = View.INVISIBLE;
            }
            holder.previousButton.setVisibility(visibility);
            holder.nextButton.setVisibility(visibility);
        }
    }

    /**
     * Null when no service is bound.
     */
    public final Light getLight() {
        FlashService pendingState = this.flashService;
        if (pendingState != null) {
            return pendingState.getLight();
        }
        return null;
    }

    /**
     * The settings argument is not used; show, index and screen go straight into the shared flash
     * request.
     */
    @Override
    public final void onFlashScreenSelected(boolean show, Integer index, FlashScreen screen, ScreenSettings settings) {
        this.flashRequest.request(show, index, screen, false);
    }

    /**
     * The service's level count n gives a seek bar range of 0 to n-1, matching
     * updateSeekBarProgress, which shows level L at position L-1; for example 5 levels give max 4.
     * Without a service, torch or level count the bar is left unchanged.
     */
    public final void setupSeekBar() {
        FlashService service = this.flashService;
        Integer levelCount;
        if (service != null) {
            levelCount = service.getLedFlash().getLevel();
        } else {
            levelCount = null;
        }
        if (service != null && service.isTorchAvailable() && levelCount != null) {
            FlashStrengthSeekbarBinding binding = this.flashStrengthSeekbarBinding;
            if (binding == null) {
                Preconditions2.throwUninitialized("flashStrengthLevelSeekbarBinding");
                throw null;
            }
            SeekBar seekBar = binding.seekBar;
            seekBar.setMax(levelCount.intValue() - 1);
            seekBar.setOnSeekBarChangeListener(this.seekBarListener);
            return;
        }
    }

    /**
     * False only when the host is a BaseMainActivity in edit mode; any other host counts as
     * interactive.
     */
    public final boolean isInteractive() {
        FragmentActivity activity = this.getActivity();
        BaseMainActivity mainActivity;
        if (activity instanceof BaseMainActivity) {
            mainActivity = (BaseMainActivity) activity;
        } else {
            mainActivity = null;
        }
        return !(mainActivity != null && mainActivity.isInEditMode());
    }

    /**
     * The menu is filled by the mode first and then trimmed by updateMenuState. With no host
     * activity the holder stays null and nothing is shown.
     */
    public final void showPopupMenu(View view) {
        BaseActivity host = this.getHostActivity();
        PopupMenu holder = null;
        if (host != null) {
            ContextThemeWrapper themedContext = new ContextThemeWrapper(host, R.style.popupMenuStyle);
            PopupMenu popupMenu = new PopupMenu(themedContext, view);
            Menu menu = popupMenu.getMenu();
            popupMenu.getMenuInflater().inflate(R.menu.menu_activated_item_popup, menu);
            this.getActivatedType().updateMenu(this.getFlashType(), menu);
            this.updateMenuState(menu);
            popupMenu.setOnMenuItemClickListener(this::handleMenuItem);
            popupMenu.setForceShowIcon(true);
            holder = popupMenu;
            // The reference is dropped once the popup closes.
            popupMenu.setOnDismissListener(menuPopup -> this.popupMenuHolder = null);
            popupMenu.show();
        }
        this.popupMenuHolder = holder;
    }

    /**
     * Shows or hides one fine-tune view and returns true only when its visibility really changed;
     * a missing list or entry gives false.
     */
    public final boolean setTabVisibility(boolean isFineTune, boolean visible) {
        List views = this.fineTuneViews;
        if (views != null) {
            FineTuneViews entry = (FineTuneViews) views.get(isFineTune ? 1 : 0);
            if (entry != null) {
                View contentView = entry.view;
                int oldVisibility = contentView.getVisibility();
                contentView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
                if (oldVisibility != contentView.getVisibility()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Acts only for a saved item of this page's flash type; the item loses its id and name and is
     * handed to the service as a save task.
     */
    @Override
    public final void onItemSaved(ActivatedItem item, FlashType type, boolean saved) {
        if (item != null && saved && this.getFlashType() == type) {
            FlashService service = this.flashService;
            if (service != null) {
                item.clearIdAndName();
                service.execute(new ItemSaveTask(item, service, true, (byte) 1));
                return;
            }
        }
    }

    /**
     * View constants: 0 is VISIBLE, 4 INVISIBLE, 8 GONE. The show and hide icons swap, the button
     * is GONE when canShowFineTune is false, and the seek bar container shows only when show is
     * true and the flash is enabled.
     */
    public void updateFineTuneControls(boolean show) {
        PowerButtonBinding binding = this.fineTuneButtonBinding;
        if (binding == null) {
            Preconditions2.throwUninitialized("fineTuneButtonBinding");
            throw null;
        }
        ImageView showIcon = binding.showIcon;
        int visible = 0;
        showIcon.setVisibility(show ? 4 : 0);
        binding.hideIcon.setVisibility(show ? 0 : 4);
        binding.button.setVisibility(this.canShowFineTune() ? 0 : 8);
        FlashStrengthSeekbarBinding seekBinding = this.flashStrengthSeekbarBinding;
        if (seekBinding == null) {
            Preconditions2.throwUninitialized("flashStrengthLevelSeekbarBinding");
            throw null;
        }
        seekBinding.container.setVisibility(!this.isFlashEnabled() || !show ? 8 : visible);
    }

    /** Follows the changes of this page's mode in the service, for the life of the view. */
    public void observeFlashService(FlashService service) {
        // Every observer runs in the view's lifecycle scope, so all of them stop when the view is
        // destroyed; the byte picks which service change each one follows.
        CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(this.getViewLifecycleOwner()), null, new ServiceObserver(this, service, null, (byte) 1), 3);
        CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(this.getViewLifecycleOwner()), null, new ServiceObserver(this, service, null, (byte) 5), 3);
        CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(this.getViewLifecycleOwner()), null, new ServiceObserver(this, service, null, (byte) 3), 3);
        FlashScreensItemType flashScreensItemType = this.getActivatedType().getFlashScreensItemType();
        if (flashScreensItemType != null) {
            // One observer per Repeat value, and only for modes with flash screens.
            for (Repeat repeat : Repeat.getEntries()) {
                CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(this.getViewLifecycleOwner()), null, new RepeatObserver(this, service, flashScreensItemType, repeat, null), 3);
            }
        }
        CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(this.getViewLifecycleOwner()), null, new ServiceObserver(this, service, null, (byte) 11), 3);
        CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(this.getViewLifecycleOwner()), null, new ServiceObserver(this, service, null, (byte) 9), 3);
        CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(this.getViewLifecycleOwner()), null, new ServiceObserver(this, service, null, (byte) 7), 3);
    }

    /**
     * Writes the same text to both fine-tune entries, then recomputes each one's visibility; the
     * index 1 entry stays hidden because shouldShowFineTune is false for it.
     */
    public final void setFineTuneText(String text) {
        for (Boolean flag : (List<Boolean>) ArrayUtils.asList(new Boolean[]{Boolean.FALSE, Boolean.TRUE})) {
            int index = flag.booleanValue() ? 1 : 0;
            List views = this.fineTuneViews;
            if (views != null) {
                FineTuneViews fineTune = (FineTuneViews) views.get(index);
                if (fineTune != null) {
                    fineTune.textView.setText(text);
                }
            }
            this.updateFineTuneVisibility(index != 0);
        }
    }

    public void updateFineTuneVisibility(boolean isFineTune) {
        this.setTabVisibility(isFineTune, this.shouldShowFineTune(isFineTune));
    }

    /**
     * Starts observers only when the service instance differs from the one already followed, so
     * repeated refreshes with the same service do not launch duplicates.
     */
    @Override
    public void refreshState(Bundle bundle, FlashService service, boolean restored) {
        super.refreshState(bundle, service, restored);
        if (this.observedService != service) {
            this.observedService = service;
            this.observeFlashService(service);
        }
        this.getFlashView().setFlashRequest(this.flashRequest);
        // The screenState argument applies only on a first creation, not a restore. It turns the
        // screen on only when the argument is true and canRestoreScreenState allows it; for
        // example true with canRestoreScreenState false switches it off.
        if (!restored) {
            BaseBundle arguments = this.requireArguments();
            boolean containsKey = arguments.containsKey("screenState");
            boolean off = false;
            Boolean screenState;
            if (containsKey) {
                screenState = arguments.getBoolean("screenState", false);
            } else {
                screenState = null;
            }
            if (screenState != null) {
                boolean value = screenState;
                service.setScreenState(this.getActivatedType(), value && this.canRestoreScreenState() ? true : off, null, null);
            }
        }
        // Seek bar, fine-tune controls and UI state are redone on every refresh, since the service
        // may have changed.
        this.setupSeekBar();
        this.updateFineTuneControls(this.showFineTuneControls);
        this.updateUiState();
    }

    /**
     * Shows the mode's strength level L at position L-1 and writes only when the position differs.
     */
    public final void updateSeekBarProgress() {
        FlashService service = this.flashService;
        if (service != null && service.isTorchAvailable()) {
            Integer strengthLevel = this.getActivatedType().getFlashStrengthLevel(service);
            int level = strengthLevel.intValue() - 1;
            FlashStrengthSeekbarBinding binding = this.flashStrengthSeekbarBinding;
            if (binding == null) {
                Preconditions2.throwUninitialized("flashStrengthLevelSeekbarBinding");
                throw null;
            }
            ProgressBar seekBar = binding.seekBar;
            if (seekBar.getProgress() != level) {
                seekBar.setProgress(level);
            }
        }
    }

    public void onActiveStateChanged(boolean active) {
    }

    /** Whether this page's item is the one its light source runs now. */
    @Override
    public boolean isActive() {
        return this.getActivatedType().isActive(this.flashService);
    }

    public ActivatedItem getActivatedItem() {
        FlashService pendingState = this.flashService;
        if (pendingState != null) {
            return pendingState.getActivatedItem(this.getActivatedType());
        }
        return null;
    }

    /** Opening another mode applies to pages inside the mode pager; other pages ignore it. */
    public void openFlashlight() {
    }

    public void openScreenLight() {
    }

    public void openInterval() {
    }

    public void openSound() {
    }

    /**
     * Routes a mode to its hook; these are empty here, so pages outside the mode pager do nothing.
     */
    public final void openFlashType(ActivatedType type) {
        switch (type) {
            case Flashlight:
                this.openFlashlight();
                return;
            case ScreenLight:
                this.openScreenLight();
                return;
            case Interval:
                this.openInterval();
                return;
            case Sound:
                this.openSound();
                return;
            default:
                ErrorLog.reportUnreachable();
                return;
        }
    }

    /**
     * Holder 0 serves camera flash types and holder 1 screen-only ones; only the matching holder
     * shows a button. For example, a camera type that is running shows power-off on holder 0 and
     * hides both buttons on holder 1.
     */
    public void updateScreenButtons(boolean running) {
        boolean screenOnly = this.getFlashType().isScreenOnly();
        ScreenButtonsBinding[] buttons = this.screenButtons;
        if (buttons == null) {
            Preconditions2.throwUninitialized("screenButtons");
            throw null;
        }
        int index = 0;
        // The first holder serves flash types with a camera, the second the screen-only ones.
        for (ScreenButtonsBinding holder : buttons) {
            int nextIndex = index + 1;
            boolean isMain;
            if (index != 0) {
                isMain = true;
            } else {
                isMain = false;
            }
            View powerOn = holder.powerOnButton;
            int offVisibility = 4;
            powerOn.setVisibility(!running && screenOnly == isMain ? 0 : 4);
            View powerOff = holder.powerOffButton;
            if (running && screenOnly == isMain) {
                offVisibility = 0;
            }
            powerOff.setVisibility(offVisibility);
            index = nextIndex;
        }
    }

    /**
     * Clearing the running flags lets scheduleProgressUpdates post again. With removeCallbacks
     * true, every pending post on handler is removed, not only progress runnables.
     */
    public final void cancelProgressUpdates(boolean removeCallbacks) {
        ProgressUpdater[] updaters = this.progressUpdaters;
        if (updaters == null) {
            Preconditions2.throwUninitialized("mUpdateRunnables");
            throw null;
        }
        int length = updaters.length;
        for (int i = 0; i < length; i++) {
            updaters[i].running = false;
        }
        if (removeCallbacks) {
            this.handler.removeCallbacksAndMessages(null);
        }
        AppLog.logger.logInfo(StringFormat.joinTrimMargin(
                "Canceled progress updates for:\n            |",
                this.getFlashType().name(),
                " ",
                this.getActivatedType().name()));
    }

    /**
     * Redraws the power buttons from the mode's screen state, then the seek bar, then passes the
     * mode's active state to onActiveStateChanged.
     */
    public void updateUiState() {
        AppLog logger = AppLog.logger;
        logger.logVerbose("update state start");
        FlashService service = this.flashService;
        this.updateScreenButtons(service != null ? service.isScreenOn(this.getActivatedType()) : false);
        this.updateSeekBarProgress();
        this.onActiveStateChanged(this.getActivatedType().isActive(this.flashService));
        logger.logVerbose("update state end");
    }

    public boolean isFineTuneAvailable() {
        return true;
    }

    /**
     * Null without a service; throws when the service has no sound item set.
     */
    public final SoundActivated getSoundActivated() {
        FlashService service = this.flashService;
        if (service != null) {
            SoundActivated soundActivated = service.soundActivatedItem;
            if (soundActivated == null) {
                Preconditions2.throwUninitialized("mSoundActivated");
                throw null;
            }
            return soundActivated;
        }
        return null;
    }

    public final ActivatedItemInfoBinding getActivatedItemInfoBinding() {
        ActivatedItemInfoBinding binding = this.activatedItemInfoBinding;
        if (binding == null) {
            Preconditions2.throwUninitialized("activatedItemInfoBinding");
            throw null;
        }
        return binding;
    }

    @Override
    public void onFlashOpened() {
    }

    public final FlashView getFlashView() {
        FlashView v = this.flashView;
        if (v == null) {
            Preconditions2.throwUninitialized("flashView");
            throw null;
        }
        return v;
    }

    public boolean isPreview() {
        return false;
    }

    /**
     * Builds a shortcut intent only when the page's item is a preset and the service's preset item
     * has a preset type; otherwise null.
     */
    public final Intent createShortcutIntent() {
        BaseKey key = this.getActivatedItem();
        if (key != null && key.isPreset()) {
            FlashService service = this.flashService;
            if (service != null) {
                ActivatedItem activeItem = service.getPresetItem();
                if (activeItem != null) {
                    PresetType presetType = FlashUtils.getPresetType(activeItem);
                    if (presetType != null) {
                        App app = App.instance;
                        return FlashUtils.createPresetIntent(MultiTypeHelper.getApp(), activeItem.getId(), activeItem.getName(), service.flashType, presetType, false);
                    }
                }
            }
        }
        return null;
    }

    /**
     * The default null means onStart registers no receiver.
     */
    public IntentFilter createScreenStateFilter() {
        return null;
    }

    public final ActivatedRepository getRepo() {
        ActivatedRepository repository = this.repo;
        if (repository == null) {
            Preconditions2.throwUninitialized("repo");
            throw null;
        }
        return repository;
    }

    @Override
    public void onFlashClosed() {
    }

    /**
     * The default handles no extra.
     */
    public boolean handleIntentExtra(Intent intent, String extra) {
        return false;
    }

    public final void clearFlashRequest() {
        this.flashRequest.clear();
    }

    /** The page's monitor was removed from its mode: its pending screen request goes too. */
    @Override
    public void dismiss() {
        this.clearFlashRequest();
    }

    /**
     * True when the entry exists and its trimmed text is not blank; a missing list, entry or text
     * gives false.
     */
    public final boolean hasFineTuneText(boolean index) {
        List views = this.fineTuneViews;
        FineTuneViews fineTune;
        CharSequence text;
        CharSequence trimmed;
        if (views != null && (fineTune = (FineTuneViews) views.get(index ? 1 : 0)) != null && (text = fineTune.textView.getText()) != null) {
            trimmed = StringUtils.trim(text);
        } else {
            trimmed = null;
        }
        return !(trimmed == null || StringUtils.isBlank(trimmed));
    }

    public final void onOpenType(ActivatedType type) {
        this.openFlashType(type);
    }

    /**
     * Consulted by refreshState before turning the screen on from the "screenState" argument.
     */
    public boolean canRestoreScreenState() {
        return true;
    }

    /** Shows the page's number dialogs (custom cycles) as its children, so their results come back here. */
    public final FragmentManager getDialogManager() {
        return getChildFragmentManager();
    }

    /** Activatable: a mode page is active while its mode runs on the service. */
    @Override
    public boolean isActivated() {
        FlashService service = flashService;
        return service != null && service.isTypeActive(getActivatedType());
    }

    /** Turns the page's mode off, as when no mode is chosen any more. */
    @Override
    public void deactivate() {
        FlashService service = flashService;
        if (service != null) {
            getActivatedType().postActivatedOn(service, false);
        }
    }

    /** A page's mode is fixed by its class. */
    @Override
    public void setActivatedType(ActivatedType type) {
    }

    /**
     * Checked in onActiveChanged; updates are scheduled only once this returns true.
     */
    public abstract boolean isReady();

    public abstract void onBindFlashViews();

    public abstract void onUnbindFlashViews();

    public abstract void onFlashViewsReady();

    /**
     * Receives the touch events FlashTouchListener passes on from the flash view.
     */
    public abstract void onFlashTouch(MotionEvent event);

    public abstract ActivatedType getActivatedType();

    /**
     * Sources whose updaters should run; each source's index must fall inside progressUpdaters.
     */
    public abstract Set getScheduledUpdates();

    /**
     * Read once in onCreate; its size and order fix the progressUpdaters array, and null gives an
     * empty array.
     */
    public abstract List getTabViews();
}
