/*
 * Drives the main screen's navigation drawer under Robolectric and checks what its rows change:
 * the flash services and their notifications, the torch, the favorites database and the widget
 * preferences. Before each test a MainActivity is built, the drawer is opened, and setUp waits
 * until the adapter has loaded its widgets, so the start-up loads cannot overwrite a test's
 * changes. The helpers find a row in the adapter by ItemType and item, scroll and lay it out so
 * its view exists, open folders, and read favorites through the DAO off the main thread. The
 * services, the database and the sound threads run apart from the main looper, so results are
 * awaited or polled rather than read at once. Several tests pass the LED back and forth between
 * the Shadow service, which runs the Flashlight row, and the Back service.
 */
package com.nordavik.flashlight.nav;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nordavik.flashlight.R;
import com.nordavik.flashlight.flash.EngineTestSupport.Microphone;
import com.nordavik.flashlight.fullscreen.FullScreenActivity;
import com.nordavik.flashlight.main.App;
import com.nordavik.flashlight.main.MainActivity;
import com.nordavik.flashlight.main.MainScreenJobsTest;
import com.nordavik.flashlight.service.model.ActivatedType;
import com.nordavik.flashlight.service.model.BaseKey;
import com.nordavik.flashlight.service.model.Favorite;
import com.nordavik.flashlight.service.model.FlashItem;
import com.nordavik.flashlight.service.model.FlashType;
import com.nordavik.flashlight.service.model.LedOpenType;
import com.nordavik.flashlight.service.model.PresetType;
import com.nordavik.flashlight.service.model.Shortcut;
import com.nordavik.flashlight.service.model.StockCategory;
import com.nordavik.flashlight.service.model.StockPreset;
import com.nordavik.flashlight.widget.ToggleWidgetProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Provider;

import unnamed.ActivatedRepository;
import unnamed.BaseFlashFragment2;
import unnamed.CoroutineLauncher;
import unnamed.FavoriteDao;
import unnamed.FlashService;
import unnamed.FlashTypePagerFragment;
import unnamed.FlashUtils;
import unnamed.ItemSlot;
import unnamed.ItemType;
import unnamed.NavSection;
import unnamed.NavigationAdapter;
import unnamed.NavigationMainFragment;
import unnamed.PreferenceStore;
import unnamed.PresetNameDialog;
import unnamed.ReorderCallback;
import unnamed.SaveWidgetJob;
import unnamed.WidgetAction;

/** The drawer's stock presets, favorites and widget rows, from the main screen. */
@RunWith(RobolectricTestRunner.class)
public class DrawerTest extends NavTestSupport {
    /**
     * Kept for closing in closeScreen and for the MainScreenJobsTest helpers that put full screens
     * in front of it and go back.
     */
    private ActivityController<MainActivity> screen;
    private MainActivity activity;
    /**
     * Replaced by a new instance in editModeKeptThroughARebuildIsLeftByBack, so adapter() always
     * reads the current drawer's adapter.
     */
    private NavigationMainFragment drawer;

    @Before
    public void setUp() throws Exception {
        setUpDevice();
        screen = Robolectric.buildActivity(MainActivity.class).setup();
        activity = screen.get();
        ShadowLooper.idleMainLooper();
        // The looper is idled before and after opening the drawer, so the fragment tagged
        // navigationView is attached before it is looked up.
        activity.openDrawer();
        ShadowLooper.idleMainLooper();
        drawer = (NavigationMainFragment) activity.getSupportFragmentManager().findFragmentByTag("navigationView");
        // The app's start reads the favorites, then the widgets, off the main thread: a test's own
        // changes come after it, so that it does not publish its older lists over them.
        await(() -> adapter().widgets != null);
    }

    @After
    public void closeScreen() {
        // Closed, so that its pages do not act on the lights of the tests that follow.
        screen.close();
        // Clears any Microphone that soundPageAfterTheFlashlightRowLightsOnlyOnASound set as the
        // audio source.
        ShadowAudioRecord.clearSource();
    }

    private NavigationAdapter adapter() {
        return drawer.adapter;
    }

