/*
 * Runs the back LED service's interval mode against the Robolectric camera and checks its timing
 * and its wake lock. Before each test the camera is set up, and a torch callback on the main
 * looper records the time of every switch-on; tearDown calls destroyAll. The period test sends the
 * interval toggle twice, on then off, and measures the gaps between the recorded switch-ons. The
 * wake lock test finds the strobe's lock in the service's wakeLocks array, then sends the
 * notification's delete intent.
 */
package com.nordavik.flashlight.flash;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.hardware.camera2.CameraManager;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;

import com.nordavik.flashlight.service.model.ActivatedType;
import com.nordavik.flashlight.service.model.FlashType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.WakeLockReason;

/**
 * The interval strobe: the torch switches on once per period while the interval is on, under a
 * wake lock that dismissing the notification releases.
 */
@RunWith(RobolectricTestRunner.class)
public class StrobeTest extends EngineTestSupport {
    /**
     * System.nanoTime of each switch-on; a synchronized list, read by copying it under its own
     * lock.
     */
    private final List<Long> onTimes = Collections.synchronizedList(new ArrayList<>());

    @Before
    public void setUp() {
        setUpCamera();
        cameraManager.registerTorchCallback(new CameraManager.TorchCallback() {
            @Override
            public void onTorchModeChanged(String cameraId, boolean enabled) {
                // Only switch-ons are kept, so the gap between two in a row is one period.
                if (enabled) {
                    onTimes.add(System.nanoTime());
                }
            }
        }, new Handler(Looper.getMainLooper()));
    }

    @After
    public void tearDown() {
        destroyAll();
    }

    @Test
    public void strobeSwitchesTheTorchAtTheSetPeriod() throws Exception {
        LedServiceBack service = service(LedServiceBack.class);
        // 10 flashes a second: the service takes the cycle in ms (the screens pass 1000 / flashes
        // a second), on for half of each 100 ms period.
        service.setStrobeFrequencyAndOnPercent(100.0, 50.0);
        send(toggleIntent(FlashType.Back, ActivatedType.Interval, true, false));

        // Eight switch-ons give six gaps once the first gap is skipped below.
        assertTrue(waitFor(() -> onTimes.size() >= 8, 10000));
        send(toggleIntent(FlashType.Back, ActivatedType.Interval, true, false));
        assertFalse(torchOn());

        List<Long> times;
        synchronized (onTimes) {
            times = new ArrayList<>(onTimes);
        }
        List<Long> periods = new ArrayList<>();
        // Starts at 2, skipping the gap between the first two switch-ons.
        for (int i = 2; i < times.size(); i++) {
            // Integer division to whole milliseconds: 100_400_000 ns gives 100.
            periods.add((times.get(i) - times.get(i - 1)) / 1_000_000L);
        }
        Collections.sort(periods);
        // With seven sorted gaps the index is 3, so one stray long or short gap can't move the
        // result out of 80 to 130 ms around the 100 ms period.
        long median = periods.get(periods.size() / 2);
        assertTrue("median period " + median + " ms", median >= 80 && median <= 130);
    }

    @Test
    public void dismissingTheNotificationReleasesTheStrobeWakeLock() throws Exception {
        LedServiceBack service = service(LedServiceBack.class);
        send(toggleIntent(FlashType.Back, ActivatedType.Interval, true, false));
        int strobe = WakeLockReason.Strobe.ordinal();
        assertTrue(waitFor(() -> service.wakeLocks[strobe] != null, 10000));
        PowerManager.WakeLock wakeLock = service.wakeLocks[strobe];
        assertTrue(wakeLock.isHeld());

        Notification notification = shadowOf(service).getLastForegroundNotification();
        send(shadowOf(notification.deleteIntent).getSavedIntent());
        assertFalse(wakeLock.isHeld());
    }
}
