/*
 * Rotation editor fragment fixed to shape rotation. The constructor builds one RotateTypeItem for
 * CellTransform.RotateType.Shape, and getRotateState returns that same instance on every call.
 */
package unnamed;

import com.nordavik.flashlight.service.model.CellTransform;

public final class RotateCellFragment extends RotateCellFragment2 {
    public static final int REQUEST_NONE;
    /** REQUEST_NONE under the name RotateTypeItem reads. */
    public static final int defaultValue = 0;
    public final RotateTypeItem rotateHelper;

    static {
        REQUEST_NONE = 0;
    }

    public RotateCellFragment() {
        CellTransform.RotateType rotateType = CellTransform.RotateType.Shape;
        this.rotateHelper = new RotateTypeItem(this, rotateType);
    }

    @Override
    public final RotateHandler getRotateState() {
        return this.rotateHelper;
    }
}
