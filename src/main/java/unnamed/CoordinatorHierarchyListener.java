/*
 * Relays child add and remove events from a CoordinatorLayout to whatever listener its q field
 * holds when the event happens, after running o(2) on removal.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * Forwards hierarchy changes to the listener set on the CoordinatorLayout;
 * on removal the layout first updates its remaining children.
 */
public final class CoordinatorHierarchyListener implements ViewGroup.OnHierarchyChangeListener {
    public final CoordinatorLayout coordinatorLayout;

    public CoordinatorHierarchyListener(CoordinatorLayout coordinatorLayout) {
        this.coordinatorLayout = coordinatorLayout;
    }

    @Override
    public final void onChildViewAdded(View parent, View child) {
        // q is read on every event rather than cached, so replacing it later takes effect on the
        // next change, and a null q means only the layout's own work runs.
        final ViewGroup.OnHierarchyChangeListener userListener =
            coordinatorLayout.q;
        if (userListener != null) {
            userListener.onChildViewAdded(parent, child);
        }
    }

    @Override
    public final void onChildViewRemoved(View parent, View child) {
        // o(2) runs before the listener is told, so the listener sees the layout as it is after
        // that call.
        coordinatorLayout.o(2);

        final ViewGroup.OnHierarchyChangeListener userListener =
            coordinatorLayout.q;
        if (userListener != null) {
            userListener.onChildViewRemoved(parent, child);
        }
    }
}
