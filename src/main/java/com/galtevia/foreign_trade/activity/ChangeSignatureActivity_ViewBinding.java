/*
 * Connects ChangeSignatureActivity's signature input, which sits in the view with id nickName, and
 * its commit button to views under a root view, and detaches them on unbind. The one-argument
 * constructor uses the window's decor view as that root. Each lookup fails if a view is missing or
 * of the wrong type, and button clicks reach onViewClicked through a debouncing listener.
 */
package com.galtevia.foreign_trade.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtevia.foreign_trade.R;

public class ChangeSignatureActivity_ViewBinding implements Unbinder {
  private ChangeSignatureActivity target;

  /**
   * Held so unbind can clear the commit button's click listener.
   */
  private View view2131230800;

  @UiThread
  public ChangeSignatureActivity_ViewBinding(ChangeSignatureActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeSignatureActivity_ViewBinding(final ChangeSignatureActivity target, View source) {
    this.target = target;

    View view;
    target.mSignature = Utils.findRequiredViewAsType(source, R.id.nickName, "field 'mSignature'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'mBtnCommit' and method 'onViewClicked'");
    target.mBtnCommit = Utils.castView(view, R.id.btn_commit, "field 'mBtnCommit'", TextView.class);
    view2131230800 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeSignatureActivity target = this.target;
    // Calling unbind a second time throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSignature = null;
    target.mBtnCommit = null;

    view2131230800.setOnClickListener(null);
    view2131230800 = null;
  }
}
