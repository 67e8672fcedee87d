/*
 * Draggable adapter for a list item's children (ChildrenListBean), drawn with
 * item_draggable_view2. Each row shows the child's title in itemType2. In itemType1 it shows a
 * check marker when listType is "2" or "3", and otherwise the row's 1-based position. Taps on
 * itemType2, content and tv_del reach the child-click callback, while a tap on itemType1 flips the
 * child's checked flag and hands its position to the check listener.
 */
package com.galtevia.foreign_trade.adapter;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galtevia.foreign_trade.R;
import com.galtevia.foreign_trade.model.ListDetailModel;
import com.galtevia.foreign_trade.utils.VoiceUtil;

import java.util.List;

public class NewBooksAdapter2 extends BaseItemDraggableAdapter<ListDetailModel.BodyBean.DetailBean.ListItemListBean.ChildrenListBean, BaseViewHolder> {
    private String listType;

    public NewBooksAdapter2(String listType, List<ListDetailModel.BodyBean.DetailBean.ListItemListBean.ChildrenListBean> data) {
        super(R.layout.item_draggable_view2, data);
        this.listType = listType;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ListDetailModel.BodyBean.DetailBean.ListItemListBean.ChildrenListBean item) {
        helper.addOnClickListener(R.id.itemType2).addOnClickListener(R.id.content).addOnClickListener(R.id.tv_del);

        helper.setText(R.id.itemType2, item.getTitleX());
        LinearLayout content = helper.getView(R.id.content);
        TextView itemType1 = helper.getView(R.id.itemType1);
        // Replaced on each bind so that it captures this row's child; "0" becomes "1" and any
        // other value becomes "0".
        itemType1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VoiceUtil.getInstance(mContext).playAll();
                item.setChecked(item.getChecked().equals("0") ? "1" : "0");
                // Nothing here redraws the row, even in listType "3", so the new marker appears
                // only once the row is bound again.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(helper.getLayoutPosition());
                }
            }
        });

        // listType is fixed per adapter, so every row takes the same branch, and the disabled
        // state set in the default branch never needs resetting.
        switch (listType) {
            case "2":
                itemType1.setText("");
                if (item.getChecked().equals("1"))
                    itemType1.setBackgroundResource(R.drawable.yiwancheng);
                else
                    itemType1.setBackgroundResource(R.drawable.weiwancheng);
                break;
            case "3":
                itemType1.setText("");
                if (item.getChecked().equals("1")) {
                    content.setBackgroundResource(R.color.color_98F791);
                    itemType1.setBackgroundResource(R.drawable.yiwancheng);
                } else {
                    content.setBackgroundResource(R.color.transparent);
                    itemType1.setBackgroundResource(R.drawable.weiwancheng);
                }
                break;
            default:
                itemType1.setEnabled(false);
                itemType1.setClickable(false);
                // Plain numbering with nothing skipped: layout position 0 shows "1".
                helper.setText(R.id.itemType1, String.valueOf(helper.getLayoutPosition() + 1));
                break;
        }

    }

    public void setOnCheckClickListener(onCheckClickListener listener) {
        this.onItemClickListener = listener;
    }

    /**
     * Stays null until set; until then, a tap on itemType1 changes only the data.
     */
    private onCheckClickListener onItemClickListener;

    public interface onCheckClickListener {
        void onItemClick(int position);
    }
}
