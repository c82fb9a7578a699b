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
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.nordavik.flashlight.fullscreen.FullScreenActivity;
import com.nordavik.flashlight.main.MainActivity;
import com.nordavik.flashlight.main.ToggleActivity;
import com.nordavik.flashlight.service.model.ActivatedType;
import com.nordavik.flashlight.service.model.FlashType;
import com.nordavik.flashlight.service.model.FlashScreen;
import com.nordavik.flashlight.service.model.ScreenLight;
import com.nordavik.flashlight.service.model.Shortcut;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;
import java.util.Map;

import unnamed.FlashService;
import unnamed.FlashUtils;
import unnamed.ItemType;
import unnamed.NavigationMainFragment;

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

    @Test
    public void strobeRowThenFlashlightRowLightsTheTorch() throws Exception {
        for (FlashType type : FlashUtils.getFlashTypes()) {
            service(type.getServiceClass());
        }
        service(ShadowService.class);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.openDrawer();
        send(shadowOf(app).getNextStartedService());
        NavigationMainFragment drawer = (NavigationMainFragment) activity.getSupportFragmentManager().findFragmentByTag("navigationView");
        for (int i = 0; i < 10; i++) {
            tapShortcutRow(drawer, Shortcut.HazardLights);
            assertTrue(waitFor(this::torchOn, 5000));
            // Flashlight on (the Back light goes off), then off again for the next try.
            tapShortcutRow(drawer, Shortcut.Flashlight);
            assertTrue("try " + i, torchOn());
            tapShortcutRow(drawer, Shortcut.Flashlight);
        }
    }

    /** Taps the drawer's row of the shortcut (the Shortcuts folder is open) and delivers its starts. */
    private void tapShortcutRow(NavigationMainFragment drawer, Shortcut shortcut) {
        RecyclerView list = drawer.binding.recyclerView;
        int position = 0;
        while (drawer.adapter.getItem(position).type != ItemType.Shortcut || drawer.adapter.getItem(position).item != shortcut) {
            position++;
        }
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 600, 1200);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        // As on a device, each service handles its starts on its own thread while the next starts
        // are delivered (send would let the Back light's stop end before the Shadow's start).
        for (Intent next = shadowOf(app).getNextStartedService(); next != null; next = shadowOf(app).getNextStartedService()) {
            for (ServiceController<? extends FlashService> controller : services.values()) {
                if (next.getComponent() != null && controller.get().getClass().getName().equals(next.getComponent().getClassName())) {
                    controller.withIntent(next).startCommand(0, 1);
                    shadowOf(controller.get().handler.getLooper()).idle();
                }
            }
            ShadowLooper.idleMainLooper();
        }
        idle();
    }
}
