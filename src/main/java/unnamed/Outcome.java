package unnamed;

import java.util.concurrent.CancellationException;

/**
 * Pairs a cancelled flag with an optional CancellationException cause; the static block sets up
 * the two shared instances without a cause.
 */
public final class Outcome {
    public static Outcome UNCANCELLABLE;
    public static Outcome CANCELLED;
    public final boolean cancelled;
    public final CancellationException cause;
    public Outcome(boolean cancelled, CancellationException cause) {
        this.cancelled = cancelled;
        this.cause = cause;
    }

    static {
        // shared instances exist only when causes are not generated per cancellation
        CANCELLED = FutureState.generateCancellationCauses ? null : new Outcome(false, null);
        UNCANCELLABLE = FutureState.generateCancellationCauses ? null : new Outcome(true, null);
    }
}
