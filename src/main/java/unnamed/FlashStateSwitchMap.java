/*
 * Maps FlashState ordinals to case numbers, On to 1 and Off to 2, leaving 0 for others. A
 * NoSuchFieldError for a missing constant is caught.
 */
package unnamed;

import com.nordavik.flashlight.service.model.FlashState;

public abstract class FlashStateSwitchMap {
    public static final int[] $SwitchMap$com$nordavik$flashlight$service$model$FlashState;

    static {
        int[] ordinals = new int[FlashState.values().length];
        try {
            ordinals[FlashState.On.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[FlashState.Off.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$nordavik$flashlight$service$model$FlashState = ordinals;
    }
}
