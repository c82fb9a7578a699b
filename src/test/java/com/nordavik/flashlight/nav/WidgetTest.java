/*
 * Exercises the toggle widget end to end on the emulated device: the host's binding and
 * configuration screen, update and deletion broadcasts to ToggleWidgetProvider, taps on the
 * widget's button, and pinning from the drawer. Widget views are read from the shadow manager and
 * stored widgets through the app's PreferenceStore, and deliverStarts delivers each flash-service
 * start the app makes. Much of the app's work runs on its own threads, so most checks poll through
 * await for about ten seconds at most. Every screen a test opens is kept in screens and closed
 * after the test.
 */
package com.nordavik.flashlight.nav;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.nordavik.flashlight.R;
import com.nordavik.flashlight.main.App;
import com.nordavik.flashlight.main.MainActivity;
import com.nordavik.flashlight.service.model.ActivatedType;
import com.nordavik.flashlight.service.model.FlashType;
import com.nordavik.flashlight.service.model.PresetType;
import com.nordavik.flashlight.service.model.Widget;
import com.nordavik.flashlight.widget.ToggleWidgetConfigActivity;
import com.nordavik.flashlight.widget.ToggleWidgetProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Provider;

import unnamed.BaseFlashFragment2;
import unnamed.FlashService;
import unnamed.NavigationMainFragment;
import unnamed.PreferenceStore;

/** The home-screen toggle widget, configured, tapped, deleted and pinned. */
@RunWith(RobolectricTestRunner.class)
public class WidgetTest extends NavTestSupport {
    /**
     * The id the shadow host binds in configure and in the unconfigured-update test; the pinning
     * test reads its id from the manager instead.
     */
    private static final int WIDGET_ID = 7;

    private AppWidgetManager manager;
    private ComponentName provider;
    /**
     * Holds every activity controller a test builds, so that closeScreens can close them all.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void setUp() {
        setUpDevice();
        manager = AppWidgetManager.getInstance(app);
        provider = new ComponentName(app, ToggleWidgetProvider.class);
    }

    @After
    public void closeScreens() {
        // Closed, so that their pages do not start the sound of these services in the tests that follow.
        screens.forEach(ActivityController::close);
    }

    /** The app started from its launcher. */
    private ActivityController<MainActivity> openApp() {
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        screens.add(screen);
        ShadowLooper.idleMainLooper();
        return screen;
    }

    private ShadowAppWidgetManager shadowManager() {
        return shadowOf(manager);
    }

    private static PreferenceStore store() {
        // Reads widgets through the store taken from the app's own application component, the same
        // source the app writes to.
        return (PreferenceStore) ((Provider) App.getApplicationComponent().preferenceStoreProvider).get();
    }

