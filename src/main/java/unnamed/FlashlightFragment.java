/*
 * Gives the shared flash-screens page the Flashlight item and activated types, and hands it the
 * service's flashlight.
 */
package unnamed;

import com.nordavik.flashlight.service.model.ActivatedType;
import com.nordavik.flashlight.service.model.FlashScreensItem;
import com.nordavik.flashlight.service.model.FlashScreensItemType;

/**
 * Flashlight page: the flash-screens item shown while the camera flashlight runs.
 */
public final class FlashlightFragment extends FlashScreensItemFragment {

    @Override
    public final FlashScreensItemType getItemType() {
        return FlashScreensItemType.Flashlight;
    }

    @Override
    public final ActivatedType getActivatedType() {
        return ActivatedType.Flashlight;
    }

    @Override
    public final FlashScreensItem getScreensItem() {
        // Null until a flash service is bound to the page, so callers must handle a missing item.
        FlashService service = flashService;
        return service != null ? service.flashlight : null;
    }
}
