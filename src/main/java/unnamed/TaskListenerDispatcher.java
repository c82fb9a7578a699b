/*
 * Bridges task listener callbacks: completion is handed to the executor as a task chosen by mode,
 * while cancellation, success and failure are copied straight onto the held task.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class TaskListenerDispatcher implements CompleteListener, SuccessListener, CancelListener, FailureListener {

    public final Task task;

    public final TaskCallable completionSource;

    public final Executor executor;

    public final byte mode;

    public TaskListenerDispatcher(Executor executor, TaskCallable completionSource, Task task, byte mode) {
        this.mode = mode;
        this.executor = executor;
        this.completionSource = completionSource;
        this.task = task;
    }

    @Override
    public final void onComplete(Task task) {
        // Mode 0 posts a BinderTask; any other mode posts a CallableTask, both built from this
        // dispatcher and the completed task.
        switch (mode) {
            case 0: {
                executor.execute(new BinderTask(this, task, (byte) 26, false));
            } break;

            default: {
                executor.execute(new CallableTask(this, task, (byte) 1, false));
            }
        }
    }

    @Override
    public final void onCanceled() {
        // Cancellation, success and failure write into task on the calling thread, without going
        // through the executor.
        task.setCanceled();
    }

    @Override
    public final void onSuccess(Object result) {
        task.setResult(result);
    }

    @Override
    public final void onFailure(Exception exception) {
        task.setException(exception);
    }
}
