package unnamed;

/**
 * One step of the interval page's frequency buttons, applied to a strobe's cycle time. A tap takes
 * a fine step of 0.1 Hz, holding a button repeats a step of 1 Hz, and halving or doubling the
 * frequency doubles or halves the cycle. The first, second and fifth lower the frequency.
 */
public enum FrequencyChange {
    FineDecrement(-0.1),
    Decrement(-1.0),
    FineIncrement(0.1),
    Increment(1.0),
    Halve(0.0),
    Double(0.0);

    /** The change of frequency in Hz of a step; unused by Halve and Double. */
    public final double stepHz;

    FrequencyChange(double stepHz) {
        this.stepHz = stepHz;
    }

    /**
     * The new cycle time in ns. A step that would take the frequency to zero or below gives
     * Long.MAX_VALUE, a cycle too long for any strobe.
     */
    public long apply(long cycleNanos) {
        if (this == Halve) {
            return cycleNanos * 2L;
        }
        if (this == Double) {
            return cycleNanos / 2L;
        }
        double hz = cycleNanos > 0L ? 1E9 / cycleNanos : 0.0;
        // Rounded to the step so that repeated steps stay on tenths of a hertz.
        double newHz = Math.round((hz + stepHz) * 10.0) / 10.0;
        return newHz > 0.0 ? Math.round(1E9 / newHz) : Long.MAX_VALUE;
    }
}
