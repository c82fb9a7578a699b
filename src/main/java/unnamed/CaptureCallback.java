package unnamed;

import android.media.AudioRecord;

import java.util.concurrent.locks.ReentrantLock;

/**
 * The microphone capture all FlashServices share: one recorder, owned by the newest session.
 */
public final class CaptureCallback {
    public static final Object LOCK = new Object();
    public static CaptureCallback instance;

    public ReentrantLock lock;
    public AudioSession session;
    public RecorderState recorder;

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
}
