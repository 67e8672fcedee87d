/*
 * Connects NewFolderActivity to its layout. The constructor looks up the EditText and TextView by
 * id and stores them in the activity's fields. It also sends clicks on the cancel and sure views
 * to the activity's onClick through debouncing listeners. unbind undoes all of this and can run
 * only once per binding.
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

public class NewFolderActivity_ViewBinding implements Unbinder {
  private NewFolderActivity target;

  /**
   * Keeps the cancel view so unbind can remove the click listener attached to it.
   */
  private View view2131230808;

  /**
   * Keeps the sure view for the same reason, so unbind can remove its listener.
   */
  private View view2131231182;

  @UiThread
  public NewFolderActivity_ViewBinding(NewFolderActivity target) {
    // With no explicit root, the activity window's decor view is searched, which covers the whole
    // content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewFolderActivity_ViewBinding(final NewFolderActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong class throws immediately. The quoted text names the
    // field in that error message.
    target.mContext = Utils.findRequiredViewAsType(source, R.id.context, "field 'mContext'", EditText.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onClick'");
    view2131230808 = view;
    // The debouncing listener ignores clicks that arrive in quick succession, so a double tap does
    // not start two actions.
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
  }

  @Override
  @CallSuper
  public void unbind() {
    NewFolderActivity target = this.target;
    // Clearing target first means a second unbind call hits this check and throws, instead of
    // acting on fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContext = null;
    target.mTitle = null;

    // Removing the listeners drops the anonymous listeners, which hold the captured activity, so
    // the views no longer keep it alive.
    view2131230808.setOnClickListener(null);
    view2131230808 = null;
    view2131231182.setOnClickListener(null);
    view2131231182 = null;
  }
}
