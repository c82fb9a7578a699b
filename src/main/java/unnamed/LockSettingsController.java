package unnamed;

/**
 * The lock of the skew editor as the slide skew page reads it: whether its state is settled yet,
 * and setting it. It works on the editor's LockState.
 */
public final class LockSettingsController {
    public final LockState state;
    public boolean initialized;

    public LockSettingsController(LockState state) {
        this.state = state;
    }

    public final void setLockAll(boolean locked) {
        state.setLocked(locked);
    }

    /** The state is settled (read once from the screen, or chosen by the user). */
    public final void markInitialized() {
        initialized = true;
        state.markInitialized();
    }
}
