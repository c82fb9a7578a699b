/*
 * Mode-page counterpart of ScreenLightFullScreenFragment. It has the same item type, activated
 * type and service lookup, but sits on the in-pager FlashScreensItemFragment base.
 */
package unnamed;

import com.nordavik.flashlight.service.model.ActivatedType;
import com.nordavik.flashlight.service.model.FlashScreensItem;
import com.nordavik.flashlight.service.model.FlashScreensItemType;

/**
 * Screen light page: the flash-screens item drawn on the screen.
 */
public final class ScreenLightInstanceFragment extends FlashScreensItemFragment {

    @Override
    public final FlashScreensItemType getItemType() {
        return FlashScreensItemType.ScreenLight;
    }

    @Override
    public final ActivatedType getActivatedType() {
        return ActivatedType.ScreenLight;
    }

    @Override
    public final FlashScreensItem getScreensItem() {
        // The field is read once into a local, so a service cleared between the check and the use
        // cannot throw. Null means there is no item to show.
        FlashService service = flashService;
        return service != null ? service.screenLight : null;
    }
}
