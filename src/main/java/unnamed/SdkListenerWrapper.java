package unnamed;

import com.google.protobuf.GeneratedMessageLite;

/**
 * Adds nothing to GeneratedMessageLite.Builder; the constructor only forwards the object.
 */
public final class SdkListenerWrapper extends GeneratedMessageLite.Builder {
    public SdkListenerWrapper(GeneratedMessageLite adsBaseObject) {
        super(adsBaseObject);
    }
}
