/*
 * Reads and writes one per-axis value of a FlashScreenCellInfo, and kind picks which value: 0 is
 * the margin percent, 1 the scale percent and any other value the translate. apply stores the
 * given Float through the cell info's update or set method for that axis. matches compares the
 * Float with the effective value for the same axis using areEqualFloats.
 */
package unnamed;

import com.nordavik.flashlight.service.model.AxisType;
import com.nordavik.flashlight.service.model.FlashScreenCellInfo;

public final class AxisCellInfoProperty implements CellPropertyAccessor {
    public final AxisType axis;
    /**
     * Any kind other than 0 or 1 falls to the translate case, so kind 7 behaves exactly like a
     * translate property.
     */
    public final byte kind;

    public AxisCellInfoProperty(AxisType axisType, byte kind) {
        this.kind = kind;
        this.axis = axisType;
    }

    @Override
    public final void apply(FlashScreenCellInfo flashScreenCellInfo, Object obj) {
        byte kind = this.kind;
        AxisType axisType = this.axis;
        switch (kind) {
            case 0:
                // The value must be a Float, or the cast throws ClassCastException; a null cell
                // info throws at getClass before anything is written.
                Float f = (Float) obj;
                flashScreenCellInfo.getClass();
                flashScreenCellInfo.updateMarginPercent(axisType, f);
                return;
            case 1:
                Float f2 = (Float) obj;
                flashScreenCellInfo.getClass();
                flashScreenCellInfo.updateScalePercent(axisType, f2);
                return;
            default:
                Float f3 = (Float) obj;
                flashScreenCellInfo.getClass();
                flashScreenCellInfo.setTranslate(axisType, f3);
                return;
        }
    }

    @Override
    public final boolean matches(FlashScreenCellInfo flashScreenCellInfo, Object obj) {
        byte kind = this.kind;
        AxisType axisType = this.axis;
        switch (kind) {
            case 0:
                Float f = (Float) obj;
                flashScreenCellInfo.getClass();
                return KotlinChecks.areEqualFloats(flashScreenCellInfo.getEffectiveMarginPercent(axisType), f);
            case 1:
                Float f2 = (Float) obj;
                flashScreenCellInfo.getClass();
                return KotlinChecks.areEqualFloats(flashScreenCellInfo.getEffectiveScalePercent(axisType), f2);
            default:
                Float f3 = (Float) obj;
                flashScreenCellInfo.getClass();
                return KotlinChecks.areEqualFloats(flashScreenCellInfo.getEffectiveTranslate(axisType), f3);
        }
    }
}
