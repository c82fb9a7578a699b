/*
 * Runnable base that skips its work once its owner is cancelled, and otherwise runs the subclass's
 * execute. Any Exception thrown by execute is reported to the owner and then treated like a skip.
 */
package unnamed;

import android.os.SystemClock;

import java.util.Objects;

public abstract class GuardedTask implements Runnable {
    public final TaskOwner owner;
    public final boolean reportErrors;
    public final long startWallTime;
    public final long startElapsedTime;


    public GuardedTask(TaskOwner owner, boolean reportErrors) {
        this.owner = Objects.requireNonNull(owner);
        // Wall-clock and elapsed-realtime start times are both taken at construction, not when run
        // starts.
        this.startWallTime = System.currentTimeMillis();
        this.startElapsedTime = SystemClock.elapsedRealtime();
        this.reportErrors = reportErrors;
    }

    /**
     * Hook called whenever the work does not finish: on cancellation or after a caught exception.
     * The default does nothing.
     */
    public void onSkipped() {
    }

    @Override
    public final void run() {
        // Skip the work once the owner is cancelled
        if (owner.cancelled) {
            onSkipped();
            return;
        }
        try {
            execute();
        } catch (Exception error) {
            owner.reportError(error, false, reportErrors);
            onSkipped();
        }
    }

    public abstract void execute();
}
