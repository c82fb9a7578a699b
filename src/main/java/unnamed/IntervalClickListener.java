package unnamed;

import android.view.View;

/**
 * Taps on the interval page; the tag picks the control: 0 strobe info (item popup), 1 and 2 a fine
 * frequency step down and up, 3 halve, 4 double, 5 and 6 shift the phase by 10 degrees clockwise
 * and counter-clockwise.
 */
public final class IntervalClickListener implements View.OnClickListener {
    public final IntervalFragment fragment;
    public final byte tag;

    public IntervalClickListener(IntervalFragment fragment, byte tag) {
        this.fragment = fragment;
        this.tag = tag;
    }

    @Override
    public final void onClick(View view) {
        switch (tag) {
            case 0:
                fragment.showPopupMenu(view);
                break;
            case 1:
                fragment.applyFrequencyChange(FrequencyChange.FineDecrement);
                break;
            case 2:
                fragment.applyFrequencyChange(FrequencyChange.FineIncrement);
                break;
            case 3:
                fragment.applyFrequencyChange(FrequencyChange.Halve);
                break;
            case 4:
                fragment.applyFrequencyChange(FrequencyChange.Double);
                break;
            case 5:
                fragment.shiftPhase(10);
                break;
            default:
                fragment.shiftPhase(-10);
                break;
        }
    }
}
