/*
 * Hands eligible work to schedulers in two passes. In one database transaction it reads the work
 * eligible under the configured scheduler limit and all eligible work specs. It also marks the
 * limited set as scheduled with the current time. After the transaction ends, greedy schedulers
 * get the limited set and non-greedy ones get the full set.
 */
package unnamed;

import androidx.work.impl.WorkDatabase;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class WorkSchedulerUtils {
    public static final String TAG = Logger2.create("Schedulers");

    public static void scheduleWork(Configuration configuration, WorkDatabase workDatabase, List<Scheduler> schedulers) {
        ArrayList<WorkItem> eligibleWorkForSchedulingWithContentUris;
        ArrayList<WorkItem> eligibleWorkForScheduling;
        // A null or empty scheduler list returns before the database is touched.
        if (schedulers == null || schedulers.size() == 0) {
            return;
        }
        FlashScreenFillColorBinding workSpecDao = workDatabase.workSpecDao();
        // Both reads and the marking share one transaction. If anything throws, endTransaction
        // runs without the success flag, so the marks are not committed.
        workDatabase.beginTransaction();
        try {
            eligibleWorkForScheduling = workSpecDao.getEligibleWorkForScheduling(configuration.schedulerLimit);
            eligibleWorkForSchedulingWithContentUris = workSpecDao.getAllEligibleWorkSpecs();
            if (eligibleWorkForScheduling.size() > 0) {
                long currentTimeMillis = System.currentTimeMillis();
                Iterator<WorkItem> it = eligibleWorkForScheduling.iterator();
                while (it.hasNext()) {
                    // Every item in the limited set gets the same timestamp.
                    workSpecDao.markScheduled(currentTimeMillis, it.next().id);
                }
            }
            workDatabase.setTransactionSuccessful();
        } finally {
            workDatabase.endTransaction();
        }
        // Schedulers are called only after the transaction has ended. An empty set skips the pass
        // entirely.
        if (eligibleWorkForScheduling.size() > 0) {
            WorkItem[] workItemArr = new WorkItem[eligibleWorkForScheduling.size()];
            WorkItem[] workSpecArray = eligibleWorkForScheduling.toArray(workItemArr);
            Iterator it2 = schedulers.iterator();
            while (it2.hasNext()) {
                Scheduler scheduler = (Scheduler) it2.next();
                if (scheduler.isGreedy()) {
                    scheduler.schedule(workSpecArray);
                }
            }
        }
        if (eligibleWorkForSchedulingWithContentUris.size() > 0) {
            WorkItem[] workItemArr2 = new WorkItem[eligibleWorkForSchedulingWithContentUris.size()];
            WorkItem[] eligibleWorkForSchedulingWithContentUrisArray = eligibleWorkForSchedulingWithContentUris.toArray(workItemArr2);
            Iterator it3 = schedulers.iterator();
            while (it3.hasNext()) {
                Scheduler scheduler = (Scheduler) it3.next();
                // Non-greedy schedulers receive the full list from getAllEligibleWorkSpecs, not
                // the limited set.
                if (!scheduler.isGreedy()) {
                    scheduler.schedule(eligibleWorkForSchedulingWithContentUrisArray);
                }
            }
        }
    }
}
