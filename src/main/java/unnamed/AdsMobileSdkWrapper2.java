/*
 * Protobuf lite builder over the given message, adding nothing to the base builder.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite;

public final class AdsMobileSdkWrapper2 extends GeneratedMessageLite.Builder {
    public AdsMobileSdkWrapper2(GeneratedMessageLite wrapped) {
        super(wrapped);
    }
}
