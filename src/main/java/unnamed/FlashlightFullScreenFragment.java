/*
 * Gives the shared full-screen slides page the Flashlight item and activated types, and hands it
 * the service's flashlight.
 */
package unnamed;

import com.nordavik.flashlight.service.model.ActivatedType;
import com.nordavik.flashlight.service.model.FlashScreensItem;
import com.nordavik.flashlight.service.model.FlashScreensItemType;

/**
 * Full-screen flashlight: the flashlight's slides over the whole screen.
 */
public final class FlashlightFullScreenFragment extends FlashScreensItemFullScreenFragment {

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
