/*
 * Captures a rotation value, a color edit view and a rotate type, so that a later invoke with an
 * Integer passes all four to ColorEditView.isRotateAngleOf. The only constructor sets kind 0, so
 * the branch that returns null is never taken.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import com.nordavik.flashlight.colorview.ColorEditView;
import com.nordavik.flashlight.service.model.CellTransform;

import java.util.Collection;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class DeferredCellAction implements Function1 {
    public final byte kind;
    public final Object first;
    public final Object second;
    public final Object third;



    @Override
    public final Object invoke(Object obj) {
        byte kind = this.kind;
        Object thirdValue = this.third;
        Object secondValue = this.second;
        Object firstValue = this.first;
        switch (kind) {
            case 0:

                // The argument must be an Integer, and the fields must hold the constructor's
                // types, or a cast throws ClassCastException.
                return ColorEditView.isRotateAngleOf((Float) firstValue, (ColorEditView) secondValue, (CellTransform.RotateType) thirdValue, (Integer) obj);
            default:
                return null;
        }
    }

    /**
     * The three values are stored in first, second and third in the order that case 0 reads them
     * back.
     */
    public DeferredCellAction(Float value, ColorEditView view, CellTransform.RotateType rotateType) {
        this.kind = (byte) 0;
        this.first = value;
        this.second = view;
        this.third = rotateType;
    }
}
