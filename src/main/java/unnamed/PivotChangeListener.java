package unnamed;

import android.widget.SeekBar;

import com.nordavik.flashlight.service.model.AxisType;
import com.nordavik.flashlight.service.model.FlashScreenCellShapeAttr;
import com.nordavik.flashlight.service.model.FlashScreenViewBox;

import java.util.List;

/**
 * The side seek bars of an axis: kind 0 the cell margins (FlashMarginsFragment), kind 4 the
 * position of the translate editor (RotationEditorBase). A bar's progress indexes its side's
 * steps; only a move by the user is applied. The track's isTracking is set while it is dragged.
 */
public final class PivotChangeListener implements SeekBar.OnSeekBarChangeListener {
    public final Object side;
    public final Object owner;
    public final AxisType axisType;
    public final SeekBarState2 track;
    public final byte kind;

    public PivotChangeListener(Object side, Object owner, AxisType axisType, SeekBarState2 track, byte kind) {
        this.side = side;
        this.owner = owner;
        this.axisType = axisType;
        this.track = track;
        this.kind = kind;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (!fromUser) {
            return;
        }
        if (kind == 0) {
            MarginSide marginSide = (MarginSide) side;
            float percent = ((List<Float>) marginSide.values.getValue()).get(progress);
            ((FlashMarginsFragment) owner).getColorEditView().setSelectedMarginPercent(axisType, percent);
            return;
        }
        PivotSide pivotSide = (PivotSide) side;
        RotationEditorBase editor = (RotationEditorBase) owner;
        double percent = pivotSide.steps.getValue().get(progress);
        AttrHolder model = editor.getViewModel();
        FlashScreenCellShapeAttr attr = model.getScreenAttr().getEffectiveShapeAttr(model.getCell().getShape());
        double value;
        // The inverse of updateProgressFromValue: a path measures against its view box.
        if (attr instanceof FlashScreenCellShapeAttr.PathAttr) {
            FlashScreenViewBox viewBox = ((FlashScreenCellShapeAttr.PathAttr) attr).getViewBox();
            Float size = axisType == AxisType.Horizontal
                    ? (viewBox != null ? viewBox.getWidth() : null)
                    : (viewBox != null ? viewBox.getHeight() : null);
            float dimension = size != null ? size : (axisType == AxisType.Horizontal
                    ? FlashScreenViewBox.ValueType.Width : FlashScreenViewBox.ValueType.Height).getDefault();
            value = percent * (dimension > 0f ? dimension : 1f);
        } else {
            value = model.getState().getAttr().getPercentUnits(axisType, percent, null);
        }
        editor.setPivotValue(axisType, (float) value);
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
