package unnamed;

import androidx.core.content.ContextCompat;

import com.nordavik.flashlight.main.App;

/**
 * A color resource of the app, resolved with the app's theme.
 */
public final class ColorResources {
    private ColorResources() {
    }

    public static int getColor(int res) {
        return ContextCompat.getColor(App.instance, res);
    }
}
