package unnamed;

import java.util.List;

import kotlin.jvm.functions.Function2;

import com.nordavik.flashlight.colorview.ColorEditView;
import com.nordavik.flashlight.service.model.FlashScreenCellKey;

/** Writes a copied value to a selected cell; the tag picks it (3: the rotation repeats). */
public final class SelectionCallback implements Function2<FlashScreenCellKey, Object, Boolean> {
    public final ColorEditView view;
    public final byte kind;

    public SelectionCallback(ColorEditView view, byte kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final Boolean invoke(FlashScreenCellKey key, Object value) {
        return ColorEditView.setRotationRepeats(view, key, (List) value);
    }
}
