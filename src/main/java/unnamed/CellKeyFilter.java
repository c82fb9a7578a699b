/*
 * Wraps one of four ColorEditView queries as a function of a FlashScreenCellKey. The mode byte,
 * fixed at construction, picks which query invoke runs against the stored view.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import com.nordavik.flashlight.colorview.ColorEditView;
import com.nordavik.flashlight.service.model.FlashScreenCellKey;

public final class CellKeyFilter implements Function1 {
    public final byte mode;
    public final ColorEditView view;

    public CellKeyFilter(ColorEditView view, byte mode) {
        this.mode = mode;
        this.view = view;
    }

    @Override
    public final Object invoke(Object obj) {
        FlashScreenCellKey cellKey = (FlashScreenCellKey) obj;
        // Modes 0 and 2 return boxed booleans. Mode 1 returns the base side, and any other mode
        // value returns the path fill rule.
        switch (this.mode) {
            case 0:
                return Boolean.valueOf(ColorEditView.hasBaseSideAttr(this.view, cellKey));
            case 1:
                return ColorEditView.getBaseSide(this.view, cellKey);
            case 2:
                return Boolean.valueOf(ColorEditView.isPathFillRuleApplicable(this.view, cellKey));
            default:
                return ColorEditView.getPathFillRuleFor(this.view, cellKey);
        }
    }
}
