/*
 * Binds share targets: the name as text and an icon drawable looked up from the model's resource
 * id. A Resources.NotFoundException is caught and printed, leaving the name set and the icon view
 * unchanged.
 */
package com.galtevia.foreign_trade.adapter;

import android.content.res.Resources;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galtevia.foreign_trade.R;
import com.galtevia.foreign_trade.model.GoodsShareModel;

import java.util.List;

public class GoodsShareAdapter extends BaseQuickAdapter<GoodsShareModel,BaseViewHolder>{

    public GoodsShareAdapter(@Nullable List<GoodsShareModel> data) {
        super(R.layout.item_goods_share2, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsShareModel item) {
        try {
            // String concatenation turns a null name into the text "null" instead of failing.
            helper.setText(R.id.tv_goods_share_name,""+item.getName());
            ((ImageView)helper.getView(R.id.iv_goods_share_icon))
                    .setImageDrawable(mContext.getResources().getDrawable(item.getIcon()));
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }
}
