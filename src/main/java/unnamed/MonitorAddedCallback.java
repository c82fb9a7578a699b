/*
 * Builds one screen update for a monitor when invoke runs: it reads the current flash screen of
 * the item for the type's flash screens item type and passes it to the monitor as switched on,
 * with the service's strength level for the type.
 */
package unnamed;

import com.nordavik.flashlight.service.model.ActivatedType;
import com.nordavik.flashlight.service.model.FlashScreensItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Run when a monitor joins a flash screens item type: it is shown the item's current screen.
 */
public final class MonitorAddedCallback implements Function0<Unit> {
    public final FlashService service;
    public final ActivatedType type;
    public final FlashScreenCallback monitor;
    public final byte tag;

    public MonitorAddedCallback(FlashService service, ActivatedType type, Monitor monitor, byte tag) {
        this.service = service;
        this.type = type;
        // The cast fails with a ClassCastException here, at construction, if the monitor is not a
        // FlashScreenCallback.
        this.monitor = (FlashScreenCallback) monitor;
        this.tag = tag;
    }

    @Override
    public final Unit invoke() {
        FlashScreensItem item = service.getFlashScreensItem(type.getFlashScreensItemType());
        ScreenDispatcher dispatcher = service.getActivatedState(type).dispatcher;
        // Screen settings come from the type's dispatcher, and null is passed when the activated
        // state has none.
        monitor.onFlashScreenSelected(true, service.getStrengthLevel(type), item.getCurrentFlashScreen(),
                dispatcher != null ? dispatcher.settings : null);
        return Unit.INSTANCE;
    }
}
