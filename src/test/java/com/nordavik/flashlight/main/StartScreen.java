package com.nordavik.flashlight.main;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import com.nordavik.flashlight.service.model.FlashType;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCameraCharacteristics;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import unnamed.FlashUtils;

/**
 * The README's start command: starts the app as Android does (App, then MainActivity up to
 * resumed) on a phone-sized screen, prints the main screen's view tree with its texts and saves a
 * screenshot. Not a test: its main runs it, e.g. through build/scripts/start.sh. The PNG goes to
 * the path in the system property start.screenshot (default build/app/target/start-screen.png).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class StartScreen {

    /** A device with a back camera that has a flash, and a microphone. */
    static void setUpDevice() {
        setUpDevice(null);
    }

    /** The same device, its torch with the given number of strength levels (half by default). */
    static void setUpDevice(Integer strengthLevels) {
        Application app = RuntimeEnvironment.getApplication();
        CameraManager cameraManager = app.getSystemService(CameraManager.class);
        CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
        ShadowCameraCharacteristics shadow = Shadow.extract(characteristics);
        shadow.set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK);
        shadow.set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
        if (strengthLevels != null) {
            shadow.set(CameraCharacteristics.FLASH_INFO_STRENGTH_MAXIMUM_LEVEL, strengthLevels);
            shadow.set(CameraCharacteristics.FLASH_INFO_STRENGTH_DEFAULT_LEVEL, strengthLevels / 2);
        }
        shadowOf(cameraManager).addCamera("0", characteristics);
        shadowOf(app.getPackageManager()).setSystemFeature("android.hardware.microphone", true);
        // Each light source's screen binds to its flash service; the services are created as
        // Android would create them, and their binders handed to the screens that bind.
        for (FlashType type : FlashUtils.getFlashTypes()) {
            Class<? extends Service> serviceClass = type.getServiceClass();
            Service service = Robolectric.buildService(serviceClass).create().get();
            Intent bind = new Intent(app, serviceClass);
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, bind.getComponent(), service.onBind(bind));
        }
    }

    @Test
    public void start() throws Exception {
        setUpDevice();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A few frames, so views whose texts came after the first layout are laid out again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View root = activity.getWindow().getDecorView();
        System.out.println("== MainActivity view tree");
        print(root, 0);
        File png = new File(System.getProperty("start.screenshot", "build/app/target/start-screen.png"));
        png.getAbsoluteFile().getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screenshot " + png.getAbsolutePath() + " (" + bitmap.getWidth() + "x" + bitmap.getHeight() + ")");
    }

    private static void print(View view, int depth) {
        if (view.getVisibility() == View.GONE) {
            return;
        }
        StringBuilder line = new StringBuilder();
        for (int i = 0; i < depth; i++) {
            line.append("  ");
        }
        line.append(view.getClass().getSimpleName());
        if (view.getId() >>> 24 == 0 && view.getId() > 0) {
            // An id made at run time (View.generateViewId) names no resource.
            line.append(" #").append(view.getId());
        } else if (view.getId() != View.NO_ID) {
            try {
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException e) {
                line.append(" #").append(view.getId());
            }
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        } else if (view.getContentDescription() != null) {
            line.append(" [").append(view.getContentDescription()).append(']');
        }
        if (view instanceof TabLayout) {
            TabLayout tabs = (TabLayout) view;
            for (int i = 0; i < tabs.getTabCount(); i++) {
                line.append(i == 0 ? " tabs: " : ", ").append(tabs.getTabAt(i).getText());
            }
        }
        if (view instanceof ViewPager2 && ((ViewPager2) view).getAdapter() != null) {
            ViewPager2 pager = (ViewPager2) view;
            line.append(" pages: ").append(pager.getAdapter().getItemCount()).append(", current ").append(pager.getCurrentItem());
        }
        if (view.getVisibility() == View.INVISIBLE) {
            line.append(" (invisible)");
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), depth + 1);
            }
        }
    }

    public static void main(String[] args) {
        Result result = new JUnitCore().run(StartScreen.class);
        result.getFailures().forEach(failure -> {
            System.err.println(failure.getTestHeader());
            System.err.println(failure.getTrace());
        });
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
