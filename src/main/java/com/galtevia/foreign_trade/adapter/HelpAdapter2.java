/*
 * Binds child help entries with 1-based numbers. On the last row it makes you_childlist visible,
 * because setGone with true means VISIBLE, and it leaves that view unchanged on other rows.
 */
package com.galtevia.foreign_trade.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galtevia.foreign_trade.R;
import com.galtevia.foreign_trade.model.HelpModel;

import java.util.List;

public class HelpAdapter2 extends BaseQuickAdapter<HelpModel.BodyBean.ListBean.ChildrenListBean, BaseViewHolder> {

    public HelpAdapter2(@Nullable List<HelpModel.BodyBean.ListBean.ChildrenListBean> data) {
        super(R.layout.item_help2, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HelpModel.BodyBean.ListBean.ChildrenListBean item) {

        helper.setText(R.id.name, item.getTitle())
                .setText(R.id.itemType1, (helper.getLayoutPosition() + 1) + "");

        // The last row is detected by comparing its 1-based position to the list size.
        if(helper.getLayoutPosition() + 1 == getData().size()) {
            helper.setGone(R.id.you_childlist, true);
        }
    }
}
