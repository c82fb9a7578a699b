package unnamed;

public final class ProtoMessage6 extends GeneratedMessageBase {
    private static final ProtoMessage6 DEFAULT_INSTANCE;
    private int bitField0;
    private boolean isInitialized;

    static {
        ProtoMessage6 instance = new ProtoMessage6();
        DEFAULT_INSTANCE = instance;
        GeneratedMessageBase.registerDefaultInstance(ProtoMessage6.class, instance);
    }

    public ProtoMessage6() {
    }

    @Override
    public final Object dynamicMethod(int method) {
        int index = method - 1;
        if (index == 0) {
            return Byte.valueOf((byte) 1);
        }
        if (index == 2) {
            Object[] objects = {"", ""};
            return new RawMessageInfo(DEFAULT_INSTANCE, "", objects);
        } else if (index == 3) {
            return new ProtoMessage6();
        } else if (index == 4) {
            return new AdSdkSettingsWrapper(DEFAULT_INSTANCE);
        } else if (index == 5) {
            return DEFAULT_INSTANCE;
        }
        throw null;
    }
}
