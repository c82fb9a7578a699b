package unnamed;

import com.nordavik.flashlight.service.model.FlashScreensType;

/**
 * The editor that hosts an item's entry lists (ActivatedItemEditFragment); the lists report
 * their changes to it.
 */
public interface ScreenHost extends ListHost, ScreenGroupEditFragment, AdapterHost {

    /** A list of the given type changed; mask marks the defaulted flag. */
    static void onScreensChanged(ScreenHost host, FlashScreensType type, boolean flag, int mask) {
        ((ActivatedItemEditFragment) host).onScreenTypeSelected(type);
    }
}
