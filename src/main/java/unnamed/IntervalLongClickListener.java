package unnamed;

import android.view.View;

/**
 * A long press on the halve (tag 0) or double (tag 1) button of the interval page takes the step
 * once, as a tap does, and consumes the press.
 */
public final class IntervalLongClickListener implements View.OnLongClickListener {
    public final IntervalFragment fragment;
    public final byte tag;

    public IntervalLongClickListener(IntervalFragment fragment, byte tag) {
        this.fragment = fragment;
        this.tag = tag;
    }

    @Override
    public final boolean onLongClick(View view) {
        fragment.applyFrequencyChange(tag == 0 ? FrequencyChange.Halve : FrequencyChange.Double);
        return true;
    }
}
