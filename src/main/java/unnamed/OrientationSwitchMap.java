/*
 * Lookup table from FlashScreenOrientation ordinals to switch case labels. LandscapeLocked maps to
 * 1, and every other constant stays 0.
 */
package unnamed;

import com.nordavik.flashlight.service.model.FlashScreenOrientation;

public abstract class OrientationSwitchMap {

    /** Maps orientation ordinals to switch case labels. */
    public static final int[] $SwitchMap$com$nordavik$flashlight$service$model$FlashScreenOrientation;

    static {
        int[] map = new int[FlashScreenOrientation.values().length];
        try {
            map[FlashScreenOrientation.LandscapeLocked.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$com$nordavik$flashlight$service$model$FlashScreenOrientation = map;
    }
}
