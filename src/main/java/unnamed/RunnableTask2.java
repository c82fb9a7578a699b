/*
 * Wraps a non-null runnable. run hands any RuntimeException or Error to m and then rethrows it,
 * and j describes the wrapped task.
 */
package unnamed;

public final class RunnableTask2 extends l0 implements Runnable {
    public final Runnable task;

    public RunnableTask2(Runnable runnable) {
        runnable.getClass();
        task = runnable;
    }

    @Override
    public final void run() {
        try {
            task.run();
        } catch (RuntimeException | Error e) {
            m(e);
            throw e;
        }
    }

    @Override
    public final String j() {
        return "task=[" + task + "]";
    }
}
