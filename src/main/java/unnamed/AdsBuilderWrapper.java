/*
 * Concrete protobuf-lite builder that starts from the given message.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite;

public final class AdsBuilderWrapper extends GeneratedMessageLite.Builder {

    public AdsBuilderWrapper(GeneratedMessageLite base) {
        super(base);
    }
}
