/*
 * Declares a final subclass that adds no behaviour beyond forwarding its two constructor
 * arguments.
 */
package com.nordavik.flashlight.edit;

import D4.e_2;

import android.content.Context;
import android.util.AttributeSet;

public final class CustomAspectRatioSpinner extends e_2 {
    public CustomAspectRatioSpinner(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
