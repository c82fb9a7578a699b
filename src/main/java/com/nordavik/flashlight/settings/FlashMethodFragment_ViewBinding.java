/*
 * Binds mSwipeLayout from the inflated view after the superclass binds the scroll view and radio
 * group, and clears it again on unbind.
 */
package com.nordavik.flashlight.settings;

import butterknife.internal.Utils;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.nordavik.flashlight.R;

public class FlashMethodFragment_ViewBinding extends ScrollViewRadioGroupFragment_ViewBinding
{
	private FlashMethodFragment target5;

	public FlashMethodFragment_ViewBinding(FlashMethodFragment target,
	                                       View source)
	{
		super(target, source);
		this.target5 = target;

		target.mSwipeLayout = Utils.findRequiredViewAsType(source,R.id.swipeLayout,"field 'mSwipeLayout'",
				SwipeRefreshLayout.class);
	}

	@Override
	public void unbind()
	{
		FlashMethodFragment target = this.target5;
		// A second unbind skips this block, and the superclass then throws IllegalStateException.
		if (target != null)
		{
			this.target5 = null;
			target.mSwipeLayout = null;
		}

		super.unbind();
	}
}
