/*
 * Reads and writes one padding type's percent on a cell. apply stores the given value, and matches
 * hands the cell's effective percent and the value to ji1.g. Both casts need a Float, so any other
 * value type throws ClassCastException.
 */
package unnamed;

import com.nordavik.flashlight.service.model.FlashScreenCellInfo;

public final class PaddingPolicy implements CellPropertyAccessor {
    public final FlashScreenCellInfo.PaddingType paddingType;

    public PaddingPolicy(FlashScreenCellInfo.PaddingType paddingType) {
        this.paddingType = paddingType;
    }

    @Override
    public final void apply(FlashScreenCellInfo cellInfo, Object value) {
        Float f = (Float) value;
        cellInfo.updatePaddingPercent(this.paddingType, f);
    }

    @Override
    public final boolean matches(FlashScreenCellInfo cellInfo, Object obj) {
        Float percent = (Float) obj;
        return ji1.g(cellInfo.getEffectivePaddingPercent(this.paddingType), percent);
    }
}
