/*
 * Binds LightEditFragment's four own views from an inflated layout and clears them on unbind. The
 * constructor lets the superclass bind the shared views first, then looks up each view by id and
 * stores it in the fragment. ButterKnife's findRequired calls throw when a view is missing or has
 * the wrong type. unbind nulls these fields before handing off to the superclass.
 */
package com.nordavik.flashlight.edit.interval;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.nordavik.flashlight.R;
import com.nordavik.flashlight.common.LightProgress;
import com.nordavik.flashlight.edit.EditActivatedItemFragment_ViewBinding;
import com.nordavik.flashlight.view.CustomValueSpinner;

public class LightEditFragment_ViewBinding extends EditActivatedItemFragment_ViewBinding {
    private LightEditFragment target2;

    public LightEditFragment_ViewBinding(LightEditFragment target2, View source) {
        super(target2, source);
        this.target2 = target2;
        target2.mLightProgress = Utils.findRequiredViewAsType(source, R.id.lightProgress, "field 'mLightProgress'", LightProgress.class);
        target2.mCycleTimeInfo = Utils.findRequiredView(source, R.id.cycleTimeInfo, "field 'mCycleTimeInfo'");
        target2.mCycleTimeTextView = Utils.findRequiredViewAsType(source, R.id.cycleTime, "field 'mCycleTimeTextView'", TextView.class);
        target2.mCyclesSpinner = Utils.findRequiredViewAsType(source, R.id.cyclesSpinner, "field 'mCyclesSpinner'", CustomValueSpinner.class);
    }

    @Override
    public void unbind() {
        LightEditFragment target = this.target2;
        // Clearing target2 first means a second unbind call fails here instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target2 = null;

        target.mLightProgress = null;
        target.mCycleTimeInfo = null;
        target.mCycleTimeTextView = null;
        target.mCyclesSpinner = null;

        // The superclass clears its own bindings only after this class has cleared the fragment's
        // fields.
        super.unbind();
    }
}
