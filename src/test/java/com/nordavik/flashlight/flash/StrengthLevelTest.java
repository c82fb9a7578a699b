/*
 * Registers one back camera with flash, a strength maximum of 10 and a default of 5. It then sets
 * torch strength levels on the back LED service and reads back the stored fraction and the
 * reported level. setUp fills app and cameraManager itself instead of calling setUpCamera, so the
 * strength keys exist before the service is created.
 */
package com.nordavik.flashlight.flash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;

import com.nordavik.flashlight.service.model.ActivatedType;
import com.nordavik.flashlight.service.model.Flashlight;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCameraCharacteristics;

/**
 * Torch strength on a camera with 10 levels, 5 by default: a level is kept as a fraction of the
 * maximum, and the default level as no strength at all.
 */
@RunWith(RobolectricTestRunner.class)
public class StrengthLevelTest extends EngineTestSupport {

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        cameraManager = app.getSystemService(CameraManager.class);
        CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
        ShadowCameraCharacteristics shadow = Shadow.extract(characteristics);
        shadow.set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK);
        shadow.set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
        shadow.set(CameraCharacteristics.FLASH_INFO_STRENGTH_MAXIMUM_LEVEL, 10);
        shadow.set(CameraCharacteristics.FLASH_INFO_STRENGTH_DEFAULT_LEVEL, 5);
        // Registered before any service is created, so the service sees these characteristics when
        // it starts.
        shadowOf(cameraManager).addCamera(CAMERA, characteristics);
    }

    @After
    public void tearDown() {
        destroyAll();
    }

    @Test
    public void levelIsStoredAsAFractionOfTheMaximum() {
        LedServiceBack service = service(LedServiceBack.class);
        Flashlight flashlight = service.getFlashlight();

        // Level 3 of a maximum of 10 is stored as 3 / 10 = 0.3, and getStrengthLevel converts that
        // back to 3.
        assertTrue(service.setFlashStrengthLevel(flashlight, 3));
        assertEquals(0.3, flashlight.getFlashStrength(), 1e-9);
        assertEquals(Integer.valueOf(3), service.getStrengthLevel(ActivatedType.Flashlight));

        // The default level, or one out of range, clears the strength.
        assertTrue(service.setFlashStrengthLevel(flashlight, 12));
        // 12 is above the maximum of 10, so the strength becomes null and the reported level falls
        // back to the default, 5.
        assertNull(flashlight.getFlashStrength());
        assertEquals(Integer.valueOf(5), service.getStrengthLevel(ActivatedType.Flashlight));
        // Returns false here, where the strength is already null and level 5 would clear it again.
        assertFalse(service.setFlashStrengthLevel(flashlight, 5));
    }
}
