/*
 * Binds the cycle view and the two seek bars of an IntervalSeekBars and clears them on unbind.
 */
package com.nordavik.flashlight.intervalactivated;

import android.view.View;
import android.widget.SeekBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordavik.flashlight.R;
import com.nordavik.flashlight.common.CycleView;

public class IntervalSeekBars_ViewBinding implements Unbinder {
  private IntervalSeekBars target;

  public IntervalSeekBars_ViewBinding(IntervalSeekBars target, View source) {
    this.target = target;

    // The cycle view is optional and may be null, which is why IntervalSeekBars checks it before
    // use; both bars must exist.
    target.mCycleView = Utils.findOptionalViewAsType(source, R.id.cycleView, "field 'mCycleView'", CycleView.class);
    target.mFrequencyBar = Utils.findRequiredViewAsType(source, R.id.seekBar1, "field 'mFrequencyBar'", SeekBar.class);
    target.mOnPercentBar = Utils.findRequiredViewAsType(source, R.id.seekBar2, "field 'mOnPercentBar'", SeekBar.class);
  }

  @Override
  public void unbind() {
    IntervalSeekBars target = this.target;
    // A second unbind throws because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCycleView = null;
    target.mFrequencyBar = null;
    target.mOnPercentBar = null;
  }
}
