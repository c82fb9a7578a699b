package unnamed;

/** The switch over IntervalError in the stroke dashes editor. */
public final class StrokeDashesErrorMapping {
    public static final int[] $SwitchMap$unnamed$IntervalError = new int[IntervalError.values().length];

    static {
        $SwitchMap$unnamed$IntervalError[IntervalError.NotEvenNumberOfItems.ordinal()] = 1;
    }
}
