/*
 * Connects the fine-tune button to SoundActivatedFragment.onFineTuneButtonClicked through a
 * debounced click listener, on top of the base binding. unbind removes that listener and drops the
 * references before the base class unbinds.
 */
package com.nordavik.flashlight.soundactivated;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordavik.flashlight.R;
import com.nordavik.flashlight.main.MainFragment_ViewBinding;

public class SoundActivatedFragment_ViewBinding extends MainFragment_ViewBinding {
    private SoundActivatedFragment target;

    private View fineTuneButtonView;

    public SoundActivatedFragment_ViewBinding(final SoundActivatedFragment target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // Throws if the layout has no fineTuneButton; the text names the method in the error
        // message.
        view = Utils.findRequiredView(source, R.id.fineTuneButton, "method 'onFineTuneButtonClicked'");
        fineTuneButtonView = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so one burst toggles fine-tune only
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onFineTuneButtonClicked();
            }
        });
    }

    @Override
    public void unbind() {
        target = null;

        // Clearing the listener stops the button from calling a fragment that has already been
        // unbound.
        fineTuneButtonView.setOnClickListener(null);
        fineTuneButtonView = null;

        super.unbind();
    }
}
