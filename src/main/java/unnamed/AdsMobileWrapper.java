package unnamed;

import com.google.protobuf.GeneratedMessageLite;

/**
 * Only forwards its argument to the GeneratedMessageLite.Builder constructor.
 */
public final class AdsMobileWrapper extends GeneratedMessageLite.Builder {
    public AdsMobileWrapper(GeneratedMessageLite adsBaseObject) {
        super(adsBaseObject);
    }
}
