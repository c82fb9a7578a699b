package unnamed;

import android.view.View;

/**
 * Holding a frequency or phase button of the interval page repeats its step until released; the
 * tag picks the button: 0 decrement, 1 increment, 2 phase clockwise, 3 phase counter-clockwise.
 */
public final class RepeatLongClickListener implements View.OnLongClickListener {
    public final IntervalFragment fragment;
    public final byte tag;

    public RepeatLongClickListener(IntervalFragment fragment, byte tag) {
        this.fragment = fragment;
        this.tag = tag;
    }

    @Override
    public final boolean onLongClick(View view) {
        switch (tag) {
            case 0:
                fragment.startRepeat(IntervalButton.Decrement);
                break;
            case 1:
                fragment.startRepeat(IntervalButton.Increment);
                break;
            case 2:
                fragment.startPhaseRepeat(IntervalButton.PhaseShiftClockwise, 10);
                break;
            default:
                fragment.startPhaseRepeat(IntervalButton.PhaseShiftCounterClockwise, -10);
                break;
        }
        return true;
    }
}
