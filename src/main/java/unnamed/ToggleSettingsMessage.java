/*
 * A generated-style message with a presence bit field and one nested settings message. Its default
 * instance is created and registered with the base class in the static initializer.
 */
package unnamed;

public final class ToggleSettingsMessage extends GeneratedMessageBase {
    private static final ToggleSettingsMessage defaultInstance;
    private int bitField0_;
    private MessageDefaultInstance settings_;

    static {
        ToggleSettingsMessage settingsMessage = new ToggleSettingsMessage();
        defaultInstance = settingsMessage;
        GeneratedMessageBase.k(ToggleSettingsMessage.class, settingsMessage);
    }

    @Override
    public final Object f(int method) {
        // Dispatches on method minus one: 0 gives byte 1, 2 schema info from the default, 3 a new
        // message, 4 a builder and 5 the default. Any other value throws a NullPointerException.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] tmp = {"", ""};
                return new i55(defaultInstance, "", tmp);
            case 3:
                return new ToggleSettingsMessage();
            case 4:
                return new GeneratedMessageBuilder(defaultInstance);
            case 5:
                return defaultInstance;
            default:
                throw null;
        }
    }
}
