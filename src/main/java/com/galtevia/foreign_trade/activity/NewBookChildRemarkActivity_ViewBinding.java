/*
 * Connects NewBookChildRemarkActivity's annotated fields to views in its layout and routes clicks
 * on six views to the activity's onClick. The constructor looks up each view by id, casts it to
 * the field's type and stores the clickable ones so unbind can detach them. Every click goes
 * through a DebouncingOnClickListener. unbind nulls the activity's fields, removes the listeners
 * and may run only once.
 */
package com.galtevia.foreign_trade.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtevia.foreign_trade.R;

/**
 * Unbinder for NewBookChildRemarkActivity. The activity's layout must already be set when it is
 * built.
 */
public class NewBookChildRemarkActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks the bindings as cleared.
     */
    private NewBookChildRemarkActivity target;

    /**
     * Views whose click listeners unbind must remove. tv_comment_send2 is held only here, since
     * the activity has no field for it.
     */
    private View view2131230936;
    private View view2131230935;
    private View view2131231234;
    private View view2131230820;
    private View view2131230769;
    private View view2131230934;

    @UiThread
    public NewBookChildRemarkActivity_ViewBinding(NewBookChildRemarkActivity target) {
        // Uses the window's decor view as the search root, so setContentView must already have
        // run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewBookChildRemarkActivity_ViewBinding(final NewBookChildRemarkActivity target, View source) {
        this.target = target;

        View view;
        // The quoted description names the field in the error raised if the view is missing or of
        // the wrong type.
        target.mItemTitle = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'mItemTitle'", EditText.class);
        view = Utils.findRequiredView(source, R.id.item_right_img, "field 'mItemRightImg' and method 'onClick'");
        target.mItemRightImg = Utils.castView(view, R.id.item_right_img, "field 'mItemRightImg'", ImageView.class);
        view2131230936 = view;
        // Each listener forwards to the activity's single onClick, which switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_right_click, "field 'mItemRightClick' and method 'onClick'");
        target.mItemRightClick = Utils.castView(view, R.id.item_right_click, "field 'mItemRightClick'", LinearLayout.class);
        view2131230935 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.ll_remark = Utils.findRequiredViewAsType(source, R.id.ll_remark, "field 'll_remark'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.child_list, "field 'child_list' and method 'onClick'");
        target.child_list = Utils.castView(view, R.id.child_list, "field 'child_list'", LinearLayout.class);
        view2131230820 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.add_item, "field 'add_item' and method 'onClick'");
        target.add_item = Utils.castView(view, R.id.add_item, "field 'add_item'", LinearLayout.class);
        view2131230769 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_left, "field 'mItemLeft' and method 'onClick'");
        target.mItemLeft = Utils.castView(view, R.id.item_left, "field 'mItemLeft'", TextView.class);
        view2131230934 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mEdBookTips = Utils.findRequiredViewAsType(source, R.id.ed_book_tips, "field 'mEdBookTips'", EditText.class);
        target.bottom_edit = Utils.findRequiredViewAsType(source, R.id.bottom_edit, "field 'bottom_edit'", LinearLayout.class);
        target.mMRecyclerView2 = Utils.findRequiredViewAsType(source, R.id.mRecyclerView2, "field 'mMRecyclerView2'", RecyclerView.class);
        target.nets = Utils.findRequiredViewAsType(source, R.id.nets, "field 'nets'", NestedScrollView.class);
        target.bottom_edit2 = Utils.findRequiredViewAsType(source, R.id.bottom_edit2, "field 'bottom_edit2'", LinearLayout.class);
        target.mEtCommentEdit2 = Utils.findRequiredViewAsType(source, R.id.et_comment_edit2, "field 'mEtCommentEdit2'", EditText.class);
        // tv_comment_send2 is bound for its click only; the activity gets no reference to it.
        view = Utils.findRequiredView(source, R.id.tv_comment_send2, "method 'onClick'");
        view2131231234 = view;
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
        NewBookChildRemarkActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops the activity's references to its views.
        target.mItemTitle = null;
        target.mItemRightImg = null;
        target.mItemRightClick = null;
        target.ll_remark = null;
        target.child_list = null;
        target.add_item = null;
        target.mItemLeft = null;
        target.mEdBookTips = null;
        target.bottom_edit = null;
        target.mMRecyclerView2 = null;
        target.nets = null;
        target.bottom_edit2 = null;
        target.mEtCommentEdit2 = null;

        // Each stored view loses its listener and reference, so no click can reach the activity
        // afterwards.
        view2131230936.setOnClickListener(null);
        view2131230936 = null;
        view2131230935.setOnClickListener(null);
        view2131230935 = null;
        view2131230769.setOnClickListener(null);
        view2131230769 = null;
        view2131230820.setOnClickListener(null);
        view2131230820 = null;
        view2131231234.setOnClickListener(null);
        view2131231234 = null;
        view2131230934.setOnClickListener(null);
        view2131230934 = null;
    }
}
