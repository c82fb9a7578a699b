package unnamed;

/**
 * A service thread. restart and command are read by the thread after it is interrupted.
 */
public final class WorkerThread extends Thread {
    public final RestartRequest restart = new RestartRequest();
    public volatile RepeatCommand command;

    public WorkerThread(Runnable runnable, String name) {
        super(runnable, name);
    }
}
