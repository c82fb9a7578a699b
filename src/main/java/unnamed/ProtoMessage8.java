/*
 * A protobuf-lite message with three int fields. Its only shared default instance is created and
 * registered when the class loads. dispatch maps an operation number to a result: 1 gives byte 1,
 * 3 gives the schema MessageInfo with enum verifiers, 4 a new empty message, 5 a builder seeded
 * from the default, and 6 the default instance itself.
 */
package unnamed;

public final class ProtoMessage8 extends LiteMessage {
    private static final ProtoMessage8 DEFAULT_INSTANCE;
    private int bits_;
    private int count_;
    private int intValue_;

    static {
        ProtoMessage8 protoMessage8 = new ProtoMessage8();
        DEFAULT_INSTANCE = protoMessage8;
        LiteMessage.registerDefaultInstance(ProtoMessage8.class, protoMessage8);
    }

    @Override
    public final Object dispatch(int methodToInvoke) {
        // The switch is on methodToInvoke minus one, so case 2 answers input 3. Input 2, and any
        // input outside 1 to 6, reaches the default branch.
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new MessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", CountEnum.VERIFIER, "", IntValueEnum.VERIFIER});
            case 3:
                return new ProtoMessage8();
            case 4:
                return new ProtoMessage8Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }
}
