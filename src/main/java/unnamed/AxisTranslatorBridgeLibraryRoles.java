package unnamed;

import android.content.Context;

import com.nordavik.flashlight.service.model.AxisType;

/**
 * Kind 2 of AxisTranslatorBridge: the translate fields of an EditTranslateFragment, which nothing
 * creates (it stays out, and builds its own editor). Same bodies as they stood in
 * AxisTranslatorBridge.
 */
public final class AxisTranslatorBridgeLibraryRoles {
    public final BaseFlashScreenFragment owner;

    public AxisTranslatorBridgeLibraryRoles(BaseFlashScreenFragment owner) {
        this.owner = owner;
    }

    public final Context getContext() {
        return ((EditTranslateFragment) this.owner).requireContext();
    }

    public final AttrHolder getViewModel() {
        BaseFlashScreenFragment fragment = (EditTranslateFragment) this.owner;
        int i3 = EditTranslateFragment.DEFAULT_FLAGS;
        return fragment.getModel();
    }

    public final void setPivotValue(AxisType axisType, Float f) {
        AttrHolder viewModel2 = getViewModel();
        if (viewModel2.flashScreen.setTranslate(axisType, f)) {
            viewModel2.notifyChanged();
            return;
        }
        return;
    }
}
