/*
 * Sends toggle and notification intents to the back LED service through the shared support class
 * and reads the camera's torch state. One toggle intent, sent twice, switches the torch on and
 * then off. The foreground notification's single action, delete intent and tap intent are each
 * checked, and then the action's saved intent is sent back to turn the torch off.
 */
package com.nordavik.flashlight.flash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;

import com.nordavik.flashlight.R;
import com.nordavik.flashlight.main.MainActivity;
import com.nordavik.flashlight.service.model.ActivatedType;
import com.nordavik.flashlight.service.model.FlashType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The back LED toggled by the main screen's power toggle, and the ongoing notification.
 */
@RunWith(RobolectricTestRunner.class)
public class TorchToggleTest extends EngineTestSupport {

    @Before
    public void setUp() {
        setUpCamera();
    }

    @After
    public void tearDown() {
        destroyAll();
    }

    @Test
    public void toggleTurnsTheBackTorchOnThenOff() {
        // The same intent flips the state each time it arrives.
        Intent toggle = toggleIntent(FlashType.Back, ActivatedType.Flashlight, true, false);
        send(toggle);
        assertTrue(torchOn());
        send(toggle);
        assertFalse(torchOn());
    }

    @Test
    public void notificationActionTurnsTheTorchOff() {
        send(toggleIntent(FlashType.Back, ActivatedType.Flashlight, true, false));
        Notification notification = shadowOf(service(LedServiceBack.class)).getLastForegroundNotification();

        // Exactly one action, the turn-off one, so actions[0] is it.
        assertEquals(1, notification.actions.length);
        assertEquals(app.getString(R.string.flashlight_action_turn_off), notification.actions[0].title.toString());
        assertEquals("powerDel", shadowOf(notification.deleteIntent).getSavedIntent().getAction());
        // A tap opens the main screen on this service's flash type.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
        // The page is chosen by the FlashType ordinal; the -1 default fails the check if the extra
        // is missing.
        assertEquals(FlashType.Back.ordinal(), tap.getIntExtra("flashType", -1));
        Intent action = shadowOf(notification.actions[0].actionIntent).getSavedIntent();
        assertEquals("powerOff", action.getAction());

        // Sent as the service would receive the action's pending intent.
        send(action);
        assertFalse(torchOn());
    }
}
