/*
 * Binds MyBooksActivity's tab layout and pager for ButterKnife: the constructor finds both by id
 * in a root view, by default the window's decor view, and assigns them to the activity's fields,
 * while unbind clears them and rejects a second call.
 */
package com.galtevia.foreign_trade.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.galtevia.foreign_trade.R;

public class MyBooksActivity_ViewBinding implements Unbinder {
  private MyBooksActivity target;

  @UiThread
  public MyBooksActivity_ViewBinding(MyBooksActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyBooksActivity_ViewBinding(MyBooksActivity target, View source) {
    this.target = target;

    // Throws if the view is missing or is not of the stated type, naming the field in the message.
    target.tabLayout_3 = Utils.findRequiredViewAsType(source, R.id.tl_3, "field 'tabLayout_3'", SlidingTabLayout.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyBooksActivity target = this.target;
    // target is cleared just below, so a repeated unbind stops here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout_3 = null;
    target.mViewpager = null;
  }
}
