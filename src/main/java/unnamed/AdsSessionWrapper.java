package unnamed;

import ads_mobile_sdk.v01;

public final class AdsSessionWrapper extends v01.a {
    public AdsSessionWrapper(v01 backend) {
        super(backend);
    }
}
