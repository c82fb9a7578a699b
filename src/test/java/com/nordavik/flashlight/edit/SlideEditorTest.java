package com.nordavik.flashlight.edit;

import static com.nordavik.flashlight.main.MainScreenJobsTest.inWindow;
import static com.nordavik.flashlight.main.MainScreenJobsTest.slide;
import static com.nordavik.flashlight.main.MainScreenJobsTest.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.nordavik.flashlight.R;
import com.nordavik.flashlight.colorview.ColorEditView;
import com.nordavik.flashlight.dialog.ColorDialog;
import com.nordavik.flashlight.edit.flashscreen.monitor.page.CustomAspectRatioSpinner;
import com.nordavik.flashlight.main.App;
import com.nordavik.flashlight.service.model.ActivatedType;
import com.nordavik.flashlight.service.model.AlternateOrientationType;
import com.nordavik.flashlight.service.model.AspectRatio;
import com.nordavik.flashlight.service.model.AxisType;
import com.nordavik.flashlight.service.model.CellTransform;
import com.nordavik.flashlight.service.model.FlashLayer;
import com.nordavik.flashlight.service.model.FlashScreen;
import com.nordavik.flashlight.service.model.FlashScreenCellInfo;
import com.nordavik.flashlight.service.model.FlashScreenCellKey;
import com.nordavik.flashlight.service.model.FlashScreenCellShape;
import com.nordavik.flashlight.service.model.FlashScreenCellType;
import com.nordavik.flashlight.service.model.FlashScreenOrientation;
import com.nordavik.flashlight.service.model.FlashScreenPathDashEffectKt;
import com.nordavik.flashlight.service.model.FlashScreenPathDashInterval;
import com.nordavik.flashlight.service.model.Flashlight;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BiConsumer;
import java.util.function.Function;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import unnamed.AbstractShapeAttrEditFragment;
import unnamed.ActivatedItemEditFragment;
import unnamed.AspectRatioDialogFragment;
import unnamed.ColorAdapter;
import unnamed.EditTextValidator;
import unnamed.EditTranslateFragment;
import unnamed.FlashScreenEditFragment3;
import unnamed.FlipController;
import unnamed.GradientCircleView;
import unnamed.LayersAdapter;
import unnamed.MonitorPageEditFragment;
import unnamed.RotationRepeatAdapter;
import unnamed.RotationRepeatsEditFragment;
import unnamed.ShapeDetailFragment;
import unnamed.ShapeRepeatFragment;
import unnamed.TranslateFragment;

/** The slide editor that a tap on a slide of the item editor opens. */
@RunWith(RobolectricTestRunner.class)
public class SlideEditorTest extends EditorTestSupport {
    private static final FlashScreenCellKey CELL = FlashScreenCellKey.Companion.getFIRST_CELL_KEY();

    private FlashScreenCellShape shape(FlashScreen screen) {
        return screen.getLayer(screen.getLayerIds().get(0)).getEffectiveShape(CELL);
    }

    private void pickShape(FlashScreenCellShape shape) {
        find(ShapeDetailFragment.class).shapeSpinner.setSelection(shape.ordinal());
        ShadowLooper.idleMainLooper();
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void canvasLaysACellTurnedByARotationRepeatOncePerTurn() {
        // The cell half see-through; a rotation repeat of one half turn lays the turned copy on
        // the cell once more, and no second unturned copy.
        FlashScreenEditFragment3 slide = openSlideEditor();
        FlashLayer layer = slide.getLayer();
        layer.setFillColor(0, 0x80FF0000);
        ColorEditView canvas = slide.getColorEditView();
        RectF cell = canvas.getLayerRects(layer.getLayerId()).secondRect;
        Bitmap shot = Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(), Bitmap.Config.ARGB_8888);
        canvas.draw(new Canvas(shot));
        int once = shot.getPixel((int) cell.centerX(), (int) cell.centerY());
        layer.addRotationRepeat(0, null, null);
        layer.setRotationRepeatAngle(0, 0, 180f);
        layer.setRotationRepeatCount(0, 0, 1);
        shot.eraseColor(Color.TRANSPARENT);
        canvas.draw(new Canvas(shot));
        int turned = shot.getPixel((int) cell.centerX(), (int) cell.centerY());
        int expected = ColorUtils.compositeColors(0x80FF0000, once);
        assertEquals(Color.red(expected), Color.red(turned), 2);
        assertEquals(Color.green(expected), Color.green(turned), 2);
        assertEquals(Color.blue(expected), Color.blue(turned), 2);
    }

