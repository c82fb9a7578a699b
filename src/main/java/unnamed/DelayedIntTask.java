package unnamed;

/**
 * The next step of a held interval button, posted every 100 ms while the step takes effect. Tag 2
 * shifts the phase by angle; tag 8 applies the frequency change.
 */
public final class DelayedIntTask implements Runnable {
    public final IntervalFragment fragment;
    public final int angle;
    public final FrequencyChange change;
    public final byte tag;

    public DelayedIntTask(IntervalFragment fragment, int angle, byte tag) {
        this.fragment = fragment;
        this.angle = angle;
        this.change = null;
        this.tag = tag;
    }

    public DelayedIntTask(IntervalFragment fragment, FrequencyChange change, byte tag) {
        this.fragment = fragment;
        this.angle = 0;
        this.change = change;
        this.tag = tag;
    }

    @Override
    public final void run() {
        boolean applied = tag == 2 ? fragment.shiftPhase(angle) : fragment.applyFrequencyChange(change);
        if (applied) {
            fragment.mainHandler.postDelayed(this, 100L);
        } else {
            fragment.mainHandler.removeCallbacksAndMessages(null);
        }
    }
}
