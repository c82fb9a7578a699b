/*
 * Adapts many ColorEditView static setters to one two-argument function: invoke treats its first
 * argument as the FlashScreenCellKey and its second as the new value, picks the setter by kind,
 * and returns the setter's boolean boxed as a Boolean. A caller gets one instance per property by
 * passing the view and a kind code, and must hand invoke a value of the type that kind's setter
 * takes.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import com.nordavik.flashlight.colorview.ColorEditView;
import com.nordavik.flashlight.service.model.FlashScreen;
import com.nordavik.flashlight.service.model.FlashScreenCellAlignment;
import com.nordavik.flashlight.service.model.FlashScreenCellBaseCorner;
import com.nordavik.flashlight.service.model.FlashScreenCellBaseEdge;
import com.nordavik.flashlight.service.model.FlashScreenCellBaseSide;
import com.nordavik.flashlight.service.model.FlashScreenCellKey;
import com.nordavik.flashlight.service.model.FlashScreenCellShapeInfo;
import com.nordavik.flashlight.service.model.FlashScreenCellStrokeInfo;
import com.nordavik.flashlight.service.model.FlashScreenCellStrokeWidth;
import com.nordavik.flashlight.service.model.FlashScreenCellType;
import com.nordavik.flashlight.service.model.FlashScreenPathDashEffect;

import java.util.List;

public final class ColorEditValueInvoker implements Function2 {
    /**
     * Chooses the setter in invoke: codes 0 to 20 each name one setter, and any other byte,
     * negative values included, falls to setBaseSide.
     */
    public final byte kind;
    public final ColorEditView view;

    /**
     * No range check is made on the kind, since codes outside 0 to 20 still reach the default
     * branch.
     */
    public ColorEditValueInvoker(ColorEditView colorEditView, byte b) {
        this.kind = b;
        this.view = colorEditView;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each branch casts obj to FlashScreenCellKey and obj2 to the setter's value type, so a
        // wrong pairing of kind and value throws ClassCastException before the setter runs; null
        // arguments pass the casts.
        boolean changed;
        switch (this.kind) {
            case 0:
                // Kind 0 with (key, 5) calls setStrokeColor(view, key, 5); kind 6 with the same
                // pair calls setFillColorFor instead, kind 12 setStarPointsFor and kind 16
                // setRegularPolygonSidesFor.
                changed = ColorEditView.setStrokeColor(this.view, (FlashScreenCellKey) obj, (Integer) obj2);
                break;
            case 1:
                changed = ColorEditView.updateStrokeWidth(this.view, (FlashScreenCellKey) obj, (FlashScreenCellStrokeWidth) obj2);
                break;
            case 2:
                changed = ColorEditView.setShapeAttrArcSweepAngle(this.view, (FlashScreenCellKey) obj, (Float) obj2);
                break;
            case 3:
                // Kinds 3, 8 and 18 all take a raw List, so the list's element type is not checked
                // here.
                changed = ColorEditView.setRotationRepeats(this.view, (FlashScreenCellKey) obj, (List) obj2);
                break;
            case 4:
                changed = ColorEditView.setShapeAttrFlashScreenFor(this.view, (FlashScreenCellKey) obj, (FlashScreen) obj2);
                break;
            case 5:
                changed = ColorEditView.setShapeAttrAlignment(this.view, (FlashScreenCellKey) obj, (FlashScreenCellAlignment) obj2);
                break;
            case 6:
                changed = ColorEditView.setFillColorFor(this.view, (FlashScreenCellKey) obj, (Integer) obj2);
                break;
            case 7:
                changed = ColorEditView.setShapeAttrArcIsMakeSquareRect(this.view, (FlashScreenCellKey) obj, (Boolean) obj2);
                break;
            case 8:
                changed = ColorEditView.setShapeRepeats(this.view, (FlashScreenCellKey) obj, (List) obj2);
                break;
            case 9:
                changed = ColorEditView.setPathDashEffect(this.view, (FlashScreenCellKey) obj, (FlashScreenPathDashEffect) obj2);
                break;
            case 10:
                changed = ColorEditView.setShapeInfo(this.view, (FlashScreenCellKey) obj, (FlashScreenCellShapeInfo) obj2);
                break;
            case 11:
                changed = ColorEditView.setBaseEdge(this.view, (FlashScreenCellKey) obj, (FlashScreenCellBaseEdge) obj2);
                break;
            case 12:
                changed = ColorEditView.setStarPointsFor(this.view, (FlashScreenCellKey) obj, (Integer) obj2);
                break;
            case 13:
                changed = ColorEditView.setPathDashEffectPhaseFor(this.view, (FlashScreenCellKey) obj, (Float) obj2);
                break;
            case 14:
                changed = ColorEditView.setShapeAttrArcStartAngle(this.view, (FlashScreenCellKey) obj, (Float) obj2);
                break;
            case 15:
                changed = ColorEditView.setShapeAttrCellTypeFor(this.view, (FlashScreenCellKey) obj, (FlashScreenCellType) obj2);
                break;
            case 16:
                changed = ColorEditView.setRegularPolygonSidesFor(this.view, (FlashScreenCellKey) obj, (Integer) obj2);
                break;
            case 17:
                changed = ColorEditView.setArcUseCenter(this.view, (FlashScreenCellKey) obj, (Boolean) obj2);
                break;
            case 18:
                changed = ColorEditView.setPathDashEffectIntervalsFor(this.view, (FlashScreenCellKey) obj, (List) obj2);
                break;
            case 19:
                changed = ColorEditView.setStrokeProperties(this.view, (FlashScreenCellKey) obj, (FlashScreenCellStrokeInfo.Properties) obj2);
                break;
            case 20:
                changed = ColorEditView.setBaseCorner(this.view, (FlashScreenCellKey) obj, (FlashScreenCellBaseCorner) obj2);
                break;
            default:
                changed = ColorEditView.setBaseSide(this.view, (FlashScreenCellKey) obj, (FlashScreenCellBaseSide) obj2);
                break;
        }
        // Boxed because Function2.invoke returns Object; the value is whatever the chosen setter
        // reported.
        return Boolean.valueOf(changed);
    }
}
