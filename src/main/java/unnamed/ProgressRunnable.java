package unnamed;

/**
 * One step of a progress updater: redraws its source and posts itself again after the interval,
 * until the updater is stopped.
 */
public final class ProgressRunnable implements Runnable {
    public final ProgressUpdater updater;

    public ProgressRunnable(ProgressUpdater updater) {
        this.updater = updater;
    }

    @Override
    public void run() {
        if (!updater.running) {
            return;
        }
        updater.source.update(updater.fragment);
        updater.fragment.handler.postDelayed(this, updater.intervalMs);
    }
}
