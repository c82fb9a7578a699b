/*
 * Looks up scrollView and radioGroup in the source view and stores them in the target's fields;
 * findRequiredViewAsType fails when either is missing or of another type. unbind nulls both fields
 * and forgets the target, so a second call throws IllegalStateException.
 */
package com.nordavik.flashlight.settings;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import butterknife.Unbinder;

import com.nordavik.flashlight.R;

public class ScrollViewRadioGroupFragment_ViewBinding implements Unbinder
{
	private ScrollViewRadioGroupFragment target;

	public ScrollViewRadioGroupFragment_ViewBinding(ScrollViewRadioGroupFragment target,
	                                                View source)
	{
		this.target = target;

		target.mScrollView = Utils.findRequiredViewAsType(source,R.id.scrollView,"field 'mScrollView'",ScrollView.class);

		target.mRadioGroup = Utils.findRequiredViewAsType(source,R.id.radioGroup,"field 'mRadioGroup'",RadioGroup.class);
	}

	@Override
	public void unbind()
	{
		ScrollViewRadioGroupFragment target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mScrollView = null;
		target.mRadioGroup = null;
	}
}
