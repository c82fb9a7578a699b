/*
 * View contract that supplies the current SoundActivated and applies a given SoundItemsMode.
 */
package unnamed;

import com.nordavik.flashlight.service.model.SoundActivated;
import com.nordavik.flashlight.service.model.SoundItemsMode;

public interface SoundSettingsView {
    SoundActivated getSoundActivated();
    void applyItemsMode(SoundItemsMode itemsMode);

}
