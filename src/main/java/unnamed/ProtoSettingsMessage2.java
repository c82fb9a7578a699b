/*
 * Protobuf-lite message with four boolean flags, two strings and presence bits; its default
 * instance is built and registered with GeneratedMessageLite when the class loads.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite;

public final class ProtoSettingsMessage2 extends GeneratedMessageLite {
    private static final ProtoSettingsMessage2 DEFAULT_INSTANCE;
    private int bitField0;
    public ProtoSettingsMessage2(){
        // Both strings start non-null, so fields that were never set read back as empty.
        this.name = "";
        this.title = "";
    }
    static {
        ProtoSettingsMessage2 defaultInstance = new ProtoSettingsMessage2();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(ProtoSettingsMessage2.class, defaultInstance);
    }
    private boolean enabled;
    private boolean visible;
    private boolean ready;
    private boolean active;

    private String name;

    private String title;

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        // Dispatches on the MethodToInvoke ordinal: 0 returns byte 1 as the memoized initialized
        // state, 2 the message info built from the schema objects, 3 a new mutable instance, 4 a
        // ProxyHolder around the default instance as the builder, and 5 the default instance.
        int index = method.ordinal();
        if (index != 0) {
            if (index != 2) {
                if (index != 3) {
                    if (index != 4) {
                        if (index != 5) {
                            throw null;
                        } else {
                            return DEFAULT_INSTANCE;
                        }
                    } else {
                        return new ProxyHolder(DEFAULT_INSTANCE);
                    }
                } else {
                    return new ProtoSettingsMessage2();
                }
            } else {
                Object[] schemaObjects = new Object[]{"", "", "", "", "", "", ""};
                return newMessageInfo(DEFAULT_INSTANCE, "", schemaObjects);
            }
        } else {
            return (byte) 1;
        }
    }
}
