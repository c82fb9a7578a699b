package com.nordavik.flashlight.flash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;

import com.nordavik.flashlight.main.ToggleActivity;
import com.nordavik.flashlight.service.model.Shortcut;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The launcher's Flashlight shortcut, as the primary service publishes it when it starts:
 * ToggleActivity sends the toggle to the shadow service, which lights the torch.
 */
@RunWith(RobolectricTestRunner.class)
public class ShortcutToggleTest extends EngineTestSupport {

    @Before
    public void setUp() {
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
}
