package unnamed;

import com.nordavik.flashlight.service.model.FlashScreensItem;

/**
 * Moves the item to a slide directly, when no repeat thread takes the move.
 */
public final class SlideMoveAction implements BoolAction {
    public final FlashService service;
    public final FlashScreensItem item;
    public final int position;
    public final boolean activate;

    public SlideMoveAction(FlashService service, FlashScreensItem item, int position, boolean activate) {
        this.service = service;
        this.item = item;
        this.position = position;
        this.activate = activate;
    }

    @Override
    public final Boolean invoke() {
        return service.showSlide(item, position, activate, null);
    }
}
