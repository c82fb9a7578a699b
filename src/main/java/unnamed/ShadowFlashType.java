/*
 * Service binder fixed to the Shadow flash type; all its behavior comes from FlashServiceBinder.
 */
package unnamed;

import com.nordavik.flashlight.service.model.FlashType;

public final class ShadowFlashType extends FlashServiceBinder {
    public ShadowFlashType() {
        super(FlashType.Shadow);
    }
}
