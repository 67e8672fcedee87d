/*
 * Wires a LoginCodeActivity to its layout. The two-argument constructor looks up each required
 * view under the source view and stores typed references in the activity's fields. It also
 * attaches debouncing click listeners that all forward to the activity's single onViewClicked
 * handler. The three clicked views are kept in this binder's own fields so unbind can detach their
 * listeners later. unbind clears the activity's view fields and listeners, drops the target, and
 * may run only once.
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

public class LoginCodeActivity_ViewBinding implements Unbinder {
  private LoginCodeActivity target;

  private View tvCodeClickView;

  private View sureClickView;

  private View xieyiClickView;

  @UiThread
  public LoginCodeActivity_ViewBinding(LoginCodeActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set; a
    // required view absent from the layout makes the lookup throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginCodeActivity_ViewBinding(final LoginCodeActivity target, View source) {
    this.target = target;

    target.mPhone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'mPhone'", EditText.class);
    target.mEdCode = Utils.findRequiredViewAsType(source, R.id.ed_code, "field 'mEdCode'", EditText.class);
    View view;
    // tv_code is both a field and a click target, so it is looked up once as a plain View, cast
    // for the field, and kept for listener removal.
    view = Utils.findRequiredView(source, R.id.tv_code, "field 'tv_code' and method 'onViewClicked'");
    target.tv_code = Utils.castView(view, R.id.tv_code, "field 'tv_code'", TextView.class);
    tvCodeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sure, "field 'mSure' and method 'onViewClicked'");
    target.mSure = Utils.castView(view, R.id.sure, "field 'mSure'", LinearLayout.class);
    sureClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_xiy = Utils.findRequiredViewAsType(source, R.id.ll_xiy, "field 'll_xiy'", LinearLayout.class);
    // The xieyi view is only a click target with no field on the activity, so no cast is made and
    // only the listener needs undoing later.
    view = Utils.findRequiredView(source, R.id.xieyi, "method 'onViewClicked'");
    xieyiClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    LoginCodeActivity target = this.target;
    // A second call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhone = null;
    target.mEdCode = null;
    target.tv_code = null;
    target.mSure = null;
    target.ll_xiy = null;

    tvCodeClickView.setOnClickListener(null);
    tvCodeClickView = null;
    sureClickView.setOnClickListener(null);
    sureClickView = null;
    xieyiClickView.setOnClickListener(null);
    xieyiClickView = null;
  }
}
