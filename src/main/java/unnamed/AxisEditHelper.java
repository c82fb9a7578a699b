package unnamed;

import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.nordavik.flashlight.service.model.AxisType;

/**
 * RotationEditorBase's position mode (mode 1: one translate field and two seek bars per axis)
 * under the names the translate pages call. The angle and pivot members belong to the rotation
 * mode; the translate layout has no such fields, so they hold nothing here.
 */
public abstract class AxisEditHelper extends RotationEditorBase {
    /** The text fields by AxisType ordinal, once inflate has run (the same as pivotInfos). */
    public EditTextInfo[] editTextInfos;

    public AxisEditHelper(byte mode) {
        super(mode);
    }

    public final ConstraintLayout inflate(LayoutInflater inflater) {
        ConstraintLayout root = inflateContent(inflater);
        editTextInfos = (EditTextInfo[]) pivotInfos;
        return root;
    }

    /** Links each text field to its watcher. */
    public final void updateTextViewProgressLinkInfos() {
        addTextWatchers();
    }

    /** Puts an axis's seek bars at a value. */
    public final void setSliderValue(AxisType axisType, float value) {
        updateProgressFromValue(axisType, value);
    }

    /** Links the seek bars to the editor (again). */
    public final void refresh() {
        attachSeekListeners();
    }

    @Override
    public final Float getAngleInput() {
        return null;
    }

    @Override
    public final Float getRotationAngle() {
        return null;
    }

    @Override
    public final Double getPivotInput(AxisType axisType) {
        return null;
    }

    @Override
    public final Float getAngle() {
        return null;
    }

    @Override
    public final boolean isInvalid() {
        return false;
    }

    @Override
    public final Double getPivot(AxisType axisType) {
        return null;
    }

    @Override
    public final void setRotationAngle(Float value) {
    }

    @Override
    public final void setPivot(AxisType axisType, Double value) {
    }

    @Override
    public final CellMarginDesc[] getCellAttrs() {
        return new CellMarginDesc[0];
    }
}
