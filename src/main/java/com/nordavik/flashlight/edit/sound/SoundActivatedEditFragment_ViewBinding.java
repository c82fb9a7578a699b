/*
 * Binds SoundActivatedEditFragment's shuffle button and its click handler, and undoes both on
 * unbind. The constructor binds the superclass's views, finds the shuffle view once and stores it
 * in the fragment cast to ImageView. It keeps the uncast view in a field so unbind can later
 * remove the listener.
 */
package com.nordavik.flashlight.edit.sound;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordavik.flashlight.R;
import com.nordavik.flashlight.edit.EditActivatedItemFragment_ViewBinding;

public class SoundActivatedEditFragment_ViewBinding extends EditActivatedItemFragment_ViewBinding {
    private SoundActivatedEditFragment target3;

    private View shuffleToggleView;

    public SoundActivatedEditFragment_ViewBinding(final SoundActivatedEditFragment target3, View source) {
        super(target3, source);
        this.target3 = target3;
        shuffleToggleView = Utils.findRequiredView(source, R.id.shuffleToggle, "field 'mShuffleToggle' and method 'onShuffleToggleClicked'");
        target3.mShuffleToggle = Utils.castView(shuffleToggleView, R.id.shuffleToggle, "field 'mShuffleToggle'", ImageView.class);
        // ButterKnife's debouncing listener drops rapid repeat taps, so one tap flips shuffle only
        // once.
        shuffleToggleView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target3.onShuffleToggleClicked();
            }
        });
    }

    @Override
    public void unbind() {
        SoundActivatedEditFragment target = this.target3;
        // Clearing target3 first makes a second unbind call throw instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target3 = null;

        target.mShuffleToggle = null;

        // Removing the listener drops the view's hold on the fragment.
        shuffleToggleView.setOnClickListener(null);
        shuffleToggleView = null;

        super.unbind();
    }
}
