package unnamed;

import com.nordavik.flashlight.service.model.FlashScreenRotationRepeat;

import kotlin.jvm.functions.Function1;

/**
 * Pivot provider of a layer rotation (tag 0): the pivot of the rotation repeat being drawn, or
 * null, so the transform's own pivot is used, when there is no repeat or it has no pivot.
 */
public final class RotateCallback implements Function1 {
    public final FlashScreenRotationRepeat rotationRepeat;
    public final byte tag;

    public RotateCallback(FlashScreenRotationRepeat rotationRepeat, byte tag) {
        this.rotationRepeat = rotationRepeat;
        this.tag = tag;
    }

    @Override
    public final Object invoke(Object transform) {
        return rotationRepeat != null ? rotationRepeat.getPivot() : null;
    }
}
