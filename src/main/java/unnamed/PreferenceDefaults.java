package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;
import androidx.preference.PreferenceScreen;

/**
 * The part of androidx.preference.PreferenceManager that App.onCreate uses to write the default
 * values of a preference screen: version is the name of the SharedPreferences file written.
 */
public final class PreferenceDefaults {
    public final Context context;
    public String version;
    public SharedPreferences sharedPreferences;

    public PreferenceDefaults(Context context) {
        this.context = context;
    }

    public static String currentVersion(Context context) {
        return context.getPackageName() + "_preferences";
    }

    public PreferenceScreen setDefaults(Context context, int resId, PreferenceScreen rootPreferences) {
        PreferenceManager manager = new PreferenceManager(context);
        manager.setSharedPreferencesName(version);
        return manager.inflateFromResource(context, resId, rootPreferences);
    }
}
