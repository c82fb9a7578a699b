/*
 * Binds SecondaryActivity's required toolbar into mToolbar and nulls it on unbind, which may run
 * only once.
 */
package com.nordavik.flashlight.main;

import butterknife.internal.Utils;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.nordavik.flashlight.R;

public class SecondaryActivity_ViewBinding implements Unbinder {
  private SecondaryActivity target;

  public SecondaryActivity_ViewBinding(SecondaryActivity target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws if R.id.toolbar is missing or is not a Toolbar.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    SecondaryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
  }
}
