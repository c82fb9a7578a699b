package com.google.android.libraries.ads.mobile.sdk.banner;

import android.content.Context;
import android.widget.FrameLayout;

import unnamed.BannerAd;

/**
 * Stand-in for the mobile ads SDK's banner view (next-gen SDK AdView), which can't be had here:
 * a frame that holds the loaded banner's view.
 */
public class AdView extends FrameLayout {
    /** The SDK's view-type constant; unused by the stand-in. */
    public static int d;

    /** The banner shown. */
    public BannerAd a;
    /** The banner's size. */
    public Object b;

    public AdView(Context context) {
        super(context);
    }

    /** The SDK lays the view out for the banner's size here; the stand-in's frame needs nothing. */
    public final void b() {
    }
}
