/*
 * Protobuf-lite message class whose single default instance is created and registered once at
 * class load; dynamicMethod answers the runtime's requests by MethodToInvoke ordinal.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite;

public final class ProtoMessage6 extends GeneratedMessageLite {
    private static final ProtoMessage6 DEFAULT_INSTANCE;
    private int bitField0;
    private boolean isInitialized;

    static {
        ProtoMessage6 instance = new ProtoMessage6();
        DEFAULT_INSTANCE = instance;
        GeneratedMessageLite.registerDefaultInstance(ProtoMessage6.class, instance);
    }

    public ProtoMessage6() {
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        // Ordinal 0 reports the message as initialized, 2 builds message info, 3 a new instance, 4
        // a builder around the default instance, 5 the default itself; any other ordinal reaches
        // throw null, raising NullPointerException.
        int index = method.ordinal();
        if (index == 0) {
            return Byte.valueOf((byte) 1);
        }
        if (index == 2) {
            Object[] objects = {"", ""};
            return newMessageInfo(DEFAULT_INSTANCE, "", objects);
        } else if (index == 3) {
            return new ProtoMessage6();
        } else if (index == 4) {
            return new AdSdkSettingsWrapper(DEFAULT_INSTANCE);
        } else if (index == 5) {
            return DEFAULT_INSTANCE;
        }
        throw null;
    }
}
