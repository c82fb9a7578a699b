package unnamed;

import com.nordavik.flashlight.service.model.AxisType;

/**
 * An editor of a pair of values per axis (a minimum and a maximum, the primary and secondary
 * value) with a lock that applies a value to both axes. Its fields come from the text watchers
 * of TextChangeListener (kinds 4 and 5) and the callbacks of ColorEditCallback (23 and 24).
 */
public abstract class AxisValueEditor {
    public final byte mode;
    public EditTextInfo[] editTextInfos;
    public final LockState lockState = new LockState();

    public AxisValueEditor(byte mode) {
        this.mode = mode;
    }

    /** Whether a value typed for one axis is applied to the other as well. */
    public static final class LockState {
        public boolean locked;
    }

    public abstract void setPrimaryAxisValue(AxisType axisType, Float value);

    public abstract void setSecondaryAxisValue(AxisType axisType, Float value);

    public final void setMinimum(AxisType axisType, Float value) {
        setPrimaryAxisValue(axisType, value);
    }

    public final void setMaximum(AxisType axisType, Float value) {
        setSecondaryAxisValue(axisType, value);
    }
}