    @Test
    public void shapePickedComesBackInTheSlide() {
        FlashScreenEditFragment3 slide = openSlideEditor();
        pickShape(FlashScreenCellShape.Lozenge);
        assertEquals(FlashScreenCellShape.Lozenge, shape(slide.getFlashScreen()));
        pick(R.id.action_done);
        ActivatedItemEditFragment<?, ?> item = (ActivatedItemEditFragment<?, ?>) editor.getSupportFragmentManager().findFragmentById(R.id.content);
        assertNotNull(item);
        Flashlight light = done(ActivatedType.Flashlight, true);
        assertEquals(FlashScreenCellShape.Lozenge, shape(light.getOrMakeFlashScreens().get(0)));
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-xhdpi")
    public void slideFillsTheCanvas() {
        // On a phone-sized screen the slide takes the editor's canvas, not a small square in it.
        ColorEditView canvas = openSlideEditor().getColorEditView();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        RectF slide = canvas.getLayerRects(canvas.getFlashScreen().getLayerIds().get(0)).firstRect;
        assertTrue(slide.width() > canvas.getWidth() / 2f || slide.height() > canvas.getHeight() / 2f);
    }

    @Test
    public void itemEditorTitleComesBackFromTheSlide() {
        ActivatedItemEditFragment<?, ?> item = openEditor(ActivatedType.Flashlight);
        CharSequence title = editor.getSupportActionBar().getTitle();
        row(item, 0).performClick();
        ShadowLooper.idleMainLooper();
        editor.getOnBackPressedDispatcher().onBackPressed();
        ShadowLooper.idleMainLooper();
        assertEquals(title, editor.getSupportActionBar().getTitle());
    }

    @Test
    public void cellsCopyClearPasteAndDiscard() {
        FlashScreenEditFragment3 slide = openSlideEditor();
        pickShape(FlashScreenCellShape.Star);
        pick(R.id.action_copy);
        pick(R.id.action_clear_cells);
        assertEquals(shape(slide.model.originalFlashScreen), shape(slide.getFlashScreen()));
        pick(R.id.action_paste);
        assertEquals(FlashScreenCellShape.Star, shape(slide.getFlashScreen()));
        pick(R.id.action_discard_changes);
        assertEquals(slide.model.originalFlashScreen, slide.getFlashScreen());
        assertFalse(menuItem(R.id.action_done).isEnabled());
    }

    @Test
    public void splitCellsSwapAndCut() {
        FlashScreenEditFragment3 slide = openSlideEditor();
        twoColumns(slide);
        assertEquals(2, slide.getLayer().getColumns());
        FlashScreenCellKey second = new FlashScreenCellKey(0, 1);

        detailPage(slide, 1, 0);
        pickShape(FlashScreenCellShape.Star);
        pick(R.id.action_select_all);
        pick(R.id.action_swap);
        assertEquals(FlashScreenCellShape.Star, slide.getLayer().getEffectiveShape(second));
        assertEquals(shape(slide.model.originalFlashScreen), slide.getLayer().getEffectiveShape(CELL));
        pick(R.id.action_cut);
        assertEquals(shape(slide.model.originalFlashScreen), slide.getLayer().getEffectiveShape(second));
    }

    @Test
    public void cutCellsColourLeavesTheFillColourPage() {
        // The fill colour page follows the cell: once the cell is cut, it no longer shows the colour cut.
        FlashScreenEditFragment3 slide = openSlideEditor();
        View page = detailPage(slide, 1, 1);
        int colour = pickPresetColour(slide, page);
        EditText hex = page.findViewById(R.id.colorHex);
        assertEquals(String.format("%06X", colour & 0xFFFFFF), hex.getText().toString());
        pick(R.id.action_cut);
        int left = ColorEditView.getFillColor(slide.getColorEditView(), CELL);
        assertNotEquals(colour, left);
        assertEquals(String.format("%06X", left & 0xFFFFFF), hex.getText().toString());
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-xhdpi")
    public void aTapOnAnEmptyCellMakesItCurrent() {
        // The right cell of a slide split into two columns has no colour yet.
        FlashScreenEditFragment3 slide = openSlideEditor();
        twoColumns(slide);
        ColorEditView canvas = slide.getColorEditView();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        RectF grid = canvas.getLayerRects(canvas.getFlashScreen().getLayerIds().get(0)).secondRect;
        float x = grid.left + grid.width() * 3 / 4;
        canvas.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, grid.centerY(), 0));
        canvas.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, grid.centerY(), 0));
        ShadowLooper.idleMainLooper();
        assertEquals(new FlashScreenCellKey(0, 1), canvas.getCurCell());
        assertFalse(canvas.getMultiSelectMode());
    }

    @Test
    public void layerPopupDuplicatesAndDeletes() {
        FlashScreenEditFragment3 slide = openSlideEditor();
        LayersAdapter layers = slide.layersAdapter;
        RecyclerView rows = slide.requireView().findViewById(R.id.layersRecycler);
        int count = slide.getFlashScreen().getLayerIds().size();
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.moreOptions).performClick();
        pickInPopup(layers.activePopup, R.id.action_duplicate);
        assertEquals(count + 1, slide.getFlashScreen().getLayerIds().size());
        ShadowLooper.idleMainLooper();
        rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.moreOptions).performClick();
        pickInPopup(layers.activePopup, R.id.action_delete);
        assertEquals(count, slide.getFlashScreen().getLayerIds().size());
    }

    @Test
    public void everyDetailPageOpens() {
        // Slide and layer details: each page of each tab comes up on the slide without changing it.
        FlashScreenEditFragment3 slide = openSlideEditor();
        TabLayout outer = slide.requireView().findViewById(R.id.pagerIndicator);
        for (int i = 0; i < outer.getTabCount(); i++) {
            outer.getTabAt(i).select();
            ShadowLooper.idleMainLooper();
            View page = shown(slide.requireView().findViewById(R.id.detailPager), i);
            TabLayout inner = page.findViewById(R.id.tabLayout);
            for (int j = 0; j < inner.getTabCount(); j++) {
                inner.getTabAt(j).select();
                ShadowLooper.idleMainLooper();
                assertNotNull(inner.getTabAt(j).getText().toString(), shown(page.findViewById(R.id.viewPagerTop), j));
            }
        }
        assertEquals(slide.model.originalFlashScreen, slide.getFlashScreen());
    }

    @Test
    public void captionAndLockedPaddingTyped() {
        FlashScreenEditFragment3 slide = openSlideEditor();
        View caption = detailPage(slide, 0, 0);
        ((EditText) caption.findViewById(R.id.caption)).setText("Exit");
        ShadowLooper.idleMainLooper();
        assertEquals("Exit", slide.getFlashScreen().getCaption());

        // The padding lock starts open on a slide without padding; closed, the left value is
        // taken by every side.
        View padding = detailPage(slide, 1, 5);
        assertEquals(View.VISIBLE, padding.findViewById(R.id.paddingUnlocked).getVisibility());
        padding.findViewById(R.id.paddingUnlocked).performClick();
        assertEquals(View.VISIBLE, padding.findViewById(R.id.paddingLocked).getVisibility());
        ((EditText) padding.findViewById(R.id.leftEdit)).setText("10");
        ShadowLooper.idleMainLooper();
        FlashLayer layer = slide.getLayer();
        assertNotNull(layer.getPaddingUnit(CELL, FlashScreenCellInfo.PaddingType.Left));
        for (FlashScreenCellInfo.PaddingType side : FlashScreenCellInfo.PaddingType.values()) {
            assertEquals(layer.getPaddingUnit(CELL, FlashScreenCellInfo.PaddingType.Left), layer.getPaddingUnit(CELL, side));
        }
        assertTrue(menuItem(R.id.action_done).isEnabled());
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-xhdpi")
    public void layerTranslateTypedIsKept() {
        // The slide's Move page edits its (plain) layer: the value typed is the layer's own. On the slide's and
        // the Layer's Move tabs, each box's label stands above it and its "0" shows inside, empty and typed.
        FlashScreenEditFragment3 slide = openSlideEditor();
        String labels = "Move horizontally 0 Move vertically 0";
        tapTab("Slide");
        tapTab("Move");
        assertEquals(labels, labelled(R.id.inputLayoutX) + " " + labelled(R.id.inputLayoutY));
        EditText dx = (EditText) onPage(R.id.editX);
        type(dx, "7");
        assertEquals(Float.valueOf(7f), slide.getLayer().getTranslate(AxisType.Horizontal));
        assertEquals("7", dx.getText().toString());
        assertEquals(labels, labelled(R.id.inputLayoutX) + " " + labelled(R.id.inputLayoutY));
        tapTab("Layer");
        tapTab("Move");
        assertEquals(labels, labelled(R.id.inputLayoutX) + " " + labelled(R.id.inputLayoutY));
        type((EditText) onPage(R.id.editY), "5");
        assertEquals(Float.valueOf(5f), slide.getLayer().getTranslate(CELL, AxisType.Vertical));
        assertEquals(labels, labelled(R.id.inputLayoutX) + " " + labelled(R.id.inputLayoutY));
    }

    @Test
    public void slideTranslatePageOpensAndTakesTypedValues() {
        // EditTranslateFragment, hosted as the Move page is (a child of the slide pages'
        // pager fragment, in its page's container, without arguments), edits the slide's translate.
        FlashScreenEditFragment3 slide = openSlideEditor();
        int container = detailPage(slide, 0, 4).getId();
        EditTranslateFragment page = new EditTranslateFragment();
        find(TranslateFragment.class).getParentFragmentManager().beginTransaction().add(container, page).commitNow();
        ((EditText) page.requireView().findViewById(R.id.editX)).setText("7");
        ShadowLooper.idleMainLooper();
        assertEquals(Float.valueOf(7f), slide.getFlashScreen().getTranslate(AxisType.Horizontal));
    }

    @Test
    public void alternateOrientationScreenEditedInItsOwnEditor() {
        // A locked orientation offers an alternate screen; a tap on it opens a slide editor of its own.
        FlashScreenEditFragment3 slide = openSlideEditor();
        ((Spinner) detailPage(slide, 0, 0).findViewById(R.id.orientation)).setSelection(FlashScreenOrientation.PortraitLocked.ordinal() + 1);
        ShadowLooper.idleMainLooper();
        View alternate = detailPage(slide, 0, 2);
        ((Spinner) alternate.findViewById(R.id.alternateOrientationSpinner)).setSelection(AlternateOrientationType.AlternateFlashScreen.ordinal() + 1);
        ShadowLooper.idleMainLooper();
        alternate.findViewById(R.id.alternateColorView).performClick();
        ShadowLooper.idleMainLooper();
        FlashScreenEditFragment3 nested = (FlashScreenEditFragment3) editor.getSupportFragmentManager().findFragmentById(R.id.content);
        assertNotSame(slide, nested);
        // Its canvas fills with the white its opener hands it.
        assertEquals(editor.getColor(R.color.white), nested.getColorEditView().getDefaultFillColor());
        pickShape(FlashScreenCellShape.Star);
        pick(R.id.action_done);
        assertEquals(FlashScreenCellShape.Star, shape(slide.getFlashScreen().getAttr().getAlternateOrientation().getFlashScreen()));
    }

    @Test
    public void shapeRepeatPopupFollowsTheRepeatAfterADelete() {
        // Two repeats kept in the slide, moved apart; in the slide's editor again, the first is
        // deleted: the second, now on the first row, is still the one it was.
        FlashScreenEditFragment3 slide = reopenWithRepeats(13, 2, (card, i) -> ((EditText) card.findViewById(R.id.xEdit)).setText("" + (5 + i)));
        FlipController repeats = find(ShapeRepeatFragment.class).repeatAdapter;
        RecyclerView rows = repeats.recyclerView;
        moreOptions(rows, 0);
        pickInPopup(repeats.activePopup, R.id.action_delete);
        moreOptions(rows, 0);
        assertFalse(popupMenu().findItem(R.id.action_discard_changes).isEnabled());
        pickInPopup(repeats.activePopup, R.id.action_copy);
        ((EditText) card(rows, 0).findViewById(R.id.yEdit)).setText("3");
        ShadowLooper.idleMainLooper();
        moreOptions(rows, 0);
        pickInPopup(repeats.activePopup, R.id.action_discard_changes);
        assertEquals(slide.model.originalFlashScreen.getLayer(slide.getLayer().getLayerId()).getShapeRepeats(CELL).get(1),
                slide.getLayer().getShapeRepeats(CELL).get(0));
    }

    @Test
    public void rotationRepeatDiscardFollowsChangesSinceTheEditOpened() {
        // A repeat (3 times by 90 degrees) kept in the slide: unchanged it has nothing to discard;
        // cleared it has, and discard gives its values back.
        FlashScreenEditFragment3 slide = reopenWithRepeats(14, 1, (card, i) -> {
            CustomIntSpinner count = card.findViewById(R.id.countSpinner);
            count.setSelection(count.getAdapter().getCount() - 1);
            ShadowLooper.idleMainLooper();
            typeInDialog("3");
            CustomFloatSpinner angle = card.findViewById(R.id.angleSpinner);
            angle.setSelection(angle.getAdapter().getCount() - 1);
            ShadowLooper.idleMainLooper();
            typeInDialog("90");
        });
        assertEquals(90f, slide.getLayer().getExistingCellInfo(CELL).getRotationRepeatAngle(0), 0f);
        RotationRepeatAdapter repeats = find(RotationRepeatsEditFragment.class).delegate.repeatAdapter;
        moreOptions(repeats.recyclerView, 0);
        assertFalse(popupMenu().findItem(R.id.action_discard_changes).isEnabled());
        pickInPopup(repeats.attachedSubscription, R.id.action_clear);
        moreOptions(repeats.recyclerView, 0);
        pickInPopup(repeats.attachedSubscription, R.id.action_discard_changes);
        assertEquals(slide.model.originalFlashScreen, slide.getFlashScreen());
    }

    @Test
    public void fillColourPickedGoesToTheCell() {
        // The layer's Fill colour page; a tap on a preset colour fills the selected cell.
        FlashScreenEditFragment3 slide = openSlideEditor();
        int colour = pickPresetColour(slide, detailPage(slide, 1, 1));
        assertEquals(colour, ColorEditView.getFillColor(slide.getColorEditView(), CELL));
        pick(R.id.action_done);
        FlashScreen kept = this.<Flashlight>done(ActivatedType.Flashlight, true).getOrMakeFlashScreens().get(0);
        assertEquals(colour, kept.getLayer(kept.getLayerIds().get(0)).getFillColor(CELL));
    }

    @Test
    public void fillColoursSwappedAndCleared() {
        // Two cells, the first given a preset colour: swap hands it to the second, clear empties both.
        FlashScreenEditFragment3 slide = openSlideEditor();
        twoColumns(slide);
        View page = detailPage(slide, 1, 1);
        int colour = pickPresetColour(slide, page);
        FlashLayer layer = slide.getLayer();
        int other = layer.getFillColor(1);
        pick(R.id.action_select_all);
        pageAction(page, R.id.action_swap_fill_colors);
        assertEquals(other, layer.getFillColor(0));
        assertEquals(colour, layer.getFillColor(1));
        pageAction(page, R.id.action_clear_fill_color);
        assertEquals(Color.TRANSPARENT, layer.getFillColor(0));
        assertEquals(Color.TRANSPARENT, layer.getFillColor(1));
    }

    @Test
    public void fillColourFromMoreColoursGoesToTheCell() {
        // The Fill colour page's more-colours button opens the colour dialog; its OK fills the cell.
        FlashScreenEditFragment3 slide = openSlideEditor();
        RecyclerView presets = detailPage(slide, 1, 1).findViewById(R.id.presetColors);
        card(presets, presets.getAdapter().getItemCount() - 1).findViewById(R.id.moreColors).performClick();
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = (AlertDialog) find(ColorDialog.class).getDialog();
        ((EditText) dialog.findViewById(R.id.colorEdit)).setText("00FF00");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(Color.GREEN, ColorEditView.getFillColor(slide.getColorEditView(), CELL));
    }

    @Test
    public void aDragOnTheColourDialogsPickerKeepsOnlyTheColourItEndsOn() {
        // A finger drawn across the more-colours picker: the recent colours take the colour where it lifts, none on the way.
        FlashScreenEditFragment3 slide = openSlideEditor();
        RecyclerView presets = detailPage(slide, 1, 1).findViewById(R.id.presetColors);
        card(presets, presets.getAdapter().getItemCount() - 1).findViewById(R.id.moreColors).performClick();
        ShadowLooper.idleMainLooper();
        top.defaults.colorpicker.ColorPickerView picker = find(ColorDialog.class).getDialog().findViewById(R.id.colorPickerView);
        assertTrue(picker.getWidth() > 0);
        float y = picker.getHeight() / 4f;
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < actions.length; i++) {
            picker.dispatchTouchEvent(MotionEvent.obtain(0, i * 20, actions[i], picker.getWidth() * (i + 1) / 5f, y, 0));
        }
        ShadowLooper.idleMainLooper();
        List<?> recent = ((unnamed.IntegerArrayChoice) unnamed.ProtoDefaults.DEFAULT_OPTIONS.getValue()).getValues();
        assertEquals(picker.getColor(), recent.get(0));
        for (int i = 0; i < actions.length - 1; i++) {
            assertFalse(recent.contains(picker.colorAt(picker.getWidth() * (i + 1) / 5f, y)));
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void hueCircleDrawsOnItsFirstLayout() {
        // The hue circle, laid out the first time, draws white at its centre, red at three o'clock and,
        // clockwise, violet (hue 270, as ColorWheelView reads a touch there) at six o'clock.
        GradientCircleView circle = new GradientCircleView(RuntimeEnvironment.getApplication(), null, 0);
        circle.layout(0, 0, 100, 100);
        Bitmap drawn = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        circle.draw(new Canvas(drawn));
        int centre = drawn.getPixel(50, 50);
        assertTrue(Integer.toHexString(centre), Color.red(centre) > 240 && Color.green(centre) > 240 && Color.blue(centre) > 240);
        int edge = drawn.getPixel(97, 50);
        assertTrue(Integer.toHexString(edge), Color.red(edge) > 240 && Color.green(edge) < 40 && Color.blue(edge) < 40);
        int below = drawn.getPixel(50, 97);
        assertTrue(Integer.toHexString(below), Color.red(below) > 80 && Color.red(below) < 180 && Color.green(below) < 40 && Color.blue(below) > 240);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void hueCircleLaidOutWithNoRoomInsideItsPaddingDrawsNothing() {
        // Padding that fills the whole view leaves a circle of radius zero: the layout goes through
        // and the draw leaves the view blank.
        GradientCircleView circle = new GradientCircleView(RuntimeEnvironment.getApplication(), null, 0);
        circle.setPadding(50, 50, 50, 50);
        circle.layout(0, 0, 100, 100);
        Bitmap drawn = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        circle.draw(new Canvas(drawn));
        assertEquals(0, drawn.getPixel(50, 50));
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-xhdpi")
    public void pageListsCustomAspectRatioTypedInItsDialog() {
        // On the slide's Page list a preset row sets its ratio, and the "…" row asks for
        // one in a dialog that shows the slide's ratio; the typed ratio, larger side first, is the
        // slide's, and the list and the width and height fields show it.
        FlashScreenEditFragment3 slide = openSlideEditor();
        View page = detailPage(slide, 0, 0);
        CustomAspectRatioSpinner ratios = page.findViewById(R.id.aspectRatio);
        tapRow(ratios, new AspectRatio(4, 3));
        shows(slide, page, new AspectRatio(4, 3));
        for (int[] typed : new int[][] {{3, 7}, {5, 2}}) {
            AspectRatio before = slide.getFlashScreen().getAttr().getAspectRatio();
            AlertDialog dialog = customRatio(ratios);
            assertEquals("" + before.getMajor(), ((EditText) dialog.findViewById(R.id.firstEdit)).getText().toString());
            assertEquals("" + before.getMinor(), ((EditText) dialog.findViewById(R.id.secondEdit)).getText().toString());
            ((EditText) dialog.findViewById(R.id.firstEdit)).setText("" + typed[0]);
            ((EditText) dialog.findViewById(R.id.secondEdit)).setText("" + typed[1]);
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            ShadowLooper.idleMainLooper();
            shows(slide, page, new AspectRatio(Math.max(typed[0], typed[1]), Math.min(typed[0], typed[1])));
        }
        // An empty side: OK leaves the ratio as it was.
        AlertDialog dialog = customRatio(ratios);
        ((EditText) dialog.findViewById(R.id.secondEdit)).setText("");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(new AspectRatio(5, 2), slide.getFlashScreen().getAttr().getAspectRatio());
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void marginBarsMoveTheCellTheirWay() {
        // On the Margins page each axis's plain bar gives 0 to +50 % and its _negative bar 0 to -50 %, the cell drawn
        // that far that way and the other bar at 0; the slide opened again puts each axis's margin on its bar.
        FlashScreenEditFragment3 slide = openSlideEditor();
        tapTab("Layer");
        tapTab("Margins");
        ColorEditView canvas = slide.getColorEditView();
        Rect still = drawn(canvas);
        int[][] bars = {{R.id.margin_horizontal_negative, R.id.margin_horizontal}, {R.id.margin_vertical, R.id.margin_vertical_negative}};
        for (AxisType axis : AxisType.values()) {
            for (int i = 0; i < 2; i++) {
                SeekBar bar = (SeekBar) onPage(bars[axis.ordinal()][i]), other = (SeekBar) onPage(bars[axis.ordinal()][1 - i]);
                bringWhole(bar);
                slide(bar, 20);
                float margin = name(bar.getId()).endsWith("_negative") ? -0.2f : 0.2f;
                assertEquals(name(bar.getId()), margin, slide.getLayer().getMarginPercent(CELL, axis), 1e-6f);
                assertEquals(0, other.getProgress());
                // The canvas edge cuts the cell on the side it moves to: the edge it moves from tells.
                Rect at = drawn(canvas);
                int moved = axis == AxisType.Horizontal ? (margin > 0 ? at.left - still.left : at.right - still.right) : (margin > 0 ? at.top - still.top : at.bottom - still.bottom);
                assertEquals(margin * (axis == AxisType.Horizontal ? still.width() : still.height()), moved, 2);
            }
        }
        pick(R.id.action_done);
        row((ActivatedItemEditFragment<?, ?>) editor.getSupportFragmentManager().findFragmentById(R.id.content), 0).performClick();
        ShadowLooper.idleMainLooper();
        tapTab("Layer");
        tapTab("Margins");
        for (int[] bar : new int[][] {{R.id.margin_horizontal, 20}, {R.id.margin_horizontal_negative, 0}, {R.id.margin_vertical, 0}, {R.id.margin_vertical_negative, 20}}) {
            assertEquals(name(bar[0]), bar[1], ((SeekBar) onPage(bar[0])).getProgress());
        }
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void sizeFieldsSizeTheCellOnTheirAxis() {
        // On the Size page each field, typed a key at a time, keeps what is typed and the cell is drawn that
        // size on the axis the field names, the other axis whole; an emptied field clears it.
        FlashScreenEditFragment3 slide = openSlideEditor();
        tapTab("Layer");
        tapTab("Size");
        ColorEditView canvas = slide.getColorEditView();
        Rect whole = drawn(canvas);
        assertEquals("Width 100 Height 100", labelled(R.id.widthInputLayout) + " " + labelled(R.id.heightInputLayout));
        for (AxisType axis : AxisType.values()) {
            EditText field = (EditText) onPage(axis == AxisType.Horizontal ? R.id.widthPercent : R.id.heightPercent);
            for (String typed : new String[] {"50", "40", ""}) {
                type(field, typed);
                Float size = typed.isEmpty() ? null : slide.getFlashScreen().getAttr().getSizePercent(axis, Float.parseFloat(typed));
                String what = name(field.getId()) + " " + typed;
                assertEquals(what, size, slide.getLayer().getSizePercent(CELL, axis));
                // The fill's box: an edge pixel that the fill only partly covers is left out.
                Rect at = drawn(canvas);
                boolean across = axis == AxisType.Horizontal;
                assertEquals(what, (size == null ? 1 : size) * (across ? whole.width() : whole.height()), across ? at.width() : at.height(), 3);
                assertEquals(what, across ? whole.height() : whole.width(), across ? at.height() : at.width());
            }
        }
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aTypedPivotTurnsTheCellAboutIt() {
        // On the Rotation page the bar turns the cell half round about its middle; pivot x 25 and y -10,
        // typed a key at a time, are per cents of the shape (a quarter of its width right, a tenth of its height up), and
        // the half turn about that point moves the cell twice as far: the edge it moves from tells. In a 2x2 grid,
        // with the first cell's Size 20 and 20, pivot -10 and 10 are units from the shape's middle (left and down); turned 45
        // degrees, the middle lands turned about that point. Opened again, the slide shows the pivot.
        FlashScreenEditFragment3 slide = openSlideEditor();
        tapTab("Layer");
        tapTab("Rotation");
        ColorEditView canvas = slide.getColorEditView();
        Rect still = drawn(canvas);
        SeekBar cw = (SeekBar) onPage(R.id.seekBar_cw);
        bringWhole(cw);
        slide(cw, 180);
        Rect turned = drawn(canvas);
        // The bar's drag may land a degree off; the canvas edge cuts the turned cell's right and bottom.
        assertTrue(still + " turned " + cw.getProgress() + " degrees: " + turned, Math.abs(turned.left - still.left) <= 8 && Math.abs(turned.top - still.top) <= 8);
        assertEquals("Horizontal 0 Vertical 0", labelled(R.id.pxInputLayout) + " " + labelled(R.id.pyInputLayout));
        int[] fields = {R.id.pxEdit, R.id.pyEdit};
        String[] typed = {"25", "-10"};
        for (AxisType axis : AxisType.values()) {
            type((EditText) onPage(fields[axis.ordinal()]), typed[axis.ordinal()]);
            assertEquals(Float.parseFloat(typed[axis.ordinal()]) / 100, slide.getLayer().getRotatePivot(0, CellTransform.RotateType.Shape, axis, true), 1e-6);
        }
        Rect about = drawn(canvas);
        assertEquals("left edge " + about, 0.5f * still.width(), about.left - turned.left, 6);
        assertEquals("bottom edge " + about, -0.2f * still.height(), about.bottom - turned.bottom, 6);
        twoColumns(slide);
        gridSize(slide, R.id.rows, "2");
        tapTab("Layer");
        tapTab("Size");
        type((EditText) onPage(R.id.widthPercent), "20");
        type((EditText) onPage(R.id.heightPercent), "20");
        turnsAbout(canvas, -10, 10);
        canvas = reopen();
        tapTab("Rotation");
        assertEquals("-10 10", pivot());
        // With a Scale (with the Size, then without) or a Padding, the pivot is as many units from the shape's
        // middle as drawn; a rotation repeat's half turn about its own pivot in the shape draws the copy twice as far.
        // Both pivots read the same again.
        tapTab("Scale");
        type((EditText) onPage(R.id.horizontalPercent), "30");
        type((EditText) onPage(R.id.verticalPercent), "30");
        turnsAbout(canvas, 4, 18);
        tapTab("Size");
        type((EditText) onPage(R.id.widthPercent), "");
        type((EditText) onPage(R.id.heightPercent), "");
        turnsAbout(canvas, -4, -18);
        tapTab("Scale");
        type((EditText) onPage(R.id.horizontalPercent), "");
        type((EditText) onPage(R.id.verticalPercent), "");
        tapTab("Padding");
        for (int side : new int[] {R.id.leftEdit, R.id.rightEdit, R.id.topEdit, R.id.bottomEdit}) {
            type((EditText) onPage(side), "15");
        }
        turnsAbout(canvas, 4, 20);
        type((EditText) onPage(R.id.rotation), "");
        still = white(canvas);
        tapTab("Rotation repeat");
        touch(((RecyclerView) onPage(R.id.recyclerView)).getChildAt(0), 50);
        pickRow(onPage(R.id.rotateTypeSpinner), CellTransform.RotateType.Shape.ordinal());
        for (int spinner : new int[] {R.id.countSpinner, R.id.angleSpinner}) {
            Spinner values = (Spinner) onPage(spinner);
            values.setSelection(values.getAdapter().getCount() - 1);
            ShadowLooper.idleMainLooper();
            typeInDialog(spinner == R.id.countSpinner ? "1" : "180");
        }
        type((EditText) onPage(R.id.pxEdit), "5");
        type((EditText) onPage(R.id.pyEdit), "-5");
        RectF grid = canvas.getLayerRects(canvas.getFlashScreen().getLayerIds().get(0)).secondRect;
        Rect copies = new Rect(still);
        copies.offset(Math.round(2 * 5 * grid.width() / 100), Math.round(2 * -5 * grid.height() / 100));
        copies.union(still);
        about = white(canvas);
        assertEquals(copies + " drawn " + about, 0, Math.max(Math.abs(copies.right - about.right), Math.abs(copies.top - about.top)), 2);
        reopen();
        tapTab("Rotation repeat");
        assertEquals("5 -5", pivot());
        tapTab("Rotation");
        assertEquals("4 20", pivot());
    }

    /** Done, and the slide opened again from the item editor on its Layer tab; gives its canvas. */
    private ColorEditView reopen() {
        pick(R.id.action_done);
        row((ActivatedItemEditFragment<?, ?>) editor.getSupportFragmentManager().findFragmentById(R.id.content), 0).performClick();
        ShadowLooper.idleMainLooper();
        tapTab("Layer");
        return find(FlashScreenEditFragment3.class).getColorEditView();
    }

    /** The page's pivot fields, x then y. */
    private String pivot() {
        return ((EditText) onPage(R.id.pxEdit)).getText() + " " + ((EditText) onPage(R.id.pyEdit)).getText();
    }

    /** The Rotation page's pivot, typed in units (the slide is 100 each way), turns the shape 45 degrees about that point. */
    private void turnsAbout(ColorEditView canvas, float x, float y) {
        tapTab("Rotation");
        type((EditText) onPage(R.id.rotation), "");
        Rect still = white(canvas);
        type((EditText) onPage(R.id.rotation), "45");
        type((EditText) onPage(R.id.pxEdit), EditTextValidator.formatDoubleLong(x));
        type((EditText) onPage(R.id.pyEdit), EditTextValidator.formatDoubleLong(y));
        Rect about = white(canvas);
        RectF grid = canvas.getLayerRects(canvas.getFlashScreen().getLayerIds().get(0)).secondRect;
        // The middle is turned about the pivot. The cells' line may hide the turned shape's right corner: its middle is
        // half its turned width right of the left one.
        float dx = x * grid.width() / 100, dy = y * grid.height() / 100, r = (float) Math.sqrt(0.5);
        float mx = still.exactCenterX() + dx - dx * r + dy * r, my = still.exactCenterY() + dy - dx * r - dy * r;
        float middle = about.left + (still.width() + still.height()) * r / 2;
        assertEquals("middle of " + about + " at " + mx + ", " + my, 0, Math.hypot(middle - mx, about.exactCenterY() - my), 2);
    }

    /**
     * The field's label, "over" where it is drawn inside the box, and the value its empty box draws (the box's own hint:
     * its getHint gives the label).
     */
    private String labelled(int id) {
        TextInputLayout field = (TextInputLayout) onPage(id);
        boolean over = ReflectionHelpers.callInstanceMethod(field, "isHintExpanded");
        return field.getHint() + (over ? " over " : " ") + ReflectionHelpers.getField(field.getEditText(), "mHint");
    }

    /** The box of the canvas's pixels in the cell's fill colour, as a screenshot shows it now. */
    private static Rect drawn(ColorEditView canvas) {
        Bitmap shot = Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(), Bitmap.Config.ARGB_8888);
        canvas.draw(new Canvas(shot));
        int fill = ColorEditView.getFillColor(canvas, CELL);
        Rect box = new Rect(shot.getWidth(), shot.getHeight(), -1, -1);
        for (int x = 0; x < shot.getWidth(); x++) {
            for (int y = 0; y < shot.getHeight(); y++) {
                if (shot.getPixel(x, y) == fill) {
                    box.set(Math.min(box.left, x), Math.min(box.top, y), Math.max(box.right, x), Math.max(box.bottom, y));
                }
            }
        }
        return box;
    }

    /** The slide has the ratio; its Page list and (portrait) width and height fields, labelled, show it. */
    private static void shows(FlashScreenEditFragment3 slide, View page, AspectRatio ratio) {
        assertEquals(ratio, slide.getFlashScreen().getAttr().getAspectRatio());
        assertEquals(ratio.getMajor() + ":" + ratio.getMinor(), ((TextView) ((Spinner) page.findViewById(R.id.aspectRatio)).getSelectedView().findViewById(R.id.text1)).getText().toString());
        assertTrue(page.findViewById(R.id.widthInputLayout).isShown());
        assertEquals("Width Height", ((TextInputLayout) page.findViewById(R.id.widthInputLayout)).getHint() + " " + ((TextInputLayout) page.findViewById(R.id.heightInputLayout)).getHint());
        float width = Float.parseFloat(((EditText) page.findViewById(R.id.width)).getText().toString());
        float height = Float.parseFloat(((EditText) page.findViewById(R.id.height)).getText().toString());
        assertEquals(ratio.getRatio(), height / width, 0.01);
    }

    /** A finger's tap on the "…" row of the aspect ratio list; gives the dialog it opens. */
    private AlertDialog customRatio(CustomAspectRatioSpinner ratios) {
        tapRow(ratios, ratios.getAdapter().moreItem);
        AspectRatioDialogFragment dialog = (AspectRatioDialogFragment) find(MonitorPageEditFragment.class).getChildFragmentManager().findFragmentByTag("AspectRatioDialog");
        assertNotNull("the \"…\" row opens no dialog", dialog);
        return (AlertDialog) dialog.getDialog();
    }

    /** The editor pages checked here, each as the tabs (and the shape) that reach it, then its controls. */
    private static final Object[][] PAGES = {
            {"Slide", "Grid", R.id.rows, R.id.columns},
            {"Alternate orientation", R.id.alternateOrientationSpinner, R.id.alternateColorView},
            {"Layer", "Shape", FlashScreenCellShape.Rectangle, "Alignment", R.id.cellType, R.id.alignSpinner},
            {FlashScreenCellShape.Lozenge, "Alignment", R.id.cellType, R.id.alignSpinner},
            {FlashScreenCellShape.Arc, "Arc", R.id.cellType, R.id.alignSpinner, R.id.makeSquareRect},
            {"Angles", R.id.startEdit, R.id.startSeekbarCcw, R.id.startSeekbar, R.id.sweepEdit, R.id.sweepSeekbarCcw, R.id.sweepSeekbar, R.id.useCenterSpinner},
            {FlashScreenCellShape.RegularPolygon, "Sides", R.id.cellType, R.id.countSpinner, R.id.alignSpinner},
            {FlashScreenCellShape.IsoscelesTriangle, "Base edge", R.id.cellType, R.id.alignSpinner},
            {FlashScreenCellShape.RightTriangle, R.id.cellType, R.id.alignSpinner},
            {FlashScreenCellShape.Star, "Star points", R.id.cellType, R.id.countSpinner, R.id.alignSpinner},
            {"Star", R.id.innerRadiusPercentEdit, R.id.scale_down, R.id.scale_up},
            {FlashScreenCellShape.Path, "Path", R.id.cellType, R.id.fillRuleSpinner, R.id.fitSpinner},
            {"Path data", R.id.editText},
            {"Fill color", R.id.colorPickerView, R.id.colorHex, R.id.colorREdit, R.id.colorGEdit, R.id.colorBEdit, R.id.presetColors},
            {"Stroke", R.id.alignSpinner, R.id.lineCapSpinner, R.id.lineJoinSpinner},
            {"Dashes", R.id.editText, R.id.phaseEdit},
            {"Rotation repeat", R.id.rotateTypeSpinner, R.id.contentSpinner, R.id.countSpinner, R.id.angleSpinner, R.id.pxEdit, R.id.pyEdit}};

    @Test
    @Config(qualifiers = "w411dp-h891dp-xhdpi")
    public void everyPagesControlsComeWithinAFingersReachOnAPhone() {
        // On the 891 dp phone a finger locks the orientation and picks an alternate screen, adds a rotation repeat
        // and types its x and y, moves a Star seek bar, makes the Path cell a screen and shares it from its popup.
        FlashScreenEditFragment3 slide = openSlideEditor();
        tapTab("Slide");
        tapTab("Page");
        pickRow(onPage(R.id.orientation), FlashScreenOrientation.PortraitLocked.ordinal() + 1);
        assertEquals(FlashScreenOrientation.PortraitLocked, slide.getFlashScreen().getAttr().getOrientation());
        tapTab("Alternate orientation");
        pickRow(onPage(R.id.alternateOrientationSpinner), AlternateOrientationType.AlternateFlashScreen.ordinal() + 1);
        twoColumns(slide);
        tapTab("Layer");
        tapTab("Rotation repeat");
        touch(((RecyclerView) onPage(R.id.recyclerView)).getChildAt(0), 50);
        actsOn(slide, R.id.pxEdit, "3");
        actsOn(slide, R.id.pyEdit, "3");
        tapTab("Shape");
        pickRow(find(ShapeDetailFragment.class).shapeSpinner, FlashScreenCellShape.Star.ordinal());
        tapTab("Star");
        actsOn(slide, R.id.scale_up, null);
        pickRow(find(ShapeDetailFragment.class).shapeSpinner, FlashScreenCellShape.Path.ordinal());
        pickRow(onPage(R.id.cellType), FlashScreenCellType.FlashScreen.ordinal());
        View screen = onPage(R.id.colorView);
        bringWhole(screen);
        shadowOf(editor).clearNextStartedActivities();
        // Clear gives the cell the plain screen: a cell just made a screen holds none of its own to share.
        for (int action : new int[] {R.id.action_clear_flash_screen, R.id.action_share_as}) {
            touch(screen, 1000);
            tapInPopup(action);
        }
        tapInPopup(FlashScreen.ShareAs.ScreenLight.getActionId());
        AbstractShapeAttrEditFragment cell = FragmentManager.findFragment(screen);
        assertTrue(sharedItem(FlashScreen.ShareAs.ScreenLight).getFlashScreenList().contains(cell.getFlashScreenForCell(CELL)));
        tapTab("Path data");
        EditText path = (EditText) onPage(R.id.editText);
        assertTrue(inWindow(path) + "", whole(path) && path.getHeight() - path.getCompoundPaddingTop() - path.getCompoundPaddingBottom() >= 2 * path.getLineHeight());
        walk(false);

        // The edits kept, the 731 dp phone: the same, and the canvas keeps 150 dp, takes a tap on the right cell and the whole of a drag on it.
        pick(R.id.action_done);
        done(ActivatedType.Flashlight, true);
        backToMain(ActivatedType.Flashlight);
        RuntimeEnvironment.setQualifiers("w411dp-h731dp-xhdpi");
        ColorEditView canvas = editSlideFromMain().getColorEditView();
        walk(false);
        assertTrue(canvas.getHeight() + " px", canvas.getHeight() >= 150 * canvas.getResources().getDisplayMetrics().density);
        RectF grid = canvas.getLayerRects(canvas.getFlashScreen().getLayerIds().get(0)).secondRect;
        Rect at = inWindow(canvas);
        finger(at.left + grid.left + grid.width() * 3 / 4, at.top + grid.centerY(), 0, 0);
        assertEquals(new FlashScreenCellKey(0, 1), canvas.getCurCell());
        List<Integer> reached = new ArrayList<>();
        canvas.setOnTouchListener((v, event) -> !reached.add(event.getActionMasked()));
        finger(at.left + grid.left + grid.width() / 4, at.top + grid.centerY(), 0, grid.height() / 4);
        assertEquals(Arrays.asList(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP), reached);

        // The tablet shows each page's first control whole.
        RuntimeEnvironment.setQualifiers("w800dp-h1280dp-xhdpi");
        editSlideFromMain();
        walk(true);
    }

    /** The per cent fields, each as the tabs (and the shape) that reach it, the field and the value it keeps. */
    private static final Object[][] PERCENTS = {
            {"Layer", "Rounded corners", R.id.cornerRadiusPercent, (Function<FlashLayer, Float>) layer -> layer.getCornerRadiusPercent(0)},
            {"Margins", R.id.horizontalPercent, (Function<FlashLayer, Float>) layer -> layer.getMarginPercent(CELL, AxisType.Horizontal)},
            {R.id.verticalPercent, (Function<FlashLayer, Float>) layer -> layer.getMarginPercent(CELL, AxisType.Vertical)},
            {"Scale", R.id.horizontalPercent, (Function<FlashLayer, Float>) layer -> layer.getScalePercent(CELL, AxisType.Horizontal)},
            {R.id.verticalPercent, (Function<FlashLayer, Float>) layer -> layer.getScalePercent(CELL, AxisType.Vertical)},
            {"Shape", FlashScreenCellShape.Star, "Star", R.id.innerRadiusPercentEdit,
                    (Function<FlashLayer, Float>) layer -> layer.getShapeStarAttr(CELL) == null ? null : layer.getShapeStarAttr(CELL).getInnerRadiusPercent()}};

    @Test
    @Config(qualifiers = "w411dp-h891dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @SuppressWarnings("unchecked")
    public void percentsTypedAreKeptAsRatios() {
        // The fields show a ratio as a per cent; typed a key at a time, the per cent is kept as its ratio
        // and stays as typed, an empty field clears it, and the slide opened again shows it. The corner bar and field agree.
        FlashScreenEditFragment3 slide = openSlideEditor();
        tapTab("Layer");
        tapTab("Rounded corners");
        actsOn(slide, R.id.cornerRadius, null);
        assertEquals(EditTextValidator.formatPercent(slide.getLayer().getCornerRadiusPercent(0)), ((EditText) onPage(R.id.cornerRadiusPercent)).getText().toString());
        String[][] rounds = {{"5.5", "30"}, {"70"}, {}};
        RectF rect = null;
        for (int round = 0; round < rounds.length; round++) {
            if (round > 0) {
                pick(R.id.action_done);
                done(ActivatedType.Flashlight, true);
                backToMain(ActivatedType.Flashlight);
                slide = editSlideFromMain();
            }
            for (Object[] row : PERCENTS) {
                if (round == 0 && "Shape".equals(row[0])) {
                    // At 30 % the rectangle is 30 % of the cell's width and height, moved 30 % of its own.
                    rect = new RectF(slide.getColorEditView().getLayerRects(slide.getLayer().getLayerId()).secondRect);
                    rect.inset(rect.width() * 0.35f, rect.height() * 0.35f);
                    rect.offset(rect.width() * 0.3f, rect.height() * 0.3f);
                    RectF drawn = new RectF(white(slide.getColorEditView()));
                    RectF outside = new RectF(drawn);
                    outside.inset(-1, -1);
                    drawn.inset(1, 1);
                    assertTrue(drawn + " as " + rect, outside.contains(rect) && rect.contains(drawn));
                }
                for (Object step : row) {
                    if (step instanceof String) {
                        tapTab((String) step);
                    } else if (step instanceof FlashScreenCellShape) {
                        pickRow(find(ShapeDetailFragment.class).shapeSpinner, ((FlashScreenCellShape) step).ordinal());
                    }
                }
                EditText field = (EditText) onPage((Integer) row[row.length - 2]);
                Function<FlashLayer, Float> kept = (Function<FlashLayer, Float>) row[row.length - 1];
                if (round > 0) {
                    assertEquals(rounds[round - 1][rounds[round - 1].length - 1] + ".0", field.getText().toString());
                }
                for (String typed : rounds[round]) {
                    type(field, "");
                    assertNull(kept.apply(slide.getLayer()));
                    type(field, typed);
                    assertEquals(name(field.getId()), Float.parseFloat(typed) / 100, kept.apply(slide.getLayer()), 1e-6f);
                }
            }
            if (round == 0) {
                // The star lies in the square of that rect, its middle filled.
                float side = Math.min(rect.width(), rect.height());
                rect.inset((rect.width() - side) / 2, (rect.height() - side) / 2);
                Rect star = white(slide.getColorEditView());
                assertTrue(star + " in " + rect, rect.contains(new RectF(star)) && star.contains((int) rect.centerX(), (int) rect.centerY()));
            }
        }
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void rotationAngleTypedIsKeptDrawnAndShownAgain() {
        // The Rotation page's angle typed a key at a time stays as typed and is the cell's; the canvas draws the
        // cell turned, and the slide opened again draws it so and shows the angle.
        FlashScreenEditFragment3 slide = openSlideEditor();
        Rect still = drawn(slide.getColorEditView()), turned = null;
        String[] angles = {"45", "-30.5"};
        for (int round = 0; round <= angles.length; round++) {
            tapTab("Layer");
            tapTab("Rotation");
            EditText field = (EditText) onPage(R.id.rotation);
            if (round > 0) {
                assertEquals(EditTextValidator.formatFloatFull(Float.parseFloat(angles[round - 1])), field.getText().toString());
                assertEquals(turned, drawn(slide.getColorEditView()));
            }
            if (round == angles.length) {
                break;
            }
            type(field, angles[round]);
            assertEquals(Float.parseFloat(angles[round]), slide.getLayer().getRotateAngle(CELL, CellTransform.RotateType.Shape), 0f);
            turned = drawn(slide.getColorEditView());
            assertNotEquals(still, turned);
            pick(R.id.action_done);
            done(ActivatedType.Flashlight, true);
            backToMain(ActivatedType.Flashlight);
            slide = editSlideFromMain();
        }
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-xhdpi")
    public void arcStartAndDashesTypedAreKeptInEachSelectedCell() {
        // The Position page selects all the cells of two rows and two columns; with a third column, the Arc's start
        // angle and the Dashes and their phase typed a key at a time stay as typed. Each selected cell keeps the angle; the
        // dashes go to the current cell and to the selected cells that draw a stroke.
        FlashScreenEditFragment3 slide = openSlideEditor();
        twoColumns(slide);
        gridSize(slide, R.id.rows, "2");
        tapTab("Layer");
        tapTab("Position");
        ColorEditView canvas = slide.getColorEditView();
        List<FlashScreenCellKey> selected = new ArrayList<>(canvas.getSelection());
        assertEquals(4, selected.size());
        gridSize(slide, R.id.columns, "3");
        tapTab("Layer");
        tapTab("Shape");
        pickRow(find(ShapeDetailFragment.class).shapeSpinner, FlashScreenCellShape.Arc.ordinal());
        tapTab("Angles");
        type((EditText) onPage(R.id.startEdit), "-45");
        tapTab("Dashes");
        type((EditText) onPage(R.id.editText), "10 5");
        type((EditText) onPage(R.id.phaseEdit), "3");
        FlashLayer layer = slide.getLayer();
        for (FlashScreenCellKey key : selected) {
            assertEquals(key + "", -45f, layer.getShapeArcAttr(key).getStartAngle(), 0f);
            boolean dashed = key.equals(canvas.getCurCell()) || layer.hasValidStroke(key);
            List<FlashScreenPathDashInterval> dashes = layer.getPathDashEffectIntervals(key);
            assertEquals(key + "", dashed ? "10 5" : null, dashes == null ? null : FlashScreenPathDashEffectKt.getIntervalsInfo(dashes).second);
            assertEquals(key + "", dashed ? 3f : null, layer.getPathDashEffectPhase(key));
        }
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-xhdpi")
    public void sizeTypedOnASlideOfATemplateIsKept() {
        // On a slide made from a template, whose cell has no size, a width of 100 typed on the Size page is kept: 100 is
        // the whole layer, not the cell's own size left unset.
        startMain();
        ActivatedItemEditFragment<?, ?> item = editFromMain(ActivatedType.Flashlight);
        item.pagerBinding.tabLayout.getTabAt(1).select();
        ShadowLooper.idleMainLooper();
        addEntry(item);
        item.pagerBinding.tabLayout.getTabAt(0).select();
        ShadowLooper.idleMainLooper();
        row(item, 0).performClick();
        ShadowLooper.idleMainLooper();
        FlashScreenEditFragment3 slide = (FlashScreenEditFragment3) editor.getSupportFragmentManager().findFragmentById(R.id.content);
        pickRow(slide.requireView().findViewById(R.id.templatesSpinner), 1);
        assertTrue(slide.getLayer() instanceof FlashLayer.Extension);
        assertNull(slide.getLayer().getSizePercent(CELL, AxisType.Horizontal));
        tapTab("Layer");
        tapTab("Size");
        type((EditText) onPage(R.id.widthPercent), "100");
        assertEquals(Float.valueOf(slide.getFlashScreen().getAttr().getSizePercent(AxisType.Horizontal, 100f)),
                slide.getLayer().getSizePercent(CELL, AxisType.Horizontal));
    }

    /** A finger taps the field, empties it and types the text a key at a time; each key stays as typed. */
    private void type(EditText field, String typed) {
        bringWhole(field);
        touch(field, 0);
        field.setText("");
        ShadowLooper.idleMainLooper();
        for (int i = 1; i <= typed.length(); i++) {
            field.append(typed.substring(i - 1, i));
            ShadowLooper.idleMainLooper();
            assertEquals(typed.substring(0, i), field.getText().toString());
        }
    }

    /** The bounds of the white the canvas draws in its grid (the cell's white on the grey checks). */
    private static Rect white(ColorEditView canvas) {
        Bitmap drawn = Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(), Bitmap.Config.ARGB_8888);
        canvas.draw(new Canvas(drawn));
        Rect grid = new Rect();
        canvas.getLayerRects(canvas.getFlashScreen().getLayerIds().get(0)).secondRect.roundOut(grid);
        grid.inset(4, 4);
        Rect white = new Rect();
        for (int x = grid.left; x < grid.right; x++) {
            for (int y = grid.top; y < grid.bottom; y++) {
                if (drawn.getPixel(x, y) == Color.WHITE) {
                    white.union(new Rect(x, y, x + 1, y + 1));
                }
            }
        }
        return white;
    }

    /** Goes through PAGES by finger; each control (or each page's first alone) shows whole, at once or after drags on its page. */
    private void walk(boolean firstOnly) {
        for (Object[] page : PAGES) {
            boolean first = true;
            for (Object step : page) {
                if (step instanceof String) {
                    tapTab((String) step);
                } else if (step instanceof FlashScreenCellShape) {
                    pickRow(find(ShapeDetailFragment.class).shapeSpinner, ((FlashScreenCellShape) step).ordinal());
                } else if (first || !firstOnly) {
                    View control = onPage((Integer) step);
                    if (firstOnly) {
                        assertTrue(name((Integer) step) + " " + inWindow(control), whole(control));
                    } else {
                        bringWhole(control);
                    }
                    first = false;
                }
            }
        }
    }

    /** The views that show on the editor's page now, pages beside it left out. */
    private List<View> onPage() {
        List<View> views = new ArrayList<>();
        views.add(editor.getWindow().getDecorView());
        for (int i = 0; i < views.size(); i++) {
            if (views.get(i) instanceof ViewGroup) {
                for (int j = 0; j < ((ViewGroup) views.get(i)).getChildCount(); j++) {
                    views.add(((ViewGroup) views.get(i)).getChildAt(j));
                }
            }
        }
        int width = views.get(0).getWidth();
        views.removeIf(view -> !view.isShown() || inWindow(view).left < 0 || inWindow(view).left >= width);
        return views;
    }

    private View onPage(int id) {
        return onPage().stream().filter(view -> view.getId() == id).findFirst().orElseThrow(() -> new AssertionError("no " + name(id)));
    }

    /** A finger's tap on the tab of that text, its tab row dragged first where it lies aside. */
    private void tapTab(String text) {
        for (View view : onPage()) {
            for (int i = 0; view instanceof TabLayout && i < ((TabLayout) view).getTabCount(); i++) {
                if (text.contentEquals(((TabLayout) view).getTabAt(i).getText())) {
                    bringWhole(((TabLayout) view).getTabAt(i).view);
                    touch(((TabLayout) view).getTabAt(i).view, 0);
                    return;
                }
            }
        }
        throw new AssertionError("no tab " + text);
    }

    /** A finger taps the control and types the text into it, or (without text) drags along it: the slide follows. */
    private void actsOn(FlashScreenEditFragment3 slide, int id, String typed) {
        View control = onPage(id);
        bringWhole(control);
        String before = json(slide.getFlashScreen());
        Rect at = inWindow(control);
        finger(at.centerX(), at.centerY(), typed == null ? at.width() / 4f : 0, 0);
        if (typed != null) {
            ((EditText) control).setText(typed);
            ShadowLooper.idleMainLooper();
        }
        assertNotEquals(name(id), before, json(slide.getFlashScreen()));
    }

    /** A finger opens the spinner and taps the row at the position in its list. */
    private void pickRow(View spinner, int position) {
        bringWhole(spinner);
        tapRow(spinner, position);
        assertEquals(name(spinner.getId()), position, ((Spinner) spinner).getSelectedItemPosition());
    }

    /** Finger drags on the area that scrolls the view, beside the view, until it shows whole (three at most); it must. */
    private void bringWhole(View view) {
        for (int i = 0; i < 3 && !whole(view); i++) {
            View area = view;
            while (area != null && !(area.canScrollVertically(1) || area.canScrollVertically(-1) || area instanceof HorizontalScrollView)) {
                area = area.getParent() instanceof View ? (View) area.getParent() : null;
            }
            if (area == null) {
                break;
            }
            Rect shown = new Rect();
            area.getGlobalVisibleRect(shown);
            Rect at = inWindow(view);
            int dx = at.right > shown.right ? shown.right - at.right : Math.max(0, shown.left - at.left);
            int dy = at.bottom > shown.bottom ? shown.bottom - at.bottom : Math.max(0, shown.top - at.top);
            finger(dx != 0 ? shown.centerX() : shown.left + 4, shown.centerY(), dx, dy);
        }
        assertTrue(name(view.getId()) + " " + inWindow(view), whole(view));
    }

    private static boolean whole(View view) {
        Rect shown = new Rect();
        return view.isShown() && view.getGlobalVisibleRect(shown) && shown.width() == view.getWidth() && shown.height() == view.getHeight();
    }

    /** A finger on the editor's window at (x, y): lifted there (a tap), or moved past the touch slop and on by (dx, dy), held still and lifted. */
    private void finger(float x, float y, float dx, float dy) {
        View window = editor.getWindow().getDecorView();
        float slop = ViewConfiguration.get(editor).getScaledTouchSlop() + 1;
        long down = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        if (dx != 0 || dy != 0) {
            x += Math.signum(dx) * slop;
            y += Math.signum(dy) * slop;
            window.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y, 0));
            x += dx;
            y += dy;
            window.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y, 0));
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
            window.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y, 0));
        }
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        window.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    private static String json(FlashScreen slide) {
        return ((Gson) App.getApplicationComponent().getGsonProvider().get()).toJson(slide);
    }

    private String name(int id) {
        return id == View.NO_ID ? "tab" : editor.getResources().getResourceEntryName(id);
    }

    private void twoColumns(FlashScreenEditFragment3 slide) {
        gridSize(slide, R.id.columns, "2");
    }

    /** The rows or columns list offers "more": the number is typed into its number dialog. */
    private void gridSize(FlashScreenEditFragment3 slide, int list, String number) {
        CustomIntSpinner sizes = detailPage(slide, 0, 1).findViewById(list);
        sizes.setSelection(sizes.getAdapter().getCount() - 1);
        ShadowLooper.idleMainLooper();
        typeInDialog(number);
    }

    /** Taps the third preset colour of the fill colour page (not the current cell's); gives it. */
    private int pickPresetColour(FlashScreenEditFragment3 slide, View page) {
        RecyclerView presets = page.findViewById(R.id.presetColors);
        int colour = ((ColorAdapter) presets.getAdapter()).getColorAt(2);
        assertNotEquals(colour, ColorEditView.getFillColor(slide.getColorEditView(), CELL));
        card(presets, 2).findViewById(R.id.colorView).performClick();
        ShadowLooper.idleMainLooper();
        return colour;
    }

    /** Picks a shown, enabled item of the detail page's own toolbar menu. */
    private static void pageAction(View page, int id) {
        Menu menu = ((Toolbar) page.findViewById(R.id.toolbar)).getMenu();
        assertTrue(menu.findItem(id).isVisible() && menu.findItem(id).isEnabled());
        menu.performIdentifierAction(id, 0);
        ShadowLooper.idleMainLooper();
    }

    /** Adds repeats on the layer page given, edits each row, and opens the kept slide again. */
    private FlashScreenEditFragment3 reopenWithRepeats(int page, int count, BiConsumer<View, Integer> edit) {
        RecyclerView rows = detailPage(openSlideEditor(), 1, page).findViewById(R.id.recyclerView);
        for (int i = 0; i < count; i++) {
            card(rows, i).performClick();
            edit.accept(card(rows, i), i);
            ShadowLooper.idleMainLooper();
        }
        pick(R.id.action_done);
        row((ActivatedItemEditFragment<?, ?>) editor.getSupportFragmentManager().findFragmentById(R.id.content), 0).performClick();
        ShadowLooper.idleMainLooper();
        FlashScreenEditFragment3 slide = (FlashScreenEditFragment3) editor.getSupportFragmentManager().findFragmentById(R.id.content);
        detailPage(slide, 1, page);
        return slide;
    }

    /** Types the number into the number dialog that is showing and confirms it. */
    private static void typeInDialog(String number) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit)).setText(number);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static void moreOptions(RecyclerView rows, int position) {
        card(rows, position).findViewById(R.id.moreOptions).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The list's row at position, scrolled into the page. */
    private static View card(RecyclerView rows, int position) {
        rows.scrollToPosition(position);
        ShadowLooper.idleMainLooper();
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Picks a tab of the slide (0) or layer (1) details, and a page of it, and gives that page. */
    private static View detailPage(FlashScreenEditFragment3 slide, int details, int page) {
        ((TabLayout) slide.requireView().findViewById(R.id.pagerIndicator)).getTabAt(details).select();
        ShadowLooper.idleMainLooper();
        View pages = shown(slide.requireView().findViewById(R.id.detailPager), details);
        ((TabLayout) pages.findViewById(R.id.tabLayout)).getTabAt(page).select();
        ShadowLooper.idleMainLooper();
        return shown(pages.findViewById(R.id.viewPagerTop), page);
    }

    private static View shown(ViewPager2 pager, int position) {
        return ((RecyclerView) pager.getChildAt(0)).getLayoutManager().findViewByPosition(position);
    }
}
