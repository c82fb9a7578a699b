/*
 * Adapts one of two static ColorEditView checks to a one-argument Kotlin function, so callers can
 * pass it where a Function1 is expected. The variant byte chosen at construction picks the check,
 * and the list and view stored with it are passed along on each call.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import com.nordavik.flashlight.colorview.ColorEditView;

import java.util.List;

public final class ColorEditInvoker implements Function1 {

    public final byte variant;
    public final List list;
    public final ColorEditView view;

    public ColorEditInvoker(List list, ColorEditView colorEditView, byte b2) {
        this.variant = b2;
        this.list = list;
        this.view = colorEditView;
    }

    @Override
    public final Object invoke(Object obj) {
        boolean iS;
        // Variant 0 selects the rotation check, and any other byte falls through to the shape
        // check. The argument must be a boxed Integer, or the cast fails.
        switch (this.variant) {
            case 0:
                iS = ColorEditView.isRotationRepeatsOf(this.list, this.view, ((Integer) obj).intValue());
                break;
            default:
                iS = ColorEditView.isShapeRepeatsEqual(this.list, this.view, ((Integer) obj).intValue());
                break;
        }
        return Boolean.valueOf(iS);
    }
}
