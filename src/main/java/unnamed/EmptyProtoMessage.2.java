/*
 * Protobuf lite message with no fields. dynamicMethod maps code 1 to the initialization flag, 3 to
 * message info with no objects, 4 to a new instance, 5 to a builder and 6 to the default instance.
 * Any other code throws a NullPointerException.
 */
package unnamed;

public final class EmptyProtoMessage extends GeneratedMessageBase {
    @Override
    public final Object dynamicMethod(int methodToInvoke) {
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 5:
                return DEFAULT_INSTANCE;
            case 3:
                return new EmptyProtoMessage();
            case 4:
                return new ProxyHolder(DEFAULT_INSTANCE);
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE,
                        "", null);
        }
        throw null;
    }


    private static final EmptyProtoMessage DEFAULT_INSTANCE = new EmptyProtoMessage();

    static {
        GeneratedMessageBase.registerDefaultInstance(EmptyProtoMessage.class, DEFAULT_INSTANCE);
    }
}
