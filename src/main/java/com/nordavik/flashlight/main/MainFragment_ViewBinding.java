/*
 * Extends the parent binding: it fills MainFragment's fine-tune fields and wires the fine-tune and
 * fullscreen buttons. Every view here is required and throws if missing, except
 * fineTuneControlsContainer, which uses plain findViewById and may be null. unbind clears these
 * fields and listeners before handing off to the parent. A second unbind call throws
 * IllegalStateException.
 */
package com.nordavik.flashlight.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordavik.flashlight.R;

public class MainFragment_ViewBinding extends PowerFragment_ViewBinding
{
	/**
	 * Non-null until unbind; null means the bindings have been cleared.
	 */
	private MainFragment target4;

	private View fineTuneWrapper;
	private View fullscreenButton;

	public MainFragment_ViewBinding(MainFragment source, View source2)
	{
		// Runs first, so the parent's fields are bound before these.
		super(source, source2);
		target4 = source;

		// Kept both locally and on the fragment, so unbind can remove its listener after the
		// fragment's field is cleared.
		fineTuneWrapper = source.mFineTuneWrapper = Utils.findRequiredView(source2, R.id.fineTuneButtonWrapper, "field " +
				"'mFineTuneWrapper' and method 'onFineTuneButtonClicked'");
		fineTuneWrapper.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				source.onFineTuneButtonClicked();
			}
		});
		source.mFineTuneOff = Utils.findRequiredViewAsType(source2, R.id.fineTuneOff, "field " +
				"'mFineTuneOff'", ImageView.class);
		source.mFineTuneOn = Utils.findRequiredViewAsType(source2, R.id.fineTuneOn, "field " +
				"'mFineTuneOn'", ImageView.class);
		// Optional view: a layout without this id leaves the field null instead of failing.
		source.mFineTuneControlsView = source2.findViewById(R.id.fineTuneControlsContainer);
		source.mFlashStrengthLevelWrapper = Utils.findRequiredView(source2, R.id.flashStrengthLevelWrapper, "field 'mFlashStrengthLevelWrapper'");
		source.mFlashStrengthLevel = Utils.findRequiredViewAsType(source2, R.id.flashStrengthLevel, "field 'mFlashStrengthLevel'", SeekBar.class);
		fullscreenButton = Utils.findRequiredView(source2, R.id.fullscreenButton, "method 'onFullscreenButtonClicked' and method 'onFullscreenButtonLongClick'");
		fullscreenButton.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				source.onFullscreenButtonClicked();
			}
		});
		fullscreenButton.setOnLongClickListener(new View.OnLongClickListener()
		{
			@Override
			public boolean onLongClick(View p0)
			{
				return source.onFullscreenButtonLongClick();
			}
		});
	}

	@Override
	public void unbind()
	{
		// target4 is cleared before anything else, so a repeated call hits the null check and
		// throws.
		MainFragment target = target4;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		target4 = null;

		target.mFineTuneWrapper = null;
		target.mFineTuneOff = null;
		target.mFineTuneOn = null;
		target.mFineTuneControlsView = null;
		target.mFlashStrengthLevelWrapper = null;
		target.mFlashStrengthLevel = null;

		// Only a click listener was set on this view, so only that one is removed; the fullscreen
		// button also loses its long-click listener.
		fineTuneWrapper.setOnClickListener(null);
		fineTuneWrapper = null;
		fullscreenButton.setOnClickListener(null);
		fullscreenButton.setOnLongClickListener(null);
		fullscreenButton = null;

		super.unbind();
	}
}
