package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.nordavik.flashlight.service.model.AxisType;

/** The x (mode 0) and y (mode 1) fields of the position page: a typed value is applied. */
public final class PercentTextWatcher implements TextWatcher {
    public final PositionUnitsFragment fragment;
    public final int mode;

    public PercentTextWatcher(PositionUnitsFragment fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        fragment.onAxisTextChanged(AxisType.getEntries().get(mode), editable);
    }
}
