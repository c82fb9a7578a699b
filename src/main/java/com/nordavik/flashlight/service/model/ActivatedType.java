/*
 * Maps each of four light modes onto everything that belongs to it: its item field in
 * FlashService, its fragments, its menu ids and its title strings. The four modes are the
 * Flashlight and ScreenLight slide-show modes and the Interval and Sound modes. Callers pick a
 * constant and call the same hook, and each constant reaches its own field (flashlight,
 * screenLight, light or soundActivatedItem) and builds its own list, edit and full-screen
 * fragments. The shared final methods build preference keys, prune option menus and route
 * activation either directly or through the service handler. Companion resolves a constant from a
 * menu action id, an ordinal or whichever item is non-null. Declaration order matters, because
 * isMonitor indexes FlashService.monitorHolders by ordinal.
 */
package com.nordavik.flashlight.service.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;

import com.nordavik.flashlight.R;
import com.nordavik.flashlight.main.App;

import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import unnamed.ActivatedItemEditFragment;
import unnamed.ActivatedOnRunnable;
import unnamed.AppPreferences;
import unnamed.BaseActivatedFragment;
import unnamed.BaseFlashFragment2;
import unnamed.BottomContentType;
import unnamed.CallbackList;
import unnamed.ClearActivatedCoroutine;
import unnamed.CollectionOpsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.CoroutineLauncher;
import unnamed.EmptyLists;
import unnamed.EmptyResults;
import unnamed.FlashScreenCallback;
import unnamed.FlashService;
import unnamed.FlashlightEditFragment;
import unnamed.FlashlightFragment;
import unnamed.FlashlightFullScreenFragment;
import unnamed.FullScreenFragment;
import unnamed.IntervalEditFragment;
import unnamed.IntervalFragment;
import unnamed.IntervalFragment2;
import unnamed.MonitorRunnable;
import unnamed.MultiTypeHelper;
import unnamed.PropertyChecks;
import unnamed.ReplaceColorCoroutine;
import unnamed.ScreenLightEditor;
import unnamed.ScreenLightFullScreenFragment;
import unnamed.ScreenLightInstanceFragment;
import unnamed.SoundActivatedFragment;
import unnamed.SoundEditFragment;
import unnamed.SoundFragment;
import unnamed.SoundPermissions;
import unnamed.StringFormat;
import unnamed.SuspendTaskLambda;

