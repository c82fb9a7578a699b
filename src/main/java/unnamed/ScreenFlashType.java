/*
 * A FlashServiceBinder fixed to FlashType.Screen; it adds nothing else.
 */
package unnamed;

import com.nordavik.flashlight.service.model.FlashType;

public final class ScreenFlashType extends FlashServiceBinder {
    public ScreenFlashType() {
        super(FlashType.Screen);
    }
}
