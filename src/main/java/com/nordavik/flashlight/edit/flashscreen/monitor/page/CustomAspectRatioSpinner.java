/*
 * Final subclass of IntSpinnerControl with no behavior of its own; its single (Context,
 * AttributeSet) constructor is the one used when inflating it from layout XML.
 */
package com.nordavik.flashlight.edit.flashscreen.monitor.page;

import android.content.Context;
import android.util.AttributeSet;

import unnamed.IntSpinnerControl;

public final class CustomAspectRatioSpinner extends IntSpinnerControl {
   public CustomAspectRatioSpinner(Context context, AttributeSet attrs) {
      super(context, attrs);
   }
}
