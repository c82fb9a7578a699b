/*
 * Lite protobuf message with an int count and one nested message field; its default instance is
 * registered when the class loads. dynamicMethod answers the protobuf runtime by MethodToInvoke
 * ordinal: initialization check, schema info, new instance, builder and default instance.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite;

public final class SingleFieldMessage extends GeneratedMessageLite {
    private static final SingleFieldMessage DEFAULT_INSTANCE;
    private int count_;
    private ProtoSettingsMessage2 nestedMessage_;

    static {
        SingleFieldMessage defaultInstance = new SingleFieldMessage();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(SingleFieldMessage.class, defaultInstance);
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        switch (methodToInvoke.ordinal()) {
            case 0:
                // Ordinal 0 asks for the memoized initialization state; returning 1 reports the
                // message as initialized every time.
                return (byte) 1;
            case 2:
                return newMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", ""});
            case 3:
                return new SingleFieldMessage();
            case 4:
                // ProxyHolder wraps the default instance and serves as the builder for ordinal 4.
                return new ProxyHolder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                // Ordinals 1 and 6, and any other value, reach this line; throw null raises a
                // NullPointerException.
                throw null;
        }
    }
}
