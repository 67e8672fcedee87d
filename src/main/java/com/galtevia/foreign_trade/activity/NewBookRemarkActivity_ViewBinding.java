/*
 * Connects NewBookRemarkActivity's mEdBookTips field to the ed_book_tips EditText found under the
 * given root view, which defaults to the activity's window decor view, and clears that field again
 * on unbind.
 */
package com.galtevia.foreign_trade.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galtevia.foreign_trade.R;

public class NewBookRemarkActivity_ViewBinding implements Unbinder {
    private NewBookRemarkActivity target;

    @UiThread
    public NewBookRemarkActivity_ViewBinding(NewBookRemarkActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewBookRemarkActivity_ViewBinding(NewBookRemarkActivity target, View source) {
        this.target = target;

        target.mEdBookTips = Utils.findRequiredViewAsType(source, R.id.ed_book_tips, "field 'mEdBookTips'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewBookRemarkActivity target = this.target;
        // A second unbind throws, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEdBookTips = null;
    }
}
