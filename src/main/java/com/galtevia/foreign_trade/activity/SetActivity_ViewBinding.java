/*
 * Connects a SetActivity to its views: the constructor finds each required view in the given root,
 * casts seven of them into the activity's fields, and adds click listeners for eight ids that pass
 * the clicked view to onViewClicked. unbind clears those fields and listeners and may run only
 * once; a second call throws. The one-argument form uses the window's decor view, so the layout
 * must be set first.
 */
package com.galtevia.foreign_trade.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtevia.foreign_trade.R;

public class SetActivity_ViewBinding implements Unbinder {
  private SetActivity target;

  /**
   * Each clickable view has its own field, including the five with no activity field, so that
   * unbind can remove its listener.
   */
  private View tvLl5View;

  private View logoutView;

  private View textViewSetView;

  private View tvLl1View;

  private View tvLl2View;

  private View tvLl3View;

  private View tvLl4View;

  private View zhuxiaoView;

  @UiThread
  public SetActivity_ViewBinding(SetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetActivity_ViewBinding(final SetActivity target, View source) {
    this.target = target;

    // Views are looked up one at a time; the first missing id makes ButterKnife throw
    // IllegalStateException naming the quoted description, and the fields assigned before it stay
    // set.
    View view;
    target.mTvClear = Utils.findRequiredViewAsType(source, R.id.tv_clear, "field 'mTvClear'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_ll5, "field 'tv_ll5' and method 'onViewClicked'");
    target.tv_ll5 = Utils.castView(view, R.id.tv_ll5, "field 'tv_ll5'", LinearLayout.class);
    tvLl5View = view;
    // The debouncing listener ignores a second click that comes before the next frame, so a quick
    // double tap does not clear the cache twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.logout, "field 'mLogout' and method 'onViewClicked'");
    target.mLogout = Utils.castView(view, R.id.logout, "field 'mLogout'", TextView.class);
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_check_update = Utils.findRequiredViewAsType(source, R.id.tv_check_update, "field 'tv_check_update'", TextView.class);
    target.voice = Utils.findRequiredViewAsType(source, R.id.voice, "field 'voice'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.TextViewSet, "field 'TextViewSet' and method 'onViewClicked'");
    target.TextViewSet = Utils.castView(view, R.id.TextViewSet, "field 'TextViewSet'", TextView.class);
    textViewSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vibrate = Utils.findRequiredViewAsType(source, R.id.vibrate, "field 'vibrate'", CheckBox.class);
    // These ids need only a listener, so the view is kept just for unbinding.
    view = Utils.findRequiredView(source, R.id.tv_ll1, "method 'onViewClicked'");
    tvLl1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ll2, "method 'onViewClicked'");
    tvLl2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ll3, "method 'onViewClicked'");
    tvLl3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ll4, "method 'onViewClicked'");
    tvLl4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zhuxiao, "method 'onViewClicked'");
    zhuxiaoView = view;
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
    SetActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removes the activity's references to its views so they are not kept after unbinding.
    target.mTvClear = null;
    target.tv_ll5 = null;
    target.mLogout = null;
    target.tv_check_update = null;
    target.voice = null;
    target.TextViewSet = null;
    target.vibrate = null;

    // The listeners are removed because each anonymous listener holds the activity it forwards
    // clicks to.
    tvLl5View.setOnClickListener(null);
    tvLl5View = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
    textViewSetView.setOnClickListener(null);
    textViewSetView = null;
    tvLl1View.setOnClickListener(null);
    tvLl1View = null;
    tvLl2View.setOnClickListener(null);
    tvLl2View = null;
    tvLl3View.setOnClickListener(null);
    tvLl3View = null;
    tvLl4View.setOnClickListener(null);
    tvLl4View = null;
    zhuxiaoView.setOnClickListener(null);
    zhuxiaoView = null;
  }
}
