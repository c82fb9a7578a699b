/*
 * Protobuf-lite message with no fields; dynamicMethod answers the runtime's requests by the
 * ordinal of MethodToInvoke.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite;

public final class MarkerMessage extends GeneratedMessageLite {
    private static final MarkerMessage DEFAULT_INSTANCE = new MarkerMessage();

    static {
        GeneratedMessageLite.registerDefaultInstance(MarkerMessage.class, DEFAULT_INSTANCE);
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke i, Object arg0, Object arg1) {
        // Ordinal 0 reports initialized (1), 2 builds message info with a null objects array, 3 a
        // new instance, 4 a wrapper around the default, 5 the default; ordinal 1 and any other
        // value throw NullPointerException.
        switch (i.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                throw null;
            case 2:
                return newMessageInfo(DEFAULT_INSTANCE, "", null);
            case 3:
                return new MarkerMessage();
            case 4:
                return new AdSdkSettingsWrapper(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }
}
