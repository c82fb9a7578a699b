package unnamed;

import ads_mobile_sdk.v01$a;

public final class AdVersionBuilder extends v01$a {
    public AdVersionBuilder(ads_mobile_sdk.v01 source) {
        super(source);
    }
}
