package unnamed;

import androidx.fragment.app.FragmentManager;

import com.nordavik.flashlight.colorview.ColorEditView;
import com.nordavik.flashlight.service.model.AxisType;
import com.nordavik.flashlight.service.model.CellTransform;
import com.nordavik.flashlight.service.model.ContentRotateType;
import com.nordavik.flashlight.service.model.FlashLayer;
import com.nordavik.flashlight.service.model.FlashScreen;
import com.nordavik.flashlight.service.model.FlashScreenCellInfo;
import com.nordavik.flashlight.service.model.FlashScreenRotationRepeat;

import java.util.List;

/**
 * The rotation repeats page's editor (RotationRepeatsEditFragment's delegate): the rotation repeats
 * of the current cell, edited through the slide view, which commits each change. Rows, delete and
 * the two clears go by position; the popup's checks and its discard go by rotation id.
 */
public final class CellRotationRepeatPresenter extends RepeatEditBase {
    public final RotationRepeatsEditFragment page;

    public CellRotationRepeatPresenter(RotationRepeatsEditFragment page) {
        this.page = page;
    }

    private ColorEditView getView() {
        return page.getColorEditView();
    }

    /** The current cell's info in the edited slide; null while the cell has none. */
    private FlashScreenCellInfo getLiveInfo() {
        return page.getLayer().getExistingCellInfo(page.getCellKey());
    }

    private FlashScreenRotationRepeat getLiveRepeat(int rotationId) {
        FlashScreenCellInfo info = getLiveInfo();
        return info != null ? info.getRotationRepeat(rotationId) : null;
    }

    /** The repeat as the slide had it before this edit; null for a new layer, cell or repeat. */
    private FlashScreenRotationRepeat getBaseRepeat(int rotationId) {
        FlashScreen original = getRepeatModel().original;
        int layerId = page.getLayerIndex();
        if (original.getLayerIndex(layerId) == null) {
            return null;
        }
        FlashScreenCellInfo info = original.getLayer(layerId).getExistingCellInfo(page.getCellKey());
        return info != null ? info.getRotationRepeat(rotationId) : null;
    }

    private static boolean isDefault(FlashScreenRotationRepeat repeat) {
        return repeat.equals(new FlashScreenRotationRepeat(repeat.getRotationId(), null, null, null, null, null));
    }

    /** A change made on the cell info directly is committed as the slide view commits its own. */
    private boolean commit(boolean changed) {
        if (changed) {
            getRepeatModel().notifyChanged();
            getView().invalidate();
        }
        return changed;
    }

    @Override
    public final FragmentManager getPreferences() {
        return page.getAdapterContext();
    }

    @Override
    public final ColorLayerEditor getItemDecorationHelper() {
        return page.getActivity() instanceof ColorLayerEditor ? (ColorLayerEditor) page.getActivity() : null;
    }

    @Override
    public final List getRepeatItems() {
        FlashScreenCellInfo info = getLiveInfo();
        return info != null ? info.getRotationRepeats() : null;
    }

    @Override
    public final AttrHolder getRepeatModel() {
        return page.getModel();
    }

    @Override
    public final boolean updateRepeatCount(Integer position, Integer count) {
        return getView().setRotationRepeatCount(position, count);
    }

    @Override
    public final boolean setAngle(Integer position, Float angle) {
        return getView().setRotationRepeatAngle(position, angle);
    }

    @Override
    public final Float getAngle(Integer position) {
        FlashScreenCellInfo info = getLiveInfo();
        return info != null ? info.getRotationRepeatAngle(position) : null;
    }

    @Override
    public final boolean setAxisValue(int position, AxisType axisType, Double value) {
        return getView().setRotationRepeatPivot(axisType, Integer.valueOf(position), value);
    }

    /** In units: a view box shape keeps units; other shapes keep a percent, turned back here. */
    @Override
    public final Double getAxisValue(AxisType axisType, int position) {
        FlashScreenCellInfo info = getLiveInfo();
        if (info == null) {
            return null;
        }
        FlashLayer layer = page.getLayer();
        int cellIndex = page.getCellIndex2();
        if (layer.isViewBoxShape(cellIndex)) {
            return info.getRotationRepeatPivotValue(axisType, false, Integer.valueOf(position));
        }
        Double percent = info.getRotationRepeatPivotValue(axisType, true, Integer.valueOf(position));
        if (percent == null) {
            return null;
        }
        CellTransform.RotateType rotateType = layer.getRotationRepeatEffectiveRotateType(cellIndex, Integer.valueOf(position));
        double subPercent = layer.getSubPercent(cellIndex, rotateType, axisType);
        return getRepeatModel().flashScreen.getAttr().getPercentUnits(axisType, percent.doubleValue(), Double.valueOf(subPercent));
    }

