/*
 * Protobuf-lite builder whose constructor hands the given message to the base builder.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite;

public final class SdkAdListenerWrapper extends GeneratedMessageLite.Builder {
    public SdkAdListenerWrapper(GeneratedMessageLite owner) {
        super(owner);
    }
}
