/*
 * Connects MyBooksPrivateFragment's list and refresh-layout fields to views found in a source
 * layout. unbind nulls both fields and the target; no listeners are attached, so there is nothing
 * else to release.
 */
package com.galtevia.foreign_trade.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galtevia.foreign_trade.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyBooksPrivateFragment_ViewBinding implements Unbinder {
    private MyBooksPrivateFragment target;

    @UiThread
    public MyBooksPrivateFragment_ViewBinding(MyBooksPrivateFragment target, View source) {
        this.target = target;

        // Throws if either view is missing or has a different type, so the target never gets a
        // null or wrongly typed field.
        target.mMRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mMRecyclerView'", RecyclerView.class);
        target.smartLayout = Utils.findRequiredViewAsType(source, R.id.smartLayout, "field 'smartLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyBooksPrivateFragment target = this.target;
        // Calling unbind twice throws, because the first call already cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMRecyclerView = null;
        target.smartLayout = null;
    }
}
