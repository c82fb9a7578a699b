/*
 * Protobuf lite message with three int fields. dynamicMethod answers the runtime by code: 1 gives
 * the initialization flag, 3 the message info with two verifier objects, 4 a new instance, 5 a
 * builder and 6 the default instance. Any other code throws a NullPointerException.
 */
package unnamed;

public final class ConfigProtoMessage extends GeneratedMessageBase {
    private int mode_;
    private int value_;
    private int kind_;
    @Override
    public final Object dynamicMethod(int methodToInvoke) {
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 5:
                return DEFAULT_INSTANCE;
            case 3:
                return new ConfigProtoMessage();
            case 4:
                return new AdSdkSettingsWrapper(DEFAULT_INSTANCE);
            case 2:
                Object[] objects = new Object[]{"", "", ValueTypeVerifier.INSTANCE, "", KindTypeVerifier.INSTANCE};
                return new RawMessageInfo(DEFAULT_INSTANCE,
                        "",
                        objects
                );
        }
        throw null;
    }
    /**
     * Created before the static block below registers it, because static initializers run in
     * source order.
     */
    private static final ConfigProtoMessage DEFAULT_INSTANCE = new ConfigProtoMessage();
    static {
        GeneratedMessageBase.registerDefaultInstance(ConfigProtoMessage.class, DEFAULT_INSTANCE);
    }
}
