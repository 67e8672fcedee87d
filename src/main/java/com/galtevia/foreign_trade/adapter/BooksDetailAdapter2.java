/*
 * Binds the child entries of one checklist item into item_books_details2 rows inside
 * BooksDetailAdapter's nested list. The parent creates this adapter on every bind and fixes
 * listType and from at that point. When from is 1, tapping the leading cell flips the child's
 * checked flag and reports the position through onCheckClickListener. The parent uses that
 * callback to recompute its own flag and redraw, and this adapter does not redraw itself on a tap.
 */
package com.galtevia.foreign_trade.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galtevia.foreign_trade.R;
import com.galtevia.foreign_trade.model.ListDetailModel;
import com.galtevia.foreign_trade.utils.VoiceUtil;

import java.util.List;

public class BooksDetailAdapter2 extends BaseQuickAdapter<ListDetailModel.BodyBean.DetailBean.ListItemListBean.ChildrenListBean, BaseViewHolder> {
    private String listType = "";
    private int from;
    private onCheckClickListener checkClickListener;


    public BooksDetailAdapter2(@Nullable List<ListDetailModel.BodyBean.DetailBean.ListItemListBean.ChildrenListBean> data, String listType, int from) {
        super(R.layout.item_books_details2, data);
        this.listType = listType;
        this.from = from;

    }

    @Override
    protected void convert(final BaseViewHolder helper, final ListDetailModel.BodyBean.DetailBean.ListItemListBean.ChildrenListBean item) {

        helper.setText(R.id.itemType2, item.getTitleX());
        LinearLayout item_layout = helper.getView(R.id.item_layout);
        TextView item_left = helper.getView(R.id.item_left);
        if(from == 1) {
            item_left.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    VoiceUtil.getInstance(mContext).playAll();
                    // "1" becomes "0"; any other value becomes "1".
                    if (item.getChecked().equals("1")) {
                        item.setChecked("0");
                    } else {
                        item.setChecked("1");
                    }
                    if (checkClickListener != null) {
                        checkClickListener.onItemClick(helper.getLayoutPosition());
                    }
                }
            });
        }

        // Same listType meanings as the parent, but "2" never tints the row background.
        switch (listType) {
            case "3":
                item_left.setText("");

                if(item.getChecked().equals("1")){
                    item_layout.setBackgroundResource(R.color.color_98F791);
                    item_left.setBackgroundResource(R.drawable.yiwancheng);
                }else {
                    item_layout.setBackgroundResource(R.color.transparent);
                    item_left.setBackgroundResource(R.drawable.weiwancheng);
                }
                break;
            case "2":
                item_left.setText("");

                if(item.getChecked().equals("1")){
                    item_left.setBackgroundResource(R.drawable.yiwancheng);
                }else {
                    item_left.setBackgroundResource(R.drawable.weiwancheng);
                }
                break;
            default:
                item_left.setEnabled(false);
                item_left.setClickable(false);
                // Plain 1-based numbering; children have no sub-title rows to skip.
                item_left.setText(String.valueOf(helper.getLayoutPosition() + 1));
                item_left.setBackgroundResource(R.drawable.weiwancheng);
                break;
        }

        // BaseViewHolder.setGone(id, false) makes the view GONE, so the last child hides its
        // divider.
        if(helper.getLayoutPosition() + 1 == getData().size()){
            helper.setGone(R.id.line, false);
        }

        // setGone(id, true) makes the view VISIBLE. Only the last row is touched; other rows leave
        // both views unchanged.
        if(helper.getLayoutPosition() + 1 == getData().size()){
            helper.setGone(R.id.you_childlist, true);
        }

    }

    public interface onCheckClickListener{
        void onItemClick(int position);
    }

    public void setOnCheckClickListener(onCheckClickListener listener){
        this.checkClickListener = listener;
    }
}
