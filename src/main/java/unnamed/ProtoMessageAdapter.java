/*
 * Protobuf-lite builder that passes the given message to GeneratedMessageLite.Builder and adds
 * nothing more.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite;

public final class ProtoMessageAdapter extends GeneratedMessageLite.Builder {
    public ProtoMessageAdapter(GeneratedMessageLite base) {
        super(base);
    }
}
