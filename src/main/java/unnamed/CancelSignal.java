package unnamed;

public final class CancelSignal {
    public ur cancelListener;
    public boolean BusyDoing;
    public boolean cancelEnabled;

    public void setCancelListener(ur listener) {
        synchronized (this) {
            while (BusyDoing) {
                try {
                    wait();
                } catch (InterruptedException e) {
                    // Do nothing.
                }
            }
            if (cancelListener != listener) {
                cancelListener = listener;
                if (!cancelEnabled) {
                    return;
                }
            } else {
                return;
            }
        }
        listener.onCancel();
    }
}
