/*
 * Protobuf-lite message with one long field and a presence bit field. The static block creates the
 * shared default instance and registers it with GeneratedMessageLite, and the lite runtime reaches
 * this class's behaviour through dynamicMethod.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite;

public final class ProtoMessage2 extends GeneratedMessageLite {
    private static final ProtoMessage2 DEFAULT_INSTANCE;
    private int bitField;
    private long lastValue_;

    static {
        ProtoMessage2 protoMessage2 = new ProtoMessage2();
        DEFAULT_INSTANCE = protoMessage2;
        GeneratedMessageLite.registerDefaultInstance(ProtoMessage2.class, protoMessage2);
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        // Branches on the MethodToInvoke ordinal. 0 returns 1, 2 builds message info from the
        // default instance, and 3 a new empty message. 4 returns a wrapper around the default
        // instance, and 5 the default instance itself. Any other ordinal ends in a
        // NullPointerException.
        int ordinal = method.ordinal();
        if (ordinal == 0) {
            return (byte) 1;
        }
        if (ordinal == 2) {
            return newMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", ""});
        }
        if (ordinal == 3) {
            return new ProtoMessage2();
        }
        if (ordinal == 4) {
            return new AdSdkSettingsWrapper(DEFAULT_INSTANCE);
        }
        if (ordinal == 5) {
            return DEFAULT_INSTANCE;
        }
        throw null;
    }
}
