package unnamed;

import ads_mobile_sdk.v01$a;

public final class AdsRequestConfig extends v01$a {

    public AdsRequestConfig(ads_mobile_sdk.v01 outer) {
        super(outer);
    }
}
