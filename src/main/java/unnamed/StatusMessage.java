/*
 * Defines a generated protobuf-style message with an integer code, a boolean flag, a message field
 * of open type and a presence bit field, all reached through dispatch(int). The static block
 * registers the default instance with GeneratedMessageBase when the class loads.
 */
package unnamed;

public final class StatusMessage extends GeneratedMessageBase {
    private static final StatusMessage DEFAULT_INSTANCE = new StatusMessage();
    private int bitField0_;
    private int code_ = 0;
    private boolean enabled_;
    private Object message_;

    @Override
    public final Object dispatch(int method) {
        // method is shifted down by one, so 3 yields the message info, 4 a new message and 6 the
        // default instance; 2 and unlisted values throw.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2: {
                // The info object list names the ProtoFlagMessage and ConfigProtoMessage classes
                // after four string entries.
                Object[] objects = {"", "", "", "", ProtoFlagMessage.class, ConfigProtoMessage.class};
                return new ProtoMessageInfo(DEFAULT_INSTANCE, "", objects);
            }
            case 3:
                return new StatusMessage();
            case 4:
                return new AdSdkSettingsWrapper(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }

    static {
        GeneratedMessageBase.registerDefaultInstance(StatusMessage.class, DEFAULT_INSTANCE);
    }
}
