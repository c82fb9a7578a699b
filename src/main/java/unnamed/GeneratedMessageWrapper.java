/*
 * Protobuf-lite builder that only passes its host message to the base Builder.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite;

public final class GeneratedMessageWrapper extends GeneratedMessageLite.Builder {

    public GeneratedMessageWrapper(GeneratedMessageLite host) {
        super(host);
    }
}
