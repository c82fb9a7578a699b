/*
 * Tests the Flashlight editor's import dialog by pasting JSON into its text field and pressing OK.
 * Before each test the editor opens, its import action runs, and the AlertDialog is taken from the
 * ImportDialog fragment tagged importDialog. paste is the single route into the dialog, and each
 * test reads the editor's item and the dialogs afterwards. The cases are a light of another type,
 * which is converted and raises a warning; an item of the same type, which closes the dialog
 * quietly; and JSON that fails to read, which leaves the dialog open with a failure title.
 */
package com.nordavik.flashlight.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.nordavik.flashlight.R;
import com.nordavik.flashlight.dialog.ImportDialog;
import com.nordavik.flashlight.service.model.ActivatedType;
import com.nordavik.flashlight.service.model.CompositeItem;
import com.nordavik.flashlight.service.model.Flashlight;
import com.nordavik.flashlight.service.model.FlashState;
import com.nordavik.flashlight.service.model.Light;
import com.nordavik.flashlight.service.model.StockPreset;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import unnamed.ActivatedItemEditFragment;

/** A light imported from pasted JSON through the item editor's import dialog. */
@RunWith(RobolectricTestRunner.class)
public class ImportTest extends ModelTestSupport {
    /**
     * The editor whose getItem shows what an import wrote; it is opened anew before each test.
     */
    private ActivatedItemEditFragment<?, ?> flashlightEditor;
    /**
     * Kept so tests can reach its views and buttons, and compare it by identity with
     * ShadowDialog.getLatestDialog to tell it apart from a warning.
     */
    private AlertDialog importDialog;

    @Before
    public void openImportDialog() {
        flashlightEditor = openEditor(ActivatedType.Flashlight);
        pick(R.id.action_import);
        // The import dialog is looked up in the editor's child fragment manager, not the
        // activity's, under the tag importDialog.
        ImportDialog dialog = (ImportDialog) flashlightEditor.getChildFragmentManager().findFragmentByTag("importDialog");
        importDialog = (AlertDialog) dialog.getDialog();
    }

    private void paste(String json) {
        ((EditText) importDialog.findViewById(R.id.editText)).setText(json);
        importDialog.getButton(Dialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work the OK click posted, such as the item update, the
        // warning dialog or the failure title, before the test asserts.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void pastedLightOfAnotherTypeIsImportedWithTheWarning() {
        // Blinky is cast to Light and its screen is set to the Off state, so the pasted JSON
        // carries both strobes and a flash screen.
        Light light = (Light) StockPreset.Blinky.getActivatedItem();
        light.setFlashScreen(FlashState.Off.makeFlashScreen());
        paste(gson().toJson(new CompositeItem(light)));

        // What fits a flashlight is taken from the light.
        assertEquals(((Flashlight) light.cloneTo(ActivatedType.Flashlight)).getOrMakeFlashScreens(),
                ((Flashlight) flashlightEditor.getItem()).getOrMakeFlashScreens());
        // The warning has to be a new dialog, not the import dialog, and it has to be showing.
        Dialog warning = ShadowDialog.getLatestDialog();
        assertTrue(warning != importDialog && warning.isShowing());
        // The message takes the source type's title (Interval) first and the editor's type
        // (Flashlight) second.
        assertEquals(main.getString(R.string.incomplete_import_msg, main.getString(ActivatedType.Interval.getTitleRes()),
                main.getString(ActivatedType.Flashlight.getTitleRes())), ((TextView) warning.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void pastedItemOfTheSameTypeIsImportedWithoutWarning() {
        Flashlight flashlight = new Flashlight(FlashState.Off.makeFlashScreen(), null);
        paste(gson().toJson(new CompositeItem(flashlight)));

        assertEquals(flashlight.getOrMakeFlashScreens(), ((Flashlight) flashlightEditor.getItem()).getOrMakeFlashScreens());
        // No dialog newer than the import dialog exists, so no warning was made, and the import
        // dialog has closed.
        assertSame(importDialog, ShadowDialog.getLatestDialog());
        assertFalse(importDialog.isShowing());
    }

    @Test
    public void badJsonKeepsTheDialogOpenAsFailed() {
        // Read before the paste and compared by equals afterwards, so a failed import must leave
        // the item unchanged.
        Object before = flashlightEditor.getItem();
        // Cut off inside the strobes array, so the JSON cannot be parsed at all.
        paste("{\"light\":{\"strobes\":[");

        assertTrue(importDialog.isShowing());
        assertEquals(main.getString(R.string.msg_import_failed),
                ((TextView) importDialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        assertEquals(before, flashlightEditor.getItem());
    }

    @Test
    public void jsonOfNoLightFailsToo() {
        // Valid JSON with no light in it, which still ends as a failed import.
        paste("{\"foo\":1}");

        assertTrue(importDialog.isShowing());
        assertEquals(main.getString(R.string.msg_import_failed),
                ((TextView) importDialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
    }
}
