package unnamed;

import com.nordavik.flashlight.service.model.SoundItemsMode;

/**
 * Branch numbers of FlashService's switches, indexed by enum ordinal.
 */
public final class SwitchMaps {
    /** Previous is 1, next is 2, a jump to a position is 3; the pauses and Save are 0. */
    public static final int[] REPEAT_ACTION = new int[RepeatAction.values().length];
    /** A frequency or strobe change is 2 or 3, which may turn into a whole item change. */
    public static final int[] LIGHT_CHANGE = new int[LightChange.values().length];
    /** Volume mode is 1, the item modes are 0. */
    public static final int[] SOUND_ITEMS_MODE = new int[SoundItemsMode.values().length];

    static {
        REPEAT_ACTION[RepeatAction.MoveToPrevious.ordinal()] = 1;
        REPEAT_ACTION[RepeatAction.MoveToNext.ordinal()] = 2;
        REPEAT_ACTION[RepeatAction.MoveToPosition.ordinal()] = 3;
        LIGHT_CHANGE[LightChange.Item.ordinal()] = 1;
        LIGHT_CHANGE[LightChange.Frequency.ordinal()] = 2;
        LIGHT_CHANGE[LightChange.Strobe.ordinal()] = 3;
        LIGHT_CHANGE[LightChange.Repeat.ordinal()] = 4;
        SOUND_ITEMS_MODE[SoundItemsMode.Volume.ordinal()] = 1;
    }

    private SwitchMaps() {
    }
}
