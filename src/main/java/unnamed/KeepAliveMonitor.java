package unnamed;

import com.nordavik.flashlight.service.model.FlashScreen;

/**
 * A monitor that keeps a mode's light running while its page is recreated (a configuration
 * change) or its full screen hands the light back to the page; it shows nothing, and the page that
 * takes the light over ends it (MonitorSet.endCarriers).
 */
public final class KeepAliveMonitor implements FlashScreenCallback {
    @Override
    public void onFlashScreenSelected(boolean changed, Integer numCols, FlashScreen screen, ScreenSettings screenSettings) {
    }

    @Override
    public String getTitle() {
        return "KeepAlive";
    }

    @Override
    public void dismiss() {
    }
}
