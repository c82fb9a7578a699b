/*
 * A single Function2 class serving ten callbacks. For caseId 0 to 8, invoke forwards the captured
 * target and argument, plus its own two arguments, to one of nine static ColorEditView setters and
 * returns that setter's result. Any other caseId sets or clears the hint of an EditableLayerRow
 * and returns Unit.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import android.content.Context;
import android.graphics.Paint;
import android.view.View;

import com.nordavik.flashlight.R;
import com.nordavik.flashlight.colorview.ColorEditView;
import com.nordavik.flashlight.service.model.FlashScreenCellKey;
import com.nordavik.flashlight.service.model.FlashScreenPathFillRule;
import com.nordavik.flashlight.service.model.FlashScreenStrokeAlign;
import com.nordavik.flashlight.service.model.FlashScreenViewBox;
import com.nordavik.flashlight.service.model.FlashScreenViewBoxFit;
import com.nordavik.flashlight.service.model.WidthBase;

/** Dispatches a two-argument callback to the handler chosen by caseId. */
public final class ColorEditCallback2 implements Function2 {

    /**
     * Selects the branch in invoke and so fixes how target, argument and both invoke arguments are
     * cast. The creator must pair caseId with matching types, or invoke throws ClassCastException.
     */
    public final byte caseId;

    /**
     * target is a ColorEditView for cases 0 to 8 and an EditableLayerRow otherwise. argument's
     * type depends on the case, for example a String path in case 1 and a Context in the default
     * case.
     */
    public final Object target;
    public final Object argument;

    public ColorEditCallback2(Object target, Object argument, byte caseId) {
        this.caseId = caseId;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch (caseId) {
            case 0:
                // In the setter cases, first is the FlashScreenCellKey; second, when used, has the
                // same type as argument and is passed next to it.
                return ColorEditView.setShapeAttrViewBoxFit((ColorEditView) this.target, (FlashScreenViewBoxFit) this.argument, (FlashScreenCellKey) first, (FlashScreenViewBoxFit) second);
            case 1:
                // Case 1 does not read second.
                return ColorEditView.setPathDataFor((ColorEditView) this.target, (String) this.argument, (FlashScreenCellKey) first);
            case 2:
                return ColorEditView.setLineCapFor((ColorEditView) this.target, (Paint.Cap) this.argument, (FlashScreenCellKey) first, (Paint.Cap) second);
            case 3:
                return ColorEditView.setLineJoinFor((ColorEditView) this.target, (Paint.Join) this.argument, (FlashScreenCellKey) first, (Paint.Join) second);
            case 4:
                return ColorEditView.setStrokeAlign((ColorEditView) this.target, (FlashScreenStrokeAlign) this.argument, (FlashScreenCellKey) first, (FlashScreenStrokeAlign) second);
            case 5:
                return ColorEditView.setStrokeWidthBase((ColorEditView) this.target, (WidthBase) this.argument, (FlashScreenCellKey) first, (WidthBase) second);
            case 6:
                return ColorEditView.setPathViewBoxValueFor((ColorEditView) this.target, (FlashScreenViewBox.ValueType) this.argument, (FlashScreenCellKey) first, (Float) second);
            case 7:
                ColorEditView colorEditView = (ColorEditView) this.target;
                Float f = (Float) this.argument;
                FlashScreenCellKey flashScreenCellKey = (FlashScreenCellKey) first;
                ((Float) second).floatValue();
                return ColorEditView.setStarInnerRadiusPercentFor(colorEditView, flashScreenCellKey, f);
            case 8:
                return ColorEditView.setPathFillRuleFor((ColorEditView) this.target, (FlashScreenPathFillRule) this.argument, (FlashScreenCellKey) first, (FlashScreenPathFillRule) second);
            default:
                ((View) first).getClass();
                EditableLayerRow row = (EditableLayerRow) this.target;
                Context context = (Context) this.argument;
                // true shows the layer label string as the hint; false clears the hint.
                row.editText.setHint(((Boolean) second).booleanValue() ? context.getString(R.string.layer_label) : null);
                return Unit.INSTANCE;
        }
    }
}
