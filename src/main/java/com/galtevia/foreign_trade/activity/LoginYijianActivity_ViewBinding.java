/*
 * Binds LoginYijianActivity's logo, phone text and one-tap layout into its fields, and routes
 * clicks on wechat_login and phone_login to onViewClicked through debouncing listeners. Only the
 * two clicked views are kept here, for listener removal. unbind nulls the three activity fields,
 * detaches both listeners and may run only once.
 */
package com.galtevia.foreign_trade.activity;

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

public class LoginYijianActivity_ViewBinding implements Unbinder {
  private LoginYijianActivity target;

  private View wechatLoginClickView;

  private View phoneLoginClickView;

  @UiThread
  public LoginYijianActivity_ViewBinding(LoginYijianActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginYijianActivity_ViewBinding(final LoginYijianActivity target, View source) {
    this.target = target;

    // mIvLogo and mPhone are field-only bindings, so each gets a direct typed lookup with no
    // listener to undo.
    target.mIvLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'mIvLogo'", ImageView.class);
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'mPhone'", TextView.class);
    View view;
    // wechat_login is both the wechatLogin field and a click target, so one lookup feeds the cast
    // and the listener.
    view = Utils.findRequiredView(source, R.id.wechat_login, "field 'wechatLogin' and method 'onViewClicked'");
    target.wechatLogin = Utils.castView(view, R.id.wechat_login, "field 'wechatLogin'", LinearLayout.class);
    wechatLoginClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // phone_login has no activity field, so only its view is kept here for unbind.
    view = Utils.findRequiredView(source, R.id.phone_login, "method 'onViewClicked'");
    phoneLoginClickView = view;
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
    LoginYijianActivity target = this.target;
    // A second unbind throws, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvLogo = null;
    target.mPhone = null;
    target.wechatLogin = null;

    wechatLoginClickView.setOnClickListener(null);
    wechatLoginClickView = null;
    phoneLoginClickView.setOnClickListener(null);
    phoneLoginClickView = null;
  }
}
