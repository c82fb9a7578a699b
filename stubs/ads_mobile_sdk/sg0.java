package ads_mobile_sdk;

import javax.inject.Provider;

/** Stand-in for the mobile ads SDK's component: only its activity tracker. */
public final class sg0 {
    public final Provider G = i0::new;
}
