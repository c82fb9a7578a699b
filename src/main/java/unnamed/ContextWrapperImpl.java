package unnamed;

import com.google.protobuf.GeneratedMessageLite;

/**
 * Adds nothing to GeneratedMessageLite.Builder; it only passes the message to that constructor.
 */
public final class ContextWrapperImpl extends GeneratedMessageLite.Builder {
    public ContextWrapperImpl(GeneratedMessageLite generatedMessageBase) {
        super(generatedMessageBase);
    }
}
