package unnamed;

/**
 * Adds nothing; the request goes straight to BaseSdkObject.
 */
public final class ProxyHolder extends BaseSdkObject {
    public ProxyHolder(GeneratedMessageBase request) {
        super(request);
    }
}
