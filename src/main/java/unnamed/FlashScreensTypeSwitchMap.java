/*
 * Maps FlashScreensType ordinals to case numbers, FlashScreens to 1 and Templates to 2, leaving 0
 * for others. A NoSuchFieldError for a missing constant is caught so the table still builds.
 */
package unnamed;

import com.nordavik.flashlight.service.model.FlashScreensType;

public abstract class FlashScreensTypeSwitchMap {
    public static final int[] $SwitchMap$com$nordavik$flashlight$service$model$FlashScreensType;

    static {
        int[] ordinals = new int[FlashScreensType.values().length];
        try {
            ordinals[FlashScreensType.FlashScreens.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[FlashScreensType.Templates.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$nordavik$flashlight$service$model$FlashScreensType = ordinals;
    }
}
