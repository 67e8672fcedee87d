/*
 * Binds each string of the backing list to the tv text of an item_draggable_view row and reports
 * taps on content and tv_del through the child-click callback; the draggable base class is what
 * lets rows be reordered.
 */
package com.galtevia.foreign_trade.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galtevia.foreign_trade.R;

import java.util.List;

public class ItemDragAdapter extends BaseItemDraggableAdapter<String, BaseViewHolder> {

    public ItemDragAdapter(@Nullable List<String> data) {
        super(R.layout.item_draggable_view, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, String item) {
        helper.addOnClickListener(R.id.content).addOnClickListener(R.id.tv_del);
        helper.setText(R.id.tv, item);

    }


}
