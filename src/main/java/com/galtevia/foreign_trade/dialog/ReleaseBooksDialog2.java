package com.galtevia.foreign_trade.dialog;

import android.view.View;

/**
 * The unpublish confirmation: ReleaseBooksDialog's layout and binding with its own text.
 */
public class ReleaseBooksDialog2 extends ReleaseBooksDialog {

    public interface onItemClickListener extends ReleaseBooksDialog.onItemClickListener {
    }

    @Override
    public void initView(View view) {
        tvContext.setText("是否取消发布该清单？");
    }
}
