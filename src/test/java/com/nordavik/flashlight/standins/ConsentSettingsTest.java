package com.nordavik.flashlight.standins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.nordavik.flashlight.R;
import com.nordavik.flashlight.edit.EditorTestSupport;
import com.nordavik.flashlight.main.SecondaryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import unnamed.BooleanPreference;
import unnamed.ConverterHolder;

/** The analytics and ads consent settings, saved and handed to the analytics stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ConsentSettingsTest extends EditorTestSupport {
    private SecondaryActivity settings;

    /** The consent the analytics stand-in was last handed. */
    private Bundle consent() {
        return FirebaseAnalytics.getInstance(main).a.consent;
    }

    @Before
    public void openAnalyticsSettings() {
        startMain();
        // Cleared before the settings open, so values handed over by startup or an earlier test
        // can't make the assertions pass.
        consent().clear();
        ((Toolbar) main.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_analytics_settings, 0);
        // Robolectric only records the started activity, so it is built here by hand from the
        // recorded intent for the test to drive.
        Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
        settings = Robolectric.buildActivity(SecondaryActivity.class, intent).setup().get();
        // Lets the preference fragment attach and lay out its list before rows are looked up.
        ShadowLooper.idleMainLooper();
    }

    /** Taps the settings row with the title. */
    private void tapRow(int titleRes) {
        RecyclerView list = ((PreferenceFragmentCompat) settings.getSupportFragmentManager().findFragmentByTag("homeFragment")).getListView();
        // Only rows laid out as children are searched, so a title scrolled off screen matches
        // nothing; every child with a matching title is clicked.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(android.R.id.title);
            if (title != null && settings.getString(titleRes).contentEquals(title.getText())) {
                list.getChildAt(i).performClick();
            }
        }
        // Runs the click's posted work before the caller asserts.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void analyticsSwitchOffIsSavedAndHandedToAnalytics() {
        tapRow(R.string.pref_analytics_storage_title);

        // The default is true because the switch starts on, so one tap must leave false stored
        // under the key.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(settings)
                .getBoolean(settings.getString(R.string.pref_analytics_storage), true));
        assertEquals("denied", consent().getString("analytics_storage"));
        // The ads switch, still on, goes along with it.
        assertEquals("granted", consent().getString("ad_storage"));
        assertEquals("granted", consent().getString("ad_personalization"));
    }

    @Test
    public void consentButtonHandsTheSettingsOverAndCloses() {
        settings.findViewById(R.id.button).performClick();

        assertTrue(((BooleanPreference) ConverterHolder.converter.getValue()).get());
        assertEquals("granted", consent().getString("analytics_storage"));
        assertEquals("granted", consent().getString("ad_user_data"));
        assertTrue(settings.isFinishing());
    }
}
