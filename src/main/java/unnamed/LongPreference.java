package unnamed;

public final class LongPreference extends PreferenceEntry {
    public final short defaultValue;

    public LongPreference(int id, long value) {
        super(id);
        // The default is stored as a short, so values outside -32768..32767 wrap. For example,
        // 40000 becomes -25536.
        defaultValue = (short) value;
    }

    public final Long getLongValue() {
        return getPreferences().getLong((String) key, defaultValue);
    }
}
