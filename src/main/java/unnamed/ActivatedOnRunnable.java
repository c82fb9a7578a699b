package unnamed;

import com.nordavik.flashlight.service.model.ActivatedType;

/** Posted by ActivatedType.postActivatedOn: switches the type on or off on the service thread. */
public final class ActivatedOnRunnable implements Runnable {
    private final ActivatedType activatedType;
    private final FlashService service;
    private final boolean isOn;

    public ActivatedOnRunnable(ActivatedType activatedType, FlashService service, boolean isOn, byte tag) {
        this.activatedType = activatedType;
        this.service = service;
        this.isOn = isOn;
    }

    @Override
    public void run() {
        ActivatedType.runActivatedOn(activatedType, service, isOn);
    }
}
