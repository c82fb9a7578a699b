/*
 * Fills the three view fields of a SoundSeekBars by id from a view tree and clears them on unbind;
 * a second unbind throws instead of clearing twice.
 */
package com.nordavik.flashlight.soundactivated;

import android.view.View;
import android.widget.SeekBar;

import butterknife.Unbinder;

import com.nordavik.flashlight.R;

import butterknife.internal.Utils;

public class SoundSeekBars_ViewBinding implements Unbinder {
  private SoundSeekBars target;

  public SoundSeekBars_ViewBinding(SoundSeekBars target, View source) {
    this.target = target;

    target.mSoundMeter = Utils.findRequiredViewAsType(source, R.id.soundMeter, "field 'mSoundMeter'", SoundVolumeMeter.class);
    target.mThresholdBar = Utils.findRequiredViewAsType(source, R.id.seekBar1, "field 'mThresholdBar'", SeekBar.class);
    target.mSensitivityBar = Utils.findRequiredViewAsType(source, R.id.seekBar2, "field 'mSensitivityBar'", SeekBar.class);
  }

  @Override
  public void unbind() {
    SoundSeekBars target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its fields are cleared, so any later unbind hits the check
    // above.
    this.target = null;

    target.mSoundMeter = null;
    target.mThresholdBar = null;
    target.mSensitivityBar = null;
  }
}
