/*
 * Confirmation dialog for publishing a list. The two empty views and the cancel button only
 * dismiss it; confirm calls the optional listener and then dismisses. The question text is set in
 * initView, so a subclass can override initView to reuse the same layout and binding with a
 * different question.
 */
package com.galtevia.foreign_trade.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ideal.library.base.BaseCenterDialog;
import com.galtevia.foreign_trade.R;

public class ReleaseBooksDialog extends BaseCenterDialog {
    @BindView(R.id.view_empty_1)
    View mViewEmpty1;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.tv_confirm)
    TextView mTvConfirm;
    /**
     * Package-visible so that a subclass in this package can change the question text.
     */
    @BindView(R.id.context)
    TextView tvContext;
    @BindView(R.id.ll_center)
    LinearLayout mLlCenter;
    @BindView(R.id.view_empty_2)
    View mViewEmpty2;

    @Override
    public void initView(View view) {
        tvContext.setText("是否发布该清单？");
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_release_books;
    }

    @OnClick({R.id.view_empty_1, R.id.tv_cancel, R.id.tv_confirm, R.id.view_empty_2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // A tap on either empty view counts as cancel.
            case R.id.view_empty_1:
            case R.id.view_empty_2:
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_confirm:
                // Without a listener, confirm just closes the dialog.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick();
                }
                dismiss();
                break;
        }
    }

    private ReleaseBooksDialog.onItemClickListener onItemClickListener;

    public interface onItemClickListener {
        void onItemClick();
    }

    public void setOnItemClickListener(ReleaseBooksDialog.onItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
