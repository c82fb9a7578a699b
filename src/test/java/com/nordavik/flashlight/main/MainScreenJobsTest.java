package com.nordavik.flashlight.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.hardware.camera2.CameraManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.nordavik.flashlight.R;
import com.nordavik.flashlight.common.LightCharacteristic;
import com.nordavik.flashlight.dialog.ColorDialog;
import com.nordavik.flashlight.fullscreen.FullScreenActivity;
import com.nordavik.flashlight.service.model.ActivatedType;
import com.nordavik.flashlight.service.model.FlashScreen;
import com.nordavik.flashlight.service.model.FlashScreensItem;
import com.nordavik.flashlight.service.model.FlashScreensItemType;
import com.nordavik.flashlight.service.model.FlashType;
import com.nordavik.flashlight.service.model.Flashlight;
import com.nordavik.flashlight.service.model.Repeat;
import com.nordavik.flashlight.service.model.RepeatState;
import com.nordavik.flashlight.service.model.ScreenLight;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import unnamed.AppPreferences;
import unnamed.BaseActivatedFragment;
import unnamed.BaseCharacteristicFragment;
import unnamed.BaseFlashFragment2;
import unnamed.ColorSummaryFragment;
import unnamed.FlashRateDialog;
import unnamed.FlashScreenNavAdapter;
import unnamed.FlashScreenNavViewHolder;
import unnamed.FlashScreensItemNavFragment;
import unnamed.FlashService;
import unnamed.FlashTypeFragment;
import unnamed.FlashTypePagerFragment;
import unnamed.FullScreenFragment;
import unnamed.IntInputDialogFragment;
import unnamed.IntSpinnerControl;
import unnamed.IntervalFragment;
import unnamed.PowerToggleEvent;
import unnamed.SlideshowModeFragment;

