/*
 * Binds each flash type's service by hand, without the shared support class or a camera setup. It
 * then opens the main screen, long-presses its title, and checks which service the resulting
 * intent starts and which preset it names.
 */
package com.nordavik.flashlight.flash;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.Intent;

import com.nordavik.flashlight.R;
import com.nordavik.flashlight.main.MainActivity;
import com.nordavik.flashlight.service.model.FlashType;
import com.nordavik.flashlight.service.model.Shortcut;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * A device whose cameras have no flash: the quick shadow toggle lights the screen instead.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreenOnlyDeviceTest {

    @Test
    public void titleLongPressTogglesTheScreenLightOnTheShadowService() {
        Application app = RuntimeEnvironment.getApplication();
        // Each bind intent is mapped to the binder of a freshly created service, so the activity's
        // bindService calls connect without a real service start.
        for (FlashType type : FlashType.values()) {
            Class<? extends Service> serviceClass = type.getServiceClass();
            Intent bind = new Intent(app, serviceClass);
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, bind.getComponent(),
                    Robolectric.buildService(serviceClass).create().get().onBind(bind));
        }
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        // Clears the services started while the activity came up, so the next started service is
        // the one the long press sends.
        shadowOf(app).clearStartedServices();

        activity.findViewById(R.id.customTitle).performLongClick();
        Intent toggle = shadowOf(app).getNextStartedService();
        // The toggle goes to ShadowService rather than to a LED service, and names the
        // screen-light shortcut's stock preset.
        assertEquals(ShadowService.class.getName(), toggle.getComponent().getClassName());
        assertEquals(Shortcut.ScreenLight.getStockPreset().name(), toggle.getStringExtra("presetName"));
    }
}
