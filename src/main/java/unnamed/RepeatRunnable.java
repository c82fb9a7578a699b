/*
 * Runs a flash service's repeat loop for one item type on the thread that calls run, and logs that
 * thread's id when the loop starts and, through finally, when it returns or throws.
 */
package unnamed;

import com.nordavik.flashlight.service.model.FlashScreensItemType;

/**
 * Body of a slideshow repeat thread.
 */
public final class RepeatRunnable implements Runnable {
    public final FlashService service;
    public final RepeatThreadType threadType;
    public final FlashScreensItemType type;
    public final byte tag;

    public RepeatRunnable(FlashService service, RepeatThreadType threadType, FlashScreensItemType type, byte tag) {
        this.service = service;
        this.threadType = threadType;
        this.type = type;
        this.tag = tag;
    }

    @Override
    public final void run() {
        // The id is read once, so both log lines name the same thread.
        long id = Thread.currentThread().getId();
        AppLog.debug("Thread change %s: %s thread %d started", service.flashType.name(), threadType.name(), id);
        try {
            service.runRepeatThread(type);
        } finally {
            AppLog.debug("Thread change %s: %s thread %d stopping", service.flashType.name(), threadType.name(), id);
        }
    }
}
