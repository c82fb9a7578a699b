package com.nordavik.flashlight.fullscreen;

import android.view.View;

import com.nordavik.flashlight.R;

import q1.b_2;
import q1.c_2;

public class SoundFsFragment_ViewBinding extends FullScreenFragment_ViewBinding {
    private SoundFsFragment target2;

    private View soundMeterView;

    public SoundFsFragment_ViewBinding(SoundFsFragment target, View source) {
        super(target, source);
        this.target2 = target;

        View view;
        // Both handlers keep full screen active. The long-click returns true, which consumes the
        // press so no click follows it.
        view = c_2.d(source, R.id.soundMeter, "method 'onSoundMeterClicked' and method 'onSoundMeterLongClick'");
        soundMeterView = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void b(View p0) {
                target.onSoundMeterClicked();
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View p0) {
                return target.onSoundMeterLongClick();
            }
        });
    }
}
