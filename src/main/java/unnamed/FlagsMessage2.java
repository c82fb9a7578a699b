package unnamed;

public final class FlagsMessage2 extends GeneratedMessageBase {
    private static final FlagsMessage2 DEFAULT_INSTANCE = new FlagsMessage2();
    private int bitField0;
    private boolean enabledFlag;
    private boolean lockedFlag;

    static {
        GeneratedMessageBase.registerDefault(FlagsMessage2.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dispatch(int method) {
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
            case 3:
                return new FlagsMessage2();
            case 4:
                return new ProxyHolder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }
}
