package unnamed;

/**
 * Adds no state or behaviour; construction is handed straight to BaseSdkObject.
 */
public final class WrappedSdkSettings extends BaseSdkObject {
    public WrappedSdkSettings(SdkObjectOwner owner) {
        super(owner);
    }
}
