/*
 * Reads and writes one boolean in the SharedPreferences supplied by the base entry, using
 * defaultValue whenever the key is absent.
 */
package unnamed;

import android.content.SharedPreferences;

public final class BooleanPreference extends PreferenceEntry {
    public final boolean defaultValue;

    public BooleanPreference(int keyId, boolean defaultValue) {
        super(keyId);
        this.defaultValue = defaultValue;
    }

    /**
     * get, isDismissed and isSet all unbox the same stored value from getValue.
     */
    public final boolean get() {
        return getValue();
    }

    /** A got-it setting is dismissed once it is set true. */
    public final boolean isDismissed() {
        return get();
    }

    public final boolean isSet() {
        return getValue();
    }

    public final Boolean getValue() {
        return getPreferences().getBoolean((String) this.key, this.defaultValue);
    }

    public final void setValue(Boolean bool) {
        SharedPreferences.Editor edit = getPreferences().edit();
        String str = (String) this.key;
        // A null argument removes the key, so later reads return defaultValue; apply() writes
        // asynchronously.
        if (bool == null) {
            edit.remove(str);
        } else {
            edit.putBoolean(str, bool.booleanValue());
        }
        edit.apply();
    }
}
