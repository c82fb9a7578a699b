/*
 * Checks that model objects survive being written to JSON and read back by the Gson that the app
 * component provides. roundTrip wraps an item in a CompositeItem, as sharing does, and requires
 * the same type, an equal item and an identical second write. The tests run every stock preset,
 * the screen of every FlashState and the default attr of every shape type through this. Further
 * cases read older JSON forms: flat strobe fields, missing off times or cells, and old rotation
 * fields. The last test shares a light from the Interval page's popup and parses the text that was
 * sent.
 */
package com.nordavik.flashlight.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.Gson;
import com.nordavik.flashlight.main.App;
import com.nordavik.flashlight.service.model.ActivatedItem;
import com.nordavik.flashlight.service.model.ActivatedType;
import com.nordavik.flashlight.service.model.CompositeItem;
import com.nordavik.flashlight.service.model.FlashScreen;
import com.nordavik.flashlight.service.model.FlashScreenCellShapeAttr;
import com.nordavik.flashlight.service.model.FlashScreenCellShapeAttrType;
import com.nordavik.flashlight.service.model.FlashState;
import com.nordavik.flashlight.service.model.Light;
import com.nordavik.flashlight.service.model.StockPreset;
import com.nordavik.flashlight.service.model.Strobe;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.EnumSet;
import java.util.Set;

import android.content.Intent;

import com.nordavik.flashlight.R;

import unnamed.BaseFlashFragment2;
import unnamed.FlashService;

import static org.robolectric.Shadows.shadowOf;

/** Items read from JSON and written back, through the Gson the app component hands out. */
@RunWith(RobolectricTestRunner.class)
public class ItemJsonTest extends ModelTestSupport {
    /**
     * The app's own Gson, so any type adapters registered on the component are the ones under
     * test.
     */
    private Gson gson;

    @Before
    public void setUp() {
        gson = (Gson) App.getApplicationComponent().getGsonProvider().get();
    }

    /** Writes the item as the app shares it (a CompositeItem), reads it back and writes it again. */
    private ActivatedItem roundTrip(ActivatedItem item) {
        String json = gson.toJson(new CompositeItem(item));
        ActivatedItem back = gson.fromJson(json, CompositeItem.class).getActivatedItem();
        // The JSON is the failure message of each assertion, so a failure prints what was written.
        assertEquals(json, item.getActivatedType(), back.getActivatedType());
        assertEquals(json, item, back);
        // A second write must equal the first, so no field changes from one round trip to the
        // next.
        assertEquals(json, gson.toJson(new CompositeItem(back)));
        return back;
    }

    @Test
    public void everyStockPresetReadsBackEqual() {
        // Collects the type of every preset read back; comparing the set with allOf fails as soon
        // as some ActivatedType has no stock preset.
        Set<ActivatedType> types = EnumSet.noneOf(ActivatedType.class);
        for (StockPreset preset : StockPreset.values()) {
            types.add(roundTrip(preset.getActivatedItem()).getActivatedType());
        }
        // Flashlight, screen light, interval and sound-activated items all went through.
        assertEquals(EnumSet.allOf(ActivatedType.class), types);
    }

    @Test
    public void slidesAndTheirCellsReadBackEqual() {
        // One screen per FlashState, which covers the layer and cell data those screens carry.
        for (FlashState state : FlashState.values()) {
            FlashScreen screen = state.makeFlashScreen();
            String json = gson.toJson(screen);
            FlashScreen back = gson.fromJson(json, FlashScreen.class);
            assertEquals(json, screen, back);
            assertEquals(json, gson.toJson(back));
        }
    }

