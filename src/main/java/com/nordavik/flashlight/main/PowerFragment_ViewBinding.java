/*
 * Binds PowerFragment's views through ButterKnife's Utils. The constructor looks up the optional
 * camera label, the power button wrapper and the two power images, stores them in the fragment's
 * fields, and routes the wrapper's click to onPowerToggleClicked and its long click to
 * onPowerToggleLongClick. unbind reverses this by clearing the fields and listeners, then lets
 * ActivatedFragment_ViewBinding clear its own bindings.
 */
package com.nordavik.flashlight.main;

import butterknife.internal.DebouncingOnClickListener;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nordavik.flashlight.R;

public class PowerFragment_ViewBinding extends ActivatedFragment_ViewBinding {
  private PowerFragment target;

  /**
   * Kept so unbind can still detach the listeners after the fragment's field is nulled.
   */
  private View powerButtonWrapper;

  public PowerFragment_ViewBinding(final PowerFragment target, View source) {
    super(target, source);

    this.target = target;

    // The optional lookup yields null when the layout has no label, which PowerFragment checks
    // for.
    target.mCameraLabelView = Utils.findOptionalViewAsType(source, R.id.cameraLabel, "field 'mCameraLabelView'", TextView.class);
    View view;
    powerButtonWrapper = view = Utils.findRequiredView(source, R.id.powerButtonWrapper, "field 'mPowerButtonWrapper', method 'onPowerToggleClicked', and method 'onPowerToggleLongClick'");
    target.mPowerButtonWrapper = view;
    // DebouncingOnClickListener suppresses clicks that arrive in quick succession, so a rapid
    // double tap does not toggle twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPowerToggleClicked();
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        return target.onPowerToggleLongClick();
      }
    });
    target.mPowerOff = Utils.findRequiredViewAsType(source, R.id.powerOff, "field 'mPowerOff'", ImageView.class);
    target.mPowerOn = Utils.findRequiredViewAsType(source, R.id.powerOn, "field 'mPowerOn'", ImageView.class);
  }

  @Override
  public void unbind() {
    PowerFragment target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCameraLabelView = null;
    target.mPowerButtonWrapper = null;
    target.mPowerOff = null;
    target.mPowerOn = null;

    powerButtonWrapper.setOnClickListener(null);
    powerButtonWrapper.setOnLongClickListener(null);
    powerButtonWrapper = null;

    super.unbind();
  }
}
