/*
 * Adapts a RotateCellFragment to RotateHandler for one rotate type. The context, layer and color
 * view are read from the fragment on each call, and the handler offers two fixed actions,
 * counter-clockwise and clockwise shape rotation.
 */
package unnamed;

import android.content.Context;

import com.nordavik.flashlight.R;
import com.nordavik.flashlight.colorview.ColorEditView;
import com.nordavik.flashlight.service.model.CellTransform;
import com.nordavik.flashlight.service.model.FlashLayer;

public final class RotateTypeItem extends RotateHandler {
    public final RotateCellFragment fragment;
    /**
     * Built once per item; getActions returns this same array each time, with the
     * counter-clockwise action first.
     */
    public final CellMarginDesc[] menuItems = new CellMarginDesc[]{
            new CellMarginDesc(R.string.flash_screen_cell_rotate_shape_counter_clockwise_desc, R.drawable.ic_rotate_shape_ccw, (byte) 3),
            new CellMarginDesc(R.string.flash_screen_cell_rotate_shape_clockwise_desc, R.drawable.ic_rotate_shape_cw, (byte) 3)
    };

    public RotateTypeItem(final RotateCellFragment rotateCellFragment, final CellTransform.RotateType rotateType) {
        super(rotateType);
        this.fragment = rotateCellFragment;
    }

    @Override
    public final Context getContext() {
        // requireContext throws if the fragment is not attached, so this can only be called while
        // the fragment is attached.
        return this.fragment.requireContext();
    }

    @Override
    public final CellMarginDesc[] getActions() {
        return this.menuItems;
    }

    @Override
    public final boolean isMaterialLayer() {
        // Goes through getLayer, so it follows whichever layer the fragment holds at the time of
        // the call.
        return this.getLayer().isMaterial();
    }

    @Override
    public final ColorEditView getColorView() {
        int ignored = RotateCellFragment.defaultValue;
        return this.fragment.getColorEditView();
    }

    @Override
    public final FlashLayer getLayer() {
        int ignored = RotateCellFragment.defaultValue;
        return this.fragment.getLayer();
    }
}
