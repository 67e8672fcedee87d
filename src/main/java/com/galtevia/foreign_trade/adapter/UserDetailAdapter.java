/*
 * Fills item_qingdan rows from a user page's list entries. The poster's portrait is loaded into
 * the rounded img view through GlideUtils, and the publish date, title and the message, used and
 * liked counts go into text views.
 */
package com.galtevia.foreign_trade.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galtevia.foreign_trade.R;
import com.galtevia.foreign_trade.model.UserPageModel;
import com.galtevia.foreign_trade.utils.GlideUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class UserDetailAdapter extends BaseQuickAdapter<UserPageModel.BodyBean.PageBean.ListBean,BaseViewHolder> {

    public UserDetailAdapter(@Nullable List<UserPageModel.BodyBean.PageBean.ListBean> data) {
        super(R.layout.item_qingdan, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserPageModel.BodyBean.PageBean.ListBean item) {
        RoundedImageView img=helper.getView(R.id.img);
        // getAppUser() is dereferenced directly, so every entry needs an app user.
        GlideUtils.load(img,item.getAppUser().getPortrait());
        // Each count is concatenated into a String before being set as text. The calls chain
        // because each setText returns the holder.
        helper.setText(R.id.tv_message_content,item.getPublishDate())
                .setText(R.id.pinglun, item.getMessageCount()+"")
                .setText(R.id.daoru, item.getUsedCount()+"")
                .setText(R.id.dianzan,item.getLikedCount()+"")
                .setText(R.id.tv_message_title,item.getTitle());
    }
}
