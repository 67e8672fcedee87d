package com.galtevia.foreign_trade.fragment;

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
import com.youth.banner.Banner;

/**
 * Wires IndexFragment's views and click handlers to its layout. unbind() may be called only once.
 */
public class IndexFragment_ViewBinding implements Unbinder {
  private IndexFragment target;

  /**
   * The clickable views are kept so that unbind can remove their listeners.
   */
  private View view2131231277;

  private View view2131230882;

  private View view2131230973;

  @UiThread
  public IndexFragment_ViewBinding(IndexFragment target, View source) {
    this.target = target;

    View view;
    // A required view that is missing from the layout throws, and the message names the field and
    // method.
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'mTvSearch' and method 'onViewClicked'");
    target.mTvSearch = Utils.castView(view, R.id.tv_search, "field 'mTvSearch'", TextView.class);
    view2131231277 = view;
    // The debouncing listener ignores rapid repeat clicks, so one tap opens only one activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    target.mMRecyclerView1 = Utils.findRequiredViewAsType(source, R.id.mRecyclerView1, "field 'mMRecyclerView1'", RecyclerView.class);
    target.mMRecyclerView2 = Utils.findRequiredViewAsType(source, R.id.mRecyclerView2, "field 'mMRecyclerView2'", RecyclerView.class);
    target.smartLayout = Utils.findRequiredViewAsType(source, R.id.smartLayout, "field 'smartLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.fenlei, "method 'onViewClicked'");
    view2131230882 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jingxuan, "method 'onViewClicked'");
    view2131230973 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexFragment target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvSearch = null;
    target.mBanner = null;
    target.mMRecyclerView1 = null;
    target.mMRecyclerView2 = null;
    target.smartLayout = null;

    // Removing the listeners stops the views from calling into the fragment once the bindings are
    // cleared.
    view2131231277.setOnClickListener(null);
    view2131231277 = null;
    view2131230882.setOnClickListener(null);
    view2131230882 = null;
    view2131230973.setOnClickListener(null);
    view2131230973 = null;
  }
}
