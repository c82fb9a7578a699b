/*
 * Routes messages on one looper to one of three jobs, chosen by the kind byte fixed at
 * construction: forwarding dialog clicks and dismissals, driving a flash service from its intents,
 * or attaching a preference screen to its list. Most of the code handles the powerToggle intent in
 * two passes that work on the same service state. The first pass, without a newState extra,
 * resolves the preset or flash type contexts, broadcasts powerOffOther for supported flash types
 * the request does not use, and sends a fresh powerToggle with an explicit newState to each
 * involved service. The second pass, with newState set, applies the activated item, updates LED,
 * monitor, full-screen and preset state, and on the primary service dispatches a PowerToggleEvent.
 */
package unnamed;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceGroupAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.nordavik.flashlight.R;
import com.nordavik.flashlight.service.model.ActivatedItem;
import com.nordavik.flashlight.service.model.ActivatedType;
import com.nordavik.flashlight.service.model.BaseKey;
import com.nordavik.flashlight.service.model.BoundStockPreset;
import com.nordavik.flashlight.service.model.DisplayInfo;
import com.nordavik.flashlight.service.model.Favorite;
import com.nordavik.flashlight.service.model.FlashItem;
import com.nordavik.flashlight.service.model.FlashScreensItemType;
import com.nordavik.flashlight.service.model.FlashType;
import com.nordavik.flashlight.service.model.FlashTypeContext;
import com.nordavik.flashlight.service.model.Flashlight;
import com.nordavik.flashlight.service.model.FullScreenMode;
import com.nordavik.flashlight.service.model.Light;
import com.nordavik.flashlight.service.model.PresetType;
import com.nordavik.flashlight.service.model.Repeat;
import com.nordavik.flashlight.service.model.RepeatState;
import com.nordavik.flashlight.service.model.ScreenLight;
import com.nordavik.flashlight.service.model.Shortcut;
import com.nordavik.flashlight.service.model.SoundActivated;
import com.nordavik.flashlight.service.model.StockPreset;
import com.nordavik.flashlight.service.model.Widget;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CancellationException;

/**
 * What this handler does depends on kind. 0 delivers dialog clicks and dismissals. 1 handles
 * FlashService intents. Any other value binds a preference group to a list. The expected type of
 * target follows kind: WeakReference, FlashService or PreferenceFragmentCompat.
 */
public final class ActionHandler extends Handler {
    /**
     * Selects the branch taken in handleMessage. It is final, so one handler instance serves only
     * one of the three jobs for its whole life.
     */
    public final byte kind;
    /**
     * Cast on each message to the type its kind expects. The no-argument constructor leaves it
     * null, so it must be assigned before a kind 0 click message arrives, or the WeakReference
     * cast in the click branch has nothing to call get on.
     */
    public Object target;

    /**
     * Binds the handler to the given looper, so handleMessage runs on that looper's thread and
     * every intent for the service is handled one at a time, in arrival order.
     */
    public ActionHandler(Object object, Looper looper, byte kind) {
        super(looper);
        this.kind = kind;
        target = object;
    }

