/*
 * Connects MyBooksFragment's fields to views found in a source layout and sends clicks on
 * books_type to onViewClicked. The constructor fills the fields and keeps the clicked view, so
 * unbind can detach the listener and null every reference.
 */
package com.galtevia.foreign_trade.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.galtevia.foreign_trade.R;

public class MyBooksFragment_ViewBinding implements Unbinder {
  private MyBooksFragment target;

  private View view7f0900ca;

  @UiThread
  public MyBooksFragment_ViewBinding(final MyBooksFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks books_type; the message names the field and the method that need
    // it.
    view = Utils.findRequiredView(source, R.id.books_type, "field 'mBooksType' and method 'onViewClicked'");
    target.mBooksType = Utils.castView(view, R.id.books_type, "field 'mBooksType'", LinearLayout.class);
    // Kept so unbind can remove the click listener after the target's field is cleared.
    view7f0900ca = view;
    // The debouncing listener ignores rapid repeated taps, so a double tap opens one popup.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tabLayout_3 = Utils.findRequiredViewAsType(source, R.id.tl_3, "field 'tabLayout_3'", SlidingTabLayout.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyBooksFragment target = this.target;
    // A second unbind throws instead of failing on the already-cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBooksType = null;
    target.tabLayout_3 = null;
    target.mViewpager = null;

    view7f0900ca.setOnClickListener(null);
    view7f0900ca = null;
  }
}
