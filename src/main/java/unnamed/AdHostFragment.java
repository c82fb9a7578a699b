package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwnerKt;

import com.google.android.libraries.ads.mobile.sdk.MobileAds;
import com.google.android.libraries.ads.mobile.sdk.banner.AdView;

/**
 * Hosts the banner ad below the light-source pager while ads are shown. The ads SDK is
 * initialized once, on the first banner; then each new view loads a banner.
 */
public final class AdHostFragment extends Fragment {
    public static final String TAG = "adHost";

    public AdView adView;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        adView = new AdView(requireContext());
        return adView;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()), null,
                new ConfigCoroutine(this, new AdSetup(), null, (byte) 0), 3);
    }

    public final void initAds(AdSetup setup) {
        MobileAds.initialize(requireContext().getApplicationContext(), setup, () -> {
            MultiTypeHelper.getAdsModel().initialized.set(true);
            loadAd();
        });
    }

    /** Loads a banner and shows it in the ad view, while the view is there. */
    public final void loadAd() {
        if (getView() == null) {
            return;
        }
        BannerAd.load(requireContext(), bannerAd -> {
            if (getView() == null) {
                return;
            }
            CoroutineLauncher.launch(
                    LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()), null,
                    new ConfigCoroutine(adView, bannerAd, null, (byte) 19), 3);
        });
    }
}
