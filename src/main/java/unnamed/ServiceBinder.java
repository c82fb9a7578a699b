package unnamed;

import android.os.Binder;

/**
 * What FlashService.onBind hands to a local client: the service itself.
 */
public final class ServiceBinder extends Binder {
    public final FlashService service;

    public ServiceBinder(FlashService service) {
        this.service = service;
    }
}
