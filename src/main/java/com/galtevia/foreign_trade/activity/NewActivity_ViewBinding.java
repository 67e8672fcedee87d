/*
 * Wires NewActivity's recycler and close-icon fields. Clicks on the close icon and the
 * relativelayout view go to onViewClicked through debouncing listeners. Both clicked views are
 * kept so unbind can detach their listeners before dropping every reference. A second unbind
 * throws because target is already null.
 */
package com.galtevia.foreign_trade.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtevia.foreign_trade.R;

public class NewActivity_ViewBinding implements Unbinder {
  private NewActivity target;

  private View finishView;

  private View relativelayoutView;

  @UiThread
  public NewActivity_ViewBinding(NewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewActivity_ViewBinding(final NewActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // The description names both the field and the method, so a missing finish view reports both
    // uses.
    view = Utils.findRequiredView(source, R.id.finish, "field 'finish' and method 'onViewClicked'");
    target.finish = Utils.castView(view, R.id.finish, "field 'finish'", ImageView.class);
    finishView = view;
    // DebouncingOnClickListener drops further clicks from bound views until the main thread has
    // handled the current one. This stops a double tap from calling onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // relativelayout has no field. Its view is kept only so that unbind can clear its listener.
    view = Utils.findRequiredView(source, R.id.relativelayout, "method 'onViewClicked'");
    relativelayoutView = view;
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
    NewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.finish = null;

    // Listeners are removed before the references are nulled, so clicks after unbind no longer
    // reach the old activity.
    finishView.setOnClickListener(null);
    finishView = null;
    relativelayoutView.setOnClickListener(null);
    relativelayoutView = null;
  }
}
