/*
 * A no-argument function that runs one FlashService operation on the stored item and enabled flag,
 * chosen by kind. Kind 0 applies the flash screens and any other value merges them. Both pass null
 * as the third argument and return the service's result.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import com.nordavik.flashlight.service.model.FlashScreensItem;

public final class FlashScreenAction implements Function0 {
    public final FlashService controller;
    public final FlashScreensItem item;
    public final boolean enabled;
    public final byte kind;

    public FlashScreenAction(FlashService d, FlashScreensItem item, boolean z, byte kind) {
        this.kind = kind;
        this.controller = d;
        this.item = item;
        this.enabled = z;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                return this.controller.applyFlashScreens(this.item, enabled, null);
            }
            default: { // (1)
                return this.controller.mergeFlashScreens(this.item, enabled, null);
            }
        }
    }
}
