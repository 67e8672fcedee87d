/*
 * Shows a centered dialog with three image radio buttons for choosing a list type, and reports the
 * choice as the string "1", "2" or "3". The constructor puts the current type into the arguments,
 * and initView reads it back and preselects the matching button through setButtom, which clears
 * all three images, marks one and records listType. Tapping jishi, daiban or hedui selects buttons
 * 0, 1 and 2; confirm passes listType to the listener and closes.
 */
package com.galtevia.foreign_trade.dialog;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ideal.library.base.BaseCenterDialog;
import com.galtevia.foreign_trade.R;

@SuppressLint("ValidFragment")
public class SelectQingDanDialog extends BaseCenterDialog {


    private String type;
    @BindView(R.id.ll_center)
    LinearLayout mLlCenter;

    @BindView(R.id.mMyRadioButton)
    ImageView mMMyRadioButton;
    @BindView(R.id.mMyRadioButton2)
    ImageView mMMyRadioButton2;
    @BindView(R.id.mMyRadioButton3)
    ImageView mMMyRadioButton3;
    @BindView(R.id.tv_confirm)
    TextView tv_confirm;

    /**
     * Null until a button is chosen; a type outside "1" to "3" preselects nothing, so confirm
     * prompts until a tap.
     */
    private String listType;

    private onItemClickListener onItemClickListener;

    /** Used when the dialog is recreated; its value comes back from the arguments. */
    public SelectQingDanDialog() {
    }

    /**
     * The type goes into the arguments so a dialog rebuilt through the no-argument constructor
     * still preselects it.
     */
    public SelectQingDanDialog(String type) {
        this.type = type;
        Bundle args = new Bundle();
        args.putString("type", type);
        setArguments(args);
    }



    @Override
    public int getLayoutRes() {
        return R.layout.dialog_select_folder2;
    }

    @Override
    public void initView(View view) {
        type = getArguments().getString("type");
        // Turns the incoming 1-based type into a 0-based index: "2" calls setButtom(1), which sets
        // listType back to "2" and marks the second image.
        switch (type) {
            case "1":
                setButtom(0);
                break;
            case "2":
                setButtom(1);
                break;
            case "3":
                setButtom(2);
                break;
        }
    }

    @OnClick({R.id.cancel, R.id.view_empty_1, R.id.view_empty_2, R.id.tv_confirm, R.id.jishi, R.id.hedui, R.id.daiban})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancel:
            case R.id.view_empty_1:
            case R.id.view_empty_2:
                dismiss();
                break;
            case R.id.jishi:
                setButtom(0);
                break;
            // daiban maps to the second button and hedui to the third.
            case R.id.daiban:
                setButtom(1);
                break;
            case R.id.hedui:
                setButtom(2);
                break;
            case R.id.tv_confirm:
                // listType is null only while no button is chosen; then a prompt shows and the
                // dialog stays open.
                if (listType == null) {
                    toastView("请选择清单类型");
                } else {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(listType);
                    }
                    dismiss();
                }
                break;
        }
    }


    public void setOnItemClickListener(onItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Clearing first keeps exactly one image marked.
     */
    private void setButtom(int index) {
        cleanColor();
        setColor(index);


    }

    public void cleanColor() {
        mMMyRadioButton.setImageResource(R.drawable.weixuanzhong);
        mMMyRadioButton2.setImageResource(R.drawable.weixuanzhong);
        mMMyRadioButton3.setImageResource(R.drawable.weixuanzhong);
    }

    // listType is the 1-based form of the selected button index
    private void setColor(int index) {
        listType = String.valueOf(index + 1);
        // Any selection restyles the confirm button's background.
        tv_confirm.setBackgroundResource(R.drawable.shap_blue_6);
        switch (index) {
            case 2:
                mMMyRadioButton3.setImageResource(R.drawable.select);
                break;
            case 1:
                mMMyRadioButton2.setImageResource(R.drawable.select);
                break;
            case 0:
                mMMyRadioButton.setImageResource(R.drawable.select);
                break;
        }

    }


    /**
     * Receives listType, which is one of "1", "2" or "3".
     */
    public interface onItemClickListener {
        void onItemClick(String type);
    }

}
