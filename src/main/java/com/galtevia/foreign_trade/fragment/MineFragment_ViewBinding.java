/*
 * Connects MineFragment to its inflated layout. The constructor finds each required view in source
 * and stores four of them in the fragment's fields. It also attaches a debounced click listener to
 * thirteen views, each forwarding to onViewClicked. Those thirteen views are kept here so unbind
 * can detach their listeners and clear every reference. The constructor must run before any field
 * or click is used, and unbind may run only once.
 */
package com.galtevia.foreign_trade.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtevia.foreign_trade.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is how a second unbind is detected.
   */
  private MineFragment target;

  /**
   * Held only so unbind can remove the listeners; views that are fragment fields are kept here as
   * well.
   */
  private View ivPicView;
  private View tvTitleView;
  private View phoneView;
  private View tvSetView;
  private View qingdanView;
  private View fabuView;
  private View goChangeView;
  private View mycollectView;
  private View tvLl1View;
  private View tvLl2View;
  private View tvLl5View;
  private View tvLl3View;
  private View tvLl4View;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ivPic, "field 'mIvPic' and method 'onViewClicked'");
    target.mIvPic = Utils.castView(view, R.id.ivPic, "field 'mIvPic'", CircleImageView.class);
    ivPicView = view;
    // The debouncing listener drops further clicks that arrive before the first one has been
    // handled, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTitle, "field 'mTvTitle' and method 'onViewClicked'");
    target.mTvTitle = Utils.castView(view, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    tvTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.phone, "field 'mphone' and method 'onViewClicked'");
    target.mphone = Utils.castView(view, R.id.phone, "field 'mphone'", TextView.class);
    phoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // signature has no click handler, so it is fetched and cast in one call and needs no View
    // field here.
    target.signature = Utils.findRequiredViewAsType(source, R.id.signature, "field 'signature'", TextView.class);
    // From here on the views have only a click handler and no fragment field, so just the View is
    // kept.
    view = Utils.findRequiredView(source, R.id.tv_set, "method 'onViewClicked'");
    tvSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qingdan, "method 'onViewClicked'");
    qingdanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fabu, "method 'onViewClicked'");
    fabuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.go_change, "method 'onViewClicked'");
    goChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mycollect, "method 'onViewClicked'");
    mycollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ll1, "method 'onViewClicked'");
    tvLl1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ll2, "method 'onViewClicked'");
    tvLl2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ll5, "method 'onViewClicked'");
    tvLl5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ll3, "method 'onViewClicked'");
    tvLl3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ll4, "method 'onViewClicked'");
    tvLl4View = view;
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
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the fragment's view fields are null until a new binding is created.
    target.mIvPic = null;
    target.mTvTitle = null;
    target.mphone = null;
    target.signature = null;

    // Removing each listener drops the anonymous listener's reference to the fragment, so the
    // views no longer keep it reachable.
    ivPicView.setOnClickListener(null);
    ivPicView = null;
    tvTitleView.setOnClickListener(null);
    tvTitleView = null;
    phoneView.setOnClickListener(null);
    phoneView = null;
    tvSetView.setOnClickListener(null);
    tvSetView = null;
    qingdanView.setOnClickListener(null);
    qingdanView = null;
    fabuView.setOnClickListener(null);
    fabuView = null;
    goChangeView.setOnClickListener(null);
    goChangeView = null;
    mycollectView.setOnClickListener(null);
    mycollectView = null;
    tvLl1View.setOnClickListener(null);
    tvLl1View = null;
    tvLl2View.setOnClickListener(null);
    tvLl2View = null;
    tvLl5View.setOnClickListener(null);
    tvLl5View = null;
    tvLl3View.setOnClickListener(null);
    tvLl3View = null;
    tvLl4View.setOnClickListener(null);
    tvLl4View = null;
  }
}
