/*
 * Reads and writes one axis of a cell's position or size percentages, chosen by updaterId: 0
 * selects position and any other value selects size. matches compares the percent stored on that
 * axis with a Float value, and apply writes the value through the cell's update method for the
 * same property.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import com.nordavik.flashlight.service.model.AxisType;
import com.nordavik.flashlight.service.model.FlashScreenCellInfo;
import com.nordavik.flashlight.service.model.FlashScreenCellPositionPercents;
import com.nordavik.flashlight.service.model.FlashScreenCellSizePercents;

public final class AxisPercentUpdater implements CellPropertyAccessor {
    public final AxisType axis;
    public final byte updaterId;
    public AxisPercentUpdater(AxisType axis, byte updaterId) {
        this.updaterId = updaterId;
        this.axis = axis;
    }
    @Override
    public boolean matches(FlashScreenCellInfo cell, Object value) {
        // Example: with updaterId 0 and axis Horizontal, this compares
        // getPositionPercents().get(Horizontal) with value. A cell with no percents object matches
        // only a null value.
        switch (updaterId) {
            case 0: {
                Float f = (Float) value;
                FlashScreenCellPositionPercents oldVal = cell.getPositionPercents();
                return Intrinsics.areEqual(oldVal != null ? oldVal.get(axis) : null, f);
            }
            default: {
                Float f = (Float) value;
                FlashScreenCellSizePercents oldVal = cell.getSizePercents();
                return Intrinsics.areEqual(oldVal != null ? oldVal.get(axis) : null, f);
            }
        }
    }
    @Override
    public void apply(FlashScreenCellInfo cell, Object value) {
        // The value must be a Float or null, or the cast throws ClassCastException.
        switch (updaterId) {
            case 0: {
                Float f = (Float) value;
                cell.updatePositionPercent(axis, f);
                return;
            }
            default: {
                Float f = (Float) value;
                cell.updateSizePercent(axis, f);
                return;
            }
        }
    }
}
