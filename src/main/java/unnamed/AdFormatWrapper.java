/*
 * A protobuf-lite builder over the given message that adds nothing to the base Builder.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite;

public final class AdFormatWrapper extends GeneratedMessageLite.Builder {
    public AdFormatWrapper(GeneratedMessageLite adsObject) {
        super(adsObject);
    }
}