    /** The host binds a widget id and starts the configuration screen for it. */
    private ToggleWidgetConfigActivity configure(String name) {
        // Binding first makes WIDGET_ID belong to the provider, as a host does before it asks for
        // configuration.
        shadowManager().bindAppWidgetId(WIDGET_ID, provider);
        // Builds the configure action with the id extra, as the configuration screen receives it
        // from a real host.
        Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).setClass(app, ToggleWidgetConfigActivity.class)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, WIDGET_ID);
        ActivityController<ToggleWidgetConfigActivity> screen = Robolectric.buildActivity(ToggleWidgetConfigActivity.class, intent).setup();
        screens.add(screen);
        ShadowLooper.idleMainLooper();
        ToggleWidgetConfigActivity activity = screen.get();
        // A null name leaves the field as the screen filled it, which the reconfiguration test
        // then reads.
        if (name != null) {
            ((EditText) activity.findViewById(R.id.name)).setText(name);
        }
        return activity;
    }

    private void broadcast(String action, int widgetId) {
        // As the host sends them: an update names its ids, a deletion its one id.
        app.sendBroadcast(new Intent(action).setComponent(provider).putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{widgetId})
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId));
        // The broadcast reaches the provider only when the main looper runs.
        ShadowLooper.idleMainLooper();
    }

    /** The widget's icon; 0 while the app's worker re-applies the views (the host's copy has no drawable then). */
    private int icon() {
        // Reads the host's copy of the widget's views, as last applied for this id.
        ImageView icon = shadowManager().getViewFor(WIDGET_ID).findViewById(R.id.widgetIcon);
        Drawable drawable = icon.getDrawable();
        // Resource ids are never 0, so 0 cannot be mistaken for either icon; getCreatedFromResId
        // gives the resource the drawable was loaded from.
        return drawable == null ? 0 : shadowOf(drawable).getCreatedFromResId();
    }

    @Test
    public void configuredWidgetShowsItsNameAndItsClickTogglesTheLight() throws Exception {
        // A flashlight widget: its icon shows whether its light is on.
        service(FlashType.Back).setServiceContext(ActivatedType.Flashlight, false);
        // The name typed here is what the widget's label must show later.
        ToggleWidgetConfigActivity activity = configure("Porch");
        assertTrue(shadowOf(activity).clickMenuItem(R.id.action_done));
        // Done returns RESULT_OK with the same widget id, which a host needs in order to keep the
        // widget, and it also finishes the screen.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(WIDGET_ID, shadowOf(activity).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0));
        assertTrue(activity.isFinishing());
        // The widget is saved off the main thread, so the store is polled until it holds the id.
        assertTrue(await(() -> store().getWidget(WIDGET_ID) != null));
        // Delivers any service starts the save caused before the test waits for the views.
        deliverStarts();

        assertTrue(await(() -> shadowManager().getViewFor(WIDGET_ID) != null));
        View view = shadowManager().getViewFor(WIDGET_ID);
        assertEquals("Porch", ((TextView) view.findViewById(R.id.widgetName)).getText().toString());
        view.findViewById(R.id.widgetButton).performClick();
        // deliverStarts returns the first start that has an action, here the widget's click: a
        // power toggle that names its preset by type and id.
        Intent click = deliverStarts();
        assertEquals("powerToggle", click.getAction());
        assertEquals(PresetType.Widget.name(), click.getStringExtra("presetType"));
        // The preset id is a long extra, so it is read with getLongExtra, and WIDGET_ID widens to
        // long in the comparison.
        assertEquals(WIDGET_ID, click.getLongExtra("presetId", -1));
        assertTrue(service(FlashType.Back).isActive());
        // The icon is re-applied on the app's worker, and icon reads 0 meanwhile, so the result is
        // polled.
        assertTrue(await(() -> icon() == R.drawable.ic_flashlight_on));
        view.findViewById(R.id.widgetButton).performClick();
        deliverStarts();
        assertFalse(service(FlashType.Back).isActive());
        assertTrue(await(() -> icon() == R.drawable.ic_flashlight_off));
        // A third tap leaves the light on for the deletion below.
        view.findViewById(R.id.widgetButton).performClick();
        deliverStarts();

        // Deleting the widget while its light is on forgets its preset and turns the light off.
        broadcast(AppWidgetManager.ACTION_APPWIDGET_DELETED, WIDGET_ID);
        // Delivers the start the deletion caused, then idles the service's handler thread so that
        // work finishes before the checks.
        deliverStarts();
        shadowOf(service(FlashType.Back).handlerThread.getLooper()).idle();
        assertNull(store().getWidget(WIDGET_ID));
        assertFalse(service(FlashType.Back).isActive());
    }

    @Test
    public void theAppsPowerButtonTurnsTheWidgetsIconOff() throws Exception {
        service(FlashType.Back).setServiceContext(ActivatedType.Flashlight, false);
        // Same setup as flashlightWidget, followed by one tap that turns the light on.
        assertTrue(shadowOf(configure("Porch")).clickMenuItem(R.id.action_done));
        assertTrue(await(() -> store().getWidget(WIDGET_ID) != null));
        deliverStarts();
        assertTrue(await(() -> shadowManager().getViewFor(WIDGET_ID) != null));
        shadowManager().getViewFor(WIDGET_ID).findViewById(R.id.widgetButton).performClick();
        deliverStarts();
        assertTrue(await(() -> icon() == R.drawable.ic_flashlight_on));

        // The main screen shows the widget's light on its Flashlight page.
        BaseFlashFragment2 page = modePages(openApp().get()).getCurrentFragment();
        // The main screen opens on the page of the widget's mode.
        assertEquals(ActivatedType.Flashlight, page.getActivatedType());
        page.requireView().findViewById(R.id.powerButtonWrapper).performClick();
        // The power press is handled on the service's handler thread, which is idled here before
        // the state is read.
        shadowOf(service(FlashType.Back).handlerThread.getLooper()).idle();
        assertFalse(service(FlashType.Back).isActive());
        // Turning the light off from the app rather than the widget must still redraw the widget's
        // icon.
        assertTrue(await(() -> icon() == R.drawable.ic_flashlight_off));
    }

    @Test
    public void aSoundWidgetsTapsTurnSoundOnAndOff() throws Exception {
        // Configured on the Sound tab, microphone granted: the tab's meter is no screen of the widget.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // Sets the service's current mode before configuring; the widget is saved with that mode,
        // which makes this a sound widget.
        service(FlashType.Back).setServiceContext(ActivatedType.Sound, false);
        assertTrue(shadowOf(configure("Clap")).clickMenuItem(R.id.action_done));
        assertTrue(await(() -> store().getWidget(WIDGET_ID) != null));
        deliverStarts();
        assertTrue(await(() -> shadowManager().getViewFor(WIDGET_ID) != null));
        tapWidget();
        // soundActivated changes on the service's own thread, so the result of each tap is polled.
        assertTrue(await(() -> service(FlashType.Back).soundActivated));
        tapWidget();
        assertTrue(await(() -> !service(FlashType.Back).soundActivated));
    }

    /** A Flashlight widget configured on the widget screen, its views shown. */
    private void flashlightWidget() throws Exception {
        service(FlashType.Back).setServiceContext(ActivatedType.Flashlight, false);
        assertTrue(shadowOf(configure("Porch")).clickMenuItem(R.id.action_done));
        assertTrue(await(() -> store().getWidget(WIDGET_ID) != null));
        deliverStarts();
        assertTrue(await(() -> shadowManager().getViewFor(WIDGET_ID) != null));
    }

    private void tapWidget() {
        // Presses the widget's button as the host last applied it, then delivers the service start
        // that results.
        shadowManager().getViewFor(WIDGET_ID).findViewById(R.id.widgetButton).performClick();
        deliverStarts();
    }

    @Test
    public void aFlashlightWidgetGoesOffWhenTheStrobeTakesItsLight() throws Exception {
        flashlightWidget();
        tapWidget();
        assertTrue(await(() -> icon() == R.drawable.ic_flashlight_on));
        // Picks the Interval tab on a freshly opened main screen, so the service runs that mode on
        // the same back light.
        selectMode(modePages(openApp().get()), ActivatedType.Interval);
        assertTrue(await(() -> ActivatedType.Interval.isLedOn(service(FlashType.Back))));
        // Once Interval holds the LED, the Flashlight widget's icon must go off.
        assertTrue(await(() -> icon() == R.drawable.ic_flashlight_off));
    }

    @Test
    public void afterAWidgetTapWithTheAppLastOnTheSoundTabTheWidgetFollowsItsFlashlight() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        flashlightWidget();
        ActivityController<MainActivity> last = openApp();
        // The app is left on the Sound tab and then closed, so the widget tap happens with no
        // screen open.
        selectMode(modePages(last.get()), ActivatedType.Sound);
        last.close();
        tapWidget();
        assertTrue(await(() -> icon() == R.drawable.ic_flashlight_on));

        // The app opens on the widget's Flashlight page; the Sound tab's meter starts and sound takes the LED over.
        FlashService service = service(FlashType.Back);
        BaseFlashFragment2 page = modePages(openApp().get()).getCurrentFragment();
        assertEquals(ActivatedType.Flashlight, page.getActivatedType());
        // Opening the main screen starts sound detection on the service even though the page shown
        // is Flashlight.
        assertTrue(await(() -> service.soundActivated));
        // Both parts are polled together because the LED and the icon change at different times.
        assertTrue(await(() -> !ActivatedType.Flashlight.isLedOn(service) && icon() == R.drawable.ic_flashlight_off));
        page.requireView().findViewById(R.id.powerButtonWrapper).performClick();
        // The power press runs on the service's handler thread, and idling it makes the press take
        // effect before the polling.
        shadowOf(service.handlerThread.getLooper()).idle();
        // Sound may take the LED back at any time, so the icon is checked against the LED as it is at each look.
        assertTrue(await(() -> icon() == (ActivatedType.Flashlight.isLedOn(service) ? R.drawable.ic_flashlight_on : R.drawable.ic_flashlight_off)));
    }

    @Test
    public void reconfiguredWidgetStartsWithItsNameAndAppliesItsLights() throws Exception {
        // No mode is set here; the test checks only the stored name and the apply start.
        assertTrue(shadowOf(configure("Porch")).clickMenuItem(R.id.action_done));
        assertTrue(await(() -> store().getWidget(WIDGET_ID) != null));
        deliverStarts();

        // The host opens the configuration again for the configured widget.
        ToggleWidgetConfigActivity again = configure(null);
        // The reopened screen fills in the name from the stored widget.
        assertEquals("Porch", ((EditText) again.findViewById(R.id.name)).getText().toString());
        // Reopening makes the app send a start to the service, and deliverStarts returns it as the
        // first start with an action.
        Intent apply = deliverStarts();
        assertEquals(PresetType.Widget.name(), apply.getStringExtra("presetType"));
        assertEquals(WIDGET_ID, apply.getLongExtra("presetId", -1));
        assertTrue(apply.getBooleanExtra("applyPreset", false));
    }

    @Test
    public void closingTheConfigurationCancelsAndSavesNothing() {
        ToggleWidgetConfigActivity activity = configure("Porch");
        // android.R.id.home is the action bar's up button.
        assertTrue(shadowOf(activity).clickMenuItem(android.R.id.home));
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
        // Cancelling saves nothing, so the store has no widget for the id.
        assertNull(store().getWidget(WIDGET_ID));
    }

    @Test
    public void updateOfAnUnconfiguredWidgetShowsTheError() {
        shadowManager().bindAppWidgetId(WIDGET_ID, provider);
        // The id is bound but never configured, so the store has no widget for it and the provider
        // draws the error text.
        broadcast(AppWidgetManager.ACTION_APPWIDGET_UPDATE, WIDGET_ID);
        TextView name = shadowManager().getViewFor(WIDGET_ID).findViewById(R.id.widgetName);
        assertEquals(app.getString(R.string.widget_error), name.getText().toString());
    }

    @Test
    public void pinnedWidgetKeepsTheDrawerLights() throws Exception {
        // The shadow manager refuses pin requests unless it is told it supports them.
        shadowManager().setRequestPinAppWidgetSupported(true);
        MainActivity activity = openApp().get();
        NavigationMainFragment drawer = (NavigationMainFragment) activity.getSupportFragmentManager().findFragmentByTag("navigationView");
        // Fires the pin action through the drawer's toolbar menu, which opens a dialog asking for
        // the name.
        drawer.getToolbarFragment().toolbar.getMenu().performIdentifierAction(R.id.action_pin_app_widget, 0);
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.name)).setText("Desk");
        dialog.getButton(Dialog.BUTTON_POSITIVE).performClick();

        // Exactly one id must appear for the provider, and the id is then taken from the manager
        // rather than assumed.
        assertTrue(await(() -> manager.getAppWidgetIds(provider).length == 1));
        int widgetId = manager.getAppWidgetIds(provider)[0];
        assertTrue(await(() -> shadowManager().getViewFor(widgetId) != null));
        Widget widget = store().getWidget(widgetId);
        assertEquals("Desk", widget.getName());
        assertEquals(1, widget.getFlashItems().size());
        // The stored item is compared with the main screen's first active item, ignoring only its
        // key.
        assertTrue(widget.getFlashItems().get(0).equalsIgnoreKey(activity.getActiveItems().get(0)));
        TextView name = shadowManager().getViewFor(widgetId).findViewById(R.id.widgetName);
        assertEquals("Desk", name.getText().toString());
    }

    @Test
    public void aWidgetsDeletionBroadcastIsFinished() throws Exception {
        flashlightWidget();
        broadcast(AppWidgetManager.ACTION_APPWIDGET_DELETED, WIDGET_ID);
        // The store drops the widget on the broadcast alone, with no deliverStarts in between.
        assertNull(store().getWidget(WIDGET_ID));
        // The provider took the broadcast async: the system waits until its pending result is finished.
        android.content.BroadcastReceiver receiver = shadowOf(app).getRegisteredReceivers().stream()
                .map(org.robolectric.shadows.ShadowApplication.Wrapper::getBroadcastReceiver)
                .filter(r -> r instanceof ToggleWidgetProvider).findFirst().get();
        // wentAsync is true once the receiver has called goAsync for this broadcast.
        assertTrue(shadowOf(receiver).wentAsync());
        org.robolectric.shadows.ShadowBroadcastPendingResult result = org.robolectric.shadow.api.Shadow.extract(shadowOf(receiver).getOriginalPendingResult());
        // The pending result's future completes only when finish has been called on it.
        assertTrue(result.getFuture().isDone());
    }
}
