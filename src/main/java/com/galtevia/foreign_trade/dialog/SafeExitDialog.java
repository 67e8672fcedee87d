/*
 * Shows a centered confirmation dialog whose title text is passed to the constructor and kept in
 * the fragment arguments. SafeExitDialog_ViewBinding binds the views from dialog_safe_exit before
 * initView reads the title back from the arguments. All four clickable views route to
 * onViewClicked. The two blank areas and cancel simply dismiss, while confirm first calls the
 * optional listener and then dismisses.
 */
package com.galtevia.foreign_trade.dialog;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ideal.library.base.BaseCenterDialog;
import com.galtevia.foreign_trade.R;

/**
 * Lint flags fragments with non-default constructors; the title is also stored in the arguments,
 * so the no-argument constructor can still restore it.
 */
@SuppressLint("ValidFragment")
public class SafeExitDialog extends BaseCenterDialog {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.tv_confirm)
    TextView mTvConfirm;
    @BindView(R.id.ll_center)
    LinearLayout mLlCenter;
    @BindView(R.id.view_empty_1)
    View mViewEmpty1;
    @BindView(R.id.view_empty_2)
    View mViewEmpty2;
    /**
     * Assigned from the arguments in initView, so it holds the same value after recreation as
     * after the one-argument constructor.
     */
    private String titles;
    @Override
    public void initView(View view) {
        // titles comes from the arguments the constructor set; a null title shows as empty text.
        titles = getArguments().getString("titles");
        title.setText(titles);
    }

    /** Used when the dialog is recreated; its value comes back from the arguments. */
    public SafeExitDialog() {
    }

    public SafeExitDialog(String titles) {
        this.titles = titles;
        Bundle args = new Bundle();
        args.putString("titles", titles);
        setArguments(args);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_safe_exit;
    }

    @OnClick({R.id.view_empty_1, R.id.tv_cancel, R.id.tv_confirm, R.id.view_empty_2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.view_empty_1:
            case R.id.view_empty_2:
            case R.id.tv_cancel:
                // The blank areas around the card and cancel close the dialog without notifying
                // the listener.
                dismiss();
                break;
            case R.id.tv_confirm:
                // The listener is optional: with none set, confirm still closes the dialog.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick();
                }
                dismiss();
                break;
        }
    }


    /**
     * Set through setOnItemClickListener; it is held only in this field and not in the arguments.
     */
    private SafeExitDialog.onItemClickListener onItemClickListener;

    public interface onItemClickListener {
        void onItemClick();
    }

    public void setOnItemClickListener(SafeExitDialog.onItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
