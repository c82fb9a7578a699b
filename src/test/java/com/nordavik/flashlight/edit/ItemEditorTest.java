package com.nordavik.flashlight.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.DialogFragment;

import com.nordavik.flashlight.R;
import com.nordavik.flashlight.common.LightCharacteristic;
import com.nordavik.flashlight.dialog.ImportDialog;
import com.nordavik.flashlight.fullscreen.FullScreenActivity;
import com.nordavik.flashlight.main.MainScreenJobsTest;
import com.nordavik.flashlight.service.model.ActivatedItem;
import com.nordavik.flashlight.service.model.ActivatedType;
import com.nordavik.flashlight.service.model.AspectRatio;
import com.nordavik.flashlight.service.model.FlashLayer;
import com.nordavik.flashlight.service.model.FlashScreen;
import com.nordavik.flashlight.service.model.FlashState;
import com.nordavik.flashlight.service.model.Flashlight;
import com.nordavik.flashlight.service.model.FlashScreensItemType;
import com.nordavik.flashlight.service.model.Light;
import com.nordavik.flashlight.service.model.Repeat;
import com.nordavik.flashlight.service.model.RepeatState;
import com.nordavik.flashlight.service.model.SoundActivated;
import com.nordavik.flashlight.service.model.SoundItemsMode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.concurrent.TimeUnit;
import java.util.function.IntFunction;

import unnamed.ActivatedItemEditFragment;
import unnamed.ActivatedItemEditState;
import unnamed.BaseCharacteristicFragment;
import unnamed.FlashScreenAdapter;
import unnamed.ShareAsImageDialogFragment;

/** The item editors that the main screen's edit action opens in SecondaryActivity. */
@RunWith(RobolectricTestRunner.class)
public class ItemEditorTest extends EditorTestSupport {

    @Test
    public void strobeAddedComesBack() {
        ActivatedItemEditFragment<?, ?> fragment = openEditor(ActivatedType.Interval);
        int strobes = ((Light) fragment.getActivatedItem()).getStrobes().size();
        // Nothing changed yet: done stays off.
        assertFalse(menuItem(R.id.action_done).isEnabled());
        addEntry(fragment);
        // The first strobe's cycles: "more" asks for a number.
        CustomIntSpinner cycles = row(fragment, 0).findViewById(R.id.cyclesSpinner);
        cycles.setSelection(cycles.getAdapter().getCount() - 1);
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = (AlertDialog) ((DialogFragment) fragment.getChildFragmentManager().findFragmentByTag("cyclesDialog")).getDialog();
        ((EditText) dialog.findViewById(R.id.edit)).setText("3");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Light light = done(ActivatedType.Interval, true);
        assertEquals(strobes + 1, light.getStrobes().size());
        assertEquals(Integer.valueOf(3), light.getStrobes().get(0).getCycles());
        // The main screen's page takes the edited item.
        assertEquals(strobes + 1, ((Light) backToMain(ActivatedType.Interval)).getStrobes().size());
    }

    @Test
    public void soundItemsModeComesBack() {
        ActivatedItemEditFragment<?, ?> fragment = openEditor(ActivatedType.Sound);
        // The light characteristic panel draws the sound items being edited, and follows an added one.
        LightCharacteristic panel = fragment.requireView().findViewById(R.id.lightCharacteristic);
        long shown = settle(panel);
        assertTrue(shown > 0);
        addEntry(fragment);
        assertTrue(settle(panel) > shown);
        Spinner mode = fragment.requireView().findViewById(R.id.sound_items_mode);
        mode.setSelection(SoundItemsMode.Shuffle.ordinal());
        ShadowLooper.idleMainLooper();
        SoundActivated sound = done(ActivatedType.Sound, true);
        assertEquals(SoundItemsMode.Shuffle, sound.getSoundItemsMode());
    }

