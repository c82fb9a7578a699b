/*
 * Wraps a view that must implement CollapsibleActionView in a FrameLayout, keeping a typed
 * reference to it and adding it as a child.
 */
package unnamed;

import android.view.CollapsibleActionView;
import android.view.View;
import android.widget.FrameLayout;

public final class ActionViewWrapper extends FrameLayout implements CollapsibleView {
    public final CollapsibleActionView actionView;

    public ActionViewWrapper(View delegateView) {
        super(delegateView.getContext());
        // The cast throws ClassCastException before the view is added if it does not implement
        // CollapsibleActionView.
        this.actionView = (CollapsibleActionView) delegateView;
        addView(delegateView);
    }
}
