/*
 * Fills item_mycollect_qingdan2 rows from MyCollectModel's paged entries, each of which wraps a
 * list in getListInfo(). The portrait, title and counters come from that wrapped list and its app
 * user, while the date comes from the outer entry. Taps on edit and ll_message go to the
 * child-click callback.
 */
package com.galtevia.foreign_trade.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galtevia.foreign_trade.R;
import com.galtevia.foreign_trade.model.MyCollectModel;
import com.galtevia.foreign_trade.utils.GlideUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class MyCollectQingDanListAdapter extends BaseQuickAdapter<MyCollectModel.BodyBean.PageBean.ListBean, BaseViewHolder> {
    public MyCollectQingDanListAdapter(@Nullable List<MyCollectModel.BodyBean.PageBean.ListBean> data) {
        super(R.layout.item_mycollect_qingdan2, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyCollectModel.BodyBean.PageBean.ListBean item) {
        helper.addOnClickListener(R.id.edit);
        helper.addOnClickListener(R.id.ll_message);

        RoundedImageView imageView = helper.getView(R.id.img);
        // getListInfo() and its getAppUser() are read without checks, so both must be present for
        // every entry.
        GlideUtils.load(imageView, item.getListInfo().getAppUser().getPortrait());

        // The shown date is the outer entry's own getCreateDate(), not a date taken from the
        // wrapped list.
        helper.setText(R.id.tv_message_content, item.getCreateDate())
                .setText(R.id.tv_message_title, item.getListInfo().getTitle())
                .setText(R.id.pinglun, String.valueOf(item.getListInfo().getMessageCount()))
                .setText(R.id.daoru, String.valueOf(item.getListInfo().getUsedCount()))
                .setText(R.id.dianzan, String.valueOf(item.getListInfo().getLikedCount()))
                .setText(R.id.tv_message_title, item.getListInfo().getTitle());
    }


}
