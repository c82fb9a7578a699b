/*
 * Protobuf-lite builder that hands the given message straight to GeneratedMessageLite.Builder's
 * constructor.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite;

public final class AdsBaseObjectWrapper extends GeneratedMessageLite.Builder {
    public AdsBaseObjectWrapper(GeneratedMessageLite base) {
        super(base);
    }
}
