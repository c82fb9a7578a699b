package unnamed;

import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

/**
 * A single setting kept in the app's default SharedPreferences under the key that a string
 * resource names; subclasses read and write the value by type.
 */
public abstract class PreferenceEntry {
    public final Object key;

    public PreferenceEntry(int keyId) {
        this.key = MultiTypeHelper.getApp().getString(keyId);
    }

    public final SharedPreferences getPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(MultiTypeHelper.getApp());
    }
}
