/*
 * Base for background work: run calls doWork and records SUCCESS, or an OperationFailure holding
 * whatever was thrown, in the operation callback. The static cancel marks a work item and its
 * transitive dependents cancelled in the database. It then stops the item in the processor and
 * tells every scheduler to drop it.
 */
package unnamed;

import androidx.work.impl.WorkDatabase;

import java.util.LinkedList;
import java.util.List;

public abstract class WorkRunnable implements Runnable {
    public final IntSpinnerCallback operation = new IntSpinnerCallback((byte) 2);

    // Cancels the given work together with every work that depends on it.
    public static void cancel(WorkManagerRuntime runtime, String workId) {
        WorkDatabase workDatabase = runtime.workDatabase;
        FlashScreenFillColorBinding workSpecDao = workDatabase.x();
        TypedHolder dependencyDao = workDatabase.s();
        LinkedList linkedList = new LinkedList();
        // Breadth-first walk over dependents with no visited set, so an id reachable along two
        // paths is handled once per path.
        linkedList.add(workId);
        while (!linkedList.isEmpty()) {
            String currentId = (String) linkedList.remove();
            int state = workSpecDao.getState(currentId);
            // Items already in state 3 or 4 keep their state; every other item is set to 6.
            if (state != 3 && state != 4) {
                workSpecDao.setState(6, currentId);
            }
            linkedList.addAll(dependencyDao.getDependentIds(currentId));
        }
        WorkProcessor processor = runtime.processor;
        synchronized (processor.lock) {
            Logger2 logger = Logger2.get();
            String tag = WorkProcessor.TAG;
            logger.debug(tag, "Processor cancelling " + workId);
            // Only the root id is recorded, interrupted and passed to the schedulers; dependents
            // change only in the database. The worker is looked up in the foreground map first,
            // then in the enqueued map.
            processor.cancelledIds.add(workId);
            WorkerRunner workerRunner = (WorkerRunner) processor.foregroundWorkers.remove(workId);
            boolean wasForeground = workerRunner != null;
            if (workerRunner == null) {
                workerRunner = (WorkerRunner) processor.enqueuedWorkers.remove(workId);
            }
            WorkProcessor.interrupt(workId, workerRunner);
            // stopForegroundIfIdle runs only when the worker came from the foreground map.
            if (wasForeground) {
                processor.stopForegroundIfIdle();
            }
        }
        for (WorkScheduler scheduler : (List<WorkScheduler>) runtime.schedulers) {
            scheduler.cancel(workId);
        }
    }

    public abstract void doWork();

    @Override
    public final void run() {
        IntSpinnerCallback intSpinnerCallback = this.operation;
        try {
            doWork();
            intSpinnerCallback.markState(IntSpinnerCallback.SUCCESS);
        } catch (Throwable throwable) {
            intSpinnerCallback.markState(new OperationFailure(throwable));
        }
    }
}
