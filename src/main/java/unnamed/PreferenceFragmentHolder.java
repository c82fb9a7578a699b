package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuInflater;

import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceScreen;

/**
 * androidx's PreferenceFragmentCompat as the settings screen uses it: the screen is built in
 * onCreatePreferences() through preferenceManager, whose screen becomes the fragment's screen.
 */
public abstract class PreferenceFragmentHolder extends PreferenceFragmentCompat {
    public PreferenceInflationManager preferenceManager;
    public boolean preferencesAdded;
    public boolean initialized;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public abstract void onCreatePreferences();

    @Override
    public final void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        preferenceManager = new PreferenceInflationManager(getPreferenceManager());
        onCreatePreferences();
        setPreferenceScreen(preferenceManager.preferenceScreen);
    }

    /** Finds the preference in the screen being built, or else in the fragment's screen. */
    @Override
    public <T extends Preference> T findPreference(CharSequence key) {
        PreferenceScreen screen = preferenceManager != null ? preferenceManager.preferenceScreen : null;
        return screen != null ? screen.findPreference(key) : super.findPreference(key);
    }

    public final void enableOptionsMenu() {
        setHasOptionsMenu(true);
    }

    public void onCreateOptionsMenu(Menu menu) {
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        onCreateOptionsMenu(menu);
    }
}
