package unnamed;

import android.content.pm.ServiceInfo;
import android.os.Build;

import com.nordavik.flashlight.service.model.ActivatedType;
import com.nordavik.flashlight.service.model.LedOpenType;

/**
 * A flash state in four slots: on, strength level, screen and a flag. Opening the interval's LED
 * uses it as the open callback, with the service, the LED-open type, the activated type and the
 * strobe flag in the slots.
 */
public final class FlashRequest implements LedFlash.OpenCallback {
    public Object first;
    public Object second;
    public Object third;
    public boolean flag;

    public final void clear() {
        first = null;
        second = null;
        third = null;
        flag = false;
    }

    /**
     * The interval takes the LED over. A strobe then runs on the interval thread (a running one
     * only turns the torch on when its monitors show an on screen); a steady light has its torch
     * on already and the service goes to the foreground.
     */
    @Override
    public final void onSuccess() {
        FlashService flashService = (FlashService) first;
        ThreadSlot slot = flashService.intervalThread;
        LedOpenType ledOpen = (LedOpenType) this.second;
        boolean strobe = this.flag;
        ActivatedType activatedType = (ActivatedType) third;
        synchronized (slot.lock) {
            flashService.intervalActive = true;
            LedOpenSet ledOpenTypes = flashService.ledOpenTypes;
            ledOpenTypes.add(ledOpen);
            ledOpenTypes.removeOthers(ledOpen);
            if (strobe) {
                if (slot.isRunning()) {
                    flashService.updateNotification();
                    Boolean on = (Boolean) flashService.getActivatedState(activatedType).monitors.colorState.source;
                    if (on != null ? on : false) {
                        flashService.getLedFlash().setTorch(true, flashService.getStrengthLevel(activatedType));
                    }
                } else {
                    flashService.startIntervalThread();
                }
            } else {
                AppLog.debug("Led flash: startForeground %s opened", ledOpen.name());
                flashService.foreground = true;
                flashService.startForeground(flashService.getNotificationId(),
                        flashService.buildNotification(flashService.getContext(), true),
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE
                                ? ServiceInfo.FOREGROUND_SERVICE_TYPE_SPECIAL_USE : 0);
            }
        }
    }

    @Override
    public final void onFailure() {
        FlashService flashService = (FlashService) first;
        flashService.intervalActive = false;
        flashService.updateNotification();
    }
}
