package unnamed;

import java.util.Arrays;
import java.util.List;

/**
 * What a sound page does once it may use the microphone: only listen (the level meter), show the
 * light on the screen, or turn the light on.
 */
public enum SoundAction {
    ListenToSound,
    ToggleScreen,
    TogglePower;

    public static final List<SoundAction> ENTRIES = Arrays.asList(values());
}
