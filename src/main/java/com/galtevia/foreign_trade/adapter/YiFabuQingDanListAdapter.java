/*
 * Binds a person's published-list entries into item_mycollect_qingdan rows, showing portrait,
 * publish date, title and counts. Four child views are registered as click targets, so the owner
 * can tell taps on edit, biaoti, img and ll_message apart through the adapter's child click
 * callback.
 */
package com.galtevia.foreign_trade.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galtevia.foreign_trade.R;
import com.galtevia.foreign_trade.model.PersonListPageModel;
import com.galtevia.foreign_trade.utils.GlideUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class YiFabuQingDanListAdapter extends BaseQuickAdapter<PersonListPageModel.BodyBean.PageBean.ListBean,BaseViewHolder> {

    public YiFabuQingDanListAdapter(@Nullable List<PersonListPageModel.BodyBean.PageBean.ListBean> data) {
        super(R.layout.item_mycollect_qingdan, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PersonListPageModel.BodyBean.PageBean.ListBean item) {
        // Ids registered here are reported to the OnItemChildClickListener set on the adapter.
        // Registration happens on each bind, so every reused holder carries it.
        helper.addOnClickListener(R.id.edit);
        helper.addOnClickListener(R.id.biaoti);
        helper.addOnClickListener(R.id.img);
        helper.addOnClickListener(R.id.ll_message);
        RoundedImageView img=helper.getView(R.id.img);
        // As in the other list adapters, getAppUser() must not be null for any entry.
        GlideUtils.load(img,item.getAppUser().getPortrait());
        helper.setText(R.id.tv_message_content,item.getPublishDate())
                .setText(R.id.pinglun, item.getMessageCount()+"")
                .setText(R.id.daoru, item.getUsedCount()+"")
                .setText(R.id.dianzan,item.getLikedCount()+"")
                .setText(R.id.tv_message_title,item.getTitle());
    }
}
