/*
 * Holds a cancel listener with a busy flag and a cancel-enabled flag, all guarded by this object's
 * monitor.
 */
package unnamed;

import androidx.core.os.CancellationSignal;

public final class CancelSignal {
    public CancellationSignal.OnCancelListener cancelListener;
    public boolean BusyDoing;
    public boolean cancelEnabled;

    public void setCancelListener(CancellationSignal.OnCancelListener listener) {
        synchronized (this) {
            // Blocks until BusyDoing clears; an interrupt is swallowed and the loop waits again.
            while (BusyDoing) {
                try {
                    wait();
                } catch (InterruptedException e) {
                    // Do nothing.
                }
            }
            if (cancelListener != listener) {
                cancelListener = listener;
                if (!cancelEnabled || listener == null) {
                    return;
                }
            } else {
                return;
            }
        }
        // Runs outside the lock, and only when a new non-null listener is set after cancelEnabled
        // became true.
        listener.onCancel();
    }
}
