/*
 * Binds JingXuanActivity's search text, refresh layout and RecyclerView by id, and sends taps on
 * the search text to the activity's no-argument onViewClicked(). The search view is kept in its
 * own field so unbind can remove its click listener after nulling the three activity fields. A
 * second unbind throws because target is already null.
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

public class JingXuanActivity_ViewBinding implements Unbinder {
  private JingXuanActivity target;

  private View tvSearchViewRef;

  @UiThread
  public JingXuanActivity_ViewBinding(JingXuanActivity target) {
    // The decor view is the lookup root, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JingXuanActivity_ViewBinding(final JingXuanActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tvSearch, "field 'mTvSearch' and method 'onViewClicked'");
    target.mTvSearch = Utils.castView(view, R.id.tvSearch, "field 'mTvSearch'", TextView.class);
    tvSearchViewRef = view;
    // Debounced, so taps arriving together trigger the search handler once.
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
    JingXuanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvSearch = null;
    target.smartLayout = null;
    target.mRecyclerView = null;

    tvSearchViewRef.setOnClickListener(null);
    tvSearchViewRef = null;
  }
}
