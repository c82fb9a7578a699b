/*
 * Packs many static per-cell ColorEditView queries into one Function1 object. The opcode chosen at
 * construction picks which query invoke runs on the stored view, and the query's result is
 * returned as is. The argument must be a FlashScreenCellKey.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import com.nordavik.flashlight.colorview.ColorEditView;
import com.nordavik.flashlight.service.model.FlashScreenCellKey;

public final class ColorEditViewAction2 implements Function1 {
    /**
     * Fixed for the object's life; every invoke dispatches on this same value.
     */
    public final byte opcode;
    public final ColorEditView view;

    public ColorEditViewAction2(ColorEditView colorEditView, byte b) {
        this.opcode = b;
        this.view = colorEditView;
    }

    @Override
    public final Object invoke(Object obj) {
        byte b = this.opcode;
        ColorEditView colorEditView = this.view;
        // An argument that is not a FlashScreenCellKey fails here with ClassCastException before
        // any query runs.
        FlashScreenCellKey flashScreenCellKey = (FlashScreenCellKey) obj;
        // The cases are sparse: 6, 7, 13, 15, 16, 20, 21, 23, 24, anything above 28 and any
        // negative byte have no case of their own. For example, opcode 12 runs
        // canClearShapeInfoFor, while opcode 7 falls through to the default.
        switch (b) {
            case 0:
                return ColorEditView.canClearFillColor(colorEditView, flashScreenCellKey);
            case 1:
                return ColorEditView.canClearShapeArcAnglesAttrFor(colorEditView, flashScreenCellKey);
            case 2:
                return ColorEditView.hasShapeRepeatsFor(colorEditView, flashScreenCellKey);
            case 3:
                return ColorEditView.canClearShapePathMainAttrFor(colorEditView, flashScreenCellKey);
            case 4:
                return ColorEditView.canClearShapeRegularPolygonAttrFor(colorEditView, flashScreenCellKey);
            case 5:
                return ColorEditView.getEffectiveStrokeWidth(colorEditView, flashScreenCellKey);
            case 8:
                return ColorEditView.getFillColor(colorEditView, flashScreenCellKey);
            case 9:
                return ColorEditView.canClearShapeFlashScreenHostAttrFor(colorEditView, flashScreenCellKey);
            case 10:
                return ColorEditView.getRotationRepeatsOrNull(colorEditView, flashScreenCellKey);
            case 11:
                return ColorEditView.canClearMargins(colorEditView, flashScreenCellKey);
            case 12:
                return ColorEditView.canClearShapeInfoFor(colorEditView, flashScreenCellKey);
            case 14:
                return ColorEditView.canClearPaddingUnits(colorEditView, flashScreenCellKey);
            case 17:
                return ColorEditView.getStrokeProperties(colorEditView, flashScreenCellKey);
            case 18:
                return ColorEditView.canClearPathDashEffect(colorEditView, flashScreenCellKey);
            case 19:
                return ColorEditView.hasRotationRepeats(colorEditView, flashScreenCellKey);
            case 22:
                return ColorEditView.getEffectiveShapeInfo(colorEditView, flashScreenCellKey);
            case 25:
                return ColorEditView.canClearShapeBaseEdgeAttrFor(colorEditView, flashScreenCellKey);
            case 26:
                return ColorEditView.canClearStrokeWidthFor(colorEditView, flashScreenCellKey);
            case 27:
                return ColorEditView.canClearShapeArcBaseAttrFor(colorEditView, flashScreenCellKey);
            case 28:
                return ColorEditView.canClearStrokePropertiesFor(colorEditView, flashScreenCellKey);
            // Catch-all for every opcode without its own case, so no opcode value raises an error;
            // they all return effective stroke properties here.
            default:
                return ColorEditView.getEffectiveStrokeProperties(colorEditView, flashScreenCellKey);
        }
    }
}
