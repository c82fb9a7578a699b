package unnamed;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;

/**
 * Stateless: every run performs the same single static field read.
 */
public final class AlarmReadRunnable implements Runnable {
    // Reads the receiver's static field; the value is not used.
    @Override
    public final void run() {
        int value = AlarmManagerSchedulerBroadcastReceiver.a;
    }
}
