package unnamed;

/**
 * Adds nothing to BaseSdkObject; it only passes the message to that constructor.
 */
public final class ContextWrapperImpl extends BaseSdkObject {
    public ContextWrapperImpl(GeneratedMessageBase generatedMessageBase) {
        super(generatedMessageBase);
    }
}
