/*
 * Maps each ShareAs constant's ordinal to a case number from 1 to 5, for switching on ShareAs
 * values. Each entry sits in its own try block, so a constant missing at run time leaves its slot
 * at 0 instead of failing class loading.
 */
package unnamed;

import com.nordavik.flashlight.service.model.FlashScreen;

public abstract class ShareAsSwitchMap {
    public static final int[] $SwitchMap$com$nordavik$flashlight$service$model$FlashScreen$ShareAs;

    static {
        // Sized for every constant, and ordinals not listed below stay 0.
        int[] map = new int[FlashScreen.ShareAs.values().length];
        try {
            map[FlashScreen.ShareAs.Flashlight.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[FlashScreen.ShareAs.ScreenLight.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[FlashScreen.ShareAs.IntervalActivated.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[FlashScreen.ShareAs.SoundActivated.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            map[FlashScreen.ShareAs.Png.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$nordavik$flashlight$service$model$FlashScreen$ShareAs = map;
    }
}
