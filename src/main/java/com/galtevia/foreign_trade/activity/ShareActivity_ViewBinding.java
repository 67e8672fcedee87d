/*
 * Connects ShareActivity's annotated view fields to views in its layout and routes clicks on the
 * blank top area, the close icon and the done text to onViewClicked. The constructor looks up each
 * view by id and fails if one is missing. It installs a debouncing listener on each of the three
 * clickable views and keeps a reference to them. unbind reverses this by nulling the activity's
 * fields and removing those listeners, and it may succeed only once.
 */
package com.galtevia.foreign_trade.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtevia.foreign_trade.R;

public class ShareActivity_ViewBinding implements Unbinder {
  private ShareActivity target;

  private View view7f080242;

  private View view7f0800e8;

  private View view7f080210;

  @UiThread
  public ShareActivity_ViewBinding(ShareActivity target) {
    // Using the window's decor view as the root lets the lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareActivity_ViewBinding(final ShareActivity target, View source) {
    this.target = target;

    View view;
    // If the id is absent from source, findRequiredView throws, and its message uses this
    // description to name the field and method that needed it.
    view = Utils.findRequiredView(source, R.id.v_top_empty, "field 'mVTopEmpty' and method 'onViewClicked'");
    target.mVTopEmpty = view;
    view7f080242 = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap does
    // not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvGoodsDetailsParameterTitle = Utils.findRequiredViewAsType(source, R.id.tv_goods_details_parameter_title, "field 'mTvGoodsDetailsParameterTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_goods_details_dialog_close, "field 'mIvGoodsDetailsDialogClose' and method 'onViewClicked'");
    // castView checks that the found view is an ImageView and reports the field name if it is not.
    target.mIvGoodsDetailsDialogClose = Utils.castView(view, R.id.iv_goods_details_dialog_close, "field 'mIvGoodsDetailsDialogClose'", ImageView.class);
    view7f0800e8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRlTop = Utils.findRequiredViewAsType(source, R.id.rlTop, "field 'mRlTop'", RelativeLayout.class);
    target.mRvGoodsDetailsParameter = Utils.findRequiredViewAsType(source, R.id.rv_goods_details_parameter, "field 'mRvGoodsDetailsParameter'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_goods_details_parameter_complete, "field 'mTvGoodsDetailsParameterComplete' and method 'onViewClicked'");
    target.mTvGoodsDetailsParameterComplete = Utils.castView(view, R.id.tv_goods_details_parameter_complete, "field 'mTvGoodsDetailsParameterComplete'", TextView.class);
    view7f080210 = view;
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
    ShareActivity target = this.target;
    // Clearing target before anything else makes a second unbind call throw instead of working on
    // fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVTopEmpty = null;
    target.mTvGoodsDetailsParameterTitle = null;
    target.mIvGoodsDetailsDialogClose = null;
    target.mRlTop = null;
    target.mRvGoodsDetailsParameter = null;
    target.mTvGoodsDetailsParameterComplete = null;

    // Removing the listeners drops the views' references to the anonymous classes that hold
    // target.
    view7f080242.setOnClickListener(null);
    view7f080242 = null;
    view7f0800e8.setOnClickListener(null);
    view7f0800e8 = null;
    view7f080210.setOnClickListener(null);
    view7f080210 = null;
  }
}
