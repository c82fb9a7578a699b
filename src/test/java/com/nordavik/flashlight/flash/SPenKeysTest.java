/*
 * Opens the main screen with every flash type's service bound, presses S Pen key codes, and checks
 * which mode the current page selects. It then opens a full-screen screen-light slideshow and
 * checks that a key press advances the slide index. The order in setUp matters: the camera and the
 * services come before the activity so the activity can bind to them. The idle comes before the
 * pager's current page is read.
 */
package com.nordavik.flashlight.flash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.nordavik.flashlight.R;
import com.nordavik.flashlight.fullscreen.FullScreenActivity;
import com.nordavik.flashlight.main.MainActivity;
import com.nordavik.flashlight.service.model.ActivatedType;
import com.nordavik.flashlight.service.model.FlashState;
import com.nordavik.flashlight.service.model.FlashType;
import com.nordavik.flashlight.service.model.ScreenLight;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import unnamed.FlashService;
import unnamed.FlashTypeFragment;
import unnamed.FlashTypePagerFragment;
import unnamed.FlashUtils;

/**
 * The S Pen's remote buttons (key codes 188 to 194) on the main screen pick the current light
 * source's mode; in full screen, 193 and 194 move the slideshow.
 */
@RunWith(RobolectricTestRunner.class)
public class SPenKeysTest extends EngineTestSupport {
    /**
     * Kept so tearDown can close the main screen after each test.
     */
    private ActivityController<MainActivity> controller;
    /**
     * The current flash type's page, read once in setUp. The mode assertions read its current
     * fragment.
     */
    private FlashTypeFragment page;

    @Before
    public void setUp() {
        screensBind = true;
        setUpCamera();
        for (FlashType type : FlashUtils.getFlashTypes()) {
            service(type.getServiceClass());
        }
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Runs the pending main-looper work so the pager fragment is attached before
        // findFragmentById looks it up.
        idle();
        page = ((FlashTypePagerFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.content))
                .currentFlashFragment();
    }

    @After
    public void tearDown() {
        // Closed, so that it does not bind to the services of the tests that follow.
        controller.close();
        destroyAll();
    }

    private void pressSPenButton(int keyCode) {
        // Only an ACTION_UP event is sent. The idle afterwards lets the mode switch finish before
        // the test reads the page.
        controller.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        idle();
    }

    @Test
    public void sPenButtonSelectsTheMode() {
        // Key 189 is expected to land on Flashlight, and key 191 on Interval.
        pressSPenButton(189);
        assertEquals(ActivatedType.Flashlight, page.getCurrentFragment().getActivatedType());
        pressSPenButton(191);
        assertEquals(ActivatedType.Interval, page.getCurrentFragment().getActivatedType());
    }

    @Test
    public void sPenButtonsMoveTheFullScreenSlideshow() throws Exception {
        FlashService service = service(ScreenService.class);
        // A two-slide screen light, On then Off, so one step forward is expected to reach index 1.
        service.setScreenLight(new ScreenLight(Arrays.asList(FlashState.On.makeFlashScreen(),
                FlashState.Off.makeFlashScreen()), null), null, false);
        ActivityController<FullScreenActivity> fullScreen = Robolectric.buildActivity(FullScreenActivity.class,
                FlashUtils.createIntent(app, FlashType.Screen, ActivatedType.ScreenLight, false, true, null, false, null))
                .setup();
        idle();

        // Both a down and an up event are sent here, unlike pressSPenButton, which sends only the
        // up event.
        fullScreen.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, 194));
        fullScreen.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, 194));
        idle();
        // The slide changes off the test thread, so the index is polled for up to 10 seconds.
        assertTrue(waitFor(() -> service.getScreenLight().getSlideIndex() == 1, 10000));
        // Closed here because tearDown closes only the main screen.
        fullScreen.close();
    }
}
