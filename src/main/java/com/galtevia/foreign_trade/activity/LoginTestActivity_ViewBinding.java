/*
 * Binds LoginTestActivity's phone view both as the mPhone TextView field and as a debounced click
 * target forwarding to onClick. unbind undoes both and may run only once.
 */
package com.galtevia.foreign_trade.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtevia.foreign_trade.R;

public class LoginTestActivity_ViewBinding implements Unbinder {
  private LoginTestActivity target;

  private View phoneClickView;

  @UiThread
  public LoginTestActivity_ViewBinding(LoginTestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginTestActivity_ViewBinding(final LoginTestActivity target, View source) {
    this.target = target;

    View view;
    // Looked up once and reused: cast for the field, then kept in phoneClickView so unbind can
    // clear its listener after the field is nulled.
    view = Utils.findRequiredView(source, R.id.phone, "field 'mPhone' and method 'onClick'");
    target.mPhone = Utils.castView(view, R.id.phone, "field 'mPhone'", TextView.class);
    phoneClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    LoginTestActivity target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhone = null;

    phoneClickView.setOnClickListener(null);
    phoneClickView = null;
  }
}
