package com.nordavik.flashlight.flash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;

import com.nordavik.flashlight.fullscreen.FullScreenActivity;
import com.nordavik.flashlight.main.ToggleActivity;
import com.nordavik.flashlight.service.model.ActivatedType;
import com.nordavik.flashlight.service.model.FlashScreen;
import com.nordavik.flashlight.service.model.FlashType;
import com.nordavik.flashlight.service.model.Light;
import com.nordavik.flashlight.service.model.ScreenLight;
import com.nordavik.flashlight.service.model.Shortcut;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.HashMap;
import java.util.Map;

/**
 * The launcher's shortcuts, as the primary service publishes it when it starts: the Flashlight
 * shortcut's ToggleActivity sends the toggle to the shadow service, which lights the torch; the
 * others open FullScreenActivity, which sends their preset's toggle.
 */
@RunWith(RobolectricTestRunner.class)
public class ShortcutToggleTest extends EngineTestSupport {

    @Before
    public void setUp() {
        screensBind = true;
        setUpCamera();
    }

    @After
    public void tearDown() {
        destroyAll();
    }

    @Test
    public void publishedFlashlightShortcutTogglesTheShadowService() {
        service(LedServiceBack.class);
        idle();
        Intent launch = null;
        for (ShortcutInfo shortcut : app.getSystemService(ShortcutManager.class).getDynamicShortcuts()) {
            if (shortcut.getId().equals(Shortcut.Flashlight.name())) {
                launch = shortcut.getIntent();
            }
        }
        assertEquals(ToggleActivity.class.getName(), launch.getComponent().getClassName());

        // The app's start binds billing; Robolectric lists bound intents among the started ones.
        shadowOf(app).clearStartedServices();
        Robolectric.buildActivity(ToggleActivity.class, launch).create();

        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(ShadowService.class.getName(), started.getComponent().getClassName());
        assertEquals("powerToggle", started.getAction());
        assertEquals(Shortcut.Flashlight.getStockPreset().name(), started.getStringExtra("presetName"));

        send(started);
        assertTrue(torchOn());
    }

    @Test
    public void publishedFullScreenShortcutsLightTheirPresets() {
        shadowOf(app).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        LedServiceBack back = service(LedServiceBack.class);
        idle();
        Map<String, Intent> launches = new HashMap<>();
        for (ShortcutInfo shortcut : app.getSystemService(ShortcutManager.class).getDynamicShortcuts()) {
            launches.put(shortcut.getId(), shortcut.getIntent());
        }
        // The LED presets show their page here while the primary service runs them.
        for (Shortcut shortcut : new Shortcut[] {Shortcut.HazardLights, Shortcut.Blinky, Shortcut.SoundVolume}) {
            shadowOf(app).clearStartedServices();
            ActivityController<FullScreenActivity> screen =
                    Robolectric.buildActivity(FullScreenActivity.class, launches.get(shortcut.name())).setup();
            Intent started = shadowOf(app).getNextStartedService();
            assertEquals(shortcut.getAction(), started.getStringExtra("shortcutAction"));
            send(started);
            ActivatedType type = shortcut.getStockPreset().getActivatedType();
            assertTrue(type.isLedOn(back));
            assertEquals(type, screen.get().currentFullScreenFragment().getActivatedType());
            assertNull(shadowOf(app).getNextStartedActivity());
            screen.close();
        }
        // Screen light: the shadow service opens its page full screen itself, so this one closes.
        shadowOf(app).clearStartedServices();
        ActivityController<FullScreenActivity> screen =
                Robolectric.buildActivity(FullScreenActivity.class, launches.get(Shortcut.ScreenLight.name())).create();
        send(shadowOf(app).getNextStartedService());
        assertTrue(screen.get().isFinishing());
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(FullScreenActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(ActivatedType.ScreenLight.ordinal(), opened.getIntExtra("activatedType", -1));
        // Its page starts from the default item made for this display.
        ShadowService shadow = service(ShadowService.class);
        ScreenLight before = shadow.getScreenLight();
        before.appendFlashScreens(new FlashScreen.Material(Color.RED));
        Robolectric.buildActivity(FullScreenActivity.class, opened).setup();
        idle();
        assertNotSame(before, shadow.getScreenLight());
    }

    /** The drawer's Blinky shortcut lights its whole preset again after the Strobe page changed only its cycles. */
    @Test
    public void shortcutLightsItsPresetAgainAfterItsCyclesChanged() {
        LedServiceBack back = service(LedServiceBack.class);
        Intent toggle = Shortcut.Blinky.getToggleIntent(app, FlashType.Back, true, false);
        send(toggle);
        Light preset = back.getLight();
        assertEquals(Shortcut.Blinky.getStockPreset().name(), preset.getName());
        // The page's cycles field set to 3.
        back.setRepeat(2);
        send(toggle);
        Light lit = back.getLight();
        assertEquals(lit.getName() + ", repeat " + lit.getRepeat(), preset, lit);
    }
}
