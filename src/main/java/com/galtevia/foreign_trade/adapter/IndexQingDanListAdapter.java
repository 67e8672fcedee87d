/*
 * Fills item_qingdan rows from PublicListModel's paged entries with the author's portrait, the
 * publish date, the title and three counters. Taps on biaoti, img and ll_message are reported
 * through the base adapter's child-click callback, keyed by the tapped view's id.
 */
package com.galtevia.foreign_trade.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galtevia.foreign_trade.R;
import com.galtevia.foreign_trade.model.PublicListModel;
import com.galtevia.foreign_trade.utils.GlideUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class IndexQingDanListAdapter extends BaseQuickAdapter<PublicListModel.BodyBean.PageBean.ListBean, BaseViewHolder> {
    public IndexQingDanListAdapter(@Nullable List<PublicListModel.BodyBean.PageBean.ListBean> data) {
        super(R.layout.item_qingdan, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PublicListModel.BodyBean.PageBean.ListBean item) {

        helper.addOnClickListener(R.id.biaoti);
        helper.addOnClickListener(R.id.img);
        helper.addOnClickListener(R.id.ll_message);

        RoundedImageView imageView = helper.getView(R.id.img);
        // getAppUser() is read without a check, so each entry needs an app user for the portrait
        // to load.
        GlideUtils.load(imageView, item.getAppUser().getPortrait());

        // The numeric counters are turned into text first, since setText given a number would
        // treat it as a string resource id.
        helper.setText(R.id.tv_message_content, item.getPublishDate())
                .setText(R.id.pinglun, String.valueOf(item.getMessageCount()))
                .setText(R.id.daoru, String.valueOf(item.getUsedCount()))
                .setText(R.id.dianzan, String.valueOf(item.getLikedCount()))
                .setText(R.id.tv_message_title, item.getTitle());
    }


}
