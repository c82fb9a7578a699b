/*
 * Shows a snackbar-style message bar attached to a host container found from a given view. make
 * climbs the view tree to find the host, inflates a content layout chosen by theme attributes, and
 * stores the text and duration. setAction shows or hides the action button and records hasAction,
 * which updateTimeout uses when it asks the accessibility manager for a timeout. updateTimeout
 * writes that timeout into the shared ChannelHolder instance under its lock, either rescheduling
 * the current record or queuing this bar as the next record.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.accessibility.AccessibilityManager;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.SnackbarContentLayout;
import com.nordavik.flashlight.R;

public final class CustomSnackbar extends ViewPager {
    /**
     * Index 0 is the button style and index 1 the text view style; make reads both by these
     * positions.
     */
    public static final int[] SNACKBAR_BUTTON_ATTRS = {R.attr.snackbarButtonStyle, R.attr.snackbarTextViewStyle};
    public final AccessibilityManager accessibilityManager;
    public boolean hasAction;

    public CustomSnackbar(Context context, ViewGroup viewGroup, SnackbarContentLayout contentLayout, SnackbarContentLayout contentViewCallback) {
        super(context, viewGroup, contentLayout, contentViewCallback);
        this.accessibilityManager = (AccessibilityManager) viewGroup.getContext().getSystemService("accessibility");
    }

    public final void setAction(int resId, View.OnClickListener listener) {
        CharSequence text = context.getText(resId);
        Button actionView = ((SnackbarContentLayout) this.view.getChildAt(0)).getActionView();
        // Null or empty text hides the button (8 is View.GONE), removes its listener and clears
        // hasAction; otherwise the button is shown (0 is View.VISIBLE) with the wrapped listener.
        if (!TextUtils.isEmpty(text)) {
            this.hasAction = true;
            actionView.setVisibility(0);
            actionView.setText(text);
            actionView.setOnClickListener(new ActionClickListener(this, listener, (byte) 11));
            return;
        }
        actionView.setVisibility(8);
        actionView.setOnClickListener(null);
        this.hasAction = false;
    }

    public final void updateTimeout() {
        ChannelHolder manager = ChannelHolder.getInstance();
        int duration = this.duration;
        // A duration of -2 is passed through unchanged. Other durations are adjusted for
        // accessibility, declaring icons and text (3) plus controls (4) when an action button is
        // present.
        int timeout = -2;
        if (duration != -2) {
            timeout = this.accessibilityManager.getRecommendedTimeoutMillis(duration, (hasAction ? 4 : 0) | 3);
        }
        SnackbarCallback callback = this.managerCallback;
        // The lock guards currentRecord and nextRecord, which every bar using the shared instance
        // reads and writes.
        synchronized (manager.lock) {
            // When this bar is on screen, its pending timeout messages are dropped and the timeout
            // is scheduled again, so the new duration takes effect at once.
            if (manager.isCurrent(callback)) {
                SnackbarRecord current = (SnackbarRecord) manager.currentRecord;
                current.duration = timeout;
                ((Handler) manager.handler).removeCallbacksAndMessages(current);
                manager.scheduleTimeout((SnackbarRecord) manager.currentRecord);
                return;
            }
            boolean z = true;
            SnackbarRecord next = (SnackbarRecord) manager.nextRecord;
            // An existing queued record is reused only if it belongs to this callback; otherwise a
            // new record replaces whatever was queued next.
            if (next == null || next.callback.get() != callback) {
                z = false;
            }
            if (z) {
                ((SnackbarRecord) manager.nextRecord).duration = timeout;
            } else {
                manager.nextRecord = new SnackbarRecord(timeout, callback);
            }
            SnackbarRecord current = (SnackbarRecord) manager.currentRecord;
            // If nothing is showing, or cancelling the current record returns false, the current
            // slot is cleared and the queued record is shown immediately.
            if (current == null || !manager.cancelRecord(current, 4)) {
                manager.currentRecord = null;
                manager.showNextRecord();
                return;
            }
        }
    }

    public static CustomSnackbar make(Context context, View view, CharSequence text, int duration) {
        ViewGroup viewGroup = null;
        // Climbs toward the root. A CoordinatorLayout is taken at once, as is a FrameLayout with
        // the content ID. Any other FrameLayout is kept as a fallback while the climb goes on, so
        // a view inside a plain FrameLayout under the content frame ends with the content frame.
        while (true) {
            if (view instanceof CoordinatorLayout) {
                viewGroup = (CoordinatorLayout) view;
                break;
            } else if (view instanceof FrameLayout) {
                if (view.getId() == android.R.id.content) {
                    viewGroup = (FrameLayout) view;
                    break;
                }
                viewGroup = (FrameLayout) view;
            }
            if (view != null) {
                ViewParent parent = view.getParent();
                view = parent instanceof View ? (View) parent : null;
            }
            if (view == null) {
                break;
            }
        }
        if (viewGroup != null) {
            // With no context given, the host container's context is used for inflation and theme
            // lookup.
            if (context == null) {
                context = viewGroup.getContext();
            }
            LayoutInflater from = LayoutInflater.from(context);
            TypedArray obtainStyledAttributes = context.obtainStyledAttributes(SNACKBAR_BUTTON_ATTRS);
            int resourceId = obtainStyledAttributes.getResourceId(0, -1);
            int resourceId2 = obtainStyledAttributes.getResourceId(1, -1);
            obtainStyledAttributes.recycle();
            // If either theme attribute is missing (-1), the design layout is used; only when both
            // resolve is the mtrl layout inflated.
            SnackbarContentLayout contentLayout = (SnackbarContentLayout) from.inflate((resourceId == -1 || resourceId2 == -1) ? R.layout.design_layout_snackbar_include : R.layout.mtrl_layout_snackbar_include, viewGroup, false);
            CustomSnackbar customSnackbar = new CustomSnackbar(context, viewGroup, contentLayout, contentLayout);
            View childAt = customSnackbar.view.getChildAt(0);
            ((SnackbarContentLayout) childAt).getMessageView().setText(text);
            customSnackbar.duration = duration;
            return customSnackbar;
        }
        // Reached when the climb finds neither a CoordinatorLayout nor any FrameLayout.
        Checks.fail("No suitable parent found from the given view. Please provide a valid view.");
        return null;
    }
}
