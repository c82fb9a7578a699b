/*
 * Exposes a single accessor for an InternalNativeAd.
 */
package unnamed;

import com.google.android.libraries.ads.mobile.sdk.internal.nativead.InternalNativeAd;

public interface NativeAdProvider {

  /** Returns the {@link InternalNativeAd}. */
  InternalNativeAd getNativeAd();
}
