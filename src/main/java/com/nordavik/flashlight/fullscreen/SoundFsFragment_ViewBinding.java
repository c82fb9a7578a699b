/*
 * Adds tap and long-press wiring for the sound meter to the full-screen fragment bindings, calling
 * SoundFsFragment's handlers. Its unbind removes both listeners and the view reference before the
 * parent clears the lock and exit buttons.
 */
package com.nordavik.flashlight.fullscreen;

import android.view.View;

import com.nordavik.flashlight.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SoundFsFragment_ViewBinding extends FullScreenFragment_ViewBinding {
    private SoundFsFragment target2;

    private View soundMeterView;

    public SoundFsFragment_ViewBinding(SoundFsFragment target, View source) {
        super(target, source);
        this.target2 = target;

        View view;
        // The id is required, so a layout without soundMeter fails at construction with this
        // description.
        view = Utils.findRequiredView(source, R.id.soundMeter, "method 'onSoundMeterClicked' and method 'onSoundMeterLongClick'");
        soundMeterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSoundMeterClicked();
            }
        });
        // The handler's result is returned, and onSoundMeterLongClick always returns true, so
        // every long press is consumed.
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View p0) {
                return target.onSoundMeterLongClick();
            }
        });
    }

    @Override
    public void unbind() {
        target2 = null;

        soundMeterView.setOnClickListener(null);
        soundMeterView.setOnLongClickListener(null);
        soundMeterView = null;

        super.unbind();
    }
}
