/*
 * Protobuf-lite message with no fields. Its default instance is registered at class load, and
 * dynamicMethod answers the runtime's requests by MethodToInvoke ordinal.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite;

public final class ProtoEmptyMessage extends GeneratedMessageLite {
    private static final ProtoEmptyMessage defaultInstance = new ProtoEmptyMessage();

    static {
        GeneratedMessageLite.registerDefaultInstance(ProtoEmptyMessage.class, defaultInstance);
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        // Ordinal 0 returns 1, 2 returns empty message info, 3 a new instance, 4 an
        // AdSdkSettingsWrapper around the default and 5 the default. Ordinal 1 and any other
        // ordinal throw NullPointerException via throw null.
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                throw null;
            case 2:
                return newMessageInfo(defaultInstance, "", null);
            case 3:
                return new ProtoEmptyMessage();
            case 4:
                return new AdSdkSettingsWrapper(defaultInstance);
            case 5:
                return defaultInstance;
        }
    }
}
