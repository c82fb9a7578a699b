/*
 * Bridges the platform View.AccessibilityDelegate to an AccessibilityDelegateCompat. Seven of the
 * nine overrides pass their arguments straight to accessibilityHelper and return its result. Two
 * overrides do more work. getAccessibilityNodeProvider unwraps the platform provider from the
 * helper's wrapper. onInitializeAccessibilityNodeInfo writes per-view settings onto the node
 * before the helper runs, then adds actions stored in a view tag after it.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

import com.nordavik.flashlight.R;

import java.util.Collections;
import java.util.List;
import java.util.WeakHashMap;

public final class AccessibilityDelegateAdapter extends View.AccessibilityDelegate {
    /**
     * Receives every callback; it is set once in the constructor and never replaced.
     */
    public final AccessibilityDelegateCompat accessibilityHelper;

    public AccessibilityDelegateAdapter(AccessibilityDelegateCompat a) {
        accessibilityHelper = a;
    }

    @Override
    public final boolean dispatchPopulateAccessibilityEvent(View view, AccessibilityEvent accessibilityEvent) {
        return this.accessibilityHelper.dispatchPopulateAccessibilityEvent(view, accessibilityEvent);
    }

    @Override // android.view.View.AccessibilityDelegate
    public final AccessibilityNodeProvider getAccessibilityNodeProvider(View view) {
        // The helper returns a wrapper rather than a platform provider, and a null wrapper makes
        // this method return null, the platform's value for no provider.
        MultiDelegate compat = this.accessibilityHelper.getAccessibilityNodeProvider(view);
        if (compat != null) {
            // The stored nodeProvider is cast to the platform type, so it must hold an
            // AccessibilityNodeProvider or a ClassCastException follows.
            return (AccessibilityNodeProvider) compat.nodeProvider;
        }
        return null;
    }

    @Override
    public final void onInitializeAccessibilityEvent(View view, AccessibilityEvent accessibilityEvent) {
        this.accessibilityHelper.onInitializeAccessibilityEvent(view, accessibilityEvent);
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfo accessibilityNodeInfo) {
        // The helper and the action loop below receive this wrapper, not the raw node.
        AccessibilityNodeInfoCompat infoCompat = new AccessibilityNodeInfoCompat(accessibilityNodeInfo);
        WeakHashMap weakHashMap = ViewSupport.viewMap;
        // These four per-view values are written onto the node before the helper call, so they are
        // already in place when the helper runs.
        accessibilityNodeInfo.setScreenReaderFocusable(ViewSupportApi28.isScreenReaderFocusable(view));
        accessibilityNodeInfo.setHeading(ViewSupportApi28.isAccessibilityHeading(view));
        accessibilityNodeInfo.setPaneTitle(ViewSupportApi28.getAccessibilityPaneTitle(view));
        accessibilityNodeInfo.setStateDescription((CharSequence) ViewSupportApi30.getStateDescription(view));
        this.accessibilityHelper.onInitializeAccessibilityNodeInfo(view, infoCompat);
        accessibilityNodeInfo.getText();
        // Custom actions are kept as a List under this view tag, and each entry must be an
        // AccessibilityActionCompat or the cast in the loop fails.
        List list = (List) view.getTag(R.id.tag_accessibility_actions);
        // An untagged view yields the empty list, so the loop adds nothing.
        if (list == null) {
            list = Collections.EMPTY_LIST;
        }
        // Actions are added after the helper call, in list order.
        for (int i = 0; i < list.size(); i++) {
            infoCompat.addAction((AccessibilityActionCompat) list.get(i));
        }
    }

    @Override
    public final void onPopulateAccessibilityEvent(View view, AccessibilityEvent accessibilityEvent) {
        this.accessibilityHelper.onPopulateAccessibilityEvent(view, accessibilityEvent);
    }

    @Override
    public final boolean onRequestSendAccessibilityEvent(ViewGroup viewGroup, View view, AccessibilityEvent accessibilityEvent) {
        return this.accessibilityHelper.onRequestSendAccessibilityEvent(viewGroup, view, accessibilityEvent);
    }

    @Override
    public final boolean performAccessibilityAction(View view, int i, Bundle bundle) {
        return this.accessibilityHelper.performAccessibilityAction(view, i, bundle);
    }

    @Override
    public final void sendAccessibilityEvent(View view, int i) {
        this.accessibilityHelper.sendAccessibilityEvent(view, i);
    }

    @Override
    public final void sendAccessibilityEventUnchecked(View view, AccessibilityEvent accessibilityEvent) {
        this.accessibilityHelper.sendAccessibilityEventUnchecked(view, accessibilityEvent);
    }
}
