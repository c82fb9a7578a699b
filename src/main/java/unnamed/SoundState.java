package unnamed;

/**
 * The sound thread's flash hold: when it started, whether it is holding, the sound activation
 * and strength level it was started with.
 */
public final class SoundState {
    public long startNanos;
    public boolean holding;
    public boolean activated;
    public Integer level;

    public final void reset() {
        startNanos = 0L;
        holding = false;
        activated = false;
        level = null;
    }
}
