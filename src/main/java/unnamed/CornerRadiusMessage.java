/*
 * Protobuf-lite message with presence bits, a payload stored as a case number plus a value, and
 * timestamp and code fields. One default instance, registered with w35.k at class load, backs
 * newBuilder and the f dispatcher. The static setters write straight into the given instance.
 */
package unnamed;

public final class CornerRadiusMessage extends w35 {
    private int bitField0;
    private int payloadCase = 0;
    private Object payload;
    private long timestamp;
    private int code;

    public static void setTimestamp(CornerRadiusMessage messageBuilder, long value) {
        // Bit 0 of bitField0 marks the timestamp as set.
        messageBuilder.bitField0 |= 1;
        messageBuilder.timestamp = value;
    }

    public static void setPayload(CornerRadiusMessage messageBuilder, np4 value) {
        messageBuilder.payload = value;
        // Case 38 is recorded with the value, replacing any earlier payload and its case.
        messageBuilder.payloadCase = 38;
    }


    private static final CornerRadiusMessage DEFAULT_INSTANCE;

    static {
        // Created and registered before newBuilder or f can return it.
        DEFAULT_INSTANCE = new CornerRadiusMessage();
        w35.k(CornerRadiusMessage.class, DEFAULT_INSTANCE);
    }

    public static tr4 newBuilder() {
        return (tr4) DEFAULT_INSTANCE.g();
    }

    @Override
    public final Object f(int methodToInvoke) {
        // methodToInvoke is 1-based, so cases 0, 2, 3, 4 and 5 here stand for values 1, 3, 4, 5
        // and 6. Value 2 and any other fall to throw null, which throws NullPointerException.
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] returnedObject = {"", "", "", cx4.class, "", ny4.class, ss4.class, kl4.class, kv4.class,
                        jm4.class, sr4.class, yl4.class, jn4.class, jt4.class, vt4.class, m05.class, zx4.class,
                        t15.class, "", m15.class, vy4.class, do4.class, wz4.class, iz4.class, mm4.class, a25.class,
                        q05.class, np4.class};
                // The i55 built here from the default instance and the object array is what case 2
                // returns.
                return new i55(DEFAULT_INSTANCE, "", returnedObject);

            case 3:
                return new CornerRadiusMessage();
            case 4:
                return new tr4(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }


}