    @Override
    public final Integer insertRepeat(Integer position, FlashScreenRotationRepeat repeat) {
        return getView().addRotationRepeat(position, repeat);
    }

    /** Added in this edit and no longer a default repeat. */
    @Override
    public final boolean isAxisEnabled(int rotationId) {
        FlashScreenRotationRepeat live = getLiveRepeat(rotationId);
        return getBaseRepeat(rotationId) == null && live != null && !isDefault(live);
    }

    /** There before this edit and changed since. */
    @Override
    public final boolean isRepeatEnabled(int rotationId) {
        FlashScreenRotationRepeat base = getBaseRepeat(rotationId);
        return base != null && !base.equals(getLiveRepeat(rotationId));
    }

    @Override
    public final Integer getRepeatValue(Integer position) {
        FlashScreenCellInfo info = getLiveInfo();
        return info != null ? info.getRotationRepeatCount(position) : null;
    }

    /** Paste: the repeat's values at the position. */
    @Override
    public final boolean isRepeatValid(int position, FlashScreenRotationRepeat repeat) {
        return getView().pasteRotationRepeat(position, repeat);
    }

    @Override
    public final boolean allowsEmptyRepeat() {
        return false;
    }

    /** Discard: the repeat takes its values from before this edit again (a default if it is new). */
    @Override
    public final boolean canDeleteItem(int rotationId) {
        FlashScreenCellInfo info = getLiveInfo();
        Integer position = info != null ? info.getRotationRepeatIndex(rotationId) : null;
        if (position == null) {
            return false;
        }
        FlashScreenRotationRepeat base = getBaseRepeat(rotationId);
        return getView().pasteRotationRepeat(position.intValue(),
                base != null ? base : new FlashScreenRotationRepeat(rotationId, null, null, null, null, null));
    }

    /** A repeat that differs from a default one. */
    @Override
    public final boolean hasItemAt(int rotationId) {
        FlashScreenRotationRepeat live = getLiveRepeat(rotationId);
        return live != null && !isDefault(live);
    }

    /** A repeat with a pivot, which can be cleared. */
    @Override
    public final boolean isItemEnabled(int rotationId) {
        FlashScreenRotationRepeat live = getLiveRepeat(rotationId);
        return live != null && live.getPivot() != null && !live.getPivot().isEmpty();
    }

    /** Clear pivot. */
    @Override
    public final boolean isItemVisible(int position) {
        FlashScreenCellInfo info = getLiveInfo();
        return info != null && commit(info.clearRotationRepeatPivot(position));
    }

    /** Delete. */
    @Override
    public final boolean isItemSelected(int position) {
        return getView().deleteRotationRepeat(position);
    }

    @Override
    public final boolean isItemMovable(int position) {
        return getRepeatModel().flashScreen.isMaterial();
    }

    /** Clear: the repeat's values go back to a default repeat's. */
    @Override
    public final boolean isRepeatSelected(int position) {
        FlashScreenCellInfo info = getLiveInfo();
        return info != null && commit(info.clearRotationRepeat(position));
    }

    @Override
    public final boolean onRotateTypeSelected(Integer position, CellTransform.RotateType type) {
        return getView().setCurCellRotationRepeatRotateType(position, type);
    }

    @Override
    public final boolean setContentRotate(Integer position, ContentRotateType type) {
        return getView().setRotationRepeatContentRotateType(position, type);
    }

    /** The list shows the current cell's repeats again. */
    @Override
    public final void refresh() {
        if (repeatAdapter != null) {
            repeatAdapter.notifyDataSetChanged();
        }
        if (binding != null) {
            refreshCount();
        }
    }

    /** A drag reorders the cell's repeats in place; the slide is drawn again. */
    @Override
    public final void onRepeatsMoved() {
        getView().invalidate();
    }
}
