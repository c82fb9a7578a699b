package unnamed;

import ads_mobile_sdk.v01$a;

/**
 * Adds nothing to v01$a; the constructor only forwards the object.
 */
public final class SdkListenerWrapper extends v01$a {
    public SdkListenerWrapper(ads_mobile_sdk.v01 adsBaseObject) {
        super(adsBaseObject);
    }
}
