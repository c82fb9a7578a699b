/*
 * Runnable wrapper whose byte kind picks how the inner task runs. Kind 0 catches and logs any
 * Exception. Kind 3 catches and logs a RuntimeException. Kinds 1 and 2 run the task plainly. Every
 * other kind renames the thread and sets its priority first. The TaskSource constructor ignores
 * its source and fixes kind at 4.
 */
package unnamed;

import android.util.Log;

public final class RunnableWrapper implements Runnable {
    public final byte kind;

    public final Runnable task;

    public RunnableWrapper(TaskSource taskSource, Runnable runnable) {
        this.kind = (byte) 4;
        this.task = runnable;
    }

    public RunnableWrapper(Runnable runnable, byte kind) {
        this.kind = kind;
        this.task = runnable;
    }

    @Override
    public final void run() {
        // In kinds 1 and 2, exceptions from the task propagate to the caller.
        switch (kind) {
            case 0:
                try {
                    task.run();
                    return;
                } catch (Exception e) {
                    CompactHashing.logError("Executor", "Background execution failure.", e);
                    return;
                }
            case 1:
                task.run();
                return;
            case 2:
                task.run();
                return;
            case 3:
                try {
                    task.run();
                    return;
                } catch (RuntimeException e2) {
                    Log.e("ServiceConnMgrImpl", "error caused by ", e2);
                    return;
                }
            default:
                // Reached by kind 4 and any unlisted kind. Priority 0 is
                // Process.THREAD_PRIORITY_DEFAULT. The thread keeps the new name after the task
                // ends.
                Thread.currentThread().setName("JavaCronetEngine");
                android.os.Process.setThreadPriority(0);
                task.run();
                return;
        }
    }

    @Override
    public final String toString() {
        // Kinds 1 and 2 show the task's string. The others use Object's default.
        switch (kind) {
            case 1:
                return task.toString();
            case 2:
                return task.toString();
            default:
                return super.toString();
        }
    }
}
