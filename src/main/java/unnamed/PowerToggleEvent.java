package unnamed;

import com.nordavik.flashlight.service.model.ActivatedType;
import com.nordavik.flashlight.service.model.FlashType;
import com.nordavik.flashlight.service.model.Shortcut;
import com.nordavik.flashlight.service.model.StockPreset;

/**
 * What a power toggle of a flash service did, sent to the screens once it is done.
 */
public final class PowerToggleEvent {
    public final FlashType flashType;
    public final ActivatedType activatedType;
    public final boolean turnedOn;
    public final boolean toggleLed;
    public final boolean screen;
    public final boolean presetChanged;
    public final boolean fullScreen;
    public final Shortcut shortcut;
    public final boolean buttonAction;
    public final StockPreset stockPreset;
    /** The same event as its screens read it: the flash type, whether it turned on, and whether the preset changed. */
    public final FlashType key;
    public final boolean changed;
    public final boolean forced;

    public PowerToggleEvent(FlashType flashType, ActivatedType activatedType, boolean turnedOn, boolean toggleLed,
            boolean screen, boolean presetChanged, boolean fullScreen, Shortcut shortcut, boolean buttonAction,
            StockPreset stockPreset) {
        this.flashType = flashType;
        this.activatedType = activatedType;
        this.turnedOn = turnedOn;
        this.toggleLed = toggleLed;
        this.screen = screen;
        this.presetChanged = presetChanged;
        this.fullScreen = fullScreen;
        this.shortcut = shortcut;
        this.buttonAction = buttonAction;
        this.stockPreset = stockPreset;
        this.key = flashType;
        this.changed = turnedOn;
        this.forced = presetChanged;
    }
}
