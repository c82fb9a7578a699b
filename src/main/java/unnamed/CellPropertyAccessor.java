package unnamed;

import com.nordavik.flashlight.service.model.FlashScreenCellInfo;

/**
 * One cell property as ColorEditView.applyCellInfoChange writes it: matches tells whether the cell
 * already holds the value, apply sets it.
 */
public interface CellPropertyAccessor {
    void apply(FlashScreenCellInfo cellInfo, Object value);

    boolean matches(FlashScreenCellInfo cellInfo, Object value);
}
