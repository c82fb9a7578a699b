package unnamed;

import com.nordavik.flashlight.main.App;

/**
 * The module of the app's component (its tag 7, split from a merged class): holds
 * the App that the component's providers build from.
 */
public final class AppModule {
    public final App app;

    public AppModule(App app) {
        this.app = app;
    }
}
