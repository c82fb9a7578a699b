package unnamed;

import com.nordavik.flashlight.service.model.FlashScreen;

import kotlin.jvm.functions.Function0;

/**
 * The monitors of one activated type of a FlashService. dispatch shows them a screen and keeps it
 * as lastRequest; turnOff dismisses them.
 */
public abstract class MonitorSet extends ItemListBase implements CallbackList {
    public final FlashRequest lastRequest = new FlashRequest();

    public abstract void onFlashScreenSelected(boolean on, Integer level, FlashScreen screen, ScreenSettings settings);

    public abstract void dismiss();

    public abstract boolean addAndRun(FlashScreenCallback sink, Function0 onChange);

    public final boolean addMonitor(Monitor monitor) {
        // A page or full screen that takes the light over ends the monitors that only carried it
        // to them (the AutoPopMonitorListener a page adds for its full screen, a KeepAliveMonitor).
        if (monitor instanceof PanelMonitor && !contains(monitor)) {
            removeIf(held -> held instanceof AutoPopMonitorListener || held instanceof KeepAliveMonitor);
        }
        return add(monitor);
    }

    public final boolean addWithCallback(Monitor monitor, MonitorAddedCallback callback) {
        // As addMonitor: a page or full screen that takes the light over ends the stand-ins.
        if (monitor instanceof PanelMonitor && !contains(monitor)) {
            removeIf(held -> held instanceof AutoPopMonitorListener || held instanceof KeepAliveMonitor);
        }
        return addAndRun((FlashScreenCallback) monitor, callback);
    }

    public final void dispatch(boolean on, Integer level, FlashScreen screen, ScreenDispatcher dispatcher) {
        lastRequest.first = on;
        lastRequest.second = level;
        lastRequest.third = screen;
        onFlashScreenSelected(on, level, screen, dispatcher != null ? dispatcher.settings : null);
    }

    public final boolean hasActiveMonitor() {
        return !isEmpty();
    }

    public final void turnOff() {
        lastRequest.clear();
        dismiss();
    }
}
