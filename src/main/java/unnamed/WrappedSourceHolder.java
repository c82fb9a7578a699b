package unnamed;

public final class WrappedSourceHolder extends MessageWrapper {
    public WrappedSourceHolder(ProtoMessageBaseV2 protoMessageBaseV2) {
        super(protoMessageBaseV2);
    }
}
