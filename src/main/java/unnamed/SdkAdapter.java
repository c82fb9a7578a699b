package unnamed;

import ads_mobile_sdk.v01$a;

public final class SdkAdapter extends v01$a {
    public SdkAdapter(ads_mobile_sdk.v01 object) {
        super(object);
    }
}
