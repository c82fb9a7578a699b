/*
 * Actions on a repeat, each carrying the RepeatState it leads to in both fields; the three move
 * actions carry null.
 */
package unnamed;

import com.nordavik.flashlight.service.model.RepeatState;

public enum RepeatAction {
    Pause(RepeatState.Paused),
    NoMonitorPause(RepeatState.AutoPaused),
    Save(RepeatState.Saved),

    MoveToPrevious(null),
    MoveToNext(null),
    MoveToPosition(null);

    public final RepeatState state;
    public final RepeatState repeatState;

    RepeatAction(RepeatState state) {
        this.state = state;
        this.repeatState = state;
    }
}
