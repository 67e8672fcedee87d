/*
 * Binds SelectQingDanDialog's container, three image fields and confirm text, and routes clicks
 * from seven views to its onViewClicked(View). The only constructor takes an explicit source view,
 * so the dialog has to pass in its inflated root. unbind clears the target's fields and then
 * removes each listener through the views saved in this object.
 */
package com.galtevia.foreign_trade.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtevia.foreign_trade.R;

public class SelectQingDanDialog_ViewBinding implements Unbinder {
  /**
   * Null after unbind, so a second call to unbind throws.
   */
  private SelectQingDanDialog target;

  private View viewConfirm;

  /**
   * Cancel, the two empty views, jishi, hedui and daiban have no target field, so these fields are
   * the only references used to remove their listeners.
   */
  private View viewCancel;

  private View viewEmpty1;

  private View viewEmpty2;

  private View viewJishi;

  private View viewHedui;

  private View viewDaiban;

  @UiThread
  public SelectQingDanDialog_ViewBinding(final SelectQingDanDialog target, View source) {
    this.target = target;

    View view;
    target.mLlCenter = Utils.findRequiredViewAsType(source, R.id.ll_center, "field 'mLlCenter'", LinearLayout.class);
    // These three are bound for display only; no listener is set on them here.
    target.mMMyRadioButton = Utils.findRequiredViewAsType(source, R.id.mMyRadioButton, "field 'mMMyRadioButton'", ImageView.class);
    target.mMMyRadioButton2 = Utils.findRequiredViewAsType(source, R.id.mMyRadioButton2, "field 'mMMyRadioButton2'", ImageView.class);
    target.mMMyRadioButton3 = Utils.findRequiredViewAsType(source, R.id.mMyRadioButton3, "field 'mMMyRadioButton3'", ImageView.class);
    // tv_confirm is both a field and a click target, so one lookup fills the target field and
    // viewConfirm.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tv_confirm' and method 'onViewClicked'");
    target.tv_confirm = Utils.castView(view, R.id.tv_confirm, "field 'tv_confirm'", TextView.class);
    viewConfirm = view;
    // All seven listeners call the same method, and the dialog tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onViewClicked'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_empty_1, "method 'onViewClicked'");
    viewEmpty1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_empty_2, "method 'onViewClicked'");
    viewEmpty2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // jishi, hedui and daiban route to onViewClicked in the same way as cancel and confirm.
    view = Utils.findRequiredView(source, R.id.jishi, "method 'onViewClicked'");
    viewJishi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hedui, "method 'onViewClicked'");
    viewHedui = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.daiban, "method 'onViewClicked'");
    viewDaiban = view;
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
    SelectQingDanDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the dialog's views be collected while the dialog object is still
    // referenced.
    target.mLlCenter = null;
    target.mMMyRadioButton = null;
    target.mMMyRadioButton2 = null;
    target.mMMyRadioButton3 = null;
    target.tv_confirm = null;

    // Removing each listener drops the reference it holds to the dialog.
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewEmpty1.setOnClickListener(null);
    viewEmpty1 = null;
    viewEmpty2.setOnClickListener(null);
    viewEmpty2 = null;
    viewJishi.setOnClickListener(null);
    viewJishi = null;
    viewHedui.setOnClickListener(null);
    viewHedui = null;
    viewDaiban.setOnClickListener(null);
    viewDaiban = null;
  }
}