    /**
     * Linear scan of the adapter; a null item matches the first row of that type, which is how
     * tests pick the top favorite or widget row, and -1 means there is no such row.
     */
    private int position(ItemType type, Object item) {
        for (int i = 0; i < adapter().getItemCount(); i++) {
            ItemSlot slot = adapter().getItem(i);
            if (slot.type == type && (item == null || item.equals(slot.item))) {
                return i;
            }
        }
        return -1;
    }

    /** The row's view, scrolled into sight. */
    private View row(ItemType type, Object item) {
        int position = position(type, item);
        // The row's type and item are the message, so a missing row names itself.
        assertTrue(type + " " + item, position >= 0);
        RecyclerView list = drawer.binding.recyclerView;
        list.scrollToPosition(position);
        ShadowLooper.idleMainLooper();
        // An explicit measure and layout at 600 by 1200 px after scrolling binds the holders, so
        // findViewHolderForAdapterPosition finds the row's view.
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 600, 1200);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Opens the folder (the drawer keeps only Shortcuts open at first). */
    private void expand(NavSection section) {
        // sectionExpanded is indexed by the section's ordinal; a folder that is already open is
        // not clicked again.
        if (!adapter().sectionExpanded[section.ordinal()]) {
            row(ItemType.folderOf(section), null).performClick();
            ShadowLooper.idleMainLooper();
        }
    }

    private static FavoriteDao dao() {
        return App.getApplicationComponent().getDatabase().favoriteDao();
    }

    private static Favorite stored(Favorite favorite) {
        // Database reads go through offMain, off the main thread; stored returns null once the
        // favorite is deleted.
        return offMain(() -> dao().getById(favorite.getId()));
    }

    private List<Favorite> favorites() {
        return offMain(() -> dao().getAll());
    }