    @Test
    public void characteristicLongPressShowsTheSegmentPopup() {
        // The panel has a height, so a long press on a segment opens its popup.
        openEditor(ActivatedType.Sound);
        BaseCharacteristicFragment<?> characteristic = find(BaseCharacteristicFragment.class);
        LightCharacteristic panel = characteristic.getCharacteristicView();
        settle(panel);
        panel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, panel.getWidth() / 2f, panel.getHeight() / 2f, 0));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertNotNull(characteristic.currentPopup);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void slideCharacteristicShowsTheSlidesAndATapPicksOne() {
        // The panel shows the three slides, the current one marked; a tap on the third makes it current.
        ActivatedItemEditFragment<?, ?> fragment = openEditor(ActivatedType.Flashlight);
        addEntry(fragment);
        addEntry(fragment);
        LightCharacteristic panel = find(BaseCharacteristicFragment.class).getCharacteristicView();
        assertEquals(300, settle(panel));
        assertEquals(Integer.valueOf(0), panel.currentFlashScreenIndex);
        // The three white slides are told apart: a line between the second and the third.
        Bitmap drawn = Bitmap.createBitmap(panel.getWidth(), panel.getHeight(), Bitmap.Config.ARGB_8888);
        panel.draw(new Canvas(drawn));
        RectF second = panel.segmentAt(1).bounds;
        assertEquals(Color.WHITE, drawn.getPixel((int) second.centerX(), (int) second.centerY()));
        assertNotEquals(Color.WHITE, drawn.getPixel((int) second.right, (int) second.centerY()));
        RectF third = panel.segmentAt(2).bounds;
        panel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, third.centerX(), third.centerY(), 0));
        panel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, third.centerX(), third.centerY(), 0));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        settle(panel);
        assertEquals(2, ((Flashlight) fragment.getActivatedItem()).getSlideIndex());
        assertEquals(Integer.valueOf(2), panel.currentFlashScreenIndex);
    }

    @Test
    public void strobeColoursAreDescribed() {
        View row = row(openEditor(ActivatedType.Interval), 0);
        assertNotEquals(row.findViewById(R.id.offColorView).getContentDescription(), row.findViewById(R.id.onColorView).getContentDescription());
    }

    @Test
    public void slideAndTemplateAddedComeBack() {
        ActivatedItemEditFragment<?, ?> fragment = openEditor(ActivatedType.Flashlight);
        Flashlight original = (Flashlight) fragment.getActivatedItem();
        int slides = original.getOrMakeFlashScreens().size();
        int templates = original.getTemplates().size();
        addEntry(fragment);
        fragment.pagerBinding.tabLayout.getTabAt(1).select();
        ShadowLooper.idleMainLooper();
        addEntry(fragment);
        Flashlight light = done(ActivatedType.Flashlight, true);
        assertEquals(slides + 1, light.getOrMakeFlashScreens().size());
        assertEquals(templates + 1, light.getTemplates().size());
    }

    @Test
    public void mergeDiscardAndClearAll() {
        ActivatedItemEditFragment<?, ?> fragment = openEditor(ActivatedType.ScreenLight);
        int slides = fragment.getFlashScreensAdapter().items.size();
        // One slide offers no merge; a second, equal slide merges into it.
        assertNull(menuItem(R.id.action_refactor));
        addEntry(fragment);
        assertEquals(slides + 1, fragment.getFlashScreensAdapter().items.size());
        pick(R.id.action_refactor);
        assertEquals(slides, fragment.getFlashScreensAdapter().items.size());
        addEntry(fragment);
        pick(R.id.action_discard_changes);
        assertEquals(slides, fragment.getFlashScreensAdapter().items.size());
        assertFalse(menuItem(R.id.action_discard_changes).isEnabled());
        pick(R.id.action_clear_all);
        assertEquals(0, fragment.getFlashScreensAdapter().items.size());
        assertNull(menuItem(R.id.action_clear_all));
    }

    @Test
    public void sharedItemComesBackThroughImport() {
        ActivatedItemEditFragment<?, ?> fragment = openEditor(ActivatedType.Interval);
        addEntry(fragment);
        int strobes = ((Light) fragment.getActivatedItem()).getStrobes().size();
        pick(R.id.action_share);
        Intent send = shadowOf(editor).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        String json = send.getStringExtra(Intent.EXTRA_TEXT);

        pick(R.id.action_new_activated_item);
        assertEquals(((Light) ActivatedItemEditState.defaultItem).getStrobes().size(), ((Light) fragment.getActivatedItem()).getStrobes().size());

        pick(R.id.action_import);
        AlertDialog dialog = (AlertDialog) ((ImportDialog) fragment.getChildFragmentManager().findFragmentByTag("importDialog")).getDialog();
        EditText text = dialog.findViewById(R.id.editText);
        // Text that is no item leaves the dialog open.
        text.setText("not an item");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(dialog.isShowing());
        text.setText(json);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        assertEquals(strobes, ((Light) fragment.getActivatedItem()).getStrobes().size());
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-xhdpi")
    public void fullScreenSlideshowButtonsFollowTheSlideshow() throws InterruptedException {
        // The edited three-slide item's full screen; its controls show throughout.
        threeSlideItemPage();
        mode.requireView().findViewById(R.id.fullscreenButton).performClick();
        FullScreenActivity fullScreen = Robolectric.buildActivity(FullScreenActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals("start", slideshow(fullScreen, RepeatState.Off));
        tap(fullScreen.findViewById(R.id.slideshowStart));
        assertEquals("pause stop", slideshow(fullScreen, RepeatState.On));
        tap(fullScreen.findViewById(R.id.slideshowControl));
        assertEquals("pause stop", slideshow(fullScreen, RepeatState.Paused));
        tap(fullScreen.findViewById(R.id.slideshowControl));
        assertEquals("pause stop", slideshow(fullScreen, RepeatState.On));
        tap(fullScreen.findViewById(R.id.slideshowStop));
        assertEquals("start", slideshow(fullScreen, RepeatState.Off));
        assertTrue(fullScreen.isUiVisible);
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void pagesSlideshowPauseAndResumeReadOverThePage() throws InterruptedException {
        // On the three-slide item's page the pause and the resume icon read at 3:1 or more over the page.
        threeSlideItemPage();
        View control = mode.requireView().findViewById(R.id.slideshowControl);
        mode.requireView().findViewById(R.id.slideshowStart).performClick();
        await(RepeatState.On);
        assertTrue(iconContrast(control) >= 3);
        control.performClick();
        await(RepeatState.Paused);
        assertTrue(iconContrast(control) >= 3);
    }

    @Test
    public void slideRowSharesAsEachModeThroughItsSubmenu() {
        // Held rows one after another; Share as, tapped, opens its submenu, and the mode tapped there shares the row's slide.
        ActivatedItemEditFragment<?, ?> fragment = openEditor(ActivatedType.ScreenLight);
        shareEachModeFromTwoRows(fragment, position -> row(fragment, position), position -> (FlashScreen) fragment.getCurrentAdapter().getItemAt(position));
    }

    @Test
    public void strobeScreenSharesAsEachModeThroughItsSubmenu() {
        // The same from the popup of a strobe row's on colour.
        ActivatedItemEditFragment<?, ?> fragment = openEditor(ActivatedType.Interval);
        shareEachModeFromTwoRows(fragment, position -> row(fragment, position).findViewById(R.id.onColorView),
                position -> ((FlashScreenAdapter) fragment.getCurrentAdapter()).flashScreenAt(position, FlashState.On));
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void pngDialogsNoneRowTakesTheRatioOff() {
        // The PNG dialog's aspect ratio list starts with a None row; picked after 16:10 it takes the ratio off, so the slide is shared square.
        ActivatedItemEditFragment<?, ?> fragment = openEditor(ActivatedType.ScreenLight);
        addEntry(fragment);
        MainScreenJobsTest.touch(row(fragment, 0), 1000);
        tapInPopup(R.id.action_share_as);
        tapInPopup(FlashScreen.ShareAs.Png.getActionId());
        ShareAsImageDialogFragment dialog = (ShareAsImageDialogFragment) fragment.getChildFragmentManager().findFragmentByTag("FlashScreenShareAsFormat");
        dialog.binding.width.setText("160");
        tapRow(dialog.aspectRatioSpinner, new AspectRatio(16, 10));
        assertEquals("100", dialog.binding.height.getText().toString());
        TextView none = tapRow(dialog.aspectRatioSpinner, (Object) null).findViewById(R.id.text1);
        assertTrue(none.getVisibility() == View.VISIBLE && main.getString(R.string.none).contentEquals(none.getText()));
        assertEquals("160", dialog.binding.height.getText().toString());
        tap(((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        Bitmap png = BitmapFactory.decodeFile(new File(RuntimeEnvironment.getApplication().getFilesDir(), "shared").listFiles()[0].getPath());
        assertEquals(160, png.getWidth());
        assertEquals(160, png.getHeight());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void pngLaysACellTurnedByARotationRepeatOncePerTurn() {
        // The slide's cell half see-through, with a rotation repeat of one half turn: the turned
        // copy lies on the cell, so the PNG lays the colour twice (alpha 3/4), not three times.
        ActivatedItemEditFragment<?, ?> fragment = openEditor(ActivatedType.ScreenLight);
        FlashScreen slide = (FlashScreen) fragment.getCurrentAdapter().getItemAt(0);
        FlashLayer layer = slide.getLayer(slide.getLayerIds().get(0));
        layer.setFillColor(0, 0x80FF0000);
        layer.addRotationRepeat(0, null, null);
        layer.setRotationRepeatAngle(0, 0, 180f);
        layer.setRotationRepeatCount(0, 0, 1);
        row(fragment, 0).performLongClick();
        ShadowLooper.idleMainLooper();
        pickInPopup(fragment.getCurrentAdapter().navigator, R.id.action_share_flash_screen_as_png);
        ShareAsImageDialogFragment dialog = (ShareAsImageDialogFragment) fragment.getChildFragmentManager().findFragmentByTag("FlashScreenShareAsFormat");
        dialog.binding.width.setText("40");
        tap(((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        Bitmap png = BitmapFactory.decodeFile(new File(RuntimeEnvironment.getApplication().getFilesDir(), "shared").listFiles()[0].getPath());
        assertEquals(0xbf, Color.alpha(png.getPixel(20, 20)), 2);
    }

    /** For each mode, rows 0 and 1 of a new entry in turn: holds the row's view, then shares its slide as that mode. */
    private void shareEachModeFromTwoRows(ActivatedItemEditFragment<?, ?> fragment, IntFunction<View> held, IntFunction<FlashScreen> slide) {
        addEntry(fragment);
        for (FlashScreen.ShareAs shareAs : FlashScreen.ShareAs.values()) {
            for (int position = 0; position < 2; position++) {
                MainScreenJobsTest.touch(held.apply(position), 1000);
                shareAs(fragment, shareAs, slide.apply(position));
            }
        }
    }

    /** Taps Share as, then the mode, in the popup that shows; the slide is shared as an item of that mode, or its image dialog opens. */
    private void shareAs(ActivatedItemEditFragment<?, ?> fragment, FlashScreen.ShareAs shareAs, FlashScreen slide) {
        shadowOf(editor).clearNextStartedActivities();
        tapInPopup(R.id.action_share_as);
        tapInPopup(shareAs.getActionId());
        // The list draws a frame, as a screen does: the held row's drag-settle animation, ended, goes (while it stays, the row takes the next hold as a drag).
        View list = fragment.getCurrentAdapter().recyclerView;
        list.draw(new Canvas(Bitmap.createBitmap(list.getWidth(), list.getHeight(), Bitmap.Config.ARGB_8888)));
        if (shareAs == FlashScreen.ShareAs.Png) {
            DialogFragment dialog = (DialogFragment) fragment.getChildFragmentManager().findFragmentByTag("FlashScreenShareAsFormat");
            assertNotNull(shareAs + " opens no dialog", dialog);
            assertEquals(slide.materialize(), dialog.requireArguments().getParcelable("flashScreen", FlashScreen.class));
            dialog.dismiss();
            ShadowLooper.idleMainLooper();
            return;
        }
        ActivatedItem shared = sharedItem(shareAs);
        assertEquals(ActivatedType.values()[shareAs.ordinal()], shared.getActivatedType());
        assertTrue(shared.getFlashScreenList().contains(slide));
    }

    /** The lowest contrast against the page, drawn at the view's corner, of the view's most opaque pixels laid over it. */
    private double iconContrast(View view) {
        View page = main.getWindow().getDecorView();
        Bitmap drawn = Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888);
        page.draw(new Canvas(drawn));
        int[] at = new int[2];
        view.getLocationInWindow(at);
        int background = drawn.getPixel(at[0], at[1]);
        Bitmap icon = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(icon));
        int[] pixels = new int[icon.getWidth() * icon.getHeight()];
        icon.getPixels(pixels, 0, icon.getWidth(), 0, 0, icon.getWidth(), icon.getHeight());
        int alpha = 0;
        for (int pixel : pixels) {
            alpha = Math.max(alpha, Color.alpha(pixel));
        }
        double lowest = 21;
        for (int pixel : pixels) {
            if (Color.alpha(pixel) == alpha) {
                lowest = Math.min(lowest, ColorUtils.calculateContrast(ColorUtils.compositeColors(pixel, background), background));
            }
        }
        return lowest;
    }

    /** The main screen's Screen light page, its item edited to three slides. */
    private void threeSlideItemPage() {
        ActivatedItemEditFragment<?, ?> fragment = openEditor(ActivatedType.ScreenLight);
        addEntry(fragment);
        addEntry(fragment);
        done(ActivatedType.ScreenLight, true);
        backToMain(ActivatedType.ScreenLight);
    }

    /** A finger's tap on the middle of the view's visible part, through the window. */
    private static void tap(View view) {
        MainScreenJobsTest.touch(view, 50);
    }

    /** Waits for the service's slideshow to reach the state; gives the slideshow buttons shown then. */
    private String slideshow(FullScreenActivity fullScreen, RepeatState state) throws InterruptedException {
        await(state);
        return ((fullScreen.findViewById(R.id.slideshowStart).isShown() ? " start" : "") + (fullScreen.findViewById(R.id.slideshowControl).isShown() ? " pause" : "")
                + (fullScreen.findViewById(R.id.slideshowStop).isShown() ? " stop" : "")).trim();
    }

    /** Waits up to 10 s for the service's slideshow to reach the state. */
    private void await(RepeatState state) throws InterruptedException {
        for (int i = 0; i < 1000 && mode.flashService.getRepeatState(FlashScreensItemType.ScreenLight, Repeat.Slideshow) != state; i++) {
            Thread.sleep(10);
            shadowOf(mode.flashService.handler.getLooper()).idle();
            ShadowLooper.idleMainLooper();
        }
        assertEquals(state, mode.flashService.getRepeatState(FlashScreensItemType.ScreenLight, Repeat.Slideshow));
        ShadowLooper.idleMainLooper();
    }

    /** The panel's total duration once its segment update has run. */
    private static long settle(LightCharacteristic panel) {
        for (int i = 0; i < 50; i++) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
        }
        return panel.durationNanos;
    }
}
