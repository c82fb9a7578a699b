/*
 * Reacts to a Context becoming available by choosing an ad path from the byte given to the
 * constructor: 0 treats the holder as a qr1, 1 as a va3, and any other value as a zl. Each path
 * needs an Activity; with a plain Context it calls f() on the loader's field and returns. The byte
 * must match the holder's real type, or the cast throws ClassCastException.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

@SuppressWarnings("ALL")
public final class AdShowListener implements InterstitialLoader {
    public final byte adType;
    public final ads_mobile_sdk.lb3 adRef;
    public final AdLoaderBase adHolder;

    public AdShowListener(ads_mobile_sdk.lb3 ref, AdLoaderBase loader, byte b) {
        this.adType = b;
        this.adRef = ref;
        this.adHolder = loader;
    }

    @Override
    public final void onContextAvailable(Context context) {
        switch (adType) {
            case 0: {
                ads_mobile_sdk.lb3 interstitialAdRef = adRef;
                ads_mobile_sdk.qr1 interstitialAdLoader = (ads_mobile_sdk.qr1) adHolder;
                // Only an Activity moves on; for any other context, including null, instanceof is
                // false and activity stays null.
                Activity activity = context instanceof Activity ? (Activity) context : null;
                if (activity == null) {
                    interstitialAdLoader.d.f();
                    return;
                }
                synchronized (interstitialAdRef) {
                    Checks.throwUninitializedProperty("interstitialAd");
                    throw null;
                }
            }
            case 1: {
                ads_mobile_sdk.lb3 rewardedAdRef = adRef;
                ads_mobile_sdk.va3 rewardedAdLoader = (ads_mobile_sdk.va3) adHolder;
                Activity activity = context instanceof Activity ? (Activity) context : null;
                if (activity == null) {
                    rewardedAdLoader.e.f();
                    return;
                }
                synchronized (rewardedAdRef) {
                    Checks.throwUninitializedProperty("rewardedAd");
                    throw null;
                }
            }
            // Reached for every byte other than 0 and 1, so adType 2 or -1 both take the zl path.
            default: {
                ads_mobile_sdk.lb3 appOpenAdRef = adRef;
                ads_mobile_sdk.zl adLoader = (ads_mobile_sdk.zl) adHolder;
                Activity activity = context instanceof Activity ? (Activity) context : null;
                if (activity == null) {
                    adLoader.d.f();
                    return;
                }
                synchronized (appOpenAdRef) {
                    Checks.throwUninitializedProperty("appOpenAd");
                    throw null;
                }
            }
        }
    }
}
