package unnamed;

import ads_mobile_sdk.v01$a;

public final class AdsMobileSdkWrapper2 extends v01$a {
    public AdsMobileSdkWrapper2(ads_mobile_sdk.v01 wrapped) {
        super(wrapped);
    }
}
