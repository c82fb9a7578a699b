/*
 * Binds the turn-off-and-exit and lock buttons of the full-screen layout to FullScreenFragment's
 * handlers, on top of the PowerFragment bindings. unbind clears the listeners and view references
 * at this level before the parent unbinds its own.
 */
package com.nordavik.flashlight.fullscreen;

import android.view.View;

import com.nordavik.flashlight.R;
import com.nordavik.flashlight.main.PowerFragment_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FullScreenFragment_ViewBinding extends PowerFragment_ViewBinding {
    private FullScreenFragment target2;

    private View turnOffAndExitView;

    private View lockFullscreenView;

    public FullScreenFragment_ViewBinding(FullScreenFragment target, View source) {
        super(target, source);
        this.target2 = target;

        View view;
        // Both ids are required, so a layout missing either one fails at construction with the
        // given description.
        view = Utils.findRequiredView(source, R.id.turnOffAndExit, "method 'onTurnOffAndExitClicked'");
        turnOffAndExitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTurnOffAndExitClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.lockFullscreen, "method 'onLockFullscreenClicked'");
        lockFullscreenView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLockFullscreenClicked();
            }
        });
    }

    @Override
    public void unbind() {
        // The parent's unbind runs last, after this level's listeners and references are cleared.
        target2 = null;

        turnOffAndExitView.setOnClickListener(null);
        turnOffAndExitView = null;
        lockFullscreenView.setOnClickListener(null);
        lockFullscreenView = null;

        super.unbind();
    }
}
