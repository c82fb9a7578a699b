package unnamed;

/**
 * Set on a worker thread before it is interrupted: pending asks it to go on instead of ending,
 * with command as the move to make first.
 */
public final class RestartRequest {
    public volatile boolean pending;
    public volatile RepeatCommand command;
}
