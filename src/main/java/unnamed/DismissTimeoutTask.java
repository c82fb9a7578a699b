/*
 * target is read as a different type by each interface method. dismiss casts it to a
 * SwipeDismissBehavior. get casts it to a Supplier that yields a ScheduledExecutorWrapper. Calling
 * the method that does not match the target's type throws ClassCastException.
 */
package unnamed;

import android.view.View;

import com.google.android.material.behavior.SwipeDismissBehavior;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Either dismisses a swiped view for a {@link SwipeDismissBehavior}, or schedules a task with a
 * 10 second delay on a supplied executor.
 */
public final class DismissTimeoutTask implements Supplier, ListenerInterfaceD {
    public final Object target;

    public DismissTimeoutTask(Object target) {
        this.target = target;
    }

    @Override
    public final boolean dismiss(View view) {
        SwipeDismissBehavior swipeDismissBehavior = (SwipeDismissBehavior)target;
        if(swipeDismissBehavior.canSwipeDismissView(view)) {
            // Layout direction 1 is View.LAYOUT_DIRECTION_RTL.
            boolean isRtl = view.getLayoutDirection() == 1;
            int direction = swipeDismissBehavior.swipeDirection;
            // Slides the view one full width to the left for direction 0 in RTL or direction 1 in
            // LTR, and to the right otherwise; for example, width 300, direction 0 and LTR gives
            // +300.
            int offsetDelta = direction == 0 && isRtl || direction == 1 && !isRtl
                    ? -view.getWidth() : view.getWidth();
            view.offsetLeftAndRight(offsetDelta);
            view.setAlpha(0.0f);
            FavoriteInserter listener = swipeDismissBehavior.listener;
            // The behavior's listener is optional; without one the view is still moved and hidden.
            if(listener != null) {
                listener.onDismiss(view);
            }
            return true;
        }
        return false;
    }

    @Override
    public final Object get() {
        // The inner supplier is asked for the executor on every call, and every call schedules a
        // new task.
        ScheduledExecutorWrapper executor = (ScheduledExecutorWrapper)((Supplier)target).get();
        TimeoutAction context = TimeoutAction.INSTANCE;
        CallableFuture task = new CallableFuture(context);
        ScheduledFuture future = executor.delegate2.schedule(task, 10000L, TimeUnit.MILLISECONDS);
        // Returns the task paired with its ScheduledFuture, so callers can reach both the result
        // holder and the scheduling handle.
        return new ScheduledTaskFuture(task, future);
    }

}
