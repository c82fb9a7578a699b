package unnamed;

import ads_mobile_sdk.v01$a;

/**
 * Concrete subclass of v01$a bound to the given outer instance.
 */
public final class AdRequestWrapper extends v01$a {
    public AdRequestWrapper(ads_mobile_sdk.v01 outer) {
        super(outer);
    }
}
