/*
 * Attaches debouncing click listeners to the wechat_login, phone_login and fangke views, each
 * forwarding to LoginIndexActivity.onViewClicked, which tells them apart by view id. No view is
 * stored on the activity. Instead the binder keeps the three views itself so unbind can remove
 * their listeners. unbind may run only once and drops the activity reference.
 */
package com.galtevia.foreign_trade.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtevia.foreign_trade.R;

public class LoginIndexActivity_ViewBinding implements Unbinder {
  private LoginIndexActivity target;

  private View wechatLoginClickView;

  private View phoneLoginClickView;

  private View fangkeClickView;

  @UiThread
  public LoginIndexActivity_ViewBinding(LoginIndexActivity target) {
    // Searches from the window's decor view, so the layout must already be inflated; a missing
    // required view makes the lookup throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginIndexActivity_ViewBinding(final LoginIndexActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the bound method in the error raised when this id is absent
    // from the layout.
    view = Utils.findRequiredView(source, R.id.wechat_login, "method 'onViewClicked'");
    wechatLoginClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.phone_login, "method 'onViewClicked'");
    phoneLoginClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fangke, "method 'onViewClicked'");
    fangkeClickView = view;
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
    LoginIndexActivity target = this.target;
    // Throws on a second call because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    wechatLoginClickView.setOnClickListener(null);
    wechatLoginClickView = null;
    phoneLoginClickView.setOnClickListener(null);
    phoneLoginClickView = null;
    fangkeClickView.setOnClickListener(null);
    fangkeClickView = null;
  }
}
