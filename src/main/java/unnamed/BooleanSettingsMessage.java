/*
 * A protobuf lite message with a presence bit field and two boolean fields. The static block
 * registers its single default instance, and dynamicMethod answers the protobuf runtime's
 * requests.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite;

public final class BooleanSettingsMessage extends GeneratedMessageLite {
    private static final BooleanSettingsMessage DEFAULT_INSTANCE = new BooleanSettingsMessage();
    private int bitField0;
    private boolean error;
    private boolean visible;

    static {
        GeneratedMessageLite.registerDefaultInstance(BooleanSettingsMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        // The branch is chosen by MethodToInvoke ordinal. 0 reports initialized (1), 2 builds
        // message info, 3 creates a new instance, 4 creates an AdSdkSettingsWrapper builder and 5
        // returns the default. Ordinals 1, 6 and any others reach throw null, which raises
        // NullPointerException.
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 2:
                return newMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
            case 3:
                return new BooleanSettingsMessage();
            case 4:
                return new AdSdkSettingsWrapper(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }
}
