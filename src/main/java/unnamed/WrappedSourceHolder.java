/*
 * Protobuf lite builder that starts from the given message as its default instance.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite;

public final class WrappedSourceHolder extends GeneratedMessageLite.Builder {
    public WrappedSourceHolder(GeneratedMessageLite protoMessageBaseV2) {
        super(protoMessageBaseV2);
    }
}
