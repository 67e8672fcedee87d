/*
 * Binds BooksDetailActivity2's view fields and click handlers from its layout, and undoes both on
 * unbind. The constructor looks up each required id in the source view, casts it to the field's
 * type and stores it on the target. Every view that gets a click binding is also kept in a field
 * of this object, so unbind can detach its listener after the target's fields are cleared. All
 * eleven click bindings call the single target.onViewClicked(View), which has to tell the views
 * apart by id.
 */
package com.galtevia.foreign_trade.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtevia.foreign_trade.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class BooksDetailActivity2_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value also marks the binding as already
   * undone.
   */
  private BooksDetailActivity2 target;

  /**
   * Kept only so unbind can remove the listener. viewShare, viewIvUser1, viewQingdandianzan,
   * viewDaoru and viewTvContent have no matching target field and exist for this reason alone.
   */
  private View viewCollect;

  private View viewDianzan;

  private View viewSmartLayout;

  private View viewJiantou;

  private View viewQingdanTitle;

  private View viewRemarkWan;

  private View viewShare;

  private View viewIvUser1;

  private View viewQingdandianzan;

  private View viewDaoru;

  private View viewTvContent;

  @UiThread
  public BooksDetailActivity2_ViewBinding(BooksDetailActivity2 target) {
    // Binds against the window's decor view, so the activity's content view must be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BooksDetailActivity2_ViewBinding(final BooksDetailActivity2 target, View source) {
    this.target = target;

    View view;
    // A missing id, or a view of the wrong type, fails here at bind time rather than later when
    // the field is used.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.content_RecyclerView = Utils.findRequiredViewAsType(source, R.id.content_RecyclerView, "field 'content_RecyclerView'", RecyclerView.class);
    target.mMessageRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mMessageRecyclerView'", RecyclerView.class);
    target.dianzantu = Utils.findRequiredViewAsType(source, R.id.dianzantu, "field 'dianzantu'", ImageView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", EditText.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", TextView.class);
    // The description names both the field and the method, so a lookup failure says what needed
    // this view.
    view = Utils.findRequiredView(source, R.id.collect, "field 'collect' and method 'onViewClicked'");
    target.collect = Utils.castView(view, R.id.collect, "field 'collect'", ImageView.class);
    viewCollect = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double tap
    // normally runs onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dianzan, "field 'dianzan' and method 'onViewClicked'");
    target.dianzan = Utils.castView(view, R.id.dianzan, "field 'dianzan'", ImageView.class);
    viewDianzan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.submit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submit'", TextView.class);
    target.ll_yifabu = Utils.findRequiredViewAsType(source, R.id.ll_yifabu, "field 'll_yifabu'", LinearLayout.class);
    target.ll_goods_details_bottom = Utils.findRequiredViewAsType(source, R.id.ll_goods_details_bottom, "field 'll_goods_details_bottom'", LinearLayout.class);
    // The refresh layout is itself a click target, and its clicks reach the same onViewClicked as
    // the buttons.
    view = Utils.findRequiredView(source, R.id.smartLayout, "field 'smartLayout' and method 'onViewClicked'");
    target.smartLayout = Utils.castView(view, R.id.smartLayout, "field 'smartLayout'", SmartRefreshLayout.class);
    viewSmartLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_dianzan = Utils.findRequiredViewAsType(source, R.id.tv_dianzan, "field 'tv_dianzan'", TextView.class);
    target.remark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remark'", TextView.class);
    view = Utils.findRequiredView(source, R.id.jiantou, "field 'jiantou' and method 'onViewClicked'");
    target.jiantou = Utils.castView(view, R.id.jiantou, "field 'jiantou'", ImageView.class);
    viewJiantou = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain View fields need no cast, so findRequiredView is used directly.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.view_empty_1 = Utils.findRequiredView(source, R.id.view_empty_1, "field 'view_empty_1'");
    target.ll_liuyan = Utils.findRequiredViewAsType(source, R.id.ll_liuyan, "field 'll_liuyan'", LinearLayout.class);
    target.ll_goods_details_bottom_all = Utils.findRequiredViewAsType(source, R.id.ll_goods_details_bottom_all, "field 'll_goods_details_bottom_all'", LinearLayout.class);
    target.mIvuser = Utils.findRequiredViewAsType(source, R.id.iv_user, "field 'mIvuser'", CircleImageView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    view = Utils.findRequiredView(source, R.id.qingdan_title, "field 'qingdan_title' and method 'onViewClicked'");
    target.qingdan_title = Utils.castView(view, R.id.qingdan_title, "field 'qingdan_title'", TextView.class);
    viewQingdanTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_wancehng = Utils.findRequiredViewAsType(source, R.id.ll_wancehng, "field 'll_wancehng'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.remark_wan, "field 'remark_wan' and method 'onViewClicked'");
    target.remark_wan = Utils.castView(view, R.id.remark_wan, "field 'remark_wan'", TextView.class);
    viewRemarkWan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.content_RecyclerView_wan = Utils.findRequiredViewAsType(source, R.id.content_RecyclerView_wan, "field 'content_RecyclerView_wan'", RecyclerView.class);
    // Method-only binding: this view has no target field and is held only in viewShare.
    view = Utils.findRequiredView(source, R.id.share, "method 'onViewClicked'");
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_user1, "method 'onViewClicked'");
    viewIvUser1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qingdandianzan, "method 'onViewClicked'");
    viewQingdandianzan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.daoru, "method 'onViewClicked'");
    viewDaoru = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_content, "method 'onViewClicked'");
    viewTvContent = view;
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
    BooksDetailActivity2 target = this.target;
    // A second call to unbind throws here instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that this binding stops referring to the activity.
    this.target = null;

    // Clearing the view fields lets the activity's view tree be collected even while the activity
    // object itself is still referenced.
    target.tvTitle = null;
    target.content_RecyclerView = null;
    target.mMessageRecyclerView = null;
    target.dianzantu = null;
    target.mContent = null;
    target.number = null;
    target.collect = null;
    target.dianzan = null;
    target.submit = null;
    target.ll_yifabu = null;
    target.ll_goods_details_bottom = null;
    target.smartLayout = null;
    target.tv_dianzan = null;
    target.remark = null;
    target.jiantou = null;
    target.view = null;
    target.view_empty_1 = null;
    target.ll_liuyan = null;
    target.ll_goods_details_bottom_all = null;
    target.mIvuser = null;
    target.time = null;
    target.qingdan_title = null;
    target.ll_wancehng = null;
    target.remark_wan = null;
    target.content_RecyclerView_wan = null;

    // Each listener captures target, so removing it drops the view's path back to the activity;
    // the saved fields make this possible for views that have no target field.
    viewCollect.setOnClickListener(null);
    viewCollect = null;
    viewDianzan.setOnClickListener(null);
    viewDianzan = null;
    viewSmartLayout.setOnClickListener(null);
    viewSmartLayout = null;
    viewJiantou.setOnClickListener(null);
    viewJiantou = null;
    viewQingdanTitle.setOnClickListener(null);
    viewQingdanTitle = null;
    viewRemarkWan.setOnClickListener(null);
    viewRemarkWan = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
    viewIvUser1.setOnClickListener(null);
    viewIvUser1 = null;
    viewQingdandianzan.setOnClickListener(null);
    viewQingdandianzan = null;
    viewDaoru.setOnClickListener(null);
    viewDaoru = null;
    viewTvContent.setOnClickListener(null);
    viewTvContent = null;
  }
}
