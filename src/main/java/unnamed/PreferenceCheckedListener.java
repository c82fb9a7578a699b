/*
 * Passes a compound button's checked changes to a two-state preference, letting the preference's
 * change listener veto the new state.
 */
package unnamed;

import android.widget.CompoundButton;

import androidx.preference.CheckBoxPreference;
import androidx.preference.SwitchPreference;
import androidx.preference.SwitchPreferenceCompat;
import androidx.preference.TwoStatePreference;

/**
 * kind picks the cast: 0 is CheckBoxPreference, 1 is SwitchPreference, and any other value is
 * SwitchPreferenceCompat. A kind that does not match the real preference class throws
 * ClassCastException on the first change.
 */
public final class PreferenceCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final byte kind;
    public final TwoStatePreference preference;

    public PreferenceCheckedListener(TwoStatePreference preference, byte kind) {
        this.kind = kind;
        this.preference = preference;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        boolean checkBoxAccepted;
        boolean switchAccepted;
        switch (this.kind) {
            case 0:
                CheckBoxPreference checkBoxPreference = (CheckBoxPreference) this.preference;
                // On a veto the button is flipped back so the widget matches the unchanged
                // preference; that setChecked call can re-enter this method with the reverted
                // value.
                if (!checkBoxPreference.callChangeListener(isChecked)) {
                    compoundButton.setChecked(!isChecked);
                    checkBoxAccepted = false;
                } else {
                    checkBoxAccepted = true;
                }
                if (checkBoxAccepted) {
                    // Only an accepted value is written to the preference.
                    checkBoxPreference.setChecked(isChecked);
                    return;
                }
                return;
            case 1:
                SwitchPreference switchPreference = (SwitchPreference) this.preference;
                if (!switchPreference.callChangeListener(isChecked)) {
                    compoundButton.setChecked(!isChecked);
                    switchAccepted = false;
                } else {
                    switchAccepted = true;
                }
                if (switchAccepted) {
                    switchPreference.setChecked(isChecked);
                    return;
                }
                return;
            default:
                // Same veto-or-store flow as the two cases above, written without the intermediate
                // flag.
                SwitchPreferenceCompat switchPreferenceCompat = (SwitchPreferenceCompat) this.preference;
                if (!switchPreferenceCompat.callChangeListener(isChecked)) {
                    compoundButton.setChecked(!isChecked);
                } else {
                    switchPreferenceCompat.setChecked(isChecked);
                }
                return;
        }
    }
}
