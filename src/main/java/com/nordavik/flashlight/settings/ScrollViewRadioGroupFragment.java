/*
 * Base for settings screens that show a radio group inside a scroll view. It clears the options
 * menu, scrolls the checked button into view from V1, and builds the styled suffix that marks a
 * default choice.
 */
package com.nordavik.flashlight.settings;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.Menu;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.nordavik.flashlight.R;

import util.TimeUtils;

public abstract class ScrollViewRadioGroupFragment extends LegacyFragment
{
	@BindView(R.id.scrollView)
	protected ScrollView mScrollView;

	@BindView(R.id.radioGroup)
	protected RadioGroup mRadioGroup;

	@Override
	public void N1(Menu menu)
	{
		super.N1(menu);
		// Clears whatever super.N1 left in the menu, so these screens show no option items.
		menu.clear();
	}

	@Override
	public void V1(Bundle outState)
	{
		super.V1(outState);
		scrollToCheckedButton();
	}

	protected void scrollToCheckedButton()
	{
		final int id = mRadioGroup.getCheckedRadioButtonId();
		// With nothing checked there is nothing to scroll to.
		if(id != View.NO_ID)
		{
			final View v = mRadioGroup.findViewById(id);
			// Posted so the offset and heights are read later on the view's queue, not inside V1
			// itself.
			v.post(new Runnable()
			{
				@Override
				public void run()
				{
					int y = TimeUtils.getRelativeTop(v,mScrollView) + v.getHeight();
					// Scrolls only when the button's bottom is below the visible height. For example,
					// y 900 and height 600 scroll to 300, putting its bottom at the bottom edge.
					if(y > mScrollView.getHeight())
					{
						mScrollView.scrollTo(0, y - mScrollView.getHeight());
					}
				}
			});
		}
	}

	protected Spannable buildDefaultSuffix()
	{
		// The suffix format is filled with the default label in lower case.
		CharSequence defaultSuffixContent = getString(R.string.max_flash_frequency_default_suffix, getString(R.string.default_label).toLowerCase());
		Spannable defaultSuffix = new SpannableString(defaultSuffixContent);
		// Both spans cover the whole text: 85% size and the platform's secondary dark text color.
		defaultSuffix.setSpan(new RelativeSizeSpan(0.85f), 0, defaultSuffixContent.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		defaultSuffix.setSpan(new ForegroundColorSpan(ContextCompat.getColor(w0(), android.R.color.secondary_text_dark)), 0, defaultSuffixContent.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return defaultSuffix;
	}

	@Override
	public void v1(Bundle savedInstanceState)
	{
		super.v1(savedInstanceState);
		K2(true);
	}
}
