/*
 * A protobuf lite builder that passes the message instance it is given to
 * GeneratedMessageLite.Builder.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite;

public final class AdsSessionWrapper extends GeneratedMessageLite.Builder {
    public AdsSessionWrapper(GeneratedMessageLite backend) {
        super(backend);
    }
}
