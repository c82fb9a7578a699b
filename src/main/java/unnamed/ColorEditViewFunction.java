/*
 * Wraps a ColorEditView and a selector byte as a Kotlin one-argument function: each invoke casts
 * its argument to FlashScreenCellKey and forwards the view and key to one of thirty static
 * ColorEditView queries chosen by the selector. Both fields are final and set only in the
 * constructor, so one instance always runs the same query against the same view.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import com.nordavik.flashlight.colorview.ColorEditView;
import com.nordavik.flashlight.service.model.FlashScreenCellKey;

public final class ColorEditViewFunction implements Function1 {
   /**
    * Picks the query in invoke; values 0 to 28 each have their own case, and every other value
    * falls to the default.
    */
   public final byte kind;
   /**
    * Passed as the first argument to every static call, so each query reads its state from this
    * view.
    */
   public final ColorEditView view;
   
   /**
    * Arguments arrive view first and selector second, the reverse of the field order.
    */
   public ColorEditViewFunction(final ColorEditView view, byte kind) {
      this.kind = kind;
      this.view = view;
   }
   
   @Override
   public final Object invoke(final Object key) {
      // The cast sits inside each case, so a key of another type throws ClassCastException
      // whichever query is chosen, while a null key passes the cast and reaches the static method
      // as null.
      switch (kind) {
         case 0:
            return ColorEditView.getEffectiveDashEffect(view, (FlashScreenCellKey) key);
         case 1:
            return ColorEditView.canClearRoundedCorners(view, (FlashScreenCellKey) key);
         case 2:
            return ColorEditView.getEffectiveShapeInfoValue(view, (FlashScreenCellKey) key);
         case 3:
            return ColorEditView.isRoundedCornersApplicable(view, (FlashScreenCellKey) key);
         case 4:
            return ColorEditView.canClearPaddingPercents(view, (FlashScreenCellKey) key);
         case 5:
            return ColorEditView.getLineCapFor(view, (FlashScreenCellKey) key);
         case 6:
            return ColorEditView.getLineJoinFor(view, (FlashScreenCellKey) key);
         case 7:
            return ColorEditView.getEffectiveStrokeAlign(view, (FlashScreenCellKey) key);
         case 8:
            return ColorEditView.canClearScale(view, (FlashScreenCellKey) key);
         case 9:
            return ColorEditView.hasBaseEdgeAttr(view, (FlashScreenCellKey) key);
         case 10:
            return ColorEditView.getBaseEdge(view, (FlashScreenCellKey) key);
         case 11:
            return ColorEditView.getStrokeColor(view, (FlashScreenCellKey) key);
         case 12:
            return ColorEditView.getEffectiveStrokeWidthBase(view, (FlashScreenCellKey) key);
         case 13:
            return ColorEditView.isStarPointsApplicable(view, (FlashScreenCellKey) key);
         case 14:
            return ColorEditView.getStarPointsFor(view, (FlashScreenCellKey) key);
         case 15:
            return ColorEditView.isDashPhaseApplicable(view, (FlashScreenCellKey) key);
         case 16:
            return ColorEditView.getPathDashEffectPhaseFor(view, (FlashScreenCellKey) key);
         case 17:
            return ColorEditView.isArcAttr(view, (FlashScreenCellKey) key);
         case 18:
            return ColorEditView.getEffectiveStartAngle(view, (FlashScreenCellKey) key);
         case 19:
            return ColorEditView.canUnmergeCellFor(view, (FlashScreenCellKey) key);
         case 20:
            return ColorEditView.hasFlashScreenHostAttr(view, (FlashScreenCellKey) key);
         case 21:
            return ColorEditView.getShapeAttrCellTypeFor(view, (FlashScreenCellKey) key);
         case 22:
            return ColorEditView.canClearScaleCanvas(view, (FlashScreenCellKey) key);
         case 23:
            return ColorEditView.canClearSizeFor(view, (FlashScreenCellKey) key);
         case 24:
            return ColorEditView.canClearShapeBaseCornerAttrFor(view, (FlashScreenCellKey) key);
         case 25:
            return ColorEditView.canClearCell(view, (FlashScreenCellKey) key);
         case 26:
            return ColorEditView.canClearShapePathViewBoxFor(view, (FlashScreenCellKey) key);
         case 27:
            return ColorEditView.canClearShapeStarStarAttrFor(view, (FlashScreenCellKey) key);
         case 28:
            return ColorEditView.isRegularPolygonApplicable(view, (FlashScreenCellKey) key);
         // Reached for selector 29 and for any value outside 0 to 28, negative bytes included, so
         // no selector value throws here.
         default:
            return ColorEditView.getRegularPolygonSidesFor(view, (FlashScreenCellKey) key);
      }
   }
}
