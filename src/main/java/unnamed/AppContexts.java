/*
 * Exposes the static App.instance as a Context through one getter.
 */
package unnamed;

import android.content.Context;

import com.nordavik.flashlight.main.App;

public final class AppContexts {
    private AppContexts() {
    }

    public static Context get() {
        return App.instance;
    }
}
