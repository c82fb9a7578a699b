/*
 * Checks the in-app clipboard in three ways: through a mode page's popup menu, through the
 * repository's stored flash screen, and through a row's more-options popup in an item editor. The
 * page and editor tests drive the real screens through helpers this class inherits. The repository
 * tests write or remove the preference stored under the FlashScreen clipboard key and read it back
 * with loadFlashScreen, which returns null when nothing usable is stored.
 */
package com.nordavik.flashlight.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.nordavik.flashlight.R;
import com.nordavik.flashlight.service.model.ActivatedType;
import com.nordavik.flashlight.service.model.ClipboardFlashScreen;
import com.nordavik.flashlight.service.model.ClipboardItemType;
import com.nordavik.flashlight.service.model.CompositeItem;
import com.nordavik.flashlight.service.model.FlashScreen;
import com.nordavik.flashlight.service.model.FlashState;
import com.nordavik.flashlight.service.model.Light;
import com.nordavik.flashlight.service.model.StockPreset;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.ActivatedItemEditFragment;
import unnamed.ActivatedRepository;
import unnamed.BaseFlashFragment2;
import unnamed.FlashScreenAdapter;
import unnamed.FlashService;
import unnamed.FlashUtils;

/** The in-app clipboard gives back what was copied and drops what it can't read. */
@RunWith(RobolectricTestRunner.class)
public class ClipboardTest extends ModelTestSupport {

    @Test
    public void itemCopiedOnAPagePastesBackAsANewItem() {
        startMain();
        BaseFlashFragment2 mode = selectMode(ActivatedType.Interval);
        FlashService.addActivatedItem(mode.flashService,
                new CompositeItem(StockPreset.HazardLights.getActivatedItem(), 42L, "Mine").getActivatedItem());
        // Idling the service handler's looper lets the added item take effect before it is read
        // back as the page's item.
        shadowOf(mode.flashService.handler.getLooper()).idle();
        Light copied = (Light) mode.flashService.getActivatedItem(ActivatedType.Interval);
        popup(mode, R.id.action_copy);
        // A new item replaces the copied one on the page. Its strobes must differ from the copy's,
        // or the equality checked after pasting would prove nothing.
        popup(mode, R.id.action_new_activated_item);
        assertFalse(copied.getStrobes().equals(((Light) mode.flashService.getActivatedItem(ActivatedType.Interval)).getStrobes()));

        popup(mode, R.id.action_paste);

        Light pasted = (Light) mode.flashService.getActivatedItem(ActivatedType.Interval);
        assertNotSame(copied, pasted);
        assertEquals(copied.getStrobes(), pasted.getStrobes());
        // The paste is bound to no preset: its id and name are cleared, the copied item keeps them.
        assertNull(pasted.getId());
        assertNull(pasted.getName());
        assertEquals("Mine", copied.getName());
    }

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
        // The stored value is a JSON array that is cut off and can't be parsed. Loading must
        // return null and also remove the key, so the bad entry is not read again.
        repository.getPrefs().edit().putString(key, "{\"flashScreen\":[").apply();

        assertNull(repository.loadFlashScreen());
        assertFalse(repository.getPrefs().contains(key));
    }

    @Test
    public void emptyClipboardPastesNothing() {
        ActivatedRepository repository = FlashUtils.getRepository();
        // The key is removed first, so the null result doesn't rest on whatever an earlier write
        // left in the preferences.
        repository.getPrefs().edit().remove(ClipboardItemType.FlashScreen.getKey()).apply();

        assertNull(repository.loadFlashScreen());
    }

    /** The card's more-options popup copies a row's strobe or sound item and pastes it into another row. */
    private void copyCardIntoNewRow(ActivatedType type) {
        ActivatedItemEditFragment<?, ?> editor = openEditor(type);
        FlashScreenAdapter rows = (FlashScreenAdapter) editor.getCurrentAdapter();
        // Setting row 0's cycles to 7 before adding a row makes the two rows differ, as the
        // assertNotEquals below confirms.
        rows.updateCycles(0, 7);
        addEntry(editor);
        // The added row is read one position before the adapter's final position.
        int last = rows.getItemCount() - 2;
        assertNotEquals(rows.getItemAt(0), rows.getItemAt(last));
        row(editor, 0).findViewById(R.id.moreOptions).performClick();
        // The copy must be picked before the paste so that the clipboard holds row 0's item when
        // it is pasted into the added row.
        pickInPopup(rows.subscription, R.id.action_copy);
        row(editor, last).findViewById(R.id.moreOptions).performClick();
        pickInPopup(rows.subscription, R.id.action_paste);

        assertEquals(rows.getItemAt(0), rows.getItemAt(last));
    }

    @Test
    public void strobeCopiedFromItsCardIsPastedIntoAnother() {
        copyCardIntoNewRow(ActivatedType.Interval);
    }

    @Test
    public void soundItemCopiedFromItsCardIsPastedIntoAnother() {
        copyCardIntoNewRow(ActivatedType.Sound);
    }
}
