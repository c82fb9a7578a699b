package unnamed;

import com.google.protobuf.GeneratedMessageLite;

/**
 * Only passes the message to GeneratedMessageLite.Builder and adds no behaviour.
 */
public final class DelegatingWrapper extends 
GeneratedMessageLite.Builder {

    public DelegatingWrapper(GeneratedMessageLite protoMessageBaseV2) {
        super(protoMessageBaseV2);
    }
}
