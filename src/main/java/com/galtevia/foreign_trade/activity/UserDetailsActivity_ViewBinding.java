/*
 * Binds the user-details screen's views into fields of UserDetailsActivity and routes taps on the
 * close image to the activity's onViewClicked. The one-argument constructor uses the window's
 * decor view as the search root and hands off to the two-argument one. That constructor looks up
 * each view by id, and a view that is missing or of the wrong type fails the binding. unbind
 * undoes this by nulling every bound field and detaching the click listener, and may run only once
 * per binding.
 */
package com.galtevia.foreign_trade.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtevia.foreign_trade.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserDetailsActivity_ViewBinding implements Unbinder {
  private UserDetailsActivity target;

  /**
   * Keeps the close view so unbind can detach the listener set on it.
   */
  private View view2131230889;

  @UiThread
  public UserDetailsActivity_ViewBinding(UserDetailsActivity target) {
    // The decor view is the root of the whole window, so every id in the activity's layout can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserDetailsActivity_ViewBinding(final UserDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.mIvPic = Utils.findRequiredViewAsType(source, R.id.ivPic, "field 'mIvPic'", CircleImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    target.mQianming = Utils.findRequiredViewAsType(source, R.id.qianming, "field 'mQianming'", TextView.class);
    target.mNumber = Utils.findRequiredViewAsType(source, R.id.number, "field 'mNumber'", TextView.class);
    target.mMRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mMRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.finish, "field 'finish' and method 'onViewClicked'");
    target.finish = Utils.castView(view, R.id.finish, "field 'finish'", ImageView.class);
    view2131230889 = view;
    // The debouncing listener makes a quick double tap call onViewClicked once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.smartLayout = Utils.findRequiredViewAsType(source, R.id.smartLayout, "field 'smartLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserDetailsActivity target = this.target;
    // target doubles as the "still bound" flag, so a second unbind throws instead of silently
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvPic = null;
    target.mTvTitle = null;
    target.mQianming = null;
    target.mNumber = null;
    target.mMRecyclerView = null;
    target.finish = null;
    target.smartLayout = null;

    // The anonymous listener holds the activity, so it is removed before the view reference is
    // dropped.
    view2131230889.setOnClickListener(null);
    view2131230889 = null;
  }
}
