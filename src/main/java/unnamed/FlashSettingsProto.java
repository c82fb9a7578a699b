/*
 * GeneratedMessageLite message for flash settings, whose default instance is created and
 * registered in the static block. dynamicMethod answers each MethodToInvoke request: 1 returns the
 * byte 1, 3 message info built from the default instance, 4 a new instance, 5 an
 * AdSdkSettingsWrapper around the default, and 6 the default itself.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite;

public final class FlashSettingsProto extends GeneratedMessageLite {
    private static final FlashSettingsProto DEFAULT_INSTANCE;
    private int flags_;
    private int index_;
    private boolean isEnabled_;
    private long lastToggleTime_;
    private boolean mustReenableOnUnlock_;
    private int mustTriggerBatteryLevel_;
    private int triggerCount_;

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        // Adding one to the ordinal numbers the first enum constant 1. Numbers 2 and anything
        // above 6 reach throw null and raise NullPointerException.
        int i = method.ordinal() + 1;
        if (i == 1) {
            return (byte) 1;
        }
        if (i != 3) {
            if (i == 4) {
                return new FlashSettingsProto();
            }
            if (i == 5) {
                return new AdSdkSettingsWrapper(DEFAULT_INSTANCE);
            }
            if (i == 6) {
                return DEFAULT_INSTANCE;
            }
            throw null;
        }
        return newMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", "", ""});
    }

    static {
        FlashSettingsProto flashSettingsProto = new FlashSettingsProto();
        DEFAULT_INSTANCE = flashSettingsProto;
        GeneratedMessageLite.registerDefaultInstance(FlashSettingsProto.class, flashSettingsProto);
    }
}
