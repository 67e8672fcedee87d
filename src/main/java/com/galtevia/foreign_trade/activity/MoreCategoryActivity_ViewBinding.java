/*
 * Binds MoreCategoryActivity's views for ButterKnife: the constructor finds the search text,
 * refresh layout and list by id in a root view, stores them in the activity's fields and attaches
 * the search click handler, and unbind undoes each step. The one-argument constructor uses the
 * window's decor view as that root.
 */
package com.galtevia.foreign_trade.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtevia.foreign_trade.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MoreCategoryActivity_ViewBinding implements Unbinder {
  private MoreCategoryActivity target;

  /**
   * Kept so unbind can detach the click listener after the activity's field has been cleared.
   */
  private View tvSearchView;

  @UiThread
  public MoreCategoryActivity_ViewBinding(MoreCategoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoreCategoryActivity_ViewBinding(final MoreCategoryActivity target, View source) {
    this.target = target;

    View view;
    // Fails if the id is missing; the message names both the field and the click method that rely
    // on this view.
    view = Utils.findRequiredView(source, R.id.tvSearch, "field 'mTvSearch' and method 'onViewClicked'");
    target.mTvSearch = Utils.castView(view, R.id.tvSearch, "field 'mTvSearch'", TextView.class);
    tvSearchView = view;
    // Forwards clicks to the activity's onViewClicked, which opens the search screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.smartLayout = Utils.findRequiredViewAsType(source, R.id.smartLayout, "field 'smartLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rec_new_product, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreCategoryActivity target = this.target;
    // The first unbind clears target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvSearch = null;
    target.smartLayout = null;
    target.mRecyclerView = null;

    // Removing the listener stops the view from calling back into the activity.
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
  }
}
