/*
 * Wires NewBooksActivity's view fields to views in its layout and sends clicks on six of them to
 * the activity's onViewClicked, which must tell them apart by the clicked view. Every lookup is
 * required, so a layout lacking one of these ids fails when the binding is built. The six
 * clickable views are also kept in fields of this class, so unbind can remove their listeners
 * after nulling the activity's fields. unbind may run only once per binding.
 */
package com.galtevia.foreign_trade.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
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

public class NewBooksActivity_ViewBinding implements Unbinder {
  private NewBooksActivity target;

  /**
   * Kept only so unbind can detach the click listener of title_right_img; the other View fields
   * below play the same role for their own views.
   */
  private View view2131231205;

  private View view2131231204;

  private View view2131231203;

  private View view2131230769;

  private View view2131231234;

  private View view2131230824;

  @UiThread
  public NewBooksActivity_ViewBinding(NewBooksActivity target) {
    // Without an explicit root, the whole window's decor view is searched, so the activity's
    // content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewBooksActivity_ViewBinding(final NewBooksActivity target, View source) {
    this.target = target;

    View view;
    target.mEditTitle = Utils.findRequiredViewAsType(source, R.id.edit_title, "field 'mEditTitle'", EditText.class);
    view = Utils.findRequiredView(source, R.id.title_right_img, "field 'mTitleRightImg' and method 'onViewClicked'");
    target.mTitleRightImg = Utils.castView(view, R.id.title_right_img, "field 'mTitleRightImg'", ImageView.class);
    view2131231205 = view;
    // Each listener is a debouncing one, so a tap landing right after another is dropped rather
    // than passed on to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_remarks, "field 'title_remarks' and method 'onViewClicked'");
    target.title_remarks = Utils.castView(view, R.id.title_remarks, "field 'title_remarks'", TextView.class);
    view2131231204 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_click, "field 'mTitleClick' and method 'onViewClicked'");
    target.mTitleClick = Utils.castView(view, R.id.title_click, "field 'mTitleClick'", LinearLayout.class);
    view2131231203 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mMRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mMRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.add_item, "field 'mAddItem' and method 'onViewClicked'");
    target.mAddItem = Utils.castView(view, R.id.add_item, "field 'mAddItem'", LinearLayout.class);
    view2131230769 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field name and the layout id differ here: content_RecyclerView_wan is bound to
    // mRecyclerView2.
    target.content_RecyclerView_wan = Utils.findRequiredViewAsType(source, R.id.mRecyclerView2, "field 'content_RecyclerView_wan'", RecyclerView.class);
    // These containers and the second comment field are only assigned to activity fields; no
    // listener is set on them here.
    target.ll_wancehng = Utils.findRequiredViewAsType(source, R.id.ll_wancehng, "field 'll_wancehng'", LinearLayout.class);
    target.bottom_edit = Utils.findRequiredViewAsType(source, R.id.bottom_edit, "field 'bottom_edit'", LinearLayout.class);
    target.bottom_edit2 = Utils.findRequiredViewAsType(source, R.id.bottom_edit2, "field 'bottom_edit2'", LinearLayout.class);
    target.mEtCommentEdit2 = Utils.findRequiredViewAsType(source, R.id.et_comment_edit2, "field 'mEtCommentEdit2'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_comment_send2, "field 'mSend' and method 'onViewClicked'");
    target.mSend = Utils.castView(view, R.id.tv_comment_send2, "field 'mSend'", TextView.class);
    view2131231234 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.nets = Utils.findRequiredViewAsType(source, R.id.nets, "field 'nets'", NestedScrollView.class);
    // clck_all is bound for its click only, so the activity has no field for it, and unbind only
    // removes its listener.
    view = Utils.findRequiredView(source, R.id.clck_all, "method 'onViewClicked'");
    view2131230824 = view;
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
    NewBooksActivity target = this.target;
    // Guards against a second unbind; target is cleared before any field, so a repeat call fails
    // at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditTitle = null;
    target.mTitleRightImg = null;
    target.title_remarks = null;
    target.mTitleClick = null;
    target.mMRecyclerView = null;
    target.mAddItem = null;
    target.content_RecyclerView_wan = null;
    target.ll_wancehng = null;
    target.bottom_edit = null;
    target.bottom_edit2 = null;
    target.mEtCommentEdit2 = null;
    target.mSend = null;
    target.nets = null;

    // Listeners are removed from the stored views as well, since nulling the activity fields alone
    // would leave the views holding listeners that reference the activity.
    view2131231205.setOnClickListener(null);
    view2131231205 = null;
    view2131231204.setOnClickListener(null);
    view2131231204 = null;
    view2131231203.setOnClickListener(null);
    view2131231203 = null;
    view2131230769.setOnClickListener(null);
    view2131230769 = null;
    view2131231234.setOnClickListener(null);
    view2131231234 = null;
    view2131230824.setOnClickListener(null);
    view2131230824 = null;
  }
}
