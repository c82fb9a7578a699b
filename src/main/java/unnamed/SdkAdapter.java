/*
 * Protocol buffer lite builder that only passes its message to the superclass constructor.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite;

public final class SdkAdapter extends GeneratedMessageLite.Builder {
    public SdkAdapter(GeneratedMessageLite object) {
        super(object);
    }
}
