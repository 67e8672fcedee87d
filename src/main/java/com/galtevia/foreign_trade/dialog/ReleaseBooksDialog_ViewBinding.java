/*
 * Connects a ReleaseBooksDialog to its inflated layout. The constructor looks up each required
 * view by id in source and stores it in the dialog's fields. The four clickable views also get a
 * debouncing click listener that forwards to the dialog's onViewClicked, and are kept in private
 * fields so that unbind can later detach those listeners. unbind may run only once per instance:
 * it clears the dialog's fields and the listeners, then drops its own references.
 */
package com.galtevia.foreign_trade.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtevia.foreign_trade.R;

public class ReleaseBooksDialog_ViewBinding implements Unbinder {
  /**
   * Dialog being bound; unbind sets it to null, which is how a second unbind call is detected.
   */
  private ReleaseBooksDialog target;

  private View viewEmpty1;

  private View tvCancel;

  private View tvConfirm;

  private View viewEmpty2;

  @UiThread
  public ReleaseBooksDialog_ViewBinding(final ReleaseBooksDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing from source, and the description string names
    // the field and method so the error shows what needed the view.
    view = Utils.findRequiredView(source, R.id.view_empty_1, "field 'mViewEmpty1' and method 'onViewClicked'");
    target.mViewEmpty1 = view;
    viewEmpty1 = view;
    // Butter Knife's debouncing listener ignores rapid repeated clicks, so a double tap does not
    // run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'onViewClicked'");
    // castView checks that the found view really is a TextView and reports the field name if it is
    // not.
    target.mTvCancel = Utils.castView(view, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    tvCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'mTvConfirm' and method 'onViewClicked'");
    target.mTvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
    tvConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tvContext and mLlCenter get no listener, so no private copy is kept; unbind only nulls them
    // on the dialog.
    target.tvContext = Utils.findRequiredViewAsType(source, R.id.context, "field 'tvContext'", TextView.class);
    target.mLlCenter = Utils.findRequiredViewAsType(source, R.id.ll_center, "field 'mLlCenter'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.view_empty_2, "field 'mViewEmpty2' and method 'onViewClicked'");
    target.mViewEmpty2 = view;
    viewEmpty2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReleaseBooksDialog target = this.target;
    // A second unbind fails here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewEmpty1 = null;
    target.mTvCancel = null;
    target.mTvConfirm = null;
    target.tvContext = null;
    target.mLlCenter = null;
    target.mViewEmpty2 = null;

    // Removing each listener releases the anonymous class that captured target, so the views stop
    // holding the dialog.
    viewEmpty1.setOnClickListener(null);
    viewEmpty1 = null;
    tvCancel.setOnClickListener(null);
    tvCancel = null;
    tvConfirm.setOnClickListener(null);
    tvConfirm = null;
    viewEmpty2.setOnClickListener(null);
    viewEmpty2 = null;
  }
}
