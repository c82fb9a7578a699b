/*
 * Message type with a single shared default instance that is registered with GeneratedMessageBase
 * when the class loads. dynamicMethod is the one dispatch point, returning a flag byte, message
 * info, a new instance, a ProxyHolder or the default instance, depending on the requested type id.
 */
package unnamed;

public final class SettingsProto2 extends GeneratedMessageBase {
    private static final SettingsProto2 DEFAULT_INSTANCE = new SettingsProto2();

    static {
        GeneratedMessageBase.registerDefaultInstance(SettingsProto2.class, DEFAULT_INSTANCE);
    }

    private int revision;
    private int version;

    @Override
    public final Object dynamicMethod(int typeId) {
        // Cases are typeId minus one. For example, typeId 4 gives a new instance and typeId 6
        // gives the shared default, while typeId 2 or any unlisted value throws
        // NullPointerException.
        switch (typeId - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                throw null;
            case 2:
                Object[] objects = {"", "", MultiTypeHelper.KIND_7};
                SettingsProto2 message = DEFAULT_INSTANCE;
                // The info is built around the shared default instance, not a new message.
                return new RawMessageInfo(message, "", objects);
            case 3:
                return new SettingsProto2();
            case 4:
                return new ProxyHolder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }
}
