/*
 * Adapts one of three fragments to AxisEditHelper, chosen by kind: 0 casts owner to
 * TranslateUnitsFragment, 1 to TranslateFragment, any other value to EditTranslateFragment.
 * getContext and getViewModel forward to the cast fragment. setPivotValue writes a translate value
 * for an axis: kind 0 through the fragment's editor model, the others on the view model,
 * refreshing only when setTranslate returns true.
 */
package unnamed;

import android.content.Context;

import com.nordavik.flashlight.service.model.AxisType;

public final class AxisTranslatorBridge extends AxisEditHelper {
    public final byte kind;
    public final BaseFlashScreenFragment owner;

    /**
     * kind must match the real class of owner, or the casts in each method throw
     * ClassCastException.
     */
    public AxisTranslatorBridge(BaseFlashScreenFragment owner, byte kind) {
        super((byte) 1);
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Context getContext() {
        switch (this.kind) {
            case 0:
                return ((TranslateUnitsFragment) this.owner).requireContext();
            case 1:
                return ((TranslateFragment) this.owner).requireContext();
            default:
                return ((EditTranslateFragment) this.owner).requireContext();
        }
    }

    @Override
    public final AttrHolder getViewModel() {
        switch (this.kind) {
            case 0: {
                BaseFlashScreenFragment fragment = (TranslateUnitsFragment) this.owner;
                int i = TranslateUnitsFragment.NO_FLAGS;
                return fragment.getModel();
            }
            case 1: {
                BaseFlashScreenFragment fragment = (TranslateFragment) this.owner;
                int i2 = TranslateFragment.REQUEST_NONE;
                return fragment.getModel();
            }
            default: {
                BaseFlashScreenFragment fragment = (EditTranslateFragment) this.owner;
                int i3 = EditTranslateFragment.DEFAULT_FLAGS;
                return fragment.getModel();
            }
        }
    }

    @Override
    public final void setPivotValue(AxisType axisType, Float f) {
        switch (this.kind) {
            case 0: {
                BaseFlashScreenFragment fragment = (TranslateUnitsFragment) this.owner;
                int i = TranslateUnitsFragment.NO_FLAGS;
                fragment.getEditorModel().setTranslateValue(axisType, f);
                return;
            }
            case 1:
                // Kind 1 edits the current screen and re-publishes the selection through
                // update(selection, null); when setTranslate returns false no update call is made.
                AttrHolder viewModel = getViewModel();
                if (viewModel.getCurrentScreen().setTranslate(axisType, f)) {
                    viewModel.update(viewModel.getSelection(), null);
                    return;
                }
                return;
            default:
                // The default kind edits the flashScreen field directly and refreshes with
                // notifyChanged instead of update.
                AttrHolder viewModel2 = getViewModel();
                if (viewModel2.flashScreen.setTranslate(axisType, f)) {
                    viewModel2.notifyChanged();
                    return;
                }
                return;
        }
    }
}
