/*
 * Base for flash services whose service name is "LedService" followed by the flash type's enum
 * name, built once in the constructor.
 */
package unnamed;

import com.nordavik.flashlight.service.model.FlashType;

public abstract class LedServiceBase extends FlashService {
    public final String label;

    public LedServiceBase(FlashType flashType) {
        super(flashType);
        this.label = "LedService" + flashType.name();
    }

    @Override
    public final String getServiceName() {
        return this.label;
    }
}
