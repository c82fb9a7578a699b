package unnamed;

import kotlin.NoWhenBranchMatchedException;

/**
 * A branch no enum constant leads to: it throws Kotlin's NoWhenBranchMatchedException.
 */
public final class Unreachable {
    private Unreachable() {
    }

    public static void fail() {
        throw new NoWhenBranchMatchedException();
    }
}
