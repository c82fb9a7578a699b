package unnamed;

public final class ProtoEmptyMessage extends GeneratedMessageBase {
    private static final ProtoEmptyMessage defaultInstance = new ProtoEmptyMessage();

    static {
        GeneratedMessageBase.registerDefaultInstance(ProtoEmptyMessage.class, defaultInstance);
    }

    @Override // unnamed.GeneratedMessageBase
    public final Object dispatchMethodToInvoke(int method) {
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                throw null;
            case 2:
                return new RawMessageInfo(defaultInstance, "", null);
            case 3:
                return new ProtoEmptyMessage();
            case 4:
                return new AdSdkSettingsWrapper(defaultInstance);
            case 5:
                return defaultInstance;
        }
    }
}
