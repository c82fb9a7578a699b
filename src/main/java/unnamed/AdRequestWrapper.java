package unnamed;

import com.google.protobuf.GeneratedMessageLite;

/**
 * Concrete subclass of GeneratedMessageLite.Builder bound to the given outer instance.
 */
public final class AdRequestWrapper extends GeneratedMessageLite.Builder {
    public AdRequestWrapper(GeneratedMessageLite outer) {
        super(outer);
    }
}
