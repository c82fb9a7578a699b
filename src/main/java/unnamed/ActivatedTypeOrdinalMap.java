/*
 * Builds a table from each ActivatedType ordinal to a case number so a switch can branch on an
 * int: Flashlight gives 1, Sound gives 2, any other constant 0.
 */
package unnamed;

import com.nordavik.flashlight.service.model.ActivatedType;

@SuppressWarnings("ALL")
public abstract class ActivatedTypeOrdinalMap {
    public static final int[] $SwitchMap$com$nordavik$flashlight$service$model$ActivatedType;

    static {
        int[] iArr = new int[ActivatedType.values().length];
        // Each entry has its own try, so a constant missing at run time only leaves its slot at 0
        // and the rest still fill.
        try {
            iArr[ActivatedType.Flashlight.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[ActivatedType.Sound.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        $SwitchMap$com$nordavik$flashlight$service$model$ActivatedType = iArr;
    }
}
