package unnamed;

import com.nordavik.flashlight.service.model.FlashScreensType;

/** Tells an item editor that one of its lists took an edited slide; mask marks the defaulted flag. */
public final class ScreenUpdater {
    private ScreenUpdater() {
    }

    public static void refresh(ActivatedItemEditFragment fragment, FlashScreensType type, boolean flag, int mask) {
        fragment.onScreenTypeSelected(type);
    }
}
