/*
 * Adapts two skew-editing fragments to ScaleEditContract, chosen by the kind byte: 0 treats the
 * owner as a CellSkewEditFragment and any other value treats it as an EditSkewFragment. For kind
 * 0, reads and writes go through the fragment's color edit view and the skew of the cell it shows.
 * Otherwise they go to the editor view model's layer, and the model is notified only when a set
 * reports a change.
 */
package unnamed;

import android.content.Context;

import com.nordavik.flashlight.service.model.AxisType;
import com.nordavik.flashlight.service.model.FlashScreenCellKey;

import java.util.ArrayList;
import java.util.List;

public final class SkewAdapter extends ScaleEditContract {
    /**
     * The owner must be of the class matching this kind, or every method throws
     * ClassCastException.
     */
    public final byte kind;
    public final BaseFragment owner;

    public SkewAdapter(BaseFragment baseFragment, byte b) {
        super((byte) 1);
        this.kind = b;
        this.owner = baseFragment;
    }

    @Override
    public final Context getContext() {
        byte b = this.kind;
        BaseFragment baseFragment = this.owner;
        switch (b) {
            case 0:
                // requireContext throws IllegalStateException if the fragment is not attached.
                return ((CellSkewEditFragment) baseFragment).requireContext();
            default:
                return ((EditSkewFragment) baseFragment).requireContext();
        }
    }

    @Override
    public final List getCurrentValues() {
        byte b = this.kind;
        BaseFragment baseFragment = this.owner;
        switch (b) {
            case 0:
                CellSkewEditFragment cellSkewEditFragment = (CellSkewEditFragment) baseFragment;
                int initialGroup = CellSkewEditFragment.INITIAL_GROUP;
                // Values come from the layer's effective skew for the cell currently shown in the
                // color edit view.
                FlashScreenCellKey cellForDetail = cellSkewEditFragment.getColorEditView().getCellForDetail();
                return cellSkewEditFragment.getLayer().getEffectiveSkew(cellForDetail).getValues();
            default:
                EditSkewFragment editSkewFragment = (EditSkewFragment) baseFragment;
                int defaultFlags = EditSkewFragment.DEFAULT_FLAGS;
                // No cell is involved here; the effective skew of the whole layer is read.
                return editSkewFragment.getModel().layer.getEffectiveSkew().getValues();
        }
    }

    @Override
    public final void setAllValues(float f) {
        byte b = this.kind;
        BaseFragment baseFragment = this.owner;
        switch (b) {
            case 0:
                CellSkewEditFragment cellSkewEditFragment = (CellSkewEditFragment) baseFragment;
                int initialGroup = CellSkewEditFragment.INITIAL_GROUP;
                cellSkewEditFragment.getColorEditView().setSkew(f);
                return;
            default:
                EditSkewFragment editSkewFragment = (EditSkewFragment) baseFragment;
                int defaultFlags = EditSkewFragment.DEFAULT_FLAGS;
                EditorViewModel editModel = editSkewFragment.getModel();
                // Boxed once and reused for every axis.
                Float editValue = f;
                Iterable<AxisType> editEntries = AxisType.getEntries();
                ArrayList editResults = new ArrayList(CollectionUtils2.collectionSizeOrDefault(editEntries, 10));
                // Every axis is set even after one reports a change; each boolean result is
                // collected instead of stopping early.
                for (AxisType axisType : editEntries) {
                    editResults.add(Boolean.valueOf(editModel.layer.setSkew(axisType, editValue)));
                }
                // One notification covers the whole update and none is sent when no axis changed;
                // for example, horizontal true and vertical false still gives a single
                // notifyLayerChanged.
                if (SetUtils.anyTrue(editResults)) {
                    editModel.notifyLayerChanged();
                    return;
                }
                return;
        }
    }

    @Override
    public final void setAxisValue(AxisType axisType, Float f) {
        byte b = this.kind;
        BaseFragment baseFragment = this.owner;
        // The axis is null-checked before either branch; f may be null and is passed on as is.
        axisType.getClass();
        switch (b) {
            case 0:
                CellSkewEditFragment cellSkewEditFragment = (CellSkewEditFragment) baseFragment;
                int initialGroup = CellSkewEditFragment.INITIAL_GROUP;
                cellSkewEditFragment.getColorEditView().setAxisSkew(axisType, f);
                return;
            default:
                EditSkewFragment editSkewFragment = (EditSkewFragment) baseFragment;
                int defaultFlags = EditSkewFragment.DEFAULT_FLAGS;
                EditorViewModel editModel = editSkewFragment.getModel();
                // The boolean returned by setSkew decides whether the model is told of the change.
                if (editModel.layer.setSkew(axisType, f)) {
                    editModel.notifyLayerChanged();
                    return;
                }
                return;
        }
    }
}
