/*
 * Lists folders with a radio-style image that marks one selected row. selectedItemPosition starts
 * at 0, so the first row shows as selected until setSelectPosition is called.
 */
package com.galtevia.foreign_trade.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galtevia.foreign_trade.R;
import com.galtevia.foreign_trade.model.FolderModel;

import java.util.List;

public class FolderAdapter extends BaseQuickAdapter<FolderModel.BodyBean.ListBean, BaseViewHolder> {

    public FolderAdapter(@Nullable List<FolderModel.BodyBean.ListBean> data) {
        super(R.layout.item_folder, data);
    }

    /**
     * Compared against each row's layout position during bind.
     */
    private int selectedItemPosition = 0;

    @Override
    protected void convert(BaseViewHolder helper, FolderModel.BodyBean.ListBean item) {

        ImageView img = helper.getView(R.id.mMyRadioButton);

        // 设置选中的Item
        if (selectedItemPosition == helper.getLayoutPosition()) {
            img.setBackgroundResource(R.drawable.select);
        }else {
            img.setBackgroundResource(R.drawable.weixuanzhong);
        }

        helper.setText(R.id.name, item.getTitle());
    }

    /**
     * Only stores the index; the caller must notify the adapter before the images change.
     */
    public void setSelectPosition(int position){
        selectedItemPosition = position;

    }
}
