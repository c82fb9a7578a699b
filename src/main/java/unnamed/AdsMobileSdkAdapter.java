/*
 * Protobuf lite builder over the given message, adding nothing to the base builder.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite;

public final class AdsMobileSdkAdapter extends GeneratedMessageLite.Builder {
    public AdsMobileSdkAdapter(GeneratedMessageLite wrapped) {
        super(wrapped);
    }
}
