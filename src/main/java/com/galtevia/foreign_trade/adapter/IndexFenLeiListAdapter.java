/*
 * Adapts category entries from CategoryListModel's paged body to item_fenlei rows. The base
 * adapter inflates the layout for each row and calls convert, which loads the entry's image into
 * img through GlideUtils and fills the count, title and name texts.
 */
package com.galtevia.foreign_trade.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galtevia.foreign_trade.R;
import com.galtevia.foreign_trade.model.CategoryListModel;
import com.galtevia.foreign_trade.utils.GlideUtils;

import java.util.List;

/**
 * Binds category entries to item_fenlei. A tap anywhere on the row, the name too, is a row click.
 */
public class IndexFenLeiListAdapter extends BaseQuickAdapter<CategoryListModel.BodyBean.PageBean.ListBean, BaseViewHolder> {
    public IndexFenLeiListAdapter(@Nullable List<CategoryListModel.BodyBean.PageBean.ListBean> data) {
        super(R.layout.item_fenlei, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CategoryListModel.BodyBean.PageBean.ListBean item) {
        ImageView imageView = helper.getView(R.id.img);
        GlideUtils.load(imageView, item.getImage());

        // String.valueOf turns the count into text, so the count never reaches the setText
        // overload that reads a number as a string resource id.
        helper.setText(R.id.number, String.valueOf(item.getListCount()))
                .setText(R.id.tv_message_content, item.getTitle())
                .setText(R.id.tv_message_title, item.getName());
    }


}
