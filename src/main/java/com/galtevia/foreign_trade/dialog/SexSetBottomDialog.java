/*
 * A dialog with a blank area, a cancel button and a confirm button; only confirm reaches the
 * listener, and each of the three closes the dialog.
 */
package com.galtevia.foreign_trade.dialog;

import android.view.View;

import com.ideal.library.base.BaseCenterDialog;
import com.galtevia.foreign_trade.R;

/**
 * Bottom choice sheet on a long-pressed image: "保存图片" calls selectMan(), "取消" closes.
 */
public class SexSetBottomDialog extends BaseCenterDialog {
    /**
     * Optional; it stays null until setClicklistener is called.
     */
    private ClickListenerInterface clickListenerInterface;

    public interface ClickListenerInterface {
        void selectMan();
    }

    public void setClicklistener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_save_img;
    }

    @Override
    public void initView(View view) {
        // The empty view covers the area around the sheet, so tapping outside closes it the same
        // way cancel does.
        view.findViewById(R.id.view_empty_1).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            // With no listener set, confirm only closes the dialog.
            if (clickListenerInterface != null) {
                clickListenerInterface.selectMan();
            }
            dismiss();
        });
    }
}
