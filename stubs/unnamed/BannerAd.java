package unnamed;

import android.content.Context;

import java.util.function.Consumer;

/**
 * Stand-in for the mobile ads SDK's banner ad (next-gen SDK BannerAd), which can't be had here.
 * Loading always succeeds with a banner that is a plain placeholder.
 */
public interface BannerAd {
    static void load(Context context, Consumer<BannerAd> onLoaded) {
        onLoaded.accept(new ads_mobile_sdk.b63(context));
    }
}
