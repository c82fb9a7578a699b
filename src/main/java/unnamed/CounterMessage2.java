/*
 * Protobuf-style message with a flags word and a count, whose runtime behaviour is served by
 * dynamicMethod switching on an operation code.
 */
package unnamed;

public final class CounterMessage2 extends GeneratedMessageBase {
    private static final CounterMessage2 DEFAULT_INSTANCE = new CounterMessage2();
    private int flags;
    private int count;

    static {
        // Runs once at class load, after DEFAULT_INSTANCE has been built.
        GeneratedMessageBase.registerDefaultInstance(CounterMessage2.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int i) {
        // Codes are 1-based: 1 returns the initialized marker 1, 3 the message info, 4 a new
        // instance, 5 a wrapper around the default, 6 the default itself; 2 and unknown codes
        // throw NullPointerException through throw null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                throw null;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", ValueFactory.DEFAULT});
            case 3:
                return new CounterMessage2();
            case 4:
                return new AdSdkSettingsWrapper(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }
}
