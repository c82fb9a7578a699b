/*
 * Message type whose dynamicMethod answers requests by number, returning its schema, a new
 * instance, a wrapper builder or the shared default; the default instance is registered with the
 * base class when the class loads.
 */
package unnamed;

@SuppressWarnings("ALL")
public final class ProtoConfigMessage extends ProtoMessageBaseV2 {
    private static final ProtoConfigMessage defaultInstance = new ProtoConfigMessage();
    private int bitField;
    private int mode = 0;
    private int durationMs;
    private int intervalMs;
    private Object entries;

    @Override
    public final Object dynamicMethod(int i) {
        // Codes are 1-based: 1 yields byte 1, 3 the message info, 4 a new message, 5 the builder
        // wrapper, 6 the default; 2 and any other code throw NullPointerException.
        int i2 = i - 1;
        if (i2 != 0) {
            if (i2 != 2) {
                if (i2 != 3) {
                    if (i2 != 4) {
                        if (i2 != 5) {
                            throw null;
                        }
                        return defaultInstance;
                    }
                    return new ProtoDefaultWrapperB(defaultInstance);
                }
                return new ProtoConfigMessage();
            }
            Object[] objArr = new Object[]{"", "", "", "", EnumVerifiers.FIRST_FIELD, ConfigVariantProto.class,
                    FlashSettingsProto.class, ConfigDetailProto.class, "", EnumVerifiers.LAST_FIELD};
            return new ProtoMessageInfo(defaultInstance, "", objArr);
        }
        return (byte) 1;
    }

    static {
        ProtoMessageBaseV2.registerDefaultInstance(ProtoConfigMessage.class, defaultInstance);
    }
}
