/*
 * Binds NavigationToolbarFragment's required Toolbar from R.id.navigationViewToolbar into mToolbar
 * and nulls it on unbind; calling unbind twice throws IllegalStateException.
 */
package com.nordavik.flashlight.navigationview;

import butterknife.internal.Utils;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.nordavik.flashlight.R;

public class NavigationToolbarFragment_ViewBinding implements Unbinder {
  private NavigationToolbarFragment target;

  public NavigationToolbarFragment_ViewBinding(NavigationToolbarFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType also checks that the found view is a Toolbar.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.navigationViewToolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    NavigationToolbarFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
  }
}
