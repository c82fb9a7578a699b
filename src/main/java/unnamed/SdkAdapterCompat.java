/*
 * Protocol buffer lite builder that only passes its given message to the superclass constructor.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite;

public final class SdkAdapterCompat extends GeneratedMessageLite.Builder {
    public SdkAdapterCompat(GeneratedMessageLite object) {
        super(object);
    }
}
