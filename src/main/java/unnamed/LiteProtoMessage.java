/*
 * Protobuf lite message whose static block builds and registers one shared default instance. That
 * instance is returned for default-instance requests and passed to the message-info and builder
 * factories. Dispatch follows the MethodToInvoke ordinal: 0 reports the message as initialized, 3
 * creates a fresh empty message and 4 returns an AdSdkSettingsWrapper built over the default. Any
 * other ordinal throws.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite;

public final class LiteProtoMessage extends GeneratedMessageLite {
    private static final LiteProtoMessage DEFAULT_INSTANCE;
    private int zzd;
    private int zze;
    private String zzf = "";

    static {
        LiteProtoMessage liteProtoMessage = new LiteProtoMessage();
        DEFAULT_INSTANCE = liteProtoMessage;
        GeneratedMessageLite.registerDefaultInstance(LiteProtoMessage.class, liteProtoMessage);
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke i, Object arg0, Object arg1) {
        switch (i.ordinal()) {
            case 0:
                return Byte.valueOf((byte) 1);
            case 2:
                return newMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", TagDispatcher.TAG_2, ""});
            case 3:
                return new LiteProtoMessage();
            case 4:
                return new AdSdkSettingsWrapper(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }
}
