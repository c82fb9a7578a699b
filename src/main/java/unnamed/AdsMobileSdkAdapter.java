package unnamed;

import ads_mobile_sdk.v01$a;

public final class AdsMobileSdkAdapter extends v01$a {
    public AdsMobileSdkAdapter(ads_mobile_sdk.v01 wrapped) {
        super(wrapped);
    }
}
