package com.google.android.libraries.ads.mobile.sdk;

import android.content.Context;

import unnamed.AdSetup;

/**
 * Stand-in for the mobile ads SDK's entry point (next-gen SDK MobileAds), which can't be had
 * here: initialization completes at once.
 */
public final class MobileAds {
    private MobileAds() {
    }

    public static void initialize(Context context, AdSetup setup, Runnable onComplete) {
        onComplete.run();
    }
}