    /**
     * Uses the calling thread's looper and fixes kind to 0, so handlers built this way only ever
     * run the dialog branch.
     */
    public ActionHandler() {
        super();
        kind = 0;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (kind) {
            case 0: {
                // Dialog button clicks and dismiss requests
                switch (msg.what) {
                    // The three DialogInterface button constants are negative, so they can never
                    // collide with the value 1 that means dismiss. Here msg.obj is the listener,
                    // and the dialog is read from the weak reference in target. If that dialog has
                    // already been collected, the listener receives null as its dialog.
                    case DialogInterface.BUTTON_POSITIVE:
                    case DialogInterface.BUTTON_NEGATIVE:
                    case DialogInterface.BUTTON_NEUTRAL:
                        ((DialogInterface.OnClickListener) msg.obj)
                                .onClick((DialogInterface) ((WeakReference) target).get(), msg.what);
                        break;
                    // For a dismiss request, msg.obj carries the dialog itself rather than a
                    // listener, and target is not read.
                    case 1:
                        ((DialogInterface) msg.obj).dismiss();
                }
                break;
            }
            case 1: {
                // For kind 1, target is the service that owns this handler and msg.obj is the
                // intent delivered to it. The locals declared below are shared across the cases of
                // the action switch.
                FlashService flashService = ((FlashService) this.target);
                Intent intent = (Intent) msg.obj;
                String action = intent.getAction();
                DisplayInfo displayInfo;
                List<FlashItem> flashItems;
                Long presetId;
                PresetType presetType;
                String presetName;
                ArrayList<FlashTypeContext> flashTypeContexts;
                StockPreset stockPreset;
                Boolean newState;
                Flashlight flashlight;
                ScreenLight screenLight;
                Light light;
                SoundActivated sound;
                // An intent without an action carries nothing to dispatch on, so it is dropped.
                if (action == null) break;
                switch (action) {
                    // Drops the cached flash items and strips the id and name from every activated
                    // item that is a preset matching the key. Only the items are changed here. If
                    // presetKey is missing, nothing changes at all.
                    case "clearPreset": {
                        BaseKey key = (BaseKey) intent.getParcelableExtra("presetKey");
                        if (key != null) {
                            flashService.flashItems = null;
                            for (ActivatedType type : ActivatedType.getEntries()) {
                                ActivatedItem item = flashService.getActivatedItem(type);
                                if (item.isPreset() && item.equalsKey(key)) {
                                    item.clearIdAndName();
                                }
                            }
                        }
                        break;
                    }
                    // The id defaults to -1 when the extra is missing, so the match only succeeds
                    // if the active item really carries that id. The key is built from the item
                    // before its id and name are cleared. The activated type is then switched off,
                    // and setPresetKey receives the old key together with that type.
                    case "presetDel": {
                        long id = intent.getLongExtra("presetId", -1L);
                        ActivatedItem activeItem = flashService.getActiveItem();
                        if (activeItem != null) {
                            Long activeId = activeItem.getId();
                            if (activeId != null && activeId.longValue() == id) {
                                BaseKey oldKey = new BaseKey(activeItem);
                                ActivatedType activatedType = activeItem.getActivatedType();
                                flashService.flashItems = null;
                                activeItem.clearIdAndName();
                                activatedType.setActivatedOn(flashService, false);
                                flashService.setPresetKey(oldKey, activatedType);
                            }
                        }
                        break;
                    }
                    // Runs twice for one user action. Without newState it resolves the request and
                    // fans out to the services. With newState, which is set by that fan-out, it
                    // applies the result to this service.
                    case "powerToggle": {
                        FlashUtils utils = FlashService.utils;
                        FlashType flashType = flashService.flashType;
                        int sdk = Build.VERSION.SDK_INT;
                        Object displayInfoExtra;
                        // On API 34 and later a typed getter reads the extra. Older releases use
                        // the untyped getter and reject any object that is not a DisplayInfo, so a
                        // wrong type is treated like a missing one.
                        if (sdk >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                            displayInfoExtra = IntentApi34.getDisplayInfo(intent);
                        } else {
                            displayInfoExtra = intent.getParcelableExtra("displayInfo");
                            if (!DisplayInfo.class.isInstance(displayInfoExtra)) {
                                displayInfoExtra = null;
                            }
                        }
                        displayInfo = (DisplayInfo) displayInfoExtra;
                        // A missing display info does not abort the toggle. It is logged and
                        // replaced with one built from the application.
                        if (displayInfo == null) {
                            AppLog.logger.logDebug(StringUtils.concat("Missing display info for power toggle ", flashService.getServiceName()));
                            displayInfo = new DisplayInfo(MultiTypeHelper.getApp());
                        }
                        presetId = null;
                        // presetId stays null when the extra is absent, which lets later checks
                        // tell "no preset" apart from a real id.
                        if (intent.hasExtra("presetId")) {
                            presetId = intent.getLongExtra("presetId", -1L);
                        }
                        String presetTypeName = intent.getStringExtra("presetType");
                        if (sdk >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                            flashTypeContexts = IntentApi34.getFlashTypeContexts(intent);
                        } else {
                            flashTypeContexts = intent.getParcelableArrayListExtra("flashTypeContexts");
                        }
                        presetType = PresetType.Companion.getFromName(presetTypeName);
                        // A request needs either a known preset type or at least one flash type
                        // context. With neither, nothing can decide what to light, so it is logged
                        // and dropped.
                        if ((presetType == null) && (flashTypeContexts == null || flashTypeContexts.isEmpty())) {
                            AppLog.logger.logDebug(TextFormat.trimMargin("\"Invalid power toggle intent\n                | Preset type "
                                    + presetTypeName + "\n                | flash type contexts null or empty"));
                            break;
                        }
                        Favorite favorite = null;
                        // Favorites are read from the database by id. Any failure other than
                        // cancellation is logged and shown as a toast, and favorite stays null,
                        // which later ends the toggle at the empty-items check. A cancellation is
                        // swallowed without a toast.
                        if (presetId != null && presetType == PresetType.Favorite) {
                            long favoriteId = presetId;
                            Object result;
                            try {
                                favorite = MultiTypeHelper.getAppComponent().getDatabase().favoriteDao().getById(favoriteId);
                                result = UnitValue.INSTANCE;
                            } catch (Throwable e) {
                                result = new Failure(e);
                            }
                            if (result instanceof Failure && !(Results.exceptionOrNull(result) instanceof CancellationException)) {
                                AppLog.logger.logError(Results.exceptionOrNull(result));
                                ActivatedRepository.Companion.showToast(R.string.failed_to_get_favorites);
                            }
                        }
                        Widget widget = null;
                        // Widgets are looked up in the service's widget store. throwUninitialized
                        // reports a store that was never set; if that call returns, the following
                        // throw null still ends the handler with a NullPointerException.
                        if (presetId != null && presetType == PresetType.Widget) {
                            PreferenceStore widgetStore = flashService.widgetStore;
                            if (widgetStore == null) {
                                Preconditions2.throwUninitialized("toggleWidget");
                                throw null;
                            }
                            widget = widgetStore.findWidget(presetId);
                        }
                        presetName = intent.getStringExtra("presetName");
                        // A stock preset is resolved only when the type says StockPreset and a
                        // name was sent. For any other type it stays null, even if a name is
                        // present.
                        if (presetName == null || presetType != PresetType.StockPreset) {
                            stockPreset = null;
                        } else {
                            stockPreset = StockPreset.Companion.getFromName(presetName);
                        }
                        // The display name comes from the first source that has one: the favorite,
                        // then the widget, then the stock preset's enum name. Otherwise the
                        // intent's own presetName is kept.
                        if (favorite != null && favorite.getName() != null) {
                            presetName = favorite.getName();
                        } else if (widget != null && widget.getName() != null) {
                            presetName = widget.getName();
                        } else if (stockPreset != null) {
                            presetName = stockPreset.name();
                        }
                        newState = null;
                        // newState is three-valued. null marks the first, resolving pass, while
                        // true or false carries the decision made by that pass.
                        if (intent.hasExtra("newState")) {
                            newState = intent.getBooleanExtra("newState", true);
                        }
                        boolean openAs = intent.getBooleanExtra("openAs", false);
                        // When the extra is missing, -1 is passed, so openAsActivatedType is
                        // whatever fromOrdinal yields for that value.
                        ActivatedType openAsActivatedType = ActivatedType.Companion.fromOrdinal(
                                intent.getIntExtra("openAsActivatedType", -1));
                        // Flash items come from the favorite, else the widget, else a single item
                        // built from the stock preset. Each source requires its own preset type,
                        // so flashItems is non-null only when presetType is set.
                        flashItems = favorite == null ? null : favorite.getFlashItems();
                        if (flashItems == null) {
                            flashItems = widget == null ? null : widget.getFlashItems();
                            if (flashItems == null) {
                                if (stockPreset != null) {
                                    FlashItem flashItem;
                                    // The openAs form is only built on the second pass. It clones
                                    // the preset's item into the requested activated type and
                                    // clears its id and name. The FlashItem uses this service's
                                    // flash type with the preset's flash, screen and repeat flags.
                                    if (newState != null && openAs && openAsActivatedType != null) {
                                        ActivatedItem activatedItem = stockPreset.getActivatedItem(displayInfo).cloneTo(openAsActivatedType);
                                        activatedItem.clearIdAndName();
                                        flashItem = new FlashItem(activatedItem, null, null, flashService.flashType, stockPreset.getFlash(), stockPreset.getScreen(), stockPreset.getRepeat());
                                    } else {
                                        flashItem = new FlashItem(stockPreset, displayInfo, flashType);
                                    }
                                    flashItems = ListUtil.listOf(flashItem);
                                } else {
                                    flashItems = null;
                                }
                            }
                        }
                        FlashItem defaultFlashItem;
                        FlashTypeContext defaultFlashTypeContext;
                        // A preset that produced no items cannot be applied, so the toggle stops
                        // here. When presetType is null, the earlier check guarantees non-empty
                        // contexts, so defaultFlashTypeContext is then non-null.
                        if (presetType != null && (flashItems == null || flashItems.isEmpty())) {
                            AppLog.logger.logDebug(TextFormat.trimMargin("Preset flash items is null or empty for power toggle intent\n                |presetId "
                                    + presetId + ",\n                |presetName " + presetName + "\n            "));
                            break;
                        } else {
                            // The first item or context is treated as the default. Its flash,
                            // screen and repeat values drive the decisions below.
                            defaultFlashItem = flashItems == null ? null : flashItems.get(0);
                            defaultFlashTypeContext = flashTypeContexts == null || flashTypeContexts.isEmpty() ? null : flashTypeContexts.get(0);
                        }
                        // Forward to the service that owns the preset's first flash type
                        if (newState == null && defaultFlashItem != null && defaultFlashItem.getFlashType() != flashType) {
                            // The intent is sent on unchanged apart from its target class, and
                            // only on the first pass. For example, if a preset's first item is a
                            // screen type and this is another service, that service runs the first
                            // pass instead and this one does nothing more.
                            flashService.startService(intent.setClass(flashService.getContext(), defaultFlashItem.getFlashType().getServiceClass()));
                            break;
                        }
                        // The do-while finds the first item whose flash type is this service's. If
                        // it runs off the end, matchingItem is reset to null rather than left on
                        // the last item checked. For items [A, B] in a B service it stops on B.
                        FlashItem matchingItem = null;
                        if (flashItems != null) {
                            Iterator<FlashItem> itemIterator = flashItems.iterator();

                            do {
                                if (!itemIterator.hasNext()) {
                                    matchingItem = null;
                                    break;
                                }

                                matchingItem = itemIterator.next();

                            } while (matchingItem.getFlashType() != flashType);
                        }
                        ActivatedItem activatedItem = matchingItem == null ? null : matchingItem.getActivatedItem();
                        // Without a matching preset item, the first context with this service's
                        // flash type picks which of the service's own activated items to use. If
                        // neither source matches, the toggle is logged and dropped.
                        if (activatedItem == null) {
                            FlashTypeContext flashTypeContext = null;
                            if (flashTypeContexts != null) {
                                Iterator<FlashTypeContext> contextIterator = flashTypeContexts.iterator();

                                do {
                                    if (!contextIterator.hasNext()) {
                                        flashTypeContext = null;
                                        break;
                                    }

                                    flashTypeContext = contextIterator.next();

                                } while (flashTypeContext.getFlashType() != flashType);
                            }
                            activatedItem = flashTypeContext == null ? null : flashService.getActivatedItem(flashTypeContext.getActivatedType());
                            if (activatedItem == null) {
                                AppLog.logger.logDebug(TextFormat.trimMargin("Failed to find " + flashType
                                        + " activated item for power toggle intent\n                    |" + flashService.getServiceName()
                                        + "\n                    |presetId " + presetId
                                        + ",\n                    |presetName " + presetName
                                        + "\n                    |flash type contexts " + flashTypeContexts
                                        + "\n                "));
                                break;
                            }
                        }
                        // Only the parts that the activated item holds are non-null. Which of them
                        // are present decides newType further down.
                        flashlight = activatedItem.getFlashlight();
                        screenLight = activatedItem.getScreenLight();
                        light = activatedItem.getLight();
                        sound = activatedItem.getSoundActivated();
                        boolean fromLauncher = intent.getBooleanExtra("launcherToggle", false);
                        Shortcut shortcut = Shortcut.Companion.getShortcut(intent.getStringExtra("shortcutAction"));
                        // An interim shortcut counts as internal. Internal requests never count as
                        // presets, even when a preset type was sent.
                        boolean internal = shortcut != null && shortcut.getInterim();
                        boolean hasPreset = !internal && presetType != null;
                        // Stock presets can have per-preset overrides stored in preferences. A
                        // stored strength is used only in (0, 1]: 0.5 is applied, while the 0.0
                        // default for a missing key and a value like 1.2 are ignored. Internal
                        // shortcuts read the strength from the shortcut's key instead.
                        if (stockPreset != null) {
                            ActivatedRepository repository = FlashUtils.getRepository();
                            String strengthKey;
                            if (internal) {
                                strengthKey = ActivatedRepository.Companion.shortcutKey(shortcut, "flashStrength");
                            } else {
                                strengthKey = ActivatedRepository.Companion.stockPresetKey(stockPreset, flashType, "flashStrength");
                            }
                            float strength = repository.getPrefs().getFloat(strengthKey, 0.0F);
                            if (strength > 0.0F && strength <= 1.0F) {
                                activatedItem.setFlashStrength((double) strength);
                            }
                            ActivatedRepository modeRepository = FlashUtils.getRepository();
                            StoredFullScreenMode modeSetting = modeRepository.getStoredFullScreenMode(
                                    ActivatedRepository.Companion.stockPresetKey(stockPreset, flashType, "fullScreenMOde"));
                            // The full-screen key is always built from the stock preset, even for
                            // internal shortcuts. The stored mode is applied only when a value was
                            // saved under that key.
                            FullScreenMode savedMode = modeSetting.getMode();
                            if (modeSetting.getHasKey()) {
                                activatedItem.setFullScreenMode(savedMode);
                            }
                        }

                        // Missing sound settings are read as -1 and skipped. Threshold and
                        // sensitivity are applied from 0 upward, while hold must be above 0. For
                        // example, a stored threshold of 40 is applied, and a stored hold of 0
                        // leaves the item's hold unchanged.
                        if (sound != null && stockPreset != null) {
                            ActivatedRepository thresholdRepository = FlashUtils.getRepository();
                            String thresholdKey = ActivatedRepository.Companion.stockPresetKey(stockPreset, flashType, "soundThreshold");
                            short thresh;
                            if (thresholdRepository.getPrefs().contains(thresholdKey)) {
                                thresh = (short) thresholdRepository.getPrefs().getInt(thresholdKey, -1);
                            } else {
                                thresh = -1;
                            }
                            ActivatedRepository sensitivityRepository = FlashUtils.getRepository();
                            String sensitivityKey = ActivatedRepository.Companion.stockPresetKey(stockPreset, flashType, "soundSensitivity");
                            short sensitivity;
                            if (sensitivityRepository.getPrefs().contains(sensitivityKey)) {
                                sensitivity = (short) sensitivityRepository.getPrefs().getInt(sensitivityKey, -1);
                            } else {
                                sensitivity = -1;
                            }
                            ActivatedRepository holdRepository = FlashUtils.getRepository();
                            String holdKey = ActivatedRepository.Companion.stockPresetKey(stockPreset, flashType, "soundFlashHold");
                            long flashHold;
                            if (holdRepository.getPrefs().contains(holdKey)) {
                                flashHold = holdRepository.getPrefs().getLong(holdKey, -1L);
                            } else {
                                flashHold = -1L;
                            }
                            if (thresh >= 0) {
                                sound.setThreshold(thresh);
                            }

                            if (sensitivity >= 0) {
                                sound.setSensitivity(sensitivity);
                            }

                            if (flashHold > 0L) {
                                sound.setFlashHold(flashHold);
                            }
                        }

                        // flash defaults to true and screen to false when neither a default item
                        // nor a context exists. flash also needs flash support on the device, so
                        // an unsupported device always takes the non-flash branches.
                        boolean flash = (defaultFlashItem != null ? defaultFlashItem.getFlash() : defaultFlashTypeContext != null ? defaultFlashTypeContext.getFlash() : true) && utils.isSupported();
                        boolean screen = defaultFlashItem != null ? defaultFlashItem.getScreen() : defaultFlashTypeContext != null ? defaultFlashTypeContext.getScreen() : false;

                        // Only a preset item can carry a repeat. Context-driven toggles leave the
                        // service's repeat state untouched.
                        Repeat repeat = defaultFlashItem != null ? defaultFlashItem.getRepeat() : null;

                        boolean configure = intent.getBooleanExtra("config", false);
                        boolean appAction = intent.getBooleanExtra("appAction", false);
                        // isButtonAction needs both an interim shortcut and the appAction extra.
                        // It skips applyActivatedType and changes how the full-screen decision is
                        // made.
                        boolean isButtonAction = internal && appAction;
                        boolean hasFlashlight = flashlight != null;
                        boolean hasScreenLight = screenLight != null;
                        boolean hasSound = sound != null;
                        // An item with no parts gets a default non-strobe light, so
                        // ActivatedType.get still has one component to resolve from.
                        if (light == null && !hasFlashlight && !hasScreenLight && !hasSound) {
                            light = new Light().noStrobe();
                        }

                        boolean applyPreset = intent.getBooleanExtra("applyPreset", false);
                        ActivatedType newType = ActivatedType.Companion.get(flashlight, screenLight, light, sound);
                        if (newType == null) {
                            AppLog.logger.logDebug("Failed to determine activated type. Toggle power intent not handled");
                            break;
                        }
                        SoundActivated currentSound = null;
                        // currentSound is only needed for the forced comparison below. It must
                        // already be initialised whenever the request carries sound settings.
                        if (hasSound) {
                            currentSound = flashService.soundActivatedItem;
                            if (currentSound == null) {
                                Preconditions2.throwUninitialized("mSoundActivated");
                                throw null;
                            }
                        }
                        // True when the requested item differs from the one currently applied
                        boolean forced = (hasFlashlight && !Preconditions2.areEqual(flashlight, flashService.getFlashlight())) ||
                                (hasScreenLight && !Preconditions2.areEqual(screenLight, flashService.getScreenLight())) ||
                                (light != null && !light.equals(flashService.getLight()) &&
                                        (light.isStrobe() || flashService.getLight().isStrobe() || !light.isLauncherToggle())) ||
                                (hasSound && !currentSound.equals(sound));
                        // currLedOn is read before anything is applied, so it holds the pre-toggle
                        // state. Within forced, a change between two non-strobe lights where the
                        // new one is a launcher toggle does not count.
                        boolean currLedOn = newType.isLedOn(flashService);
                        boolean hasMonitors = flashService.hasPresetMonitors(newType);
                        // Scans the listeners registered on the slot for newType. showing becomes
                        // true as soon as one of them is a FullScreenFragment, which later stands
                        // in for the LED state when flash is off.
                        Iterator listenerIterator = ((CallbackList) flashService.slots[newType.ordinal()].listeners).iterator();

                        boolean showing = false;

                        while (listenerIterator.hasNext()) {
                            FlashScreenCallback callback = (FlashScreenCallback) listenerIterator.next();
                            if (callback instanceof FullScreenFragment) {
                                showing = true;
                                break;
                            }
                        }

                        boolean fullScreenShowing = showing;
                        boolean exitFullScreen = intent.getBooleanExtra("exitFullScreen", false);
                        boolean fromFullScreen = intent.getBooleanExtra("fromFullScreen", false);
                        // First pass only. It collects the involved flash types from the items or,
                        // failing that, from the contexts. Duplicates are kept here and removed by
                        // the set built further down.
                        if (newState == null) {
                            ArrayList<FlashType> flashTypes;
                            if (flashItems != null) {
                                flashTypes = new ArrayList<>(CollectionUtil.sizeOrDefault(flashItems, 10));
                                for (FlashItem item : flashItems) {
                                    flashTypes.add(item.getFlashType());
                                }
                            } else {
                                if (flashTypeContexts == null) {
                                    AppLog.logger.logDebug(TextFormat.trimMargin("No flash types for power toggle intent\n                        |presetId "
                                            + presetId + ",\n                        |presetName " + presetName
                                            + "\n                        |flash type contexts " + flashTypeContexts
                                            + "\n                    "));
                                    break;
                                }
                                flashTypes = new ArrayList<>(CollectionUtil.sizeOrDefault(flashTypeContexts, 10));
                                for (FlashTypeContext flashTypeContext : flashTypeContexts) {
                                    flashTypes.add(flashTypeContext.getFlashType());
                                }
                            }

                            // turnOff overrides every other rule and makes newLedOn false.
                            boolean turnOff = intent.getBooleanExtra("turnOff", false);
                            ActivatedItemRegistry services = flashService.services;
                            if (services == null) {
                                Preconditions2.throwUninitialized("services");
                                throw null;
                            }
                            boolean monitorsActive = false;

                            // monitorsActive is true if any pending service of the registry has
                            // monitors. applyPreset uses it for non-flash presets.
                            for (Object service : services.pendingItems) {
                                FlashService s = (FlashService) service;
                                if (s.hasAnyMonitors()) {
                                    monitorsActive = true;
                                    break;
                                }
                            }

                            boolean anyMonitorsActive = monitorsActive;

                            boolean newLedOn = screen;
                            // Precedence is turnOff, then applyPreset, then openAs, then the
                            // per-type rule. applyPreset keeps the current LED state for flash
                            // presets, and for others turns on only if monitors are running here
                            // or elsewhere. openAs copies the state of the service context.
                            if (!turnOff) {
                                if (applyPreset) {
                                    newLedOn = flash ? currLedOn : (hasMonitors || anyMonitorsActive);
                                } else if (openAs) {
                                    ActivatedType serviceContext = flashService.serviceContext;
                                    if (serviceContext == null) {
                                        Preconditions2.throwUninitialized("_serviceContext");
                                        throw null;
                                    }
                                    newLedOn = serviceContext.isLedOn(flashService);
                                } else {
                                    switch (newType) {
                                        case Flashlight:
                                        case ScreenLight:
                                        case Interval:
                                        case Sound: {
                                            // With configure, the result is on when there are two
                                            // or more items or screen is set. Otherwise a flash
                                            // toggle inverts the LED: off becomes on, and on
                                            // becomes off unless a different preset is being
                                            // selected (forced and hasPreset), which keeps it on.
                                            // Without flash, the check uses the visible
                                            // full-screen fragment in place of the LED.
                                            newLedOn = configure ?
                                                    (flashItems != null ? flashItems.size() : 0) > 1 || screen :
                                                    (flash ? !currLedOn || (forced && hasPreset) :
                                                            !fullScreenShowing || (forced && hasPreset));
                                            break;
                                        }
                                        // Any other activated type is reported and the handler
                                        // returns, so no services are started for it.
                                        default:
                                            ErrorLog.reportError();
                                            return;
                                    }
                                }
                            } else {
                                newLedOn = false;
                            }

                            // otherTypes holds the involved types except this service's own.
                            // offTypes holds each supported type that is neither, stored as
                            // ordinals for an integer list extra. For supported {A, B, C}, own
                            // type A and preset types [A, B], otherTypes is [B] and offTypes is
                            // [C].
                            ArrayList<FlashType> otherTypes = new ArrayList<>();
                            for (FlashType otherType : flashTypes) {
                                if (otherType != flashType) {
                                    otherTypes.add(otherType);
                                }
                            }

                            HashSet<FlashType> otherTypeSet = new HashSet<>(otherTypes);
                            ArrayList<Integer> offTypes = new ArrayList<>();
                            for (FlashType supportedType : utils.supportedFlashTypes()) {
                                if (supportedType != flashType && !otherTypeSet.contains(supportedType)) {
                                    offTypes.add(Integer.valueOf(supportedType.ordinal()));
                                }
                            }

                            // Turn off the flash types the preset does not use
                            if (!offTypes.isEmpty()) {
                                // presetOther tells the powerOffOther case to also drop the preset
                                // mark, which happens when this toggle selects or applies a
                                // preset.
                                Intent offIntent = new Intent("powerOffOther");
                                offIntent.putIntegerArrayListExtra("flashTypes", offTypes);
                                offIntent.putExtra("presetOther", hasPreset || applyPreset);
                                LocalBroadcastManager.getInstance(MultiTypeHelper.getApp()).sendBroadcast(offIntent);
                            }
                            // The primary type is the first listed one, or this service's own when
                            // the list is empty. targetTypes always includes this service, so it
                            // also receives a second-pass intent.
                            FlashType primaryType = flashTypes.isEmpty() ? flashType : flashTypes.get(0);
                            ArrayList<FlashType> targetTypes = new ArrayList<>(otherTypeSet);
                            targetTypes.add(flashType);

                            // Send the resolved toggle with an explicit new state to each involved service
                            for (FlashType ft : targetTypes) {
                                // Every intent carries an explicit newState, so receivers take the
                                // second pass and never fan out again. Only the primary gets
                                // newLedOn unconditionally; the others get it only for presets.
                                // For a non-preset toggle over [A, B] with newLedOn true, A
                                // receives true and B false. The services are started in the set's
                                // iteration order.
                                boolean isPrimaryFlashType = ft == primaryType;
                                Class serviceClass = ft.getServiceClass();
                                Intent toggleIntent = new Intent(flashService, serviceClass);
                                toggleIntent.setAction("powerToggle");
                                if (presetId != null) {
                                    toggleIntent.putExtra("presetId", presetId.longValue());
                                }

                                if (presetName != null) {
                                    toggleIntent.putExtra("presetName", presetName);
                                }

                                if (presetType != null) {
                                    toggleIntent.putExtra("presetType", presetType.name());
                                }

                                toggleIntent.putExtra("displayInfo", displayInfo);
                                if (flashTypeContexts != null) {
                                    toggleIntent.putParcelableArrayListExtra("flashTypeContexts", flashTypeContexts);
                                }

                                toggleIntent.putExtra("launcherToggle", fromLauncher);
                                // Only the primary intent carries primary, the full-screen flags,
                                // the shortcut action and config. The primary-only steps of the
                                // second pass therefore run on one service per toggle.
                                toggleIntent.putExtra("newState", (isPrimaryFlashType || hasPreset) && newLedOn);
                                if (isPrimaryFlashType) {
                                    toggleIntent.putExtra("primary", true);
                                    toggleIntent.putExtra("exitFullScreen", exitFullScreen);
                                    toggleIntent.putExtra("fromFullScreen", fromFullScreen);
                                    if (shortcut != null) {
                                        toggleIntent.putExtra("shortcutAction", shortcut.getAction());
                                    }

                                    toggleIntent.putExtra("config", configure);
                                }
                                toggleIntent.putExtra("appAction", appAction);
                                toggleIntent.putExtra("applyPreset", applyPreset);
                                toggleIntent.putExtra("openAs", openAs);
                                if (openAsActivatedType != null) {
                                    toggleIntent.putExtra("openAsActivatedType", openAsActivatedType.ordinal());
                                }

                                flashService.startService(toggleIntent);
                            }

                            // Ends the first pass. Nothing is applied to this service until its
                            // own second-pass intent arrives.
                            break;
                        }

                        // Second pass: newState is non-null from here on, so unboxing it is well
                        // defined. toggleLed is true when flash applies, or when an openAs request
                        // is turning on.
                        boolean toggleLed = flash || (openAs && newState);
                        List<FlashItem> newDefFlashItems;
                        // A preset replaces the service's items with its own. A non-preset toggle
                        // keeps the items the service already holds.
                        if (hasPreset) {
                            newDefFlashItems = flashItems;
                        } else {
                            newDefFlashItems = flashService.flashItems;
                        }

                        // primary stays true only for a primary, non-apply, non-openAs turn-off of
                        // a preset or internal request. fullScreen needs a primary turn-on with
                        // screen or a button action and no exit, apply, openAs or configure, so
                        // the two never hold together.
                        boolean primaryExtra = intent.getBooleanExtra("primary", false);
                        boolean primary = primaryExtra && (hasPreset || internal) && !newState && !applyPreset && !openAs;
                        boolean fullScreen = !exitFullScreen && !primary && (screen || isButtonAction) && newState && primaryExtra && !applyPreset && !openAs && !configure;
                        // For non-internal requests, every other activated type that holds a
                        // preset loses it, leaving newType as the only one that can keep a preset
                        // mark.
                        if (!internal) {
                            for (ActivatedType type : ActivatedType.getEntries()) {
                                if (type != newType) {
                                    BaseKey curr = flashService.getActivatedItem(type);
                                    if (curr.isPreset()) {
                                        flashService.flashItems = null;
                                        curr.clearIdAndName();
                                        flashService.clearPreset();
                                        flashService.updatePresetFor(type);
                                    }
                                }
                            }
                        }

                        // Button actions keep the currently applied activated type and only update
                        // the item below.
                        if (!isButtonAction) {
                            flashService.applyActivatedType(newType, false);
                        }

                        switch (newType) {
                            case Flashlight:
                            case ScreenLight: {
                                // initRepeat is read before the new item is applied. Repeat is
                                // then turned On only when the preset's repeat is a different
                                // object from that initial one; the same object turns it Off. The
                                // item is applied first, then either started or has its monitors
                                // reset.
                                FlashScreensItemType activatedItemType = newType.getFlashScreensItemType();
                                Repeat initRepeat = flashService.repeats[activatedItemType.ordinal()];
                                if (newType == ActivatedType.Flashlight) {
                                    flashService.applyFlashlight(flashlight, newDefFlashItems, false);
                                } else {
                                    flashService.applyScreenLight(screenLight, newDefFlashItems, false);
                                }
                                if (toggleLed && newState) {
                                    flashService.startActivated(newType, !isButtonAction);
                                } else {
                                    flashService.resetMonitors(true);
                                }

                                if (repeat != null) {
                                    flashService.setRepeat(activatedItemType, repeat, initRepeat == repeat ? RepeatState.Off : RepeatState.On);
                                }
                                break;
                            }
                            case Interval:
                                // When the requested state equals the current one, the light is
                                // reapplied, and a requested off also forces the LED off. Turning
                                // on applies and then calls turnLightOn. Turning off resets
                                // monitors before applying. Without toggleLed, monitors are always
                                // reset.
                                if (toggleLed) {
                                    if (newState.equals(currLedOn)) {
                                        if (!newState) {
                                            flashService.setLedState(false);
                                        }
                                        flashService.applyLight(light, newDefFlashItems, false);
                                    } else if (newState) {
                                        flashService.applyLight(light, newDefFlashItems, false);
                                        flashService.turnLightOn();
                                    } else {
                                        flashService.resetMonitors(true);
                                        flashService.applyLight(light, newDefFlashItems, false);
                                    }

                                } else {
                                    flashService.resetMonitors(true);
                                    flashService.applyLight(light, newDefFlashItems, false);
                                }
                                break;
                            case Sound:
                                // Same pattern as Interval, but turning off also clears the sound
                                // LED state. Turning on applies the sound, records whether whistle
                                // mode is active, and then turns the LED on in that case.
                                if (toggleLed) {
                                    if (newState.equals(currLedOn)) {
                                        if (!newState) {
                                            flashService.setSoundLedState(false);
                                        }
                                        flashService.applySound(sound, newDefFlashItems, false);
                                    } else if (newState) {
                                        flashService.applySound(sound, newDefFlashItems, false);
                                        boolean whistleActive = EmptyResults.isWhistleActive(flashService);
                                        // If the preset id belongs to a stored widget with that
                                        // same id, its views are refreshed. The id is narrowed to
                                        // int to serve as the app widget id, so id 42 refreshes
                                        // widget 42.
                                        if (presetId != null) {
                                            PreferenceStore widgetStore = flashService.widgetStore;
                                            if (widgetStore == null) {
                                                Preconditions2.throwUninitialized("toggleWidget");
                                                throw null;
                                            }
                                            long widgetId = presetId;
                                            BaseKey currKey = widgetStore.findWidget(widgetId);
                                            if (currKey != null) {
                                                Long id = currKey.getId();
                                                if (id != null && widgetId == id.longValue()) {
                                                    AppLog.logger.logDebug("Update widget views for widget " + presetId);
                                                    PreferenceStore updateStore = flashService.widgetStore;
                                                    if (updateStore == null) {
                                                        Preconditions2.throwUninitialized("toggleWidget");
                                                        throw null;
                                                    }
                                                    updateStore.updateWidgetViews(flashService, AppWidgetManager.getInstance(flashService), (int) presetId.longValue());
                                                }
                                            }
                                        }

                                        if (whistleActive) {
                                            flashService.setLedState(true);
                                        }
                                    } else {
                                        flashService.setLedState(false);
                                        flashService.applySound(sound, newDefFlashItems, false);
                                    }
                                } else {
                                    flashService.setSoundLedState(false);
                                    flashService.setLedState(false);
                                    flashService.applySound(sound, newDefFlashItems, false);
                                }
                                break;
                            // Other types are reported and the handler returns before any
                            // full-screen step, notification or event.
                            default:
                                ErrorLog.reportError();
                                return;
                        }

                        // At most one branch runs. fullScreen stops the flash and opens the
                        // full-screen activity. Otherwise an exit request, or a primary turn-off
                        // that did not come from full screen and is not the Flashlight shortcut,
                        // stops the flash and broadcasts exitFullScreen.
                        if (fullScreen) {
                            Context context = flashService.getContext();
                            FullScreenMode mode = flashService.getActivatedItem(newType).getFullScreenMode();
                            Intent intent2 = FlashUtils.createIntent(context, flashService.flashType, newType, toggleLed, screen, mode, isButtonAction, stockPreset);
                            flashService.stopFlash();
                            flashService.startActivity(intent2);
                        } else if (exitFullScreen) {
                            flashService.stopFlash();
                            Intent exitIntent = new Intent("exitFullScreen");
                            LocalBroadcastManager.getInstance(MultiTypeHelper.getApp()).sendBroadcast(exitIntent);
                        } else if (primary && !fromFullScreen && (shortcut != Shortcut.Flashlight)) {
                            flashService.stopFlash();
                            Intent exitIntent = new Intent("exitFullScreen");
                            LocalBroadcastManager.getInstance(MultiTypeHelper.getApp()).sendBroadcast(exitIntent);
                        }

                        // The notification's screen-on flag is set only when turning on with
                        // screen and when newType has the screen-on permissions.
                        flashService.notifyActivated(newType, newState && screen && newType.hasScreenOnPermissions(flashService), null, null);
                        // Only the primary intent emits or clears the preset and dispatches the
                        // event, so one toggle across several services produces one event.
                        if (primaryExtra) {
                            if (hasPreset && !openAs) {
                                BaseKey newKey;
                                // A favorite or widget id becomes a plain key. A stock preset is
                                // bound to its items when the first item is this service's type,
                                // and otherwise rebuilt from display info. Any other combination
                                // logs the inconsistency and emits a null key.
                                if (presetId != null) {
                                    newKey = new BaseKey(presetId, presetName);
                                } else if (stockPreset != null) {
                                    if (flashItems != null && !flashItems.isEmpty() && flashItems.get(0).getFlashType() == flashType) {
                                        newKey = new BoundStockPreset(stockPreset, flashItems);
                                    } else {
                                        newKey = new BoundStockPreset(stockPreset, displayInfo, flashType);
                                    }
                                } else {
                                    AppLog.logger.logDebug("Inconsistent preset check trying to emit preset");
                                    newKey = null;
                                }
                                FlashService.emitPreset(newKey);
                            } else {
                                flashService.clearPreset();
                            }

                            // applyPreset only stores the preset, so the flash started above is
                            // stopped again.
                            if (applyPreset) {
                                flashService.stopFlash();
                            }

                            PowerToggleEvent event = new PowerToggleEvent(flashService.flashType, newType, newState, toggleLed, screen, applyPreset, fullScreen, shortcut, isButtonAction, stockPreset);
                            FlashService.dispatcher.dispatch(event);
                        }
                        break;
                    }
                    case "powerOffOther": {
                        // Resets monitors in every case. With presetOther, it also drops the
                        // cached items and clears the active item's mark before the reset, then
                        // clears and refreshes the preset for that item's type. Without an active
                        // item, the reset is all that happens.
                        boolean presetOther = intent.getBooleanExtra("presetOther", false);
                        ActivatedItem item = flashService.getActiveItem();
                        if (presetOther) {
                            flashService.flashItems = null;
                            if (item != null) {
                                item.clearIdAndName();
                            }
                        }
                        flashService.resetMonitors(true);
                        if (presetOther && item != null) {
                            flashService.clearPreset();
                            flashService.updatePresetFor(item.getActivatedType());
                        }
                        break;
                    }
                    case "powerDel":
                        // Dismissing the notification releases the service's wake locks.
                        for (WakeLockReason reason : WakeLockReason.values()) {
                            // Every WakeLockReason is released in turn, whichever ones are
                            // actually held.
                            flashService.releaseWakeLock(reason);
                        }
                        break;
                    case "powerOn":
                    case "powerOff":
                        // Both actions act on the active type only. The action string alone
                        // decides on or off, so any action other than powerOn that reaches here
                        // switches it off.
                        flashService.getActiveType().setActivatedOn(flashService, "powerOn".equals(action));
                        break;
                    default:
                        break;
                }
                break;
            }
            default: {
                // Bind the preference hierarchy to the list
                if (msg.what == 1) {
                    PreferenceFragmentCompat fragment = (PreferenceFragmentCompat) target;
                    PreferenceGroup pref = fragment.getPreferenceScreen();
                    if (pref != null) {
                        RecyclerView recyclerView = fragment.getListView();
                        PreferenceGroupAdapter adapter = new PreferenceGroupAdapter(pref);
                        recyclerView.setAdapter(adapter);
                        pref.onAttached();
                    }
                }
                break;
            }
        }
    }
}
