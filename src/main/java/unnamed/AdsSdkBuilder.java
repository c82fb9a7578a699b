package unnamed;

import ads_mobile_sdk.v01$a;

/**
 * Adds no behaviour; it only passes parent to v01$a.
 */
public final class AdsSdkBuilder extends v01$a {
    public AdsSdkBuilder(ads_mobile_sdk.v01 parent) {
        super(parent);
    }
}
