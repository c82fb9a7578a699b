package unnamed;

import com.google.protobuf.GeneratedMessageLite;

/**
 * Adds nothing to GeneratedMessageLite.Builder; all of its behaviour comes from the base class.
 */
public final class SimpleDelegate extends GeneratedMessageLite.Builder {
    public SimpleDelegate(GeneratedMessageLite editorHost2) {
        super(editorHost2);
    }
}
