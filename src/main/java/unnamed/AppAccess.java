package unnamed;

import com.nordavik.flashlight.main.App;

/** The app's objects under the names some callers use: the App, the ads model and the component. */
public final class AppAccess {
    private AppAccess() {
    }

    public static App getApp() {
        return MultiTypeHelper.getApp();
    }

    public static BillingManager getAdsManager() {
        return MultiTypeHelper.getAdsModel();
    }

    public static RepeatDetailBinding getServices() {
        return MultiTypeHelper.getAppComponent();
    }
}
