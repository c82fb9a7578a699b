/*
 * Wraps one ColorEditView query as a one-argument function of a cell key, so a single class can
 * stand in for many small lambdas. The kind byte chosen at construction picks which static
 * ColorEditView helper runs for each key. Most kinds forward straight to a helper and return its
 * result as an Object, and kind 18 is computed inline from the view's grid. Every kind not listed,
 * such as 29, falls through to isStrokeValid.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import com.nordavik.flashlight.colorview.ColorEditView;
import com.nordavik.flashlight.service.model.FlashScreenCellKey;

public final class ColorEditViewAction implements Function1 {
    public final byte kind;
    public final ColorEditView view;

    public ColorEditViewAction(ColorEditView view, byte kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final Object invoke(Object obj) {
        byte kind = this.kind;
        ColorEditView view = this.view;
        // The argument must be a FlashScreenCellKey; anything else fails this cast before any kind
        // is handled.
        FlashScreenCellKey key = (FlashScreenCellKey) obj;
        switch (kind) {
            case 0:
                // Each helper receives the same view and key, and the caller must cast the
                // returned Object to the type that helper produces, such as a color, a Boolean or
                // a path.
                return ColorEditView.getStrokeColorOrNull(view, key);
            case 1:
                return ColorEditView.canClearSkewFor(view, key);
            case 2:
                return ColorEditView.getEffectiveStrokeWidth(view, key);
            case 3:
                return ColorEditView.isPathShapeFor(view, key);
            case 4:
                return ColorEditView.getEffectiveViewBoxFit(view, key);
            case 5:
                return ColorEditView.canClearShapePathAttrPathDataFor(view, key);
            case 6:
                return ColorEditView.canClearShapeAlignmentAttrFor(view, key);
            case 7:
                return ColorEditView.hasValidStroke(view, key);
            case 8:
                return ColorEditView.getEffectivePathDashEffect(view, key);
            case 9:
                return ColorEditView.hasArcShapeAttr(view, key);
            case 10:
                return ColorEditView.getEffectiveSweepAngle(view, key);
            case 11:
                return ColorEditView.isPathDataApplicable(view, key);
            case 12:
                return ColorEditView.getPathDataFor(view, key);
            case 13:
                return ColorEditView.canClearPosition(view, key);
            case 14:
                return ColorEditView.getExistingShapeRepeats(view, key);
            case 15:
                return ColorEditView.getExistingRotationRepeats(view, key);
            case 16:
                return ColorEditView.isFlashScreenHostApplicable(view, key);
            case 17:
                return ColorEditView.getShapeAttrFlashScreenFor(view, key);
            case 18: {
                // True when the cell is merged or the key lies outside the grid
                if (view.isCellMerged(key)) {
                    return true;
                }
                // Row and column are checked against the view's current grid size, with 0 as the
                // first valid index; in a 4-row grid, row 4 or row -1 returns true.
                int rows = view.getRows();
                int row = key.getRow();
                if (row < 0 || row >= rows) {
                    return true;
                }
                int columns = view.getColumns();
                int column = key.getColumn();
                // This line is reached only for an unmerged cell whose row is in range, so the
                // column alone decides; with 3 columns, column 2 gives false and column 3 gives
                // true.
                return column < 0 || column >= columns;
            }
            case 19:
                return ColorEditView.getFillColorFor(view, key);
            case 20:
                return ColorEditView.isAlignmentApplicable(view, key);
            case 21:
                return ColorEditView.getEffectiveAlignment(view, key);
            case 22:
                return ColorEditView.canClearStrokeColorFor(view, key);
            case 23:
                return ColorEditView.canClearShapeStarBaseAttrFor(view, key);
            case 24:
                return ColorEditView.canClearTranslateFor(view, key);
            case 25:
                return ColorEditView.hasArcAttr(view, key);
            case 26:
                return ColorEditView.getEffectiveIsMakeSquareRect(view, key);
            case 27:
                return ColorEditView.isMaterial(view, key);
            case 28:
                return ColorEditView.getShapeRepeatsOrNull(view, key);
            // Kind 29 and any other unlisted value land here, so an unknown kind still returns the
            // stroke validity check instead of failing.
            default:
                return ColorEditView.isStrokeValid(view, key);
        }
    }
}
