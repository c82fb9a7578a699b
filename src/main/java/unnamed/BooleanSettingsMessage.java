package unnamed;

public final class BooleanSettingsMessage extends GeneratedMessageBase {
    private static final BooleanSettingsMessage DEFAULT_INSTANCE = new BooleanSettingsMessage();
    private int bitField0;
    private boolean error;
    private boolean visible;

    static {
        GeneratedMessageBase.registerDefault(BooleanSettingsMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dispatch(int method) {
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
            case 3:
                return new BooleanSettingsMessage();
            case 4:
                return new AdSdkSettingsWrapper(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }
}
