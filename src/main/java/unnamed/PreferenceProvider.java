/*
 * Supplies one settings item from the fragment on each invoke, chosen by kind: 0 gives the about
 * category, 1 the analyticsSettings argument, 2 the preference screen, 3 the general category, and
 * any other value the analytics category.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceScreen;

import com.nordavik.flashlight.R;

public final class PreferenceProvider implements Function0 {
    public final byte kind;
    public final FlashlightSettingsFragment fragment;
    public PreferenceProvider(FlashlightSettingsFragment settingsFragment, byte id) {
        this.kind = id;
        this.fragment = settingsFragment;
    }
    @Override
    public final Object invoke() {
        byte b1 = kind;
        FlashlightSettingsFragment settingsActivity = fragment;
        switch (b1) {
            case 0 -> {
                // Each call looks up the preference again by a string resource key and returns
                // null when it is absent. A preference of another type fails the cast with
                // ClassCastException.
                Preference findPreference = settingsActivity.findPreference(settingsActivity.getString(R.string.pref_category_about));
                return (PreferenceCategory) findPreference;
            }
            case 1 -> {
                // requireArguments throws IllegalStateException when the fragment has no
                // arguments; a missing key yields false.
                return settingsActivity.requireArguments().getBoolean("analyticsSettings", false);
            }
            case 2 -> {
                Preference findPreference2 = settingsActivity.findPreference(settingsActivity.getString(R.string.pref_screen));
                return (PreferenceScreen) findPreference2;
            }
            case 3 -> {
                Preference findPreference3 = settingsActivity.findPreference(settingsActivity.getString(R.string.pref_category_general));
                return (PreferenceCategory) findPreference3;
            }
            default -> {
                Preference findPreference4 = settingsActivity.findPreference(settingsActivity.getString(R.string.pref_category_analytics));
                return (PreferenceCategory) findPreference4;
            }
        }
    }
}
