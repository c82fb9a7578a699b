package com.nordavik.flashlight.flash;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;

import com.nordavik.flashlight.service.model.ActivatedType;
import com.nordavik.flashlight.service.model.DisplayInfo;
import com.nordavik.flashlight.service.model.FlashType;
import com.nordavik.flashlight.service.model.FlashTypeContext;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import unnamed.FlashService;

/**
 * A device with one back camera that has a flash (id "0"), and services driven the way Android
 * drives them: every service start the app makes is delivered to that service's controller.
 */
public class EngineTestSupport {
    public static final String CAMERA = "0";

    protected Application app;
    protected CameraManager cameraManager;
    protected final Map<Class<?>, ServiceController<? extends FlashService>> services = new HashMap<>();
    /** Set by a test that opens a screen, which binds to the services. */
    protected boolean screensBind;

    protected void setUpCamera() {
        app = RuntimeEnvironment.getApplication();
        cameraManager = app.getSystemService(CameraManager.class);
        CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
        ShadowCameraCharacteristics shadow = Shadow.extract(characteristics);
        shadow.set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK);
        shadow.set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
        shadowOf(cameraManager).addCamera(CAMERA, characteristics);
        if (!screensBind) {
            // No screen of this test binds to the services; screens that earlier test classes
            // left open in this JVM are kept off them.
            for (FlashType type : FlashType.values()) {
                shadowOf(app).declareComponentUnbindable(new ComponentName(app, type.getServiceClass()));
            }
        }
    }

    protected boolean torchOn() {
        return shadowOf(cameraManager).getTorchMode(CAMERA);
    }

    @SuppressWarnings("unchecked")
    protected <T extends FlashService> T service(Class<T> serviceClass) {
        ServiceController<? extends FlashService> controller = services.get(serviceClass);
        if (controller == null) {
            controller = Robolectric.buildService(serviceClass).create();
            services.put(serviceClass, controller);
            if (screensBind) {
                // Android hands a client that binds the service's own binder; Robolectric hands
                // null unless told which, for each service's intent.
                Intent bind = new Intent(app, serviceClass);
                shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, bind.getComponent(), controller.get().onBind(bind));
            }
        }
        return (T) controller.get();
    }

    /**
     * Delivers the intent to its service, then every start the services make in turn, waiting
     * each time until the main thread and the services' handler threads are idle.
     */
    protected void send(Intent intent) {
        ShadowApplication application = shadowOf(app);
        Intent next = intent;
        int startId = 1;
        while (next != null) {
            Class<? extends FlashService> serviceClass = serviceClass(next);
            if (serviceClass != null) {
                service(serviceClass);
                services.get(serviceClass).withIntent(next).startCommand(0, startId++);
                idle();
            }
            next = application.getNextStartedService();
        }
    }

    /**
     * Runs what the main thread and the services' handler threads hold; local broadcasts reach
     * the services through the main thread.
     */
    protected void idle() {
        for (int pass = 0; pass < 2; pass++) {
            ShadowLooper.idleMainLooper();
            for (ServiceController<? extends FlashService> controller : services.values()) {
                shadowOf(controller.get().handler.getLooper()).idle();
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends FlashService> serviceClass(Intent intent) {
        if (intent.getComponent() == null) {
            return null;
        }
        for (FlashType type : FlashType.values()) {
            if (type.getServiceClass().getName().equals(intent.getComponent().getClassName())) {
                return type.getServiceClass();
            }
        }
        return null;
    }

    /**
     * The toggle the main screen's power button sends for one activated type of a flash type.
     */
    protected Intent toggleIntent(FlashType flashType, ActivatedType activatedType, boolean flash, boolean screen) {
        Intent intent = new Intent(app, flashType.getServiceClass());
        intent.setAction("powerToggle");
        intent.putExtra("displayInfo", new DisplayInfo(app));
        ArrayList<FlashTypeContext> contexts = new ArrayList<>();
        contexts.add(new FlashTypeContext(flashType, activatedType, flash, screen));
        intent.putParcelableArrayListExtra("flashTypeContexts", contexts);
        return intent;
    }

    protected static boolean waitFor(BooleanSupplier condition, long timeoutMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (System.currentTimeMillis() < end) {
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(10);
        }
        return condition.getAsBoolean();
    }

    protected void destroyAll() {
        for (ServiceController<? extends FlashService> controller : services.values()) {
            controller.destroy();
        }
        services.clear();
    }

    /** The microphone's samples, set with ShadowAudioRecord.setSource: every read gives the amplitude, one read per 10 ms. */
    public static final class Microphone implements ShadowAudioRecord.AudioRecordSource {
        public volatile short amplitude;

        @Override
        public int readInShortArray(short[] audioData, int offsetInShorts, int sizeInShorts, boolean isBlocking) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            Arrays.fill(audioData, offsetInShorts, offsetInShorts + sizeInShorts, amplitude);
            return sizeInShorts;
        }
    }
}