/** The jobs of the main screen's pager, the power button and full screen. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenJobsTest {
    private ActivityController<MainActivity> main;
    private MainActivity activity;
    private FlashTypePagerFragment pager;

    @Before
    public void setUp() {
        StartScreen.setUpDevice();
        main = Robolectric.buildActivity(MainActivity.class).setup();
        activity = main.get();
        ShadowLooper.idleMainLooper();
        pager = (FlashTypePagerFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content);
    }

    /** The main screen as the next start of the app shows it. */
    private FlashTypePagerFragment restart() {
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        return (FlashTypePagerFragment) again.getSupportFragmentManager().findFragmentById(R.id.content);
    }

    private FlashTypeFragment page() {
        return pager.currentFlashFragment();
    }

    private BaseFlashFragment2 selectMode(ActivatedType type) {
        TabLayout tabs = page().requireView().findViewById(R.id.activatedTabLayout);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if (activity.getString(type.getTitleRes()).contentEquals(tabs.getTabAt(i).getText())) {
                tabs.getTabAt(i).select();
            }
        }
        ShadowLooper.idleMainLooper();
        return page().getCurrentFragment();
    }

    /** Runs what the screens posted to the page's service and what came back to the screens. */
    private void idle() {
        for (int i = 0; i < 2; i++) {
            ShadowLooper.idleMainLooper();
            shadowOf(page().getCurrentFragment().flashService.handler.getLooper()).idle();
        }
        ShadowLooper.idleMainLooper();
    }

    /** The service runs some changes on its coroutine threads: waits up to 10 s for them. */
    private void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    private void click(Fragment fragment, int id) {
        fragment.requireView().findViewById(id).performClick();
        idle();
    }

    private boolean torchOn() {
        return shadowOf(activity.getSystemService(CameraManager.class)).getTorchMode("0");
    }

    private SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    @Test
    public void powerButtonTogglesTheLed() {
        BaseFlashFragment2 mode = selectMode(ActivatedType.Flashlight);

        click(mode, R.id.powerButtonWrapper);
        assertTrue(torchOn());
        assertEquals(View.VISIBLE, mode.requireView().findViewById(R.id.powerOn).getVisibility());

        click(mode, R.id.powerButtonWrapper);
        assertFalse(torchOn());
        assertEquals(View.INVISIBLE, mode.requireView().findViewById(R.id.powerOn).getVisibility());

        // A long press toggles the flashlight on the shadow service instead.
        shadowOf(activity).clearStartedServices();
        mode.requireView().findViewById(R.id.powerButtonWrapper).performLongClick();
        Intent shadowToggle = shadowOf(activity).getNextStartedService();
        assertEquals(FlashType.Shadow.getServiceClass().getName(), shadowToggle.getComponent().getClassName());
    }

    @Test
    public void titleTapTogglesTheLightAndItsLongPressTheShadowLight() throws Exception {
        BaseFlashFragment2 mode = selectMode(ActivatedType.Flashlight);
        View title = activity.findViewById(R.id.customTitle);
        shadowOf(activity).clearStartedServices();
        title.performClick();
        Intent toggle = shadowOf(activity).getNextStartedService();
        assertEquals("powerToggle", toggle.getAction());
        // The service works out the new state and sends it on to itself.
        for (Intent next = toggle; next != null; next = shadowOf(activity).getNextStartedService()) {
            mode.flashService.onStartCommand(next, 0, 1);
            idle();
        }
        await(() -> ActivatedType.Flashlight.isLedOn(mode.flashService));
        assertTrue(torchOn());

        title.performLongClick();
        Intent shadowToggle = shadowOf(activity).getNextStartedService();
        assertEquals(FlashType.Shadow.getServiceClass().getName(), shadowToggle.getComponent().getClassName());
    }

    @Test
    public void cameraLabelPopupChoosesTheLightSource() {
        // The label opens the popup of the other light sources; picking the screen shows its page.
        activity.findViewById(R.id.cameraLabel).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(pager.onFlashTypeMenuItemClick(new RoboMenuItem(R.id.action_screen)));
        ShadowLooper.idleMainLooper();
        assertEquals(FlashType.Screen, page().getFlashType());
        assertEquals(FlashType.Screen.ordinal(), prefs().getInt("lastFlashType", -1));
        assertEquals(FlashType.Screen, restart().currentFlashFragment().getFlashType());
    }

    @Test
    public void modeTabChoosesTheModeAndTheNextStartKeepsIt() {
        selectMode(ActivatedType.ScreenLight);
        assertEquals(ActivatedType.ScreenLight, page().getCurrentFragment().getActivatedType());
        assertEquals(ActivatedType.ScreenLight.ordinal(), prefs().getInt(FlashType.Back.name() + ".lastActivatedType", -1));

        assertEquals(ActivatedType.ScreenLight, restart().currentFlashFragment().getCurrentFragment().getActivatedType());
    }

    @Test
    public void aToggleFromOutsideShowsTheModeItTurnedOnOnly() throws Exception {
        selectMode(ActivatedType.Flashlight);
        // As the service reports a toggle from a widget or the notification.
        FlashService.dispatcher.dispatch(new PowerToggleEvent(FlashType.Back, ActivatedType.Interval, false, true, false, false, false, null, false, null));
        idle();
        assertEquals(ActivatedType.Flashlight, page().getCurrentFragment().getActivatedType());
        FlashService.dispatcher.dispatch(new PowerToggleEvent(FlashType.Back, ActivatedType.Interval, true, true, false, false, false, null, false, null));
        await(() -> page().getCurrentFragment().getActivatedType() == ActivatedType.Interval);
    }

    @Test
    public void intervalFrequencyButtonsAndRateDialog() {
        IntervalFragment mode = (IntervalFragment) selectMode(ActivatedType.Interval);
        FlashService service = mode.flashService;
        long cycle = service.cycleTimeNanos;
        assertTrue(cycle > 0);

        click(mode, R.id.doubleFrequency);
        assertEquals(cycle / 2, service.cycleTimeNanos);
        click(mode, R.id.halveFrequency);
        assertEquals(cycle, service.cycleTimeNanos);
        click(mode, R.id.incrementFrequency);
        assertTrue(service.cycleTimeNanos < cycle);

        // The flashes-per-second dialog takes up to 100: 500 leaves OK disabled, 4 is taken.
        assertTrue(mode.handleMenuItem(new RoboMenuItem(R.id.action_flashes_per_second)));
        ShadowLooper.idleMainLooper();
        FlashRateDialog dialog = (FlashRateDialog) mode.getChildFragmentManager().findFragmentByTag("FLASHES_PER_SECOND_DIALOG");
        dialog.editText.setText("500");
        assertFalse(dialog.positiveButton.isEnabled());
        dialog.editText.setText("4");
        assertTrue(dialog.positiveButton.isEnabled());
        dialog.positiveButton.performClick();
        idle();
        assertEquals(250_000_000L, service.cycleTimeNanos);
        assertEquals("4.0", mode.hzTextView.getText().toString());
    }

    @Test
    public void intervalCustomCyclesDialogSetsTheCycles() {
        IntervalFragment mode = (IntervalFragment) selectMode(ActivatedType.Interval);
        enterCustomValue(mode.requireView().findViewById(R.id.cyclesSpinner), mode, "CyclesDialog", "5");
        assertEquals(Integer.valueOf(4), mode.flashService.getLight().getRepeat());
    }

    @Test
    public void strobeBarsStopAtTheMaximumFlashFrequency() {
        AppPreferences.getInstance().setMaxFlashFrequency(10);
        // The bars read the setting when they are built, as on the next start.
        pager = restart();
        IntervalFragment mode = (IntervalFragment) selectMode(ActivatedType.Interval);
        // Both bars to their ends: 10 flashes a second at most, then 1 % on.
        toTheEnd(mode, R.id.seekBar1);
        toTheEnd(mode, R.id.seekBar2);
        assertEquals(100_000_000L, mode.flashService.cycleTimeNanos);
        assertEquals(1.0, mode.flashService.getLight().getOnPercent(), 0);
    }

    /** Moves the page's bar to its end, as its keys do. */
    private void toTheEnd(Fragment mode, int id) {
        SeekBar bar = mode.requireView().findViewById(id);
        for (int i = 0; i < 100; i++) {
            bar.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        }
        idle();
    }

    @Test
    public void strobeBarTakesAMaximumChangedInSettingsOnReturn() {
        IntervalFragment mode = (IntervalFragment) selectMode(ActivatedType.Interval);
        // Settings covers the main screen while the maximum goes down to 10 flashes a second.
        main.pause().stop();
        AppPreferences.getInstance().setMaxFlashFrequency(10);
        main.restart().resume();
        idle();
        toTheEnd(mode, R.id.seekBar1);
        assertEquals(100_000_000L, mode.flashService.cycleTimeNanos);
    }

    @Test
    public void aStrobeAboveTheBarsEndPutsItsThumbAtTheEnd() {
        AppPreferences.getInstance().setMaxFlashFrequency(10);
        pager = restart();
        IntervalFragment mode = (IntervalFragment) selectMode(ActivatedType.Interval);
        // 40 flashes a second, from the flashes-per-second dialog.
        assertTrue(mode.handleMenuItem(new RoboMenuItem(R.id.action_flashes_per_second)));
        ShadowLooper.idleMainLooper();
        FlashRateDialog dialog = (FlashRateDialog) mode.getChildFragmentManager().findFragmentByTag("FLASHES_PER_SECOND_DIALOG");
        dialog.editText.setText("40");
        dialog.positiveButton.performClick();
        idle();
        SeekBar bar = mode.requireView().findViewById(R.id.seekBar1);
        assertEquals(25_000_000L, mode.flashService.cycleTimeNanos);
        assertEquals(bar.getMax(), bar.getProgress());
    }

    @Test
    public void soundModeAsksForTheMicrophoneThenListensAtTheThresholdSet() {
        BaseFlashFragment2 mode = selectMode(ActivatedType.Sound);
        FlashService service = mode.flashService;
        click(mode, R.id.powerButtonWrapper);
        assertFalse(service.soundActivated);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.RECORD_AUDIO, request.requestedPermissions[0]);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED});
        idle();
        assertTrue(service.soundActivated);

        int threshold = service.soundActivatedItem.getThreshold();
        SeekBar bar = mode.requireView().findViewById(R.id.seekBar1);
        bar.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        idle();
        assertNotEquals(threshold, service.soundActivatedItem.getThreshold());
    }

    @Test
    public void slideButtonsStepTheSlides() throws Exception {
        BaseFlashFragment2 mode = selectMode(ActivatedType.Flashlight);
        Flashlight flashlight = mode.flashService.flashlight;
        flashlight.appendFlashScreens(new FlashScreen.Material(Color.RED));
        flashlight.appendFlashScreens(new FlashScreen.Material(Color.GREEN));

        click(mode, R.id.screenNextButton);
        await(() -> flashlight.getSlideIndex() == 1);
        click(mode, R.id.screenPreviousButton);
        await(() -> flashlight.getSlideIndex() == 0);
        // Before the first slide comes the last.
        click(mode, R.id.screenPreviousButton);
        await(() -> flashlight.getSlideIndex() == 2);
    }

    @Test
    public void slideshowStepsTheScreenLightSlidesByItselfUntilLongPressedAgain() throws Exception {
        BaseFlashFragment2 mode = selectMode(ActivatedType.ScreenLight);
        FlashService service = mode.flashService;
        ScreenLight light = service.getScreenLight();
        light.appendFlashScreens(new FlashScreen.Material(Color.RED));
        light.appendFlashScreens(new FlashScreen.Material(Color.GREEN));
        // A quarter second a slide, one of the seconds field's steps.
        service.setRepeatUnitSeconds(FlashScreensItemType.ScreenLight, Repeat.Slideshow, 0.25);
        FlashScreensItemNavFragment strip = child(mode, FlashScreensItemNavFragment.class);
        FlashScreenNavAdapter slides = strip.flashScreensAdapter;
        View next = mode.requireView().findViewById(R.id.screenNextButton);

        // The long press alone runs the slideshow: the light and its slide strip step on by
        // themselves, past the last slide back to the first.
        next.performLongClick();
        await(() -> light.getSlideIndex() == 1 && slides.selectedIndex == 1);
        await(() -> light.getSlideIndex() == 2 && slides.selectedIndex == 2);
        await(() -> light.getSlideIndex() == 0 && slides.selectedIndex == 0);

        // Long-pressed again, it stops.
        Thread slideshow = service.repeatThreads[FlashScreensItemType.ScreenLight.ordinal()].thread;
        next.performLongClick();
        await(() -> !slideshow.isAlive());
        assertEquals(RepeatState.Off, service.getRepeatState(FlashScreensItemType.ScreenLight, Repeat.Slideshow));
    }

    /** Picks the spinner's "more" item and enters the value in the custom-value dialog its page opens. */
    private void enterCustomValue(IntSpinnerControl spinner, Fragment page, String dialogTag, String value) {
        spinner.setSelection(spinner.getAdapter().indexOfItem(spinner.getAdapter().moreItem));
        idle();
        IntInputDialogFragment dialog = (IntInputDialogFragment) page.getChildFragmentManager().findFragmentByTag(dialogTag);
        ((EditText) dialog.getDialog().findViewById(R.id.edit)).setText(value);
        ((AlertDialog) dialog.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void slideshowCustomCyclesDialogSetsTheCycles() {
        BaseFlashFragment2 mode = selectMode(ActivatedType.ScreenLight);
        SlideshowModeFragment slideshow = (SlideshowModeFragment) mode.getChildFragmentManager().findFragmentByTag("FlashScreensItemSummary");
        enterCustomValue(slideshow.getCyclesSpinner(), slideshow, "SlideShowCycles", "5");
        assertEquals(Integer.valueOf(5), mode.flashService.getScreenLight().getSlideshowCycles());
    }

    /** Share as in the slide strip's popup shares the slide. */
    @Test
    public void slidePopupSharesTheSlide() {
        BaseFlashFragment2 mode = selectMode(ActivatedType.ScreenLight);
        FlashScreensItemNavFragment strip = child(mode, FlashScreensItemNavFragment.class);
        ((RecyclerView) strip.binding.secondary).findViewHolderForAdapterPosition(0).itemView.performLongClick();
        idle();
        MenuBuilder menu = (MenuBuilder) strip.popupMenuCallback.getMenu();
        menu.performItemAction(menu.findItem(R.id.action_share_flash_screen_as_flashlight), 0);

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertTrue(chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class).hasExtra(Intent.EXTRA_TEXT));
    }

    /** A long press on a slide in the slide strip selects it at once and opens its popup, which acts on it. */
    @Test
    public void slideStripLongPressSelectsTheSlideAndItsPopupCopiesIt() throws Exception {
        BaseFlashFragment2 mode = selectMode(ActivatedType.ScreenLight);
        mode.flashService.setScreenLight(new ScreenLight(Arrays.asList(new FlashScreen.Material(Color.RED), new FlashScreen.Material(Color.GREEN)), null), null, false);
        FlashScreensItemNavFragment strip = child(mode, FlashScreensItemNavFragment.class);
        RecyclerView row = (RecyclerView) strip.binding.secondary;
        await(() -> row.findViewHolderForAdapterPosition(1) != null);

        row.findViewHolderForAdapterPosition(1).itemView.performLongClick();
        // Selected before the light moves to it.
        assertEquals(1, strip.flashScreensAdapter.selectedIndex);
        MenuBuilder menu = (MenuBuilder) strip.popupMenuCallback.getMenu();
        menu.performItemAction(menu.findItem(R.id.action_copy_flash_screen), 0);
        assertEquals(strip.flashScreensAdapter.screens.get(1), strip.viewModel.loadFlashScreen().getFlashScreen());
    }

    /** The light characteristic shows the slides, the current one marked; a tap on one makes it current. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void slideCharacteristicShowsTheSlidesAndATapPicksOne() throws Exception {
        BaseFlashFragment2 mode = selectMode(ActivatedType.Flashlight);
        FlashService service = mode.flashService;
        Flashlight three = new Flashlight(service.flashlight);
        three.appendFlashScreens(Arrays.asList(new FlashScreen.Material(Color.RED), new FlashScreen.Material(Color.GREEN)));
        service.setFlashlight(three, null, false);
        LightCharacteristic panel = child(mode, BaseCharacteristicFragment.class).getCharacteristicView();
        // One 100 ns segment a slide.
        await(() -> panel.durationNanos == 300 && !panel.segmentAt(2).bounds.isEmpty());
        assertEquals(Integer.valueOf(0), panel.currentFlashScreenIndex);

        RectF third = panel.segmentAt(2).bounds;
        panel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, third.centerX(), third.centerY(), 0));
        panel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, third.centerX(), third.centerY(), 0));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        await(() -> service.flashlight.getSlideIndex() == 2 && Integer.valueOf(2).equals(panel.currentFlashScreenIndex));
        // With the light off the tap shows that slide in the page's light view, as next does.
        await(() -> mode.flashRequest.stateHolder.adapter == service.flashlight.getCurrentFlashScreen());
    }

    @Test
    public void centreButtonTogglesTheScreenLight() throws Exception {
        BaseFlashFragment2 mode = selectMode(ActivatedType.ScreenLight);
        FlashService service = mode.flashService;
        View centre = mode.requireView().findViewById(R.id.screenCurrentColor);
        boolean before = service.isScreenOn(ActivatedType.ScreenLight);
        centre.performClick();
        await(() -> service.isScreenOn(ActivatedType.ScreenLight) != before);
        centre.performClick();
        await(() -> service.isScreenOn(ActivatedType.ScreenLight) == before);
    }

    @Test
    public void presetColourReplacesTheColourWithUndoAndTheColourDialogTakesHex() throws Exception {
        BaseFlashFragment2 mode = selectMode(ActivatedType.ScreenLight);
        TabLayout bottomTabs = mode.requireView().findViewById(R.id.tabLayout);
        bottomTabs.getTabAt(1).select();
        ShadowLooper.idleMainLooper();
        ColorSummaryFragment colors = child(mode, ColorSummaryFragment.class);
        FlashService service = mode.flashService;
        List<Integer> before = ActivatedType.ScreenLight.getDistinctColors(service);

        RecyclerView presets = colors.requireView().findViewById(R.id.presetColors);
        presets.getChildAt(1).findViewById(R.id.colorView).performClick();
        await(() -> !before.equals(ActivatedType.ScreenLight.getDistinctColors(service)));
        View undo = colors.requireView().findViewById(R.id.undoReplaceColor);
        await(() -> undo.getVisibility() == View.VISIBLE);
        undo.performClick();
        await(() -> before.equals(ActivatedType.ScreenLight.getDistinctColors(service)));

        // More colours: the dialog takes a hex colour, which replaces the colour.
        presets.scrollToPosition(presets.getAdapter().getItemCount() - 1);
        ShadowLooper.idleMainLooper();
        presets.findViewById(R.id.moreColors).performClick();
        ShadowLooper.idleMainLooper();
        ColorDialog dialog = (ColorDialog) colors.getParentFragmentManager().findFragmentByTag("moreColorsDialog");
        ((EditText) dialog.getDialog().findViewById(R.id.colorEdit)).setText("00FF00");
        ((AlertDialog) dialog.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await(() -> ActivatedType.ScreenLight.getDistinctColors(service).contains(Color.GREEN));
    }

    @Test
    public void itemPopupCopyStoresTheItemAndABrokenClipboardIsDropped() {
        BaseFlashFragment2 mode = selectMode(ActivatedType.Flashlight);
        // A clipboard that is not an item is a harmless mistake: the popup drops it and offers no
        // paste.
        prefs().edit().putString("clipboardActivatedItem", "not json").commit();
        mode.showPopupMenu(mode.getActivatedItemInfoBinding().menuAnchor);
        ShadowLooper.idleMainLooper();
        assertNotNull(mode.popupMenuHolder);
        assertNull(mode.popupMenuHolder.getMenu().findItem(R.id.action_paste));
        assertFalse(prefs().contains("clipboardActivatedItem"));

        assertTrue(mode.handleMenuItem(mode.popupMenuHolder.getMenu().findItem(R.id.action_copy)));
        ShadowLooper.idleMainLooper();
        assertTrue(prefs().getString("clipboardActivatedItem", "").length() > 0);
        // Now the popup offers to paste it.
        mode.showPopupMenu(mode.getActivatedItemInfoBinding().menuAnchor);
        ShadowLooper.idleMainLooper();
        assertNotNull(mode.popupMenuHolder.getMenu().findItem(R.id.action_paste));
    }

    @Test
    public void fullScreenOpensLocksAndExits() {
        BaseFlashFragment2 mode = selectMode(ActivatedType.ScreenLight);
        mode.requireView().findViewById(R.id.fullscreenButton).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(FullScreenActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(ActivatedType.ScreenLight.ordinal(), started.getIntExtra("activatedType", -1));

        FullScreenActivity fullScreen = Robolectric.buildActivity(FullScreenActivity.class, started).setup().get();
        ShadowLooper.idleMainLooper();
        touch(fullScreen.findViewById(R.id.lockFullscreen), 0);
        assertTrue(fullScreen.lockFullScreen);
        assertFalse(fullScreen.isUiVisible);
        // A tap leaves a locked screen as it is; touch and hold unlocks it.
        fullScreen.onHostTap();
        assertFalse(fullScreen.isUiVisible);
        touch(fullScreen.currentFullScreenFragment().getFlashView(), 1000);
        assertTrue(fullScreen.isUiVisible);
        assertFalse(fullScreen.lockFullScreen);

        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(fullScreen)
                .sendBroadcastSync(new Intent("exitFullScreen"));
        assertTrue(fullScreen.isFinishing());
    }

    @Test
    public void aCollectionPanelHidesTheFullScreenControlsAfterTheShortDelay() {
        BaseFlashFragment2 mode = selectMode(ActivatedType.ScreenLight);
        Gson gson = (Gson) App.getApplicationComponent().getGsonProvider().get();
        FlashScreen.Material panel = gson.fromJson(gson.toJson(new FlashScreen.Material(Color.RED))
                .replaceFirst("\\{", "{\"isCollectionPanel\":true,"), FlashScreen.Material.class);
        mode.flashService.setScreenLight(new ScreenLight(Arrays.asList(panel), null), null, false);
        mode.requireView().findViewById(R.id.fullscreenButton).performClick();
        FullScreenActivity fullScreen = Robolectric.buildActivity(FullScreenActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        // The short delay's setting (full_screen_inactivity_hide_delay_short) defaults to 4 s.
        assertEquals(4000L, fullScreen.currentFullScreenFragment().getDefaultSleepTime());
    }

    /** The mode page's child fragment of that class (its slide strip, its colour summary). */
    private static <T> T child(Fragment mode, Class<T> cls) {
        T found = null;
        for (Fragment child : mode.getChildFragmentManager().getFragments()) {
            found = cls.isInstance(child) ? cls.cast(child) : found;
        }
        return found;
    }

    /** Full screen as the mode page's button opens it. */
    private FullScreenActivity fullScreen(BaseFlashFragment2 mode) {
        mode.requireView().findViewById(R.id.fullscreenButton).performClick();
        FullScreenActivity fullScreen = Robolectric.buildActivity(FullScreenActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        return fullScreen;
    }

    /** Full screen opened by the page's button in front of the main screen, which stops underneath as Android stops it. */
    public static ActivityController<FullScreenActivity> fullScreenInFront(ActivityController<MainActivity> main, BaseFlashFragment2 mode) {
        mode.requireView().findViewById(R.id.fullscreenButton).performClick();
        return inFront(main);
    }

    /** The full screen that the main screen started comes to the front: the main screen pauses, then stops under it. */
    public static ActivityController<FullScreenActivity> inFront(ActivityController<MainActivity> main) {
        main.pause();
        ActivityController<FullScreenActivity> fullScreen = Robolectric.buildActivity(FullScreenActivity.class,
                shadowOf(main.get()).getNextStartedActivity()).setup();
        main.stop();
        ShadowLooper.idleMainLooper();
        return fullScreen;
    }

    /** The back key on the full screen: it finishes and the main screen comes to the front again. */
    public static void back(ActivityController<MainActivity> main, ActivityController<FullScreenActivity> fullScreen) {
        View window = fullScreen.get().getWindow().getDecorView();
        window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        ShadowLooper.idleMainLooper();
        assertTrue(fullScreen.get().isFinishing());
        fullScreen.pause();
        main.restart().resume();
        fullScreen.stop().destroy();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void theScreenLightsColourReachesThePageAndFullScreen() throws Exception {
        BaseFlashFragment2 mode = selectMode(ActivatedType.ScreenLight);
        FlashService service = mode.flashService;
        // Full screen turns the screen on: the page and full screen show it.
        FullScreenFragment page = fullScreen(mode).currentFullScreenFragment();
        service.setScreenLight(new ScreenLight(Arrays.asList(new FlashScreen.Material(Color.GREEN)), null), null, false);
        FlashScreen green = service.getScreenLight().getCurrentFlashScreen();
        await(() -> mode.flashRequest.stateHolder.adapter == green && page.flashRequest.stateHolder.adapter == green);
    }

    /** A tap on the light, as the gesture detector confirms it. */
    private static void tap(View light) {
        long now = SystemClock.uptimeMillis();
        light.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        light.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    public static Rect inWindow(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }

    /** A finger on the middle of the view's visible part for holdMs, through the window: a view lying over it takes the touch. */
    public static void touch(View view, long holdMs) {
        Rect shown = new Rect();
        view.getGlobalVisibleRect(shown);
        float x = shown.exactCenterX(), y = shown.exactCenterY();
        View window = view.getRootView();
        long down = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        ShadowLooper.idleMainLooper(holdMs, TimeUnit.MILLISECONDS);
        window.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    @Test
    public void aTapOnTheLightStartsFullScreenOnce() {
        tap(selectMode(ActivatedType.ScreenLight).getFlashView());
        assertNotNull(shadowOf(activity).getNextStartedActivity());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void fullScreenControlsHideAfterTheSettingsDelay() {
        FullScreenActivity fullScreen = fullScreen(selectMode(ActivatedType.ScreenLight));
        assertTrue(fullScreen.isUiVisible);
        // The delay's setting (full_screen_inactivity_hide_delay) defaults to 8 s.
        ShadowLooper.idleMainLooper(9, TimeUnit.SECONDS);
        assertFalse(fullScreen.isUiVisible);
    }

    @Test
    public void anAutoLockFullScreenOpensLockedWithItsControlsHidden() {
        BaseFlashFragment2 mode = selectMode(ActivatedType.ScreenLight);
        assertTrue(mode.handleMenuItem(new RoboMenuItem(R.id.action_fullscreen_auto_lock)));
        FullScreenActivity fullScreen = fullScreen(mode);
        assertTrue(fullScreen.lockFullScreen);
        assertFalse(fullScreen.isUiVisible);
        // Touch and hold on the light unlocks it.
        touch(fullScreen.currentFullScreenFragment().getFlashView(), 1000);
        assertFalse(fullScreen.lockFullScreen);
        assertTrue(fullScreen.isUiVisible);
    }

    /** Once the controls hide, the page shows its light alone. */
    @Test
    public void fullScreenShowsOnlyItsLightWhenItsControlsHide() {
        BaseFlashFragment2 mode = selectMode(ActivatedType.ScreenLight);
        assertTrue(mode.handleMenuItem(new RoboMenuItem(R.id.action_fullscreen_auto_lock)));
        FullScreenFragment page = fullScreen(mode).currentFullScreenFragment();
        assertEquals(Arrays.asList(page.getFlashView()), shownViews(page.requireView()));
    }

    /** The views of the tree that show, less the groups. */
    private static List<View> shownViews(View view) {
        List<View> shown = new ArrayList<>();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            shown.addAll(shownViews(((ViewGroup) view).getChildAt(i)));
        }
        if (!(view instanceof ViewGroup) && view.isShown()) {
            shown.add(view);
        }
        return shown;
    }

    /** The controls hide by the delay, a tap, the lock and AutoLock; the light stays. */
    @Test
    public void fullScreenKeepsItsLightWhenItsControlsHide() {
        BaseFlashFragment2 mode = selectMode(ActivatedType.ScreenLight);
        FullScreenActivity fullScreen = fullScreen(mode);
        View light = fullScreen.currentFullScreenFragment().getFlashView();
        ShadowLooper.idleMainLooper(9, TimeUnit.SECONDS);
        assertTrue(light.isShown());
        tap(light);
        tap(light);
        assertFalse(fullScreen.isUiVisible);
        assertTrue(light.isShown());
        tap(light);
        fullScreen.findViewById(R.id.lockFullscreen).performClick();
        assertTrue(light.isShown());
        assertTrue(mode.handleMenuItem(new RoboMenuItem(R.id.action_fullscreen_auto_lock)));
        assertTrue(fullScreen(mode).currentFullScreenFragment().getFlashView().isShown());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void fullScreenUpButtonAndTitleCanBeSeen() {
        FullScreenActivity fullScreen = fullScreen(selectMode(ActivatedType.ScreenLight));
        Drawable up = fullScreen.toolbar.getNavigationIcon();
        Bitmap drawn = Bitmap.createBitmap(up.getIntrinsicWidth(), up.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        up.setBounds(0, 0, drawn.getWidth(), drawn.getHeight());
        up.draw(new Canvas(drawn));
        // The arrow's middle is light on the black bar.
        assertTrue(Color.luminance(drawn.getPixel(drawn.getWidth() / 2, drawn.getHeight() / 2)) > 0.5);
        // The caption card stands below the bar with its title.
        assertTrue(inWindow(fullScreen.findViewById(R.id.captionWrapper)).top >= fullScreen.toolbar.getBottom());
        // Over a white light the bar stays dark enough for its white arrow and title (4.5:1).
        Bitmap bar = Bitmap.createBitmap(fullScreen.toolbar.getWidth(), fullScreen.toolbar.getHeight(), Bitmap.Config.ARGB_8888);
        bar.eraseColor(Color.WHITE);
        fullScreen.toolbar.draw(new Canvas(bar));
        assertTrue(Color.luminance(bar.getPixel(bar.getWidth() - 1, 0)) < 0.18);
        // The cycles' "∞" reads at least 3:1 over a black and a white light.
        int endless = ((TextView) fullScreen.findViewById(R.id.cyclesSpinner).findViewById(R.id.text1)).getCurrentTextColor();
        assertTrue(ColorUtils.calculateContrast(endless, Color.BLACK) >= 3 && ColorUtils.calculateContrast(endless, Color.WHITE) >= 3);
    }

    @Test
    public void fullScreensTopAreaStandsBelowTheBar() {
        for (ActivatedType type : new ActivatedType[] {ActivatedType.ScreenLight, ActivatedType.Interval, ActivatedType.Sound}) {
            FullScreenActivity fullScreen = fullScreen(selectMode(type));
            assertTrue(type.toString(), inWindow(fullScreen.findViewById(R.id.topWrapper)).top >= fullScreen.toolbar.getBottom());
            fullScreen.finish();
        }
    }

    /** The Strobe full screen's cycle time reads over a black and a white light. */
    @Test
    public void strobeFullScreensCycleTimeReadsOverAnyLight() {
        int color = ((TextView) fullScreen(selectMode(ActivatedType.Interval)).findViewById(R.id.cycleTime)).getCurrentTextColor();
        assertTrue(ColorUtils.calculateContrast(color, Color.BLACK) >= 4.5 && ColorUtils.calculateContrast(color, Color.WHITE) >= 4.5);
    }

    /** On a phone the Screen light, Strobe and Sound pages of the Back flash and of the Screen source show their light. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void theLightPagesKeepTheirLightsHeightOnAPhone() {
        float dp = activity.getResources().getDisplayMetrics().density;
        for (int source = 0; source < 2; source++) {
            for (ActivatedType type : new ActivatedType[] {ActivatedType.ScreenLight, ActivatedType.Interval, ActivatedType.Sound}) {
                assertTrue(type + " on " + page().getFlashType(), selectMode(type).getFlashView().getHeight() >= 120 * dp);
            }
            assertTrue(pager.onFlashTypeMenuItemClick(new RoboMenuItem(R.id.action_screen)));
            ShadowLooper.idleMainLooper();
        }
    }

    /** On a phone the Strobe page shows its top info and cycle view whole; after the fine-tune tap its fine-tune controls and flashes per minute stand whole where the top info stood, the cycle view still whole; the tap back brings the top info back. The Sound page shows its volume meter whole. */
    @Test
    @Config(qualifiers = "w411dp-h891dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theCameraPagesTopAreasShowWholeOnAPhone() {
        for (int source = 0; source < 2; source++) {
            View page = selectMode(ActivatedType.Interval).requireView();
            Rect area = inWindow(page.findViewById(R.id.topWrapper));
            area.intersect(new Rect(0, 0, page.getRootView().getWidth(), page.getRootView().getHeight()));
            View topInfo = page.findViewById(R.id.lightTopInfo);
            for (int id : new int[] {R.id.light_characteristics_Container, R.id.cycleTime, R.id.cyclesSpinner, R.id.hz, R.id.cycleView}) {
                View shown = page.findViewById(id);
                assertTrue(page().getFlashType() + " " + shown.getResources().getResourceEntryName(id) + " " + inWindow(shown) + " in " + area, shown.isShown() && area.contains(inWindow(shown)));
            }
            touch(page.findViewById(R.id.fineTuneButton), 0);
            for (int id : new int[] {R.id.fineTuneControlsContainer, R.id.fpmInfo}) {
                View shown = page.findViewById(id);
                assertTrue(page().getFlashType() + " " + shown.getResources().getResourceEntryName(id) + " " + inWindow(shown) + " in " + inWindow(topInfo), !topInfo.isShown() && shown.isShown() && area.contains(inWindow(shown)) && inWindow(topInfo).contains(inWindow(shown)));
            }
            View cycle = page.findViewById(R.id.cycleView);
            assertTrue(page().getFlashType() + " cycleView " + inWindow(cycle) + " in " + area, cycle.isShown() && area.contains(inWindow(cycle)));
            touch(page.findViewById(R.id.fineTuneButton), 0);
            assertTrue(topInfo.isShown());
            View sound = selectMode(ActivatedType.Sound).requireView();
            Rect meter = inWindow(sound.findViewById(R.id.soundMeter));
            assertTrue(page().getFlashType() + " soundMeter " + meter, inWindow(sound.findViewById(R.id.topWrapper)).contains(meter));
            assertTrue(pager.onFlashTypeMenuItemClick(new RoboMenuItem(R.id.action_screen)));
            ShadowLooper.idleMainLooper();
        }
    }

    /** On a phone the Strobe page's light characteristic shows the on and off times that a finger sets with the Hz bar, the on-% bar, ×2 and ÷2. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void theStrobeCharacteristicFollowsTheBarsAndFineTune() {
        for (int source = 0; source < 2; source++) {
            BaseFlashFragment2 mode = selectMode(ActivatedType.Interval);
            View page = mode.requireView();
            LightCharacteristic panel = child(mode, BaseCharacteristicFragment.class).getCharacteristicView();
            // From 1 Hz at 50 %: 5 Hz, then 20 % on, then 10 Hz and back to 5 Hz.
            slide(page.findViewById(R.id.seekBar1), 9);
            shows(panel, 100, 100);
            slide(page.findViewById(R.id.seekBar2), 16);
            shows(panel, 40, 160);
            touch(page.findViewById(R.id.fineTuneButton), 0);
            touch(page.findViewById(R.id.doubleFrequency), 0);
            shows(panel, 20, 80);
            touch(page.findViewById(R.id.halveFrequency), 0);
            shows(panel, 40, 160);
            assertTrue(pager.onFlashTypeMenuItemClick(new RoboMenuItem(R.id.action_screen)));
            ShadowLooper.idleMainLooper();
        }
    }

    /** On the Strobe full screen a finger's Hz and on-% bars set the light, its characteristic and cycle time, and the page's bars show the same; Back flash, then Screen source. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void theStrobeFullScreensBarsSetTheLight() {
        for (int source = 0; source < 2; source++) {
            BaseFlashFragment2 mode = selectMode(ActivatedType.Interval);
            FullScreenActivity fullScreen = fullScreen(mode);
            FullScreenFragment strobe = fullScreen.currentFullScreenFragment();
            LightCharacteristic panel = child(strobe, BaseCharacteristicFragment.class).getCharacteristicView();
            // 5 Hz at 50 %, then 20 % on, 10 Hz, and 50 % again.
            int[][] steps = {{R.id.seekBar1, 9, 100, 100}, {R.id.seekBar2, 16, 40, 160}, {R.id.seekBar1, 14, 20, 80}, {R.id.seekBar2, 10, 50, 50}};
            for (int[] step : steps) {
                slide(strobe.requireView().findViewById(step[0]), step[1]);
                shows(panel, step[2], step[3]);
                assertEquals((step[2] + step[3]) / 1000.0 + "s", ((TextView) strobe.requireView().findViewById(R.id.cycleTime)).getText().toString());
                assertEquals(step[1], ((SeekBar) mode.requireView().findViewById(step[0])).getProgress());
            }
            fullScreen.finish();
            assertTrue(pager.onFlashTypeMenuItemClick(new RoboMenuItem(R.id.action_screen)));
            ShadowLooper.idleMainLooper();
        }
    }

    /** Back from the Strobe full screen, which stopped the main screen underneath, the page's Hz and on-% bars stand where a finger left the full screen's; Back flash, then Screen source. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void backFromTheStrobeFullScreenThePagesBarsStandWhereItLeftThem() {
        for (int source = 0; source < 2; source++) {
            BaseFlashFragment2 mode = selectMode(ActivatedType.Interval);
            ActivityController<FullScreenActivity> fullScreen = fullScreenInFront(main, mode);
            View strobe = fullScreen.get().currentFullScreenFragment().requireView();
            // From 1 Hz at 50 %: 5 Hz, then 10 Hz, then 20 % on.
            slide(strobe.findViewById(R.id.seekBar1), 9);
            slide(strobe.findViewById(R.id.seekBar1), 14);
            slide(strobe.findViewById(R.id.seekBar2), 16);
            idle();
            back(main, fullScreen);
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            View page = mode.requireView();
            assertEquals(page().getFlashType() + " Hz and on-% bars", "14 16",
                    ((SeekBar) page.findViewById(R.id.seekBar1)).getProgress() + " " + ((SeekBar) page.findViewById(R.id.seekBar2)).getProgress());
            assertTrue(pager.onFlashTypeMenuItemClick(new RoboMenuItem(R.id.action_screen)));
            ShadowLooper.idleMainLooper();
        }
    }

    /** After one and after three visits to the Strobe's full screen, left with the back key, the page's power button ends every light: no torch, no screen strobe, no thread, no light notification; Back flash, then the Screen source, whose power is its screen button. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void thePowerButtonEndsTheStrobeAfterFullScreenVisits() throws Exception {
        for (int source = 0; source < 2; source++) {
            for (int visits : new int[] {1, 3}) {
                BaseFlashFragment2 mode = selectMode(ActivatedType.Interval);
                FlashService service = mode.flashService;
                View power = mode.requireView().findViewById(source == 0 ? R.id.powerButtonWrapper : R.id.screenCurrentColorMain);
                touch(power, 0);
                await(service.intervalThread::isRunning);
                for (int i = 0; i < visits; i++) {
                    back(main, fullScreenInFront(main, mode));
                }
                Thread strobe = service.intervalThread.thread;
                touch(power, 0);
                strobe.join(10000);
                idle();
                String left = (torchOn() ? " torch" : "") + (service.isScreenOn(ActivatedType.Interval) ? " screen strobe" : "") + (strobe.isAlive() || service.intervalThread.isRunning() ? " thread" : "")
                        + (shadowOf(activity.getSystemService(NotificationManager.class)).getNotification(service.getNotificationId()) != null ? " notification" : "");
                assertEquals(service.flashType + " after " + visits + " visits", "", left);
            }
            assertTrue(pager.onFlashTypeMenuItemClick(new RoboMenuItem(R.id.action_screen)));
            ShadowLooper.idleMainLooper();
        }
    }

    /** The same after the Flashlight and Screen light pages' full screens, visited with their screen light on; their lights then still turn on and off. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void thePowerButtonEndsTheStrobeAfterTheFlashlightAndScreenLightFullScreens() throws Exception {
        ActivatedType[] types = {ActivatedType.Flashlight, ActivatedType.ScreenLight};
        for (ActivatedType type : types) {
            BaseFlashFragment2 mode = selectMode(type);
            touch(mode.requireView().findViewById(R.id.powerButtonWrapper), 0);
            touch(mode.requireView().findViewById(R.id.screenCurrentColor), 0);
            await(() -> mode.flashService.isScreenOn(type));
            back(main, fullScreenInFront(main, mode));
        }
        thePowerButtonEndsTheStrobeAfterFullScreenVisits();
        assertTrue(pager.onFlashTypeMenuItemClick(new RoboMenuItem(FlashType.Back.getActionId())));
        ShadowLooper.idleMainLooper();
        for (ActivatedType type : types) {
            BaseFlashFragment2 mode = selectMode(type);
            for (int id : new int[] {R.id.powerButtonWrapper, R.id.screenCurrentColor, R.id.screenCurrentColor, R.id.powerButtonWrapper}) {
                boolean torch = torchOn(), screen = mode.flashService.isScreenOn(type);
                touch(mode.requireView().findViewById(id), 0);
                await(() -> id == R.id.powerButtonWrapper ? torchOn() != torch : mode.flashService.isScreenOn(type) != screen);
            }
        }
    }

    /** While the light runs, the Strobe page's Hz and per-minute readouts and labels draw in another colour, readable over the page. */
    @Test
    @Config(qualifiers = "w411dp-h891dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theStrobeReadoutsLookActiveWhileTheLightRuns() throws Exception {
        BaseFlashFragment2 mode = selectMode(ActivatedType.Interval);
        View page = mode.requireView();
        // The fine-tune tap shows the per-minute readout beside the Hz readout.
        touch(page.findViewById(R.id.fineTuneButton), 0);
        int[] ids = {R.id.hz, R.id.hzLabel, R.id.fpm, R.id.fpmLabel};
        int[][] inactive = new int[ids.length][];
        for (int i = 0; i < ids.length; i++) {
            inactive[i] = drawnText(page.findViewById(ids[i]));
        }
        click(mode, R.id.powerButtonWrapper);
        await(() -> page.findViewById(R.id.hz).isActivated());
        for (int i = 0; i < ids.length; i++) {
            int[] active = drawnText(page.findViewById(ids[i]));
            assertTrue(page.getResources().getResourceEntryName(ids[i]) + " inactive " + Integer.toHexString(inactive[i][0]) + ", active " + Integer.toHexString(active[0]) + " over " + Integer.toHexString(active[1]),
                    active[0] != inactive[i][0] && ColorUtils.calculateContrast(active[0], active[1]) >= 4.5);
        }
    }

    /** The colour of the view's text as the window draws it (its pixel of the highest contrast over the view's corner), and that corner's colour. */
    private static int[] drawnText(View view) {
        View window = view.getRootView();
        Bitmap drawn = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(drawn));
        Rect at = inWindow(view);
        int background = drawn.getPixel(at.left, at.top), text = background;
        for (int x = at.left; x < at.right; x++) {
            for (int y = at.top; y < at.bottom; y++) {
                int pixel = drawn.getPixel(x, y);
                text = ColorUtils.calculateContrast(pixel, background) > ColorUtils.calculateContrast(text, background) ? pixel : text;
            }
        }
        return new int[] {text, background};
    }

    /** A finger on the bar's thumb drawn along to the step, through the window. */
    public static void slide(SeekBar bar, int step) {
        Rect shown = inWindow(bar);
        float each = (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight()) / (float) bar.getMax();
        float from = shown.left + bar.getPaddingLeft() + bar.getProgress() * each, to = shown.left + bar.getPaddingLeft() + step * each, y = shown.exactCenterY();
        View window = bar.getRootView();
        long down = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, from, y, 0));
        // In small moves, as a finger goes: the bar takes the drag before the pager around it would.
        for (int i = 1; i <= 20; i++) {
            window.dispatchTouchEvent(MotionEvent.obtain(down, down + 10 * i, MotionEvent.ACTION_MOVE, from + (to - from) * i / 20, y, 0));
        }
        window.dispatchTouchEvent(MotionEvent.obtain(down, down + 200, MotionEvent.ACTION_UP, to, y, 0));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /** The characteristic's first on and off segments last onMs and offMs. */
    private void shows(LightCharacteristic panel, long onMs, long offMs) {
        idle();
        String shown = Math.round(panel.segmentAt(0).durationNanos / 1e6) + "/" + Math.round(panel.segmentAt(1).durationNanos / 1e6);
        assertEquals(page().getFlashType() + " " + page().getCurrentFragment().flashService.getLight().getCycleTimeNanos(), onMs + "/" + offMs, shown);
    }

    /** On a phone a three-slide item's Flashlight page (Back flash) and Screen light page (Screen source) show the slide strip and the slideshow controls whole, and a finger starts, pauses, resumes and stops the slideshow. */
    @Test
    @Config(qualifiers = "w411dp-h891dp-xhdpi")
    public void theSlidesPagesShowTheirSlideshowControlsOnAPhone() throws Exception {
        for (ActivatedType type : new ActivatedType[] {ActivatedType.Flashlight, ActivatedType.ScreenLight}) {
            BaseFlashFragment2 mode = selectMode(type);
            FlashScreensItemType slides = type.getFlashScreensItemType();
            FlashScreensItem three = (FlashScreensItem) mode.flashService.getFlashScreensItem(slides).copy();
            three.appendFlashScreens(Arrays.asList(new FlashScreen.Material(Color.RED), new FlashScreen.Material(Color.GREEN)));
            FlashService.postSetActivatedItem(mode.flashService, three);
            idle();
            View page = mode.requireView();
            Rect area = inWindow(page.findViewById(R.id.topWrapper));
            View strip = page.findViewById(R.id.light_characteristics_Container);
            int[] taps = {R.id.slideshowStart, R.id.slideshowControl, R.id.slideshowControl, R.id.slideshowStop};
            RepeatState[] after = {RepeatState.On, RepeatState.Paused, RepeatState.On, RepeatState.Off};
            for (int i = 0; i < taps.length; i++) {
                View shown = page.findViewById(taps[i]);
                await(shown::isShown);
                assertTrue(page().getFlashType() + " " + shown.getResources().getResourceEntryName(taps[i]) + " " + inWindow(shown) + " strip " + inWindow(strip) + " in " + area,
                        shown.isShown() && area.contains(inWindow(shown)) && area.contains(inWindow(strip)));
                touch(shown, 0);
                RepeatState state = after[i];
                await(() -> mode.flashService.getRepeatState(slides, Repeat.Slideshow) == state);
            }
            assertTrue(pager.onFlashTypeMenuItemClick(new RoboMenuItem(R.id.action_screen)));
            ShadowLooper.idleMainLooper();
        }
    }

    /** A colour picked in the colour panel for the current slide of a three-slide item shows at once in the slide navigator and the light characteristic, for two slides in a row, the other slides keeping theirs; its undo shows the old colour again. Flashlight page (Back flash) and Screen light page (Screen source). */
    @Test
    @Config(qualifiers = "w411dp-h891dp-xhdpi")
    public void aColourPickedForTheSlideShowsInBothSlideStrips() throws Exception {
        for (ActivatedType type : new ActivatedType[] {ActivatedType.Flashlight, ActivatedType.ScreenLight}) {
            BaseFlashFragment2 mode = selectMode(type);
            FlashService service = mode.flashService;
            FlashScreensItemType slides = type.getFlashScreensItemType();
            FlashScreensItem three = (FlashScreensItem) service.getFlashScreensItem(slides).copy();
            three.appendFlashScreens(Arrays.asList(new FlashScreen.Material(Color.WHITE), new FlashScreen.Material(Color.WHITE)));
            FlashService.postSetActivatedItem(service, three);
            idle();
            View page = mode.requireView();
            TabLayout panels = page.findViewById(R.id.tabLayout);
            RecyclerView strip = (RecyclerView) child(mode, FlashScreensItemNavFragment.class).binding.secondary;
            LightCharacteristic panel = child(mode, BaseCharacteristicFragment.class).getCharacteristicView();
            // Both strips show each slide as the item holds it, once a frame has laid them out.
            BooleanSupplier stripsShowTheSlides = () -> {
                ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
                List<FlashScreen> held = service.getFlashScreensItem(slides).getFlashScreens();
                for (int i = 0; i < held.size(); i++) {
                    RecyclerView.ViewHolder shown = strip.findViewHolderForAdapterPosition(i);
                    if (shown == null || !held.get(i).equals(((FlashScreenNavViewHolder) shown).colorView.getFlashScreen())
                            || panel.durationNanos != 100L * held.size() || !held.get(i).equals(panel.segmentAt(i).flashScreen)) {
                        return false;
                    }
                }
                return true;
            };
            // Red for the first slide, orange for the second, then the second's undo; each seen in the slide navigator's panel.
            for (int step = 0; step < 3; step++) {
                touch(panels.getTabAt(1).view, 0);
                View colors = child(mode, ColorSummaryFragment.class).requireView();
                List<Integer> old = new ArrayList<>(type.getDistinctColors(service));
                touch(step < 2 ? ((RecyclerView) colors.findViewById(R.id.presetColors)).getChildAt(1 + step) : colors.findViewById(R.id.undoReplaceColor), 0);
                await(() -> !old.equals(type.getDistinctColors(service)));
                touch(panels.getTabAt(0).view, 0);
                await(stripsShowTheSlides);
                if (step == 0) {
                    touch(page.findViewById(R.id.screenNextButton), 0);
                    await(() -> service.getFlashScreensItem(slides).getSlideIndex() == 1);
                }
            }
            assertEquals(Arrays.asList(Color.WHITE), type.getDistinctColors(service));
            assertTrue(pager.onFlashTypeMenuItemClick(new RoboMenuItem(R.id.action_screen)));
            ShadowLooper.idleMainLooper();
        }
    }

    /** With the screen light on, the Strobe, Sound and Screen light pages' and full screens' screen buttons lie on a phone's screen clear of the item image and More options, and a finger reaches previous, next, the item image and More options. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void theScreenButtonsLieOnAPhoneAndEachTakesItsTouch() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        FlashService service = page().getCurrentFragment().flashService;
        ScreenLight light = service.getScreenLight();
        light.appendFlashScreens(new FlashScreen.Material(Color.GREEN));
        BaseFlashFragment2 mode = null;
        View page = null;
        for (ActivatedType type : new ActivatedType[] {ActivatedType.Interval, ActivatedType.Sound, ActivatedType.ScreenLight}) {
            mode = selectMode(type);
            page = mode.requireView();
            page.findViewById(R.id.screenCurrentColor).performClick();
            await(() -> service.isScreenOn(type));
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            FullScreenActivity fullScreen = fullScreen(mode);
            for (BaseActivatedFragment shown : new BaseActivatedFragment[] {mode, fullScreen.currentFullScreenFragment()}) {
                Rect row = inWindow(shown.screenButtonsBinding.extraButton);
                assertTrue(shown.getClass().getSimpleName() + ": " + row, new Rect(0, 0, page.getRootView().getWidth(), page.getRootView().getHeight()).contains(row)
                        && !Rect.intersects(row, inWindow(shown.getActivatedItemInfoBinding().bottomIcon))
                        && !Rect.intersects(row, inWindow(shown.getActivatedItemInfoBinding().menuAnchor)));
            }
            fullScreen.finish();
        }

        touch(page.findViewById(R.id.screenNextButton), 0);
        await(() -> light.getSlideIndex() == 1);
        touch(page.findViewById(R.id.screenPreviousButton), 0);
        await(() -> light.getSlideIndex() == 0);
        View image = page.findViewById(R.id.activatedItemImageActive);
        List<View> reached = new ArrayList<>();
        image.setOnTouchListener((v, event) -> reached.add(v));
        touch(image, 0);
        assertEquals(Arrays.asList(image, image), reached);
        touch(mode.getActivatedItemInfoBinding().menuAnchor, 0);
        assertNotNull(mode.popupMenuHolder);
    }

    @Test
    public void aModeTabSwitchWithTheLightsOffLightsNothing() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        selectMode(ActivatedType.Sound);
        idle();
        assertFalse(ActivatedType.Flashlight.isLedOn(selectMode(ActivatedType.Flashlight).flashService));
    }

    /** Android recreates the main screen (the night mode switched, a change the manifest doesn't take; then from the saved state after the process ended): it comes back on the Strobe page (Screen source, lights off; Back flash, strobe on) and the Sound page (sound activation on), with its title and its light as they were. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void theMainScreenComesBackAsItWasWhenAndroidRecreatesIt() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ActivatedType[] types = {ActivatedType.Interval, ActivatedType.Interval, ActivatedType.Sound};
        for (int i = 0; i < types.length; i++) {
            FlashType source = i == 0 ? FlashType.Screen : FlashType.Back;
            assertTrue(pager.onFlashTypeMenuItemClick(new RoboMenuItem(source.getActionId())));
            ShadowLooper.idleMainLooper();
            BaseFlashFragment2 mode = selectMode(types[i]);
            if (i > 0) {
                touch(mode.requireView().findViewById(R.id.powerButtonWrapper), 0);
            }
            String title = ((TextView) activity.findViewById(R.id.customTitle)).getText().toString();
            showsAsItWas(source, types[i], title, i > 0);
            RuntimeEnvironment.setQualifiers(i == 1 ? "+notnight" : "+night");
            main.configurationChange(RuntimeEnvironment.getApplication().getResources().getConfiguration());
            showsAsItWas(source, types[i], title, i > 0);
            Bundle saved = new Bundle();
            main.pause().saveInstanceState(saved).stop();
            main = Robolectric.buildActivity(MainActivity.class).setup(saved);
            showsAsItWas(source, types[i], title, i > 0);
            if (i > 0) {
                touch(page().getCurrentFragment().requireView().findViewById(R.id.powerButtonWrapper), 0);
            }
        }
    }

    /** The strobe frequency set before Android recreates the main screen is kept by the next start after the process ended. */
    @Test
    public void aStrobeFrequencySetBeforeARecreateIsKeptAfterTheProcessEnds() {
        IntervalFragment mode = (IntervalFragment) selectMode(ActivatedType.Interval);
        click(mode, R.id.doubleFrequency);
        long cycle = mode.flashService.cycleTimeNanos;
        RuntimeEnvironment.setQualifiers("+night");
        main.configurationChange(RuntimeEnvironment.getApplication().getResources().getConfiguration());
        ShadowLooper.idleMainLooper();
        FlashService next = (FlashService) Robolectric.buildService(FlashType.Back.getServiceClass()).create().get();
        assertEquals(cycle, next.cycleTimeNanos);
    }

    /** The main screen shows that page with the title, its light on or off. */
    private void showsAsItWas(FlashType source, ActivatedType type, String title, boolean on) throws InterruptedException {
        activity = main.get();
        ShadowLooper.idleMainLooper();
        pager = (FlashTypePagerFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content);
        BaseFlashFragment2 mode = page().getCurrentFragment();
        View powerOn = mode.requireView().findViewById(R.id.powerOn);
        await(() -> powerOn.getVisibility() == (on ? View.VISIBLE : View.INVISIBLE));
        assertEquals(source + " " + type, on, type == ActivatedType.Sound ? mode.flashService.soundActivated : type.isLedOn(mode.flashService));
        assertEquals(source + " " + type, source, page().getFlashType());
        assertEquals(source + " " + type, type, mode.getActivatedType());
        assertEquals(source + " " + type, title, ((TextView) activity.findViewById(R.id.customTitle)).getText().toString());
    }
}
