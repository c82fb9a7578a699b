/*
 * Connects a HomeFragment's four mode wrappers and its camera label to the fragment's click and
 * long-click handlers. Each view is found with findRequiredView, which throws with the given
 * description if the id is missing from the layout. Taps use ButterKnife's debouncing listener.
 * Long presses return whatever the fragment's handler returns.
 */
package com.nordavik.flashlight.main;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordavik.flashlight.R;

public class HomeFragment_ViewBinding implements Unbinder
{
	private HomeFragment target;

	private View flashlightWrapper;
	private View screenLightWrapper;
	private View intervalActivatedWrapper;
	private View soundActivatedWrapper;
	private View cameraLabel;

	/**
	 * Every one of the five ids must be present under source; the first one missing stops the
	 * constructor with an exception.
	 */
	public HomeFragment_ViewBinding(final HomeFragment target, View source)
	{
		this.target = target;

		flashlightWrapper = Utils.findRequiredView(source, R.id.flashlightWrapper, "method 'onFlashlightClicked' and method 'onFlashlightLongClicked'");
		// DebouncingOnClickListener drops clicks that arrive before the previous one has been
		// handled, so a quick double tap runs onFlashlightClicked once.
		flashlightWrapper.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.onFlashlightClicked();
			}
		});
		// The handler returns true, which consumes the long press so the click listener does not
		// also fire.
		flashlightWrapper.setOnLongClickListener(new View.OnLongClickListener()
		{
			@Override
			public boolean onLongClick(View p0)
			{
				return target.onFlashlightLongClicked();
			}
		});

		screenLightWrapper = Utils.findRequiredView(source, R.id.screenLightWrapper, "method 'onScreenLightClicked' and method 'onScreenLightLongClicked'");
		screenLightWrapper.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.onScreenLightClicked();
			}
		});
		screenLightWrapper.setOnLongClickListener(new View.OnLongClickListener()
		{
			@Override
			public boolean onLongClick(View p0)
			{
				return target.onScreenLightLongClicked();
			}
		});

		intervalActivatedWrapper = Utils.findRequiredView(source, R.id.intervalActivatedWrapper, "method 'onIntervalActivatedClicked' and method 'onIntervalActivatedLongClicked'");
		intervalActivatedWrapper.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.onIntervalActivatedClicked();
			}
		});
		intervalActivatedWrapper.setOnLongClickListener(new View.OnLongClickListener()
		{
			@Override
			public boolean onLongClick(View p0)
			{
				return target.onIntervalActivatedLongClicked();
			}
		});

		soundActivatedWrapper = Utils.findRequiredView(source, R.id.soundActivatedWrapper, "method 'onSoundActivatedClicked' and method 'onSoundActivatedLongClicked'");
		soundActivatedWrapper.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.onSoundActivatedClicked();
			}
		});
		soundActivatedWrapper.setOnLongClickListener(new View.OnLongClickListener()
		{
			@Override
			public boolean onLongClick(View p0)
			{
				return target.onSoundActivatedLongClicked();
			}
		});

		// Both listeners lead to the same popup; only the long-press path reports the event as
		// consumed.
		cameraLabel = Utils.findRequiredView(source, R.id.cameraLabel, "method 'onCameraLabelClicked' and method 'onCameraLabelLongClicked'");
		cameraLabel.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.onCameraLabelClicked();
			}
		});
		cameraLabel.setOnLongClickListener(new View.OnLongClickListener()
		{
			@Override
			public boolean onLongClick(View p0)
			{
				return target.onCameraLabelLongClicked();
			}
		});


	}

	@Override
	public void unbind()
	{
	}
}
