package unnamed;

import ads_mobile_sdk.v01;

public final class AdsSdkWrapper extends v01.a {
    public AdsSdkWrapper(v01 sdkObject) {
        super(sdkObject);
    }
}
