package unnamed;

/**
 * Wraps the given default instance. All behaviour comes from f54.
 */
public final class ProtoWrapperA extends f54 {
    public ProtoWrapperA(h54 defaultInstance) {
        super(defaultInstance);
    }
}
