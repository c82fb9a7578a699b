package unnamed;

import com.nordavik.flashlight.service.model.ActivatedType;
import com.nordavik.flashlight.service.model.FlashType;


/**
 * What a FlashService keeps for one activated type: its monitors, strength level, states and
 * change events.
 */
public final class ActivatedTypeState {
    public final FlashType flashType;
    public final ActivatedType activatedType;
    public final ColorEffectList monitors = new ColorEffectList();
    /** monitors under the name other callers use. */
    public final ColorEffectList item = monitors;
    public final ColorEffectList callbacks = monitors;
    public final ColorEffectList listeners = monitors;
    /** Passed to the monitors with each screen; none is set by default. */
    public ScreenDispatcher dispatcher;
    public volatile Integer strengthLevel;
    /** Whether the type's light is on. */
    public final StateValue enabled = new StateValue(Boolean.FALSE);
    public final StateValue screenState = new StateValue(Boolean.FALSE);
    public final StateValue canUndoReplaceColor = new StateValue(Boolean.FALSE);
    public final PendingSet pending = new PendingSet();
    public final StateValue pendingCount = new StateValue(0);
    /** pending and pendingCount under the names the full screen uses. */
    public final PendingSet selection = pending;
    public final StateValue selectionCount = pendingCount;
    public final EventChannel itemChanges = new EventChannel(1);
    public final EventChannel colorChanges = new EventChannel(1);
    public final EventChannel strengthChanges = new EventChannel(1);
    public final EventChannel monitorChanges = new EventChannel(1);
    public final EventChannel extraMonitorChanges = new EventChannel(1);

    public ActivatedTypeState(FlashType flashType, ActivatedType activatedType) {
        this.flashType = flashType;
        this.activatedType = activatedType;
    }
}
