package unnamed;

import com.nordavik.flashlight.colorview.ColorEditView;
import com.nordavik.flashlight.service.model.FlashLayer;
import com.nordavik.flashlight.service.model.FlashScreenCellKey;

public final class ColorEditViewCollector implements Collector {
    public final ColorEditView colorEditView;

    public ColorEditViewCollector(ColorEditView colorEditView) {
        this.colorEditView = colorEditView;
    }

    @Override
    public final Object emit(Object value, SuspendCallback continuation) {
        FlashLayer.ChangeType changeType = ((LayerChangeEvent) value).changeType;
        int switchIndex;
        if (changeType == null) {
            switchIndex = -1;
        } else {
            switchIndex = ChangeTypeSwitchMap.$SwitchMap$com$nordavik$flashlight$service$model$FlashLayer$ChangeType[changeType.ordinal()];
        }
        ColorEditView colorEditView = this.colorEditView;

        switch (switchIndex) {
            case 1:
            case 2:
                colorEditView.getSelection().clear();
                colorEditView.redrawBounds();
                ColorEditView.assignCurCell(colorEditView, FlashScreenCellKey.Companion.getFIRST_CELL_KEY());
                // falls through
            default:
                colorEditView.invalidate();
                return UnitValue.INSTANCE;
        }
    }
}
