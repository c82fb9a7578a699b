/*
 * One attach/detach listener whose behaviour is picked by the kind byte, with target cast to a
 * different type for each kind. On attach, kind 1 registers the target's touch-exploration
 * listener and kind 2 reapplies window insets once. On detach, kinds 1, 3 and 4 unregister
 * touch-exploration listeners, kind 0 and every other unlisted kind drop a popup's global layout
 * listener, and kind 2 does nothing. The creator must pass a target whose type matches the kind,
 * or the cast throws ClassCastException.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;
import android.view.accessibility.AccessibilityManager;

import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;
import com.google.android.material.behavior.HideViewOnScrollBehavior;

import java.util.WeakHashMap;

public final class AttachStateListener implements View.OnAttachStateChangeListener {
    /**
     * Chooses the branch in both callbacks: on detach 0 expects a CascadingPopup, 1 a
     * TouchExplorationView, 3 and 4 hide-on-scroll behaviours, and any other value except 2 a
     * StandardPopup.
     */
    public final byte kind;
    public final Object target;

    public AttachStateListener(Object obj, byte b) {
        this.kind = b;
        this.target = obj;
    }

    @Override
    public final void onViewAttachedToWindow(View view) {
        byte b = this.kind;
        Object obj = this.target;
        switch (b) {
            case 0:
                onAttachHookA(view);
                return;
            case 1:
                TouchExplorationView explorationView = (TouchExplorationView) obj;
                AccessibilityManager accessibilityManager = explorationView.accessibilityManager;
                // Registers nothing when the listener or manager is null or the view is no longer
                // attached when this callback runs.
                if (explorationView.touchExplorationListener != null && accessibilityManager != null
                        && explorationView.isAttachedToWindow()) {
                    accessibilityManager.addTouchExplorationStateChangeListener(
                            explorationView.touchExplorationListener);
                }
                return;
            case 2:
                View view2 = (View) obj;
                // Removing itself first makes this one-shot: the insets request happens on the
                // first attach only.
                view2.removeOnAttachStateChangeListener(this);
                WeakHashMap weakHashMap = ViewInsetsHelper.trackedViews;
                view2.requestApplyInsets();
                return;
            default:
                return;
        }
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
        byte b = this.kind;
        Object obj = this.target;
        switch (b) {
            case 0:
                onAttachHookD(view);
                return;
            case 1:
                onAttachHookE(view);
                return;
            case 2:
                return;
            case 3:
                // Kinds 3 and 4 act only on detach; attaching does nothing for them.
                HideBottomViewOnScrollBehavior hideBottomViewOnScrollBehavior = (HideBottomViewOnScrollBehavior) obj;
                TouchExplorationCallback bottomListener = hideBottomViewOnScrollBehavior.h;
                if (bottomListener != null) {
                    AccessibilityManager accessibilityManager = hideBottomViewOnScrollBehavior.g;
                    if (accessibilityManager != null) {
                        accessibilityManager.removeTouchExplorationStateChangeListener(bottomListener);
                        // Clearing the field keeps a later detach from removing the same listener
                        // again; if the manager is null the field stays set.
                        hideBottomViewOnScrollBehavior.h = null;
                        return;
                    }
                    return;
                }
                return;
            case 4:
                HideViewOnScrollBehavior hideViewOnScrollBehavior = (HideViewOnScrollBehavior) obj;
                TouchExplorationCallback viewListener = hideViewOnScrollBehavior.c;
                if (viewListener != null) {
                    AccessibilityManager accessibilityManager2 = hideViewOnScrollBehavior.b;
                    if (accessibilityManager2 != null) {
                        accessibilityManager2.removeTouchExplorationStateChangeListener(viewListener);
                        hideViewOnScrollBehavior.c = null;
                        return;
                    }
                    return;
                }
                return;
            // Kinds 0 to 4 are handled above, so this default covers every other value and expects
            // a StandardPopup target.
            default:
                onAttachHookC(view);
                return;
        }
    }

    private final void onAttachHookA(View view) {
    }

    private final void onAttachHookB(View view) {
    }

    private final void onAttachHookC(View view) {
        StandardPopup popup = (StandardPopup) this.target;
        ViewTreeObserver viewTreeObserver = popup.treeObserver;
        if (viewTreeObserver != null) {
            // A ViewTreeObserver that is no longer alive throws IllegalStateException when used,
            // so it is replaced by the view's current observer before removing the listener.
            if (!viewTreeObserver.isAlive()) {
                popup.treeObserver = view.getViewTreeObserver();
            }
            popup.treeObserver.removeGlobalOnLayoutListener(popup.globalLayoutListener);
        }
        // Unregisters itself so this cleanup runs once per registration.
        view.removeOnAttachStateChangeListener(this);
    }

    /**
     * Same cleanup as onAttachHookC, for a CascadingPopup target.
     */
    private final void onAttachHookD(View view) {
        CascadingPopup popup = (CascadingPopup) this.target;
        ViewTreeObserver viewTreeObserver = popup.treeObserver;
        if (viewTreeObserver != null) {
            if (!viewTreeObserver.isAlive()) {
                popup.treeObserver = view.getViewTreeObserver();
            }
            popup.treeObserver.removeGlobalOnLayoutListener(popup.globalLayoutListener);
        }
        view.removeOnAttachStateChangeListener(this);
    }

    /**
     * Unlike kinds 3 and 4 this keeps the listener field set, so a later attach registers the same
     * listener again.
     */
    private final void onAttachHookE(View view) {
        TouchExplorationView explorationView = (TouchExplorationView) this.target;
        AccessibilityManager.TouchExplorationStateChangeListener touchExplorationStateChangeListener =
                explorationView.touchExplorationListener;
        if (touchExplorationStateChangeListener != null) {
            AccessibilityManager accessibilityManager = explorationView.accessibilityManager;
            if (accessibilityManager != null) {
                accessibilityManager.removeTouchExplorationStateChangeListener(touchExplorationStateChangeListener);
            }
        }
    }
}
