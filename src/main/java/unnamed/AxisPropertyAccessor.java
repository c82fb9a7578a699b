/*
 * Reads or writes one per-axis float property of a flash screen cell. The kind byte picks the
 * property: 0 selects canvas scale and any other value selects skew. apply stores the value
 * through the cell's setter, and matches compares it with the value the cell's effective getter
 * reports.
 */
package unnamed;

import com.nordavik.flashlight.service.model.AxisType;
import com.nordavik.flashlight.service.model.FlashScreenCellInfo;

public final class AxisPropertyAccessor implements CellPropertyAccessor {
    public final byte kind;
    public final AxisType axis;

    public AxisPropertyAccessor(AxisType axis, byte kind) {
        this.kind = kind;
        this.axis = axis;
    }

    @Override
    public final void apply(FlashScreenCellInfo cell, Object obj) {
        byte kind = this.kind;
        AxisType axis = this.axis;
        switch (kind) {
            case 0:
                // The object must be a Float; any other type fails this cast with
                // ClassCastException.
                cell.setScaleCanvas(axis, (Float) obj);
                break;
            default:
                cell.setSkew(axis, (Float) obj);
                break;
        }
    }

    @Override
    public final boolean matches(FlashScreenCellInfo cell, Object obj) {
        byte kind = this.kind;
        AxisType axis = this.axis;
        switch (kind) {
            case 0:
                // The comparison goes through Preconditions2.floatEquals rather than ==, with the
                // effective value on the left.
                return Preconditions2.floatEquals(cell.getEffectiveScaleCanvas(axis), (Float) obj);
            default:
                return Preconditions2.floatEquals(cell.getEffectiveSkew(axis), (Float) obj);
        }
    }
}
