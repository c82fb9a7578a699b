package unnamed;

/** Stand-in for the Crashlytics worker's task queue: each submitted task runs at once. */
public final class TaskQueue {
    public final void submit(Runnable task) {
        task.run();
    }
}
