package unnamed;

import com.nordavik.flashlight.service.model.Repeat;
import com.nordavik.flashlight.service.model.RepeatState;

/**
 * What a FlashService keeps for one flash screens item type: its states and change events, with
 * one repeat state and one unit-change event per Repeat.
 */
public final class ItemState {
    public final StateValue active = new StateValue(Boolean.FALSE);
    public final StateValue captionVisible = new StateValue(Boolean.FALSE);
    public final StateValue[] repeatStates = new StateValue[Repeat.values().length];
    public final EventChannel[] repeatUnitChanges = new EventChannel[Repeat.values().length];
    public final EventChannel captionChanges = new EventChannel(1);
    public final EventChannel cyclesChanges = new EventChannel(1);
    public final EventChannel modeChanges = new EventChannel(1);
    public final EventChannel slideChanges = new EventChannel(1);

    public ItemState() {
        for (int index = 0; index < repeatStates.length; index++) {
            repeatStates[index] = new StateValue(RepeatState.Off);
            repeatUnitChanges[index] = new EventChannel(1);
        }
    }
}
