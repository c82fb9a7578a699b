package unnamed;

import android.content.pm.ServiceInfo;
import android.media.AudioRecord;

import com.nordavik.flashlight.service.model.LedOpenType;

import java.util.concurrent.locks.ReentrantLock;

/**
 * Picked by tag. Tag 3 is the microphone capture all FlashServices share: one recorder, owned by
 * the newest session. Tag 26 is how the flash thread hears that its LED opened: the type takes the
 * LED over, the service's notification shows it on, and the thread waiting on waiter is told the
 * result.
 */
public final class CaptureCallback implements LedFlash.OpenCallback {
    public static final Object LOCK = new Object();
    public static CaptureCallback instance;

    public final byte tag;
    public FlashService service;
    public LedOpenType openType;
    public OpenWaiter waiter;
    public ReentrantLock lock;
    public AudioSession session;
    public RecorderState recorder;

    public CaptureCallback(byte tag, boolean unused) {
        this.tag = tag;
    }

    public CaptureCallback(FlashService service, LedOpenType openType, OpenWaiter waiter, byte tag) {
        this.tag = tag;
        this.service = service;
        this.openType = openType;
        this.waiter = waiter;
    }

    /**
     * Stops and releases the recorder. Call with lock held.
     */
    public final void releaseRecorder() {
        RecorderState current = recorder;
        recorder = null;
        if (current != null) {
            AudioRecord record = current.record;
            try {
                record.stop();
            } catch (IllegalStateException e) {
                AppLog.warn(e);
            }
            record.release();
        }
    }

    @Override
    public final void onSuccess() {
        service.ledOpenTypes.add(openType);
        service.ledOpenTypes.removeOthers(openType);
        service.foreground = true;
        service.startForeground(service.getNotificationId(), service.buildNotification(service.getContext(), true),
                ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE);
        waiter.finish(true);
    }

    @Override
    public final void onFailure() {
        waiter.finish(false);
    }
}
