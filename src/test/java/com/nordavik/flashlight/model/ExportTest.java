package com.nordavik.flashlight.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.google.android.material.snackbar.Snackbar;
import com.nordavik.flashlight.service.model.ActivatedType;
import com.nordavik.flashlight.service.model.CollectionItem;
import com.nordavik.flashlight.service.model.CompositeItem;
import com.nordavik.flashlight.service.model.FlashLayer;
import com.nordavik.flashlight.service.model.FlashScreen;
import com.nordavik.flashlight.service.model.InternationalMaritimeSignalFlag;
import com.nordavik.flashlight.service.model.ScreenLight;
import com.nordavik.flashlight.service.model.StockPreset;
import com.nordavik.flashlight.service.model.StockPresetKt;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;

import unnamed.FlashService;

/**
 * Export of a stock collection to JSON files in the app's shared folder; the
 * collection preset those files fill.
 */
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
        for (int i = 0; i < 1000 && !"Export Signal flags is complete".equals(snackbarText()); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("Export Signal flags is complete", snackbarText());
        assertTrue(folder.isDirectory());
        // One file per item, holding the item its asset gives.
        assertEquals(InternationalMaritimeSignalFlag.getEntries().size(), folder.list().length);
        String json = new String(Files.readAllBytes(new File(folder, "alfa.json").toPath()));
        assertEquals(StockPresetKt.fromAssetsOrNull("international_maritime_signal_flags/alfa.json"),
                gson().fromJson(json, CompositeItem.class).getActivatedItem());
    }

    @Test
    public void collectionPresetShowsEachItemAsACell() {
        startMain();
        // The start the drawer's row sends, handed to the page's own service, which answers it
        // with a start of its own that carries the new state.
        FlashService service = selectMode(ActivatedType.ScreenLight).flashService;
        shadowOf(main.getApplication()).clearStartedServices();
        service.onStartCommand(StockPreset.ICSMeaningAsSingleFlag.getToggleIntent(main, main.getCurrentFlashType(), false), 0, 1);
        shadowOf(service.handler.getLooper()).idle();
        service.onStartCommand(shadowOf(main.getApplication()).getNextStartedService(), 0, 2);
        shadowOf(service.handler.getLooper()).idle();
        ShadowLooper.idleMainLooper();

        // The panel page with a cell per item, then each item's own slide.
        int items = InternationalMaritimeSignalFlag.getEntries().size();
        ScreenLight light = (ScreenLight) service.getActivatedItem(ActivatedType.ScreenLight);
        assertEquals(1 + items, light.getFlashScreens().size());
        FlashLayer.Material panel = ((FlashScreen.Material) light.getFlashScreens().get(0)).getLayers().get(0);
        assertEquals(items, panel.getCellInfos().size());
    }
}
