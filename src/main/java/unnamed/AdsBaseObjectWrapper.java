package unnamed;

import ads_mobile_sdk.v01$a;

public final class AdsBaseObjectWrapper extends v01$a {
    public AdsBaseObjectWrapper(ads_mobile_sdk.v01 base) {
        super(base);
    }
}
