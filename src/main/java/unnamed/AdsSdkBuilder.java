package unnamed;

import com.google.protobuf.GeneratedMessageLite;

/**
 * Adds no behaviour; it only passes parent to GeneratedMessageLite.Builder.
 */
public final class AdsSdkBuilder extends GeneratedMessageLite.Builder {
    public AdsSdkBuilder(GeneratedMessageLite parent) {
        super(parent);
    }
}
