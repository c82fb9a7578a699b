/*
 * Message with label, name and value strings that start empty and unknownFields that starts at
 * x45.b. The class and a shared default instance are passed to w35.k on load, and f answers
 * requests by number.
 */
package unnamed;

public final class NamedValueMessage extends w35 {
    private static final NamedValueMessage DEFAULT_INSTANCE;
    private int bitField0;
    private String label = "";
    private String name = "";
    private x45 unknownFields = x45.b;
    private String value = "";

    static {
        NamedValueMessage message = new NamedValueMessage();
        DEFAULT_INSTANCE = message;
        w35.k(NamedValueMessage.class, message);
    }

    /** Answers the generated-message requests selected by {@code methodToInvoke}. */
    @Override
    public final Object f(int methodToInvoke) {
        byte b = 1;
        // Numbering starts at 1. Request 1 returns Byte 1, 3 an i55 whose array ends with hx4.a, 4
        // a new message, 5 an ex4 on the default, and 6 the default. Request 2 and others throw
        // NullPointerException.
        switch (methodToInvoke - 1) {
            case 0:
                break;
            case 1:
            default:
                throw null;
            case 2:
                return new i55(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", hx4.a});
            case 3:
                return new NamedValueMessage();
            case 4:
                return new ex4(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
        }
        return Byte.valueOf(b);
    }
}
