package com.nordavik.flashlight.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;

import com.nordavik.flashlight.service.model.ClipboardFlashScreen;
import com.nordavik.flashlight.service.model.ClipboardItemType;
import com.nordavik.flashlight.service.model.FlashScreen;
import com.nordavik.flashlight.service.model.FlashState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.ActivatedRepository;
import unnamed.FlashUtils;

/** Issue 5: the in-app clipboard gives back what was copied and drops what it can't read. */
@RunWith(RobolectricTestRunner.class)
public class ClipboardTest {

    @Test
    public void copiedSlideIsPastedBackEqual() {
        ActivatedRepository repository = FlashUtils.getRepository();
        FlashScreen slide = FlashState.Off.makeFlashScreen();

        repository.saveFlashScreen(slide);
        ClipboardFlashScreen pasted = repository.loadFlashScreen();

        assertNotNull(pasted);
        assertEquals(slide, pasted.getFlashScreen());
        // The paste is a new object: editing it leaves the copied slide alone.
        assertNotSame(slide, pasted.getFlashScreen());
    }

    @Test
    public void unreadableClipboardEntryIsDropped() {
        ActivatedRepository repository = FlashUtils.getRepository();
        String key = ClipboardItemType.FlashScreen.getKey();
        repository.getPrefs().edit().putString(key, "{\"flashScreen\":[").apply();

        assertNull(repository.loadFlashScreen());
        assertFalse(repository.getPrefs().contains(key));
    }

    @Test
    public void emptyClipboardPastesNothing() {
        ActivatedRepository repository = FlashUtils.getRepository();
        repository.getPrefs().edit().remove(ClipboardItemType.FlashScreen.getKey()).apply();

        assertNull(repository.loadFlashScreen());
    }
}
