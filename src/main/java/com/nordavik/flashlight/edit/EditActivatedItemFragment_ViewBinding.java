/*
 * Connects EditActivatedItemFragment's recycler view and light characteristic fields to its layout
 * through ButterKnife. Each lookup throws if its id is missing, and unbind nulls both fields.
 * unbind may run only once, because a second call throws.
 */
package com.nordavik.flashlight.edit;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.nordavik.flashlight.R;
import com.nordavik.flashlight.common.LightCharacteristic;

import butterknife.internal.Utils;

public class EditActivatedItemFragment_ViewBinding implements Unbinder {
  private EditActivatedItemFragment target;

  public EditActivatedItemFragment_ViewBinding(EditActivatedItemFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.itemsRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mLightCharacteristic = Utils.findRequiredViewAsType(source, R.id.lightCharacteristic, "field 'mLightCharacteristic'", LightCharacteristic.class);
  }

  @Override
  public void unbind() {
    EditActivatedItemFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mLightCharacteristic = null;
  }
}
