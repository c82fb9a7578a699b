/*
 * Message type whose single default instance is created and registered when the class loads;
 * dispatch answers the runtime's requests for it.
 */
package unnamed;

public final class ProtoMessage4 extends GeneratedMessageBase {
    private static final ProtoMessage4 DEFAULT_INSTANCE;
    private int flags_;
    private FlagsMessage2 innerMessage_;
    private ValueMessage maybeValue_;

    @Override
    public final Object dispatch(int method) {
        // Switches on method minus one: method 1 gives byte 1, 3 a RawMessageInfo over the default
        // instance, 4 a new instance, 5 a ProxyHolder over the default, and 6 the default itself.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objects = {"", "", ""};
                ProtoMessage4 defaultInstance = DEFAULT_INSTANCE;
                return new RawMessageInfo(defaultInstance, "", objects);
            case 3:
                return new ProtoMessage4();
            case 4:
                return new ProxyHolder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }

    static {
        ProtoMessage4 protoMessage4 = new ProtoMessage4();
        DEFAULT_INSTANCE = protoMessage4;
        GeneratedMessageBase.registerDefaultInstance(ProtoMessage4.class, protoMessage4);
    }
}
