/*
 * An interstitial loader whose load checks the context for null, then reports "interstitialAd" as
 * uninitialized; it never returns normally.
 */
package unnamed;

import android.content.Context;

public final class InterstitialAdHolder implements InterstitialLoader {
    @Override
    public final void load(Context loaderContext) {
        loaderContext.getClass();
        Preconditions2.throwUninitialized("interstitialAd");
        throw null;
    }
}
