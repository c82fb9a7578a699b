/*
 * FrameLayout that remembers an image scale type and forwards each non-null new value to an
 * attached delegate, if there is one. setMediaContent may clear the child views, and
 * getMediaContent always returns null.
 */
package unnamed;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.android.libraries.ads.mobile.sdk.internal.nativead.InternalNativeAd;

public final class NativeAdView extends FrameLayout {
    public ImageView.ScaleType imageScaleType;
    public ads_mobile_sdk.ra scaleTypeDelegate;

    public final ImageView.ScaleType getImageScaleType() {
        return this.imageScaleType;
    }

    public final NativeAdProvider getMediaContent() {
        return null;
    }

    public final void setImageScaleType(ImageView.ScaleType scaleType) {
        this.imageScaleType = scaleType;
        if (scaleType != null) {
            ads_mobile_sdk.ra delegate = null;
            // Only reading the delegate is synchronized. The delegate call itself happens outside
            // the lock, so the delegate code never runs while this view's monitor is held.
            synchronized (this) {
                ads_mobile_sdk.ra current = this.scaleTypeDelegate;
                if (current != null) {
                    delegate = current;
                }
            }
            if (delegate != null) {
                delegate.a(scaleType);
            }
        }
    }

    public final void setMediaContent(NativeAdProvider nativeAdProvider) {
        InternalNativeAd nativeAd;
        // Children are removed only when the provider and its native ad are both non-null,
        // nativeAd.a.b equals 2, and nativeAd.l.a(this) returns false. In every other case the
        // view is left unchanged.
        if (nativeAdProvider != null && (nativeAd = nativeAdProvider.getNativeAd()) != null && nativeAd.a.b == 2 && !nativeAd.l.a(this)) {
            removeAllViews();
        }
    }

    public NativeAdView(Context context) {
        super(context);
    }
}
