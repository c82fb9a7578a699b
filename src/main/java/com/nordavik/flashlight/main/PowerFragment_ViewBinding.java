package com.nordavik.flashlight.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nordavik.flashlight.R;

/**
 * Wires the power views on top of the parent bindings. One wrapper view holds the field and
 * carries both the click and the long-click handlers.
 */
public class PowerFragment_ViewBinding extends ActivatedFragment_ViewBinding {
  private PowerFragment target;

  private View powerButtonWrapper;

  public PowerFragment_ViewBinding(final PowerFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mCameraLabelView = q1.c_2.c(source, R.id.cameraLabel, "field 'mCameraLabelView'", TextView.class);
    View view;
    powerButtonWrapper = view = q1.c_2.d(source, R.id.powerButtonWrapper, "field 'mPowerButtonWrapper', method 'onPowerToggleClicked', and method 'onPowerToggleLongClick'");
    target.mPowerButtonWrapper = view;
    view.setOnClickListener(new q1.b_2() {
      @Override
      public void b(View v) {
        target.onPowerToggleClicked();
      }
    });
    // A true return from onPowerToggleLongClick consumes the press, so no click follows the long
    // click.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        return target.onPowerToggleLongClick();
      }
    });
    target.mPowerOff = q1.c_2.e(source, R.id.powerOff, "field 'mPowerOff'", ImageView.class);
    target.mPowerOn = q1.c_2.e(source, R.id.powerOn, "field 'mPowerOn'", ImageView.class);
  }

}
