/*
 * Shows each hot-search entry's name as a single text row in item_hot. It registers no child-click
 * views, so taps on a row can only reach the host through the adapter's whole-item click handling.
 */
package com.galtevia.foreign_trade.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galtevia.foreign_trade.R;
import com.galtevia.foreign_trade.model.HotSearchModel;

import java.util.List;

public class HotSearchAdapter extends BaseQuickAdapter<HotSearchModel.BodyBean.ListBean, BaseViewHolder> {

    public HotSearchAdapter(@Nullable List<HotSearchModel.BodyBean.ListBean> data) {
        super(R.layout.item_hot, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HotSearchModel.BodyBean.ListBean item) {

        helper.setText(R.id.name, item.getName());

    }
}
