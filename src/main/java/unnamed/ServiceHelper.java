package unnamed;

import com.google.gson.reflect.TypeToken;
import com.nordavik.flashlight.service.model.FlashItem;

import java.util.List;

/**
 * Two roles, by constructor. Tag 22 is a FlashService's LED listener: when the light is taken
 * away, the service's activations stop and its LED marks are cleared, on the service's handler
 * thread. The other is the flash items' JSON: serializer writes a list of them and
 * parseFlashItems reads one back.
 */
public final class ServiceHelper implements LedFlash.Listener {
    public final FlashService service;
    public final byte tag;
    public final Object serializer;

    public ServiceHelper(FlashService service, byte tag) {
        this.service = service;
        this.tag = tag;
        this.serializer = null;
    }

    public ServiceHelper(JsonSerializer serializer) {
        this.service = null;
        this.tag = 0;
        this.serializer = serializer;
    }

    @Override
    public final void onUnavailable() {
        AppLog.debug("Led flash: %s became unavailable", service.flashType.name());
        service.post(() -> service.resetLed(true));
    }

    /**
     * Null for null JSON.
     */
    public final List parseFlashItems(String json) {
        return (List) ((JsonSerializer) serializer).gson.fromJson(json,
                TypeToken.getParameterized(List.class, FlashItem.class).getType());
    }
}
