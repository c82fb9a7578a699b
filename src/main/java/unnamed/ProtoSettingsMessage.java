/*
 * A generated-style message with a presence bit field, a nested config message and an int mode.
 * Its single default instance is created and registered with the base class once, in the static
 * initializer.
 */
package unnamed;

public final class ProtoSettingsMessage extends GeneratedMessageBase {
    private static final ProtoSettingsMessage defaultInstance;
    private int bitField0_;
    private FlagMessage config_;
    private int mode_;

    static {
        ProtoSettingsMessage message = new ProtoSettingsMessage();
        defaultInstance = message;
        GeneratedMessageBase.k(ProtoSettingsMessage.class, message);
    }

    @Override
    public final Object f(int method) {
        // Dispatches on method minus one: 0 returns byte 1, 2 returns schema info built from the
        // default instance, 3 a new empty message, 4 a builder and 5 the shared default. Any other
        // value, including 1, throws a NullPointerException.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] tmp = {"", "", SharedStatics.b, ""};
                return new i55(defaultInstance, "", tmp);
            case 3:
                return new ProtoSettingsMessage();
            case 4:
                return new GeneratedMessageBuilder(defaultInstance);
            case 5:
                return defaultInstance;
            default:
                throw null;
        }
    }
}
