/*
 * A protobuf-lite message with an int and a boolean field, whose dynamicMethod answers the
 * runtime's requests by MethodToInvoke ordinal.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite;

public final class FlagMessage extends GeneratedMessageLite {
    private static final FlagMessage DEFAULT_INSTANCE;
    private int bits;
    private boolean enabled;

    static {
        // The default instance is registered when the class loads, so the runtime can find it by
        // class.
        FlagMessage defaultInstance = new FlagMessage();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(FlagMessage.class, defaultInstance);
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke i, Object arg0, Object arg1) {
        // Ordinal 0 returns 1 for the initialized check, 2 the message info, 3 a new instance, 4 a
        // builder wrapping the default instance and 5 the default instance; any other ordinal ends
        // in throw null, which raises NullPointerException.
        int method = i.ordinal();
        if (method != 0) {
            if (method != 2) {
                if (method != 3) {
                    if (method != 4) {
                        if (method != 5) {
                            throw null;
                        }
                        return DEFAULT_INSTANCE;
                    }
                    return new AdSdkSettingsWrapper(DEFAULT_INSTANCE);
                }
                return new FlagMessage();
            }
            return newMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", ""});
        }
        return (byte) 1;
    }
}
