package unnamed;

import android.view.View;

import com.nordavik.flashlight.service.model.RepeatState;

/**
 * The slideshow controls of a flash-screens page: tag 0 starts the slideshow with the page as its
 * monitor, 1 pauses a running one or resumes a paused one, 2 stops it.
 */
public final class SlideshowClickListener implements View.OnClickListener {
    public final FlashScreensSlideshowFragment controls;
    public final byte tag;

    public SlideshowClickListener(FlashScreensSlideshowFragment controls, byte tag) {
        this.controls = controls;
        this.tag = tag;
    }

    @Override
    public final void onClick(View view) {
        FlashService service = controls.service;
        if (service == null) {
            return;
        }
        controls.owner.notifyUserInteraction();
        switch (tag) {
            case 0:
                service.postStartRepeat(controls.itemType, controls.repeat, controls.owner);
                break;
            case 1:
                if (controls.getState() == RepeatState.Paused) {
                    service.postStartRepeat(controls.itemType, controls.repeat, controls.owner);
                } else {
                    service.handler.post(new RepeatTask(service, controls.itemType, controls.repeat, (byte) 1));
                }
                break;
            default:
                service.stopRepeat(controls.itemType, null);
                break;
        }
        controls.updateControls(true);
    }
}
