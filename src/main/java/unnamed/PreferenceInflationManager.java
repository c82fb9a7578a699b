package unnamed;

import android.content.Context;

import androidx.preference.PreferenceManager;
import androidx.preference.PreferenceScreen;

/** androidx's PreferenceManager with the screen being built kept in a field. */
public final class PreferenceInflationManager {
    public final PreferenceManager manager;
    public PreferenceScreen preferenceScreen;

    public PreferenceInflationManager(PreferenceManager manager) {
        this.manager = manager;
        this.preferenceScreen = manager.getPreferenceScreen();
    }

    /** Inflates the XML into rootPreferences, or into a new screen when that is null. */
    public final PreferenceScreen inflateFromResource(Context context, int resId, PreferenceScreen rootPreferences) {
        return manager.inflateFromResource(context, resId, rootPreferences);
    }
}
