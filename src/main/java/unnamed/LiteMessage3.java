/*
 * Protobuf lite message with one long and one int field; its dynamicMethod answers the library's
 * requests by MethodToInvoke ordinal plus one.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite;

public final class LiteMessage3 extends GeneratedMessageLite {
    private static final LiteMessage3 DEFAULT_INSTANCE = new LiteMessage3();

    private long timestampMillis;

    private int count;

    static {
        // Registers the shared default instance so the library can find it by class.
        GeneratedMessageLite.registerDefaultInstance(LiteMessage3.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(final GeneratedMessageLite.MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        // 1 yields the byte 1, 3 builds message info, 4 a new message, 5 an AdSdkSettingsWrapper
        // over the default, and 6 the default itself; any other value, 2 included, throws
        // NullPointerException.
        return switch (methodToInvoke.ordinal() + 1) {
            case 1 -> (byte) 1;
            case 3 -> {
                Object[] objects = {"", ""};
                var defaultInstance = LiteMessage3.DEFAULT_INSTANCE;
                yield newMessageInfo(defaultInstance, "", objects);
            }

            case 4 -> new LiteMessage3();

            case 5 -> new AdSdkSettingsWrapper(DEFAULT_INSTANCE);

            case 6 -> DEFAULT_INSTANCE;

            default -> throw null;
        };
    }
}
