/*
 * Drives the slide editor under Robolectric to check that a path-data file picked through the
 * system document picker reaches the first layer's first cell. openFile switches that cell to the
 * Path shape and opens the path data tab. It then fires the page's open-file menu action and
 * checks the picker request. Last, it feeds back a result holding the picked URI and waits for the
 * read to finish. The slide and page fields it sets are what the tests and pathData read
 * afterwards, so openFile must run first in each test.
 */
package com.nordavik.flashlight.edit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import com.nordavik.flashlight.R;
import com.nordavik.flashlight.colorview.ColorEditView;
import com.nordavik.flashlight.service.model.FlashScreen;
import com.nordavik.flashlight.service.model.FlashScreenCellKey;
import com.nordavik.flashlight.service.model.FlashScreenCellShape;
import com.nordavik.flashlight.service.model.FlashScreenCellShapeAttr;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import unnamed.FlashScreenEditFragment3;
import unnamed.PathDataEditFragment;
import unnamed.PathFragment;
import unnamed.ShapeDetailFragment;

/** Path data of a slide's cell loaded from a picked file. */
@RunWith(RobolectricTestRunner.class)
public class PathDataTest extends EditorTestSupport {
    private FlashScreenEditFragment3 slide;
    private PathDataEditFragment page;

    /** The Path shape of the slide editor's shape page, then "open file" on its path data page. */
    private void openFile(Uri picked) throws InterruptedException {
        slide = openSlideEditor();
        // Selecting by ordinal assumes the shape spinner's rows follow the enum's order. The idle
        // lets the Path page and its tabs get created before they are looked up.
        find(ShapeDetailFragment.class).shapeSpinner.setSelection(FlashScreenCellShape.Path.ordinal());
        ShadowLooper.idleMainLooper();
        TabLayout tabs = find(PathFragment.class).requireView().findViewById(R.id.tabLayout);
        tabs.getTabAt(PathFragment.Tab.Data.ordinal()).select();
        ShadowLooper.idleMainLooper();
        page = find(PathDataEditFragment.class);
        page.toolbar.getMenu().performIdentifierAction(R.id.action_file_open, 0);
        // This takes the pending request off the shadow's queue. The checks tie the picker to JSON
        // and plain text documents.
        ShadowActivity.IntentForResult request = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, request.intent.getAction());
        assertArrayEquals(new String[]{"application/json", "text/plain"}, request.intent.getStringArrayExtra(Intent.EXTRA_MIME_TYPES));
        // Hands the picked URI back as if it were chosen in the picker, which starts the read that
        // the loop below waits on.
        shadowOf(editor).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(picked));
        // The file is read on an IO thread: waits up to 10 s of real time for it.
        for (int i = 0; i < 1000 && page.readUriModel.isReading(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
        }
        // A final idle runs whatever the read posted after isReading turned false, such as filling
        // the text or showing the error.
        ShadowLooper.idleMainLooper();
    }

    /**
     * Writes the text into the app's cache directory, overwriting any file of that name, and gives
     * a file URI to it. The picker result then points at a real, readable file.
     */
    private static Uri file(String name, String text) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileWriter out = new FileWriter(file)) {
            out.write(text);
        }
        return Uri.fromFile(file);
    }

    private String pathData() {
        FlashScreen screen = slide.getFlashScreen();
        // Reads the first layer's effective attributes for the first cell. The cast below holds
        // only while that cell's shape is Path, which openFile sets.
        FlashScreenCellShapeAttr attr = screen.getLayer(screen.getLayerIds().get(0))
                .getEffectiveShapeAttr(FlashScreenCellKey.Companion.getFIRST_CELL_KEY());
        return ((FlashScreenCellShapeAttr.PathAttr) attr).getPathData();
    }

    @Test
    public void textFileBecomesTheCellsPath() throws IOException, InterruptedException {
        openFile(file("triangle.txt", "M0,0 L100,0 L50,100 z"));
        assertEquals("M0,0 L100,0 L50,100 z", page.getEditText().getText().toString());
        // The text is checked both in the page's edit box and in the model, so the read must fill
        // the editor and apply to the cell. Done being enabled shows the slide counts as changed.
        assertEquals("M0,0 L100,0 L50,100 z", pathData());
        assertTrue(menuItem(R.id.action_done).isEnabled());
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-xhdpi")
    public void pathFillsItsCell() throws IOException, InterruptedException {
        // The editor's canvas draws the cell's path (its fill first) fitted to the cell.
        openFile(file("square.txt", "M0,0 H100 V100 H0 z"));
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        ColorEditView canvas = slide.getColorEditView();
        List<RectF> drawn = new ArrayList<>();
        // This Canvas subclass records only drawPath calls, keeping each path's bounds. The first
        // recorded path is taken as the cell's fill.
        canvas.draw(new Canvas() {
            @Override
            public void drawPath(Path path, Paint paint) {
                RectF bounds = new RectF();
                path.computeBounds(bounds, true);
                drawn.add(bounds);
            }
        });
        // secondRect is the cell's area. The 100 by 100 square fitted to it must share its centre
        // within one pixel and be wider than half the cell.
        RectF cell = canvas.getLayerRects(slide.getLayer().getLayerId()).secondRect;
        assertEquals(cell.centerX(), drawn.get(0).centerX(), 1f);
        assertEquals(cell.centerY(), drawn.get(0).centerY(), 1f);
        assertTrue(drawn.get(0).width() > cell.width() / 2);
    }

    @Test
    public void unreadableFileShowsTheError() throws InterruptedException {
        // No file is ever written under this name, so opening the URI fails and the page shows its
        // read error text.
        openFile(Uri.fromFile(new File(RuntimeEnvironment.getApplication().getCacheDir(), "missing.json")));
        TextView error = page.requireView().findViewById(R.id.errorMsg);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(editor.getString(R.string.file_open_or_read_error), error.getText().toString());
    }
}
