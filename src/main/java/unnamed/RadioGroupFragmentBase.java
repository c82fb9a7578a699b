/*
 * Base for fragments that show a RadioGroup in a ScrollView and show no menu items. After view
 * state is restored, it posts a ViewTask for the checked button. It also builds a smaller, dimmed
 * hint text from string resources.
 */
package unnamed;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.Menu;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import com.nordavik.flashlight.R;

import java.util.Locale;

public abstract class RadioGroupFragmentBase extends BaseFragment {
    public ScrollView scrollView;
    public RadioGroup radioGroup;

    @Override
    public final void onPrepareOptionsMenu(Menu menu) {
        // The menu is enabled in onCreate but cleared here each time it is prepared, so it shows
        // no items.
        menu.clear();
    }

    @Override
    public final void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        int checkedRadioButtonId = getRadioGroup().getCheckedRadioButtonId();
        // -1 means no button is checked, so nothing is posted; post defers the task to a later
        // pass of the view's UI thread.
        if (checkedRadioButtonId != -1) {
            View findViewById = getRadioGroup().findViewById(checkedRadioButtonId);
            findViewById.post(new ViewTask(findViewById, this, (byte) 19));
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableOptionsMenu();
    }

    public final SpannableString createHintSpannable() {
        String lowerCase = getString(R.string.default_label).toLowerCase(Locale.getDefault());
        String r0 = getFormattedString(R.string.max_flash_frequency_default_suffix, new Object[]{lowerCase});
        SpannableString spannableString = new SpannableString(r0);
        // Both spans cover the whole text with flag 33 (Spanned.SPAN_EXCLUSIVE_EXCLUSIVE): 0.85
        // shrinks it to 85% size, and the next span sets the secondary text color.
        spannableString.setSpan(new RelativeSizeSpan(0.85f), 0, r0.length(), 33);
        spannableString.setSpan(new ForegroundColorSpan(requireContext().getColor(android.R.color.secondary_text_dark)), 0, r0.length(), 33);
        return spannableString;
    }

    public final RadioGroup getRadioGroup() {
        RadioGroup radioGroup2 = this.radioGroup;
        if (radioGroup2 != null) {
            return radioGroup2;
        }
        // If the helper returns instead of throwing, throw null still raises a
        // NullPointerException, so callers never get null back.
        Preconditions2.throwUninitializedProperty("mRadioGroup");
        throw null;
    }
}
