package unnamed;

import ads_mobile_sdk.v01$a;

public final class SdkOptionsWrapper extends v01$a {
    public SdkOptionsWrapper(ads_mobile_sdk.v01 base) {
        super(base);
    }
}
