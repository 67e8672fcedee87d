/*
 * Lists the three labels through SexsetAdapter, tracks the tapped row in selectPosition, and on
 * confirm turns that row back into a code string for the listener. The starting code travels in
 * the fragment arguments, and initView reads it from there, not from the field, so both
 * constructors lead to the same setup.
 */
package com.galtevia.foreign_trade.dialog;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ideal.library.base.BaseCenterDialog;
import com.galtevia.foreign_trade.R;
import com.galtevia.foreign_trade.adapter.SexsetAdapter;

import java.util.Arrays;

/**
 * Sex picker. Rows 男/女/保密 give "1"/"2"/"3"; the current value is preselected.
 */
@SuppressLint("ValidFragment")
public class SexSetCenterDialog extends BaseCenterDialog {
    private String sex;
    private SexsetAdapter mAdapter;
    /**
     * -1 means nothing is chosen; confirm refuses to go on while it stays negative.
     */
    private int selectPosition = -1;

    /** Used when the dialog is recreated; its value comes back from the arguments. */
    public SexSetCenterDialog() {
    }

    public SexSetCenterDialog(String sex) {
        this.sex = sex;
        Bundle args = new Bundle();
        args.putString("sex", sex);
        setArguments(args);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_sex_set;
    }

    @Override
    public void initView(View view) {
        // Overwrites the field with the argument value, so the constructor's assignment is only a
        // starting copy.
        sex = getArguments().getString("sex");
        RecyclerView recyclerView = view.findViewById(R.id.mRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new SexsetAdapter(Arrays.asList("男", "女", "保密"));
        // Any other value, including null or an empty string, leaves no row preselected. Example:
        // "2" gives position 1, the 女 row.
        if ("1".equals(sex) || "2".equals(sex) || "3".equals(sex)) {
            selectPosition = Integer.valueOf(sex) - 1;
            mAdapter.setSelectPosition(selectPosition);
        }
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, v, position) -> {
            selectPosition = position;
            mAdapter.setSelectPosition(position);
            // Refreshes all rows after the selection moves, since the previously selected row
            // changes too.
            mAdapter.notifyDataSetChanged();
        });
        View.OnClickListener dismiss = v -> dismiss();
        view.findViewById(R.id.cancel).setOnClickListener(dismiss);
        view.findViewById(R.id.view_empty_1).setOnClickListener(dismiss);
        view.findViewById(R.id.view_empty_2).setOnClickListener(dismiss);
        view.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            // Covers the case where no valid code came in and the user has tapped nothing yet.
            if (selectPosition < 0) {
                toastView("请选择性别");
                return;
            }
            if (onItemClickListener != null) {
                // Adds one to the position to get the code: row 2 (保密) sends "3".
                onItemClickListener.onItemClick(String.valueOf(selectPosition + 1));
            }
            dismiss();
        });
    }

    private onItemClickListener onItemClickListener;

    public interface onItemClickListener {
        void onItemClick(String itemType);
    }

    public void setOnItemClickListener(onItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
