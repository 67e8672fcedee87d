/*
 * Binds the same PersonListPageModel entries to item_books_release rows, showing only the title
 * and publish date; taps on tv_share_read go to the child-click callback.
 */
package com.galtevia.foreign_trade.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galtevia.foreign_trade.R;
import com.galtevia.foreign_trade.model.PersonListPageModel;

import java.util.List;

public class MybooksReleaseAdapter extends BaseQuickAdapter<PersonListPageModel.BodyBean.PageBean.ListBean, BaseViewHolder> {

    public MybooksReleaseAdapter(@Nullable List<PersonListPageModel.BodyBean.PageBean.ListBean> data) {
        super(R.layout.item_books_release, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, PersonListPageModel.BodyBean.PageBean.ListBean item) {

        helper.addOnClickListener(R.id.tv_share_read);
        helper.setText(R.id.tv_message_title, item.getTitle());
        // This adapter shows getPublishDate(), where the private-list adapter shows
        // getUpdateDate().
        helper.setText(R.id.tv_message_content, item.getPublishDate());
    }
}
