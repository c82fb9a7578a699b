package ads_mobile_sdk;

import android.app.Activity;

/** Stand-in for the mobile ads SDK's activity tracker; the stand-in tracks nothing. */
public final class i0 {
    public final void a$1(Activity activity, int reason) {
    }
}
