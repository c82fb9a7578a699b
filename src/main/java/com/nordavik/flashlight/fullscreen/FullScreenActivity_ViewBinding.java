/*
 * Wires the full-screen activity's toolbar and indicator wrapper views, found in the source view,
 * to handler methods on the target activity, after the parent binding has done its own wiring.
 * Clicks go through DebouncingOnClickListener. Long-click and touch results come straight back
 * from the target, so the target decides whether those events are consumed.
 */
package com.nordavik.flashlight.fullscreen;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import com.nordavik.flashlight.R;
import com.nordavik.flashlight.main.FeatureActivity_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FullScreenActivity_ViewBinding extends FeatureActivity_ViewBinding {
    private FullScreenActivity target;

    private View toolbarView;

    private View indicatorWrapperView;

    @SuppressLint("ClickableViewAccessibility")
    public FullScreenActivity_ViewBinding(FullScreenActivity target, View source) {
        super(target, source);
        this.target = target;

        View view;
        // findRequiredView fails with the description string if the id is absent, so the layout
        // must contain both the toolbar and the indicator wrapper.
        view = Utils.findRequiredView(source, R.id.toolbar, "method 'onToolbarClicked'");
        toolbarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onToolbarClicked();
            }
        });
        // The indicator wrapper gets three listeners, and click, long-click and touch all reach
        // the same target.
        view = Utils.findRequiredView(source, R.id.indicatorWrapper, "method 'onIndicatorWrapperClick', method 'onIndicatorWrapperLongClick', and method 'onTouchIndicatorWrapper'");
        indicatorWrapperView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onIndicatorWrapperClick();
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View p0) {
                return target.onIndicatorWrapperLongClick();
            }
        });
        // The value from onTouchIndicatorWrapper decides whether the touch is consumed, since
        // Android runs the touch listener first. A true result can keep the click and long-click
        // listeners above from firing.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View p0, MotionEvent p1) {
                return target.onTouchIndicatorWrapper(p0, p1);
            }
        });
    }
}
