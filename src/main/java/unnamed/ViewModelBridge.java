package unnamed;

import ads_mobile_sdk.v01$a;

/**
 * Only forwards the message to the v01$a constructor.
 */
public final class ViewModelBridge extends v01$a {
    public ViewModelBridge(ads_mobile_sdk.v01 message) {
        super(message);
    }
}
