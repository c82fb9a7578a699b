package com.nordavik.flashlight.flash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.nordavik.flashlight.R;
import com.nordavik.flashlight.fullscreen.FullScreenActivity;
import com.nordavik.flashlight.main.MainActivity;
import com.nordavik.flashlight.main.MainScreenJobsTest;

import com.nordavik.flashlight.service.model.ActivatedType;
import com.nordavik.flashlight.service.model.FlashType;
import com.nordavik.flashlight.service.model.LedOpenType;
import com.nordavik.flashlight.service.model.SoundActivated;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAudioRecord;

import java.time.Duration;

import unnamed.BaseFlashFragment2;
import unnamed.FlashService;
import unnamed.FlashTypeFragment;
import unnamed.FlashTypePagerFragment;
import unnamed.FlashUtils;
import unnamed.SoundActivatedFragment;

/**
 * Sound activation: the microphone's samples turn the light on once they rise above the
 * threshold.
 */
@RunWith(RobolectricTestRunner.class)
public class SoundActivatedTest extends EngineTestSupport {
    private final Microphone microphone = new Microphone();
    private ActivityController<MainActivity> screen;

    @Before
    public void setUp() {
        screensBind = true;
        setUpCamera();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ShadowAudioRecord.setSource(microphone);
    }

    @After
    public void tearDown() {
        if (screen != null) {
            // Closed, so that it does not bind to the services of the tests that follow.
            screen.close();
        }
        destroyAll();
        ShadowAudioRecord.clearSource();
    }

    @Test
    public void loudSamplesTurnTheTorchOn() throws Exception {
        send(toggleIntent(FlashType.Back, ActivatedType.Sound, true, false));
        Thread.sleep(300);
        assertFalse(torchOn());

        microphone.amplitude = 20000;
        assertTrue(waitFor(this::torchOn, 10000));
    }

    /** The main screen's page of the back camera, its services bound. */
    private FlashTypeFragment mainPage() {
        shadowOf(app.getPackageManager()).setSystemFeature("android.hardware.microphone", true);
        for (FlashType type : FlashUtils.getFlashTypes()) {
            service(type.getServiceClass());
        }
        screen = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        return ((FlashTypePagerFragment) screen.get().getSupportFragmentManager()
                .findFragmentById(R.id.content)).currentFlashFragment();
    }

