/*
 * Protobuf-lite message with a version and a label, whose dynamicMethod answers the runtime's
 * requests by their ordinal.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite;

public final class PlainMessage extends GeneratedMessageLite {
    private int version;
    private String label = "";

    private static final PlainMessage defaultInstance = new PlainMessage();

    static {
        // Registering lets the protobuf runtime look up the default instance for this class.
        GeneratedMessageLite.registerDefaultInstance(PlainMessage.class, defaultInstance);
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        // Ordinal 0 returns the byte 1, 2 builds the message info, 3 a new instance, 4 a
        // ProxyHolder over the default instance, and 5 the default instance itself.
        int index = method.ordinal();
        if (index != 0) {
            if (index != 2) {
                if (index != 3) {
                    if (index != 4) {
                        if (index != 5) {
                            throw null;
                        }
                        return defaultInstance;
                    }
                    return new ProxyHolder(defaultInstance);
                }
                return new PlainMessage();
            }
            Object[] objects = {"", ""};
            PlainMessage instance = defaultInstance;
            return newMessageInfo(instance, "", objects);
        }
        return (byte) 1;
    }
}
