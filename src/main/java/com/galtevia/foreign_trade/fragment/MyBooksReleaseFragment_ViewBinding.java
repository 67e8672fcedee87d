/*
 * Binds the list fragment's RecyclerView and SmartRefreshLayout fields to views found by id in the
 * given root, and clears them again on unbind. A missing view, or one of the wrong type, fails
 * during construction through findRequiredViewAsType.
 */
package com.galtevia.foreign_trade.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galtevia.foreign_trade.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyBooksReleaseFragment_ViewBinding implements Unbinder {
  private MyBooksReleaseFragment target;

  @UiThread
  public MyBooksReleaseFragment_ViewBinding(MyBooksReleaseFragment target, View source) {
    this.target = target;

    target.mMRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mMRecyclerView'", RecyclerView.class);
    target.smartLayout = Utils.findRequiredViewAsType(source, R.id.smartLayout, "field 'smartLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyBooksReleaseFragment target = this.target;
    // Nulling target makes unbind a one-shot call: a second call throws instead of clearing fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMRecyclerView = null;
    target.smartLayout = null;
  }
}
