/*
 * Every method casts owner to FlashScreenEditSkewFragment, so any other BaseFragment makes them
 * throw ClassCastException. Reads come from the layer's effective skew. Writes go to the editor
 * model's current item and notify the model about the current key only when setSkew returns true.
 */
package unnamed;

import android.content.Context;

import com.nordavik.flashlight.service.model.AxisType;

import java.util.ArrayList;
import java.util.List;

/**
 * Kind 1 of SkewAdapter: the skew fields of a FlashScreenEditSkewFragment, which nothing creates
 * (it stays out). Same bodies as they stood in SkewAdapter.
 */
public final class SkewAdapterLibraryRoles {
    public final BaseFragment owner;

    public SkewAdapterLibraryRoles(BaseFragment baseFragment) {
        this.owner = baseFragment;
    }

    public final Context getContext() {
        BaseFragment baseFragment = this.owner;
        return ((FlashScreenEditSkewFragment) baseFragment).requireContext();
    }

    public final List getCurrentValues() {
        BaseFragment baseFragment = this.owner;
        FlashScreenEditSkewFragment flashScreenEditSkewFragment = (FlashScreenEditSkewFragment) baseFragment;
        int defaultValue = FlashScreenEditSkewFragment.defaultValue;
        // Reads the layer's effective skew, not the model's current item that the setters write
        // to.
        return flashScreenEditSkewFragment.getLayer().getEffectiveSkew().getValues();
    }

    public final void setAllValues(float f) {
        BaseFragment baseFragment = this.owner;
        FlashScreenEditSkewFragment flashScreenEditSkewFragment = (FlashScreenEditSkewFragment) baseFragment;
        int defaultValue = FlashScreenEditSkewFragment.defaultValue;
        EditorViewModel screenModel = flashScreenEditSkewFragment.getModel();
        Float screenValue = f;
        Iterable<AxisType> screenEntries = AxisType.getEntries();
        ArrayList screenResults = new ArrayList(CollectionUtils2.collectionSizeOrDefault(screenEntries, 10));
        // Every axis is set before anything is checked, so no axis is skipped after an earlier one
        // returns true.
        for (AxisType axisType : screenEntries) {
            screenResults.add(Boolean.valueOf(screenModel.getCurrentItem().setSkew(axisType, screenValue)));
        }
        // A single notifyItemChanged covers all axes; when setSkew returned false for every axis,
        // observers are not notified.
        if (SetUtils.anyTrue(screenResults)) {
            EditorViewModelCompanion companion = EditorViewModel.companion;
            screenModel.notifyItemChanged(screenModel.getCurrentKey(), null);
            return;
        }
        return;
    }

    public final void setAxisValue(AxisType axisType, Float f) {
        BaseFragment baseFragment = this.owner;
        FlashScreenEditSkewFragment flashScreenEditSkewFragment = (FlashScreenEditSkewFragment) baseFragment;
        int defaultValue = FlashScreenEditSkewFragment.defaultValue;
        EditorViewModel screenModel = flashScreenEditSkewFragment.getModel();
        // f may be null and is passed to setSkew unchanged; the model is notified only when
        // setSkew returns true.
        if (screenModel.getCurrentItem().setSkew(axisType, f)) {
            screenModel.notifyItemChanged(screenModel.getCurrentKey(), null);
            return;
        }
        return;
    }
}
