/*
 * Draws a single-choice list of strings in item_folder rows. The row whose layout position equals
 * the stored selection gets the select background, and every other row gets weixuanzhong.
 */
package com.galtevia.foreign_trade.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galtevia.foreign_trade.R;

import java.util.List;

public class SexsetAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * -1 matches no layout position, so no row starts out marked.
     */
    private int selectedItemPosition = -1;

    public SexsetAdapter(@Nullable List<String> data) {
        super(R.layout.item_folder, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView mMyRadioButton = helper.getView(R.id.mMyRadioButton);
        if (selectedItemPosition == helper.getLayoutPosition()) {
            mMyRadioButton.setBackgroundResource(R.drawable.select);
        } else {
            mMyRadioButton.setBackgroundResource(R.drawable.weixuanzhong);
        }
        helper.setText(R.id.name, item);
    }

    /**
     * Only stores the index. Rows already on screen keep their old mark until they are bound
     * again.
     */
    public void setSelectPosition(int position) {
        selectedItemPosition = position;
    }
}