public enum ActivatedType {
    /**
     * Each constant passes, in order: its menu action id, open-as id, open-flash-screen-as id,
     * title, new-item title, LED open type, bottom content list and flash-screen navigation flag,
     * then a null constructor marker. Only Flashlight and ScreenLight pass true for navigation,
     * which matches their non-null navigation getters.
     */
    Flashlight(R.id.action_flashlight, R.id.open_as_flashlight, R.id.open_flash_screen_as_flashlight, R.string.flashlight, R.string.new_flashlight, LedOpenType.Flashlight, CollectionOpsKt.listOf(new BottomContentType[]{BottomContentType.FlashScreenNavigation, BottomContentType.ColorSummary, BottomContentType.SlideShowAndMotion}), true, null) {
        // Computed once, when the enum class is initialized: five minutes becomes 300000 ms. A
        // later change to the preference is not seen here, while ScreenLight re-reads it on every
        // call.
        private final Long fullScreenSleep = TimeUnit.MINUTES.toMillis(AppPreferences.getInstance().getScreenSleepMinutes().intValue());

        @Override
        public int getImageRes(boolean isLedOn) {
            // Flashlight is the only constant whose icon follows isLedOn; its content description
            // below ignores the flag.
            return isLedOn ? R.drawable.ic_flashlight_on : R.drawable.ic_flashlight_off;
        }

        @Override
        public int getImageContentDescriptionRes(boolean isLedOn) {
            return R.string.flashlight;
        }

        @Override
        public com.nordavik.flashlight.service.model.Flashlight newActivatedItem() {
            return com.nordavik.flashlight.service.model.Flashlight.Companion.defaultInstance();
        }

        @Override
        public List<Integer> getDistinctColors(FlashService service) {
            // If the service field is unset, throwUninitialized is called with the field name, and
            // the throw null after it ends the method in any case. Every getter of this kind in
            // the enum follows the same pattern.
            com.nordavik.flashlight.service.model.Flashlight flashlight = service.flashlight;
            if (flashlight == null) {
                PropertyChecks.throwUninitialized("mFlashlight");
                throw null;
            }
            FlashScreen screen = flashlight.getCurrentFlashScreen();
            // A missing current screen and a null color list both fall through to
            // EmptyLists.EMPTY, so callers never get null here.
            List<Integer> distinctColors = screen != null ? screen.getDistinctColors() : null;
            return distinctColors == null ? EmptyLists.EMPTY : distinctColors;
        }

        @Override
        public FlashItem getFlashItem(FlashService service) {
            // The FlashItem gets a new Flashlight built from service.getFlashlight(), not the
            // field itself.
            final com.nordavik.flashlight.service.model.Flashlight flashlight = new com.nordavik.flashlight.service.model.Flashlight(service.getFlashlight());
            // service.repeats is indexed by the ordinal of the item's FlashScreensItemType, so
            // that array needs one slot per item type.
            Repeat repeat = service.repeats[flashlight.getFlashScreensItemType().ordinal()];
            // The LED flag here is whether ledOpenTypes holds LedOpenType.Flashlight, the same
            // test isLedOn uses.
            return new FlashItem(flashlight, service.flashType, service.ledOpenTypes.contains(LedOpenType.Flashlight), service.hasMonitors(ActivatedType.Flashlight), repeat);
        }

        @Override
        public FlashScreensItemType getFlashScreensItemType() {
            return FlashScreensItemType.Flashlight;
        }

        @Override
        public Long getFullScreenSleep() {
            return this.fullScreenSleep;
        }

        @Override
        public boolean isLedOn(FlashService service) {
            // A null service counts as off, so this can be called before the service is bound.
            return service != null && service.ledOpenTypes.contains(LedOpenType.Flashlight);
        }

        @Override
        public FlashScreen getNavigationFlashScreenCurrent(FlashService service) {
            com.nordavik.flashlight.service.model.Flashlight flashlight = service.flashlight;
            if (flashlight == null) {
                PropertyChecks.throwUninitialized("mFlashlight");
                throw null;
            }
            return flashlight.getCurrentFlashScreen();
        }

        @Override
        public List<FlashScreen> getNavigationFlashScreens(FlashService service) {
            com.nordavik.flashlight.service.model.Flashlight flashlight = service.flashlight;
            if (flashlight == null) {
                PropertyChecks.throwUninitialized("mFlashlight");
                throw null;
            }
            return flashlight.getFlashScreens();
        }

        @Override
        public Integer getNavigationFlashScreenIndex(FlashService service) {
            com.nordavik.flashlight.service.model.Flashlight flashlight = service.flashlight;
            if (flashlight == null) {
                PropertyChecks.throwUninitialized("mFlashlight");
                throw null;
            }
            return flashlight.getSlideIndex();
        }

        @Override
        public boolean isActive(FlashService service) {
            // Active means the service has an active screen item of this constant's
            // FlashScreensItemType; a null service gives false.
            return service != null && service.hasActiveScreenItem(getFlashScreensItemType());
        }

        @Override
        public boolean isPreset(FlashService service) {
            com.nordavik.flashlight.service.model.Flashlight flashlight = service.flashlight;
            if (flashlight == null) {
                PropertyChecks.throwUninitialized("mFlashlight");
                throw null;
            }
            return flashlight.isPreset();
        }

        @Override
        public BaseFlashFragment2 newInstance(FlashType type) {
            FlashlightFragment newInstance = new FlashlightFragment();
            // The list fragment gets only the flash type; firstPlay, turnOnOff and intent are
            // passed as null, unlike the full-screen fragment.
            newInstance.setArguments(BaseActivatedFragment.buildArguments(type, null, null, null));
            return newInstance;
        }

        @Override
        public ActivatedItemEditFragment newEditFragment(FlashType type) {
            ActivatedItemEditFragment newInstance = new FlashlightEditFragment();
            newInstance.setArguments(ActivatedItemEditFragment.createArguments(type));
            return newInstance;
        }

        @Override
        public FullScreenFragment newFullScreenFragment(FlashType type, Boolean firstPlay, Boolean turnOnOff, Intent intent) {
            FlashlightFullScreenFragment newInstance = new FlashlightFullScreenFragment();
            newInstance.setArguments(BaseActivatedFragment.buildArguments(type, firstPlay, turnOnOff, intent));
            return newInstance;
        }

        @Override
        public void setActivatedOn(FlashService service, boolean isOn) {
            // Turning on goes through service.activate, but turning off only drops this LED open
            // type from ledOpenTypes, with no other service call.
            if (isOn) {
                service.activate(ActivatedType.Flashlight, true);
            } else {
                service.ledOpenTypes.remove(getLedOpenType());
            }
        }

        @Override
        public void replaceColor(FlashService service, int oldColor, int newColor) {
            // Each constant passes its own byte tag to ReplaceColorCoroutine (Flashlight 0,
            // Interval 1, ScreenLight 2, Sound 3), so the same coroutine class serves all four.
            CoroutineLauncher.launch(service.scope, null, new ReplaceColorCoroutine(service, oldColor, newColor, null, (byte) 0), 3);
        }

        @Override
        public void undoReplaceColor(FlashService service) {
            com.nordavik.flashlight.service.model.Flashlight flashlight = service.flashlight;
            if (flashlight == null) {
                PropertyChecks.throwUninitialized("mFlashlight");
                throw null;
            }
            // The undo passes the current Flashlight item with tag 9, which ScreenLight also uses
            // with its own item.
            CoroutineLauncher.launch(service.scope, null, new SuspendTaskLambda(service, flashlight, null, (byte) 9), 3);
        }

        @Override
        public void setNewActivatedItem(FlashService service) {
            // Replaces the current item with a fresh default Flashlight through
            // activateFlashlight, with null and false as its other arguments.
            service.activateFlashlight(newActivatedItem(), null, false);
        }

        @Override
        public boolean adjustFlashStrengthLevel(FlashService service, int level, int delta) {
            com.nordavik.flashlight.service.model.Flashlight flashlight = service.flashlight;
            if (flashlight == null) {
                PropertyChecks.throwUninitialized("mFlashlight");
                throw null;
            }
            // Clamp the new level to 1..max strength level
            int newStrengthLevel = level + delta;
            // Example: level 3, delta +4 and max 5 give 7, which becomes 5; level 1 and delta -2
            // give -1, which the ternary below raises to 1. If the settings report no max, max is
            // 1, so every result is 1.
            Integer maxStrengthLevel = service.getFlashSettings().getMaxStrengthLevel();
            int max = maxStrengthLevel != null ? maxStrengthLevel : 1;
            if (newStrengthLevel > max) {
                newStrengthLevel = max;
            }
            // The lower bound is applied last, so if max were below 1 the result would still be 1.
            return service.setStrength(flashlight, newStrengthLevel >= 1 ? newStrengthLevel : 1);
        }

        @Override
        public boolean setFlashStrengthLevel(FlashService service, int level) {
            com.nordavik.flashlight.service.model.Flashlight flashlight = service.flashlight;
            if (flashlight == null) {
                PropertyChecks.throwUninitialized("mFlashlight");
                throw null;
            }
            // The level is passed through without the clamping that adjustFlashStrengthLevel
            // applies.
            return service.setStrength(flashlight, level);
        }

        @Override
        public ActivatedItem newActivatedItem(FlashScreen flashScreen, List<FlashScreen.Material> removeMaterials) {
            // Used by openFlashScreenAs to turn a single FlashScreen into a Flashlight, leaving
            // out the given materials.
            return new com.nordavik.flashlight.service.model.Flashlight(flashScreen, removeMaterials);
        }

        @Override
        public ActivatedItem newCopy(ActivatedItem activatedItem) {
            // The cast means only a Flashlight may be passed; any other ActivatedItem throws
            // ClassCastException.
            return new com.nordavik.flashlight.service.model.Flashlight((com.nordavik.flashlight.service.model.Flashlight) activatedItem);
        }

        @Override
        public Integer getFlashStrengthLevel(FlashService service) {
            ActivatedItem flashlight = service.flashlight;
            if (flashlight == null) {
                PropertyChecks.throwUninitialized("mFlashlight");
                throw null;
            }
            // The level is read from the item, which is given the service to work it out.
            return flashlight.getFlashStrengthLevel(service);
        }

        @Override
        public void addMonitor(final FlashService service, final FlashScreenCallback callback) {
            Handler handler = service.handler;
            if (handler == null) {
                PropertyChecks.throwUninitialized("mHandler");
                throw null;
            }
            // The change is posted to the service handler, so it takes effect only when the
            // handler runs the runnable; isMonitor called right after addMonitor can still return
            // false. Flashlight uses tag 0 to add and 1 to remove.
            handler.post(new MonitorRunnable(service, callback, (byte) 0));
        }

        @Override
        public void removeMonitor(final FlashService service, final FlashScreenCallback callback) {
            Handler handler = service.handler;
            if (handler == null) {
                PropertyChecks.throwUninitialized("mHandler");
                throw null;
            }
            handler.post(new MonitorRunnable(service, callback, (byte) 1));
        }

        @Override
        public void onSetEditColor(FlashService service, int color) {
        }
    },
    /**
     * Same shape as Flashlight, but with its own fragments, a color extra for full screen, and a
     * sleep time read fresh on each call.
     */
    ScreenLight(R.id.action_screen_light, R.id.open_as_screen_light, R.id.open_flash_screen_as_screen_light, R.string.screen_light, R.string.new_screen_light, LedOpenType.ScreenLight, CollectionOpsKt.listOf(new BottomContentType[]{BottomContentType.FlashScreenNavigation, BottomContentType.ColorSummary, BottomContentType.SlideShowAndMotion}), true, null) {
        @Override
        public int getImageRes(boolean isLedOn) {
            // One icon whether or not the light is on.
            return R.drawable.ic_screen_light;
        }

        @Override
        public int getImageContentDescriptionRes(boolean isLedOn) {
            return R.string.screen_light;
        }

        @Override
        public com.nordavik.flashlight.service.model.ScreenLight newActivatedItem() {
            return com.nordavik.flashlight.service.model.ScreenLight.Companion.defaultInstance();
        }

        @Override
        public List<Integer> getDistinctColors(FlashService service) {
            com.nordavik.flashlight.service.model.ScreenLight screenLight = service.screenLight;
            if (screenLight == null) {
                PropertyChecks.throwUninitialized("mScreenLight");
                throw null;
            }
            FlashScreen screen = screenLight.getCurrentFlashScreen();
            List<Integer> distinctColors = screen != null ? screen.getDistinctColors() : null;
            return distinctColors == null ? EmptyLists.EMPTY : distinctColors;
        }

        @Override
        public FlashItem getFlashItem(FlashService service) {
            // Built and indexed like Flashlight's FlashItem, but from service.getScreenLight() and
            // with the LedOpenType.ScreenLight flag.
            final com.nordavik.flashlight.service.model.ScreenLight screenLight = new com.nordavik.flashlight.service.model.ScreenLight(service.getScreenLight());
            Repeat repeat = service.repeats[screenLight.getFlashScreensItemType().ordinal()];
            return new FlashItem(screenLight, service.flashType, service.ledOpenTypes.contains(LedOpenType.ScreenLight), service.hasMonitors(ActivatedType.ScreenLight), repeat);
        }

        @Override
        public FlashScreensItemType getFlashScreensItemType() {
            return FlashScreensItemType.ScreenLight;
        }

        @Override
        public Long getFullScreenSleep() {
            // Reads the preference on every call, so a changed sleep time applies to the next
            // full-screen session.
            return TimeUnit.MINUTES.toMillis(AppPreferences.getInstance().getScreenSleepMinutes().intValue());
        }

        @Override
        public boolean isLedOn(FlashService service) {
            return service != null && service.ledOpenTypes.contains(LedOpenType.ScreenLight);
        }

        @Override
        public FlashScreen getNavigationFlashScreenCurrent(FlashService service) {
            com.nordavik.flashlight.service.model.ScreenLight screenLight = service.screenLight;
            if (screenLight == null) {
                PropertyChecks.throwUninitialized("mScreenLight");
                throw null;
            }
            return screenLight.getCurrentFlashScreen();
        }

        @Override
        public List<FlashScreen> getNavigationFlashScreens(FlashService service) {
            com.nordavik.flashlight.service.model.ScreenLight screenLight = service.screenLight;
            if (screenLight == null) {
                PropertyChecks.throwUninitialized("mScreenLight");
                throw null;
            }
            return screenLight.getFlashScreens();
        }

        @Override
        public Integer getNavigationFlashScreenIndex(FlashService service) {
            com.nordavik.flashlight.service.model.ScreenLight screenLight = service.screenLight;
            if (screenLight == null) {
                PropertyChecks.throwUninitialized("mScreenLight");
                throw null;
            }
            return screenLight.getSlideIndex();
        }

        @Override
        public boolean isActive(FlashService service) {
            return service != null && service.hasActiveScreenItem(getFlashScreensItemType());
        }

        @Override
        public boolean isPreset(FlashService service) {
            com.nordavik.flashlight.service.model.ScreenLight screenLight = service.screenLight;
            if (screenLight == null) {
                PropertyChecks.throwUninitialized("mScreenLight");
                throw null;
            }
            return screenLight.isPreset();
        }

        @Override
        public BaseFlashFragment2 newInstance(FlashType type) {
            ScreenLightInstanceFragment newInstance = new ScreenLightInstanceFragment();
            newInstance.setArguments(BaseActivatedFragment.buildArguments(type, null, null, null));
            return newInstance;
        }

        @Override
        public ActivatedItemEditFragment newEditFragment(FlashType type) {
            ActivatedItemEditFragment newInstance = new ScreenLightEditor();
            newInstance.setArguments(ActivatedItemEditFragment.createArguments(type));
            return newInstance;
        }

        @Override
        public FullScreenFragment newFullScreenFragment(FlashType type, Boolean firstPlay, Boolean turnOnOff, Intent intent) {
            // When an intent is given, "color" is read with FlashService.DEFAULT_COLOR as
            // fallback, so an intent without that extra still puts DEFAULT_COLOR into the
            // arguments. A null intent puts no color at all.
            Integer intExtra = intent != null ? Integer.valueOf(intent.getIntExtra("color", FlashService.DEFAULT_COLOR)) : null;
            ScreenLightFullScreenFragment newInstance = new ScreenLightFullScreenFragment();
            Bundle buildArguments = BaseActivatedFragment.buildArguments(type, firstPlay, turnOnOff, intent);
            // The color is added after buildArguments, so it overrides any "color" entry
            // buildArguments may have placed in the bundle.
            if (intExtra != null) {
                buildArguments.putInt("color", intExtra.intValue());
            }
            newInstance.setArguments(buildArguments);
            return newInstance;
        }

        @Override
        public void setActivatedOn(FlashService service, boolean isOn) {
            if (isOn) {
                service.activate(ActivatedType.ScreenLight, true);
            } else {
                // As with Flashlight, switching off only removes this LED open type from
                // ledOpenTypes.
                service.ledOpenTypes.remove(getLedOpenType());
            }
        }

        @Override
        public void replaceColor(FlashService service, int oldColor, int newColor) {
            CoroutineLauncher.launch(service.scope, null, new ReplaceColorCoroutine(service, oldColor, newColor, null, (byte) 2), 3);
        }

        @Override
        public void undoReplaceColor(FlashService service) {
            com.nordavik.flashlight.service.model.ScreenLight screenLight = service.screenLight;
            if (screenLight == null) {
                PropertyChecks.throwUninitialized("mScreenLight");
                throw null;
            }
            // Same undo task and tag 9 as Flashlight, but passed the ScreenLight item.
            CoroutineLauncher.launch(service.scope, null, new SuspendTaskLambda(service, screenLight, null, (byte) 9), 3);
        }

        @Override
        public void setNewActivatedItem(FlashService service) {
            service.activateScreenLight(newActivatedItem(), null, false);
        }

        @Override
        public boolean adjustFlashStrengthLevel(FlashService service, int level, int delta) {
            com.nordavik.flashlight.service.model.ScreenLight screenLight = service.screenLight;
            if (screenLight == null) {
                PropertyChecks.throwUninitialized("mScreenLight");
                throw null;
            }
            // Clamp the new level to 1..max strength level
            int newStrengthLevel = level + delta;
            // Same clamp as Flashlight: level 2 and delta -5 give -3, which becomes 1.
            Integer maxStrengthLevel = service.getFlashSettings().getMaxStrengthLevel();
            int max = maxStrengthLevel != null ? maxStrengthLevel : 1;
            if (newStrengthLevel > max) {
                newStrengthLevel = max;
            }
            return service.setStrength(screenLight, newStrengthLevel >= 1 ? newStrengthLevel : 1);
        }

        @Override
        public boolean setFlashStrengthLevel(FlashService service, int level) {
            com.nordavik.flashlight.service.model.ScreenLight screenLight = service.screenLight;
            if (screenLight == null) {
                PropertyChecks.throwUninitialized("mScreenLight");
                throw null;
            }
            return service.setStrength(screenLight, level);
        }

        @Override
        public ActivatedItem newActivatedItem(FlashScreen flashScreen, List<FlashScreen.Material> removeMaterials) {
            return new com.nordavik.flashlight.service.model.ScreenLight(flashScreen, removeMaterials);
        }

        @Override
        public ActivatedItem newCopy(ActivatedItem activatedItem) {
            return new com.nordavik.flashlight.service.model.ScreenLight((com.nordavik.flashlight.service.model.ScreenLight) activatedItem);
        }

        @Override
        public Integer getFlashStrengthLevel(FlashService service) {
            ActivatedItem screenLight = service.screenLight;
            if (screenLight == null) {
                PropertyChecks.throwUninitialized("mScreenLight");
                throw null;
            }
            return screenLight.getFlashStrengthLevel(service);
        }

        @Override
        public void addMonitor(final FlashService service, final FlashScreenCallback callback) {
            Handler handler = service.handler;
            if (handler == null) {
                PropertyChecks.throwUninitialized("mHandler");
                throw null;
            }
            // ScreenLight uses monitor tag 3 to add and 5 to remove.
            handler.post(new MonitorRunnable(service, callback, (byte) 3));
        }

        @Override
        public void removeMonitor(final FlashService service, final FlashScreenCallback callback) {
            Handler handler = service.handler;
            if (handler == null) {
                PropertyChecks.throwUninitialized("mHandler");
                throw null;
            }
            handler.post(new MonitorRunnable(service, callback, (byte) 5));
        }

        @Override
        public void onSetEditColor(FlashService service, int color) {
        }
    },
    /**
     * Interval shows interval seek bars instead of flash-screen navigation, and its flag is false,
     * so its navigation getters return null.
     */
    Interval(R.id.action_interval_activated, R.id.open_as_interval_activated, R.id.open_flash_screen_as_interval_activated, R.string.interval_activated, R.string.new_interval_activated, LedOpenType.Interval, CollectionOpsKt.listOf(new BottomContentType[]{BottomContentType.IntervalSeekBars, BottomContentType.ColorSummary}), false, null) {
        @Override
        public int getImageRes(boolean isLedOn) {
            return R.drawable.ic_interval_activated;
        }

        @Override
        public int getImageContentDescriptionRes(boolean isLedOn) {
            return R.string.interval_activated_image_content_description;
        }

        @Override
        public Light newActivatedItem() {
            return Light.Companion.defaultInstance();
        }

        @Override
        public List<Integer> getDistinctColors(FlashService service) {
            // Interval reads the color list straight from the item, with no empty-list fallback.
            ActivatedItem light = service.light;
            if (light == null) {
                PropertyChecks.throwUninitialized("mLight");
                throw null;
            }
            return light.getDistinctColors();
        }

        @Override
        public FlashItem getFlashItem(FlashService service) {
            // Interval's FlashItem is built from a new Light made from service.getLight().
            Light light = new Light(service.getLight());
            // For Interval, the LED-on flag comes from service.intervalActive, not ledOpenTypes, and no
            // Repeat is passed.
            return new FlashItem(light, service.flashType, service.intervalActive, service.hasMonitors(ActivatedType.Interval));
        }

        @Override
        public FlashScreensItemType getFlashScreensItemType() {
            // Interval has no FlashScreensItemType, so it has no repeats slot, and isActive uses a
            // service flag instead of hasActiveScreenItem.
            return null;
        }

        @Override
        public boolean isLedOn(FlashService service) {
            // LED-on here tests ledOpenTypes, while getFlashItem reports service.intervalActive;
            // the two are separate fields.
            return service != null && service.ledOpenTypes.contains(LedOpenType.Interval);
        }

        @Override
        public boolean isActive(FlashService service) {
            // The flag's value is cast to Boolean and unboxed, so firstFlag must hold a non-null
            // Boolean whenever service is non-null.
            return service != null && (Boolean) service.firstFlag.getValue();
        }

        @Override
        public FlashScreen getNavigationFlashScreenCurrent(FlashService service) {
            // With null here, getNavigationFlashScreensCount reports 0 for Interval.
            return null;
        }

        @Override
        public List<FlashScreen> getNavigationFlashScreens(FlashService service) {
            return null;
        }

        @Override
        public Integer getNavigationFlashScreenIndex(FlashService service) {
            return null;
        }

        @Override
        public boolean isPreset(FlashService service) {
            BaseKey light = service.light;
            if (light == null) {
                PropertyChecks.throwUninitialized("mLight");
                throw null;
            }
            return light.isPreset();
        }

        @Override
        public BaseFlashFragment2 newInstance(FlashType type) {
            IntervalFragment newInstance = new IntervalFragment();
            newInstance.setArguments(BaseActivatedFragment.buildArguments(type, null, null, null));
            return newInstance;
        }

        @Override
        public ActivatedItemEditFragment newEditFragment(FlashType type) {
            ActivatedItemEditFragment newInstance = new IntervalEditFragment();
            newInstance.setArguments(ActivatedItemEditFragment.createArguments(type));
            return newInstance;
        }

        @Override
        public void setActivatedOn(FlashService service, boolean isOn) {
            // Both on and off are handed to the service's interval switch, unlike the asymmetric
            // Flashlight path.
            service.setIntervalOn(isOn);
        }

        @Override
        public void replaceColor(FlashService service, int oldColor, int newColor) {
            CoroutineLauncher.launch(service.scope, null, new ReplaceColorCoroutine(service, oldColor, newColor, null, (byte) 1), 3);
        }

        @Override
        public void undoReplaceColor(FlashService service) {
            // The undo launches ClearActivatedCoroutine with tag 0 and no item, unlike the
            // slide-show modes, which pass theirs.
            CoroutineLauncher.launch(service.scope, null, new ClearActivatedCoroutine(service, null, (byte) 0), 3);
        }

        @Override
        public void setNewActivatedItem(FlashService service) {
            service.activateInterval(newActivatedItem(), null, false);
        }

        @Override
        public Integer getFlashStrengthLevel(FlashService service) {
            ActivatedItem light = service.light;
            if (light == null) {
                PropertyChecks.throwUninitialized("mLight");
                throw null;
            }
            return light.getFlashStrengthLevel(service);
        }

        @Override
        public boolean setFlashStrengthLevel(FlashService service, int level) {
            // The strength goes to setIntervalStrength without reading service.light, so this does
            // not fail when the light is unset.
            return service.setIntervalStrength(level);
        }

        @Override
        public boolean adjustFlashStrengthLevel(FlashService service, int level, int delta) {
            // Clamp the new level to 1..max strength level
            int newStrengthLevel = level + delta;
            // Same clamp as the other modes but with no item lookup first: level 4, delta +1 and
            // max 3 give 5, which becomes 3.
            Integer maxStrengthLevel = service.getFlashSettings().getMaxStrengthLevel();
            int max = maxStrengthLevel != null ? maxStrengthLevel : 1;
            if (newStrengthLevel > max) {
                newStrengthLevel = max;
            }
            return service.setIntervalStrength(newStrengthLevel >= 1 ? newStrengthLevel : 1);
        }

        @Override
        public ActivatedItem newActivatedItem(FlashScreen flashScreen, List<FlashScreen.Material> removeMaterials) {
            return new Light(flashScreen, removeMaterials);
        }

        @Override
        public ActivatedItem newCopy(ActivatedItem activatedItem) {
            return new Light((Light) activatedItem);
        }

        @Override
        public FullScreenFragment newFullScreenFragment(FlashType type, Boolean firstPlay, Boolean turnOnOff, Intent intent) {
            // The full-screen class for Interval is IntervalFragment2, given the full launch
            // arguments.
            IntervalFragment2 newInstance = new IntervalFragment2();
            newInstance.setArguments(BaseActivatedFragment.buildArguments(type, firstPlay, turnOnOff, intent));
            return newInstance;
        }

        @Override
        public void addMonitor(final FlashService service, final FlashScreenCallback callback) {
            Handler handler = service.handler;
            if (handler == null) {
                PropertyChecks.throwUninitialized("mHandler");
                throw null;
            }
            // Interval uses monitor tag 2 to add and 4 to remove.
            handler.post(new MonitorRunnable(service, callback, (byte) 2));
        }

        @Override
        public void removeMonitor(final FlashService service, final FlashScreenCallback callback) {
            Handler handler = service.handler;
            if (handler == null) {
                PropertyChecks.throwUninitialized("mHandler");
                throw null;
            }
            handler.post(new MonitorRunnable(service, callback, (byte) 4));
        }

        @Override
        public void onSetEditColor(FlashService service, int color) {
        }
    },
    /**
     * Sound shows sound seek bars, has no flash-screen navigation, and is the only constant that
     * overrides the permission checks.
     */
    Sound(R.id.action_sound_activated, R.id.open_as_sound_activated, R.id.open_flash_screen_as_sound_activated, R.string.sound_activated, R.string.new_sound_activated, LedOpenType.Sound, CollectionOpsKt.listOf(new BottomContentType[]{BottomContentType.SoundSeekBars, BottomContentType.ColorSummary}), false, null) {
        @Override
        public int getImageRes(boolean isLedOn) {
            return R.drawable.ic_sound_activated;
        }

        @Override
        public int getImageContentDescriptionRes(boolean isLedOn) {
            return R.string.sound_activated_image_content_description;
        }

        @Override
        public SoundActivated newActivatedItem() {
            return SoundActivated.Companion.defaultInstance();
        }

        @Override
        public List<Integer> getDistinctColors(FlashService service) {
            ActivatedItem soundActivated = service.soundActivatedItem;
            if (soundActivated == null) {
                PropertyChecks.throwUninitialized("mSoundActivated");
                throw null;
            }
            return soundActivated.getDistinctColors();
        }

        @Override
        public FlashItem getFlashItem(FlashService service) {
            SoundActivated soundActivated = service.soundActivatedItem;
            if (soundActivated == null) {
                PropertyChecks.throwUninitialized("mSoundActivated");
                throw null;
            }
            // Unlike the other constants, the monitor flag comes from hasPresetMonitors, and the
            // LED flag from the service.soundActivated boolean; the item is wrapped in a new
            // SoundActivated.
            return new FlashItem(new SoundActivated(soundActivated), service.flashType, service.soundActivated, service.hasPresetMonitors(ActivatedType.Sound));
        }

        @Override
        public FlashScreensItemType getFlashScreensItemType() {
            return null;
        }

        @Override
        public boolean isLedOn(FlashService service) {
            // For Sound, the LED-on state is service.soundActivated, not ledOpenTypes.
            return service != null && service.soundActivated;
        }

        @Override
        public boolean isActive(FlashService service) {
            // Works like Interval's isActive but reads secondFlag, which likewise must hold a
            // non-null Boolean.
            return service != null && (Boolean) service.secondFlag.getValue();
        }

        @Override
        public FlashScreen getNavigationFlashScreenCurrent(FlashService service) {
            return null;
        }

        @Override
        public List<FlashScreen> getNavigationFlashScreens(FlashService service) {
            return null;
        }

        @Override
        public Integer getNavigationFlashScreenIndex(FlashService service) {
            return null;
        }

        @Override
        public boolean isPreset(FlashService service) {
            BaseKey soundActivated = service.soundActivatedItem;
            if (soundActivated == null) {
                PropertyChecks.throwUninitialized("mSoundActivated");
                throw null;
            }
            return soundActivated.isPreset();
        }

        @Override
        public boolean hasPowerPermissions(Context context) {
            // Both the base check, which returns true, and EmptyResults.hasPermission must pass.
            if (super.hasPowerPermissions(context)) {
                Set permissions = SoundPermissions.PERMISSIONS;
                if (EmptyResults.hasPermission(context)) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public boolean hasScreenOnPermissions(Context context) {
            Set permissions = SoundPermissions.PERMISSIONS;
            // Unlike hasPowerPermissions, this is not gated on the base check; it returns the
            // permission result directly.
            return EmptyResults.hasPermission(context);
        }

        @Override
        public BaseFlashFragment2 newInstance(FlashType type) {
            SoundActivatedFragment newInstance = new SoundActivatedFragment();
            newInstance.setArguments(BaseActivatedFragment.buildArguments(type, null, null, null));
            return newInstance;
        }

        @Override
        public ActivatedItemEditFragment newEditFragment(FlashType type) {
            ActivatedItemEditFragment newInstance = new SoundEditFragment();
            newInstance.setArguments(ActivatedItemEditFragment.createArguments(type));
            return newInstance;
        }

        @Override
        public void setActivatedOn(FlashService service, boolean isOn) {
            // Both directions go to setSoundOn.
            service.setSoundOn(isOn);
        }

        @Override
        public void replaceColor(FlashService service, int oldColor, int newColor) {
            CoroutineLauncher.launch(service.scope, null, new ReplaceColorCoroutine(service, oldColor, newColor, null, (byte) 3), 3);
        }

        @Override
        public void undoReplaceColor(FlashService service) {
            // Same undo coroutine as Interval with tag 1, again without passing the item.
            CoroutineLauncher.launch(service.scope, null, new ClearActivatedCoroutine(service, null, (byte) 1), 3);
        }

        @Override
        public void setNewActivatedItem(FlashService service) {
            service.activateSound(newActivatedItem(), null, false);
        }

        @Override
        public boolean adjustFlashStrengthLevel(FlashService service, int level, int delta) {
            // Here the item lookup comes before the clamp, so an unset soundActivatedItem fails
            // even when the level would not change.
            SoundActivated soundActivated = service.soundActivatedItem;
            if (soundActivated == null) {
                PropertyChecks.throwUninitialized("mSoundActivated");
                throw null;
            }
            // Clamp the new level to 1..max strength level
            int newStrengthLevel = level + delta;
            Integer maxStrengthLevel = service.getFlashSettings().getMaxStrengthLevel();
            int max = maxStrengthLevel != null ? maxStrengthLevel : 1;
            if (newStrengthLevel > max) {
                newStrengthLevel = max;
            }
            return service.setStrength(soundActivated, newStrengthLevel >= 1 ? newStrengthLevel : 1);
        }

        @Override
        public boolean setFlashStrengthLevel(FlashService service, int level) {
            SoundActivated soundActivated = service.soundActivatedItem;
            if (soundActivated == null) {
                PropertyChecks.throwUninitialized("mSoundActivated");
                throw null;
            }
            return service.setStrength(soundActivated, level);
        }

        @Override
        public ActivatedItem newActivatedItem(FlashScreen flashScreen, List<FlashScreen.Material> removeMaterials) {
            return new SoundActivated(flashScreen, removeMaterials);
        }

        @Override
        public ActivatedItem newCopy(ActivatedItem activatedItem) {
            return new SoundActivated((SoundActivated) activatedItem);
        }

        @Override
        public Integer getFlashStrengthLevel(FlashService service) {
            ActivatedItem soundActivated = service.soundActivatedItem;
            if (soundActivated == null) {
                PropertyChecks.throwUninitialized("mSoundActivated");
                throw null;
            }
            return soundActivated.getFlashStrengthLevel(service);
        }

        @Override
        public FullScreenFragment newFullScreenFragment(FlashType type, Boolean firstPlay, Boolean turnOnOff, Intent intent) {
            SoundFragment newInstance = new SoundFragment();
            newInstance.setArguments(BaseActivatedFragment.buildArguments(type, firstPlay, turnOnOff, intent));
            return newInstance;
        }

        @Override
        public void addMonitor(final FlashService service, final FlashScreenCallback callback) {
            // Sound registers monitors directly through setMonitor on the caller's thread instead
            // of posting to the handler, so the change is visible at once.
            service.setMonitor(callback, true);
        }

        @Override
        public void removeMonitor(final FlashService service, final FlashScreenCallback callback) {
            service.setMonitor(callback, false);
        }

        @Override
        public void onSetEditColor(FlashService service, int color) {
        }
    };

    /**
     * Singleton holding the lookup helpers, reached as ActivatedType.Companion.
     */
    public static final Companion Companion = new Companion(null);
    /**
     * Same text as the middle segment that getSeekBarsTypeKey writes inline.
     */
    protected static final String SETTINGS_KEY_SEEK_BARS_TYPE = "settings_key_seek_bars_type";
    /**
     * Built from values() in declaration order; fromOrdinal bounds-checks against its size.
     */
    private static final EnumEntries<ActivatedType> ENTRIES = EnumEntriesKt.enumEntries(values());
    private final boolean allowFlashScreenNavigation;
    private final List<BottomContentType> bottomContentTypes;
    /**
     * Menu action id matched by Companion.fromActionId and removed by updateActionMenu; the
     * open-as ids below are read across constants by the menu methods.
     */
    private final int action;
    private final int newTitleRes;
    private final int openAsAction;
    private final int openFlashScreenAsAction;
    private final int titleRes;
    private final LedOpenType ledOpenType;

    ActivatedType(int action, int openAsAction, int openFlashScreenAsAction, int titleRes, int newTitleRes, LedOpenType ledOpenType, List<? extends BottomContentType> bottomContentTypes, boolean allowFlashScreenNavigation) {
        this.action = action;
        this.openAsAction = openAsAction;
        this.openFlashScreenAsAction = openFlashScreenAsAction;
        this.titleRes = titleRes;
        this.newTitleRes = newTitleRes;
        this.ledOpenType = ledOpenType;
        // Unchecked cast; the list is stored as passed.
        this.bottomContentTypes = (List<BottomContentType>) bottomContentTypes;
        this.allowFlashScreenNavigation = allowFlashScreenNavigation;
        // This runs during enum class initialization, so the first use of ActivatedType also calls
        // MultiTypeHelper.getAppComponent(). Flashlight's field initializer also reads
        // AppPreferences.getInstance() at that same moment.
        App app = App.instance;
        MultiTypeHelper.getAppComponent();
    }

    /**
     * Form called by the constant declarations, which pass a null marker; it only forwards to the
     * main constructor.
     */
    ActivatedType(int action, int openAsAction, int openFlashScreenAsAction, int titleRes, int newTitleRes, LedOpenType ledOpenType, List bottomContentTypes, boolean allowFlashScreenNavigation, DefaultConstructorMarker marker) {
        this(action, openAsAction, openFlashScreenAsAction, titleRes, newTitleRes, ledOpenType, bottomContentTypes, allowFlashScreenNavigation);
    }

    /**
     * Runs setActivatedOn at once on the caller's thread; postActivatedOn is the handler-posted
     * path.
     */
    public static void runActivatedOn(ActivatedType type, FlashService service, boolean isOn) {
        postActivatedOn$lambda$0(type, service, isOn);
    }

    public static EnumEntries<ActivatedType> getEntries() {
        return ENTRIES;
    }

    /**
     * Shared body for both activation paths; all it does is dispatch to the constant's
     * setActivatedOn.
     */
    private static final void postActivatedOn$lambda$0(ActivatedType type, FlashService service, boolean isOn) {
        type.setActivatedOn(service, isOn);
    }

    public abstract void addMonitor(FlashService service, FlashScreenCallback callback);

    public abstract boolean adjustFlashStrengthLevel(FlashService service, int level, int delta);

    public final boolean getAllowFlashScreenNavigation() {
        return this.allowFlashScreenNavigation;
    }

    public final List<BottomContentType> getBottomContentTypes() {
        return this.bottomContentTypes;
    }

    public abstract List<Integer> getDistinctColors(FlashService service);

    public abstract FlashItem getFlashItem(FlashService service);

    public abstract FlashScreensItemType getFlashScreensItemType();

    public abstract Integer getFlashStrengthLevel(FlashService service);

    /**
     * No sleep by default; only Flashlight and ScreenLight override this.
     */
    public Long getFullScreenSleep() {
        return null;
    }

    public final String getFullScreenSeekBarsTypeKey() {
        // Built from the constant's name only, so all flash types share one full-screen key per
        // mode.
        return StringFormat.format("settings_key_seek_bars_type_fullscreen.", this.name());
    }

    public abstract int getImageContentDescriptionRes(boolean isLedOn);

    public abstract int getImageRes(boolean isLedOn);

    public final LedOpenType getLedOpenType() {
        return this.ledOpenType;
    }

    public abstract FlashScreen getNavigationFlashScreenCurrent(FlashService service);

    public abstract Integer getNavigationFlashScreenIndex(FlashService service);

    public final int getNavigationFlashScreensCount(FlashService service) {
        // A mode without navigation returns null, which counts as 0 screens.
        List<FlashScreen> flashScreens = this.getNavigationFlashScreens(service);
        return flashScreens == null ? 0 : flashScreens.size();
    }

    public abstract List<FlashScreen> getNavigationFlashScreens(FlashService service);

    public final int getNewTitleRes() {
        return this.newTitleRes;
    }

    public final String getSeekBarsTypeKey(FlashType flashType) {
        // Example: a FlashType named A with Sound gives "A.settings_key_seek_bars_type.Sound", so
        // each flash type and mode pair gets its own key.
        return flashType.name() + ".settings_key_seek_bars_type." + this.name();
    }

    public final int getTitleRes() {
        return this.titleRes;
    }

    /**
     * Default true; only Sound narrows this and hasScreenOnPermissions.
     */
    public boolean hasPowerPermissions(Context context) {
        return true;
    }

    public final boolean hasScreenMonitor(FlashService service, FlashScreenCallback callback) {
        // The callback is not consulted; the result depends only on whether this type has preset
        // monitors.
        return service != null && service.hasPresetMonitors(this);
    }

    public boolean hasScreenOnPermissions(Context context) {
        return true;
    }

    public abstract boolean isActive(FlashService service);

    public final boolean isMonitor(FlashService service, FlashScreenCallback callback) {
        // Indexes monitorHolders by this constant's ordinal and checks whether that holder's
        // callback list contains the callback; a null service gives false.
        return service != null && ((CallbackList) service.monitorHolders[this.ordinal()].callbacks).contains(callback);
    }

    public abstract boolean isLedOn(FlashService service);

    public abstract boolean isPreset(FlashService service);

    public abstract ActivatedItem newActivatedItem();

    public abstract ActivatedItem newActivatedItem(FlashScreen flashScreen, List<FlashScreen.Material> removeMaterials);

    public abstract ActivatedItem newCopy(ActivatedItem activatedItem);

    public abstract BaseFlashFragment2 newInstance(FlashType type);

    public abstract ActivatedItemEditFragment newEditFragment(FlashType type);

    public abstract FullScreenFragment newFullScreenFragment(FlashType type, Boolean firstPlay, Boolean turnOnOff, Intent intent);

    public abstract void onSetEditColor(FlashService service, int color);

    public final void openFlashScreenAs(FlashService service, FlashScreen flashScreen, List<FlashScreen.Material> removeMaterials) {
        // The order is fixed: build the item, remove unused templates, prepare it for sharing,
        // then apply it to the service.
        ActivatedItem activatedItem = this.newActivatedItem(flashScreen, removeMaterials);
        activatedItem.removeUnusedTemplates();
        activatedItem.prepareToShare();
        FlashService.applyItem(service, activatedItem);
    }

    public final void postActivatedOn(FlashService service, boolean isOn) {
        // Wraps this type, the service and the flag in an ActivatedOnRunnable and posts it with
        // postToHandler, so the switch happens later on the handler's thread.
        service.postToHandler(new ActivatedOnRunnable(this, service, isOn, (byte) 0));
    }

    public abstract void removeMonitor(FlashService service, FlashScreenCallback callback);

    public abstract void replaceColor(FlashService service, int oldColor, int newColor);

    public abstract void setActivatedOn(FlashService service, boolean isOn);

    public abstract boolean setFlashStrengthLevel(FlashService service, int level);

    public abstract void setNewActivatedItem(FlashService service);

    public abstract void undoReplaceColor(FlashService service);

    public final void updateMenu(FlashType type, Menu menu) {
        // A menu without the new-item entry is left alone, but updateOpenAsMenu still runs.
        MenuItem findItem = menu.findItem(R.id.action_new_activated_item);
        if (findItem != null) {
            findItem.setTitle(this.newTitleRes);
        }
        this.updateOpenAsMenu(type, menu);
    }

    public final void updateOpenAsMenu(FlashType type, Menu menu) {
        MenuItem findItem = menu.findItem(R.id.open_as);
        if (findItem != null) {
            Menu subMenu = findItem.getSubMenu();
            if (subMenu != null) {
                // Removes the entry for the current mode, since an item cannot be reopened as its
                // own type.
                subMenu.removeItem(this.openAsAction);
                if (type.isScreenOnly()) {
                    // Screen-only flash types cannot use Flashlight, so its entry goes too.
                    subMenu.removeItem(Flashlight.openAsAction);
                }
                App app = App.instance;
                // Without the microphone system feature, the Sound entry is removed.
                if (!kotlin.jvm.internal.Intrinsics.areEqual(MultiTypeHelper.getApp().getPackageManager().hasSystemFeature("android.hardware.microphone"), Boolean.TRUE)) {
                    subMenu.removeItem(Sound.openAsAction);
                }
            }
        }
    }

    public final void updateOpenFlashScreenAsMenu(FlashType type, Menu menu, boolean enabled) {
        // When disabled, the whole open-as item is removed and no submenu work is done.
        if (!enabled) {
            menu.removeItem(R.id.open_as);
            return;
        }
        MenuItem findItem = menu.findItem(R.id.open_as);
        if (findItem != null) {
            Menu subMenu = findItem.getSubMenu();
            if (subMenu != null) {
                // The same pruning as updateOpenAsMenu, applied to the open-flash-screen-as ids.
                subMenu.removeItem(this.openFlashScreenAsAction);
                if (type.isScreenOnly()) {
                    subMenu.removeItem(Flashlight.openFlashScreenAsAction);
                }
                App app = App.instance;
                if (!kotlin.jvm.internal.Intrinsics.areEqual(MultiTypeHelper.getApp().getPackageManager().hasSystemFeature("android.hardware.microphone"), Boolean.TRUE)) {
                    subMenu.removeItem(Sound.openFlashScreenAsAction);
                }
            }
        }
    }

    public static final class Companion {

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }

        public ActivatedType fromActionId(int actionId) {
            // Linear scan in declaration order; returns the first match, or null for an unknown
            // id.
            for (ActivatedType activatedType : values()) {
                if (activatedType.action == actionId) {
                    return activatedType;
                }
            }
            return null;
        }

        public ActivatedType fromOrdinal(int ordinal) {
            // Out-of-range ordinals, negative or at least 4, give null instead of an exception.
            if (ordinal < 0 || ordinal >= ActivatedType.getEntries().size()) {
                return null;
            }
            return (ActivatedType) ActivatedType.getEntries().get(ordinal);
        }

        public final ActivatedType get(com.nordavik.flashlight.service.model.Flashlight flashlight, com.nordavik.flashlight.service.model.ScreenLight screenLight, Light light, SoundActivated soundActivated) {
            // The item types are checked in priority order: Interval, Sound, Flashlight,
            // ScreenLight. If both light and flashlight are set, Interval wins. If none is set,
            // the result is null.
            if (light != null) {
                return Interval;
            }
            if (soundActivated != null) {
                return Sound;
            }
            if (flashlight != null) {
                return Flashlight;
            }
            if (screenLight != null) {
                return ScreenLight;
            }
            return null;
        }

        public ActivatedType getFromOpenFlashScreenAsAction(int openFlashScreenAction) {
            // Matches on openFlashScreenAsAction, the id set used by updateOpenFlashScreenAsMenu,
            // and returns null when nothing matches.
            for (final ActivatedType activatedType : values()) {
                if (activatedType.openFlashScreenAsAction == openFlashScreenAction) {
                    return activatedType;
                }
            }
            return null;
        }

        public final void updateActionMenu(FlashType type, ActivatedType activatedType, Menu menu) {
            // Removes the Flashlight action for screen-only types and the Sound action when the
            // device lacks a microphone, then always removes the current type's own action.
            if (type.isScreenOnly()) {
                menu.removeItem(R.id.action_flashlight);
            }
            App app = App.instance;
            if (!kotlin.jvm.internal.Intrinsics.areEqual(MultiTypeHelper.getApp().getPackageManager().hasSystemFeature("android.hardware.microphone"), Boolean.TRUE)) {
                menu.removeItem(R.id.action_sound_activated);
            }
            menu.removeItem(activatedType.action);
        }
    }
}
