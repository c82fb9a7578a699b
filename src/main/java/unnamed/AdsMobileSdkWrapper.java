package unnamed;

import ads_mobile_sdk.v01;

/**
 * Only passes parent to the superclass constructor and adds no behaviour.
 */
public final class AdsMobileSdkWrapper extends v01.a {
    public AdsMobileSdkWrapper(v01 parent) {
        super(parent);
    }
}
