package unnamed;

import com.google.protobuf.GeneratedMessageLite;

/**
 * Adds nothing to GeneratedMessageLite.Builder; the constructor only forwards the parent.
 */
public final class AdsMobileSdkAdapter2 extends GeneratedMessageLite.Builder {
    public AdsMobileSdkAdapter2(GeneratedMessageLite parent) {
        super(parent);
    }
}