    @Test
    public void everyShapeAttrReadsBackAsItsOwnType() {
        for (FlashScreenCellShapeAttrType type : FlashScreenCellShapeAttrType.values()) {
            FlashScreenCellShapeAttr attr = type.makeDefaultAttr();
            String json = gson.toJson(attr);
            // Read through the abstract attr type, so the class check proves the JSON alone
            // selects the right subclass.
            FlashScreenCellShapeAttr back = gson.fromJson(json, FlashScreenCellShapeAttr.class);
            assertEquals(json, attr.getClass(), back.getClass());
            assertEquals(json, attr, back);
        }
    }

    @Test
    public void olderFlatStrobeFieldsStillRead() {
        // The strobe is written with onMills and offMills directly on it, and must read as a
        // Strobe of 400 ms on and 400 ms off.
        Light light = (Light) gson.fromJson(
                "{\"light\":{\"strobes\":[{\"onMills\":400,\"offMills\":400}]}}", CompositeItem.class)
                .getActivatedItem();
        assertEquals(1, light.getStrobes().size());
        assertEquals(new Strobe(400L, 400L), light.getStrobes().get(0));
    }

    @Test
    public void recordsWithoutTheirOffTimeOrCellsStillRead() {
        // A flat strobe with no off time is on only; a plain layer with no cells has none set.
        Light light = (Light) gson.fromJson("{\"light\":{\"strobes\":[{\"onMills\":400}]}}", CompositeItem.class)
                .getActivatedItem();
        // With offMills absent, the off time reads as 0.
        assertEquals(new Strobe(400L, 0L), light.getStrobes().get(0));
        // The layer gives rows and columns but no cellInfos, and still reads as one layer.
        FlashScreen.Material screen = (FlashScreen.Material) gson.fromJson("{\"attr\":{},\"layers\":[{\"attr\":"
                + "{\"rows\":1,\"columns\":1},\"flashLayerType\":\"Material\",\"layerId\":0}]}", FlashScreen.class);
        assertEquals(1, screen.getLayers().size());
    }

    @Test
    public void olderRotationFieldsStillRead() {
        // drawingRotation on the screen (30) and layerRotation on the layer (45) must come back as
        // each object's rotate angle.
        FlashScreen.Material screen = (FlashScreen.Material) gson.fromJson("{\"attr\":{},\"drawingRotation\":30,"
                + "\"layers\":[{\"attr\":{\"rows\":1,\"columns\":1},\"cellInfos\":{\"0\":{\"color\":-1}},"
                + "\"flashLayerType\":\"Material\",\"layerId\":0,\"layerRotation\":45}]}", FlashScreen.class);
        assertEquals(Float.valueOf(30f), screen.getRotateAngle());
        assertEquals(Float.valueOf(45f), screen.getLayers().get(0).getRotateAngle());
    }

    @Test
    public void sharedLightIsJsonWithoutIdAndName() {
        // The Interval page's service is given HazardLights with id 42 and name Mine, and its
        // handler looper is idled so the item is in place before it is read back.
        startMain();
        BaseFlashFragment2 mode = selectMode(ActivatedType.Interval);
        FlashService.addActivatedItem(mode.flashService,
                new CompositeItem(StockPreset.HazardLights.getActivatedItem(), 42L, "Mine").getActivatedItem());
        shadowOf(mode.flashService.handler.getLooper()).idle();
        Light light = (Light) mode.flashService.getActivatedItem(ActivatedType.Interval);

        popup(mode, R.id.action_share);

        // The started activity carries the send intent in EXTRA_INTENT, as a chooser does, and
        // that send intent holds the JSON as its text.
        Intent send = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Light shared = (Light) gson.fromJson(send.getStringExtra(Intent.EXTRA_TEXT), CompositeItem.class).getActivatedItem();
        // The shared JSON drops the id and name but keeps the strobes.
        assertNull(shared.getId());
        assertNull(shared.getName());
        assertEquals(light.getStrobes(), shared.getStrobes());
        // The shared copy is cut loose: the page's light keeps its id and name.
        assertEquals(Long.valueOf(42L), light.getId());
        assertEquals("Mine", light.getName());
    }
}
