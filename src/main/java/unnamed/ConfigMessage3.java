/*
 * Defines a generated protobuf-style message with a settings submessage, a status submessage and a
 * presence bit field, reached through dispatch(int). The static block registers the shared default
 * instance with GeneratedMessageBase when the class loads.
 */
package unnamed;

public final class ConfigMessage3 extends GeneratedMessageBase {
    private static final ConfigMessage3 DEFAULT_INSTANCE = new ConfigMessage3();
    private int bitField0_;
    private ProtoSettingsMessage settings_;
    private StatusProto status_;

    @Override
    public final Object dispatch(int method) {
        // method is shifted down by one: 1 returns the initialized flag 1, 3 the message info, 4 a
        // new message, 5 a wrapper around the default instance and 6 the default instance; 2 and
        // any other value throw NullPointerException.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2: {
                Object[] objects = {"", "", ""};
                return new ProtoMessageInfo(DEFAULT_INSTANCE, "", objects);
            }
            case 3:
                return new ConfigMessage3();
            case 4:
                return new AdSdkSettingsWrapper(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }

    static {
        GeneratedMessageBase.registerDefaultInstance(ConfigMessage3.class, DEFAULT_INSTANCE);
    }
}
