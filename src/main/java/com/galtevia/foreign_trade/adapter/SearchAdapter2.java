/*
 * Shows HotSearchModel list entries as single-text item_tv2 rows, with one entry's name per row
 * and no click handling or state of its own.
 */
package com.galtevia.foreign_trade.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galtevia.foreign_trade.R;
import com.galtevia.foreign_trade.model.HotSearchModel;

import java.util.List;

/**
 * 其他搜索模型
 */

public class SearchAdapter2 extends BaseQuickAdapter<HotSearchModel.BodyBean.ListBean, BaseViewHolder> {

    public SearchAdapter2(@Nullable List<HotSearchModel.BodyBean.ListBean> data) {
        super(R.layout.item_tv2, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HotSearchModel.BodyBean.ListBean item) {
        helper.setText(R.id.tv,item.getName());
    }
}
