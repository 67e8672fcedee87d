/*
 * Connects SelectFolderDialog2 to its inflated layout. It looks up the list, the center container
 * and the confirm text, stores them in the dialog's fields, and sends clicks on confirm, cancel
 * and both empty areas to the dialog's onViewClicked. unbind undoes all of this and may run only
 * once per binding.
 */
package com.galtevia.foreign_trade.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtevia.foreign_trade.R;

public class SelectFolderDialog2_ViewBinding implements Unbinder {
  private SelectFolderDialog2 target;

  /**
   * The clickable views are kept here because unbind must detach the listeners it set on them.
   */
  private View viewConfirm;

  private View viewEmpty1;

  private View viewCancel;

  private View viewEmpty2;

  @UiThread
  public SelectFolderDialog2_ViewBinding(final SelectFolderDialog2 target, View source) {
    this.target = target;

    View view;
    // A missing view, or one of another type, makes the lookup throw with the field named in its
    // message, so layout ids and field types must agree.
    target.mMRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mMRecyclerView'", RecyclerView.class);
    target.mLlCenter = Utils.findRequiredViewAsType(source, R.id.ll_center, "field 'mLlCenter'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tv_confirm' and method 'onViewClicked'");
    target.tv_confirm = Utils.castView(view, R.id.tv_confirm, "field 'tv_confirm'", TextView.class);
    viewConfirm = view;
    // The debouncing listener drops a click that arrives right after another one, so a double tap
    // on confirm does not deliver the choice twice.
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
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onViewClicked'");
    viewCancel = view;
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
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectFolderDialog2 target = this.target;
    // A second call finds target already null and throws, which exposes double unbinding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the dialog drop its references to the views of a destroyed layout.
    target.mMRecyclerView = null;
    target.mLlCenter = null;
    target.tv_confirm = null;

    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
    viewEmpty1.setOnClickListener(null);
    viewEmpty1 = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewEmpty2.setOnClickListener(null);
    viewEmpty2 = null;
  }
}
