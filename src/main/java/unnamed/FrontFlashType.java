/*
 * Binds the flash service with FlashType.Front passed to its superclass.
 */
package unnamed;

import com.nordavik.flashlight.service.model.FlashType;

public final class FrontFlashType extends FlashServiceBinder {
    public FrontFlashType() {
        super(FlashType.Front);
    }
}
