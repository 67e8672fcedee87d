/*
 * Binds a list of plain strings into item_ppw rows. Each string goes to tv_name, and the lines
 * divider shows on every row except the last.
 */
package com.galtevia.foreign_trade.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galtevia.foreign_trade.R;

import java.util.List;

/**
 * 详细分类pop
 */

public class PpwAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public PpwAdapter(@Nullable List<String> data) {
        super(R.layout.item_ppw, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

        helper.setText(R.id.tv_name, item);
        View view = helper.getView(R.id.lines);
        // Layout position is zero-based. With three items, only position 2 satisfies 2 + 1 == 3,
        // so only that row loses its divider.
        if (helper.getLayoutPosition() + 1 == getData().size()) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
        }
    }
}
