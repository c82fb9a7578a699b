package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.nordavik.flashlight.fullscreen.FullScreenActivity;
import com.nordavik.flashlight.main.App;
import com.nordavik.flashlight.service.model.ActivatedItem;
import com.nordavik.flashlight.service.model.ActivatedType;
import com.nordavik.flashlight.service.model.DisplayInfo;
import com.nordavik.flashlight.service.model.FlashType;
import com.nordavik.flashlight.service.model.FullScreenMode;
import com.nordavik.flashlight.service.model.LensFacing;
import com.nordavik.flashlight.service.model.PresetType;
import com.nordavik.flashlight.service.model.StockPreset;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * What FlashServices share: the cameras with a flash, the flash types they allow, the
 * repository and the intents that drive the services.
 */
public final class FlashUtils {

    /**
     * Camera id to lens facing, for the first camera with a flash unit of each lens facing.
     */
    public static Map<String, LensFacing> getLensFacings() {
        return (Map<String, LensFacing>) FlashService.primaryLazy.getValue();
    }

    /**
     * The flash types this device allows, the primary first.
     */
    public static List<FlashType> getFlashTypes() {
        return (List<FlashType>) FlashService.secondaryLazy.getValue();
    }

    public static FlashType getPrimaryFlashType() {
        return getFlashTypes().get(0);
    }

    public static boolean hasFlash() {
        return !getLensFacings().isEmpty();
    }

    public static boolean isFlashTypeAvailable(FlashType flashType) {
        return getFlashTypes().contains(flashType);
    }

    // Under the names other callers use.

    public static boolean isSupported() {
        return hasFlash();
    }

    /** The flash types with a service: the allowed ones and Shadow, which runs the interim shortcuts. */
    public static List<FlashType> supportedFlashTypes() {
        List<FlashType> flashTypes = new ArrayList<>(getFlashTypes());
        flashTypes.add(FlashType.Shadow);
        return flashTypes;
    }

    public static List<FlashType> availableFlashTypes() {
        return getFlashTypes();
    }

    public static FlashType defaultFlashType() {
        return getPrimaryFlashType();
    }

    public static boolean isOnAndroidS() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S;
    }

    public static ActivatedRepository getRepository() {
        return (ActivatedRepository) App.components.activatedRepositoryProvider.get();
    }

    /**
     * A stock preset is known by name only; a saved one by id, as a widget while a toggle widget
     * holds it and as a favorite otherwise. Null for an item that is no preset.
     */
    public static PresetType getPresetType(ActivatedItem item) {
        if (!item.isPreset()) {
            return null;
        }
        if (item.isNamedOnly()) {
            return StockPreset.Companion.getFromName(item.getName()) != null ? PresetType.StockPreset : null;
        }
        return getRepository().isActiveItem(item) ? PresetType.Widget : PresetType.Favorite;
    }

    /**
     * A powerToggle for the preset, sent to the service of flashType or else of the primary flash
     * type.
     */
    public static Intent createPresetIntent(Context context, Long presetId, String presetName, FlashType flashType,
            PresetType presetType, boolean launcherToggle) {
        FlashType type = flashType != null ? flashType : getPrimaryFlashType();
        Intent intent = new Intent(context, type.getServiceClass());
        intent.setAction("powerToggle");
        if (presetId != null) {
            intent.putExtra("presetId", presetId.longValue());
        }
        if (presetName != null) {
            intent.putExtra("presetName", presetName);
        }
        intent.putExtra("presetType", presetType.name());
        intent.putExtra("displayInfo", new DisplayInfo(context));
        intent.putExtra("launcherToggle", launcherToggle);
        return intent;
    }

    public static Intent createIntent(Context context, Long presetId, String presetName, FlashType flashType,
            PresetType presetType, boolean launcherToggle) {
        return createPresetIntent(context, presetId, presetName, flashType, presetType, launcherToggle);
    }

    /** Whether the device has a camera flash. */
    public final boolean isAvailable() {
        return hasFlash();
    }

    /**
     * Opens the full screen of a flash type's activated type; flash and screen say what it lights.
     */
    public static Intent createIntent(Context context, FlashType flashType, ActivatedType activatedType, boolean flash,
            boolean screen, FullScreenMode fullScreenMode, boolean buttonAction, StockPreset stockPreset) {
        Intent intent = new Intent(context, FullScreenActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("flashType", flashType.ordinal());
        intent.putExtra("activatedType", activatedType.ordinal());
        intent.putExtra("flash", flash);
        intent.putExtra("screen", screen);
        intent.putExtra("fullScreenMode", fullScreenMode != null ? fullScreenMode.ordinal() : -1);
        intent.putExtra("shortcutInterimFromApp", buttonAction);
        if (stockPreset != null) {
            intent.putExtra("stockPreset", stockPreset.name());
        }
        return intent;
    }

    /** The app's help page (the help menu item). */
    public static void showHelp(android.app.Activity activity, ActivatedItemRegistry services) {
        HelpPages.showHelp(activity, services);
    }

    /** The user guide on the web (the user guide menu item). */
    public static void showUserGuide(android.app.Activity activity) {
        HelpPages.showUserGuide(activity);
    }
}
