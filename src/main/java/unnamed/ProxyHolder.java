package unnamed;

import com.google.protobuf.GeneratedMessageLite;

/**
 * Adds nothing; the request goes straight to GeneratedMessageLite.Builder.
 */
public final class ProxyHolder extends GeneratedMessageLite.Builder {
    public ProxyHolder(GeneratedMessageLite request) {
        super(request);
    }
}