    /** Adds the current lights as a favorite through the drawer toolbar's name dialog. */
    private AlertDialog nameDialog(String name) {
        Toolbar toolbar = drawer.getToolbarFragment().toolbar;
        // The name is typed but not confirmed, so callers can either press OK or check the state
        // of the OK button.
        toolbar.getMenu().performIdentifierAction(R.id.action_add_to_favorites, 0);
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.name)).setText(name);
        return dialog;
    }

    private Favorite addFavorite(String name) throws Exception {
        nameDialog(name).getButton(Dialog.BUTTON_POSITIVE).performClick();
        // Waits until the adapter publishes a favorite with this name, then opens the Favorites
        // folder so its rows can be found.
        assertTrue(await(() -> adapter().favorites != null && adapter().favorites.stream().anyMatch(f -> name.equals(((Favorite) f).getName()))));
        expand(NavSection.Favorites);
        // The stored copy is returned, with its id; the result is null if no stored favorite has
        // the name.
        for (Favorite favorite : favorites()) {
            if (name.equals(favorite.getName())) {
                return favorite;
            }
        }
        return null;
    }

    @Test
    public void stockPresetRowTogglesItsLight() {
        // Stock presets sit in a category row inside the SampleLights folder, so both are opened
        // first.
        expand(NavSection.SampleLights);
        row(ItemType.StockCategory, StockCategory.Lights).performClick();
        ShadowLooper.idleMainLooper();
        row(ItemType.StockPreset, StockPreset.HazardLights).performClick();
        // The click's start intent is checked: the action powerToggle and the preset's enum name.
        Intent toggle = deliverStarts();
        assertEquals("powerToggle", toggle.getAction());
        assertEquals(StockPreset.HazardLights.name(), toggle.getStringExtra("presetName"));
        assertTrue(service(FlashType.Back).isActive());
        // The adapter marks the lit preset by its BaseKey, and its row shows the active indicator.
        assertEquals(new BaseKey(StockPreset.HazardLights), adapter().selectedKey);
        assertEquals(View.VISIBLE, row(ItemType.StockPreset, StockPreset.HazardLights).findViewById(R.id.activeIndicator).getVisibility());

        // A second tap on the same row turns the Back light off.
        row(ItemType.StockPreset, StockPreset.HazardLights).performClick();
        deliverStarts();
        assertFalse(service(FlashType.Back).isActive());
    }

    @Test
    public void soundVolumeRowTurnsSoundOnAtTheFirstTapAndOffAtTheNext() throws Exception {
        // The record-audio permission lets the sound preset start listening.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        expand(NavSection.SampleLights);
        row(ItemType.StockCategory, StockCategory.SoundActivated).performClick();
        ShadowLooper.idleMainLooper();
        row(ItemType.StockPreset, StockPreset.SoundVolume).performClick();
        FlashService service = service(FlashType.Back);
        // As on a device, sound's LED opens before the main screen follows to the Sound tab.
        for (Intent start = shadowOf(app).getNextStartedService(); start != null; start = shadowOf(app).getNextStartedService()) {
            if ("powerToggle".equals(start.getAction())) {
                services.get(start.getComponent().getClassName()).withIntent(start).startCommand(0, 1);
                shadowOf(service.handlerThread.getLooper()).idle();
            }
        }
        // Polls for up to 1000 times 10 ms, about 10 s, until the Back service has opened the LED
        // for sound.
        for (int i = 0; i < 1000 && !service.ledOpenTypes.contains(LedOpenType.Sound); i++) {
            Thread.sleep(10);
        }
        // The flash thread is captured now, so the join below waits for the thread that was
        // running.
        Thread flash = service.flashThread.thread;
        // The Sound tab's page selection sends sound's power-on again.
        ShadowLooper.idleMainLooper();
        shadowOf(service.handlerThread.getLooper()).idle();
        flash.join(1000);
        assertTrue(service.soundActivated);

        // Tapping the row again must end sound activation.
        row(ItemType.StockPreset, StockPreset.SoundVolume).performClick();
        deliverStarts();
        assertTrue(await(() -> !service.soundActivated));
    }

    /** The Flashlight row (the Shadow service) and a Back light each take the LED over from the other. */
    @Test
    public void flashlightAndBackLightRowsEachLightOnlyTheirOwn() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // Flashlight alternates with three Back-light shortcuts, so the LED changes service in
        // both directions, and the run ends with Flashlight on.
        for (Shortcut shortcut : new Shortcut[] {Shortcut.Flashlight, Shortcut.HazardLights, Shortcut.Flashlight, Shortcut.SoundVolume,
                Shortcut.Flashlight, Shortcut.Blinky, Shortcut.Flashlight}) {
            boolean flashlight = shortcut == Shortcut.Flashlight;
            row(ItemType.Shortcut, shortcut).performClick();
            deliverStarts();
            // Sound volume lights the torch only on a sound.
            assertTrue(shortcut.name(), await(() -> showsOn(FlashType.Shadow, flashlight) && showsOn(FlashType.Back, !flashlight) && (shortcut == Shortcut.SoundVolume || torchOn())));
        }
        // A second tap turns the Flashlight off.
        row(ItemType.Shortcut, Shortcut.Flashlight).performClick();
        deliverStarts();
        // Checked at once, without await, right after the second tap.
        assertTrue(showsOn(FlashType.Shadow, false) && !torchOn());
    }

    /** After the Flashlight row, a page's power button lights only the page's light; the row then lights at once. */
    @Test
    public void aPagesPowerButtonTakesTheTorchFromTheFlashlightRow() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        row(ItemType.Shortcut, Shortcut.Flashlight).performClick();
        deliverStarts();
        // For each mode the page's power button takes the LED from the Flashlight row, gives it
        // up, and the row then takes it back.
        for (ActivatedType type : new ActivatedType[] {ActivatedType.Flashlight, ActivatedType.Interval, ActivatedType.Sound}) {
            View power = selectMode(modePages(activity), type).requireView().findViewById(R.id.powerButtonWrapper);
            power.performClick();
            deliverStarts();
            assertTrue(type.name(), await(() -> showsOn(FlashType.Back, true) && showsOn(FlashType.Shadow, false)));
            power.performClick();
            deliverStarts();
            assertTrue(type.name(), await(() -> showsOn(FlashType.Back, false) && !torchOn()));
            row(ItemType.Shortcut, Shortcut.Flashlight).performClick();
            deliverStarts();
            // No await here: the Flashlight row must light the torch as soon as its start is
            // delivered.
            assertTrue(type.name(), showsOn(FlashType.Shadow, true) && torchOn());
        }
    }

    /** The Sound page's power button after the Flashlight row: dark until a sound, dark once sound is off. */
    @Test
    public void soundPageAfterTheFlashlightRowLightsOnlyOnASound() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // A fake microphone whose amplitude the loop sets to 20000 for a sound and to 0 for quiet.
        Microphone microphone = new Microphone();
        ShadowAudioRecord.setSource(microphone);
        FlashService back = service(FlashType.Back);
        View power = selectMode(modePages(activity), ActivatedType.Sound).requireView().findViewById(R.id.powerButtonWrapper);
        // The Sound page's sound thread is awaited first, so the first try does not race its
        // start.
        assertTrue(await(back.soundThread::isRunning));
        // The second try's sound starts with its last request (off, in the quiet) already sent.
        for (int i = 0; i < 2; i++) {
            row(ItemType.Shortcut, Shortcut.Flashlight).performClick();
            deliverStarts();
            assertTrue(torchOn());
            power.performClick();
            deliverStarts();
            // Sound holds the Back LED, yet in the quiet the torch stays dark and the Flashlight
            // row no longer shows on.
            assertTrue("try " + i, await(() -> back.ledOpenTypes.contains(LedOpenType.Sound) && showsOn(FlashType.Shadow, false) && !torchOn()));
            microphone.amplitude = 20000;
            assertTrue(await(this::torchOn));
            microphone.amplitude = 0;
            assertTrue(await(() -> !torchOn()));
            // Turning the page off must leave the Back service inactive and the torch dark before
            // the next try.
            power.performClick();
            deliverStarts();
            assertTrue(await(() -> !back.isActive() && !torchOn()));
        }
    }

    /** Whether the service counts a light on and its notification offers to turn it off, or neither. */
    private boolean showsOn(FlashType type, boolean on) {
        FlashService service = service(type);
        Notification notification = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(service.getNotificationId());
        // Only the first notification action is read; with no notification, turnOff is false.
        boolean turnOff = notification != null && app.getString(R.string.flashlight_action_turn_off).contentEquals(notification.actions[0].title);
        // Both must match on: for example, showsOn(Shadow, false) holds only when the service is
        // inactive and has no turn-off action showing.
        return service.isActive() == on && turnOff == on;
    }

    @Test
    public void addedFavoriteIsStoredAndAppliedFromItsRow() throws Exception {
        Favorite favorite = addFavorite("Reading");
        assertNotNull(favorite);
        assertFalse(favorite.getFlashItems().isEmpty());

        row(ItemType.Favorite, null).performClick();
        Intent toggle = deliverStarts();
        // The favorite's row sends its preset type and database id in the toggle.
        assertEquals(PresetType.Favorite.name(), toggle.getStringExtra("presetType"));
        assertEquals((long) favorite.getId(), toggle.getLongExtra("presetId", -1));
        assertTrue(torchOn());
    }

    @Test
    public void emptyNameKeepsOkDisabledAndStoresNothing() throws Exception {
        AlertDialog dialog = nameDialog("   ");
        // A name of spaces leaves OK disabled; onNameEntered("") is then called directly to show
        // that an empty name stores nothing even without the button.
        assertFalse(dialog.getButton(Dialog.BUTTON_POSITIVE).isEnabled());
        ((PresetNameDialog) activity.getSupportFragmentManager().findFragmentByTag("presetNameDialog")).onNameEntered("");
        // An add would reach the database within this time (see addFavorite).
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        assertTrue(favorites().isEmpty());
    }

    @Test
    public void favoriteIsRenamedAndDeletedWithUndo() throws Exception {
        Favorite favorite = addFavorite("Old");
        // A long click puts the drawer in edit mode, where the rows show their menu buttons.
        row(ItemType.Favorite, null).performLongClick();
        ShadowLooper.idleMainLooper();
        assertTrue(adapter().editMode);

        renameFavoriteRow("New");
        // The rename has to reach both the database and the adapter's list.
        assertTrue(await(() -> "New".equals(stored(favorite).getName()) && "New".equals(((Favorite) adapter().favorites.get(0)).getName())));

        row(ItemType.Favorite, null).findViewById(R.id.menuButton).performClick();
        // The row's menu is reached through the adapter's pendingCallback, which the menu button
        // set up.
        adapter().pendingCallback.getMenu().performIdentifierAction(R.id.action_delete, 0);
        assertTrue(await(() -> position(ItemType.Favorite, null) < 0 && stored(favorite) == null));

        // The list is published before the deletion's event, whose snackbar offers the undo.
        await(() -> activity.findViewById(com.google.android.material.R.id.snackbar_action) != null);
        View undo = activity.findViewById(com.google.android.material.R.id.snackbar_action);
        assertNotNull(undo);
        undo.performClick();
        assertTrue(await(() -> position(ItemType.Favorite, null) >= 0 && stored(favorite) != null));
        // Undo restores the renamed favorite, not the old name.
        assertEquals("New", stored(favorite).getName());
    }

    @Test
    public void renamedLitFavoriteStaysMarkedActive() throws Exception {
        Favorite favorite = addFavorite("Old");
        row(ItemType.Favorite, null).performClick();
        deliverStarts();
        // The selected key holds the id and the name, so a rename gives a new key.
        assertEquals(new BaseKey(favorite.getId(), "Old"), adapter().selectedKey);
        row(ItemType.Favorite, null).performLongClick();
        ShadowLooper.idleMainLooper();
        renameFavoriteRow("New");
        assertTrue(await(() -> "New".equals(((Favorite) adapter().favorites.get(0)).getName())));
        // The selection follows the rename to the new key, so the row stays marked active.
        assertTrue(await(() -> new BaseKey(favorite.getId(), "New").equals(adapter().selectedKey)));
        assertEquals(View.VISIBLE, row(ItemType.Favorite, null).findViewById(R.id.activeIndicator).getVisibility());
    }

    /** Renames the favorite's row (in edit mode) through its menu's rename dialog. */
    private void renameFavoriteRow(String name) {
        row(ItemType.Favorite, null).findViewById(R.id.menuButton).performClick();
        adapter().pendingCallback.getMenu().performIdentifierAction(R.id.action_rename, 0);
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.name)).setText(name);
        dialog.getButton(Dialog.BUTTON_POSITIVE).performClick();
    }

    /** Picks the interval mode on the main screen's page. */
    private BaseFlashFragment2 intervalMode() {
        return selectMode(modePages(activity), ActivatedType.Interval);
    }

    /** Applies the row's lights, doubles their frequency on the main screen, then taps the row's modified icon. */
    private FlashItem overwriteWithDoubledFrequency(BaseFlashFragment2 interval, ItemType type) {
        // The row is applied, Interval's frequency is doubled, and the service handler is idled so
        // the row sees its lights differ and shows the modified icon; tapping the icon saves the
        // current lights.
        row(type, null).performClick();
        deliverStarts();
        interval.requireView().findViewById(R.id.doubleFrequency).performClick();
        shadowOf(service(FlashType.Back).handlerThread.getLooper()).idle();
        ShadowLooper.idleMainLooper();
        View modified = row(type, null).findViewById(R.id.modifiedIcon);
        assertEquals(View.VISIBLE, modified.getVisibility());
        modified.performClick();
        // The first active item is what the saved record should now hold.
        return activity.getActiveItems().get(0);
    }

    private void addWidget() throws Exception {
        // Widget id 7 is bound to ToggleWidgetProvider and then saved under that id with the
        // current lights, named Porch.
        shadowOf(AppWidgetManager.getInstance(app)).bindAppWidgetId(7, new ComponentName(app, ToggleWidgetProvider.class));
        ActivatedRepository repository = FlashUtils.getRepository();
        // Saved as the widget's configuration screen saves it.
        CoroutineLauncher.launch(repository.scope, null, new SaveWidgetJob(7L, "Porch", activity.getActiveItems(), null, repository, WidgetAction.Add, null, null), 3);
        // Waits for the adapter's widget list before opening the Widgets folder.
        assertTrue(await(() -> adapter().widgets != null && !adapter().widgets.isEmpty()));
        expand(NavSection.Widgets);
    }

    @Test
    public void modifiedFavoriteIsOverwrittenWithTheCurrentLights() throws Exception {
        BaseFlashFragment2 interval = intervalMode();
        Favorite favorite = addFavorite("Strobe");
        FlashItem changed = overwriteWithDoubledFrequency(interval, ItemType.Favorite);
        // The favorite read before the overwrite still holds the old lights; the stored copy must
        // catch up to the doubled ones.
        assertFalse(favorite.getFlashItems().get(0).equalsIgnoreKey(changed));
        assertTrue(await(() -> stored(favorite).getFlashItems().get(0).equalsIgnoreKey(changed)));
    }

    @Test
    public void modifiedWidgetIsOverwrittenWithTheCurrentLights() throws Exception {
        BaseFlashFragment2 interval = intervalMode();
        addWidget();
        FlashItem changed = overwriteWithDoubledFrequency(interval, ItemType.Widget);
        // The preference store comes from the app component's raw provider and is read by widget
        // id 7.
        PreferenceStore store = (PreferenceStore) ((Provider) App.getApplicationComponent().preferenceStoreProvider).get();
        assertTrue(await(() -> store.getWidget(7).getFlashItems().get(0).equalsIgnoreKey(changed)));
    }

    @Test
    public void widgetRowTogglesTheWidgetsLights() throws Exception {
        addWidget();
        row(ItemType.Widget, null).performClick();
        Intent toggle = deliverStarts();
        assertEquals(PresetType.Widget.name(), toggle.getStringExtra("presetType"));
        assertEquals(7L, toggle.getLongExtra("presetId", -1));
        assertTrue(torchOn());
    }

    /** After a strobe row the Flashlight row (another service on the same camera) lights the torch every time. */
    @Test
    public void strobeRowThenFlashlightRowLightsTheTorch() throws Exception {
        // Ten rounds; the third click in each round turns the Flashlight off, so every round
        // starts from the strobe.
        for (int i = 0; i < 10; i++) {
            row(ItemType.Shortcut, Shortcut.HazardLights).performClick();
            deliverStarts();
            assertTrue(await(this::torchOn));
            row(ItemType.Shortcut, Shortcut.Flashlight).performClick();
            deliverStarts();
            // Checked without await: the Flashlight row must take the torch from the strobe at
            // once.
            assertTrue("try " + i, torchOn());
            row(ItemType.Shortcut, Shortcut.Flashlight).performClick();
            deliverStarts();
        }
    }

    @Test
    public void draggedFavoriteTakesItsNewPlace() throws Exception {
        Favorite first = addFavorite("First");
        Favorite second = addFavorite("Second");
        // The top favorite row; the favorite that is not in it is the one dragged upward.
        int top = position(ItemType.Favorite, null);
        Object topItem = adapter().getItem(top).item;
        Favorite moved = topItem.equals(first) ? second : first;
        row(ItemType.Favorite, null).performLongClick();
        ShadowLooper.idleMainLooper();

        RecyclerView list = drawer.binding.recyclerView;
        RecyclerView.ViewHolder lower = list.findViewHolderForAdapterPosition(top + 1);
        RecyclerView.ViewHolder upper = list.findViewHolderForAdapterPosition(top);
        ReorderCallback callback = new ReorderCallback(adapter());
        // The drag is simulated from the row below onto the top row, and clearView ends it as a
        // finished drag would.
        callback.onMove(list, lower, upper);
        callback.clearView(list, lower);

        // The database order must now list the moved favorite first.
        assertTrue(await(() -> moved.getId().equals(favorites().get(0).getId())));
    }

    @Test
    public void editModeKeptThroughARebuildIsLeftByBack() throws Exception {
        addFavorite("Old");
        row(ItemType.Favorite, null).performLongClick();
        ShadowLooper.idleMainLooper();
        // The drawer list is rebuilt from its saved state, as Android rebuilds it.
        FragmentManager fm = activity.getSupportFragmentManager();
        // The saved state is applied to a new fragment that replaces the old one under the same
        // tag, and commitNow makes it current before the check.
        Fragment.SavedState state = fm.saveFragmentInstanceState(drawer);
        drawer = new NavigationMainFragment();
        drawer.setInitialSavedState(state);
        fm.beginTransaction().replace(R.id.navigationContainer, drawer, "navigationView").commitNow();
        assertTrue(adapter().editMode);

        // Back first leaves edit mode and does not finish the activity.
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertFalse(adapter().editMode);
        assertFalse(activity.isFinishing());
    }

    /** A drawer item picked while the strobe runs shows its frequency in the Strobe page's Hz readout within the page's update time, the readouts marked active; Back flash, then the Screen source. */
    @Test
    public void theHzReadoutFollowsADrawerItemPickedWhileTheStrobeRuns() throws Exception {
        // Two passes: the first on the Back flash, the second after the menu item switches the
        // light source to Screen.
        for (int source = 0; source < 2; source++) {
            BaseFlashFragment2 interval = intervalMode();
            View page = interval.requireView();
            // Frequency is doubled and the strobe is turned on before any drawer row is picked.
            page.findViewById(R.id.doubleFrequency).performClick();
            page.findViewById(R.id.powerButtonWrapper).performClick();
            deliverStarts();
            TextView hz = page.findViewById(R.id.hz);
            for (Shortcut shortcut : new Shortcut[] {Shortcut.HazardLights, Shortcut.Blinky}) {
                // Hazard lights: 400/400 ms, 1.25 Hz; Blinky: 50/950 ms, 1 Hz.
                long cycle = shortcut == Shortcut.HazardLights ? 800_000_000L : 1_000_000_000L;
                row(ItemType.Shortcut, shortcut).performClick();
                deliverStarts();
                // Waits until the service has switched to the picked item's cycle time.
                assertTrue(await(() -> interval.flashService.cycleTimeNanos == cycle));
                // One second of main-looper time covers the page's update time.
                ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
                // 800 ms gives 1.25 Hz, shown as 1.3, so the readout rounds to one decimal with
                // halves rounded up; 1000 ms gives 1.0.
                assertEquals(shortcut + " on " + interval.getFlashType(), (cycle == 800_000_000L ? "1.3" : "1.0") + " active",
                        hz.getText() + (hz.isActivated() && page.findViewById(R.id.fpm).isActivated() ? " active" : ""));
            }
            assertTrue(((FlashTypePagerFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content)).onFlashTypeMenuItemClick(new RoboMenuItem(R.id.action_screen)));
            ShadowLooper.idleMainLooper();
        }
    }

    /** After a visit to the Screen light page's full screen with its light on, the Signal flags row's full screen, paused and left with the back key in front of the stopped main screen, then the page's Stop, leave the screen light off; the page's centre button still turns it on and off. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void theSlideshowRowsFullScreenLeftByBackThenThePagesStopLeaveTheScreenLightOff() throws Exception {
        // The Screen light page is lit, its full screen is visited and left with back, and the
        // centre button turns it off.
        BaseFlashFragment2 page = selectMode(modePages(activity), ActivatedType.ScreenLight);
        FlashService service = page.flashService;
        View centre = page.requireView().findViewById(R.id.screenCurrentColor);
        centre.performClick();
        assertTrue(await(() -> service.isScreenOn(ActivatedType.ScreenLight)));
        MainScreenJobsTest.back(screen, MainScreenJobsTest.fullScreenInFront(screen, page));
        centre.performClick();
        assertTrue(await(() -> !service.isScreenOn(ActivatedType.ScreenLight)));

        expand(NavSection.Slideshows);
        // The Signal flags preset opens a full screen in front of the main screen; a touch on
        // slideshowControl pauses it, and back leaves it.
        row(ItemType.StockPreset, StockPreset.ICSMeaningAsSingleFlag).performClick();
        deliverStarts();
        ActivityController<FullScreenActivity> fullScreen = MainScreenJobsTest.inFront(screen);
        MainScreenJobsTest.touch(fullScreen.get().findViewById(R.id.slideshowControl), 0);
        MainScreenJobsTest.back(screen, fullScreen);
        // The page's Stop where it still shows the slideshow: a full screen that finishes turns its light off.
        View stop = page.requireView().findViewById(R.id.slideshowStop);
        // Stop is touched only when the page still shows it.
        if (stop.isShown()) {
            MainScreenJobsTest.touch(stop, 0);
        }
        // The service handler is idled so its queued requests run before the screen light is
        // checked.
        shadowOf(service.handlerThread.getLooper()).idle();
        assertFalse("screen light", service.isScreenOn(ActivatedType.ScreenLight));
        // The centre button must still turn the screen light on, then off.
        for (boolean on : new boolean[] {true, false}) {
            MainScreenJobsTest.touch(centre, 0);
            assertTrue("centre button " + on, await(() -> service.isScreenOn(ActivatedType.ScreenLight) == on));
        }
    }
}
