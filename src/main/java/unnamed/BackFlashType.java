/*
 * A FlashServiceBinder fixed to FlashType.Back; it adds nothing of its own.
 */
package unnamed;

import com.nordavik.flashlight.service.model.FlashType;

public final class BackFlashType extends FlashServiceBinder {
    public BackFlashType() {
        super(FlashType.Back);
    }
}
