package unnamed;

public final class MarkerMessage extends GeneratedMessageBase {
    private static final MarkerMessage DEFAULT_INSTANCE = new MarkerMessage();

    static {
        GeneratedMessageBase.registerDefaultInstance(MarkerMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int i) {
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                throw null;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", null);
            case 3:
                return new MarkerMessage();
            case 4:
                return new MarkerMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }
}
