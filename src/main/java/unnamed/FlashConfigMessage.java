/*
 * A message holding a bit field, a ConfigSettings and a ConfigOptions; its shared default instance
 * is registered when the class loads, and dispatch answers the message runtime's requests by
 * method number.
 */
package unnamed;

public final class FlashConfigMessage extends GeneratedMessageBase {
    private static final FlashConfigMessage defaultInstance = new FlashConfigMessage();
    private int bitField;
    private ConfigSettings settings;
    private ConfigOptions options;

    static {
        GeneratedMessageBase.registerDefaultInstance(FlashConfigMessage.class, defaultInstance);
    }

    @Override
    public final Object dispatch(int method) {
        Object result;
        // Case 1 gives byte 1, 3 message info built from the default with three entries, 4 a fresh
        // instance, 5 a builder and 6 the shared default, while any other number throws
        // NullPointerException.
        switch (method) {
            case 1:
                result = (byte) 1;
                break;
            case 3:
                Object[] objects = new Object[]{"", "", ""};
                result = new RawMessageInfo(defaultInstance, "", objects);
                break;
            case 6:
                result = defaultInstance;
                break;
            case 4:
                result = new FlashConfigMessage();
                break;
            case 5:
                result = new MessageBuilder(defaultInstance);
                break;
            default:
                throw null;
        }

        return result;
    }
}
