/*
 * A final spinner that adds no behaviour of its own and passes the context and XML attributes
 * straight to SpinnerBase.
 */
package com.nordavik.flashlight.edit.flashscreen;

import widget.SpinnerBase;

import android.content.Context;
import android.util.AttributeSet;

public final class CustomAspectRatioSpinner extends SpinnerBase {
    // constructors {{{

    public CustomAspectRatioSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // }}}
}
