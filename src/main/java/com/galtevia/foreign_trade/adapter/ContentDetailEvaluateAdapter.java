/*
 * Binds one comment per row: avatar, nickname, text, date, like count and a liked or unliked icon,
 * with images loaded through GlideUtils. The avatar, report and like views are registered as
 * child-click targets so the host's item-child-click listener handles taps on them.
 */
package com.galtevia.foreign_trade.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galtevia.foreign_trade.R;
import com.galtevia.foreign_trade.model.MessagePageModel;
import com.galtevia.foreign_trade.utils.GlideUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class ContentDetailEvaluateAdapter extends BaseQuickAdapter<MessagePageModel.BodyBean.PageBean.ListBean, BaseViewHolder> {

    public ContentDetailEvaluateAdapter(@Nullable List<MessagePageModel.BodyBean.PageBean.ListBean> data) {
        super(R.layout.item_content_detail_evaluate, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessagePageModel.BodyBean.PageBean.ListBean item) {

        helper.addOnClickListener(R.id.iv_user);
        helper.addOnClickListener(R.id.jubao);
        helper.addOnClickListener(R.id.liuyandianzan);

        CircleImageView circleImageView_Head = helper.getView(R.id.iv_user);
        GlideUtils.load(mContext, item.getAppUser().getPortrait(), circleImageView_Head);

        ImageView img = helper.getView(R.id.img);
        // Only "1" counts as liked; any other value shows the unliked icon.
        switch (item.getLiked()){
            case "1":
                GlideUtils.load(mContext, R.drawable.yidianzan, img);
                break;
            default:
                GlideUtils.load(mContext, R.drawable.goods_details_praise_black, img);
                break;
        }

        helper.setText(R.id.tvTitle, item.getAppUser().getNickname())
                .setText(R.id.tv_context, item.getContent())
                .setText(R.id.time, item.getCreateDate())
                .setText(R.id.number, String.valueOf(item.getLikedCount()));
    }
}
