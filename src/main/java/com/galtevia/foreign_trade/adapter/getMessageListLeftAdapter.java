/*
 * Turns message list entries into item_notification_system rows. Every row shows the same xiaoxi
 * drawable, the entry's creation date and content, and a title chosen from the entry's push type.
 * The tv_del and content views are registered as child click targets, so taps on them reach the
 * adapter's child click listener with distinct view ids.
 */
package com.galtevia.foreign_trade.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galtevia.foreign_trade.R;
import com.galtevia.foreign_trade.model.MessageListModel;
import com.galtevia.foreign_trade.utils.GlideUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class getMessageListLeftAdapter extends BaseQuickAdapter<MessageListModel.BodyBean.PageBean.ListBean,BaseViewHolder> {
    public getMessageListLeftAdapter(@Nullable List<MessageListModel.BodyBean.PageBean.ListBean> data) {
        super(R.layout.item_notification_system,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageListModel.BodyBean.PageBean.ListBean item) {
        helper.addOnClickListener(R.id.tv_del);
        helper.addOnClickListener(R.id.content);
        RoundedImageView mImageView=helper.getView(R.id.iv_pic);
        // The icon comes from a local drawable, not from the entry, so all rows look alike here.
        GlideUtils.load(mContext,R.drawable.xiaoxi,mImageView);
        helper.setText(R.id.tv_date,item.getCreateDate())
                .setText(R.id.tv_message_content,item.getContent())
        ;
        // The push type is compared as a string. "1" and "5" get the same title, and "6" and "7"
        // set an empty title. A value outside "1" to "8" sets nothing, so a reused row keeps
        // whatever title it last showed.
        switch (item.getPushType()){
            case "1":
                helper.setText(R.id.tv_message_title,"点赞消息");
                break;
            case "2":
                helper.setText(R.id.tv_message_title,"收藏消息");
                break;
            case "3":
                helper.setText(R.id.tv_message_title,"使用消息");
                break;
            case "4":
                helper.setText(R.id.tv_message_title,"留言消息");
                break;
            case "5":
                helper.setText(R.id.tv_message_title,"点赞消息");
                break;
            case "6":
                helper.setText(R.id.tv_message_title,"");
                break;
            case "7":
                helper.setText(R.id.tv_message_title,"");
                break;
            case "8":
                helper.setText(R.id.tv_message_title,"系统消息");
                break;
        }
    }
}
