/*
 * Reads a long preference under this entry's key, passing defaultValue to getLong as the fallback.
 */
package unnamed;

public final class LongPreference extends PreferenceEntry {
    public final long defaultValue;

    public LongPreference(int id, long value) {
        super(id);
        defaultValue = value;
    }

    public final Long getLongValue() {
        return getPreferences().getLong((String) key, defaultValue);
    }
}
