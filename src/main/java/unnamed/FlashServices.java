package unnamed;

import android.content.Context;
import android.content.Intent;

import com.nordavik.flashlight.service.model.ActivatedItem;
import com.nordavik.flashlight.service.model.FlashType;
import com.nordavik.flashlight.service.model.PresetType;

import java.util.List;
import java.util.Map;

/**
 * FlashService's registry of the services: the cameras with a flash, the flash types they
 * allow, the preferences repository and the preset intents. It hands on to FlashUtils.
 */
public final class FlashServices {

    public final Map getLensFacings() {
        return FlashUtils.getLensFacings();
    }

    public final List getFlashTypes() {
        return FlashUtils.getFlashTypes();
    }

    public final FlashType getPrimaryFlashType() {
        return FlashUtils.getPrimaryFlashType();
    }

    public final Intent createPresetIntent(Context context, Long presetId, String presetName, FlashType flashType,
            PresetType presetType, boolean launcherToggle) {
        return FlashUtils.createPresetIntent(context, presetId, presetName, flashType, presetType, launcherToggle);
    }

    public static PreferencesRepository getPreferencesRepository() {
        return new PreferencesRepository(FlashUtils.getRepository());
    }

    public static PresetType getPresetType(ActivatedItem item) {
        return FlashUtils.getPresetType(item);
    }
}
