/*
 * Message with fy4 header and hq4 payload fields. Its class and a shared default instance are
 * passed to w35.k when the class loads, and f answers requests by number.
 */
package unnamed;

public final class HeaderPayloadMessage extends w35 {
    private static final HeaderPayloadMessage DEFAULT_INSTANCE;
    private int bitField0;
    private fy4 header;
    private hq4 payload;

    static {
        HeaderPayloadMessage message = new HeaderPayloadMessage();
        DEFAULT_INSTANCE = message;
        w35.k(HeaderPayloadMessage.class, message);
    }

    /** Answers the generated-message requests selected by {@code methodToInvoke}. */
    @Override
    public final Object f(int methodToInvoke) {
        byte b = 1;
        // Numbering starts at 1. Request 1 returns Byte 1, 3 an i55 built on the default instance,
        // 4 a new empty message, 5 an ex4 on it, and 6 the default itself. Request 2 and any other
        // value throw NullPointerException.
        switch (methodToInvoke - 1) {
            case 0:
                break;
            case 1:
            default:
                throw null;
            case 2:
                return new i55(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
            case 3:
                return new HeaderPayloadMessage();
            case 4:
                return new ex4(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
        }
        return Byte.valueOf(b);
    }
}
