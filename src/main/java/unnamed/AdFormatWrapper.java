package unnamed;

import ads_mobile_sdk.v01$a;

public final class AdFormatWrapper extends v01$a {
    public AdFormatWrapper(ads_mobile_sdk.v01 adsObject) {
        super(adsObject);
    }
}
