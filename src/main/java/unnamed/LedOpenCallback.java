package unnamed;

import android.content.pm.ServiceInfo;
import android.os.Build;

import com.nordavik.flashlight.service.model.LedOpenType;

/**
 * How FlashService.turnOn hears that its LED opened (tag 29): the type takes the LED over and the
 * service goes to the foreground; a failed open drops the PlaceHolder.
 */
public final class LedOpenCallback implements LedFlash.OpenCallback {
    public final FlashService service;
    public final LedOpenType openType;
    public final byte tag;

    public LedOpenCallback(FlashService service, LedOpenType openType, byte tag, boolean unused) {
        this.service = service;
        this.openType = openType;
        this.tag = tag;
    }

    @Override
    public final void onSuccess() {
        // The LED is marked opened for this type, which drops the PlaceHolder and any other type,
        // before the service goes foreground.
        service.ledOpenTypes.add(openType);
        service.ledOpenTypes.removeOthers(openType);
        AppLog.debug("Led flash: startForeground %s opened", openType.name());
        service.foreground = true;
        service.startForeground(service.getNotificationId(), service.buildNotification(service.getContext(), true),
                Build.VERSION.SDK_INT < 34 ? 0 : ServiceInfo.FOREGROUND_SERVICE_TYPE_SPECIAL_USE);
    }

    @Override
    public final void onFailure() {
        service.ledOpenTypes.remove(LedOpenType.PlaceHolder);
    }
}
