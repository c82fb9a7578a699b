/*
 * A message type with two optional fields, an int count and a long timestamp. Their presence is
 * tracked in bitField: setCount sets bit 1, setTimestamp sets bit 2, and the has methods test
 * those bits.
 */
package unnamed;

public final class CounterMessage extends EditorHost2 {
    private static final CounterMessage DEFAULT_INSTANCE = new CounterMessage();
    /**
     * No shown code clears these bits, so once a field is set it stays present.
     */
    private int bitField;
    private int count;
    private long timestamp;
    static {
        EditorHost2.registerDefaultInstance(CounterMessage.class, DEFAULT_INSTANCE);
    }

    public static DelegateWrapper newBuilder() {
        return (DelegateWrapper) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    public final Object dynamicMethod(int id) {
        // Dispatches on id minus one; for example, id 5 gives case 4 and returns a new
        // DelegateWrapper builder. Ids outside 3 to 7 return null.
        switch (id - 1) {
            case 2:
                return new RawMessageInfo2(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
            case 3:
                return new CounterMessage();
            case 4:
                return new DelegateWrapper(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                return EditorHost2.parserFor(CounterMessage.class);
            default:
                return null;
        }
    }

    public final boolean hasCount() {
        return (this.bitField & 1) != 0;
    }

    public final int getCount() {
        return count;
    }

    public final boolean hasTimestamp() {
        return (this.bitField & 2) != 0;
    }

    public final long getTimestamp() {
        return timestamp;
    }

    public final void setCount(int value) {
        this.bitField |= 1;
        count = value;
    }

    public final void setTimestamp(long value) {
        this.bitField |= 2;
        timestamp = value;
    }
}
