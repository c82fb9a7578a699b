/*
 * Binds NavigationFragment's two required views, the nav view wrapper and the RecyclerView, into
 * its fields and nulls them on unbind; a second unbind throws IllegalStateException.
 */
package com.nordavik.flashlight.navigationview;

import butterknife.internal.Utils;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.nordavik.flashlight.R;

public class NavigationFragment_ViewBinding implements Unbinder {
  private NavigationFragment target;

  public NavigationFragment_ViewBinding(NavigationFragment target, View source) {
    this.target = target;

    // Both lookups are required, so a layout missing either id fails binding instead of leaving a
    // null field.
    target.mNavViewWrapper = Utils.findRequiredView(source, R.id.nav_view_wrapper, "field 'mNavViewWrapper'");
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.naviationRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    NavigationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavViewWrapper = null;
    target.mRecyclerView = null;
  }
}
