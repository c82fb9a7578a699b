/*
 * Exposes the static App.instance, typed as App, through one getter.
 */
package unnamed;

import com.nordavik.flashlight.main.App;

public final class AppGraph {
    private AppGraph() {
    }

    public static App app() {
        return App.instance;
    }
}
