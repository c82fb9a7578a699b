package com.nordavik.flashlight.fullscreen;

import android.view.View;

import com.nordavik.flashlight.R;
import com.nordavik.flashlight.main.PowerFragment_ViewBinding;

import q1.b_2;
import q1.c_2;

/**
 * Binds the exit and lock buttons to the fragment's protected handlers after the inherited
 * bindings. The handlers are reachable because this class shares the fragment's package.
 */
public class FullScreenFragment_ViewBinding extends PowerFragment_ViewBinding {
    private FullScreenFragment target2;

    private View turnOffAndExitView;

    private View lockFullscreenView;

    public FullScreenFragment_ViewBinding(FullScreenFragment target, View source) {
        super(target, source);
        this.target2 = target;

        View view;
        view = c_2.d(source, R.id.turnOffAndExit, "method 'onTurnOffAndExitClicked'");
        turnOffAndExitView = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void b(View p0) {
                target.onTurnOffAndExitClicked();
            }
        });
        view = c_2.d(source, R.id.lockFullscreen, "method 'onLockFullscreenClicked'");
        lockFullscreenView = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void b(View p0) {
                target.onLockFullscreenClicked();
            }
        });
    }
}
