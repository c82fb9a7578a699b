package unnamed;

import ads_mobile_sdk.v01$a;

public final class SdkAdapterCompat extends v01$a {
    public SdkAdapterCompat(ads_mobile_sdk.v01 object) {
        super(object);
    }
}
