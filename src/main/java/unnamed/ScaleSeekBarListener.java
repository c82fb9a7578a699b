package unnamed;

import android.widget.SeekBar;

import com.nordavik.flashlight.service.model.AxisType;

import java.util.List;

/**
 * Kind 1: a scale seek bar of the cell scale page. A drag sets the axis's scale to the bar's step
 * (both axes while the lock is on); while it lasts, refreshes leave the bar alone.
 */
public final class ScaleSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final ScaleDirection direction;
    public final CellScaleEditFragment fragment;
    public final AxisType axis;
    public final SeekBarState track;
    public final byte kind;

    public ScaleSeekBarListener(ScaleDirection direction, CellScaleEditFragment fragment, AxisType axis, SeekBarState track, byte kind) {
        this.direction = direction;
        this.fragment = fragment;
        this.axis = axis;
        this.track = track;
        this.kind = kind;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (!fromUser) {
            return;
        }
        float percent = ((List<Float>) direction.steps.getValue()).get(progress);
        if (fragment.lockState.locked) {
            fragment.getColorEditView().setScalePercent(percent);
        } else {
            fragment.getColorEditView().setSelectionScalePercent(axis, percent);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        track.isTracking = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        track.isTracking = false;
    }
}
