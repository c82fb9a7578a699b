/*
 * A rotation fragment whose getRotateState returns the single CellRotatePresenter built with this
 * fragment and RotateType.Cell.
 */
package unnamed;

import com.nordavik.flashlight.service.model.CellTransform;

public final class CellRotateFragment extends CellRotateBaseFragment {
    public static final int DEFAULT_FLAGS = 0;

    public final CellRotatePresenter rotateController = new CellRotatePresenter(this, CellTransform.RotateType.Cell);

    @Override
    public final RotateHandler getRotateState() {
        return rotateController;
    }
}
