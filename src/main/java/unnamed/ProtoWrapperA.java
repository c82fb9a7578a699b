package unnamed;

import com.google.protobuf.GeneratedMessageLite;

/**
 * Wraps the given default instance. All behaviour comes from GeneratedMessageLite.Builder.
 */
public final class ProtoWrapperA extends GeneratedMessageLite.Builder {
    public ProtoWrapperA(GeneratedMessageLite defaultInstance) {
        super(defaultInstance);
    }
}