    private void select(FlashTypeFragment page, ActivatedType type) {
        TabLayout tabs = page.requireView().findViewById(R.id.activatedTabLayout);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if (app.getString(type.getTitleRes()).contentEquals(tabs.getTabAt(i).getText())) {
                tabs.getTabAt(i).select();
            }
        }
        idle();
    }

    private static void power(FlashTypeFragment page) {
        page.getCurrentFragment().requireView().findViewById(R.id.powerButtonWrapper).performClick();
    }

    /** Strobe tab, its power button: waits until the strobe runs. */
    private Thread strobeOn(FlashTypeFragment page, FlashService service) throws Exception {
        select(page, ActivatedType.Interval);
        power(page);
        assertTrue(waitFor(() -> {
            idle();
            return service.intervalThread.isRunning() && service.intervalActive;
        }, 10000));
        return service.intervalThread.thread;
    }

    @Test
    public void theSoundTabTakesOverFromTheStrobe() throws Exception {
        FlashTypeFragment page = mainPage();
        FlashService service = service(FlashType.Back.getServiceClass());
        Thread strobe = strobeOn(page, service);

        select(page, ActivatedType.Sound);
        assertTrue(waitFor(() -> {
            idle();
            return !strobe.isAlive();
        }, 10000));
        assertTrue(service.soundActivated);
    }

    /** The sound and strobe threads end after the Flashlight took over: the Flashlight keeps the notification. */
    @Test
    public void aLightStillOnKeepsTheNotificationWhenTheSoundAndStrobeThreadsEnd() throws Exception {
        FlashTypeFragment page = mainPage();
        FlashService service = service(FlashType.Back.getServiceClass());
        select(page, ActivatedType.Sound);
        assertTrue(waitFor(service.soundThread::isRunning, 10000));
        Thread sound = service.soundThread.thread;
        // The strobe's screen on too, so its thread runs until its page goes.
        select(page, ActivatedType.Interval);
        page.getCurrentFragment().requireView().findViewById(R.id.screenCurrentColor).performClick();
        idle();
        Thread strobe = strobeOn(page, service);

        select(page, ActivatedType.Flashlight);
        assertTrue(waitFor(() -> {
            idle();
            return !sound.isAlive() && !strobe.isAlive() && ActivatedType.Flashlight.isLedOn(service);
        }, 10000));
        assertTrue(torchOn());
        assertFalse(shadowOf(service).isForegroundStopped());
    }

    @Test
    public void theSoundPageMeterShowsTheMicrophoneLevel() throws Exception {
        FlashTypeFragment page = mainPage();
        select(page, ActivatedType.Sound);
        SoundActivatedFragment mode = (SoundActivatedFragment) page.getCurrentFragment();

        // The page listens while it shows, sound mode off: the meter follows the microphone.
        microphone.amplitude = 16000;
        assertTrue(waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return mode.soundMeter.level != null && mode.soundMeter.level > 0.4;
        }, 10000));
    }

    /** A threshold at full scale (1.0 at the lowest gain): the page's meter marks it at its last segment's end. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void aThresholdAtFullScaleMarksTheMetersEnd() throws Exception {
        FlashTypeFragment page = mainPage();
        select(page, ActivatedType.Sound);
        SoundActivatedFragment mode = (SoundActivatedFragment) page.getCurrentFragment();
        FlashService service = service(FlashType.Back.getServiceClass());
        FlashService.micGain = 1.0;
        // As the threshold's seek bar does: the item's threshold, then the service's first events.
        service.soundActivatedItem.setThreshold(Short.MAX_VALUE);
        service.firstEventsSource.emit(kotlin.Unit.INSTANCE);
        idle();
        com.nordavik.flashlight.mode.sound.SoundVolumeMeter meter = mode.soundMeter;
        assertTrue(meter.segmentCount > 0);
        assertEquals(meter.segments[meter.segmentCount - 1].right, meter.thresholdRect.right, 0.01f);
    }

    /** The Screen source's Sound page listened, then its Strobe full screen, back: the Strobe page shows. */
    @Test
    public void backFromTheStrobeFullScreenShowsTheStrobePage() throws Exception {
        mainPage();
        FlashTypePagerFragment pager = (FlashTypePagerFragment) screen.get().getSupportFragmentManager().findFragmentById(R.id.content);
        assertTrue(pager.onFlashTypeMenuItemClick(new RoboMenuItem(R.id.action_screen)));
        idle();
        FlashTypeFragment page = pager.currentFlashFragment();
        select(page, ActivatedType.Sound);
        assertTrue(waitFor(service(FlashType.Screen.getServiceClass()).soundThread::isRunning, 10000));
        select(page, ActivatedType.Interval);

        page.getCurrentFragment().requireView().findViewById(R.id.fullscreenButton).performClick();
        screen.pause().stop();
        ActivityController<FullScreenActivity> fullScreen = Robolectric.buildActivity(FullScreenActivity.class,
                shadowOf(screen.get()).getNextStartedActivity()).setup();
        idle();
        fullScreen.get().getOnBackPressedDispatcher().onBackPressed();
        fullScreen.pause().stop().destroy();
        screen.restart().resume();
        idle();
        assertEquals(ActivatedType.Interval, page.getCurrentFragment().getActivatedType());
    }

    /** Back flash, the microphone granted, the strobe on, its full screen, back: the page shows the strobe on, with no sound activation, and one finger's tap on its power button ends it. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void backFromTheStrobeFullScreenOneTapEndsTheStrobe() throws Exception {
        FlashTypeFragment page = mainPage();
        FlashService service = service(FlashType.Back.getServiceClass());
        // The Sound page, where the microphone was granted, listened before the Strobe's.
        select(page, ActivatedType.Sound);
        strobeOn(page, service);
        BaseFlashFragment2 strobe = page.getCurrentFragment();
        MainScreenJobsTest.back(screen, MainScreenJobsTest.fullScreenInFront(screen, strobe));
        idle();
        assertFalse("sound activation on", service.soundActivated);
        assertEquals(View.VISIBLE, strobe.requireView().findViewById(R.id.powerOn).getVisibility());

        MainScreenJobsTest.touch(strobe.requireView().findViewById(R.id.powerButtonWrapper), 0);
        assertTrue(waitFor(() -> {
            idle();
            return !service.intervalActive && !torchOn() && !service.soundActivated;
        }, 10000));
    }

    /** Sound activation on by the power toggle: waits until its LED opens. */
    private FlashService soundOn() throws Exception {
        send(toggleIntent(FlashType.Back, ActivatedType.Sound, true, false));
        FlashService service = service(FlashType.Back.getServiceClass());
        assertTrue(waitFor(service::isLedOpen, 10000));
        return service;
    }

    /** The service's notification shows it on, with its Turn off action. */
    private boolean showsOn(FlashService service) {
        idle();
        Notification notification = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(service.getNotificationId());
        return notification != null && app.getString(R.string.flashlight_action_turn_off).contentEquals(notification.actions[0].title);
    }

    /** The power-on action that the notification shows while it reads Turn on. */
    @Test
    public void thePowerOnActionWithSoundOnKeepsSoundOn() throws Exception {
        FlashService service = soundOn();
        Thread flash = service.flashThread.thread;

        send(new Intent(app, FlashType.Back.getServiceClass()).setAction("powerOn"));
        flash.join(1000);
        assertTrue(service.soundActivated);
    }

    @Test
    public void soundOnShowsItsNotificationOnWithItsTurnOffAction() throws Exception {
        FlashService service = soundOn();
        assertTrue(waitFor(() -> showsOn(service), 10000));
    }

    /** The strobe's screen, then the Sound tab: its thread's end left the foreground before sound goes on. */
    @Test
    public void soundOnAfterTheStrobeOnTheScreenKeepsTheForeground() throws Exception {
        FlashTypeFragment page = mainPage();
        FlashService service = service(FlashType.Back.getServiceClass());
        select(page, ActivatedType.Interval);
        page.getCurrentFragment().requireView().findViewById(R.id.screenCurrentColor).performClick();
        assertTrue(waitFor(service.intervalThread::isRunning, 10000));
        Thread strobe = service.intervalThread.thread;
        select(page, ActivatedType.Sound);
        assertTrue(waitFor(() -> !strobe.isAlive(), 10000));

        power(page);
        assertTrue(waitFor(() -> showsOn(service), 10000));
        assertFalse(shadowOf(service).isForegroundStopped());
    }

    @Test
    public void theSoundTabAfterTheFlashlightLeavesOnlySoundOnTheLed() throws Exception {
        FlashTypeFragment page = mainPage();
        FlashService service = service(FlashType.Back.getServiceClass());
        select(page, ActivatedType.Flashlight);
        power(page);
        assertTrue(waitFor(() -> {
            idle();
            return ActivatedType.Flashlight.isLedOn(service);
        }, 10000));

        select(page, ActivatedType.Sound);
        assertTrue(waitFor(() -> {
            idle();
            return service.ledOpenTypes.contains(LedOpenType.Sound);
        }, 10000));
        assertFalse(service.ledOpenTypes.contains(LedOpenType.Flashlight));
    }

    @Test
    public void aNewSoundItemWhileOnKeepsSoundActivation() throws Exception {
        FlashService service = soundOn();
        Thread replaced = service.soundThread.thread;

        // Other sound items restart the sound thread; the editor's saved item arrives this way.
        SoundActivated item = (SoundActivated) service.soundActivatedItem.copy();
        item.addSoundItem(Color.RED);
        FlashService.addActivatedItem(service, item);
        idle();
        replaced.join(10000);
        assertFalse(replaced.isAlive());
        assertTrue(service.soundActivated);
    }

    @Test
    public void soundLevelIsAFractionOfFullScaleTimesTheGain() {
        FlashService.micGain = 1.0;
        assertEquals(0.5, FlashService.toSoundLevel((short) 16384), 0.001);
        FlashService.micGain = 2.0;
        assertEquals(1.0, FlashService.toSoundLevel((short) 16384), 0.001);
        assertEquals(null, FlashService.toSoundLevel(null));
    }
}
