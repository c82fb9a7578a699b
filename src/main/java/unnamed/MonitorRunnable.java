package unnamed;

import com.nordavik.flashlight.service.model.FlashScreensItemType;

/**
 * Adds or removes a monitor on the service's handler thread. The tag picks the service and the
 * direction: 0 and 1 add and remove a flashlight monitor, 3 and 5 a screen light monitor, 2 and
 * 4 an interval monitor.
 */
public final class MonitorRunnable implements Runnable {
    private final FlashService service;
    private final FlashScreenCallback callback;
    private final byte tag;

    public MonitorRunnable(FlashService service, FlashScreenCallback callback, byte tag) {
        this.service = service;
        this.callback = callback;
        this.tag = tag;
    }

    @Override
    public void run() {
        switch (tag) {
            case 0:
                service.setRepeatMonitor(FlashScreensItemType.Flashlight, callback, true);
                break;
            case 1:
                service.setRepeatMonitor(FlashScreensItemType.Flashlight, callback, false);
                break;
            case 2:
                service.setIntervalMonitor(callback, true);
                break;
            case 3:
                service.setRepeatMonitor(FlashScreensItemType.ScreenLight, callback, true);
                break;
            case 4:
                service.setIntervalMonitor(callback, false);
                break;
            default:
                service.setRepeatMonitor(FlashScreensItemType.ScreenLight, callback, false);
                break;
        }
    }
}
