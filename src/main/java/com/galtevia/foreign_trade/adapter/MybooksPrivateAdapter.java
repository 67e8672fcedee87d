/*
 * Binds the user's PersonListPageModel entries to item_books_private rows with title and update
 * date, and picks the icons from two string flags. A folder entry (isFolder "1") shows only
 * folderimg; any other entry shows img, plus img_top when sticky is "1". Taps on tv_share_read go
 * to the child-click callback.
 */
package com.galtevia.foreign_trade.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galtevia.foreign_trade.R;
import com.galtevia.foreign_trade.model.PersonListPageModel;

import java.util.List;

public class MybooksPrivateAdapter extends BaseQuickAdapter<PersonListPageModel.BodyBean.PageBean.ListBean, BaseViewHolder> {

    public MybooksPrivateAdapter(@Nullable List<PersonListPageModel.BodyBean.PageBean.ListBean> data) {
        super(R.layout.item_books_private, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, PersonListPageModel.BodyBean.PageBean.ListBean item) {
        helper.addOnClickListener(R.id.tv_share_read);

        helper.setText(R.id.tv_message_title, item.getTitle());
        helper.setText(R.id.tv_message_content, item.getUpdateDate());

        // Each branch sets the visibility of every image view it uses, because a recycled row
        // keeps the previous entry's state; setGone(id, true) shows a view and false hides it.
        if (item.getIsFolder().equals("1")) {

            helper.setImageResource(R.id.folderimg, R.drawable.xinwenjianjia);
            helper.setGone(R.id.img_top, false);
            helper.setGone(R.id.img, false);
            helper.setGone(R.id.folderimg, true);
        } else {
            helper.setImageResource(R.id.img, R.drawable.qingdanhui);
            helper.setGone(R.id.img, true);
            helper.setGone(R.id.folderimg, false);

            if (item.getSticky().equals("1")) {
                helper.setImageResource(R.id.img_top, R.drawable.zhiding);
                helper.setGone(R.id.img_top, true);
            } else
                helper.setGone(R.id.img_top, false);

        }
    }
}
