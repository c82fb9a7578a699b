package unnamed;

import com.nordavik.flashlight.colorview.ColorEditView;
import com.nordavik.flashlight.service.model.FlashScreenCellKey;

/**
 * One class stands in for 29 per-attribute callbacks. kind is fixed at construction and picks
 * which static ColorEditView accessor invoke() forwards to.
 */
public final class ColorEditViewFunction implements Callback3 {
   public final byte kind;
   public final ColorEditView view;
   
   public ColorEditViewFunction(final ColorEditView view, byte kind) {
      this.kind = kind;
      this.view = view;
   }
   
   /**
    * The key must be a FlashScreenCellKey, or the cast throws ClassCastException. The chosen
    * accessor's result is returned as an Object, so primitive results come back boxed.
    */
   @Override
   public final Object invoke(final Object key) {
      switch (kind) {
         case 0:
            return ColorEditView.getEffectivePathDashEffect2(view, (FlashScreenCellKey) key);
         case 1:
            return ColorEditView.canClearRoundedCorners2(view, (FlashScreenCellKey) key);
         case 2:
            return ColorEditView.getEffectiveShapeInfo2(view, (FlashScreenCellKey) key);
         case 3:
            return ColorEditView.isRoundedCornersApplicable2(view, (FlashScreenCellKey) key);
         case 4:
            return ColorEditView.canClearPaddingPercents2(view, (FlashScreenCellKey) key);
         case 5:
            return ColorEditView.getLineCap(view, (FlashScreenCellKey) key);
         case 6:
            return ColorEditView.getLineJoin(view, (FlashScreenCellKey) key);
         case 7:
            return ColorEditView.getEffectiveStrokeAlign2(view, (FlashScreenCellKey) key);
         case 8:
            return ColorEditView.canClearScale2(view, (FlashScreenCellKey) key);
         case 9:
            return ColorEditView.hasBaseEdgeAttr(view, (FlashScreenCellKey) key);
         case 10:
            return ColorEditView.getBaseEdgeOf(view, (FlashScreenCellKey) key);
         case 11:
            return ColorEditView.getStrokeColor2(view, (FlashScreenCellKey) key);
         case 12:
            return ColorEditView.getEffectiveStrokeWidthBase2(view, (FlashScreenCellKey) key);
         case 13:
            return ColorEditView.isStarAttr(view, (FlashScreenCellKey) key);
         case 14:
            return ColorEditView.getStarPoints(view, (FlashScreenCellKey) key);
         case 15:
            return ColorEditView.hasValidStrokeForCell(view, (FlashScreenCellKey) key);
         case 16:
            return ColorEditView.getPathDashEffectPhase2(view, (FlashScreenCellKey) key);
         case 17:
            return ColorEditView.isArcAttr(view, (FlashScreenCellKey) key);
         case 18:
            return ColorEditView.getEffectiveStartAngle(view, (FlashScreenCellKey) key);
         case 19:
            return ColorEditView.canUnmergeCell2(view, (FlashScreenCellKey) key);
         case 20:
            return ColorEditView.hasFlashScreenHostAttr(view, (FlashScreenCellKey) key);
         case 21:
            return ColorEditView.getCellTypeOrDefault(view, (FlashScreenCellKey) key);
         case 22:
            return ColorEditView.canClearScaleCanvas2(view, (FlashScreenCellKey) key);
         case 23:
            return ColorEditView.canClearSize2(view, (FlashScreenCellKey) key);
         case 24:
            return ColorEditView.canClearBaseCornerAttr(view, (FlashScreenCellKey) key);
         case 25:
            return ColorEditView.canClearCell2(view, (FlashScreenCellKey) key);
         case 26:
            return ColorEditView.canClearPathViewBox(view, (FlashScreenCellKey) key);
         case 27:
            return ColorEditView.canClearStarStarAttr(view, (FlashScreenCellKey) key);
         case 28:
            return ColorEditView.isRegularPolygonAttr(view, (FlashScreenCellKey) key);
         // Every kind outside 0 to 28, negative values included, ends here. Adding a case means
         // choosing a new kind value below this fallback, not reusing one that already maps here.
         default:
            return ColorEditView.getPolygonSides(view, (FlashScreenCellKey) key);
      }
   }
}
