package unnamed;

import android.content.Context;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Stand-in for the consent SDK's (User Messaging Platform) component, which can't be had here:
 * there is no consent form, and privacy options are never required.
 */
public final class ConsentComponent {
    private static ConsentComponent instance;

    public final ConsentInformationState consentInfo = new ConsentInformationState(this);
    public final ConsentFormManager formManager = new ConsentFormManager();
    public final LazyProvider consentInfoProvider = () -> consentInfo;
    public final LazyProvider formManagerProvider = () -> formManager;
    public final Executor executor = Executors.newSingleThreadExecutor();

    public static synchronized ConsentComponent from(Context context) {
        if (instance == null) {
            instance = new ConsentComponent();
        }
        return instance;
    }
}
