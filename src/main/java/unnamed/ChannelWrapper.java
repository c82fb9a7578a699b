package unnamed;

import com.google.protobuf.GeneratedMessageLite;

/**
 * Adds nothing to GeneratedMessageLite.Builder; the host is simply passed to the superclass.
 */
public final class ChannelWrapper extends GeneratedMessageLite.Builder {
    public ChannelWrapper(GeneratedMessageLite editorHost2) {
        super(editorHost2);
    }
}
