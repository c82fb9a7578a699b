package unnamed;

import ads_mobile_sdk.v01;

public final class SdkAdListenerWrapper extends v01.a {
    public SdkAdListenerWrapper(v01 owner) {
        super(owner);
    }
}
