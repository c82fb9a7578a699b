/*
 * Reads the display info and the flash type contexts out of an intent with the class-checked extra
 * getters; the private constructor leaves only the static methods.
 */
package unnamed;

import android.content.Intent;

import com.nordavik.flashlight.service.model.DisplayInfo;
import com.nordavik.flashlight.service.model.FlashTypeContext;

import java.util.ArrayList;

/**
 * The typed intent extras of Android 14 (API 34) and later.
 */
public final class IntentApi34 {
    private IntentApi34() {
    }

    /**
     * Null when the intent has no "displayInfo" extra or when that extra is not a DisplayInfo.
     */
    public static DisplayInfo getDisplayInfo(Intent intent) {
        return intent.getParcelableExtra("displayInfo", DisplayInfo.class);
    }

    /**
     * Null when the "flashTypeContexts" extra is missing or of another type.
     */
    public static ArrayList<FlashTypeContext> getFlashTypeContexts(Intent intent) {
        return intent.getParcelableArrayListExtra("flashTypeContexts", FlashTypeContext.class);
    }
}
