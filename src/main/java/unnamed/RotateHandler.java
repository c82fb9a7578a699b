package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.nordavik.flashlight.colorview.ColorEditView;
import com.nordavik.flashlight.service.model.AxisType;
import com.nordavik.flashlight.service.model.CellTransform;
import com.nordavik.flashlight.service.model.FlashLayer;
import com.nordavik.flashlight.service.model.FlashScreenCellKey;
import com.nordavik.flashlight.service.model.FlashScreenRotate;

/**
 * The rotation of a cell or of its shape (by rotateType) on the current cell's page: the angle
 * and pivot fields and the two rotation bars of RotationEditorBase's rotation layout, applied to
 * the current cell and the selection through the slide view. A subclass gives the page's context,
 * layer and slide view, and the bars' descriptions and icons (getActions, counter-clockwise first).
 */
public abstract class RotateHandler {
    public final CellTransform.RotateType rotateType;
    /** The current cell's index in the layer, set by the page before refreshCell. */
    public int cellIndex;
    public final RotationEditorBase editor = new Editor();

    public RotateHandler(CellTransform.RotateType rotateType) {
        this.rotateType = rotateType;
    }

    public abstract Context getContext();

    public abstract CellMarginDesc[] getActions();

    public abstract boolean isMaterialLayer();

    public abstract ColorEditView getColorView();

    public abstract FlashLayer getLayer();

    /** A direction's control: its bar, disabled where the rotation does not apply. */
    public static final class DirectionControl {
        public final View button;

        DirectionControl(View button) {
            this.button = button;
        }
    }

    public final void inflate(LayoutInflater inflater) {
        editor.bindViews(inflater);
    }

    /** The bound views (root, toolbar, fields and bars). */
    public final SettingsHolder2 getBinding() {
        return editor.getRotationBinding();
    }

    public final DirectionControl getDirectionControl(RotationDirection direction) {
        return new DirectionControl(editor.getTrack(direction).seekBar);
    }

    /** Shows the current cell's values. */
    public final void refreshCell() {
        editor.refreshUi();
    }

    /** Attaches the listeners, after the view's state was restored. */
    public final void restoreState() {
        editor.addTextWatchers();
        editor.attachSeekListeners();
    }

    public final void reset() {
    }

    private FlashScreenCellKey getCellKey() {
        return getLayer().getCellKey(cellIndex);
    }

    /** The pivot in the units ColorEditView.setRotatePivot takes: a view box shape keeps them, other shapes a per cent. */
    private Double getPivotUnits(AxisType axisType) {
        boolean percent = !getLayer().isViewBoxShape(cellIndex);
        Double value = getLayer().getRotatePivot(cellIndex, rotateType, axisType, percent);
        return value == null || !percent ? value : Double.valueOf(getColorView().getFlashScreen().getAttr().getPercentUnits(axisType, value, getLayer().getSubPercent(cellIndex, rotateType, axisType)));
    }

    private FlashScreenRotate getRotateAtLayer() {
        return getLayer().getCellTransform(cellIndex).get(rotateType);
    }

    private final class Editor extends RotationEditorBase {
        Editor() {
            super((byte) 0);
        }

        @Override
        public Context getContext() {
            return RotateHandler.this.getContext();
        }

        @Override
        public AttrHolder getViewModel() {
            return getColorView().getModel();
        }

        @Override
        public Float getAngleInput() {
            FlashScreenRotate rotate = getRotateAtLayer();
            return rotate != null ? rotate.getAngle() : null;
        }

        @Override
        public Float getRotationAngle() {
            return getLayer().getEffectiveRotateAngle(cellIndex, rotateType);
        }

        @Override
        public Double getPivotInput(AxisType axisType) {
            return getPivotUnits(axisType);
        }

        @Override
        public Float getAngle() {
            return getLayer().getEffectiveRotateAngle(cellIndex, rotateType);
        }

        @Override
        public boolean isInvalid() {
            return !ColorEditView.isRotateApplicableFor(getColorView(), rotateType, getCellKey());
        }

        @Override
        public Double getPivot(AxisType axisType) {
            return getPivotUnits(axisType);
        }

        @Override
        public void setRotationAngle(Float value) {
            getColorView().setRotateAngle(rotateType, value);
        }

        @Override
        public void setPivot(AxisType axisType, Double value) {
            getColorView().setRotatePivot(rotateType, axisType, value);
        }

        @Override
        public void setPivotValue(AxisType axisType, Float value) {
            setPivot(axisType, value != null ? value.doubleValue() : null);
        }

        @Override
        public CellMarginDesc[] getCellAttrs() {
            return getActions();
        }
    }
}
