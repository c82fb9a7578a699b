/*
 * Changes a back LED service's strobe settings and its context, destroys the service, creates a
 * new one, and checks that both values come back equal.
 */
package com.nordavik.flashlight.flash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.nordavik.flashlight.service.model.ActivatedType;
import com.nordavik.flashlight.service.model.Light;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A service's items and context are kept when it stops and come back when it starts again.
 */
@RunWith(RobolectricTestRunner.class)
public class StateRestoreTest extends EngineTestSupport {

    @Before
    public void setUp() {
        setUpCamera();
    }

    @After
    public void tearDown() {
        destroyAll();
    }

    @Test
    public void lightAndContextAreRestoredAfterRestart() {
        LedServiceBack service = service(LedServiceBack.class);
        // Kept to prove that the strobe change altered the light, so the equality after the
        // restore does not merely compare two defaults.
        Light defaultLight = service.getLight();
        service.setStrobeFrequencyAndOnPercent(4.0, 25.0);
        service.setServiceContext(ActivatedType.Sound, false);
        Light light = service.getLight();
        assertNotEquals(defaultLight, light);
        // Destroys every service, so the next service() call builds a new instance that has to
        // reload what was stored.
        destroyAll();

        LedServiceBack restored = service(LedServiceBack.class);
        assertEquals(light, restored.getLight());
        assertEquals(ActivatedType.Sound, restored.serviceContext);
    }
}
