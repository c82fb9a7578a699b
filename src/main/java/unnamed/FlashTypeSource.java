package unnamed;

import com.nordavik.flashlight.service.model.FlashType;

/** Shows a light source and follows the state of its flash service. */
public interface FlashTypeSource {
    FlashType getFlashType();

    default void updateState(FlashService state) {
    }
}
