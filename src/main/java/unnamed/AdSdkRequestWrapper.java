package unnamed;

import ads_mobile_sdk.v01$a;

public final class AdSdkRequestWrapper extends v01$a {
    public AdSdkRequestWrapper(ads_mobile_sdk.v01 request) {
        super(request);
    }
}
