package com.nordavik.flashlight.nav;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;

import com.google.android.material.tabs.TabLayout;

import com.nordavik.flashlight.R;
import com.nordavik.flashlight.main.MainActivity;
import com.nordavik.flashlight.service.model.ActivatedType;
import com.nordavik.flashlight.service.model.FlashType;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import unnamed.BaseFlashFragment2;
import unnamed.FlashService;
import unnamed.FlashTypeFragment;
import unnamed.FlashTypePagerFragment;
import unnamed.FlashUtils;

/**
 * A device with a back camera that has a flash and a microphone; the flash services are created
 * as Android creates them, bound by the screens, and sent every start the app makes.
 */
public class NavTestSupport {
    private static final ExecutorService IO = Executors.newSingleThreadExecutor();

    protected Application app;
    protected final Map<String, ServiceController<? extends FlashService>> services = new HashMap<>();

    protected void setUpDevice() {
        app = RuntimeEnvironment.getApplication();
        CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
        ShadowCameraCharacteristics shadow = Shadow.extract(characteristics);
        shadow.set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK);
        shadow.set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
        shadowOf(app.getSystemService(CameraManager.class)).addCamera("0", characteristics);
        shadowOf(app.getPackageManager()).setSystemFeature("android.hardware.microphone", true);
        for (FlashType type : FlashType.values()) {
            if (type != FlashType.Shadow && !FlashUtils.getFlashTypes().contains(type)) {
                continue;
            }
            ServiceController<? extends FlashService> controller = Robolectric.buildService(type.getServiceClass()).create();
            services.put(type.getServiceClass().getName(), controller);
            // Each light source's screen binds to its own service.
            Intent bind = new Intent(app, type.getServiceClass());
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, bind.getComponent(), controller.get().onBind(bind));
        }
    }

    @After
    public void destroyServices() {
        for (ServiceController<? extends FlashService> controller : services.values()) {
            controller.destroy();
        }
    }

    /** The main screen's mode pages of its current light source. */
    protected static FlashTypeFragment modePages(MainActivity activity) {
        return ((FlashTypePagerFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content)).currentFlashFragment();
    }

    /** Picks the mode's tab on the mode pages; returns its page. */
    protected BaseFlashFragment2 selectMode(FlashTypeFragment pages, ActivatedType type) {
        TabLayout tabs = pages.requireView().findViewById(R.id.activatedTabLayout);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if (app.getString(type.getTitleRes()).contentEquals(tabs.getTabAt(i).getText())) {
                tabs.getTabAt(i).select();
            }
        }
        ShadowLooper.idleMainLooper();
        return pages.getCurrentFragment();
    }

    protected FlashService service(FlashType type) {
        return services.get(type.getServiceClass().getName()).get();
    }

    protected boolean torchOn() {
        return shadowOf(app.getSystemService(CameraManager.class)).getTorchMode("0");
    }

    /** Delivers every start of a flash service the app has made; returns the first with an action. */
    protected Intent deliverStarts() {
        Intent first = null;
        int startId = 1;
        for (Intent next = shadowOf(app).getNextStartedService(); next != null; next = shadowOf(app).getNextStartedService()) {
            ServiceController<? extends FlashService> controller = next.getComponent() == null ? null : services.get(next.getComponent().getClassName());
            if (controller != null) {
                first = first == null && next.getAction() != null ? next : first;
                controller.withIntent(next).startCommand(0, startId++);
                shadowOf(controller.get().handlerThread.getLooper()).idle();
            }
            ShadowLooper.idleMainLooper();
        }
        return first;
    }

    /** Room refuses the main thread: DAO calls run on a worker. */
    protected static <T> T offMain(Callable<T> call) {
        try {
            return IO.submit(call).get(10, TimeUnit.SECONDS);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Waits for work the app runs on its own threads, letting the main looper run meanwhile. */
    protected static boolean await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        return condition.getAsBoolean();
    }
}
