package unnamed;

import ads_mobile_sdk.v01$a;

/**
 * Adds nothing to v01$a; the constructor only forwards the parent.
 */
public final class AdsMobileSdkAdapter2 extends v01$a {
    public AdsMobileSdkAdapter2(ads_mobile_sdk.v01 parent) {
        super(parent);
    }
}
