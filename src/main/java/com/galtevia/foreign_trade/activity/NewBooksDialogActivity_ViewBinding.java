/*
 * Binds NewBooksDialogActivity's title field, folder label, type label and type row, and routes
 * clicks on the type row, cancel, sure and file views to the activity's onClick, which switches on
 * the view id. The clickable views are stored here so unbind can detach their listeners after
 * nulling the activity's fields. Calling unbind twice throws.
 */
package com.galtevia.foreign_trade.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtevia.foreign_trade.R;

public class NewBooksDialogActivity_ViewBinding implements Unbinder {
  private NewBooksDialogActivity target;

  /**
   * Holds the type row for unbinding; the three fields below hold sure, cancel and file, in that
   * order.
   */
  private View view2131231291;

  private View view2131231182;

  private View view2131230808;

  private View view2131230883;

  @UiThread
  public NewBooksDialogActivity_ViewBinding(NewBooksDialogActivity target) {
    // With no root given, the window's decor view is searched, so the layout must be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewBooksDialogActivity_ViewBinding(final NewBooksDialogActivity target, View source) {
    this.target = target;

    View view;
    target.mContext = Utils.findRequiredViewAsType(source, R.id.context, "field 'mContext'", EditText.class);
    target.mFileName = Utils.findRequiredViewAsType(source, R.id.file_name, "field 'mFileName'", TextView.class);
    target.mlistType = Utils.findRequiredViewAsType(source, R.id.listType, "field 'mlistType'", TextView.class);
    // The type row is both a field and a click target, so it is found once and then cast to
    // LinearLayout; a view of another type fails here.
    view = Utils.findRequiredView(source, R.id.type, "field 'mType' and method 'onClick'");
    target.mType = Utils.castView(view, R.id.type, "field 'mType'", LinearLayout.class);
    view2131231291 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // cancel, sure and file are bound for clicks only and get no field in the activity.
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onClick'");
    view2131230808 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sure, "method 'onClick'");
    view2131231182 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.file, "method 'onClick'");
    view2131230883 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewBooksDialogActivity target = this.target;
    // Guards against a second unbind; target is cleared before the fields are, so a repeat call
    // fails at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContext = null;
    target.mFileName = null;
    target.mlistType = null;
    target.mType = null;

    view2131231291.setOnClickListener(null);
    view2131231291 = null;
    view2131231182.setOnClickListener(null);
    view2131231182 = null;
    view2131230808.setOnClickListener(null);
    view2131230808 = null;
    view2131230883.setOnClickListener(null);
    view2131230883 = null;
  }
}
