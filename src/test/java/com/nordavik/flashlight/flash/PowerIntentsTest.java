/*
 * Sends the flash services the intents they exchange and checks how the services respond. A Screen
 * toggle must start FullScreenActivity and leave the back torch off. A clearPreset intent must
 * drop the preset flag from the Screen service's item. Every test sets up the camera first and
 * destroys all created services afterwards.
 */
package com.nordavik.flashlight.flash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.nordavik.flashlight.fullscreen.FullScreenActivity;
import com.nordavik.flashlight.service.model.ActivatedType;
import com.nordavik.flashlight.service.model.BaseKey;
import com.nordavik.flashlight.service.model.FlashType;
import com.nordavik.flashlight.service.model.PresetType;
import com.nordavik.flashlight.service.model.StockPreset;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.FlashUtils;

/**
 * The intents the services send one another: a toggle on one flash type turns the others off
 * (powerOffOther), and a cleared preset is cleared on the other services too (clearPreset).
 */
@RunWith(RobolectricTestRunner.class)
public class PowerIntentsTest extends EngineTestSupport {

    @Before
    public void setUp() {
        // The camera is set up before any intent is sent, because the torch assertions below read
        // from it.
        setUpCamera();
    }

    @After
    public void tearDown() {
        // Destroys the services this test created, so none of their state reaches the next test.
        destroyAll();
    }

    @Test
    public void screenLightOpensFullScreenAndTurnsTheLedOff() {
        // The back torch is switched on first, so the later assertFalse proves the Screen toggle
        // turned it off rather than that it was never on.
        send(toggleIntent(FlashType.Back, ActivatedType.Flashlight, true, false));
        assertTrue(torchOn());

        send(toggleIntent(FlashType.Screen, ActivatedType.ScreenLight, false, true));
        // The Screen toggle does not light anything in place; it starts FullScreenActivity and
        // passes the types as ordinals. A missing extra would return the -1 default and fail the
        // comparison.
        Intent fullScreen = shadowOf(app).getNextStartedActivity();
        assertEquals(FullScreenActivity.class.getName(), fullScreen.getComponent().getClassName());
        assertEquals(FlashType.Screen.ordinal(), fullScreen.getIntExtra("flashType", -1));
        assertEquals(ActivatedType.ScreenLight.ordinal(), fullScreen.getIntExtra("activatedType", -1));
        assertFalse(torchOn());
    }

    @Test
    public void clearPresetUnbindsTheItemsOfThatPreset() {
        // A stock preset is applied to the Screen service, so its ScreenLight item is marked as a
        // preset before the clear.
        send(FlashUtils.createPresetIntent(app, null, StockPreset.ScreenLight.name(), FlashType.Screen,
                PresetType.StockPreset, false));
        ScreenService screen = service(ScreenService.class);
        assertTrue(screen.getActivatedItem(ActivatedType.ScreenLight).isPreset());

        // As FlashService.onPresetCleared tells the other flash types' services.
        send(new Intent(app, ScreenService.class).setAction("clearPreset")
                .putExtra("presetKey", new BaseKey(StockPreset.ScreenLight))
                .putExtra("activatedType", ActivatedType.ScreenLight.ordinal()));
        // After the clearPreset intent, the same item is no longer marked as a preset.
        assertFalse(screen.getActivatedItem(ActivatedType.ScreenLight).isPreset());
    }
}
