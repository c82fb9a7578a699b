package unnamed;

public final class PlainMessage extends GeneratedMessageBase {
    private int version;
    private String label = "";

    private static final PlainMessage defaultInstance = new PlainMessage();

    static {
        GeneratedMessageBase.registerDefaultInstance(PlainMessage.class, defaultInstance);
    }

    @Override
    public final Object invokeMethod(int method) {
        int index = method - 1;
        if (index != 0) {
            if (index != 2) {
                if (index != 3) {
                    if (index != 4) {
                        if (index != 5) {
                            throw null;
                        }
                        return defaultInstance;
                    }
                    return new ProxyHolder(defaultInstance);
                }
                return new PlainMessage();
            }
            Object[] objects = {"", ""};
            PlainMessage instance = defaultInstance;
            return new RawMessageInfo(instance, "", objects);
        }
        return (byte) 1;
    }
}
