/*
 * Renders FolderModel list entries in the same item_ppw rows, showing each entry's title and
 * hiding the lines divider under the last row only.
 */
package com.galtevia.foreign_trade.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galtevia.foreign_trade.R;
import com.galtevia.foreign_trade.model.FolderModel;

import java.util.List;

/**
 * 详细分类pop
 */

public class PpwAdapter2 extends BaseQuickAdapter<FolderModel.BodyBean.ListBean, BaseViewHolder> {

    public PpwAdapter2(@Nullable List<FolderModel.BodyBean.ListBean> data) {
        super(R.layout.item_ppw, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FolderModel.BodyBean.ListBean item) {

        helper.setText(R.id.tv_name, item.getTitle());
        View view = helper.getView(R.id.lines);
        // Both branches are needed because rows are recycled: a view that was bound as the last
        // row must get its divider back when rebound at an earlier position.
        if (helper.getLayoutPosition() + 1 == getData().size()) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
        }
    }
}
