package unnamed;

import kotlin.jvm.functions.Function1;

import com.nordavik.flashlight.colorview.ColorEditView;
import com.nordavik.flashlight.service.model.FlashScreenCellKey;

/** A cell's value that an "apply to selection" copies; the tag picks it (15: the rotation repeats). */
public final class CellUpdater implements Function1<FlashScreenCellKey, Object> {
    public final ColorEditView view;
    public final byte kind;

    public CellUpdater(ColorEditView view, byte kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final Object invoke(FlashScreenCellKey key) {
        return ColorEditView.getRotationRepeatsOrNull(view, key);
    }
}
