package unnamed;

public final class FlagMessage extends GeneratedMessageBase {
    private static final FlagMessage DEFAULT_INSTANCE;
    private int bits;
    private boolean enabled;

    static {
        FlagMessage defaultInstance = new FlagMessage();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageBase.registerDefaultInstance(FlagMessage.class, defaultInstance);
    }

    @Override
    public final Object dynamicMethod(int i) {
        int method = i - 1;
        if (method != 0) {
            if (method != 2) {
                if (method != 3) {
                    if (method != 4) {
                        if (method != 5) {
                            throw null;
                        }
                        return DEFAULT_INSTANCE;
                    }
                    return new AdSdkSettingsWrapper(DEFAULT_INSTANCE);
                }
                return new FlagMessage();
            }
            return new MessageSchemaInfo(DEFAULT_INSTANCE, "", new Object[]{"", ""});
        }
        return (byte) 1;
    }
}
