/*
 * Reads and writes a single rotation angle of a cell, chosen at construction by its rotate type.
 * apply stores the given Float as that angle. matches compares the Float with the effective angle
 * rather than the stored one. Any non-Float argument fails the cast.
 */
package unnamed;

import com.nordavik.flashlight.service.model.CellTransform;
import com.nordavik.flashlight.service.model.FlashScreenCellInfo;

public final class RotateAngleBinding implements CellPropertyAccessor {
    public final CellTransform.RotateType rotateType;

    public RotateAngleBinding(CellTransform.RotateType rotateType) {
        this.rotateType = rotateType;
    }

    @Override
    public final void apply(FlashScreenCellInfo flashScreenCellInfo, Object obj) {
        Float f = (Float) obj;
        flashScreenCellInfo.getClass();
        flashScreenCellInfo.setRotateAngle(this.rotateType, f);
    }

    @Override
    public final boolean matches(FlashScreenCellInfo flashScreenCellInfo, Object obj) {
        Float f = (Float) obj;
        flashScreenCellInfo.getClass();
        return Preconditions2.areEqual(flashScreenCellInfo.getEffectiveRotateAngle(this.rotateType), f);
    }
}
