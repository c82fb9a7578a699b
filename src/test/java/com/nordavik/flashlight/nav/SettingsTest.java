/*
 * Drives the settings screen as a user would. A main-menu item starts SecondaryActivity with an
 * action, and the test then finds the FlashlightSettingsFragment under the "homeFragment" tag and
 * clicks its preferences. Each test checks the value stored in the default shared preferences and
 * one effect elsewhere: a sub-page, a summary, a static field of the flash service, the main
 * screen's orientation or a started intent. The main screen stays alive as a stopped controller,
 * so a test can bring it back after leaving settings.
 */
package com.nordavik.flashlight.nav;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.preference.Preference;
import androidx.preference.PreferenceManager;
import androidx.preference.SeekBarPreference;
import androidx.preference.TwoStatePreference;

import com.nordavik.flashlight.R;
import com.nordavik.flashlight.main.MainActivity;
import com.nordavik.flashlight.main.SecondaryActivity;
import com.nordavik.flashlight.service.model.FlashType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import unnamed.DisplaySleepFragment;
import unnamed.FlashService;
import unnamed.FlashlightSettingsFragment;
import unnamed.HtmlPageFragment;
import unnamed.MaxFlashFrequencyFragment;

/** Each setting, changed on the settings screen the main menu opens. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends NavTestSupport {
    /**
     * Kept as a controller rather than an activity so its lifecycle can be stepped: it is paused
     * in open and restarted in the landscape test.
     */
    private ActivityController<MainActivity> main;
    private SecondaryActivity settings;

    @Before
    public void setUp() {
        setUpDevice();
        main = Robolectric.buildActivity(MainActivity.class).setup();
        ShadowLooper.idleMainLooper();
    }

    /** Picks the main menu item and starts the settings screen it asks for. */
    private FlashlightSettingsFragment open(int menuItem, String action) {
        assertTrue(shadowOf(main.get()).clickMenuItem(menuItem));
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(action, intent.getAction());
        // Moves the main screen to the background as if the settings screen covered it. A later
        // restart then runs onRestart, onStart and onResume, as on a real return.
        main.pause().stop();
        settings = Robolectric.buildActivity(SecondaryActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return (FlashlightSettingsFragment) settings.getSupportFragmentManager().findFragmentByTag("homeFragment");
    }

    private FlashlightSettingsFragment openSettings() {
        return open(R.id.action_settings, "settings");
    }

    private <T extends Preference> T pref(FlashlightSettingsFragment fragment, int keyRes) {
        T preference = fragment.findPreference(settings.getString(keyRes));
        assertNotNull(preference);
        return preference;
    }

    /**
     * Idles first so that a fragment transaction queued by a click is committed. The page is then
     * read from the content container, and the cast requires it to be of the given type.
     */
    private <T extends Fragment> T shown(Class<T> type) {
        ShadowLooper.idleMainLooper();
        return type.cast(settings.getSupportFragmentManager().findFragmentById(R.id.content));
    }

    private SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(app);
    }

    @Test
    public void maxFlashFrequencyAbove20HzIsSavedOnlyOnceConfirmed() {
        FlashlightSettingsFragment fragment = openSettings();
        pref(fragment, R.string.pref_max_flash_frequency).performClick();
        MaxFlashFrequencyFragment frequencies = shown(MaxFlashFrequencyFragment.class);
        String key = settings.getString(R.string.pref_max_flash_frequency);

        // The radio buttons' ids equal their frequencies, as the checked-id assertions show. 15 is
        // saved at once, and the -1 default makes a missing key fail the check.
        frequencies.requireView().findViewById(15).performClick();
        assertEquals(15, prefs().getInt(key, -1));

        frequencies.requireView().findViewById(40).performClick();
        ShadowLooper.idleMainLooper();
        // A choice of 40 is held back: both the stored value and the checked button stay at 15
        // until the warning is confirmed.
        assertEquals(15, prefs().getInt(key, -1));
        assertEquals(15, frequencies.getRadioGroup().getCheckedRadioButtonId());
        // The warning is a dialog fragment of the frequency page, so it is found in the child
        // fragment manager, not the activity's.
        DialogFragment warning = (DialogFragment) frequencies.getChildFragmentManager().findFragmentByTag("flashlightWarn");
        ((AlertDialog) warning.requireDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(40, prefs().getInt(key, -1));
        assertEquals(40, frequencies.getRadioGroup().getCheckedRadioButtonId());
    }

    @Test
    public void displaySleepChoiceIsStoredAndSummarized() {
        FlashlightSettingsFragment fragment = openSettings();
        pref(fragment, R.string.pref_screen_light_display_sleep).performClick();
        // As with frequencies, the button's id is its value, and 120 is stored as chosen.
        shown(DisplaySleepFragment.class).requireView().findViewById(120).performClick();
        assertEquals(120, prefs().getInt(settings.getString(R.string.pref_screen_light_display_sleep), -1));

        settings.getSupportFragmentManager().popBackStackImmediate();
        ShadowLooper.idleMainLooper();
        // The expected summary for the stored 120 is built from the item format with the number 2
        // and the hours unit.
        String summary = settings.getString(R.string.screen_light_display_sleep_item, 2, settings.getString(R.string.time_unit_hours));
        assertEquals(summary, pref(fragment, R.string.pref_screen_light_display_sleep).getSummary().toString());
    }

    @Test
    public void microphoneGainReachesTheSoundService() {
        SeekBarPreference gain = pref(openSettings(), R.string.pref_microphone_gain);
        // As the seek bar reports a user's change.
        if (gain.callChangeListener(4)) {
            gain.setValue(4);
        }
        assertEquals(4, prefs().getInt(settings.getString(R.string.pref_microphone_gain), -1));
        // The change listener writes the gain straight into the static field, so the stored step 4
        // gives 3.0.
        assertEquals(3.0, FlashService.micGain, 0);
        // A service started later reads the stored gain.
        FlashService.micGain = 1.0;
        // Created and destroyed at once, so no extra service is left behind.
        Robolectric.buildService(FlashType.Back.getServiceClass()).create().destroy();
        assertEquals(3.0, FlashService.micGain, 0);
    }

    @Test
    public void landscapeOffKeepsTheMainScreenUpright() {
        TwoStatePreference landscape = pref(openSettings(), R.string.pref_allow_landscape);
        assertTrue(landscape.isChecked());
        landscape.performClick();
        // With a default of true, this assertion fails unless the click wrote false.
        assertFalse(prefs().getBoolean(settings.getString(R.string.pref_allow_landscape), true));

        settings.finish();
        // Returns to the main screen, and the idle lets posted work finish before the requested
        // orientation is read.
        main.restart().resume();
        ShadowLooper.idleMainLooper();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, main.get().getRequestedOrientation());
    }

    @Test
    public void languageOpensTheSystemAppLanguageScreen() {
        pref(openSettings(), R.string.pref_app_language).performClick();
        Intent intent = shadowOf(settings).getNextStartedActivity();
        // Expects the system's per-app language screen, pointed at this app by a package URI.
        assertEquals("android.settings.APP_LOCALE_SETTINGS", intent.getAction());
        assertEquals(Uri.fromParts("package", app.getPackageName(), null), intent.getData());
    }

    @Test
    public void aboutEntriesOpenTheirPages() {
        FlashlightSettingsFragment fragment = openSettings();
        pref(fragment, R.string.pref_about_strobe).performClick();
        Intent strobe = shadowOf(settings).getNextStartedActivity();
        assertEquals("appHelp", strobe.getAction());
        // The about text travels as HTML in the intent's extra and opens under the appHelp action,
        // the same action the help menu item uses.
        assertTrue(strobe.getStringExtra(Intent.EXTRA_HTML_TEXT).contains(settings.getString(R.string.about_strobe)));
        pref(fragment, R.string.pref_user_guide).performClick();
        assertEquals(settings.getString(R.string.user_guide_url), shadowOf(settings).getNextStartedActivity().getStringExtra("extraUrl"));

        // No browser takes the privacy policy here, so the settings screen shows it itself.
        pref(fragment, R.string.pref_privacy_policy).performClick();
        // shown idles and then reads the content container, so this is the page now in place of
        // the settings list.
        assertTrue(shown(Fragment.class) instanceof HtmlPageFragment);
        assertEquals("6.8.5963", pref(fragment, R.string.pref_version).getSummary().toString());
    }

    @Test
    public void analyticsSettingsShowOnlyTheConsentSwitches() {
        FlashlightSettingsFragment fragment = open(R.id.action_analytics_settings, "analyticsSettings");
        // Calls findPreference directly because this screen has no frequency preference, and pref
        // would fail its assertNotNull.
        assertNull(fragment.findPreference(settings.getString(R.string.pref_max_flash_frequency)));
        TwoStatePreference storage = pref(fragment, R.string.pref_analytics_storage);
        storage.performClick();
        assertFalse(prefs().getBoolean(settings.getString(R.string.pref_analytics_storage), true));
    }

    @Test
    public void manageAppIfUnusedStaysOnAnApi30PlusDeviceWithoutAVerifierApp() {
        // The system itself pauses unused apps from API 30 on, with or without a verifier app (none is installed here).
        FlashlightSettingsFragment fragment = openSettings();
        // One more idle runs any work the screen posted after creation, so a preference removed by
        // that work would already be gone before the check.
        ShadowLooper.idleMainLooper();
        assertNotNull(fragment.findPreference(settings.getString(R.string.pref_manage_app_if_unused)));
    }
}
