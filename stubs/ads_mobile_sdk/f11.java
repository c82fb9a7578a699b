package ads_mobile_sdk;

import android.util.Log;

import unnamed.SdkLogger;

/** Stand-in for the mobile ads SDK's log: warnings go to the Android log. */
public final class f11 {
    public static final SdkLogger a = new SdkLogger();

    public static void c(String message, Throwable throwable) {
        Log.w("Ads", message, throwable);
    }
}
