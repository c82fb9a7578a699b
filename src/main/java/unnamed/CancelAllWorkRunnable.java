/*
 * Runs cancelWorkById for each id in the list from trackedStateListener.x().r(), with c() called
 * before the loop, q() after it and n() in a finally block, then calls
 * WorkSchedulerUtils.scheduleWork with the manager's scheduler, database and scheduler list.
 */
package unnamed;

import androidx.work.impl.WorkDatabase;

import java.util.ArrayList;

public final class CancelAllWorkRunnable extends WorkRunnable {
  public final WorkManagerCore workManagerImpl;

  public CancelAllWorkRunnable(WorkManagerCore workManager) {
    this.workManagerImpl = workManager;
  }

  @Override
  public final void doWork() {
    WorkManagerCore workManagerImpl = this.workManagerImpl;
    WorkDatabase trackedStateListener = workManagerImpl.trackedStateListener;
    trackedStateListener.c();
    try {
      for (String workSpecId : (ArrayList<String>) trackedStateListener.x().r()) {
        cancelWorkById(workManagerImpl, workSpecId);
      }
      trackedStateListener.q();
    } finally {
      // n() runs even when a cancel throws, while q() is reached only when every id was handled
      // without an exception.
      trackedStateListener.n();
    }
    // Scheduling sits after the finally, so it is skipped when the loop throws.
    WorkSchedulerUtils.scheduleWork(workManagerImpl.scheduler, workManagerImpl.trackedStateListener, workManagerImpl.workSchedulers);
  }
}
