package com.nordavik.flashlight.flash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Color;

import com.nordavik.flashlight.service.model.ActivatedType;
import com.nordavik.flashlight.service.model.FlashType;
import com.nordavik.flashlight.service.model.SoundActivated;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioRecord;

import java.util.Arrays;

import unnamed.FlashService;

/**
 * Sound activation: the microphone's samples turn the light on once they rise above the
 * threshold.
 */
@RunWith(RobolectricTestRunner.class)
public class SoundActivatedTest extends EngineTestSupport {
    private volatile short amplitude;

    @Before
    public void setUp() {
        setUpCamera();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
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
        });
    }

    @After
    public void tearDown() {
        destroyAll();
        ShadowAudioRecord.clearSource();
    }

    @Test
    public void loudSamplesTurnTheTorchOn() throws Exception {
        send(toggleIntent(FlashType.Back, ActivatedType.Sound, true, false));
        Thread.sleep(300);
        assertFalse(torchOn());

        amplitude = 20000;
        assertTrue(waitFor(this::torchOn, 3000));
    }

    @Test
    public void aNewSoundItemWhileOnKeepsSoundActivation() throws Exception {
        send(toggleIntent(FlashType.Back, ActivatedType.Sound, true, false));
        FlashService service = service(FlashType.Back.getServiceClass());
        assertTrue(waitFor(service::isLedOpen, 3000));
        Thread replaced = service.soundThread.thread;

        // Other sound items restart the sound thread; the editor's saved item arrives this way.
        SoundActivated item = (SoundActivated) service.soundActivatedItem.copy();
        item.addSoundItem(Color.RED);
        FlashService.addActivatedItem(service, item);
        idle();
        replaced.join(3000);
        assertFalse(replaced.isAlive());
        assertTrue(service.soundActivated);
    }

    @Test
    public void soundLevelIsAFractionOfFullScaleTimesTheGain() {
        FlashService.micGain = 1.0;
        assertEquals(0.5, FlashService.toSoundLevel((short) 16384), 0.001);
        FlashService.micGain = 2.0;
        assertEquals(1.0, FlashService.toSoundLevel((short) 16384), 0.001);
        assertEquals(null, FlashService.toSoundLevel(null));
    }
}
