/*
 * Protobuf lite message builder that starts from the message instance passed to its constructor.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite;

public final class AdsSdkWrapper extends GeneratedMessageLite.Builder {
    public AdsSdkWrapper(GeneratedMessageLite sdkObject) {
        super(sdkObject);
    }
}
