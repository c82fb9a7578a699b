/*
 * Protobuf-lite message with two int fields, a repeated field and a string, whose default instance
 * is built and registered when the class loads. dynamicMethod answers the runtime's requests by
 * MethodToInvoke ordinal.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;

public final class ProtoMessage7 extends GeneratedMessageLite {
    private static final ProtoMessage7 defaultInstance;
    private int zzd;
    private int zzf;
    private Internal.ProtobufList zze;
    private String zzg;

    static {
        ProtoMessage7 instance = new ProtoMessage7();
        defaultInstance = instance;
        GeneratedMessageLite.registerDefaultInstance(ProtoMessage7.class, instance);
    }

    public ProtoMessage7() {
        this.zze = GeneratedMessageLite.emptyProtobufList();
        this.zzg = "";
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke i, Object arg0, Object arg1) {
        // Ordinal 0 reports the message as initialized, 3 makes a new mutable message, 4 a builder
        // seeded with the default instance and 5 returns the shared default.
        switch (i.ordinal()) {
            case 0:
                return (byte) 1;
            case 2:
                return newMessageInfo(defaultInstance, "", new Object[]{"", "", "", ""});
            case 3:
                return new ProtoMessage7();
            case 4:
                return new AdSdkSettingsWrapper(defaultInstance);
            case 5:
                return defaultInstance;
            default:
                throw null;
        }
    }
}
