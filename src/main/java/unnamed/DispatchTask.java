/*
 * Runnable that, when run, takes a value from the supplier and delivers it to the callback.
 */
package unnamed;

public final class DispatchTask implements Runnable {
    public final byte mode;
    public final TaskCallback callback;
    public final ResultSupplier supplier;

    /**
     * The mode byte comes last in the arguments and is stored as given.
     */
    public DispatchTask(TaskCallback taskCallback, ResultSupplier resultSupplier, byte b) {
        this.mode = b;
        this.callback = taskCallback;
        this.supplier = resultSupplier;
    }

    @Override // java.lang.Runnable
    public final void run() {
        byte mode = this.mode;
        ResultSupplier resultSupplier = this.supplier;
        TaskCallback taskCallback = this.callback;
        // Every mode value takes the same path: the supplier is called on the running thread and
        // its result goes straight to deliver.
        switch (mode) {
            case 0:
                taskCallback.deliver(resultSupplier.get());
                break;
            default:
                taskCallback.deliver(resultSupplier.get());
                break;
        }
    }
}
