package unnamed;

import ads_mobile_sdk.v01$a;

public final class ViewHolderWrapper extends v01$a {

    public ViewHolderWrapper(ads_mobile_sdk.v01 owner) {
        super(owner);
    }

}
