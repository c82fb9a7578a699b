package unnamed;

import com.nordavik.flashlight.main.App;

/** The running application, for code that has no context of its own. */
public final class AppInstance {
    private AppInstance() {
    }

    public static App getApp() {
        return MultiTypeHelper.getApp();
    }
}
