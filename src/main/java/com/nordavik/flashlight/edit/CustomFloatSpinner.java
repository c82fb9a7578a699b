/*
 * Final subclass of IntSpinnerControl that adds only the (Context, AttributeSet) constructor used
 * when inflating it from layout XML.
 */
package com.nordavik.flashlight.edit;

import android.content.Context;
import android.util.AttributeSet;

import unnamed.IntSpinnerControl;

public final class CustomFloatSpinner extends IntSpinnerControl {
   public CustomFloatSpinner(Context context, AttributeSet attrs) {
      super(context, attrs);
   }
}
