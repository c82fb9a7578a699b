/*
 * A preference row whose layout holds a button; each time the row is bound, the button's clicks go
 * to whatever listener was assigned to clickListener.
 */
package com.nordavik.flashlight.settings;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

import com.nordavik.flashlight.R;

import unnamed.ActionClickListener2;

public final class ButtonPreference extends Preference {
    public ActionClickListener2 clickListener;

    public ButtonPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        View view = holder.findViewById(R.id.button);
        // getClass() here only forces a NullPointerException when the bound layout lacks the
        // button.
        view.getClass();
        ((Button) view).setOnClickListener(this.clickListener);
    }
}
