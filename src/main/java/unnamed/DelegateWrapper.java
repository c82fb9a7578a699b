package unnamed;

import com.google.protobuf.GeneratedMessageLite;

/**
 * Adds no behavior; all editing comes from GeneratedMessageLite.Builder with the given host.
 */
public final class DelegateWrapper extends GeneratedMessageLite.Builder {
    public DelegateWrapper(GeneratedMessageLite editorHost) {
        super(editorHost);
    }
}
