package unnamed;

import com.nordavik.flashlight.service.model.FlashScreensItemType;
import com.nordavik.flashlight.service.model.Repeat;
import com.nordavik.flashlight.service.model.RepeatState;

/**
 * Starts a repeat on the service's handler thread; the monitor that asked for it is added first
 * so the repeat thread has someone to show its slides.
 */
public final class RepeatStartTask implements Runnable {
    public final FlashService service;
    public final FlashScreensItemType type;
    public final Repeat repeat;
    public final Monitor monitor;
    public final byte tag;

    public RepeatStartTask(FlashService service, FlashScreensItemType type, Repeat repeat, Monitor monitor, byte tag) {
        this.service = service;
        this.type = type;
        this.repeat = repeat;
        this.monitor = monitor;
        this.tag = tag;
    }

    @Override
    public final void run() {
        if (!service.getActivatedState(type.getActivatedType()).monitors.contains(monitor)) {
            service.setRepeatMonitor(type, monitor, true);
        }
        service.setRepeatState(type, repeat, RepeatState.On);
        service.startRepeatThread(type, repeat);
    }
}
