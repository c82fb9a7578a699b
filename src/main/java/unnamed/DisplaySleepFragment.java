/*
 * Builds one radio button per configured minute value into the base class's radioGroup, checks the
 * one matching the stored setting, and writes a clicked button's value back as the new setting.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.ScrollView;

import com.nordavik.flashlight.R;

/**
 * Lists the screen light's display-sleep choices (R.array.screen_light_display_sleep_minutes) as
 * radio buttons. Each button's id is its number of minutes, and a click stores it; 5 minutes, the
 * default, carries the default hint.
 */
public final class DisplaySleepFragment extends RadioGroupFragmentBase implements View.OnClickListener {
    public static final int DEFAULT_MINUTES = 5;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuses the max-flash-frequency layout; only its radioGroup is filled here.
        ScrollView root = (ScrollView) inflater.inflate(R.layout.settings_max_flash_frequency_fragment, container, false);
        scrollView = root;
        radioGroup = root.findViewById(R.id.radioGroup);
        // If the stored value matches no array entry, no button is checked.
        int current = AppPreferences.getInstance().getScreenSleepMinutes();
        for (int minutes : getResources().getIntArray(R.array.screen_light_display_sleep_minutes)) {
            RadioButton button = (RadioButton) inflater.inflate(R.layout.settings_radio_button_item, radioGroup, false);
            CharSequence label = formatMinutes(minutes);
            if (minutes == DEFAULT_MINUTES) {
                label = TextUtils.concat(label, "   ", createHintSpannable());
            }
            // The id carries the minutes, so onClick needs no lookup; two equal array entries
            // would share an id.
            button.setId(minutes);
            button.setText(label);
            button.setOnClickListener(this);
            radioGroup.addView(button);
            if (minutes == current) {
                // Checking by id works only because setId ran first.
                radioGroup.check(minutes);
            }
        }
        return root;
    }

    @Override
    public final void onClick(View view) {
        AppPreferences.getInstance().setScreenSleepMinutes(view.getId());
    }

    /** As the settings show it: 1 gives "1 minute", 45 "45 minutes", 60 "1 hour", 120 "2 hours". */
    private String formatMinutes(int minutes) {
        // Hours use integer division: 90 takes the plural hour unit and shows 90 / 60 = 1.
        int unit = minutes == 1 ? R.string.time_unit_minute : minutes < 60 ? R.string.time_unit_minutes
                : minutes == 60 ? R.string.time_unit_hour : R.string.time_unit_hours;
        return getString(R.string.screen_light_display_sleep_item, minutes >= 60 ? minutes / 60 : minutes, getString(unit));
    }
}
