package com.nordavik.flashlight.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.android.material.snackbar.Snackbar;
import com.nordavik.flashlight.service.model.CollectionItem;
import com.nordavik.flashlight.service.model.InternationalMaritimeSignalFlag;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

/** Issue 5: export of a stock collection to JSON files in the app's shared folder. */
@RunWith(RobolectricTestRunner.class)
public class ExportTest extends ModelTestSupport {

    /** The text of the snackbar the main screen shows now, or null. */
    private String snackbarText() {
        return findSnackbarText(main.getWindow().getDecorView());
    }

    private static String findSnackbarText(View view) {
        if (view instanceof Snackbar.SnackbarLayout) {
            return ((TextView) view.findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String text = findSnackbarText(((ViewGroup) view).getChildAt(i));
                if (text != null) {
                    return text;
                }
            }
        }
        return null;
    }

    @Test
    public void collectionExportRunsToItsEnd() throws Exception {
        startMain();
        File folder = new File(main.getFilesDir(), "shared/international_maritime_signal_flags");

        CollectionItem.Companion.export("Signal flags", "international_maritime_signal_flags",
                InternationalMaritimeSignalFlag.getEntries(), main);

        // The files are written off the main thread, which posts its snackbars back to it.
        for (int i = 0; i < 500 && !"Export Signal flags is complete".equals(snackbarText()); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("Export Signal flags is complete", snackbarText());
        assertTrue(folder.isDirectory());
        // The collection's assets are not in the app: each item is skipped, none is written.
        assertEquals(0, folder.list().length);
    }
}
