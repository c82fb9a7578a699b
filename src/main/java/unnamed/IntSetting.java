/*
 * Reads and writes one int preference under this entry's key, falling back to defaultValue when
 * the key is absent; get returns the same value as getValue, unboxed.
 */
package unnamed;

import android.content.SharedPreferences;

/**
 * An int setting in the app's default SharedPreferences.
 */
public final class IntSetting extends PreferenceEntry {
    public final int defaultValue;

    public IntSetting(int keyId, int defaultValue) {
        super(keyId);
        this.defaultValue = defaultValue;
    }

    public final int get() {
        return getValue();
    }

    public final Integer getValue() {
        return getPreferences().getInt((String) this.key, this.defaultValue);
    }

    public final void setValue(Integer value) {
        SharedPreferences.Editor edit = getPreferences().edit();
        // A null value removes the key, so later reads give defaultValue again; apply writes the
        // change to disk in the background.
        if (value == null) {
            edit.remove((String) this.key);
        } else {
            edit.putInt((String) this.key, value);
        }
        edit.apply();
    }
}
