/*
 * A protobuf lite message builder that only passes its message to GeneratedMessageLite.Builder.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite;

public final class AdsMobileSdkWrapper extends GeneratedMessageLite.Builder {
    public AdsMobileSdkWrapper(GeneratedMessageLite parent) {
        super(parent);
    }
}
