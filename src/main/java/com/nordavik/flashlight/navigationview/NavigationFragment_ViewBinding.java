package com.nordavik.flashlight.navigationview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.nordavik.flashlight.R;

public class NavigationFragment_ViewBinding implements Unbinder {
  private NavigationFragment target;

  public NavigationFragment_ViewBinding(NavigationFragment target, View source) {
    this.target = target;

    target.mNavViewWrapper = q1.c_2.d(source, R.id.nav_view_wrapper, "field 'mNavViewWrapper'");
    target.mRecyclerView = q1.c_2.e(source, R.id.naviationRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    NavigationFragment target = this.target;
    // The target is cleared before the fields, so a second unbind call fails with
    // IllegalStateException. The views are then released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavViewWrapper = null;
    target.mRecyclerView = null;
  }
}
