/*
 * Protobuf lite message whose single shared default instance is registered with
 * GeneratedMessageLite when the class loads.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite;

public final class SettingsMessage6 extends GeneratedMessageLite {
    private static final SettingsMessage6 DEFAULT_INSTANCE;
    private int bitFlags_;
    private boolean enabled_;

    static {
        SettingsMessage6 settingsMessage6 = new SettingsMessage6();
        DEFAULT_INSTANCE = settingsMessage6;
        GeneratedMessageLite.registerDefaultInstance(SettingsMessage6.class, settingsMessage6);
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        // Answers the runtime's MethodToInvoke requests by ordinal: memoized initialized state
        // (always 1), message info, new instance, builder and default instance. Any other request,
        // such as setting the memoized state or getting a parser, throws NullPointerException
        // through throw null.
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 2:
                return newMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", ""});
            case 3:
                return new SettingsMessage6();
            case 4:
                return new AdSdkSettingsWrapper(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }
}
