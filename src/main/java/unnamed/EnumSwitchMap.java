/*
 * Builds a table that maps FlashMessageState ordinals 0, 1 and 2 to switch case numbers 1, 2 and
 * 3.
 */
package unnamed;

public abstract class EnumSwitchMap {
    public static final int[] $SwitchMap$unnamed$FlashMessageState;

    static {
        int[] switchMap = new int[FlashMessageState.values().length];
        // Each entry sits in its own try block catching NoSuchFieldError, so a failing entry
        // leaves its slot at 0 without stopping the rest.
        try {
            switchMap[0] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            switchMap[1] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            switchMap[2] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        $SwitchMap$unnamed$FlashMessageState = switchMap;
    }
}
