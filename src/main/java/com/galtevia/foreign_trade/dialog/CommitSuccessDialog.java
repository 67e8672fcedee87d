/*
 * A centred dialog with one confirm button; the optional listener runs first, then the dialog
 * dismisses itself.
 */
package com.galtevia.foreign_trade.dialog;

import android.view.View;

import com.ideal.library.base.BaseCenterDialog;
import com.galtevia.foreign_trade.R;

/**
 * Shown after feedback is sent; its button calls onItemClick() and closes.
 */
public class CommitSuccessDialog extends BaseCenterDialog {
    private CommitSuccessDialog.onClickListener onClickListener;

    public interface onClickListener {
        void onItemClick();
    }

    public void setOnClickListener(CommitSuccessDialog.onClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_commit_success;
    }

    @Override
    public void initView(View view) {
        view.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            // The listener is optional; without one, the button simply closes the dialog.
            if (onClickListener != null) {
                onClickListener.onItemClick();
            }
            dismiss();
        });
    }
}
