/*
 * Defines a protobuf-lite message with two boolean fields and a presence bit field, answering
 * runtime requests from a default instance registered at class load.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite;

public final class FlagsMessage3 extends GeneratedMessageLite {
    private static final FlagsMessage3 DEFAULT_INSTANCE;
    private int bitField0_;
    private boolean enabled_;
    private boolean visible_;

    // Dispatches on the operation code passed in by the message runtime.
    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke i, Object arg0, Object arg1) {
        // Ordinals follow MethodToInvoke: 0 reports memoized initialization as 1, 2 builds message
        // info, 3 a new mutable instance, 4 an AdSdkSettingsWrapper over the default, 5 the
        // default itself; ordinals 1 and 6 reach throw null.
        switch (i.ordinal()) {
            case 0:
                return (byte) 1;
            case 2:
                return newMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
            case 3:
                return new FlagsMessage3();
            case 4:
                return new AdSdkSettingsWrapper(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
        }
        throw null;
    }

    static {
        FlagsMessage3 defaultInstance = new FlagsMessage3();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(FlagsMessage3.class, defaultInstance);
    }
}
