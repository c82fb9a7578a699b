package unnamed;

import kotlin.math.MathKt;

/** Kotlin's Float.roundToInt() under the callers' name. */
public final class Rounding {

    private Rounding() {
    }

    public static int roundToInt(float value) {
        return MathKt.roundToInt(value);
    }
}
