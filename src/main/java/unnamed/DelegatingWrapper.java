package unnamed;

/**
 * Only passes the message to ProtoWrapperBase and adds no behaviour.
 */
public final class DelegatingWrapper extends 
ProtoWrapperBase {

    public DelegatingWrapper(ProtoMessageBaseV2 protoMessageBaseV2) {
        super(protoMessageBaseV2);
    }
}
