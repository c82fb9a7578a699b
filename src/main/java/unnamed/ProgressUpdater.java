package unnamed;

/**
 * The repeating redraw of one progress source of a mode page; it runs while running is set.
 */
public final class ProgressUpdater {
    public final BaseActivatedFragment fragment;
    public final ProgressSource source;
    public final ProgressRunnable runnable;
    public boolean running;
    public int intervalMs;

    public ProgressUpdater(BaseActivatedFragment fragment, ProgressSource source) {
        this.fragment = fragment;
        this.source = source;
        this.runnable = new ProgressRunnable(this);
    }
}
