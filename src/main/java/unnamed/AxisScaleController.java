/*
 * Adapts three scale-editing fragments to the AxisValueEditor contract. The kind byte says which
 * one the stored fragment is: 0 edits one cell through FlashScreenEditCellScaleFragment and its
 * color edit view, 1 edits the current screen of a ScaleEditFragment's model, and any other value
 * edits the screen of a ScaleEditFragment2's model. Every override switches on kind and casts
 * fragment, so kind and fragment type must match or a ClassCastException follows. Reads go through
 * the fragment's layer or model. Writes go to the model, which is refreshed only when a setter
 * reports true.
 */
package unnamed;

import android.content.Context;

import com.nordavik.flashlight.service.model.AxisType;
import com.nordavik.flashlight.service.model.FlashScreenCellKey;

import java.util.ArrayList;
import java.util.List;

public final class AxisScaleController extends AxisValueEditor {
    public final byte kind;
    public final BaseFlashScreenFragment fragment;

    /**
     * kind is fixed at construction and picks the cast that every call uses.
     */
    public AxisScaleController(BaseFlashScreenFragment screenFragment, byte kind) {
        super((byte) 0);
        this.kind = kind;
        this.fragment = screenFragment;
    }

    /**
     * Returns -1 when the effective scale on the axis is negative and 1 otherwise, so -0.5 gives
     * -1 and exactly 0 gives 1.
     */
    @Override
    public final int getScaleSign(AxisType axisType) {
        switch (this.kind) {
            case 0: {
                BaseFlashScreenFragment targetCellFragment = (FlashScreenEditCellScaleFragment) this.fragment;
                int flags = FlashScreenEditCellScaleFragment.DEFAULT_FLAG;
                // For kind 0 the sign comes from the layer's effective scale for this fragment's
                // own cell key.
                return targetCellFragment.getLayer().getEffectiveScaleCanvas(targetCellFragment.getCellKey(), axisType) < 0.0F ? -1 : 1;
            }
            case 1: {
                BaseFlashScreenFragment screenFragment = (ScaleEditFragment) this.fragment;
                int flags = ScaleEditFragment.DEFAULT_FLAGS;
                return screenFragment.getLayer().curScaleSign(axisType);
            }
            default: {
                BaseFlashScreenFragment screenFragment = (ScaleEditFragment2) this.fragment;
                int flags = ScaleEditFragment2.DEFAULT_FLAGS;
                return screenFragment.getModel().screen.curScaleSign(axisType);
            }
        }
    }

    /**
     * Every kind needs an attached fragment, since requireContext throws otherwise.
     */
    @Override
    public final Context getContext() {
        switch (this.kind) {
            case 0:
                return ((FlashScreenEditCellScaleFragment) this.fragment).requireContext();
            case 1:
                return ((ScaleEditFragment) this.fragment).requireContext();
            default:
                return ((ScaleEditFragment2) this.fragment).requireContext();
        }
    }

    /**
     * Returns the per-axis scales of the effective scale canvas for the selected target.
     */
    @Override
    public final List getAxisScales() {
        switch (this.kind) {
            case 0: {
                BaseFlashScreenFragment targetCellFragment = (FlashScreenEditCellScaleFragment) this.fragment;
                int flags = FlashScreenEditCellScaleFragment.DEFAULT_FLAG;
                // Kind 0 reads the cell currently shown in detail by the color edit view, not the
                // fragment's own cell key that getScaleSign uses.
                FlashScreenCellKey cellForDetail = targetCellFragment.getColorEditView().getCellForDetail();
                return targetCellFragment.getLayer().getEffectiveScaleCanvas(cellForDetail).getScales();
            }
            case 1: {
                BaseFlashScreenFragment screenFragment = (ScaleEditFragment) this.fragment;
                int flags = ScaleEditFragment.DEFAULT_FLAGS;
                return screenFragment.getLayer().getEffectiveScaleCanvas().getScales();
            }
            default: {
                BaseFlashScreenFragment screenFragment = (ScaleEditFragment2) this.fragment;
                int flags = ScaleEditFragment2.DEFAULT_FLAGS;
                return screenFragment.getModel().screen.getEffectiveScaleCanvas().getScales();
            }
        }
    }

