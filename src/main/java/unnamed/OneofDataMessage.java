/*
 * Message holding an Object data field with int typeCode, flags, size and state, where state
 * starts at 0. The class and a shared default instance are passed to w35.k on load.
 */
package unnamed;

public final class OneofDataMessage extends w35 {
    private static final OneofDataMessage DEFAULT_INSTANCE;
    private int bitField0;
    private Object data;
    private int flags;
    private int size;
    private int state = 0;
    private int typeCode;

    static {
        OneofDataMessage message = new OneofDataMessage();
        DEFAULT_INSTANCE = message;
        w35.k(OneofDataMessage.class, message);
    }

    /** Answers the generated-message requests selected by {@code methodToInvoke}. */
    @Override
    public final Object f(int methodToInvoke) {
        byte b = 1;
        // Numbering starts at 1. Request 1 returns Byte 1, and 3 returns an i55 given iv4.o, iv4.h
        // and the classes wy4, xy4, fz4, az4 and cz4. Requests 4, 5 and 6 return a new message, an
        // ex4 and the default. Other values throw NullPointerException.
        switch (methodToInvoke - 1) {
            case 0:
                break;
            case 1:
            default:
                throw null;
            case 2:
                return new i55(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", iv4.o, "", iv4.h, wy4.class, xy4.class, fz4.class, az4.class, cz4.class});
            case 3:
                return new OneofDataMessage();
            case 4:
                return new ex4(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
        }
        return Byte.valueOf(b);
    }
}
