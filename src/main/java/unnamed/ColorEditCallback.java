/*
 * Routes a single Function1 callback to one of many actions, chosen by the kind byte given at
 * construction, with the captured value and target as inputs and the invoke argument as the only
 * per-call input. Kinds 0 to 14 pass value, target and argument to a static ColorEditView method
 * and return its result unchanged. The remaining kinds apply an edit through a fragment, editor or
 * model held in value, using target as the axis or string, and return Unit. The casts in each
 * branch fix which value and target types a kind accepts.
 */
package unnamed;

import kotlin.io.CloseableKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import com.nordavik.flashlight.colorview.ColorEditView;
import com.nordavik.flashlight.service.model.AxisType;
import com.nordavik.flashlight.service.model.Favorite;
import com.nordavik.flashlight.service.model.FlashScreenCellInfo;
import com.nordavik.flashlight.service.model.FlashScreenCellKey;
import com.nordavik.flashlight.service.model.FlashScreenCellMarginPercents;
import com.nordavik.flashlight.service.model.FlashScreenCellPositionPercents;
import com.nordavik.flashlight.service.model.FlashScreenCellScalePercents;
import com.nordavik.flashlight.service.model.FlashScreenCellShape;
import com.nordavik.flashlight.service.model.FlashScreenCellSizePercents;
import com.nordavik.flashlight.service.model.FlashScreenCellSpan;
import com.nordavik.flashlight.service.model.FlashScreenCellStrokeInfo;
import com.nordavik.flashlight.service.model.FlashScreenCellStrokeWidth;
import com.nordavik.flashlight.service.model.FlashScreenPathDashEffect;
import com.nordavik.flashlight.service.model.FlashScreenScaleCanvas;
import com.nordavik.flashlight.service.model.FlashScreenSkew;
import com.nordavik.flashlight.service.model.FlashScreenTranslate;
import com.nordavik.flashlight.service.model.FlashScreenViewBox;

public final class ColorEditCallback implements Function1 {
    /**
     * Picks the branch in invoke; any kind without its own case (15, 18, 22, 24 and above, or
     * negative) runs the default branch, which casts value to AxisValueEditor and throws
     * ClassCastException for other types.
     */
    public final byte kind;
    public final Object target;
    public final Object value;

    /**
     * Stores the view as target, for the kinds whose branch casts target to ColorEditView.
     */
    public ColorEditCallback(ColorEditView colorEditView, Object value, byte kind) {
        this.kind = kind;
        this.target = colorEditView;
        this.value = value;
    }

    /**
     * Takes value first and target second; the caller must pair them with a kind whose casts fit
     * both.
     */
    public ColorEditCallback(Object value, Object target, byte kind) {
        this.kind = kind;
        this.value = value;
        this.target = target;
    }

