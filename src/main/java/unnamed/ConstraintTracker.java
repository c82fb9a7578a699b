/*
 * Keeps the ids of work items that depend on one constraint and reports to a shared callback
 * whether those items can run. replaceTasks rebuilds the id list and adds this object to its
 * TrackerGroup's listeners, or removes it when no item matches. The first listener added to a
 * group loads the group's initial state and starts its tracking. notifyConstraints then takes a
 * state and calls onConstraintsMet or onConstraintsNotMet while holding the ConstraintTrackerSet
 * lock.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * Tracks a single constraint.
 */
public abstract class ConstraintTracker {
    public final TrackerGroup scheduler;
    /**
     * Ids of the matching work items. Each replaceTasks call clears and refills this list, and
     * while it is empty no callback fires.
     */
    public final ArrayList taskIds = new ArrayList<>();
    /**
     * Copied from the group's currentState when this tracker is added as a listener; null until
     * then.
     */
    public Object state;
    public ConstraintTrackerSet tracker;

    // Returns whether the given work item matches the constraint of this ConstraintTracker.
    public boolean matchesState(WorkItem eh) {
        // An item matches only when its constraints type equals 5; subclasses may override this
        // test.
        return eh.constraints.type == 5;
    }

    public ConstraintTracker(TrackerGroup scheduler) {
        this.scheduler = scheduler;
    }

    // Returns whether the given tracked state violates the tracked constraint.
    public boolean isNotSatisfied(Object o) {
        ConstraintState constraints = (ConstraintState) o;
        // Both ready and allowed must be true for the state to count as satisfied. Any object that
        // is not a ConstraintState causes a ClassCastException.
        return !constraints.ready || !constraints.allowed;
    }

    public final void replaceTasks(Collection collection) {
        taskIds.clear();
        Iterator iterator = collection.iterator();
        while (iterator.hasNext()) {
            WorkItem workItem = (WorkItem) iterator.next();
            if (matchesState(workItem)) {
                taskIds.add(workItem.id);
            }
        }

        if (taskIds.isEmpty()) {
            scheduler.removeListener(this);
        } else {
            TrackerGroup trackerGroup = scheduler;
            synchronized (trackerGroup.lock) {
                // add returns false for a listener already in the group, so that case skips the
                // setup and the inner notify and keeps its earlier state.
                if (trackerGroup.listeners.add(this)) {
                    int size = trackerGroup.listeners.size();
                    // Only the first listener triggers getInitialState and startTracking; later
                    // listeners reuse the state already in currentState.
                    if (size == 1) {
                        trackerGroup.currentState = trackerGroup.getInitialState();
                        Logger2 logger = Logger2.get();
                        String str = TrackerGroup.TAG;
                        String format = String.format("%s: initial state = %s", trackerGroup.getClass().getSimpleName(), trackerGroup.currentState);
                        logger.log(str, format);
                        trackerGroup.startTracking();
                    }
                    state = trackerGroup.currentState;
                    notifyConstraints(tracker, (Object) state);
                }
            }
        }
        // Runs in every branch. After a removal the empty id list makes it return at once, and for
        // a tracker already in the group it reports the state it kept.
        notifyConstraints(tracker, (Object) state);
    }

    public final void notifyConstraints(ConstraintTrackerSet tracker, Object obj) {
        // Nothing is reported when there are no ids or no target set.
        if (!taskIds.isEmpty() && tracker != null) {
            // A null state is treated like an unmet constraint, so every id is reported as not
            // met.
            if (obj == null || isNotSatisfied(obj)) {
                ArrayList tasks = taskIds;
                synchronized (tracker.lock) {
                    ConstraintCallback constraintCallback = tracker.callback;
                    if (constraintCallback != null) {
                        constraintCallback.onConstraintsNotMet(tasks);
                    }
                }
            } else {
                // Collect the tasks whose constraints are all met.
                ArrayList tasks = taskIds;
                synchronized (tracker.lock) {
                    ArrayList arrayList = new ArrayList();
                    Iterator it = tasks.iterator();
                    while (it.hasNext()) {
                        String taskId = (String) it.next();
                        // Each id is also checked against the whole set, so only ids the
                        // ConstraintTrackerSet accepts are passed on, and the callback may receive
                        // an empty list.
                        if (tracker.areConstraintsMet(taskId)) {
                            Logger2.get().log(ConstraintTrackerSet.TAG, "Constraints met for " + taskId);
                            arrayList.add(taskId);
                        }
                    }
                    ConstraintCallback constraintCallback = tracker.callback;
                    if (constraintCallback != null) {
                        constraintCallback.onConstraintsMet(arrayList);
                    }
                }
            }
        }
    }
}
