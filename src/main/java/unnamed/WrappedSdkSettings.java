package unnamed;

import com.google.protobuf.GeneratedMessageLite;

/**
 * Adds no state or behaviour; construction is handed straight to GeneratedMessageLite.Builder.
 */
public final class WrappedSdkSettings extends GeneratedMessageLite.Builder {
    public WrappedSdkSettings(GeneratedMessageLite owner) {
        super(owner);
    }
}