    @Override
    public final Object invoke(Object arg) {
        // Returned by every edit branch, since Function1 must return an object even when the
        // action yields nothing.
        Unit unitValue = Unit.INSTANCE;
        Object value = this.value;
        Object target = this.target;
        // For kinds 0 to 14 the argument must be an Integer (kind 13 excepted), or the cast throws
        // before the view method runs.
        switch (this.kind) {
            case 0:
                return ColorEditView.isPositionPercentsOf((FlashScreenCellPositionPercents) value, (ColorEditView) target, (Integer) arg);
            case 1:
                return ColorEditView.isPathDataEqual((String) value, (ColorEditView) target, (Integer) arg);
            case 2:
                return ColorEditView.isEffectiveScalePercents((FlashScreenCellScalePercents) value, (ColorEditView) target, (Integer) arg);
            case 3:
                return ColorEditView.isEffectiveSkew((FlashScreenSkew) value, (ColorEditView) target, (Integer) arg);
            case 4:
                return ColorEditView.hasStrokeWidth((ColorEditView) target, (FlashScreenCellStrokeWidth) value, (Integer) arg);
            case 5:
                return ColorEditView.isPathDashEffectOf((ColorEditView) target, (FlashScreenPathDashEffect) value, (Integer) arg);
            case 6:
                return ColorEditView.isEffectiveScaleCanvas((FlashScreenScaleCanvas) value, (ColorEditView) target, (Integer) arg);
            case 7:
                return ColorEditView.hasSpan((FlashScreenCellSpan) value, (ColorEditView) target, (Integer) arg);
            case 8:
                return ColorEditView.hasStrokeColor((ColorEditView) target, (Integer) value, (Integer) arg);
            case 9:
                return ColorEditView.isEffectiveShape((FlashScreenCellShape) value, (ColorEditView) target, (Integer) arg);
            case 10:
                return ColorEditView.hasTranslate((FlashScreenTranslate) value, (ColorEditView) target, (Integer) arg);
            case 11:
                return ColorEditView.isEffectiveSizePercents((FlashScreenCellSizePercents) value, (ColorEditView) target, (Integer) arg);
            case 12:
                return ColorEditView.hasStrokeProperties((ColorEditView) target, (FlashScreenCellStrokeInfo.Properties) value, (Integer) arg);
            case 13:
                // Unlike its neighbours, kind 13 takes a FlashScreenCellKey as argument and casts
                // value to a view-box value type.
                return ColorEditView.getPathViewBoxValueFor((ColorEditView) target, (FlashScreenViewBox.ValueType) value, (FlashScreenCellKey) arg);
            case 14:
                return ColorEditView.isMarginPercentsOf((FlashScreenCellMarginPercents) value, (ColorEditView) target, (Integer) arg);
            case 16: {
                BaseEditFragment fragment = (FlashMarginsFragment) value;
                AxisType axisType = (AxisType) target;
                Float f = (Float) arg;
                // Writes only the given axis; this kind has no lock, unlike kinds 17, 23 and the
                // default.
                fragment.getColorEditView().setSelectedMarginPercent(axisType, f);
                return unitValue;
            }
            case 17: {
                CellScaleEditFragment cellScaleEditFragment = (CellScaleEditFragment) value;
                AxisType axisType = (AxisType) target;
                Float f = (Float) arg;
                // Reads the lock once, before either write, so both writes use one decision; for
                // example 50 on one axis while locked sets 50 on axisType and on
                // axisType.getOther().
                boolean locked = cellScaleEditFragment.lockState.locked;
                cellScaleEditFragment.getColorEditView().setSelectionScalePercent(axisType, f);
                if (locked) {
                    cellScaleEditFragment.getColorEditView().setSelectionScalePercent(axisType.getOther(), f);
                }
                return unitValue;
            }
            case 19: {
                BaseEditFragment fragment = (MonitorPageEditFragment) value;
                String str = (String) target;
                ((Integer) arg).getClass();
                fragment.getModel().setText(str);
                return unitValue;
            }
            case 20: {
                BaseEditFragment fragment = (StrokeDashesEditFragment) value;
                String str2 = (String) target;
                ((Integer) arg).getClass();
                AttrHolder model = fragment.getModel();
                // Same null check for the string before it is captured by the launched task.
                str2.getClass();
                // The launched job is stored on the model, replacing the reference held in
                // model.job.
                model.job = CoroutineLauncher.launch(model.scope, null, new SuspendTaskLambda(model, str2, null, (byte) 4), 3);
                return unitValue;
            }
            case 21: {
                PathDataEditFragment pathDataEditFragment = (PathDataEditFragment) value;
                String str3 = (String) target;
                ((Integer) arg).getClass();
                // Clears the read URI before the new path data is applied, so the two steps run in
                // this order on each call.
                pathDataEditFragment.clearReadUri();
                pathDataEditFragment.getColorEditView().setShapePathAttrPathData(str3);
                return unitValue;
            }
            case 23: {
                AxisValueEditor axisValueEditor = (AxisValueEditor) value;
                AxisType axisType2 = (AxisType) target;
                Float f3 = (Float) arg;
                boolean locked = axisValueEditor.lockState.locked;
                // Kind 23 uses the primary setter; the default branch mirrors it with the
                // secondary setter.
                axisValueEditor.setPrimaryAxisValue(axisType2, f3);
                if (locked) {
                    axisValueEditor.setPrimaryAxisValue(axisType2.getOther(), f3);
                }
                return unitValue;
            }
            default: {
                AxisValueEditor axisValueEditor2 = (AxisValueEditor) value;
                AxisType axisType3 = (AxisType) target;
                Float f4 = (Float) arg;
                boolean locked = axisValueEditor2.lockState.locked;
                axisValueEditor2.setSecondaryAxisValue(axisType3, f4);
                // When locked, the same float is copied to axisType.getOther() after the chosen
                // axis is set.
                if (locked) {
                    axisValueEditor2.setSecondaryAxisValue(axisType3.getOther(), f4);
                }
                return unitValue;
            }
        }
    }
}
