/*
 * A spinner whose adapter has an extra "custom" slot for a value that is not among its fixed
 * entries. The constructor sets default options, then XML attributes override them. An adapter
 * exists only after setCallback is given a non-null callback, so selectValue depends on
 * setCallback having run first. Selection events go to a SpinnerSelectionListener attached in
 * readAttributes.
 */
package com.nordavik.flashlight.view;

import adapters.CustomValueAdapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import listeners.SpinnerSelectionListener;

import resources.Styleables;

import spinner.CustomValueCallback;
import spinner.SpinnerOptions;

import widget.BaseSpinner;

public final class CustomValueSpinner extends BaseSpinner {

    public CustomValueSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        options.enabled = true;
        options.resourceId = -1;
        options.count = 5;
        this.readAttributes(context, attrs);
        this.readAttributes(context, attrs);
    }

    public final void selectValue(Integer value) {
        assert adapter != null;
        adapter.customValue = -2; // Ignore existing custom values
        assert adapter != null;
        int position = adapter.getPosition(value);
        // A non-null value that is not found goes into the custom slot; a null value that is not
        // found keeps position -1.
        if (position == -1 && value != null) {
            assert adapter != null;
            adapter.customValue = value; // Temporarily assign the new custom value
            assert adapter != null;
            position = adapter.customPosition; // Select the custom value
        }
        assert adapter != null;
        // If the custom position is already selected, setSelection would change nothing even
        // though the custom value has changed. Detaching and reattaching the adapter makes the
        // spinner rebuild its views so the new value appears.
        if (position == adapter.customPosition
                && getSelectedItemPosition() == position) {
            // Selection ignored => force update
            setAdapter(null);
            setAdapter(adapter);
        }
        // false selects the position without animating.
        setSelection(position, false);
    }

    public final SpinnerOptions options = new SpinnerOptions();

    public CustomValueAdapter adapter;
    public CustomValueCallback callback;

    public final void readAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray array = context
                    .getTheme()
                    .obtainStyledAttributes(attrs, Styleables.customValueSpinner, 0, 0);
            try {
                // The indices follow the attribute order in Styleables.customValueSpinner. The
                // defaults match the constructor's defaults (enabled true, count 5, resourceId
                // -1), so attributes that are not set keep those values.
                options.flag = array.getBoolean(1, false);
                options.enabled = array.getBoolean(0, true);
                options.count = array.getInt(5, 5);
                options.resourceId = array.getResourceId(2, -1);
                options.color = array.getColor(4, 0);
                options.tinted = array.getBoolean(3, false);
                options.extraResourceId = array.getResourceId(6, 0);
            } finally {
                // Recycled in finally so the TypedArray is released even if a read throws.
                array.recycle();
            }
        }
        // Attached even when attrs is null, so every spinner gets a selection listener.
        setOnItemSelectedListener(new SpinnerSelectionListener(this, 1));
    }

    public final CustomValueCallback getCallback() {
        return this.callback;
    }

    public final void setCallback(CustomValueCallback callback) {
        this.callback = callback;
        boolean hasCallback = this.callback != null;
        if (hasCallback) {
            Context context = getContext();
            assert this.callback != null;
            // Each non-null callback builds a new adapter from the current options. Passing null
            // clears the callback but leaves the previous adapter in place.
            CustomValueAdapter adapter = this.callback.createAdapter(context, this.options);
            this.adapter = adapter;
            setAdapter(this.adapter);
        }
    }
}
