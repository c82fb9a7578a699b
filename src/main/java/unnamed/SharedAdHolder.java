package unnamed;

/**
 * Subclass that forwards an AdConfig and a boolean to te1's constructor.
 */
public final class SharedAdHolder extends ads_mobile_sdk.te1 {
    public SharedAdHolder(AdConfig adConfig, boolean z) {
        super(adConfig, z);
    }
}
