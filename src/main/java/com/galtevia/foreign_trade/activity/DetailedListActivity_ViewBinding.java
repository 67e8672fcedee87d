/*
 * Connects DetailedListActivity's RecyclerView and refresh layout to views under a root view,
 * which is the window's decor view by default, and clears them on unbind. Each lookup fails if the
 * view is missing or not of the expected type.
 */
package com.galtevia.foreign_trade.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galtevia.foreign_trade.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DetailedListActivity_ViewBinding implements Unbinder {
  private DetailedListActivity target;

  @UiThread
  public DetailedListActivity_ViewBinding(DetailedListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DetailedListActivity_ViewBinding(DetailedListActivity target, View source) {
    this.target = target;

    target.mMRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mMRecyclerView'", RecyclerView.class);
    target.smartLayout = Utils.findRequiredViewAsType(source, R.id.smartLayout, "field 'smartLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailedListActivity target = this.target;
    // Unbinding twice throws because target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMRecyclerView = null;
    target.smartLayout = null;
  }
}
