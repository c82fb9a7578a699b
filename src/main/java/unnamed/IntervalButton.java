package unnamed;

/**
 * The interval page's buttons that repeat while held: the two frequency steps and the two phase
 * shifts (which have no frequency change).
 */
public enum IntervalButton {
    Decrement(FrequencyChange.Decrement),
    Increment(FrequencyChange.Increment),
    PhaseShiftClockwise(null),
    PhaseShiftCounterClockwise(null);

    public final FrequencyChange frequencyChange;

    IntervalButton(FrequencyChange frequencyChange) {
        this.frequencyChange = frequencyChange;
    }
}
