package unnamed;

import ads_mobile_sdk.v01;

/**
 * Only forwards its argument to the v01.a constructor.
 */
public final class AdsMobileWrapper extends v01.a {
    public AdsMobileWrapper(v01 adsBaseObject) {
        super(adsBaseObject);
    }
}
