/*
 * GeneratedMessageLite.Builder bound to the message passed in as its default instance; it adds no
 * behaviour.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite;

public final class ProtoLiteBuilderImpl extends GeneratedMessageLite.Builder {
    public ProtoLiteBuilderImpl(GeneratedMessageLite editorHost2) {
        super(editorHost2);
    }
}
