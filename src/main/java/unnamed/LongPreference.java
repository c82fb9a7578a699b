package unnamed;

public final class LongPreference extends PreferenceEntry {
    public final short defaultValue;
    private final long fullDefaultValue;

    public LongPreference(int id, long value) {
        super(id);
        // The public default field is a short, so values outside -32768..32767 wrap there. For example,
        // 40000 becomes -25536. The full value is kept separately for reads.
        defaultValue = (short) value;
        fullDefaultValue = value;
    }

    public final Long getLongValue() {
        return getPreferences().getLong((String) key, fullDefaultValue);
    }
}
