/*
 * Lookup table from UiMode ordinal positions to switch case numbers, filled once at class load;
 * positions 0 and 1 get cases 1 and 2, any others stay 0.
 */
package unnamed;

public abstract class ModeSwitchMap2 {
    public static final int[] $SwitchMap$unnamed$UiMode;

    static {
        int[] ordinals = new int[UiMode.values().length];
        try {
            ordinals[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[1] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$UiMode = ordinals;
    }
}
