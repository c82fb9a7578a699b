/*
 * Function that picks the pivot for a FlashScreenRotate: the pivot of the repeat given at
 * construction when there is one, otherwise the rotation's own pivot.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import com.nordavik.flashlight.service.model.FlashScreenRotate;
import com.nordavik.flashlight.service.model.FlashScreenRotationRepeat;

public final class PivotRotationFunction implements Function1 {
    public final FlashScreenRotationRepeat repeat;

    public final byte kind;

    public PivotRotationFunction(FlashScreenRotationRepeat flashScreenRotationRepeat, byte b) {
        this.kind = b;
        this.repeat = flashScreenRotationRepeat;
    }

    @Override
    public final Object invoke(Object obj) {
        FlashScreenRotate flashScreenRotate = (FlashScreenRotate) obj;
        // Both kinds run identical code, so kind does not change the result.
        switch (kind) {
            case 0:
                // Throws NullPointerException for a null rotation, even when a repeat would supply
                // the pivot.
                flashScreenRotate.getClass();
                FlashScreenRotationRepeat flashScreenRotationRepeat = this.repeat;
                return flashScreenRotationRepeat == null ? flashScreenRotate.getPivot() : flashScreenRotationRepeat.getPivot();
            default:
                flashScreenRotate.getClass();
                FlashScreenRotationRepeat flashScreenRotationRepeat2 = this.repeat;
                return flashScreenRotationRepeat2 == null ? flashScreenRotate.getPivot() : flashScreenRotationRepeat2.getPivot();
        }
    }
}
