/*
 * Runs a light source as an Android service, driving the camera torch through LedFlash and the
 * on-screen flash views through monitors from four items: flashlight, screen light, interval light
 * and sound-activated light. Setters keep the old item's BaseKey, change the item, clear a preset
 * that stops matching via onPresetCleared, save when asked and emit on the event channels that
 * screens observe. Repeat, interval, sound and flash work runs on WorkerThreads held in
 * ThreadSlots, which are stopped or redirected by interrupting them, often after leaving a
 * RepeatCommand or RestartRequest on the thread. ledOpenTypes records which modes hold the LED,
 * and onCreate loads what saveState writes.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.hardware.camera2.CameraManager;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Message;
import android.os.PowerManager;

import androidx.core.app.NotificationChannelCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.graphics.drawable.IconCompat;
import androidx.preference.PreferenceManager;

import com.nordavik.flashlight.main.App;
import com.nordavik.flashlight.main.MainActivity;
import com.nordavik.flashlight.service.model.ActivatedItem;
import com.nordavik.flashlight.service.model.ActivatedType;
import com.nordavik.flashlight.service.model.BaseKey;
import com.nordavik.flashlight.service.model.DisplayInfo;
import com.nordavik.flashlight.service.model.FlashChannel;
import com.nordavik.flashlight.service.model.FlashItem;
import com.nordavik.flashlight.service.model.FlashScreen;
import com.nordavik.flashlight.service.model.FlashScreensItem;
import com.nordavik.flashlight.service.model.FlashScreensItemType;
import com.nordavik.flashlight.service.model.FlashState;
import com.nordavik.flashlight.service.model.FlashType;
import com.nordavik.flashlight.service.model.Flashlight;
import com.nordavik.flashlight.service.model.FullScreenMode;
import com.nordavik.flashlight.service.model.LedOpenType;
import com.nordavik.flashlight.service.model.LensFacing;
import com.nordavik.flashlight.service.model.Light;
import com.nordavik.flashlight.service.model.PresetType;
import com.nordavik.flashlight.service.model.Repeat;
import com.nordavik.flashlight.service.model.RepeatState;
import com.nordavik.flashlight.service.model.ScreenLight;
import com.nordavik.flashlight.service.model.Shortcut;
import com.nordavik.flashlight.service.model.SlideshowMode;
import com.nordavik.flashlight.service.model.SoundActivated;
import com.nordavik.flashlight.service.model.SoundFlash;
import com.nordavik.flashlight.service.model.SoundItem;
import com.nordavik.flashlight.service.model.SoundItemsMode;
import com.nordavik.flashlight.service.model.StockPreset;
import com.nordavik.flashlight.service.model.Strobe;
import com.nordavik.flashlight.service.model.StrobeInterval;
import com.nordavik.flashlight.service.model.UnboundFlashItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.ThreadLocalRandom;
import java.util.concurrent.locks.ReentrantLock;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

public abstract class FlashService extends Service {
    public static ArrayList sharedList;
    public static TreeMap sharedMap;
    /**
     * Registry shared by all services. getCameraId searches its lens-facing map, buildNotification
     * checks how many flash types it lists, onPresetCleared walks those types to notify the other
     * services, and onCreate compares its primary flash type with this one.
     */
    public static final FlashServices registry = new FlashServices();
    public static final LazyValue primaryLazy;
    public static final LazyValue secondaryLazy;
    public static final int defaultOnColor;
    /** defaultOnColor under the name other callers use. */
    public static final int DEFAULT_COLOR;
    /**
     * presetChanges and currentPreset are the same objects as their Source fields.
     * setCurrentPreset emits the key on the channel and also stores it as the current value, so
     * listeners see each change and later readers see the latest key, which is null when no preset
     * applies.
     */
    public static final EventChannel presetChangesSource;
    public static final EventChannel presetChanges;
    public static final StateValue currentPresetSource;
    public static final StateValue currentPreset;
    public static final EventChannel sharedEvents;
    /** sharedEvents under the name its other callers use. */
    public static final EventChannel dispatcher;
    /** Presets renamed while bound to a service. */
    public static final EventChannel keyRenames;
    /** The companion, FlashUtils, under the names its callers use. */
    public static final FlashUtils utils = new FlashUtils();
    public static final FlashUtils flashUtils = utils;
    public static final FlashUtils companion = utils;
    public static final FlashUtils Companion = utils;
    /**
     * Microphone gain shared by all services. onCreate sets it to the stored preference halved
     * plus one, so a stored 4 gives 3.0. toSoundLevel divides 32767 by it, so the same sample
     * level counts as louder when the gain is higher.
     */
    public static double micGain;
    /**
     * Phase table built by runStrobe, indexed by phase and then by FlashState ordinal; runStrobe
     * puts the on part in slot 1 and the off part in slot 0. It is null while no strobe plays. It
     * is only replaced or patched under strobeLock, which applyLight also takes to read the
     * longest phase or rewrite the first row.
     */
    public StrobePhase[][] strobePhases;
    /**
     * Set while the interval mode drives the LED. runStrobe switches the torch only while it is
     * set and keeps looping without monitors while it holds; runFlashThread runs while it or
     * soundActivated is true.
     */
    public boolean intervalActive;
    /**
     * On and off time of the first strobe phase. When the light has one strobe, runStrobe times
     * every cycle from these two fields rather than from the phase table, so applyLight can change
     * the rhythm without restarting the thread.
     */
    public long onNanos;
    public long offNanos;
    /**
     * Sleep time that runStrobe carries into a later sleep; once the sum passes 1 ms it is added
     * to that sleep and reset to zero. runStrobe zeroes it when it starts.
     */
    public long pendingNanos;
    /**
     * Length of one full strobe cycle, set by runStrobe and applyLight while a strobe plays, and
     * null when none does.
     */
    public Long cycleNanos;
    /**
     * cycleTimeNanos is the configured cycle of the light. measuredCycleNanos starts as that plus
     * cycleOverheadNanos for a strobe, or 0 for a steady light, and is then replaced by the time
     * runStrobe measures between phase ends.
     */
    public long cycleTimeNanos;
    public long measuredCycleNanos;
    /**
     * Measured cycle minus the configured on and off times, kept across runs: saveState writes it
     * under cycleOverhead and onCreate reads it back, so updateCycleTimes can add it before a new
     * strobe has been measured.
     */
    public long cycleOverheadNanos;
    public Long cycleStartNanos;
    /**
     * Repeat limit of the running strobe (null for endless) and the number of cycles already
     * played. runStrobe compares them after every full cycle, and setRepeat changes the limit
     * while the interval thread runs instead of restarting it.
     */
    public Integer repeatCount;
    public int repeatIndex;
    /**
     * True while sound activation drives the LED; startSoundThread sets it when the LED is already
     * open, and stopActivations clears it.
     */
    public boolean soundActivated;
    /**
     * RMS level of the previous microphone buffer. runSoundThread needs a previous level to
     * measure the change, so the first buffer only fills this field.
     */
    public Short lastSoundLevel;
    /**
     * Camera id cached by getCameraId after its first lookup.
     */
    public String cameraId;
    /**
     * Created by createLedFlash in onCreate and closed in onDestroy or release; every torch change
     * in this class goes through it.
     */
    public LedFlash ledFlash;
    public Flashlight flashlight;
    public ScreenLight screenLight;
    public Light light;
    public Double lastStrobeOnPercent;
    public SoundActivated soundActivatedItem;
    /**
     * Flash items that came with the last item applied through a setter. Edits made by hand set it
     * to null, saveLight stores it next to the light, and buildNotification looks in it for a
     * flash entry before offering a preset action.
     */
    public List flashItems;
    public ActionHandler handler;
    /**
     * Mode last chosen for this service. getActiveType falls back to it when nothing holds the
     * LED, setLedState switches its light, and saveState stores its ordinal under currentContext.
     */
    public ActivatedType serviceContext;
    public AppBroadcastReceiver receiver;
    /**
     * showNotification posts only while this is true; finish clears it when the service leaves the
     * foreground.
     */
    public boolean foreground;
    public Context context;
    public SoundListener soundListener;
    public ActivatedItemRegistry services;
    public PreferenceStore widgetStore;
    public CameraManager cameraManager;
    public final FlashType flashType;
    public final CoroutineScope scope;
    public final DiagnosticsLog diagnostics;
    public final SoundState holdState;
    /**
     * Two repeat thread slots indexed by FlashScreensItemType ordinal, so the flashlight and the
     * screen light each run their own slideshow thread. The stop, restart and pause hand-offs to a
     * slot's thread take that slot's lock.
     */
    public final ThreadSlot[] repeatThreads;
    public final ThreadSlot intervalThread;
    public final ThreadSlot soundThread;
    public final ThreadSlot flashThread;
    /**
     * One state per ActivatedType, indexed by ordinal, holding the monitors, strength level,
     * screen state and change channels of that mode.
     */
    public final ActivatedTypeState[] activatedStates;
    /**
     * One state per FlashScreensItemType, indexed by ordinal, holding the repeat states and the
     * slide, caption and cycle channels of that item.
     */
    public final ItemState[] itemStates;
    public final StateValue firstFlagState;
    public final StateValue firstFlag;
    public final EventChannel frequencyChangesSource;
    public final EventChannel frequencyChanges;
    public final EventChannel repeatChangesSource;
    public final EventChannel repeatChanges;
    public final EventChannel strobeChanges;
    public final StateValue secondFlagState;
    public final StateValue secondFlag;
    public final EventChannel soundItemsModeChangesSource;
    public final EventChannel soundItemsModeChanges;
    public final EventChannel firstEventsSource;
    public final EventChannel firstEvents;
    public final EventChannel secondEventsSource;
    public final EventChannel secondEvents;
    public final EventChannel thirdEvents;
    public final EventChannel flashHoldToggleChanges;
    /**
     * Repeat that each repeat thread runs, indexed by item type ordinal, and null while none runs.
     * runRepeatThread reads it before every step, so replacing an entry changes the repeat of a
     * running thread.
     */
    public final Repeat[] activeRepeats;
    /** activeRepeats under the name its other callers use. */
    public final Repeat[] repeats;
    /** activatedStates under the names other callers use. */
    public final ActivatedTypeState[] slots;
    public final ActivatedTypeState[] monitorHolders;
    /** repeatThreads, intervalThread, flashThread, firstFlagState and secondFlagState under the names
     * other callers use. */
    public final ThreadSlot[] holders;
    public final ThreadSlot intervalHolder;
    public final ThreadSlot soundHolder;
    public final ObservableState intervalFlow;
    public final ObservableState stateFlow;
    /**
     * Fair lock, so waiting threads get it in arrival order, guarding strobePhases between
     * runStrobe and applyLight.
     */
    public final ReentrantLock strobeLock;
    /**
     * Sound items and flattened flashes that runSoundThread captures when it starts and clears
     * when it ends.
     */
    public final SoundFlashBuffer soundItemsWork;
    /**
     * Torch requests passed from runSoundThread to runFlashThread. pending holds the request not
     * yet taken and current the last one sent, both under one lock with a condition that the flash
     * thread waits on.
     */
    public final FlashRequestHolder flashRequests;
    /**
     * Copied from the flash type. A screen-only service gets no notification action and is not
     * added to pendingItems.
     */
    public final boolean screenOnly;
    /**
     * Modes that currently hold the LED. turnOn, and applyLight when the interval held it, add
     * PlaceHolder before stopping what ran, so isLedOpen stays true through the hand-over;
     * isOtherLightOn ignores that entry.
     */
    public final LedOpenSet ledOpenTypes;
    public final HandlerThread handlerThread;
    /**
     * One wake lock slot per WakeLockReason ordinal; a slot is null while that reason holds no
     * lock.
     */
    public final PowerManager.WakeLock[] wakeLocks;
    /**
     * Passed as the listener to every LedFlash.open call in this class.
     */
    public final ServiceHelper ledListener;

    static {
        ServiceLambda first = new ServiceLambda((byte) 21);
        primaryLazy = new LazyValue(first);
        ServiceLambda second = new ServiceLambda((byte) 22);
        secondaryLazy = new LazyValue(second);
        defaultOnColor = ColorResources.getColor(com.nordavik.flashlight.R.color.defaultOn);
        DEFAULT_COLOR = defaultOnColor;
        presetChangesSource = EventChannels.create(1);
        presetChanges = presetChangesSource;
        currentPresetSource = StateValues.create(null);
        currentPreset = currentPresetSource;
        sharedEvents = EventChannels.create(1);
        dispatcher = sharedEvents;
        keyRenames = EventChannels.create(1);
        // Gain used before any service has read the preference; onCreate replaces it.
        micGain = 1.0;
    }

    /**
     * Builds every per-mode table, event channel and thread slot. Android-dependent members such
     * as the LED, the items and the handler wait for onCreate.
     */
    public FlashService(FlashType flashType) {
        super();
        this.flashType = flashType;
        this.scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault());
        this.diagnostics = DiagnosticsLog.create();
        SoundState state = new SoundState();
        // Put through reset before first use, as runSoundThread also does at each start and end.
        state.reset();
        holdState = state;
        repeatThreads = new ThreadSlot[]{new ThreadSlot("Flashlight", (byte) 22), new ThreadSlot("ScreenLight", (byte) 22)};
        intervalThread = new ThreadSlot("Interval", (byte) 22);
        soundThread = new ThreadSlot("Sound", (byte) 22);
        flashThread = new ThreadSlot("Flash", (byte) 22);
        // The tables are sized from the enum entries and filled in entry order, so every later
        // lookup by type.ordinal() lands on the state built for that type.
        int typeCount = ActivatedType.getEntries().size();
        ActivatedTypeState[] states = new ActivatedTypeState[typeCount];
        for (int index = 0; index < typeCount; index++) {
            states[index] = new ActivatedTypeState(this.flashType, ActivatedType.getEntries().get(index));
        }
        activatedStates = states;
        int itemTypeCount = FlashScreensItemType.getEntries().size();
        ItemState[] items = new ItemState[itemTypeCount];
        for (int index = 0; index < itemTypeCount; index++) {
            items[index] = new ItemState();
        }
        itemStates = items;
        Boolean initial = Boolean.FALSE;
        firstFlagState = StateValues.create(initial);
        firstFlag = firstFlagState;
        frequencyChangesSource = EventChannels.create(1);
        frequencyChanges = frequencyChangesSource;
        repeatChangesSource = EventChannels.create(1);
        repeatChanges = repeatChangesSource;
        this.strobeChanges = EventChannels.create(1);
        secondFlagState = StateValues.create(initial);
        secondFlag = secondFlagState;
        soundItemsModeChangesSource = EventChannels.create(1);
        soundItemsModeChanges = soundItemsModeChangesSource;
        firstEventsSource = EventChannels.create(1);
        firstEvents = firstEventsSource;
        secondEventsSource = EventChannels.create(1);
        secondEvents = secondEventsSource;
        thirdEvents = EventChannels.create(1);
        flashHoldToggleChanges = EventChannels.create(1);
        // Starts with every entry null, meaning no repeat runs for that item type.
        activeRepeats = new Repeat[FlashScreensItemType.getEntries().size()];
        repeats = activeRepeats;
        slots = activatedStates;
        monitorHolders = activatedStates;
        holders = repeatThreads;
        intervalHolder = intervalThread;
        soundHolder = flashThread;
        intervalFlow = firstFlagState;
        stateFlow = secondFlagState;
        strobeLock = new ReentrantLock(true);
        soundItemsWork = new SoundFlashBuffer();
        flashRequests = new FlashRequestHolder();
        screenOnly = this.flashType.isScreenOnly();
        ledOpenTypes = new LedOpenSet(this);
        // Named after the flash type and only started in onCreate; handleIntent and post queue
        // their work on it.
        handlerThread = new HandlerThread("FlashService " + this.flashType.name());
        wakeLocks = new PowerManager.WakeLock[WakeLockReason.values().length];
        ledListener = new ServiceHelper(this, (byte) 22);
    }

    /**
     * Builds the default item for a shortcut and restores its stored flash strength. A missing key
     * reads as 0.0F, so such an item gets strength 0.0 rather than null.
     */
    public static ActivatedItem createDefaultItem(FlashScreensItemType type, DisplayInfo info) {
        Shortcut shortcut = type.getShortcut();
        ActivatedItem activatedItem = new UnboundFlashItem(shortcut, info).getActivatedItem();
        PreferencesRepository prefs = FlashServices.getPreferencesRepository();
        String key = PreferencesRepository.shortcutKey(shortcut, "flashStrength");
        activatedItem.setFlashStrength((double) prefs.getPreferences().getFloat(key, 0.0F));
        return activatedItem;
    }

    /**
     * Scales a 16-bit level to a fraction of full scale times micGain. With micGain 1.0 a level of
     * 16384 gives about 0.5, and with micGain 2.0 about 1.0. A null level gives null.
     */
    public static Double toSoundLevel(Short level) {
        if (level != null) {
            return level.shortValue() / (32767.0 / micGain);
        }
        return null;
    }

    /**
     * Returns the screen of the first strobe whose interval for the given state has a duration, or
     * null when the list is null or no interval qualifies; the order of the strobes decides which
     * screen wins.
     */
    public static FlashScreen findStrobeFlashScreen(FlashState state, List list) {
        if (list != null) {
            for (Strobe strobe : (List<Strobe>) list) {
                StrobeInterval interval = strobe.getInterval(state);
                if (interval != null && interval.getHasDuration()) {
                    return interval.getFlashScreen();
                }
            }
        }
        return null;
    }

    /**
     * True once a slideshow with a cycle limit has played that many cycles, for example a limit of
     * 2 after the second full pass, and it then sets the repeat state Off. A limit that tidies to
     * null never ends the slideshow by count.
     */
    public static final boolean isSlideshowCyclesDone(FlashScreensItem item, FlashScreensItem.Progress progress,
            FlashService service, FlashScreensItemType type, ValueRef repeatRef) {
        Number cycles = FlashScreensItem.Companion.tidyCycles(item.getSlideshowCycles());
        boolean done = false;
        if (cycles != null) {
            int limit = cycles.intValue();
            if (progress.getCycles() >= limit) {
                done = true;
            }
            if (done) {
                service.setRepeatState(type, (Repeat) repeatRef.value, RepeatState.Off);
            }
        }
        return done;
    }

    /**
     * Carries out a repeat command for the repeat thread. The action is mapped through
     * SwitchMaps.REPEAT_ACTION: branch 1 shows the previous slide and counts one slide back,
     * branch 2 shows the next slide and counts one forward, and branch 3 moves to the command's
     * position without changing the slide count. A null command, a null position or any other
     * branch returns false, and cycles are only updated after a move.
     */
    public static final boolean applyRepeatCommand(FlashService service, FlashScreensItem item, ValueRef repeatRef,
            FlashScreensItem.Progress progress, RepeatCommand command) {
        RepeatAction action;
        if (command != null) {
            action = command.action;
        } else {
            action = null;
        }
        int branch;
        if (action == null) {
            branch = -1;
        } else {
            branch = SwitchMaps.REPEAT_ACTION[action.ordinal()];
        }
        boolean moved = true;
        if (branch != 1) {
            if (branch != 2) {
                if (branch == 3) {
                    Number position = command.position;
                    if (position != null) {
                        moved = service.showSlide(item, position.intValue(), false, (Repeat) repeatRef.value);
                    } else {
                        moved = false;
                    }
                } else {
                    moved = false;
                }
            } else if (service.showNextSlide(item, false, (Repeat) repeatRef.value)) {
                progress.incSlides();
            } else {
                moved = false;
            }
        } else if (service.showPreviousSlide(item, false, (Repeat) repeatRef.value)) {
            progress.decSlides();
        } else {
            moved = false;
        }
        if (moved) {
            updateSlideshowCycles(item, progress);
        }
        return moved;
    }

    /**
     * Counts finished passes for a linear slideshow. A shuffled one is never counted here, so this
     * path gives it no cycle progress.
     */
    public static final void updateSlideshowCycles(FlashScreensItem item, FlashScreensItem.Progress progress) {
        SlideshowMode slideshowMode = item.getSlideshowMode();
        switch (slideshowMode) {
            case Linear:
                {
                    int slides = progress.getSlides();
                    // A pass ends each time the slide count is a non-zero multiple of the show
                    // size. With 4 slides, counts 4 and 8 add the first and second cycle, and a
                    // count of 0 adds nothing.
                    if (slides != 0 && slides % item.getSlideShowSize() == 0) {
                        progress.incCycles();
                    }
                    break;
                }
            case Shuffle:
                break;
            default:
                Unreachable.fail();
                return;
        }
    }

    /**
     * Logs a repeat thread interruption with the service, item type, current repeat and whether a
     * restart was asked for, so the log shows whether the interrupt was a restart or a stop. e is
     * null when the flag was seen before any sleep.
     */
    public static final void logRepeatInterrupted(FlashService service, FlashScreensItemType type, ValueRef repeatRef,
            WorkerThread thread, InterruptedException e) {
        AppLog log = AppLog.tree;
        String serviceName = service.flashType.name();
        String typeName = type.name();
        String repeatName = ((Repeat) repeatRef.value).name();
        boolean restartPending = thread.restart.pending;
        log.error(e, MarginText.trim(new StringBuilder("Repeat thread interrupted:\n                | ").append(serviceName)
                .append(" ").append(typeName).append(" ").append(repeatName)
                .append("\n                | Restart is pending: ").append(restartPending).toString()));
    }

    /**
     * Publishes a preset key (null for none) to the channel and the state, then refreshes the
     * home-screen widgets.
     */
    public static void setCurrentPreset(BaseKey key) {
        presetChangesSource.emit(key);
        currentPresetSource.setValue(key);
        FlashUtils.getRepository().updateWidgetViews();
    }

    /**
     * Queues the item change on the service's handler thread instead of applying it on the
     * caller's thread.
     */
    public static void postSetActivatedItem(FlashService service, ActivatedItem item) {
        service.post(new SetItemTask(item, service, false, (byte) 1));
    }

    /**
     * Finds the camera whose lens facing matches the flash type and caches its id; with no match
     * the id is "0". Because the method is synchronized, the check of the cache and the store
     * happen together.
     */
    public final synchronized String getCameraId() {
        String id = cameraId;
        if (id == null) {
            id = "0";
            for (Map.Entry entry : (Set<Map.Entry>) registry.getLensFacings().entrySet()) {
                String key = (String) entry.getKey();
                if ((LensFacing) entry.getValue() == flashType.getLensFacing()) {
                    id = key;
                    break;
                }
            }
            cameraId = id;
            return id;
        }
        return id;
    }

    /**
     * Keeps the current on percent, screens, strength, full-screen mode, repeat and templates and
     * swaps in a single strobe at the new frequency. setStrobe skips the change when it would give
     * the same light.
     */
    public final void setStrobeFrequency(double frequency) {
        Double strength = getIntervalStrength();
        FullScreenMode fullScreenMode = getLight().getFullScreenMode();
        Integer repeat = light.getRepeat();
        FlashScreen onScreen = getOnFlashScreen();
        FlashScreen offScreen = getOffFlashScreen();
        double onPercent = light.getOnPercent();
        Strobe strobe = new Strobe(frequency, onPercent, getOnFlashScreen(), getOffFlashScreen());
        setStrobe(strength, fullScreenMode, repeat, onScreen, offScreen, strobe, light.getTemplates(), LightChange.Frequency);
    }

    /**
     * Picks the mode shown as active: interval first, then a running sound thread, then the
     * flashlight or screen light that holds the LED, and otherwise the last chosen serviceContext.
     * Unlike getCurrentActivatedType, it checks the sound thread rather than soundActivated.
     */
    public final ActivatedType getActiveType() {
        ActivatedType type;
        if (intervalActive) {
            type = ActivatedType.Interval;
        } else if (soundThread.isRunning()) {
            type = ActivatedType.Sound;
        } else {
            LedOpenSet openTypes = this.ledOpenTypes;
            if (openTypes.contains(LedOpenType.Flashlight)) {
                type = ActivatedType.Flashlight;
            } else if (openTypes.contains(LedOpenType.ScreenLight)) {
                type = ActivatedType.ScreenLight;
            } else {
                type = null;
            }
        }
        if (type == null) {
            return this.serviceContext;
        }
        return type;
    }

    /**
     * Stores a new caption length, and does nothing more when the item reports no change. The
     * BaseKey is taken before clearIdAndName so that onPresetCleared gets the item as it was, and
     * then the item's caption channel gets the new seconds.
     */
    public final void setCaptionSeconds(FlashScreensItemType type, Double seconds) {
        FlashScreensItem item = getFlashScreensItem(type);
        if (!item.setCaptionSeconds(seconds)) {
            return;
        }
        BaseKey key = new BaseKey(item);
        item.clearIdAndName();
        if (key.isPreset()) {
            onPresetCleared(key, item.getActivatedType());
        }
        itemStates[type.ordinal()].captionChanges.emit(seconds);
    }

    public final EventSink getColorChanges(ActivatedType type) {
        return activatedStates[type.ordinal()].colorChanges;
    }

    /**
     * Sets how long one step of a repeat lasts. When that repeat is the one running, its thread is
     * interrupted with a restart request and no command, so it recomputes the wait with the new
     * unit and keeps the time it has already waited.
     */
    public final void setRepeatUnitSeconds(FlashScreensItemType type, Repeat repeat, Double seconds) {
        FlashScreensItem item = getFlashScreensItem(type);
        if (!item.setRepeatUnitSeconds(repeat, seconds)) {
            return;
        }
        // For example, a 5 s unit changed to 3 s after 2 s of waiting makes the thread resume with
        // 2000 ms counted, so it waits 1000 ms more instead of starting over.
        if (activeRepeats[type.ordinal()] == repeat) {
            ThreadSlot slot = repeatThreads[type.ordinal()];
            synchronized (slot.lock) {
                WorkerThread thread = (WorkerThread) slot.thread;
                if (thread != null) {
                    RestartRequest restart = thread.restart;
                    restart.pending = true;
                    restart.command = null;
                    thread.interrupt();
                }
            }
        }
        BaseKey key = new BaseKey(item);
        item.clearIdAndName();
        if (key.isPreset()) {
            onPresetCleared(key, item.getActivatedType());
        }
        itemStates[type.ordinal()].repeatUnitChanges[repeat.ordinal()].emit(seconds);
    }

    /**
     * Only the flashlight and the screen light are flash screens items; any other type reaches
     * Unreachable.fail.
     */
    public final FlashScreensItem getFlashScreensItem(FlashScreensItemType type) {
        switch (type) {
            case Flashlight:
                return flashlight;
            case ScreenLight:
                return screenLight;
            default:
                Unreachable.fail();
                return null;
        }
    }

    /**
     * Replaces the item with the default for its shortcut without saving. setFlashlight and
     * setScreenLight then stop the repeat and show the new current screen.
     */
    public final void resetToDefault(FlashScreensItemType type, DisplayInfo info) {
        ActivatedItem item = createDefaultItem(type, info);
        switch (type) {
            case Flashlight:
                setFlashlight((Flashlight) item, null, false);
                return;
            case ScreenLight:
                setScreenLight((ScreenLight) item, null, false);
                return;
            default:
                Unreachable.fail();
                return;
        }
    }

    /**
     * Sets a strength level on an item and applies it. When strength is unsupported, or the LED
     * reports no default or maximum level, the item's strength and the mode's level are cleared
     * and false is returned. Otherwise the result tells whether the mode's level changed. A change
     * is saved for presets, sent to the torch when the flashlight or screen light is lit, and
     * emitted on strengthChanges.
     */
    public final boolean setFlashStrengthLevel(ActivatedItem item, int level) {
        ActivatedType activatedType = item.getActivatedType();
        Integer defaultLevel = getLedFlash().getDefaultLevel();
        Integer maxLevel = getLedFlash().getMaxLevel();
        boolean supported = isStrengthSupported();
        String key = null;
        if (supported && defaultLevel != null && maxLevel != null) {
            Double strength;
            // A level from 1 to max, other than the default, is stored as a fraction of max;
            // anything else falls back to the default level and a null strength. With max 5 and
            // default 1, level 3 gives 0.6, while levels 0, 1 and 7 give level 1 and null.
            if (level > 0 && level != defaultLevel.intValue() && level <= maxLevel.intValue()) {
                strength = (double) level / maxLevel.intValue();
            } else {
                level = defaultLevel;
                strength = null;
            }
            item.setFlashStrength(strength);
            Integer currentLevel = getStrengthLevel(activatedType);
            boolean changed;
            // The comparison uses getStrengthLevel, which itself falls back to the default level,
            // so setting the default while no level was stored still counts as no change.
            if (currentLevel != null && level == currentLevel.intValue()) {
                changed = false;
            } else {
                changed = true;
            }
            activatedStates[activatedType.ordinal()].strengthLevel = level;
            if (changed) {
                // A preset's strength is written where the preset lives. A name-only preset goes
                // to shared preferences under the interim shortcut's key or the stock preset's
                // key, and the key is removed when the strength is null. A preset with an id is
                // updated as a saved or a shared preset.
                if (item.isPreset()) {
                    PreferencesRepository prefs = FlashServices.getPreferencesRepository();
                    Double flashStrength = item.getFlashStrength();
                    FlashType flashType = this.flashType;
                    if (item.isPreset()) {
                        Long id = item.getId();
                        String name = item.getName();
                        if (item.isNamedOnly() && name != null) {
                            StockPreset stockPreset = StockPreset.Companion.getFromName(name);
                            Shortcut shortcut = Shortcut.Companion.getFromName(name);
                            if (shortcut != null && shortcut.getInterim()) {
                                key = PreferencesRepository.shortcutKey(shortcut, "flashStrength");
                            } else if (stockPreset != null) {
                                key = PreferencesRepository.presetKey(stockPreset, flashType, "flashStrength");
                            }
                            if (key != null) {
                                SharedPreferences.Editor editor = prefs.getPreferences().edit();
                                if (flashStrength == null) {
                                    editor.remove(key);
                                } else {
                                    editor.putFloat(key, (float) flashStrength.doubleValue());
                                }
                                editor.apply();
                            }
                        } else if (id != null) {
                            if (prefs.isSavedPreset(item)) {
                                prefs.updateSavedPreset(id, flashType, new FlashStrengthUpdate(flashStrength, (byte) 0));
                            } else if (prefs.isSharedPreset(item)) {
                                prefs.updateSharedPreset(id, flashType, new FlashStrengthUpdate(flashStrength, (byte) 1));
                            }
                        }
                    }
                }
                // Only the flashlight and the screen light drive the torch directly here;
                // setIntervalStrengthLevel switches the torch for a steady interval light itself.
                if ((activatedType == ActivatedType.Flashlight || activatedType == ActivatedType.ScreenLight)
                        && activatedType.isLedOn(this)) {
                    getLedFlash().setTorch(true, level);
                }
                getActivatedState(activatedType).strengthChanges.emit(Signal.INSTANCE);
            }
            return changed;
        }
        getActivatedState(activatedType).strengthLevel = null;
        item.setFlashStrength(null);
        return false;
    }

    public final ItemState getItemState(FlashScreensItemType type) {
        return itemStates[type.ordinal()];
    }

    /**
     * Swaps in a new flashlight. The items list is stored even when the flashlight is unchanged.
     * The strength check runs before the swap because it compares the old item with the new one,
     * and the old BaseKey is kept so its preset can be cleared afterwards.
     */
    public final void setFlashlight(Flashlight newFlashlight, List items, boolean save) {
        this.flashItems = items;
        if (Objects.equals(newFlashlight, this.flashlight)) {
            return;
        }
        FlashScreensItemType flashScreensItemType = newFlashlight.getFlashScreensItemType();
        ActivatedType activatedType = flashScreensItemType.getActivatedType();
        boolean updateStrength = needsStrengthUpdate(activatedType, newFlashlight);
        BaseKey key = new BaseKey(this.flashlight);
        // Stopping the repeat also sets all its repeat states Off, so a new flashlight never
        // inherits the old slideshow.
        stopRepeat(flashScreensItemType, null);
        this.flashlight = newFlashlight;
        updateStrengthLevel(newFlashlight);
        if (updateStrength) {
            getLedFlash().setTorch(true, getStrengthLevel(activatedType));
        }
        FlashScreensItem item = this.flashlight;
        // Sends the new item's current slide to the monitors with the mode's strength level.
        showFlashScreen(item, item.getCurrentFlashScreen());
        if (key.isPreset()) {
            onPresetCleared(key, activatedType);
        }
        if (save) {
            saveFlashlight();
        }
        getActivatedState(ActivatedType.Flashlight).itemChanges.emit(Signal.INSTANCE);
        updateCanUndo(this.flashlight);
    }

    public final RepeatState getRepeatState(FlashScreensItemType type, Repeat repeat) {
        return (RepeatState) itemStates[type.ordinal()].repeatStates[repeat.ordinal()].getValue();
    }

    /**
     * Turning on goes through turnOnInterval. Turning off stops the flash and interval threads
     * only when no monitor still shows the interval, and it removes Interval from ledOpenTypes,
     * all under the interval lock.
     */
    public final void setIntervalActivated(boolean activated) {
        AppLog.tree.debug("Strobe: set interval activated " + flashType.name() + " " + OnOffText.of(activated));
        if (activated) {
            turnOnInterval();
            return;
        }
        synchronized (intervalThread.lock) {
            if (getActivatedState(ActivatedType.Interval).monitors.isEmpty()) {
                stopFlashAndInterval();
            }
            if (intervalActive) {
                intervalActive = false;
                ledOpenTypes.remove(LedOpenType.Interval);
            }
        }
    }

    /**
     * Returns the level stored for the mode, or the LED's default level when none is stored; the
     * result can still be null when the LED has no default.
     */
    public final Integer getStrengthLevel(ActivatedType type) {
        Integer level = getActivatedState(type).strengthLevel;
        if (level == null) {
            return getLedFlash().getDefaultLevel();
        }
        return level;
    }

    /**
     * Applies a new interval light. When only the repeat count differs (found by rebuilding the
     * old light with the new repeat and comparing after clearIdAndName), the change goes through
     * setRepeat so a running strobe keeps going. Any other change goes through applyLight.
     */
    public final void setLight(Light newLight, List items, boolean save) {
        this.flashItems = items;
        if (!Objects.equals(newLight, this.light)) {
            boolean sameStrobes = Objects.equals(this.light.getStrobes(), newLight.getStrobes());
            boolean sameRepeat = Objects.equals(this.light.getRepeat(), newLight.getRepeat());
            if (sameStrobes && !sameRepeat && Objects.equals(new Light(newLight.getRepeat(), this.light).clearIdAndName(), newLight)) {
                setRepeat(newLight.getRepeat());
            } else {
                BaseKey key = new BaseKey(this.light);
                applyLight(newLight, LightChange.Item);
                if (key.isPreset()) {
                    onPresetCleared(key, ActivatedType.Interval);
                }
            }
            if (save) {
                saveLight();
            }
        }
    }

    public final Flashlight getFlashlight() {
        return flashlight;
    }

    /**
     * Applies a light built from the given parts, unless the current light already has exactly
     * this one strobe with the same strength (null matches only null), the same full-screen mode
     * and the same effective on screen. A change drops flashItems and clears the old preset.
     */
    public final void setStrobe(Double strength, FullScreenMode mode, Integer repeat, FlashScreen onScreen,
            FlashScreen offScreen, Strobe strobe, List templates, LightChange change) {
        List<Strobe> strobes = light.getStrobes();
        if (strobes != null && strobes.size() == 1) {
            List<Strobe> currentStrobes = light.getStrobes();
            if (Objects.equals(currentStrobes != null ? currentStrobes.get(0) : null, strobe)) {
                Double currentStrength = light.getFlashStrength();
                if (currentStrength == null ? strength == null
                        : strength != null && currentStrength.doubleValue() == strength.doubleValue()) {
                    if (light.getFullScreenMode() == mode) {
                        if (light.isSameEffectiveFlashScreen(onScreen)) {
                            return;
                        }
                    }
                }
            }
        }
        BaseKey key = new BaseKey(light);
        flashItems = null;
        applyLight(new Light(strength, mode, repeat, onScreen, offScreen, strobe, templates), change);
        if (key.isPreset()) {
            onPresetCleared(key, ActivatedType.Interval);
        }
    }

    /**
     * Feature hooks for subclasses; the base service answers false to both.
     */
    public boolean hasFeature() {
        return false;
    }

    public boolean isFlashOnly() {
        return false;
    }

    /**
     * Sets the interval light's level. A steady interval light whose LED is lit gets the torch
     * switched at once, while a strobing one picks the level up on its next torch change.
     * strengthChanges is emitted even when nothing changed.
     */
    public final boolean setIntervalStrengthLevel(int level) {
        ActivatedType type = ActivatedType.Interval;
        boolean changed = setFlashStrengthLevel(light, level);
        if (changed) {
            if (light.isSteady() && type.isLedOn(this)) {
                getLedFlash().setTorch(true, level);
            }
        }
        getActivatedState(type).strengthChanges.emit(Signal.INSTANCE);
        return changed;
    }

    public final Double getIntervalStrength() {
        return light.getFlashStrength();
    }

    /**
     * Builds a strobe at the given frequency. Going from a steady light to a positive frequency
     * reuses lastStrobeOnPercent when one is known: a steady light with a saved 30 percent and a
     * request of 5 Hz at 50 percent becomes 5 Hz at 30 percent.
     */
    public final void setStrobeFrequencyAndOnPercent(double frequency, double onPercent) {
        Double lastOnPercent = this.lastStrobeOnPercent;
        double effectiveOnPercent = getLight().isSteady() && frequency > 0.0 && lastOnPercent != null
                ? lastOnPercent.doubleValue() : onPercent;
        Double strength = getIntervalStrength();
        FullScreenMode fullScreenMode = getLight().getFullScreenMode();
        Integer repeat = light.getRepeat();
        FlashScreen onScreen = getOnFlashScreen();
        FlashScreen offScreen = getOffFlashScreen();
        Strobe strobe = new Strobe(frequency, effectiveOnPercent, getOnFlashScreen(), getOffFlashScreen());
        setStrobe(strength, fullScreenMode, repeat, onScreen, offScreen, strobe, light.getTemplates(), LightChange.Frequency);
    }

    /**
     * For a strobing light the off screen comes from the strobes, and otherwise from the light
     * itself; getOnFlashScreen works the same way for the on screen.
     */
    public final FlashScreen getOffFlashScreen() {
        if (light.isStrobe()) {
            List<Strobe> strobes = light.getStrobes();
            return findStrobeFlashScreen(FlashState.Off, strobes);
        }
        return light.getOffFlashScreen();
    }

    public final void setEnabled(ActivatedType type, boolean enabled) {
        activatedStates[type.ordinal()].enabled.update(null, enabled);
    }

    public final FlashScreen getOnFlashScreen() {
        if (light.isStrobe()) {
            List<Strobe> strobes = light.getStrobes();
            return findStrobeFlashScreen(FlashState.On, strobes);
        }
        return light.getFlashScreen();
    }

    /**
     * Changes only the repeat count of the interval light; an equal count does nothing.
     */
    public final void setRepeat(Integer repeat) {
        if (!Objects.equals(repeat, light.getRepeat())) {
            flashItems = null;
            BaseKey key = new BaseKey(light);
            Light newLight = new Light(repeat, light).clearIdAndName();
            // While the interval thread runs, the new count is written into repeatCount, which
            // runStrobe reads after each cycle, and the light is replaced directly without
            // applyLight so the strobe is not restarted. repeatIndex returns to 0 only when no
            // count was set before, so cycles already played still count against a changed limit.
            if (intervalThread.isRunning()) {
                if (repeatCount == null) {
                    repeatIndex = 0;
                    repeatCount = repeat;
                } else if (repeat == null) {
                    repeatCount = repeat;
                } else {
                    repeatCount = repeat;
                }
                this.light = newLight;
                updateStrengthLevel(newLight);
            } else {
                applyLight(newLight, LightChange.Repeat);
            }
            if (key.isPreset()) {
                onPresetCleared(key, ActivatedType.Interval);
            }
        }
    }

    public final Light getLight() {
        return light;
    }

    /**
     * Follows the same path as setFlashlight for the screen light: store the items, skip an equal
     * item, stop the repeat, swap, update the strength, show the current slide, clear the old
     * preset, save when asked, and emit.
     */
    public final void setScreenLight(ScreenLight newScreenLight, List items, boolean save) {
        this.flashItems = items;
        if (Objects.equals(newScreenLight, this.screenLight)) {
            return;
        }
        FlashScreensItemType flashScreensItemType = newScreenLight.getFlashScreensItemType();
        ActivatedType activatedType = flashScreensItemType.getActivatedType();
        boolean updateStrength = needsStrengthUpdate(activatedType, newScreenLight);
        BaseKey key = new BaseKey(this.screenLight);
        stopRepeat(flashScreensItemType, null);
        this.screenLight = newScreenLight;
        updateStrengthLevel(newScreenLight);
        if (updateStrength) {
            getLedFlash().setTorch(true, getStrengthLevel(activatedType));
        }
        FlashScreensItem item = this.screenLight;
        showFlashScreen(item, item.getCurrentFlashScreen());
        if (key.isPreset()) {
            onPresetCleared(key, activatedType);
        }
        if (save) {
            saveScreenLight();
        }
        getActivatedState(ActivatedType.ScreenLight).itemChanges.emit(Signal.INSTANCE);
        updateCanUndo(this.screenLight);
    }

    public final Context getContext() {
        return context;
    }

    /**
     * Turns a mode's screen on or off. Turning a flash screens item off first stops its repeat
     * with the given mode. Turning it on with Restore while the slideshow repeat is Saved posts a
     * repeat start instead of setting the screen state, because the repeat thread turns the screen
     * on itself.
     */
    public final void setScreenState(ActivatedType type, boolean on, Monitor monitor, ScreenChangeMode mode) {
        FlashScreensItemType flashScreensItemType = type.getFlashScreensItemType();
        Repeat repeat;
        if (flashScreensItemType != null) {
            if (on) {
                if (mode == ScreenChangeMode.Restore) {
                    repeat = Repeat.Slideshow;
                    RepeatState state = getRepeatState(flashScreensItemType, repeat);
                    if ((state != RepeatState.Saved ? null : state) == null) {
                        repeat = null;
                    }
                } else {
                    repeat = null;
                }
            } else {
                stopRepeat(flashScreensItemType, mode);
                repeat = null;
            }
        } else {
            repeat = null;
        }
        // A saved repeat is only resumed when a monitor is given; otherwise the screen state is
        // set as asked.
        if (flashScreensItemType != null && repeat != null && monitor != null) {
            postStartRepeat(flashScreensItemType, repeat, monitor);
            return;
        }
        getActivatedState(type).screenState.update(null, on);
    }

    public final LedFlash getLedFlash() {
        return ledFlash;
    }

    /**
     * Updates the last chosen mode. The notification is rebuilt only when asked and when the mode
     * actually changed.
     */
    public final void setServiceContext(ActivatedType type, boolean update) {
        if (this.serviceContext != type) {
            this.serviceContext = type;
            if (update) {
                updateNotification();
            }
        }
    }

    public final EventSink getSlideChanges(FlashScreensItemType type) {
        return itemStates[type.ordinal()].slideChanges;
    }

    /**
     * Sets a slideshow cycle limit, where limits that tidy to the same value count as no change. A
     * change clears the progress so counting starts again, and it clears the old preset.
     */
    public final boolean setSlideshowCycles(FlashScreensItemType type, Integer cycles) {
        FlashScreensItem item = getFlashScreensItem(type);
        FlashScreensItem.Companion companion = FlashScreensItem.Companion;
        if (Objects.equals(companion.tidyCycles(item.getSlideshowCycles()), companion.tidyCycles(cycles))) {
            return false;
        }
        BaseKey key = new BaseKey(item);
        item.getProgress().clear();
        item.setSlideshowCycles(cycles);
        item.clearIdAndName();
        if (key.isPreset()) {
            onPresetCleared(key, item.getActivatedType());
        }
        itemStates[type.ordinal()].cyclesChanges.emit(Signal.INSTANCE);
        return true;
    }

    /**
     * Ten plus the flash type's ordinal, so each service posts under its own id: ordinal 0 gives
     * 10 and ordinal 1 gives 11.
     */
    public final int getNotificationId() {
        return flashType.ordinal() + 10;
    }

    /**
     * Changing the mode clears progress, because updateSlideshowCycles counts passes only for
     * Linear.
     */
    public final void setSlideshowMode(FlashScreensItemType type, SlideshowMode mode) {
        FlashScreensItem item = getFlashScreensItem(type);
        if (item.getSlideshowMode() == mode) {
            return;
        }
        BaseKey key = new BaseKey(item);
        item.getProgress().clear();
        item.setSlideshowMode(mode);
        item.clearIdAndName();
        if (key.isPreset()) {
            onPresetCleared(key, item.getActivatedType());
        }
        itemStates[type.ordinal()].modeChanges.emit(Signal.INSTANCE);
    }

    /**
     * Returns the first preset among the interval light, the sound item, the flashlight and the
     * screen light, checked in that order, or null when none is a preset.
     */
    public final ActivatedItem getPresetItem() {
        ActivatedItem[] items = new ActivatedItem[4];
        items[0] = light;
        items[1] = soundActivatedItem;
        items[2] = flashlight;
        items[3] = screenLight;
        for (int index = 0; index < 4; index++) {
            ActivatedItem item = items[index];
            if (item.isPreset()) {
                return item;
            }
        }
        return null;
    }

    /**
     * Swaps in a new sound-activated item. When the sample rate and sound items are unchanged, the
     * running sound thread keeps its recorder. Otherwise the sound thread is restarted if it runs,
     * or started when the mode has monitors or sound activation is on.
     */
    public final void setSoundActivatedItem(SoundActivated newItem, List items, boolean save) {
        this.flashItems = items;
        if (Objects.equals(newItem, this.soundActivatedItem)) {
            return;
        }
        BaseKey key = new BaseKey(this.soundActivatedItem);
        ActivatedType type = ActivatedType.Sound;
        int sampleRateInHz = newItem.getSampleRateInHz();
        sameSound: {
            if (sampleRateInHz == this.soundActivatedItem.getSampleRateInHz()) {
                List<SoundItem> soundItems = newItem.getSoundItems();
                if (Objects.equals(soundItems, this.soundActivatedItem.getSoundItems())) {
                    this.soundActivatedItem = newItem;
                    updateStrengthLevel(newItem);
                    break sameSound;
                }
            }
            this.soundActivatedItem = newItem;
            updateStrengthLevel(newItem);
            // The old thread is marked as restarting before startSoundThread interrupts it and
            // starts a replacement.
            synchronized (soundThread.lock) {
                if (soundThread.isRunning()) {
                    WorkerThread thread = (WorkerThread) soundThread.thread;
                    if (thread != null) {
                        RestartRequest restart = thread.restart;
                        restart.pending = true;
                        restart.command = null;
                    }
                    startSoundThread();
                } else if (hasMonitors(type) || soundActivated) {
                    startSoundThread();
                }
            }
        }
        if (key.isPreset()) {
            onPresetCleared(key, type);
        }
        boolean canUndoReplaceColor = this.soundActivatedItem.getCanUndoReplaceColor();
        if (save) {
            saveSoundActivated();
        }
        getActivatedState(type).itemChanges.emit(Signal.INSTANCE);
        setCanUndoReplaceColor(type, canUndoReplaceColor);
    }

    public final ScreenLight getScreenLight() {
        return screenLight;
    }

    /**
     * Ignores a repeat of the current value. Otherwise it logs, stores the value and lets
     * updateSoundThreads start or stop the sound and flash threads.
     */
    public final void setSoundActivated(boolean on) {
        if (soundActivated == on) {
            return;
        }
        AppLog.tree.debug("Sound activated: set sound activated %s %s", on ? "on" : "off",
                getString(flashType.getLabelRes()));
        soundActivated = on;
        updateSoundThreads();
    }

    public final boolean isScreenOn(ActivatedType type) {
        return (Boolean) activatedStates[type.ordinal()].screenState.getValue();
    }

    /**
     * A null toggleMode counts as off. The BaseKey is taken before clearIdAndName so that the old
     * preset can be cleared afterwards.
     */
    public final void setFlashHoldToggleMode(Boolean toggleMode) {
        if (soundActivatedItem.getEffectiveFlashHoldToggleMode() == Objects.equals(toggleMode, Boolean.TRUE)) {
            return;
        }
        BaseKey key = new BaseKey(soundActivatedItem);
        flashItems = null;
        soundActivatedItem.clearIdAndName();
        soundActivatedItem.setFlashHoldToggleMode(toggleMode);
        if (key.isPreset()) {
            onPresetCleared(key, ActivatedType.Sound);
        }
        flashHoldToggleChanges.emit(Signal.INSTANCE);
    }

    /**
     * Changes how sound items are picked. runSoundThread reads the mode on every buffer, so a
     * running thread picks up the change without a restart.
     */
    public final void setSoundItemsMode(SoundItemsMode mode) {
        if (soundActivatedItem.getSoundItemsMode() == mode) {
            return;
        }
        BaseKey key = new BaseKey(soundActivatedItem);
        soundActivatedItem.setSoundItemsMode(mode);
        soundActivatedItem.clearIdAndName();
        if (key.isPreset()) {
            onPresetCleared(key, ActivatedType.Sound);
        }
        soundItemsModeChangesSource.emit(Signal.INSTANCE);
    }

    /**
     * The repeat thread is started from the handler thread rather than from the caller's thread.
     */
    public final void postStartRepeat(FlashScreensItemType type, Repeat repeat, Monitor monitor) {
        handler.post(new RepeatStartTask(this, type, repeat, monitor, (byte) 1));
    }

    /**
     * Starts the repeat thread for an item type. When a live thread holds the slot, it is only
     * asked to restart with no command and is interrupted, and activeRepeats is left as it was.
     * Otherwise the repeat is recorded and a new WorkerThread is started.
     */
    public final void startRepeatThread(FlashScreensItemType type, Repeat repeat) {
        RepeatThreadType threadType;
        if (type == FlashScreensItemType.Flashlight) {
            threadType = RepeatThreadType.Flashlight;
        } else {
            threadType = RepeatThreadType.ScreenLight;
        }
        AppLog.tree.debug("Thread change " + flashType.name() + ": start a new " + threadType.name() + " thread");
        ThreadSlot slot = repeatThreads[type.ordinal()];
        WorkerThread current = (WorkerThread) slot.thread;
        if (current != null && current.isAlive()) {
            RestartRequest restart = current.restart;
            restart.pending = true;
            restart.command = null;
            current.interrupt();
            return;
        }
        activeRepeats[type.ordinal()] = repeat;
        String name = threadType.name();
        RepeatRunnable runnable = new RepeatRunnable(this, threadType, type, (byte) 2);
        Thread thread = new WorkerThread(runnable, name);
        slot.thread = thread;
        thread.start();
    }

    public final boolean hasMonitors(ActivatedType type) {
        return !getActivatedState(type).monitors.isEmpty();
    }

    /**
     * Interrupts any previous flash thread without marking a restart, and starts a new one,
     * handing the previous thread to the new runnable.
     */
    public final void startFlashThread() {
        AppLog.tree.debug("Thread change %s: start a new %s thread", flashType.name(), "Flash");
        ThreadSlot slot = this.flashThread;
        WorkerThread previous = (WorkerThread) slot.thread;
        if (previous != null) {
            previous.interrupt();
        }
        Thread thread = new WorkerThread(new FlashModeRunnable(this, previous, (byte) 1), "Flash");
        slot.thread = thread;
        thread.start();
    }

    public final boolean hasOnDuration() {
        return light.getOnNanos() > 0L;
    }

    /**
     * Starts a new interval thread. A previous one is marked as restarting before it is
     * interrupted, which tells its code that it is being replaced rather than stopped.
     */
    public final void startIntervalThread() {
        AppLog.tree.debug("Thread change " + flashType.name() + ": start a new Interval thread");
        ThreadSlot slot = this.intervalThread;
        WorkerThread previous = (WorkerThread) slot.thread;
        if (previous != null) {
            RestartRequest restart = previous.restart;
            restart.pending = true;
            restart.command = null;
            previous.interrupt();
        }
        Thread thread = new WorkerThread(new FlashModeRunnable(this, previous, (byte) 2), "Interval");
        slot.thread = thread;
        thread.start();
    }

    /**
     * Releases any lock already held for the reason first, so each reason holds at most one
     * partial wake lock, tagged with the reason's name.
     */
    public final void acquireWakeLock(WakeLockReason reason) {
        releaseWakeLock(reason);
        int ordinal = reason.ordinal();
        PowerManager.WakeLock lock = ((PowerManager) getSystemService(Context.POWER_SERVICE)).newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, reason.name());
        lock.acquire();
        wakeLocks[ordinal] = lock;
    }

    /**
     * True when any monitor of the mode is not a PanelMonitor; hasPanelMonitor makes the opposite
     * check.
     */
    public final boolean hasNonPanelMonitor(ActivatedType type) {
        Iterator iterator = activatedStates[type.ordinal()].monitors.iterator();
        while (iterator.hasNext()) {
            Monitor monitor = (Monitor) iterator.next();
            if (!(monitor instanceof PanelMonitor)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Interrupts the previous sound thread and starts a new one. If the LED is already open, sound
     * activation is switched on before the thread starts, so the thread's loop does not end at its
     * first check.
     */
    public final void startSoundThread() {
        AppLog.tree.debug("Thread change %s: start a new %s thread", flashType.name(), "Sound");
        ThreadSlot slot = this.soundThread;
        WorkerThread previous = (WorkerThread) slot.thread;
        if (previous != null) {
            previous.interrupt();
        }
        if (isLedOpen()) {
            soundActivated = true;
        }
        Thread thread = new WorkerThread(new FlashModeRunnable(this, previous, (byte) 0), "Sound");
        slot.thread = thread;
        thread.start();
    }

    /**
     * Adds or removes a monitor of a flashlight or screen light under the repeat slot's lock, so
     * starting or pausing the repeat cannot interleave with another monitor change.
     */
    public final void setRepeatMonitor(FlashScreensItemType type, Monitor monitor, boolean add) {
        ActivatedType activatedType = type.getActivatedType();
        int ordinal = type.ordinal();
        MonitorSet monitors = getActivatedState(activatedType).monitors;
        ThreadSlot slot = this.repeatThreads[ordinal];
        synchronized (slot.lock) {
            boolean wasEmpty = monitors.isEmpty();
            boolean changed = false;
            boolean removed;
            boolean added;
            if (add) {
                added = monitors.addWithCallback(monitor, new MonitorAddedCallback(this, activatedType, monitor, (byte) 3));
                removed = false;
            } else {
                removed = monitors.remove(monitor);
                monitor.detach();
                added = false;
            }
            boolean isEmpty = monitors.isEmpty();
            // Only the empty/non-empty transition matters. The first monitor may start a repeat
            // whose state asks for that. Removing the last one hands the thread a NoMonitorPause
            // command, detaches it from the slot and interrupts it.
            if (wasEmpty != isEmpty) {
                changed = true;
            }
            AppLog.tree.debug("%s: %s %s monitor %s %s", monitor.getLogTag(), add ? "add" : "remove",
                    activatedType.name(), getString(this.flashType.getLabelRes()), changed ? "" : "(no change)");
            if (changed) {
                RepeatState none = null;
                if (wasEmpty) {
                    Repeat repeat = Repeat.Slideshow;
                    RepeatState state = getRepeatState(type, repeat);
                    if ((state.isStartRepeatOnAddMonitor() ? state : none) != null) {
                        startRepeatThread(type, repeat);
                    }
                } else {
                    RepeatCommand command = new RepeatCommand(RepeatAction.NoMonitorPause, null);
                    WorkerThread thread = (WorkerThread) slot.thread;
                    if (thread != null) {
                        slot.thread = null;
                        thread.command = command;
                        thread.interrupt();
                    }
                }
            }
            // monitorChanges is emitted for every actual add or remove, even when the set did not
            // cross empty.
            if (added || removed) {
                boolean hasMonitors = !isEmpty;
                activatedStates[activatedType.ordinal()].monitorChanges.emit(hasMonitors);
            }
        }
    }

    public final boolean hasPanelMonitor(ActivatedType type) {
        Iterator iterator = activatedStates[type.ordinal()].monitors.iterator();
        while (iterator.hasNext()) {
            Monitor monitor = (Monitor) iterator.next();
            if (monitor instanceof PanelMonitor) {
                return true;
            }
        }
        return false;
    }

    /**
     * Stops the repeat thread of an item type. With Save and a live thread, the thread gets a Save
     * command and the repeat states are kept for it to record. Otherwise every repeat state is set
     * Off first and the thread ends with no command. In both cases the slot is cleared before the
     * interrupt, so a new thread can be started at once.
     */
    public final void stopRepeat(FlashScreensItemType type, ScreenChangeMode mode) {
        ThreadSlot slot = repeatThreads[type.ordinal()];
        synchronized (slot.lock) {
            RepeatCommand command;
            Thread current;
            if (mode == ScreenChangeMode.Save && (current = (WorkerThread) slot.thread) != null && current.isAlive()) {
                command = new RepeatCommand(RepeatAction.Save, null);
            } else {
                Iterator iterator = Repeat.getEntries().iterator();
                while (iterator.hasNext()) {
                    setRepeatState(type, (Repeat) iterator.next(), RepeatState.Off);
                }
                command = null;
            }
            WorkerThread thread = (WorkerThread) slot.thread;
            if (thread != null) {
                slot.thread = null;
                thread.command = command;
                thread.interrupt();
            }
        }
    }

    /**
     * Adds or removes an interval monitor. For a strobing light, the first monitor starts the
     * interval thread, and removing the last one stops it unless intervalActive keeps the strobe
     * running for the LED. The nested lock is the same reentrant monitor.
     */
    public final void setIntervalMonitor(Monitor monitor, boolean add) {
        ActivatedType type = ActivatedType.Interval;
        MonitorSet monitors = getActivatedState(type).monitors;
        synchronized (intervalThread.lock) {
            boolean wasEmpty = monitors.isEmpty();
            boolean removed;
            boolean added;
            if (add) {
                added = monitors.addMonitor(monitor);
                removed = false;
            } else {
                removed = monitors.remove(monitor);
                monitor.detach();
                added = false;
            }
            boolean isEmpty = monitors.isEmpty();
            boolean changed = wasEmpty != isEmpty;
            AppLog.tree.debug("%s: %s flash monitor %s %s", monitor.getLogTag(), add ? "add" : "remove",
                    getString(flashType.getLabelRes()), changed ? "" : "(no change)");
            if (changed) {
                if (light.isStrobe()) {
                    synchronized (intervalThread.lock) {
                        if (wasEmpty) {
                            if (!intervalThread.isRunning()) {
                                startIntervalThread();
                            }
                        } else if (!intervalActive) {
                            intervalThread.stop(false);
                        }
                    }
                }
            }
            if (added || removed) {
                boolean hasMonitors = !isEmpty;
                activatedStates[type.ordinal()].monitorChanges.emit(hasMonitors);
            }
        }
    }

    public final boolean isItemActive(FlashScreensItemType type) {
        return (Boolean) itemStates[type.ordinal()].active.getValue();
    }

    /**
     * Stops the flash thread and then the interval thread, each under its own slot lock.
     */
    public final void stopFlashAndInterval() {
        synchronized (flashThread.lock) {
            flashThread.stop(false);
        }
        synchronized (intervalThread.lock) {
            intervalThread.stop(false);
        }
    }

    /**
     * Sound monitors are counted in two groups, panel and other. A change in whether this
     * monitor's group has any member updates the sound threads. Each add or remove is emitted on
     * monitorChanges for panels or on extraMonitorChanges for others.
     */
    public final void setSoundMonitor(Monitor monitor, boolean add) {
        ActivatedType type = ActivatedType.Sound;
        MonitorSet monitors = getActivatedState(type).monitors;
        synchronized (soundThread.lock) {
            boolean hadMonitor = monitor instanceof PanelMonitor ? hasPanelMonitor(type) : hasNonPanelMonitor(type);
            boolean changed = false;
            boolean updated;
            if (add) {
                soundListener.setMonitor(monitor, true);
                updated = monitors.addMonitor(monitor);
            } else {
                soundListener.setMonitor(monitor, false);
                updated = monitors.remove(monitor);
                monitor.detach();
            }
            boolean hasMonitor;
            if (monitor instanceof PanelMonitor) {
                hasMonitor = hasPanelMonitor(type);
            } else {
                hasMonitor = hasNonPanelMonitor(type);
            }
            if (hadMonitor != hasMonitor) {
                changed = true;
            }
            AppLog.tree.debug("%s: %s sound monitor %s %s", monitor.getLogTag(), add ? "add" : "remove",
                    getString(flashType.getLabelRes()), changed ? "" : "(no change)");
            if (changed) {
                updateSoundThreads();
            }
            if (updated) {
                if (monitor instanceof PanelMonitor) {
                    activatedStates[type.ordinal()].monitorChanges.emit(hasMonitor);
                } else {
                    activatedStates[type.ordinal()].extraMonitorChanges.emit(hasMonitor);
                }
            }
        }
    }

    public final boolean isStrengthSupported() {
        return getLedFlash().isStrengthSupported();
    }

    /**
     * Ends sound and interval activation and waits for their threads. The interval thread is kept
     * while monitors still show the interval, but soundActivated and intervalActive are cleared in
     * any case. An interrupted wait is only logged.
     */
    public final void stopActivations() {
        synchronized (flashThread.lock) {
            if (flashThread.isRunning()) {
                try {
                    flashThread.stopAndWait();
                } catch (InterruptedException e) {
                    AppLog.tree.warn(e);
                }
            }
            soundActivated = false;
        }
        synchronized (intervalThread.lock) {
            if (getActivatedState(ActivatedType.Interval).monitors.isEmpty() && intervalThread.isRunning()) {
                try {
                    intervalThread.stopAndWait();
                } catch (InterruptedException e) {
                    AppLog.tree.warn(e);
                }
            }
            intervalActive = false;
        }
    }

    /**
     * Builds the notification for this service. showOn is true only when on and either the LED is
     * open or the service is screen-only, and it picks the icon, the action and the action's
     * label.
     */
    public final Notification buildNotification(Context context, boolean on) {
        FlashType flashType = this.flashType;
        boolean screenOnly = flashType.isScreenOnly();
        boolean showOn = on && (screenOnly || isLedOpen());
        Class serviceClass = flashType.getServiceClass();
        int requestCode = flashType.ordinal();
        ActivatedType type = getActiveType();
        ActivatedItem item = getPresetItem();
        boolean presetActive = item != null && type == item.getActivatedType();
        FlashServices serviceRegistry = FlashService.registry;
        // Title: the preset's name when the preset belongs to the active mode; for the interval
        // mode, the flash type's title when several flash types exist and the generic camera title
        // otherwise; and for any other mode, the mode's title.
        String title = presetActive ? item != null ? item.getDisplayName() : null
                : type == ActivatedType.Interval
                ? serviceRegistry.getFlashTypes().size() > 1 ? getString(flashType.getTitleRes())
                : getString(com.nordavik.flashlight.R.string.generic_camera_title) : getString(type.getTitleRes());
        FlashChannel flashChannel = flashType.getFlashChannel();
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, flashChannel.name());
        int iconRes = showOn ? com.nordavik.flashlight.R.drawable.ic_flashlight_on
                : com.nordavik.flashlight.R.drawable.ic_flashlight_off;
        builder.setSmallIcon(iconRes);
        builder.setContentTitle(title);
        // A service with a preset sorts with key 0; the others use their flash type's sort key.
        builder.setSortKey(String.valueOf(getPresetItem() != null ? 0 : flashType.getSortKey()));
        builder.setShowWhen(false);
        builder.setPriority(NotificationCompat.PRIORITY_MAX);
        builder.setLocalOnly(true);
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("flashType", flashType.ordinal());
        // The flash type ordinal is the request code, so each service keeps its own
        // PendingIntents, and FLAG_UPDATE_CURRENT replaces the extras of an existing one.
        builder.setContentIntent(PendingIntent.getActivity(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE));
        if (!screenOnly) {
            PresetType presetType;
            if (item != null) {
                presetType = FlashServices.getPresetType(item);
            } else {
                presetType = null;
            }
            Intent actionIntent;
            resolved: {
                fallback: {
                    // The action toggles the preset only when the preset is active, the last items
                    // list contains a flash item and the preset type is known. Any other case
                    // falls back to a plain powerOn or powerOff intent to the service.
                    if (presetActive) {
                        List items = this.flashItems;
                        if (items != null) {
                            Iterator iterator = items.iterator();
                            do {
                                if (!iterator.hasNext()) {
                                    break fallback;
                                }
                            } while (!((FlashItem) iterator.next()).isFlash());
                            if (presetType != null) {
                                actionIntent = serviceRegistry.createPresetIntent(context, item.getId(), item.getName(),
                                        flashType, presetType, false);
                                break resolved;
                            }
                        }
                    }
                }
                actionIntent = new Intent(context, serviceClass);
                actionIntent.setAction(showOn ? "powerOff" : "powerOn");
            }
            PendingIntent actionPendingIntent = PendingIntent.getService(context, requestCode, actionIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
            int actionIcon;
            int actionTitle;
            if (showOn) {
                actionIcon = com.nordavik.flashlight.R.drawable.ic_power_off_raster;
                actionTitle = com.nordavik.flashlight.R.string.flashlight_action_turn_off;
            } else {
                actionIcon = com.nordavik.flashlight.R.drawable.ic_power_on_raster;
                actionTitle = com.nordavik.flashlight.R.string.flashlight_action_turn_on;
            }
            String actionLabel = context.getString(actionTitle);
            // On a watch the action shows inline and works offline.
            NotificationCompat.Action action = new NotificationCompat.Action.Builder(actionIcon, actionLabel, actionPendingIntent)
                    .extend(new NotificationCompat.Action.WearableExtender().setHintDisplayActionInline(true))
                    .build();
            builder.addAction(action);
        }
        // Dismissing the notification sends powerDel to the service.
        Intent deleteIntent = new Intent(context, serviceClass);
        deleteIntent.setAction("powerDel");
        builder.setDeleteIntent(PendingIntent.getService(context, requestCode, deleteIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE));
        return builder.build();
    }

    /**
     * PlaceHolder entries count too, so the LED stays open during a hand-over.
     */
    public final boolean isLedOpen() {
        return !ledOpenTypes.isEmpty();
    }

    /**
     * Stops the flash thread before the sound thread, then refreshes the notification.
     */
    public final void stopSound() {
        synchronized (flashThread.lock) {
            flashThread.stop(false);
        }
        synchronized (soundThread.lock) {
            soundThread.stop(false);
        }
        updateNotification();
    }

    /**
     * Empties the pending set of every mode and publishes each set's new count.
     */
    public final void clearPending() {
        for (ActivatedType type : ActivatedType.getEntries()) {
            ActivatedTypeState state = getActivatedState(type);
            PendingSet pending = state.pending;
            StateValue pendingCount = state.pendingCount;
            pending.clear();
            pendingCount.update(null, pending.count);
        }
    }

    /**
     * The service is active when the LED is held or sound activation is on; updateNotification
     * uses this for the on state.
     */
    public final boolean isActive() {
        return isLedOpen() || soundActivated;
    }

    /** Whether a light of the service other than the given one holds the LED, or sound activation is on. */
    public final boolean isOtherLightOn(LedOpenType own) {
        // Sound activation counts as another light even when no LED entry does.
        for (LedOpenType type : ledOpenTypes) {
            if (type != own && type != LedOpenType.PlaceHolder) {
                return true;
            }
        }
        return soundActivated;
    }

    /**
     * Flips the mode's screen. For flash screens items, turning on asks to Restore a saved
     * slideshow and turning off asks to Save it.
     */
    public final void toggleScreen(ActivatedType type, PanelMonitor monitor) {
        boolean on = isScreenOn(type);
        boolean turnOn = !on;
        ScreenChangeMode mode;
        if (type.getFlashScreensItemType() != null) {
            mode = !on ? ScreenChangeMode.Restore : ScreenChangeMode.Save;
        } else {
            mode = null;
        }
        setScreenState(type, turnOn, monitor, mode);
    }

    /**
     * Default LED for subclasses: the camera torch of the camera that getCameraId finds.
     */
    public LedFlash createLedFlash() {
        return new CameraLedFlash(this, getCameraId());
    }

    /**
     * True when the torch must be lit again: strength is supported, the current and new items'
     * effective strengths differ, and the mode's LED is on.
     */
    public final boolean needsStrengthUpdate(ActivatedType type, FlashScreensItem item) {
        return isStrengthSupported() && getActivatedItem(type).getEffectiveFlashStrength() != item.getEffectiveFlashStrength()
                && type.isLedOn(this);
    }

    /**
     * Turns sound activation off first, then opens the LED for the interval mode. The request
     * object carries the service, the Interval open type, whether the light strobes and the mode,
     * and the strength level is passed along.
     */
    public final void turnOnInterval() {
        boolean strobe = light.isStrobe();
        setSoundActivated(false);
        LedOpenType openType = LedOpenType.Interval;
        ActivatedType type = ActivatedType.Interval;
        LedFlash led = getLedFlash();
        FlashRequest callback = new FlashRequest();
        callback.first = this;
        callback.second = openType;
        callback.flag = strobe;
        callback.third = type;
        led.open(callback, ledListener, !strobe, getStrengthLevel(type));
    }

    // Turns the torch on and off as sound-activated or interval requests arrive.
    public final void runFlashThread() {
        // Runs as the flash thread. It opens the LED, then applies on/off requests from
        // requestFlash until sound and interval activation are both off, the thread is
        // interrupted, or a torch change fails.
        FlashType flashType = this.flashType;
        Thread current = Thread.currentThread();
        long id = ((WorkerThread) current).getId();
        if (Thread.interrupted()) {
            AppLog.tree.debug("Sound activated: flash thread " + id + " is stopping (interrupted)");
            return;
        }
        LedOpenType type = LedOpenType.Sound;
        OpenWaiter waiter = new OpenWaiter((byte) 7);
        ReentrantLock waitLock = waiter.lock;
        // The open callback signals the waiter's condition. Waiting in a loop on done guards
        // against spurious wakeups, and an interrupt while waiting ends the thread.
        waitLock.lock();
        try {
            getLedFlash().open(new CaptureCallback(this, type, waiter, (byte) 26), ledListener, false, 0);
            try {
                while (!waiter.done) {
                    waiter.condition.await();
                }
            } catch (InterruptedException e) {
                AppLog.tree.warn(e, "Flash thread: " + id + " (waiting on open to finish)");
                return;
            }
        } finally {
            waitLock.unlock();
        }
        // A failed open ends the thread.
        if (!waiter.opened) {
            return;
        }
        FlashRequestHolder requests = flashRequests;
        FlashRequest pending = requests.pending;
        LockWithCondition requestLock = requests.lock;
        Boolean on = null;
        Integer requestedLevel = null;
        // The condition is checked before each request, so turning both activations off ends the
        // loop after the next request or interrupt.
        while (soundActivated || intervalActive) {
            if (Thread.interrupted()) {
                AppLog.tree.debug("Flash thread interrupted " + id);
                break;
            }
            ReentrantLock lock = requestLock.lock;
            lock.lock();
            boolean interrupted;
            try {
                while (true) {
                    // Waits until a request is pending, then takes its state and level and clears
                    // it; an interrupt while waiting ends the loop.
                    if ((Boolean) pending.first == null) {
                        try {
                            requestLock.condition.await();
                            continue;
                        } catch (InterruptedException e) {
                            AppLog.tree.warn(e, "Flash thread: " + id);
                            interrupted = true;
                        }
                    } else {
                        interrupted = false;
                    }
                    if (!interrupted) {
                        on = (Boolean) pending.first;
                        requestedLevel = (Integer) pending.second;
                        pending.clear();
                    }
                    break;
                }
            } finally {
                lock.unlock();
            }
            if (interrupted) {
                break;
            }
            if (on == null) {
                AppLog.tree.warn("Flash thread skipping null turn flash state signal");
                continue;
            }
            try {
                if (!getLedFlash().isOpen()) {
                    AppLog.tree.debug("Thread change %s: flash thread %d is stopping (led is not open)", flashType.name(), id);
                } else {
                    int level;
                    // An on request uses its level, or the default level when it carries none or
                    // 0. An off request, or an on request without strength support, uses level 0.
                    if (on && isStrengthSupported()) {
                        Integer effectiveLevel;
                        if (requestedLevel != null && requestedLevel.intValue() != 0) {
                            effectiveLevel = requestedLevel;
                        } else {
                            effectiveLevel = getLedFlash().getDefaultLevel();
                        }
                        level = effectiveLevel;
                    } else {
                        level = 0;
                    }
                    // After a successful torch change the thread waits for the next request; a
                    // closed LED, a failed change or an exception ends the thread.
                    if (getLedFlash().setTorch(on, level)) {
                        continue;
                    }
                    AppLog.tree.error("Flash thread %s %d failed to turn torch %s", flashType.name(), id, OnOffText.of(on));
                }
            } catch (Throwable e) {
                AppLog log = AppLog.tree;
                String serviceName = flashType.name();
                String state = OnOffText.of(on);
                log.error(e, "Flash thread " + serviceName + " " + id + " turn torch " + state + " exception");
            }
            break;
        }
        // Sound no longer holds the LED once this thread ends, unless the thread is being restarted:
        // the thread that replaces it holds the LED on.
        if (!((WorkerThread) current).restart.pending) {
            ledOpenTypes.remove(type);
        }
    }

    public final boolean isStrobe() {
        return light.isStrobe();
    }

    /**
     * Drops every LED claim; with stop, running activations are ended first.
     */
    public final void resetLed(boolean stop) {
        if (stop) {
            stopActivations();
        }
        ledOpenTypes.clear();
    }

    // Steps through the slides of a flashlight or screen light slideshow until stopped.
    public final void runRepeatThread(FlashScreensItemType type) {
        // Runs as the repeat thread of one item type. It resumes or starts the repeat in
        // activeRepeats, then steps slides and waits one unit per step until the monitors are
        // gone, the repeat state is no longer On, the cycles run out or an interrupt without a
        // restart arrives. Restart requests are carried out in place through applyRepeatCommand.
        Thread current = Thread.currentThread();
        WorkerThread worker = (WorkerThread) current;
        RestartRequest restart = worker.restart;
        FlashScreensItem item = getFlashScreensItem(type);
        FlashScreensItem.Progress progress = item.getProgress();
        ActivatedType activatedType = type.getActivatedType();
        ValueRef repeatRef = new ValueRef();
        int ordinal = type.ordinal();
        Repeat[] repeats = activeRepeats;
        Repeat repeat = repeats[ordinal];
        if (repeat == null) {
            return;
        }
        repeatRef.value = repeat;
        MonitorSet monitors = getActivatedState(activatedType).monitors;
        // A dormant repeat resumes. The time slept before the pause is reused only when it is not
        // negative and the slide is still the one it paused on; otherwise the repeat starts with a
        // full wait.
        boolean dormant = getRepeatState(type, (Repeat) repeatRef.value).isDormant();
        long resumeMillis;
        if (dormant) {
            long sleptMillis = progress.getDormant().getSleptMillis();
            Long slept = sleptMillis;
            if (sleptMillis >= 0L) {
                Integer dormantSlideIndex = progress.getDormant().getSlideIndex();
                int slideIndex = item.getSlideIndex();
                if (dormantSlideIndex == null || dormantSlideIndex.intValue() != slideIndex) {
                    slept = null;
                }
            } else {
                slept = null;
            }
            if (slept != null) {
                resumeMillis = slept;
            } else {
                resumeMillis = 0L;
            }
        } else {
            resumeMillis = 0L;
        }
        // A fresh start clears the shuffle order and the progress and remembers whether the screen
        // was on, so the screen can be turned off again at the end.
        progress.clearDormant();
        if (!dormant) {
            item.clearShuffle();
            progress.clear();
            item.setScreenStateOrig(isScreenOn(activatedType));
        }
        // The repeat is marked On and the screen turned on before the first step.
        setRepeatState(type, (Repeat) repeatRef.value, RepeatState.On);
        boolean screenStateOrig = item.getScreenStateOrig();
        StateValue screenState = getActivatedState(activatedType).screenState;
        Boolean on = Boolean.TRUE;
        screenState.update(null, on);
        boolean showCurrent;
        // The current slide is shown again rather than stepped past when resuming with time left,
        // when the screen was off, or when there is only one slide, unless that slide is a
        // collection panel.
        if (resumeMillis > 0L || !screenStateOrig || item.getSlideShowSize() == 1) {
            FlashScreen currentFlashScreen = item.getCurrentFlashScreen();
            if (currentFlashScreen != null ? !Objects.equals(currentFlashScreen.isCollectionPanel(), on) : true) {
                showCurrent = true;
            } else {
                showCurrent = false;
            }
        } else {
            showCurrent = false;
        }
        long lastSleepStart = 0L;
        long interruptedAt = 0L;
        Repeat lastRepeat = null;
        RepeatCommand pending = null;
        int iteration = 0;
        // Each pass shows or steps one slide and then waits; continue repeatLoop moves to the next
        // step, and break leaves the loop.
        repeatLoop:
        while (!monitors.isEmpty() && getRepeatState(type, (Repeat) repeatRef.value).isOn()) {
            iteration++;
            if (!Thread.interrupted()) {
                // activeRepeats is read on each step so that a changed repeat takes effect; a null
                // entry ends the thread.
                Repeat nextRepeat = repeats[type.ordinal()];
                nextSlide: {
                    if (nextRepeat != null) {
                        repeatRef.value = nextRepeat;
                        if (showCurrent) {
                            showFlashScreen(item, item.getCurrentFlashScreen());
                            showCurrent = false;
                        } else {
                            // A repeat that cannot move ends with its state Off. A successful step
                            // is counted and may complete the last cycle.
                            boolean performed = nextRepeat.perform(this, item);
                            Object performedRepeat = repeatRef.value;
                            if (!performed) {
                                setRepeatState(type, (Repeat) performedRepeat, RepeatState.Off);
                                break nextSlide;
                            }
                            lastRepeat = (Repeat) performedRepeat;
                            progress.incSlides();
                            updateSlideshowCycles(item, progress);
                            if (isSlideshowCyclesDone(item, progress, this, type, repeatRef)) {
                                lastSleepStart = 0L;
                                interruptedAt = 0L;
                                pending = null;
                                break;
                            }
                        }
                        long delayMillis;
                        // Only the first wait of a resumed repeat is shortened by the time slept
                        // before the pause.
                        if (iteration == 1) {
                            delayMillis = resumeMillis;
                        } else {
                            delayMillis = 0L;
                        }
                        long sleepStart = 0L;
                        long waitedMillis = 0L;
                        interruptedAt = 0L;
                        lastSleepStart = 0L;
                        pending = null;
                        waitLoop:
                        while (true) {
                            try {
                                // When nothing is left to wait, the next step starts at once.
                                long unitMillis = item.getRepeatUnitMillis((Repeat) repeatRef.value) - delayMillis;
                                if (unitMillis <= 0L) {
                                    continue repeatLoop;
                                }
                                long captionMillis = item.getRepeatCaptionMillis((Repeat) repeatRef.value);
                                // A caption as long as the wait or longer is shown the whole time,
                                // and a shorter one is shown at the end. A 5000 ms unit with a
                                // 1000 ms caption waits 4000 ms hidden and 1000 ms shown.
                                boolean captionOnly = captionMillis >= unitMillis;
                                if (captionOnly) {
                                    captionMillis = 0L;
                                }
                                getItemState(type).captionVisible.update(null, captionOnly);
                                long sleepMillis = unitMillis - captionMillis;
                                waitedMillis = delayMillis;
                                delayMillis = 0L;
                                sleepStart = System.currentTimeMillis();
                                Thread.sleep(sleepMillis);
                                if (captionMillis > 0L) {
                                    getItemState(type).captionVisible.update(null, Boolean.TRUE);
                                    Thread.sleep(captionMillis);
                                }
                                lastSleepStart = sleepStart;
                                continue repeatLoop;
                            } catch (InterruptedException e) {
                                lastSleepStart = sleepStart;
                                interruptedAt = System.currentTimeMillis();
                                RepeatCommand command = worker.command;
                                if (command != null) {
                                    pending = new RepeatCommand(command.action, command.position);
                                } else {
                                    pending = null;
                                }
                                logRepeatInterrupted(this, type, repeatRef, worker, e);
                                if (restart.pending) {
                                    Thread.interrupted();
                                    RepeatCommand restartCommand = restart.command;
                                    boolean moved = applyRepeatCommand(this, item, repeatRef, progress, restartCommand);
                                    restart.pending = false;
                                    restart.command = null;
                                    if (!moved) {
                                        delayMillis = waitedMillis + System.currentTimeMillis() - sleepStart;
                                    }
                                    continue;
                                }
                                break;
                            } finally {
                                // Reaching the slideshow cycle limit ends the repeat whatever happened above.
                                if (isSlideshowCyclesDone(item, progress, this, type, repeatRef)) {
                                    break waitLoop;
                                }
                            }
                        }
                        break;
                    }
                }
                interruptedAt = 0L;
                pending = null;
            } else {
                // The interrupt flag was already set before this step. It is handled as during a
                // wait, except that a restart starts the next step at once.
                interruptedAt = System.currentTimeMillis();
                RepeatCommand command = worker.command;
                if (command != null) {
                    pending = new RepeatCommand(command.action, command.position);
                } else {
                    pending = null;
                }
                logRepeatInterrupted(this, type, repeatRef, worker, null);
                if (restart.pending) {
                    RepeatCommand restartCommand = restart.command;
                    applyRepeatCommand(this, item, repeatRef, progress, restartCommand);
                    restart.pending = false;
                    restart.command = null;
                    lastSleepStart = 0L;
                    continue;
                }
            }
            lastSleepStart = 0L;
            break;
        }
        // The activeRepeats entry is cleared only when the slot is empty or still holds this
        // thread, so a replacement thread's repeat is kept.
        ThreadSlot slot = repeatThreads[type.ordinal()];
        synchronized (slot.lock) {
            if (slot.thread == null || slot.thread == current) {
                repeats[type.ordinal()] = null;
            }
        }
        // Only the last repeat that actually stepped gets onRepeatEnd.
        if (lastRepeat != null) {
            lastRepeat.onRepeatEnd(this, item);
        }
        // A command whose action carries a repeat state leaves the repeat dormant. The time into
        // the interrupted wait, plus any resumed time on the first pass, is stored with the slide
        // index, the state is set, and the screen is left as it is.
        if (pending != null) {
            RepeatAction action = pending.action;
            if (action != null) {
                RepeatState state = action.repeatState;
                if (state != null) {
                    if (lastSleepStart > 0L) {
                        progress.setDormant(item.getSlideIndex(),
                                interruptedAt - lastSleepStart + (iteration == 1 ? resumeMillis : 0L));
                    }
                    setRepeatState(type, (Repeat) repeatRef.value, state);
                    return;
                }
            }
        }
        // Otherwise the caption is hidden. A screen that was off before the repeat is turned off
        // again unless another repeat of the item is still On.
        getItemState(type).captionVisible.update(null, Boolean.FALSE);
        if (!screenStateOrig) {
            Iterator iterator = Repeat.getEntries().iterator();
            do {
                if (!iterator.hasNext()) {
                    getActivatedState(activatedType).screenState.update(null, Boolean.FALSE);
                    return;
                }
            } while (!getRepeatState(type, (Repeat) iterator.next()).isOn());
        }
    }

    /**
     * Hands a slide move to a live repeat thread as a restart command and returns true; the thread
     * applies the move in its wait. Without a live thread, the fallback moves the slide directly
     * and its result is returned.
     */
    public final boolean interruptRepeat(FlashScreensItem item, RepeatCommand command, BoolAction fallback) {
        FlashScreensItemType flashScreensItemType = item.getFlashScreensItemType();
        ThreadSlot slot = repeatThreads[flashScreensItemType.ordinal()];
        synchronized (slot.lock) {
            Thread current = (WorkerThread) slot.thread;
            if (current != null && current.isAlive()) {
                WorkerThread thread = (WorkerThread) slot.thread;
                if (thread != null) {
                    RestartRequest restart = thread.restart;
                    restart.pending = true;
                    restart.command = command;
                    thread.interrupt();
                }
                return true;
            }
        }
        return fallback.invoke();
    }

    /**
     * Turns a mode's light on. PlaceHolder is added first so the LED stays claimed while
     * stopActivations ends sound and interval activation. The notification is refreshed through
     * setServiceContext or directly, and the LED is opened with the mode's strength level.
     */
    public final void turnOn(ActivatedType type, boolean setContext) {
        ledOpenTypes.put(LedOpenType.PlaceHolder);
        stopActivations();
        LedOpenType ledOpenType = type.getLedOpenType();
        if (setContext) {
            setServiceContext(type, true);
        } else {
            updateNotification();
        }
        getLedFlash().open(new LedOpenCallback(this, ledOpenType, (byte) 29, false), ledListener, true, getStrengthLevel(type));
    }

    /**
     * A move to a slide position, either passed to the repeat thread or done directly by
     * SlideMoveAction.
     */
    public final boolean requestMoveToSlide(FlashScreensItem item, int position, boolean activate) {
        return interruptRepeat(item, new RepeatCommand(RepeatAction.MoveToPosition, Integer.valueOf(position)),
                new SlideMoveAction(this, item, position, activate));
    }

    /**
     * measuredCycleNanos restarts from the configured cycle plus the last measured overhead for a
     * strobe, and is 0 otherwise; a 1,000,000,000 ns cycle with 20,000,000 ns overhead gives
     * 1,020,000,000.
     */
    public final void updateCycleTimes() {
        long cycleTime = cycleTimeNanos = light.getCycleTimeNanos();
        measuredCycleNanos = light.isStrobe() ? cycleTime + cycleOverheadNanos : 0L;
    }

    /**
     * Dispatches the screen as on, with the mode's strength level, to every monitor of the item's
     * mode through that mode's dispatcher.
     */
    public final void showFlashScreen(ActivatedItem item, FlashScreen screen) {
        ActivatedType activatedType = item.getActivatedType();
        getActivatedState(activatedType).monitors.dispatch(true, getStrengthLevel(activatedType), screen,
                activatedStates[activatedType.ordinal()].dispatcher);
    }

    public final void updateStrengthLevel(ActivatedItem item) {
        ActivatedType activatedType = item.getActivatedType();
        getActivatedState(activatedType).strengthLevel = item.getFlashStrengthLevel(this);
    }

    /**
     * Runs when an edit means the previous preset no longer applies. It refreshes the
     * notification, saves the item, sends clearPreset with the key and mode ordinal to every other
     * flash type's service, and publishes null as the current preset.
     */
    public final void onPresetCleared(BaseKey key, ActivatedType type) {
        updateNotification();
        saveItem(type);
        for (FlashType otherType : (List<FlashType>) registry.getFlashTypes()) {
            if (otherType != flashType) {
                Intent intent = new Intent(this, otherType.getServiceClass());
                intent.setAction("clearPreset");
                intent.putExtra("presetKey", key);
                intent.putExtra("activatedType", type.ordinal());
                startService(intent);
            }
        }
        setCurrentPreset(null);
    }

    /**
     * Posts the notification as on while isActive holds, and as off otherwise.
     */
    public final void updateNotification() {
        if (isActive()) {
            showNotification(getContext(), true);
            return;
        }
        showNotification(getContext(), false);
    }

    /**
     * Installs a new interval light and signals what changed. When no monitor shows the interval
     * and the interval does not hold the LED, the light is swapped directly. Otherwise a strobing
     * light is changed on the fly or by restarting the interval thread, while a steady light stops
     * the interval thread, is swapped in, and turns the interval LED on again if the interval held
     * it.
     */
    public final void applyLight(Light newLight, LightChange requested) {
        LightChange change;
        // A change mapped to -1 is reported as an item change. A change mapped to 2 or 3 that goes
        // from a multi-strobe light to a single-strobe light is also reported as an item change.
        switch (SwitchMaps.LIGHT_CHANGE[requested.ordinal()]) {
            case -1:
                change = LightChange.Item;
                break;
            case 2:
            case 3:
                {
                    if (light.isMultiStrobe() && newLight.isSingleStrobe()) {
                        change = LightChange.Item;
                        break;
                    }
                    change = requested;
                    break;
                }
            default:
                change = requested;
                break;
        }
        ActivatedType type = ActivatedType.Interval;
        MonitorSet monitors = getActivatedState(type).monitors;
        boolean empty = monitors.isEmpty();
        // Any non-steady light records its on percent for setStrobeFrequencyAndOnPercent.
        if (!newLight.isSteady()) {
            lastStrobeOnPercent = newLight.getOnPercent();
        }
        if (empty && !intervalActive) {
            AppLog.tree.debug("onLightChanging: applying light change");
            this.light = newLight;
            updateStrengthLevel(newLight);
            updateCycleTimes();
            showNotification(getContext(), false);
            if (newLight.isSteady()) {
                monitors.dispatch(true, getStrengthLevel(type), newLight.getFlashScreen(), null);
            }
        } else {
            List<Strobe> strobes;
            List list = strobes = newLight.getStrobes();
            Collection<Strobe> collection = strobes;
            // Only strobes with a cycle time keep a strobe running; any other light takes the
            // steady branch below, which stops the interval thread.
            if (collection != null && !collection.isEmpty() && ((Strobe) list.get(0)).getHasCycleTime()) {
                if (Objects.equals(light.getId(), newLight.getId())) {
                    Objects.equals(light.getName(), newLight.getName());
                }
                boolean onTheFly;
                // The thread is patched in place only when going from one single strobe to another
                // and when no current phase is longer than one second; otherwise the interval
                // thread is restarted to play the new light.
                if (light.isSingleStrobe() && newLight.isSingleStrobe()) {
                    ReentrantLock lock = strobeLock;
                    lock.lock();
                    long longestNanos;
                    try {
                        StrobePhase[][] phases = strobePhases;
                        if (phases != null) {
                            int length = phases.length;
                            longestNanos = 0L;
                            for (int index = 0; index < length; index++) {
                                StrobePhase[] row = phases[index];
                                Iterator iterator = FlashState.getEntries().iterator();
                                while (iterator.hasNext()) {
                                    StrobePhase phase = row[((FlashState) iterator.next()).ordinal()];
                                    if (phase != null) {
                                        longestNanos = Math.max(longestNanos, phase.durationNanos);
                                    }
                                }
                            }
                        } else {
                            longestNanos = 0L;
                        }
                    } finally {
                        lock.unlock();
                    }
                    onTheFly = longestNanos <= 1000000000L;
                } else {
                    onTheFly = false;
                }
                this.light = newLight;
                updateStrengthLevel(newLight);
                updateCycleTimes();
                // On the fly, the timing fields that runStrobe reads and the first phase row are
                // rewritten; the row is only patched while a phase table exists.
                if (onTheFly) {
                    AppLog.tree.debug("onLightChanging: applying strobe change on the fly");
                    List<Strobe> newStrobes = newLight.getStrobes();
                    Strobe strobe = newStrobes.get(0);
                    repeatCount = newLight.getRepeat();
                    StrobeInterval onInterval = strobe.getOnInterval();
                    onNanos = onInterval != null ? onInterval.toNanos() : 0L;
                    StrobeInterval offInterval = strobe.getOffInterval();
                    offNanos = offInterval != null ? offInterval.toNanos() : 0L;
                    cycleNanos = measuredCycleNanos;
                    ReentrantLock lock = strobeLock;
                    lock.lock();
                    try {
                        StrobePhase[][] phases = strobePhases;
                        if (phases != null && phases.length != 0) {
                            StrobePhase[] row = phases[0];
                            for (FlashState state : FlashState.getEntries()) {
                                StrobeInterval interval = strobe.getInterval(state);
                                int ordinal = state.ordinal();
                                StrobePhase phase = row[ordinal];
                                phase.durationNanos = interval.toNanos();
                                phase.flashScreen = interval.getFlashScreen();
                            }
                        }
                    } finally {
                        lock.unlock();
                    }
                } else {
                    AppLog.tree.debug("onLightChanging: start interval thread");
                    synchronized (intervalThread.lock) {
                        startIntervalThread();
                    }
                }
            } else {
                try {
                    AppLog log = AppLog.tree;
                    log.debug("onLightChanging: stopping interval threads");
                    // For a steady light, the interval thread is stopped and waited for, with
                    // PlaceHolder keeping the LED claimed when the interval held it, and then the
                    // interval is turned on again with the new light.
                    boolean wasOpen = ledOpenTypes.contains(LedOpenType.Interval);
                    synchronized (intervalThread.lock) {
                        if (intervalThread.isRunning()) {
                            if (wasOpen) {
                                ledOpenTypes.put(LedOpenType.PlaceHolder);
                            }
                            intervalThread.stopAndWait();
                        }
                    }
                    this.light = newLight;
                    updateStrengthLevel(newLight);
                    updateCycleTimes();
                    if (wasOpen) {
                        log.debug("onLightChanging: turning interval flashlight on");
                        turnOnInterval();
                        Integer level = getStrengthLevel(type);
                        monitors.dispatch(true, level, this.light.getFlashScreen(), null);
                    } else {
                        monitors.dispatch(true, getStrengthLevel(type), newLight.getFlashScreen(), null);
                    }
                } catch (Exception e) {
                    AppLog.tree.warn(e);
                }
            }
        }
        // Only an item change updates the undo state for replaced colours.
        Boolean canUndo;
        if (change == LightChange.Item) {
            canUndo = light.getCanUndoReplaceColor();
        } else {
            canUndo = null;
        }
        Signal signal = Signal.INSTANCE;
        int ordinal = change.ordinal();
        // The change's ordinal chooses the channel: 0 goes to itemChanges, 1 to frequencyChanges,
        // 2 to repeatChanges and 3 to strobeChanges.
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    if (ordinal != 3) {
                        Unreachable.fail();
                        return;
                    }
                    strobeChanges.emit(signal);
                } else {
                    this.repeatChangesSource.emit(signal);
                }
            } else {
                frequencyChangesSource.emit(signal);
            }
        } else {
            getActivatedState(ActivatedType.Interval).itemChanges.emit(signal);
        }
        if (canUndo != null) {
            activatedStates[type.ordinal()].canUndoReplaceColor.update(null, canUndo);
        }
    }

    /**
     * Posts only while in the foreground, under the service's own notification id.
     */
    public final void showNotification(Context context, boolean on) {
        if (!foreground) {
            return;
        }
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(getNotificationId(), buildNotification(context, on));
    }

    // Reads the microphone and turns the flash on or off by the measured sound level.
    public final void runSoundThread() {
        // Runs as the sound thread. It opens the microphone, then reads buffers and turns each
        // into an RMS level that decides whether the flash is on; it requests torch changes when
        // sound activation is on and dispatches screens to the monitors.
        Thread current = Thread.currentThread();
        long id = ((WorkerThread) current).getId();
        if (Thread.interrupted()) {
            AppLog.tree.debug("Sound activated: sound thread " + id + " is stopping (interrupted)");
            return;
        }
        ActivatedType type = ActivatedType.Sound;
        ScreenDispatcher dispatcher = getActivatedState(type).dispatcher;
        CaptureCallback capture;
        // One CaptureCallback is shared by every service, and creating it under its class lock
        // keeps it to a single instance.
        synchronized (CaptureCallback.LOCK) {
            capture = CaptureCallback.instance;
            if (capture == null) {
                capture = new CaptureCallback((byte) 3, false);
                capture.lock = new ReentrantLock(true);
                CaptureCallback.instance = capture;
            }
        }
        ReentrantLock captureLock = capture.lock;
        captureLock.lock();
        AudioSession session = null;
        try {
            create: {
                // Under the capture lock, the previous session is dropped and any recorder is
                // released before a new one is made, so only one recorder is open at a time. An
                // earlier thread then sees its session replaced and ends.
                capture.session = null;
                if (capture.recorder != null) {
                    capture.releaseRecorder();
                }
                // Records 16-bit mono at 44100 Hz. An error code for the buffer size, a failed
                // constructor, an uninitialised recorder or a failed start ends the thread with no
                // recorder left open.
                int minBufferSize = AudioRecord.getMinBufferSize(44100, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
                if (minBufferSize == AudioRecord.ERROR_BAD_VALUE || minBufferSize == AudioRecord.ERROR) {
                    AppLog.tree.error("Failed to determine audio recorder minimum buffer size: " + minBufferSize);
                    break create;
                }
                // The size is in bytes and each sample takes two, so 3584 bytes hold 1792 samples.
                int size = minBufferSize / 2;
                short[] samples = new short[size];
                AudioRecord record;
                try {
                    record = new AudioRecord(MediaRecorder.AudioSource.DEFAULT, 44100, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, minBufferSize);
                } catch (IllegalArgumentException e) {
                    AppLog.tree.error(e, "Failed to create audio recorder");
                    break create;
                }
                if (record.getState() != AudioRecord.STATE_INITIALIZED) {
                    AppLog.tree.error("Audio recorder was not successfully initialized");
                    record.release();
                    break create;
                }
                try {
                    record.startRecording();
                } catch (IllegalStateException e) {
                    AppLog.tree.error(e, "Failed to start audio recorder");
                    record.release();
                    break create;
                }
                // The recorder, its sample buffer and its size are published on the shared capture
                // for the read loop.
                RecorderState recorderState = new RecorderState((byte) 5);
                recorderState.record = record;
                recorderState.buffer = samples;
                recorderState.size = size;
                capture.recorder = recorderState;
                session = new AudioSession(capture, (byte) 5);
                capture.session = session;
            }
        } finally {
            captureLock.unlock();
        }
        // No session means that the recorder could not be opened.
        if (session == null) {
            return;
        }
        try {
            int itemIndex;
            int cycle;
            Boolean lastOn;
            this.holdState.reset();
            // Copies the sound items into soundItemsWork for this run; the finally block clears
            // them.
            soundActivatedItem.captureSoundItems(soundItemsWork);
            SoundFlashBuffer work = soundItemsWork;
            DiagnosticsLog log = this.diagnostics;
            ArrayList workItems = work.items;
            Integer itemCount = workItems != null ? Integer.valueOf(workItems.size()) : null;
            ArrayList workFlashes = work.flattened;
            Integer flashCount = workFlashes != null ? Integer.valueOf(workFlashes.size()) : null;
            log.record("doSound initial mSoundItemsWork sizes", "soundItems: " + itemCount + ", soundFlashes: " + flashCount);
            itemIndex = 0;
            cycle = 0;
            lastOn = null;
            while (true) {
                // The loop ends when no monitor shows sound and activation is off, on an
                // interrupt, when another session has taken the shared capture, or on a read
                // error.
                if (this.activatedStates[type.ordinal()].monitors.isEmpty() && !soundActivated) {
                    break;
                }
                if (Thread.interrupted()) {
                    AppLog.tree.debug("Sound activated: sound thread " + id + " is stopping (interrupted)");
                    break;
                }
                short[] buffer;
                // Under the owner's lock, the thread checks that it still owns the capture.
                ReentrantLock ownerLock = session.owner.lock;
                ownerLock.lock();
                try {
                    if (session == session.owner.session) {
                        CaptureCallback holder = CaptureCallback.instance;
                        RecorderState recorder = holder.recorder;
                        if (recorder != null) {
                            buffer = recorder.buffer;
                        } else {
                            buffer = null;
                        }
                    } else {
                        buffer = null;
                    }
                } finally {
                    ownerLock.unlock();
                }
                if (buffer == null) {
                    break;
                }
                CaptureCallback holder = CaptureCallback.instance;
                RecorderState recorder = holder.recorder;
                Integer readCount;
                if (recorder != null) {
                    // A read error stops and releases the recorder and ends the loop.
                    int read = recorder.record.read(recorder.buffer, 0, recorder.size);
                    if (read != AudioRecord.ERROR_INVALID_OPERATION && read != AudioRecord.ERROR_BAD_VALUE) {
                        readCount = read;
                    } else {
                        AudioRecord record = recorder.record;
                        record.stop();
                        record.release();
                        AppLog.tree.error("Error reading audio buffer: %d", read);
                        readCount = null;
                    }
                } else {
                    readCount = null;
                }
                if (readCount == null) {
                    break;
                }
                int count = readCount;
                // RMS of the samples read; the square of a 16-bit sample fits in an int. A read of
                // 0 samples gives NaN, which the int cast turns into 0.
                double sumOfSquares = 0.0;
                for (int index = 0; index < count; index++) {
                    short sample = buffer[index];
                    sumOfSquares += (double) (sample * sample);
                }
                double rms = Math.sqrt(sumOfSquares / readCount.intValue());
                short level = (short) (int) rms;
                Short previousLevel = lastSoundLevel;
                // Without a previous level, only the level is stored.
                if (previousLevel != null) {
                    int levelChange = level - previousLevel.shortValue();
                    short effectiveThreshold = soundActivatedItem.getEffectiveThreshold();
                    short effectiveSensitivity = soundActivatedItem.getEffectiveSensitivity();
                    long effectiveFlashHold = soundActivatedItem.getEffectiveFlashHold();
                    boolean effectiveFlashHoldToggleMode = soundActivatedItem.getEffectiveFlashHoldToggleMode();
                    // The flash is on when the level is above the threshold and moved up by more
                    // than the sensitivity, or, when it did not move that much, when it lies more
                    // than the sensitivity above the threshold. With threshold 1000 and
                    // sensitivity 200: 900 to 1300 is on, 1400 to 1100 is off, 1450 to 1500 is on,
                    // and 1050 to 1100 is off.
                    int overThreshold = level - effectiveThreshold;
                    boolean rising = level > effectiveThreshold && Math.abs(levelChange) > effectiveSensitivity;
                    boolean loud = Math.abs(overThreshold) > effectiveSensitivity;
                    boolean on;
                    if (rising ? levelChange >= 0 : loud && overThreshold > 0) {
                        on = true;
                    } else {
                        on = false;
                    }
                    MonitorSet monitors = this.activatedStates[type.ordinal()].monitors;
                    // Flash hold: after the flash went on, it stays on for the hold time while a
                    // monitor is active or activation is on.
                    if (effectiveFlashHold > 0L && Objects.equals(lastOn, Boolean.TRUE)
                            && (monitors.hasActiveMonitor() || soundActivated)) {
                        long nanoTime = System.nanoTime();
                        SoundState hold = this.holdState;
                        // Keep the flash on while the hold time has not passed.
                        if (nanoTime - hold.startNanos < effectiveFlashHold) {
                            // While holding, the torch request is sent again when activation or
                            // the strength level changed since the hold began. A quiet sample
                            // keeps the flash on, and a loud one restarts the hold timer.
                            boolean wasHolding = hold.holding;
                            hold.holding = true;
                            boolean activated = soundActivated;
                            if (activated != hold.activated) {
                                hold.activated = activated;
                                flashRequests.current.clear();
                                requestFlash(true, getStrengthLevel(type));
                            } else if (!Objects.equals(hold.level, getStrengthLevel(type))) {
                                flashRequests.current.clear();
                                requestFlash(true, getStrengthLevel(type));
                            }
                            if (!on) {
                                lastSoundLevel = level;
                                continue;
                            }
                            SoundState restarted = this.holdState;
                            restarted.activated = soundActivated;
                            restarted.startNanos = System.nanoTime();
                            // In toggle mode, a loud sample that follows a sample already held
                            // ends the hold and is then handled like any other sample below.
                            if (!wasHolding || !effectiveFlashHoldToggleMode) {
                                lastSoundLevel = level;
                                continue;
                            }
                            this.holdState.reset();
                        }
                    }
                    this.holdState.holding = false;
                    // unchanged compares with the previous on state, which stays null until the
                    // first decision.
                    boolean unchanged = Boolean.valueOf(on).equals(lastOn);
                    boolean activated = soundActivated;
                    // Torch requests go to the flash thread only while activation is on, and
                    // requestFlash drops repeats of the same state.
                    if (activated) {
                        requestFlash(on, getStrengthLevel(type));
                    }
                    ArrayList soundItems = soundItemsWork.items;
                    ArrayList soundFlashes = soundItemsWork.flattened;
                    SoundItemsMode soundItemsMode = soundActivatedItem.getSoundItemsMode();
                    int[] modeMap = SwitchMaps.SOUND_ITEMS_MODE;
                    SoundFlash flash;
                    // Picks the sound flash. In the mode that the SOUND_ITEMS_MODE table maps to
                    // 1, the scaled level selects a flattened flash; otherwise the current sound
                    // item gives it.
                    switch (modeMap[soundItemsMode.ordinal()]) {
                        case 1:
                            {
                                Double scaledLevel = toSoundLevel(level);
                                double fraction = scaledLevel != null ? scaledLevel.doubleValue() : 0.0;
                                int lastIndex = soundFlashes.size() - 1;
                                // The level fraction plus 0.005 picks an index, capped at the last
                                // one. With 5 flashes, fraction 0.5 gives 4 × 0.505 = 2.02, so
                                // index 2; a fraction above 1 from a high gain stays at index 4.
                                int flashIndex = (int) (lastIndex * (fraction + 0.005));
                                if (flashIndex <= lastIndex) {
                                    lastIndex = flashIndex;
                                }
                                flash = (SoundFlash) soundFlashes.get(lastIndex);
                                break;
                            }
                        default:
                            flash = ((SoundItem) soundItems.get(itemIndex)).getSoundFlash();
                            break;
                    }
                    FlashScreen flashScreen = flash.getFlashScreen(on);
                    FlashRequest lastRequest = monitors.lastRequest;
                    FlashScreen lastScreen = (FlashScreen) lastRequest.third;
                    // A screen equal to the last one dispatched is not sent again.
                    if (lastScreen == null || !lastScreen.equals(flashScreen)) {
                        monitors.dispatch(on, getStrengthLevel(type), flashScreen, dispatcher);
                    }
                    if (on) {
                        switch (modeMap[soundActivatedItem.getSoundItemsMode().ordinal()]) {
                            case 1:
                                break;
                            default:
                                cycle++;
                                // Each on sample counts toward the item's cycles. When they are
                                // reached, the next item is chosen at random in Shuffle with more
                                // than one item, and otherwise in order, wrapping around. With 3
                                // items of 2 cycles each, two on samples move from item 0 to item
                                // 1.
                                if (cycle >= ((SoundItem) soundItems.get(itemIndex)).getEffectiveCycles()) {
                                    if (soundActivatedItem.getSoundItemsMode() == SoundItemsMode.Shuffle
                                            && soundItems.size() > 1) {
                                        itemIndex = ThreadLocalRandom.current().nextInt(soundItems.size());
                                    } else {
                                        itemIndex++;
                                        itemIndex %= soundItems.size();
                                    }
                                    cycle = 0;
                                }
                                break;
                        }
                    }
                    // A change of state restarts the hold timer when the flash turns on and resets
                    // the hold when it turns off.
                    if (!unchanged) {
                        lastOn = on;
                        SoundState hold = this.holdState;
                        if (on) {
                            hold.activated = activated;
                            hold.startNanos = System.nanoTime();
                        } else {
                            hold.reset();
                        }
                    }
                    lastSoundLevel = level;
                    continue;
                }
                lastSoundLevel = level;
            }
        } finally {
            // Resets the hold, clears the captured items and closes the session, whatever ended
            // the loop.
            this.holdState.reset();
            soundItemsWork.clear();
            session.close();
        }
    }

    /**
     * Matches the sound and flash threads to the current need. With no sound monitor and
     * activation off, both stop. Otherwise a missing sound thread is started, and when one is
     * running, the flash thread is started or stopped to follow soundActivated.
     */
    public final void updateSoundThreads() {
        if (getActivatedState(ActivatedType.Sound).monitors.isEmpty() && !soundActivated) {
            stopSound();
            return;
        }
        synchronized (soundThread.lock) {
            if (!soundThread.isRunning()) {
                startSoundThread();
            } else {
                synchronized (flashThread.lock) {
                    if (soundActivated && !flashThread.isRunning()) {
                        startFlashThread();
                    } else if (!soundActivated) {
                        flashThread.stop(false);
                    }
                }
            }
        }
    }

    // Plays the strobe phases of the current light until stopped or the repeat count is reached.
    public final void runStrobe(Integer repeat, List strobes) {
        // Plays a list of strobes. It builds the phase table, lights the first phase, then loops
        // over the phases, sleeping for each on and off part and switching the torch and monitors,
        // until it is interrupted, runs out of monitors and interval activation, or passes the
        // repeat count.
        cycleStartNanos = null;
        cycleNanos = null;
        repeatCount = repeat;
        repeatIndex = 0;
        long offDuration = 0L;
        pendingNanos = 0L;
        Thread current = Thread.currentThread();
        long id = ((WorkerThread) current).getId();
        if (!Thread.interrupted()) {
            // Each strobe may need one phase per effective cycle, so their sum is the table's
            // upper bound; merged strobes leave trailing rows empty.
            int phaseTotal = 0;
            for (Strobe strobe : (List<Strobe>) strobes) {
                phaseTotal += strobe.getEffectiveCycles();
            }
            ReentrantLock lock = strobeLock;
            lock.lock();
            long totalNanos;
            int phaseCount;
            try {
                StrobePhase[][] phases = new StrobePhase[phaseTotal][];
                for (int index = 0; index < phaseTotal; index++) {
                    phases[index] = new StrobePhase[2];
                }
                strobePhases = phases;
                Iterator iterator = strobes.iterator();
                phaseCount = 0;
                totalNanos = 0L;
                while (iterator.hasNext()) {
                    Strobe strobe = (Strobe) iterator.next();
                    StrobeInterval onInterval = strobe.getOnInterval();
                    long onDuration;
                    if (onInterval != null) {
                        onDuration = onInterval.toNanos();
                    } else {
                        onDuration = 0L;
                    }
                    StrobeInterval offInterval = strobe.getOffInterval();
                    if (offInterval != null) {
                        offDuration = offInterval.toNanos();
                    }
                    // There are four cases per strobe. A strobe with both on and off parts adds
                    // one phase per cycle. An off-only or on-only strobe adds a single phase of
                    // cycles × duration, merged into the previous phase when that phase already
                    // ends the same way with the same screen. A strobe with neither adds nothing.
                    boolean noOn = onDuration == 0L;
                    StrobeInterval onScreenInterval = strobe.getOnInterval();
                    FlashScreen onScreen;
                    if (onScreenInterval == null || (onScreen = onScreenInterval.getFlashScreen()) == null) {
                        onScreen = FlashState.On.makeFlashScreen();
                    }
                    StrobeInterval offScreenInterval = strobe.getOffInterval();
                    FlashScreen offScreen;
                    if (offScreenInterval == null || (offScreen = offScreenInterval.getFlashScreen()) == null) {
                        offScreen = FlashState.Off.makeFlashScreen();
                    }
                    boolean noOff = offDuration == 0L;
                    int effectiveCycles = strobe.getEffectiveCycles();
                    // Consecutive off-only or on-only strobes with the same screen are merged into one phase.
                    merged: {
                        if (noOn) {
                            if (!noOff) {
                                // An off-only strobe merges when the previous phase has an off
                                // part with the same effective off screen. For example, after two
                                // 100 ms on / 100 ms off phases, a 500 ms off-only strobe extends
                                // the last off part to 600 ms, for a total of 900 ms.
                                long duration = effectiveCycles * offDuration;
                                if (phaseCount > 0) {
                                    int previous = phaseCount - 1;
                                    StrobePhase previousOff = strobePhases[previous][0];
                                    if (previousOff.durationNanos > 0L) {
                                        if (FlashState.Companion.isSameEffectiveOffFlashScreen(offScreen,
                                                strobePhases[previous][0].flashScreen)) {
                                            strobePhases[previous][0].durationNanos += duration;
                                            totalNanos += duration;
                                            break merged;
                                        }
                                    }
                                }
                                strobePhases[phaseCount][1] = new StrobePhase((byte) 1);
                                long phaseDuration;
                                strobePhases[phaseCount][0] = new StrobePhase(phaseDuration = duration, offScreen);
                                totalNanos += phaseDuration;
                                phaseCount++;
                            }
                        } else if (!noOff) {
                            for (int cycle = 0; cycle < effectiveCycles; cycle++) {
                                strobePhases[phaseCount][1] = new StrobePhase(onDuration, onScreen);
                                strobePhases[phaseCount][0] = new StrobePhase(offDuration, offScreen);
                                long offPart = strobePhases[phaseCount][0].durationNanos;
                                totalNanos = offPart + strobePhases[phaseCount][1].durationNanos + totalNanos;
                                phaseCount++;
                            }
                        } else {
                            // An on-only strobe merges into the previous phase's on part when that
                            // phase has no off part and the same effective on screen.
                            long duration = effectiveCycles * onDuration;
                            if (phaseCount > 0) {
                                int previous = phaseCount - 1;
                                StrobePhase previousOff = strobePhases[previous][0];
                                if (previousOff.durationNanos == 0L) {
                                    if (FlashState.Companion.isSameEffectiveOnFlashScreen(onScreen,
                                            strobePhases[previous][1].flashScreen)) {
                                        strobePhases[previous][1].durationNanos += duration;
                                        totalNanos += duration;
                                        break merged;
                                    }
                                }
                            }
                            strobePhases[phaseCount][1] = new StrobePhase(duration, onScreen);
                            strobePhases[phaseCount][0] = new StrobePhase((byte) 1);
                            totalNanos += duration;
                            phaseCount++;
                        }
                    }
                    // Reset so that a strobe without an off interval does not reuse the previous
                    // strobe's off time.
                    offDuration = 0L;
                }
            } finally {
                lock.unlock();
            }
            int lastPhase = phaseCount - 1;
            // With a single strobe, onNanos and offNanos set the timing, and applyLight can
            // rewrite them on the fly; several strobes use the table.
            cycleNanos = totalNanos;
            boolean multiple = strobes.size() > 1;
            if (phaseCount != 0) {
                onNanos = strobePhases[0][1].durationNanos;
                offNanos = strobePhases[0][0].durationNanos;
                ActivatedType type = ActivatedType.Interval;
                MonitorSet monitors = getActivatedState(type).monitors;
                int ordinal = type.ordinal();
                ActivatedTypeState[] states = this.activatedStates;
                ScreenDispatcher dispatcher = states[ordinal].dispatcher;
                // The first phase starts lit when it has an on part, and if the torch cannot be
                // turned on, the table is dropped and the method returns. A first phase without an
                // on part clears the torch requests and turns the monitors off.
                if (strobePhases[0][1].durationNanos != 0L) {
                    FlashScreen firstScreen = strobePhases[0][1].flashScreen;
                    if (intervalActive && !getLedFlash().setTorch(true, getStrengthLevel(type))) {
                        lock.lock();
                        try {
                            strobePhases = null;
                        } finally {
                            lock.unlock();
                        }
                        return;
                    }
                    monitors.dispatch(true, getStrengthLevel(type), firstScreen, dispatcher);
                } else {
                    flashRequests.clear();
                    monitors.turnOff();
                }
                long lastPhaseEnd = 0L;
                long overshoot = 0L;
                strobeLoop:
                while (!monitors.isEmpty() || intervalActive) {
                    if (Thread.interrupted()) {
                        AppLog.tree.debug("Strobe: strobe thread %d is stopping (interrupted)", id);
                        break;
                    }
                    if (intervalActive && !getLedFlash().isOpen()) {
                        AppLog.tree.debug("Strobe: strobe thread %d is stopping (led is not open)", id);
                        break;
                    }
                    cycleStartNanos = System.nanoTime();
                    int index = 0;
                    int limit;
                    while (true) {
                        limit = Integer.MAX_VALUE;
                        if (index >= phaseCount) {
                            break;
                        }
                        long onPhaseNanos;
                        if (multiple) {
                            onPhaseNanos = strobePhases[index][1].durationNanos;
                        } else {
                            onPhaseNanos = onNanos;
                        }
                        // The on sleep is shortened by the previous phase's overshoot. An on part
                        // under 1 ms is not slept; its time is carried into the off sleep instead.
                        long onSleep = onPhaseNanos - overshoot;
                        boolean shortOn = onSleep <= 999999L;
                        long carryNanos;
                        if (shortOn) {
                            carryNanos = onSleep;
                            onSleep = 0L;
                        } else {
                            carryNanos = 0L;
                        }
                        try {
                            long phaseStart;
                            long oversleep;
                            if (shortOn) {
                                if (Thread.interrupted()) {
                                    break strobeLoop;
                                }
                                phaseStart = System.nanoTime();
                                oversleep = 0L;
                            } else {
                                // Leftover pendingNanos joins the sleep once the total passes 1
                                // ms. The sleep is split into milliseconds and the remaining
                                // nanoseconds for Thread.sleep, and any time slept beyond the
                                // request is taken off the off part.
                                long withPending = pendingNanos + onSleep;
                                if (withPending != onSleep && withPending > 999999L) {
                                    pendingNanos = 0L;
                                    onSleep = withPending;
                                }
                                long sleepStart = System.nanoTime();
                                long millis = onSleep / 1000000L;
                                Thread.sleep(millis, (int) (onSleep - millis * 1000000L));
                                if (Thread.interrupted()) {
                                    break strobeLoop;
                                }
                                phaseStart = System.nanoTime();
                                oversleep = phaseStart - sleepStart - onSleep;
                            }
                            long offPhaseNanos;
                            if (multiple) {
                                offPhaseNanos = strobePhases[index][0].durationNanos;
                            } else {
                                offPhaseNanos = offNanos;
                            }
                            boolean noOffPhase = offPhaseNanos <= 0L;
                            // An off part turns the torch off when interval activation holds the
                            // LED, ending the strobe if that fails, and the monitors get the off
                            // screen.
                            if (!noOffPhase) {
                                FlashScreen offScreen = strobePhases[index][0].flashScreen;
                                if (intervalActive) {
                                    LedFlash led = getLedFlash();
                                    Integer level = getStrengthLevel(type);
                                    boolean turnedOff = led.setTorch(false, level);
                                    if (!turnedOff) {
                                        break strobeLoop;
                                    }
                                }
                                monitors.dispatch(false, null, offScreen, dispatcher);
                            }
                            // The off sleep is the off time minus the time the off switch took and
                            // the on oversleep, plus any on time carried over. For example, off
                            // 100 ms, switch 2 ms, oversleep 1 ms and no carry give 97 ms. The
                            // sleep is skipped when it is under 1 ms or there is no off part.
                            long offSleep = offPhaseNanos - (System.nanoTime() - phaseStart) - oversleep + carryNanos;
                            boolean skipOff;
                            if (!noOffPhase && offSleep > 999999L) {
                                skipOff = false;
                            } else {
                                skipOff = true;
                            }
                            if (skipOff) {
                                offSleep = 0L;
                            } else if (offSleep <= 999999L) {
                                offSleep = 1000000L;
                            }
                            if (skipOff) {
                                if (Thread.interrupted()) {
                                    break strobeLoop;
                                }
                            } else {
                                long withPending = pendingNanos + offSleep;
                                if (withPending != offSleep && withPending > 999999L) {
                                    pendingNanos = 0L;
                                    offSleep = withPending;
                                }
                                System.nanoTime();
                                long millis = offSleep / 1000000L;
                                Thread.sleep(millis, (int) (offSleep - 1000000L * millis));
                                if (Thread.interrupted()) {
                                    break strobeLoop;
                                }
                                System.nanoTime();
                            }
                            long phaseEnd = System.nanoTime();
                            // From the second phase end on, the time between phase ends is
                            // measured, and its difference from the configured on and off times
                            // becomes the overhead.
                            if (lastPhaseEnd != 0L) {
                                long measured = phaseEnd - lastPhaseEnd;
                                measuredCycleNanos = measured;
                                cycleOverheadNanos = measured - onPhaseNanos - offPhaseNanos;
                            }
                            int next = index + 1;
                            int nextIndex = next % phaseCount;
                            int repeatsDone = repeatIndex;
                            Integer repeatLimit = repeatCount;
                            if (repeatLimit != null) {
                                limit = repeatLimit;
                            }
                            // The next on part is lit unless the repeat limit is reached and this
                            // was the last phase. The torch is only switched on again when an off
                            // part turned it off.
                            if (repeatsDone < limit || index != lastPhase) {
                                if (strobePhases[nextIndex][1].durationNanos != 0L) {
                                    FlashScreen nextScreen = strobePhases[nextIndex][1].flashScreen;
                                    if (intervalActive && !noOffPhase && !getLedFlash().setTorch(true, getStrengthLevel(type))) {
                                        break strobeLoop;
                                    }
                                    monitors.dispatch(true, getStrengthLevel(type), nextScreen, dispatcher);
                                }
                            }
                            // Time spent after the phase end is taken off the next on sleep.
                            overshoot = System.nanoTime() - phaseEnd;
                            lastPhaseEnd = phaseEnd;
                            index = next;
                        } catch (InterruptedException e) {
                            break strobeLoop;
                        } catch (Throwable e) {
                            AppLog.tree.error(e);
                            break strobeLoop;
                        }
                    }
                    int repeatsDone = repeatIndex;
                    Integer repeatLimit = repeatCount;
                    if (repeatLimit != null) {
                        limit = repeatLimit;
                    }
                    // The count is checked after each full cycle: a limit of n stops after n + 1
                    // cycles, because repeatIndex starts at 0 and only grows after a cycle that
                    // did not stop. Stopping turns the monitors off and, if some remain, clears
                    // them, turns the screen off and reports that there are no monitors.
                    if (repeatsDone >= limit) {
                        monitors.turnOff();
                        if (!monitors.isEmpty()) {
                            monitors.clear();
                            setScreenState(type, false, null, null);
                            states[type.ordinal()].monitorChanges.emit(Boolean.FALSE);
                        }
                        break;
                    }
                    repeatIndex++;
                }
                // On any exit after the first phase, the table is dropped and the cycle fields are
                // reset for the next light.
                lock.lock();
                try {
                    strobePhases = null;
                } finally {
                    lock.unlock();
                }
                cycleStartNanos = null;
                cycleNanos = null;
                updateCycleTimes();
                return;
            }
        }
    }

    /**
     * Queues work on the service's handler thread.
     */
    public final void post(Runnable runnable) {
        handler.post(runnable);
    }

    @Override
    public final IBinder onBind(Intent intent) {
        // Each bind gets a new ServiceBinder over this service.
        return new ServiceBinder(this);
    }

    /**
     * Sets up the service: the notification channels, the dependencies, the stored mode, the LED,
     * the items loaded from preferences, the microphone gain and strobe values, the broadcast
     * receiver, and registration with the running services.
     */
    @Override
    public final void onCreate() {
        super.onCreate();
        AppLog.tree.debug("Service %s onCreate", getClass().getSimpleName());
        // The notification channels the services post on, one per FlashChannel.
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);
        for (FlashChannel channel : FlashChannel.values()) {
            notificationManager.createNotificationChannel(new NotificationChannelCompat.Builder(channel.name(),
                    channel.getImportance()).setName(getString(channel.getLabel())).build());
        }
        RepeatDetailBinding component = App.components;
        context = (Context) component.rootProvider.get();
        SharedPreferences preferences = (SharedPreferences) component.iterableHelperProvider.get();
        soundListener = SoundListener.INSTANCE;
        this.services = (ActivatedItemRegistry) component.activatedItemRegistryProvider.get();
        cameraManager = (CameraManager) component.linkedComponentProvider.get();
        widgetStore = (PreferenceStore) component.preferenceStoreProvider.get();
        PreferencesRepository prefs = FlashServices.getPreferencesRepository();
        String contextKey = PreferencesRepository.serviceKey(this, "currentContext");
        // The stored mode is used only when the key exists and its ordinal maps to a type;
        // otherwise the mode is Interval.
        ActivatedType storedContext = ActivatedType.Companion.fromOrdinal(prefs.getPreferences().getInt(contextKey, 0));
        serviceContext = !prefs.getPreferences().contains(contextKey) || storedContext == null ? ActivatedType.Interval
                : storedContext;
        ledFlash = createLedFlash();
        // Placeholder items are set before loading because each setter compares with the current
        // item and reads from it; for example, setSoundActivatedItem reads the current item's
        // sample rate.
        flashlight = new Flashlight();
        screenLight = new ScreenLight();
        light = new Light();
        soundActivatedItem = new SoundActivated();
        HandlerThread thread = this.handlerThread;
        // The handler thread starts here, and the handler is built on its looper, which exists
        // once the thread has started.
        thread.start();
        handler = new ActionHandler(this, Objects.requireNonNull(thread.getLooper()), (byte) 1);
        Iterator iterator = ActivatedType.getEntries().iterator();
        while (true) {
            boolean hasNext = iterator.hasNext();
            List items = null;
            Light storedLight = null;
            if (!hasNext) {
                break;
            }
            ActivatedType type = (ActivatedType) iterator.next();
            // Each item is read as JSON from preferences and set without saving. A missing value,
            // or one that fails to parse (which is logged), falls back to the type's default
            // instance.
            switch (type) {
                case Flashlight:
                    {
                        PreferencesRepository repository = FlashServices.getPreferencesRepository();
                        String json = repository.getPreferences().getString(PreferencesRepository.serviceKey(this, "flashlight"), null);
                        Flashlight storedFlashlight;
                        if (json != null) {
                            try {
                                Object parsed = repository.getSerializer().fromJson(json, new TypeReference<>(Flashlight.class));
                                Objects.requireNonNull(parsed);
                                storedFlashlight = (Flashlight) parsed;
                            } catch (Exception e) {
                                AppLog.tree.error(e);
                                storedFlashlight = null;
                            }
                        } else {
                            storedFlashlight = null;
                        }
                        if (storedFlashlight == null) {
                            storedFlashlight = Flashlight.Companion.defaultInstance();
                        }
                        setFlashlight(storedFlashlight, null, false);
                        continue;
                    }
                case ScreenLight:
                    {
                        PreferencesRepository repository = FlashServices.getPreferencesRepository();
                        String json = repository.getPreferences().getString(PreferencesRepository.serviceKey(this, "screenLight"), null);
                        ScreenLight storedScreenLight;
                        if (json != null) {
                            try {
                                Object parsed = repository.getSerializer().fromJson(json, new TypeReference<>(ScreenLight.class));
                                Objects.requireNonNull(parsed);
                                storedScreenLight = (ScreenLight) parsed;
                            } catch (Exception e) {
                                AppLog.tree.error(e);
                                storedScreenLight = null;
                            }
                        } else {
                            storedScreenLight = null;
                        }
                        if (storedScreenLight == null) {
                            storedScreenLight = ScreenLight.Companion.defaultInstance();
                        }
                        setScreenLight(storedScreenLight, null, false);
                        continue;
                    }
                case Interval:
                    {
                        PreferencesRepository repository = FlashServices.getPreferencesRepository();
                        String json = repository.getPreferences().getString(PreferencesRepository.serviceKey(this, "light"), null);
                        // The flash items are parsed only after the light parsed; if they fail,
                        // the parsed light is kept without items.
                        if (json != null) {
                            try {
                                Object parsed = repository.getSerializer().fromJson(json, new TypeReference<>(Light.class));
                                Objects.requireNonNull(parsed);
                                storedLight = (Light) parsed;
                                String itemsJson = repository.getPreferences().getString(PreferencesRepository.serviceKey(this, "flashItems"), null);
                                items = repository.flashItemsHelper.parseFlashItems(itemsJson);
                            } catch (Exception e) {
                                AppLog.tree.error(e);
                            }
                        } else {
                            items = null;
                        }
                        if (storedLight == null) {
                            storedLight = Light.Companion.defaultInstance();
                        }
                        setLight(storedLight, items, false);
                        setCanUndoReplaceColor(ActivatedType.Interval, storedLight.getCanUndoReplaceColor());
                        continue;
                    }
                case Sound:
                    {
                        PreferencesRepository repository = FlashServices.getPreferencesRepository();
                        String json = repository.getPreferences().getString(PreferencesRepository.serviceKey(this, "soundActivated"), null);
                        SoundActivated storedSound;
                        // The sound item must also pass ensureValid. A failure there is logged
                        // like a parse failure, and the default is used.
                        loaded: {
                            if (json != null) {
                                Exception failure;
                                failed: {
                                    try {
                                        Object parsed = repository.getSerializer().fromJson(json, new TypeReference<>(SoundActivated.class));
                                        Objects.requireNonNull(parsed);
                                        storedSound = (SoundActivated) parsed;
                                    } catch (Exception e) {
                                        failure = e;
                                        storedSound = null;
                                        break failed;
                                    }
                                    try {
                                        storedSound.ensureValid();
                                        break loaded;
                                    } catch (Exception e) {
                                        failure = e;
                                        storedSound = null;
                                    }
                                }
                                AppLog.tree.error(failure);
                            } else {
                                storedSound = null;
                            }
                        }
                        if (storedSound == null) {
                            storedSound = SoundActivated.Companion.defaultInstance();
                        }
                        setSoundActivatedItem(storedSound, null, false);
                        setCanUndoReplaceColor(ActivatedType.Sound, storedSound.getCanUndoReplaceColor());
                        continue;
                    }
                default:
                    Unreachable.fail();
                    return;
            }
        }
        // Publishes the loaded preset, if any, as the current one.
        ActivatedItem item = getPresetItem();
        if (item != null) {
            setCurrentPreset(new BaseKey(item));
        }
        int defaultGain = AppGraph.app().getResources().getInteger(com.nordavik.flashlight.R.integer.mic_gain_default);
        App app = AppGraph.app();
        String gainKey = app.getString(com.nordavik.flashlight.R.string.pref_microphone_gain);
        // The gain is the stored preference halved plus one, with the resource default used when
        // nothing is stored; a stored 3 gives 2.5.
        micGain = PreferenceManager.getDefaultSharedPreferences(app).getInt(gainKey, defaultGain) / 2.0 + 1.0;
        PreferencesRepository onPercentPrefs = FlashServices.getPreferencesRepository();
        String onPercentKey = PreferencesRepository.serviceKey(this, "lastStrobeOnPercent");
        // Stays null when no on percent was ever saved, so setStrobeFrequencyAndOnPercent uses the
        // requested percent.
        lastStrobeOnPercent = onPercentPrefs.getPreferences().contains(onPercentKey)
                ? Double.valueOf(onPercentPrefs.getPreferences().getFloat(onPercentKey, 50.0F)) : null;
        PreferencesRepository overheadPrefs = FlashServices.getPreferencesRepository();
        cycleOverheadNanos = overheadPrefs.getPreferences().getLong(PreferencesRepository.serviceKey(this, "cycleOverhead"), 0L);
        // Listens for presetDel and powerOffOther on local broadcasts; onDestroy unregisters the
        // receiver.
        AppBroadcastReceiver presetReceiver = new AppBroadcastReceiver(this, (byte) 4);
        IntentFilter filter = new IntentFilter();
        filter.addAction("presetDel");
        filter.addAction("powerOffOther");
        LocalBroadcasts.getInstance(AppGraph.app()).register(presetReceiver, filter);
        receiver = presetReceiver;
        ActivatedItemRegistry running = this.services;
        // Registers with the running services; screen-only services are not added to pendingItems.
        running.activeItems.add(this);
        if (!screenOnly) {
            running.pendingItems.add(this);
        }
        // Only the service of the primary flash type posts the start task.
        if (registry.getPrimaryFlashType() == flashType) {
            post(new ServiceTask(this, (byte) 7));
        }
    }

    /**
     * Tears the service down: it leaves the registry, saves state, ends activations and LED
     * claims, closes the LED, cancels every notification of the app, cancels the coroutine scope,
     * lets the handler thread finish queued messages that are due, and unregisters the receiver.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        AppLog.tree.debug("Service %s onDestroy", getClass().getSimpleName());
        ActivatedItemRegistry running = this.services;
        CopyOnWriteArraySet all = running.activeItems;
        all.remove(this);
        running.pendingItems.remove(this);
        all.isEmpty();
        saveState();
        resetLed(true);
        getLedFlash().close();
        ((NotificationManager) AppGraph.app().getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
        CoroutineScopeKt.cancel(scope, null);
        handlerThread.quitSafely();
        AppBroadcastReceiver currentReceiver = this.receiver;
        if (currentReceiver != null) {
            LocalBroadcasts.getInstance(AppGraph.app()).unregister(currentReceiver);
            this.receiver = null;
        }
    }

    /**
     * Intents are handled on the handler thread. START_STICKY lets the system restart the service
     * with a null intent, which is ignored.
     */
    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            handleIntent(intent, startId);
        }
        return Service.START_STICKY;
    }

    public final void setCanUndoReplaceColor(ActivatedType type, boolean canUndo) {
        getActivatedState(type).canUndoReplaceColor.update(null, canUndo);
    }

    /**
     * Releases and forgets the reason's lock. The slot is cleared in finally even when release
     * throws, and that exception is dropped.
     */
    public final void releaseWakeLock(WakeLockReason reason) {
        int ordinal = reason.ordinal();
        PowerManager.WakeLock[] locks = this.wakeLocks;
        PowerManager.WakeLock lock = locks[ordinal];
        if (lock != null) {
            try {
                lock.release();
            } catch (Exception e) {
                return;
            } finally {
                locks[ordinal] = null;
            }
            return;
        }
    }

    public final void notifyColorChanged(ActivatedType type) {
        getActivatedState(type).colorChanges.emit(Signal.INSTANCE);
    }

    /**
     * Replaces a colour in the item's current slide, and does nothing when the colours are equal
     * or the slide did not change. Otherwise the slide is shown again, the old preset is cleared,
     * a flashlight or screen light is saved, and the colour change and undo state are published.
     */
    public final void replaceColor(int oldColor, int newColor, FlashScreensItem item) {
        if (newColor != oldColor) {
            BaseKey key = new BaseKey(item);
            FlashScreen currentFlashScreen = item.getCurrentFlashScreen();
            if (currentFlashScreen != null && currentFlashScreen.replaceColor(oldColor, newColor)) {
                flashItems = null;
                item.clearIdAndName();
                showFlashScreen(item, item.getCurrentFlashScreen());
                ActivatedType activatedType = item.getActivatedType();
                if (key.isPreset()) {
                    onPresetCleared(key, activatedType);
                }
                ActivatedType itemType = item.getActivatedType();
                switch (itemType) {
                    case Flashlight:
                        saveFlashlight();
                        break;
                    case ScreenLight:
                        saveScreenLight();
                        break;
                    default:
                        break;
                }
                notifyColorChanged(activatedType);
                setCanUndoReplaceColor(activatedType, true);
            }
        }
    }

    public final void setItemActive(FlashScreensItemType type, boolean active) {
        getItemState(type).active.update(null, active);
    }

    /**
     * Saves the item of a mode to preferences.
     */
    public final void saveItem(ActivatedType type) {
        switch (type) {
            case Flashlight:
                saveFlashlight();
                return;
            case ScreenLight:
                saveScreenLight();
                return;
            case Interval:
                saveLight();
                return;
            case Sound:
                saveSoundActivated();
                return;
            default:
                Unreachable.fail();
                return;
        }
    }

    /**
     * Undo is offered only when the current slide reports that it can undo a colour replacement;
     * with no slide there is no undo.
     */
    public final void updateCanUndo(FlashScreensItem item) {
        ActivatedType activatedType = item.getActivatedType();
        FlashScreen currentFlashScreen = item.getCurrentFlashScreen();
        setCanUndoReplaceColor(activatedType, currentFlashScreen != null && currentFlashScreen.getCanUndoReplaceColor());
    }

    public final void saveFlashlight() {
        PreferencesRepository prefs = FlashServices.getPreferencesRepository();
        SharedPreferences.Editor editor = prefs.getPreferences().edit();
        editor.putString(PreferencesRepository.serviceKey(this, "flashlight"), prefs.getSerializer().toJson(getFlashlight()));
        editor.apply();
    }

    public final void setRepeatState(FlashScreensItemType type, Repeat repeat, RepeatState state) {
        getItemState(type).repeatStates[repeat.ordinal()].setValue(state);
    }

    /**
     * Saves all four items, the last strobe on percent when it is known, the cycle overhead, and
     * the ordinal of the last chosen mode.
     */
    public final void saveState() {
        Iterator iterator = ActivatedType.getEntries().iterator();
        while (iterator.hasNext()) {
            saveItem((ActivatedType) iterator.next());
        }
        PreferencesRepository onPercentPrefs = FlashServices.getPreferencesRepository();
        Double onPercent = this.lastStrobeOnPercent;
        if (onPercent != null) {
            SharedPreferences.Editor editor = onPercentPrefs.getPreferences().edit();
            editor.putFloat(PreferencesRepository.serviceKey(this, "lastStrobeOnPercent"), (float) onPercent.doubleValue());
            editor.apply();
        }
        PreferencesRepository overheadPrefs = FlashServices.getPreferencesRepository();
        long overhead = cycleOverheadNanos;
        SharedPreferences.Editor editor = overheadPrefs.getPreferences().edit();
        editor.putLong(PreferencesRepository.serviceKey(this, "cycleOverhead"), overhead);
        editor.apply();
        PreferencesRepository contextPrefs = FlashServices.getPreferencesRepository();
        SharedPreferences.Editor contextEditor = contextPrefs.getPreferences().edit();
        String contextKey = PreferencesRepository.serviceKey(this, "currentContext");
        contextEditor.putInt(contextKey, this.serviceContext.ordinal());
        contextEditor.apply();
    }

    /**
     * Saves the interval light and its flash items. A null or empty list removes the stored items,
     * so a later load does not pair the light with an old list.
     */
    public final void saveLight() {
        PreferencesRepository prefs = FlashServices.getPreferencesRepository();
        Light currentLight = this.light;
        String itemsJson = null;
        List items = this.flashItems;
        SharedPreferences.Editor editor = prefs.getPreferences().edit();
        String lightJson = prefs.getSerializer().toJson(currentLight);
        editor.putString(PreferencesRepository.serviceKey(this, "light"), lightJson);
        String itemsKey = PreferencesRepository.serviceKey(this, "flashItems");
        Collection collection = items;
        if (collection != null && !collection.isEmpty()) {
            ServiceHelper helper = prefs.flashItemsHelper;
            if (items != null) {
                JsonSerializer serializer = (JsonSerializer) helper.serializer;
                itemsJson = serializer.toJson(items);
            }
            editor.putString(itemsKey, itemsJson);
        } else {
            editor.remove(itemsKey);
        }
        editor.apply();
    }

    /**
     * Moves the item to a slide. repeat is null for a move made by the user, and only then can
     * activate turn the screen on and is the undo state updated; moves from a repeat thread pass
     * the running repeat.
     */
    public final boolean showSlide(FlashScreensItem item, int position, boolean activate, Repeat repeat) {
        if (!item.moveToSlide(position)) {
            return false;
        }
        if (activate && repeat == null) {
            setScreenState(item.getActivatedType(), true, null, null);
        }
        showFlashScreen(item, item.getCurrentFlashScreen());
        getItemState(item.getFlashScreensItemType()).slideChanges.emit(Signal.INSTANCE);
        if (repeat == null) {
            updateCanUndo(item);
        }
        return true;
    }

    public final void saveScreenLight() {
        PreferencesRepository prefs = FlashServices.getPreferencesRepository();
        SharedPreferences.Editor editor = prefs.getPreferences().edit();
        String json = prefs.getSerializer().toJson(getScreenLight());
        editor.putString(PreferencesRepository.serviceKey(this, "screenLight"), json);
        editor.apply();
    }

    /**
     * Steps to the next slide, letting the item decide with the repeat how to move; the flags work
     * as in showSlide, and showPreviousSlide mirrors this.
     */
    public final boolean showNextSlide(FlashScreensItem item, boolean activate, Repeat repeat) {
        if (!item.slideMoveToNext(repeat)) {
            return false;
        }
        if (activate && repeat == null) {
            setScreenState(item.getActivatedType(), true, null, null);
        }
        showFlashScreen(item, item.getCurrentFlashScreen());
        getItemState(item.getFlashScreensItemType()).slideChanges.emit(Signal.INSTANCE);
        if (repeat == null) {
            updateCanUndo(item);
        }
        return true;
    }

    public final void saveSoundActivated() {
        PreferencesRepository prefs = FlashServices.getPreferencesRepository();
        SharedPreferences.Editor editor = prefs.getPreferences().edit();
        String key = PreferencesRepository.serviceKey(this, "soundActivated");
        JsonSerializer serializer = prefs.getSerializer();
        editor.putString(key, serializer.toJson(this.soundActivatedItem));
        editor.apply();
    }

    public final boolean showPreviousSlide(FlashScreensItem item, boolean activate, Repeat repeat) {
        if (!item.slideMoveToPrevious(repeat)) {
            return false;
        }
        if (activate && repeat == null) {
            setScreenState(item.getActivatedType(), true, null, null);
        }
        showFlashScreen(item, item.getCurrentFlashScreen());
        getItemState(item.getFlashScreensItemType()).slideChanges.emit(Signal.INSTANCE);
        if (repeat == null) {
            updateCanUndo(item);
        }
        return true;
    }

    /**
     * Queues the intent with its start id as the message's what; ActionHandler handles it on the
     * handler thread.
     */
    public final void handleIntent(Intent intent, int startId) {
        Handler serviceHandler = this.handler;
        Message message = serviceHandler.obtainMessage(startId, intent);
        serviceHandler.sendMessage(message);
    }

    public final ActivatedTypeState getActivatedState(ActivatedType type) {
        return activatedStates[type.ordinal()];
    }

    /**
     * Hands a torch request to the flash thread. A request equal to the last one sent is dropped.
     * A new one overwrites any pending request not yet taken, so the flash thread only sees the
     * latest state, and the thread is woken through the condition.
     */
    public final void requestFlash(boolean on, Integer level) {
        FlashRequestHolder requests = flashRequests;
        LockWithCondition requestLock = requests.lock;
        FlashRequest current = requests.current;
        ReentrantLock lock = requestLock.lock;
        lock.lock();
        try {
            Boolean lastOn = (Boolean) current.first;
            if (lastOn == null || !lastOn.equals(on)) {
                FlashRequest pending = requests.pending;
                Boolean value = (Boolean) (pending.first = on);
                pending.second = level;
                pending.third = null;
                pending.flag = false;
                current.first = value;
                current.second = level;
                current.third = null;
                current.flag = false;
                // The level of an on request is kept in holdState so that runSoundThread can tell
                // when the level changes during a hold.
                if (on) {
                    holdState.level = level;
                }
                requests.lock.condition.signal();
            }
        } finally {
            lock.unlock();
        }
    }

    /**
     * Maps a mode to its item; each of the four modes has exactly one.
     */
    public final ActivatedItem getActivatedItem(ActivatedType type) {
        switch (type) {
            case Flashlight:
                return flashlight;
            case ScreenLight:
                return screenLight;
            case Interval:
                return light;
            case Sound:
                return soundActivatedItem;
            default:
                Unreachable.fail();
                return null;
        }
    }

    // The members below hand on to the ones above, under the names other callers use.

    public final ActivatedItem getActiveItem() {
        return getPresetItem();
    }

    /**
     * Same as onPresetCleared: refresh, save, tell the other services and publish no preset.
     */
    public final void setPresetKey(BaseKey key, ActivatedType type) {
        onPresetCleared(key, type);
    }

    public final boolean hasPresetMonitors(ActivatedType type) {
        return hasPanelMonitor(type);
    }

    /** Whether a light of this service is on (a mode tab switch hands it to the new mode). */
    public final boolean hasAnyMonitors() {
        for (ActivatedType type : ActivatedType.getEntries()) {
            if (type.isLedOn(this)) {
                return true;
            }
        }
        return false;
    }

    /** A flash screens item runs while its mode's screen is on (ActivatedType.isActive). */
    public final boolean hasActiveScreenItem(FlashScreensItemType type) {
        return isScreenOn(type.getActivatedType());
    }

    /**
     * Clears the current preset; the other services are told by whoever cleared it.
     */
    public final void clearPreset() {
        setCurrentPreset(null);
    }

    public final void updatePresetFor(ActivatedType type) {
        saveItem(type);
    }

    public final void applyActivatedType(ActivatedType type, boolean update) {
        setServiceContext(type, update);
    }

    public final void applyFlashlight(Flashlight item, List items, boolean save) {
        setFlashlight(item, items, save);
    }

    public final void activateFlashlight(Flashlight item, List items, boolean save) {
        setFlashlight(item, items, save);
    }

    public final void applyScreenLight(ScreenLight item, List items, boolean save) {
        setScreenLight(item, items, save);
    }

    public final void activateScreenLight(ScreenLight item, List items, boolean save) {
        setScreenLight(item, items, save);
    }

    public final void applyLight(Light item, List items, boolean save) {
        setLight(item, items, save);
    }

    public final void activateInterval(Light item, List items, boolean save) {
        setLight(item, items, save);
    }

    public final void applySound(SoundActivated item, List items, boolean save) {
        setSoundActivatedItem(item, items, save);
    }

    public final void activateSound(SoundActivated item, List items, boolean save) {
        setSoundActivatedItem(item, items, save);
    }

    public final void startActivated(ActivatedType type, boolean setContext) {
        turnOn(type, setContext);
    }

    public final void activate(ActivatedType type, boolean setContext) {
        turnOn(type, setContext);
    }

    public final void resetMonitors(boolean stop) {
        resetLed(stop);
    }

    /**
     * On sets the repeat On and starts its thread; Off stops the item's repeat.
     */
    public final void setRepeat(FlashScreensItemType type, Repeat repeat, RepeatState state) {
        if (state == RepeatState.On) {
            setRepeatState(type, repeat, state);
            startRepeatThread(type, repeat);
        } else {
            stopRepeat(type, null);
        }
    }

    /**
     * Turns the light of the service context on or off.
     */
    public final void setLedState(boolean on) {
        serviceContext.setActivatedOn(this, on);
    }

    public final void turnLightOn() {
        setLedState(true);
    }

    public final void setSoundLedState(boolean on) {
        setSoundActivated(on);
    }

    public final void setSoundOn(boolean on) {
        // A running interval is switched off first because both drive the same LED, as
        // turnOnInterval does for sound.
        if (on && intervalActive) {
            setIntervalActivated(false);
        }
        setSoundActivated(on);
    }

    public final void setIntervalOn(boolean on) {
        setIntervalActivated(on);
    }

    public final boolean setStrength(ActivatedItem item, int level) {
        return setFlashStrengthLevel(item, level);
    }

    public final boolean setIntervalStrength(int level) {
        return setIntervalStrengthLevel(level);
    }

    public final LedFlash getFlashSettings() {
        return getLedFlash();
    }

    public final void setMonitor(Monitor monitor, boolean add) {
        setSoundMonitor(monitor, add);
    }

    public final void stopFlash() {
        clearPending();
    }

    public final void notifyActivated(ActivatedType type, boolean on, Monitor monitor, ScreenChangeMode mode) {
        setScreenState(type, on, monitor, mode);
    }

    // Names ReplaceColorCoroutine and ClearActivatedCoroutine call after replacing or undoing a
    // colour on every screen of the interval or sound-activated light.
    public final void detachPreset(BaseKey key, ActivatedType type) {
        onPresetCleared(key, type);
    }

    public final void onPresetChanged(BaseKey key, ActivatedType type) {
        onPresetCleared(key, type);
    }

    public final void persist(ActivatedType type) {
        saveItem(type);
    }

    public final void onActivatedChanged(ActivatedType type) {
        saveItem(type);
    }

    public final void update(ActivatedType type, boolean canUndo) {
        notifyColorChanged(type);
        setCanUndoReplaceColor(type, canUndo);
    }

    public final void notifyActivated(ActivatedType type, boolean canUndo) {
        update(type, canUndo);
    }

    public final void postToHandler(Runnable runnable) {
        post(runnable);
    }

    public static void emitPreset(BaseKey key) {
        setCurrentPreset(key);
    }

    public static void applyItem(FlashService service, ActivatedItem item) {
        postSetActivatedItem(service, item);
    }

    /**
     * The mode that runs, sound only while activated (a listening meter runs the sound thread
     * too), else the mode last set.
     */
    public final ActivatedType getCurrentActivatedType() {
        if (intervalActive) {
            return ActivatedType.Interval;
        } else if (soundActivated) {
            return ActivatedType.Sound;
        }
        return ledOpenTypes.contains(LedOpenType.Flashlight) ? ActivatedType.Flashlight
                : ledOpenTypes.contains(LedOpenType.ScreenLight) ? ActivatedType.ScreenLight : serviceContext;
    }

    public final void updateNotification(Context context, boolean on) {
        showNotification(context, on);
    }

    public final void onActivatedTypeChanged(ActivatedType type) {
        getActivatedState(type).itemChanges.emit(Signal.INSTANCE);
    }

    public final void setActivatedType(ActivatedType type, boolean update) {
        setServiceContext(type, update);
    }

    public final void setActivatedState(ActivatedType type, boolean enabled) {
        setEnabled(type, enabled);
        // The home-screen widgets show whether their light is on.
        FlashUtils.getRepository().updateWidgetViews();
    }

    public final void refreshState() {
        updateNotification();
    }

    public final void updateSoundState() {
        updateSoundThreads();
    }

    /**
     * A flash mode takes the wake lock of the reason with the same name; a name with no matching
     * reason makes valueOf throw.
     */
    public final void setMode(FlashMode mode) {
        acquireWakeLock(WakeLockReason.valueOf(mode.name()));
    }

    public final void clearMode(FlashMode mode) {
        releaseWakeLock(WakeLockReason.valueOf(mode.name()));
    }

    public final void runSound() {
        runSoundThread();
    }

    public final void runFlash() {
        runFlashThread();
    }

    public final void runIntervalStrobes(Integer repeat, List strobes) {
        runStrobe(repeat, strobes);
    }

    public static boolean isFlashAvailable() {
        return FlashUtils.hasFlash();
    }

    public static Intent createToggleIntent(Context context, Long presetId, String presetName, FlashType flashType,
            PresetType presetType, boolean launcherToggle) {
        return FlashUtils.createPresetIntent(context, presetId, presetName, flashType, presetType, launcherToggle);
    }

    public final boolean isTorchAvailable() {
        return isStrengthSupported();
    }

    /**
     * A slide move from the flash screen navigation: a running repeat thread takes it, otherwise
     * the item moves at once; activate turns the screen on.
     */
    public final boolean navigateFlashlightTo(int position, boolean activate) {
        return requestMoveToSlide(flashlight, position, activate);
    }

    public final boolean navigateScreenLightTo(int position, boolean activate) {
        return requestMoveToSlide(screenLight, position, activate);
    }

    public final boolean flashlightSlideToNext(boolean activate) {
        return slideToNext(flashlight, activate);
    }

    public final boolean screenLightSlideToNext(boolean activate) {
        return slideToNext(screenLight, activate);
    }

    public final boolean flashlightSlideToPrevious(boolean activate) {
        return slideToPrevious(flashlight, activate);
    }

    public final boolean screenLightSlideToPrevious(boolean activate) {
        return slideToPrevious(screenLight, activate);
    }

    /**
     * One step of a repeat: the slideshow moves to its next slide.
     */
    public final boolean performRepeat(FlashScreensItem item, boolean activate, Repeat repeat) {
        return showNextSlide(item, activate, repeat);
    }

    /**
     * A next-slide move is handed to a live repeat thread as MoveToNext, or done at once with no
     * repeat; slideToPrevious does the same with MoveToPrevious.
     */
    public final boolean slideToNext(FlashScreensItem item, boolean activate) {
        return interruptRepeat(item, new RepeatCommand(RepeatAction.MoveToNext, null),
                () -> showNextSlide(item, activate, null));
    }

    public final boolean slideToPrevious(FlashScreensItem item, boolean activate) {
        return interruptRepeat(item, new RepeatCommand(RepeatAction.MoveToPrevious, null),
                () -> showPreviousSlide(item, activate, null));
    }

    public abstract String getServiceName();

    // members the screens call

    /** Set by stop(): a stopped service no longer lets its pages switch the torch. */
    public volatile boolean paused;

    /** Ends every activation when the main screen finishes; the service counts as paused after. */
    public final void stop() {
        paused = true;
        // stopActivations ends sound and interval activation and waits for their threads;
        // stopSound then stops the sound thread too and refreshes the notification.
        stopActivations();
        stopSound();
    }

    /** Lets go of the LED and the wake locks. */
    public final void release() {
        // Claims are dropped without stopping threads, then the LED is closed and every wake lock
        // released.
        resetLed(false);
        getLedFlash().close();
        for (WakeLockReason reason : WakeLockReason.values()) {
            releaseWakeLock(reason);
        }
    }

    /** Saves the state and leaves the foreground; with stopService the service also stops itself. */
    public final void finish(boolean stopService) {
        // State is saved before leaving the foreground, and STOP_FOREGROUND_REMOVE also removes
        // the notification.
        saveState();
        if (foreground) {
            foreground = false;
            stopForeground(Service.STOP_FOREGROUND_REMOVE);
        }
        if (stopService) {
            stopSelf();
        }
    }

    /** A KeepAliveMonitor already carries a light past its page (BaseActivatedFragment.onPause adds one). */
    public final boolean isKeepAlive() {
        // Looks through the monitors of every mode.
        for (ActivatedTypeState state : activatedStates) {
            for (Object monitor : state.monitors) {
                if (monitor instanceof KeepAliveMonitor) {
                    return true;
                }
            }
        }
        return false;
    }

    public final boolean isTypeActive(ActivatedType type) {
        return isScreenOn(type);
    }

    /** isTypeActive under the name the mode page's panel buttons use (FragmentClickListener). */
    public final boolean isActivated(ActivatedType type) {
        return isTypeActive(type);
    }

    /** The mode page's centre panel button (FragmentClickListener): toggles the type's screen. */
    public final void toggleActivated(ActivatedType type, BaseActivatedFragment fragment) {
        toggleScreen(type, fragment);
    }

    public static void addActivatedItem(FlashService service, ActivatedItem item) {
        postSetActivatedItem(service, item);
    }

    public final void execute(Runnable task) {
        post(task);
    }

    /** Whether the type's flash screen is showing. */
    public final boolean checkFlashScreen(ActivatedType type) {
        return isScreenOn(type);
    }

    public final ActivatedTypeState getFlashScreenOptions(ActivatedType type) {
        return getActivatedState(type);
    }

    public final void stopFlash(ActivatedType type, boolean on, Monitor monitor, ScreenChangeMode mode) {
        setScreenState(type, on, monitor, mode);
    }

    public final CoroutineScope getServiceScope() {
        return scope;
    }

    /** The slideshow speed bar's step: the seconds of one unit of the repeat (MultiSeekBarListener). */
    public final void setFlashSpeed(FlashScreensItemType type, Repeat repeat, double seconds) {
        setRepeatUnitSeconds(type, repeat, Double.valueOf(seconds));
    }

    /** A tapped cell of a flash screen moves the item to the slide the cell names. */
    public final void onFlashScreenCellClicked(ActivatedType type, FlashScreensItem item, int position) {
        // The result is dropped; with no live repeat thread, the move also turns the screen on.
        requestMoveToSlide(item, position, true);
    }
}
