package unnamed;

public final class LiteMessage3 extends GeneratedMessageBase {
    private static final LiteMessage3 DEFAULT_INSTANCE = new LiteMessage3();

    private long timestampMillis;

    private int count;

    static {
        GeneratedMessageBase.registerDefaultInstance(LiteMessage3.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(final int methodToInvoke) {
        return switch (methodToInvoke) {
            case 1 -> (byte) 1;
            case 3 -> {
                Object[] objects = {"", ""};
                var defaultInstance = LiteMessage3.DEFAULT_INSTANCE;
                yield new RawMessageInfo(defaultInstance, "", objects);
            }

            case 4 -> new LiteMessage3();

            case 5 -> new MessageBuilder(DEFAULT_INSTANCE);

            case 6 -> DEFAULT_INSTANCE;

            default -> throw null;
        };
    }
}