    /**
     * Sets the same value on every axis.
     */
    @Override
    public final void setScaleAll(float f) {
        switch (this.kind) {
            case 0: {
                // Kind 0 delegates each axis to setScale, so each axis goes through the color edit
                // view on its own.
                for (AxisType axisType : AxisType.getEntries()) {
                    setScale(axisType, f);
                }
                return;
            }
            case 1: {
                BaseFlashScreenFragment screenFragment = (ScaleEditFragment) this.fragment;
                int flags = ScaleEditFragment.DEFAULT_FLAGS;
                AttrHolder model = screenFragment.getModel();
                Float scale = f;
                Iterable<AxisType> entries = AxisType.getEntries();
                ArrayList results = new ArrayList(CollectionUtil.sizeOrDefault(entries, 10));
                // Every axis is set before the results are checked, so a change on one axis does
                // not stop the others from being set.
                for (AxisType axisType : entries) {
                    results.add(Boolean.valueOf(model.getCurrentScreen().setScaleCanvas(axisType, scale)));
                }
                // The model is updated once, and only when at least one axis reported true.
                if (CollectionUtils.anyTrue(results)) {
                    FirebaseSessionHelper companion = AttrHolder.Companion;
                    model.update(model.getCurrentState(), null);
                    return;
                }
                return;
            }
            default: {
                BaseFlashScreenFragment screenFragment = (ScaleEditFragment2) this.fragment;
                int flags = ScaleEditFragment2.DEFAULT_FLAGS;
                AttrHolder model = screenFragment.getModel();
                Float scale = f;
                Iterable<AxisType> entries = AxisType.getEntries();
                ArrayList results = new ArrayList(CollectionUtil.sizeOrDefault(entries, 10));
                // Same pattern for the second model, which is refreshed with notifyChanged instead
                // of update.
                for (AxisType axisType : entries) {
                    results.add(Boolean.valueOf(model.screen.setScaleCanvas(axisType, scale)));
                }
                if (CollectionUtils.anyTrue(results)) {
                    model.notifyChanged();
                    return;
                }
                return;
            }
        }
    }

    /**
     * A null axisType fails at once on getClass with a NullPointerException.
     */
    @Override
    public final void setScale(AxisType axisType, Float f) {
        axisType.getClass();
        switch (this.kind) {
            case 0: {
                BaseFlashScreenFragment targetCellFragment = (FlashScreenEditCellScaleFragment) this.fragment;
                int flags = FlashScreenEditCellScaleFragment.DEFAULT_FLAG;
                // Kind 0 hands the value to the color edit view without checking for a change.
                targetCellFragment.getColorEditView().setCellScale(axisType, f);
                return;
            }
            case 1: {
                BaseFlashScreenFragment screenFragment = (ScaleEditFragment) this.fragment;
                int flags = ScaleEditFragment.DEFAULT_FLAGS;
                AttrHolder model = screenFragment.getModel();
                // The model is refreshed only when setScaleCanvas returns true, so a call that
                // changes nothing triggers no update.
                if (model.getCurrentScreen().setScaleCanvas(axisType, f)) {
                    model.update(model.getCurrentState(), null);
                    return;
                }
                return;
            }
            default: {
                BaseFlashScreenFragment screenFragment = (ScaleEditFragment2) this.fragment;
                int flags = ScaleEditFragment2.DEFAULT_FLAGS;
                AttrHolder model = screenFragment.getModel();
                // As for kind 1, but the model's screen field is written and notifyChanged does
                // the refresh.
                if (model.screen.setScaleCanvas(axisType, f)) {
                    model.notifyChanged();
                    return;
                }
                return;
            }
        }
    }
}
