/*
 * Gets and sets the views of a native ad layout by string key on the container returned by
 * getNativeAdViewContainer. b returns the view for a key, and a is given a view and a key. Each
 * getter and setter pair uses the same key, for example "3004" for the body view, so the two
 * strings must match. getMediaView returns null when its view is missing or is not an rw1.
 */
package unnamed;

import android.view.View;

import com.google.android.libraries.ads.mobile.sdk.common.AdActivity;

public final class NativeAdViewHelper extends vm {
    public NativeAdViewHelper(AdActivity adActivity) {
        super(adActivity);
    }

    public final View getAdvertiserView() {
        return getNativeAdViewContainer().b("3005");
    }

    public final View getBodyView() {
        return getNativeAdViewContainer().b("3004");
    }

    public final View getCreativeSummaryView() {
        return getNativeAdViewContainer().b("3014");
    }

    public final rw1 getMediaView() {
        View view = getNativeAdViewContainer().b("3010");
        if (view instanceof rw1) {
            return (rw1) view;
        }
        return null;
    }

    public final View getPriceView() {
        return getNativeAdViewContainer().b("3007");
    }

    public final View getStoreView() {
        return getNativeAdViewContainer().b("3006");
    }

    public final void setAdvertiserView(View view) {
        getNativeAdViewContainer().a(view, "3005");
    }

    public final void setBodyView(View view) {
        getNativeAdViewContainer().a(view, "3004");
    }

    public final void setCreativeSummaryView(View view) {
        getNativeAdViewContainer().a(view, "3014");
    }

    public final void setPriceView(View view) {
        getNativeAdViewContainer().a(view, "3007");
    }

    public final void setStoreView(View view) {
        getNativeAdViewContainer().a(view, "3006");
    }
}
