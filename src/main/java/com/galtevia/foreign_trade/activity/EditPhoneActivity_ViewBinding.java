/*
 * Binds EditPhoneActivity's layout views to its fields and wires its clicks, then undoes all of it
 * in unbind. The constructor looks up each view by id under a root view and stores the widgets in
 * the activity. It also keeps the two clickable views in its own fields so their listeners can be
 * removed later. Both the code button and the confirm button send their clicks to the activity's
 * single onViewClicked(View), which must tell them apart by view id.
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

public class EditPhoneActivity_ViewBinding implements Unbinder {
  private EditPhoneActivity target;

  private View tvCodeViewRef;
  private View sureViewRef;

  @UiThread
  public EditPhoneActivity_ViewBinding(EditPhoneActivity target) {
    // With only the activity given, the window's decor view is the search root, so this binding
    // must run after the content view is set or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditPhoneActivity_ViewBinding(final EditPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'mPhone'", EditText.class);
    target.mEdCode = Utils.findRequiredViewAsType(source, R.id.ed_code, "field 'mEdCode'", EditText.class);
    // Throws if the id is missing from the layout; the description string names the field and the
    // method in that error.
    view = Utils.findRequiredView(source, R.id.tv_code, "field 'tv_code' and method 'onViewClicked'");
    target.tv_code = Utils.castView(view, R.id.tv_code, "field 'tv_code'", TextView.class);
    tvCodeViewRef = view;
    // The debouncing listener lets only one of several taps arriving together reach the handler,
    // so a quick double tap does not run it twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    target.olphone = Utils.findRequiredViewAsType(source, R.id.olphone, "field 'olphone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sure, "field 'mSure' and method 'onViewClicked'");
    target.mSure = Utils.castView(view, R.id.sure, "field 'mSure'", LinearLayout.class);
    sureViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.newphone = Utils.findRequiredViewAsType(source, R.id.newphone, "field 'newphone'", LinearLayout.class);
    target.oldphone = Utils.findRequiredViewAsType(source, R.id.oldphone, "field 'oldphone'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditPhoneActivity target = this.target;
    // A second unbind finds target already null and throws instead of passing quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhone = null;
    target.mEdCode = null;
    target.tv_code = null;
    target.text = null;
    target.olphone = null;
    target.mSure = null;
    target.newphone = null;
    target.oldphone = null;

    // Removing the listeners drops the anonymous classes that still hold the activity.
    tvCodeViewRef.setOnClickListener(null);
    tvCodeViewRef = null;
    sureViewRef.setOnClickListener(null);
    sureViewRef = null;
  }
}
