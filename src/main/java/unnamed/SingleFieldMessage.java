package unnamed;

public final class SingleFieldMessage extends GeneratedMessageBase {
    private static final SingleFieldMessage DEFAULT_INSTANCE;
    private int count_;
    private ProtoSettingsMessage2 nestedMessage_;

    static {
        SingleFieldMessage defaultInstance = new SingleFieldMessage();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageBase.registerDefaultInstance(SingleFieldMessage.class, defaultInstance);
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke) {
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", ""});
            case 3:
                return new SingleFieldMessage();
            case 4:
                return new ProxyHolder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }
}
