/*
 * A protobuf-lite message with no fields; its shared default instance is registered when the class
 * loads, and dynamicMethod answers runtime requests by method ordinal.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite;

public final class EmptyMessage extends GeneratedMessageLite {
    private static final EmptyMessage defaultInstance = new EmptyMessage();

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        Object result;
        // Ordinal plus one picks the case: 1 gives byte 1, 3 empty message info, 4 a fresh
        // instance, 5 a builder and 6 the shared default, while any other value throws
        // NullPointerException.
        switch (method.ordinal() + 1) {
            case 1:
                result = (byte) 1;
                break;
            case 3:
                result = newMessageInfo(defaultInstance, "", null);
                break;
            case 6:
                result = defaultInstance;
                break;
            case 4:
                result = new EmptyMessage();
                break;
            case 5:
                result = new AdSdkSettingsWrapper(defaultInstance);
                break;
            default:
                throw null;
        }

        return result;
    }

    static {
        GeneratedMessageLite.registerDefaultInstance(EmptyMessage.class, defaultInstance);
    }
}
