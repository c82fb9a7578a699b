/*
 * Connects ColorDialog's view fields to the views of its inflated layout through ButterKnife, then
 * clears them again. The constructor looks up each view by id, casts it where a type is named, and
 * stores it on the target. unbind nulls the same fields so the dialog holds no views afterwards.
 */
package com.nordavik.flashlight.dialog;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.nordavik.flashlight.R;
import com.nordavik.flashlight.colorview.ColorView;

import butterknife.internal.Utils;

import top.defaults.colorpicker.ColorPickerView;

public class ColorDialog_ViewBinding implements Unbinder {
  private ColorDialog target;

  public ColorDialog_ViewBinding(ColorDialog target, View source) {
    this.target = target;

    // A required lookup throws if the id is missing from the layout, so the layout must contain
    // every one of these views.
    target.mTopWrapper = Utils.findRequiredView(source, R.id.topWrapper, "field 'mTopWrapper'");
    target.mPresetColorWrapper = Utils.findRequiredView(source, R.id.presetColorsWrapper, "field 'mPresetColorWrapper'");
    target.mColorView = Utils.findRequiredViewAsType(source, R.id.colorView, "field 'mColorView'", ColorView.class);
    target.mColorEdit = Utils.findRequiredViewAsType(source, R.id.colorEdit, "field 'mColorEdit'", EditText.class);
    target.mColorPickerView = Utils.findRequiredViewAsType(source, R.id.colorPickerView, "field 'mColorPickerView'", ColorPickerView.class);
    target.mPresetColors = Utils.findRequiredViewAsType(source, R.id.presetColors, "field 'mPresetColors'", RecyclerView.class);
    target.mRecentColors = Utils.findRequiredViewAsType(source, R.id.recentColors, "field 'mRecentColors'", RecyclerView.class);
    // The channel fields are collected in R, G, B order, which ColorDialog indexes by channel
    // ordinal. arrayFilteringNull drops null entries, though each lookup here is required.
    target.mChannelEdit = Utils.arrayFilteringNull(Utils.findRequiredViewAsType(source, R.id.colorREdit, "field 'mChannelEdit'", EditText.class), Utils.findRequiredViewAsType(source, R.id.colorGEdit, "field 'mChannelEdit'", EditText.class), Utils.findRequiredViewAsType(source, R.id.colorBEdit, "field 'mChannelEdit'", EditText.class));
  }

  @Override
  public void unbind() {
    ColorDialog target = this.target;
    // A second unbind throws, since the target reference has already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopWrapper = null;
    target.mPresetColorWrapper = null;
    target.mColorView = null;
    target.mColorEdit = null;
    target.mColorPickerView = null;
    target.mPresetColors = null;
    target.mRecentColors = null;
    target.mChannelEdit = null;
  }
}
