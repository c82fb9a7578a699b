/*
 * Checks that sharing a slide as a PNG from the item editor's row popup goes through a size
 * dialog. It must end in a chooser carrying an image/png send intent, with one file written to the
 * app's shared folder. The test opens a ScreenLight item, long-clicks its first row and picks the
 * share action. It then types sizes in the dialog and watches the OK button follow their validity.
 * The written PNG is decoded to check its dimensions and that its corner pixel matches its centre.
 */
package com.nordavik.flashlight.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import com.nordavik.flashlight.R;
import com.nordavik.flashlight.service.model.ActivatedType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

import unnamed.ActivatedItemEditFragment;
import unnamed.ShareAsImageDialogFragment;

/** A slide of the item editor shared as a PNG from its popup. */
@RunWith(RobolectricTestRunner.class)
public class ShareAsImageTest extends EditorTestSupport {

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void slideSharedAsPngOfTheTypedSize() {
        ActivatedItemEditFragment<?, ?> item = openEditor(ActivatedType.ScreenLight);
        row(item, 0).performLongClick();
        ShadowLooper.idleMainLooper();
        pickInPopup(item.getCurrentAdapter().navigator, R.id.action_share_flash_screen_as_png);
        // The dialog is found by the tag it is shown under in the item fragment's child manager;
        // null means the popup action opened nothing.
        ShareAsImageDialogFragment dialog = (ShareAsImageDialogFragment) item.getChildFragmentManager().findFragmentByTag("FlashScreenShareAsFormat");
        assertNotNull(dialog);
        Button ok = ((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals(main.getString(R.string.flash_screen_share_as_width), dialog.widthEditInfo.inputLayout.getHint().toString());
        // A quick size fills the fields in whole pixels; a size typed after it stays.
        dialog.sizeSpinner.setSelection(1);
        ShadowLooper.idleMainLooper();
        // Spinner position 1 is the quick size that fills the width field with 512.
        assertEquals("512", dialog.binding.width.getText().toString());

        // A width of 1 is no image (the square slide's height follows it): OK goes off.
        dialog.binding.width.setText("1");
        ShadowLooper.idleMainLooper();
        assertEquals("1", dialog.binding.width.getText().toString());
        // The height field follows the width because the slide is square, so both read 1.
        assertEquals("1", dialog.binding.height.getText().toString());
        assertFalse(ok.isEnabled());

        dialog.binding.width.setText("40");
        ShadowLooper.idleMainLooper();
        // At 40 pixels the size is valid again, so OK comes back on.
        assertTrue(ok.isEnabled());
        ok.performClick();
        ShadowLooper.idleMainLooper();

        // The chooser is read from the application's shadow, not the activity's.
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals("image/png", send.getType());
        // Exactly one file must be in filesDir/shared, so any other file there fails this count.
        File[] shared = new File(RuntimeEnvironment.getApplication().getFilesDir(), "shared").listFiles();
        assertEquals(1, shared.length);
        Bitmap png = BitmapFactory.decodeFile(shared[0].getPath());
        // The decoded PNG is 40 by 40: the typed width, with the square's matching height.
        assertEquals(40, png.getWidth());
        assertEquals(40, png.getHeight());
        // The slide fills the image edge to edge.
        assertEquals(png.getPixel(20, 20), png.getPixel(0, 0));
    }
}
