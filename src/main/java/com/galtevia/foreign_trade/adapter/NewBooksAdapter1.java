/*
 * Draggable adapter for a list's items (ListItemListBean), drawn with item_new_books1. convert
 * styles each row from two strings. The item's itemType makes "1" rows bold, unswipeable and
 * without the left marker, and leaves all other rows normal; the adapter's listType makes
 * item_left a check marker ("2", "3") or a running number. Tapping item_left flips the checked
 * flag of the item and of its children, then either rebinds all rows (listType "3") or passes the
 * position to the check listener.
 */
package com.galtevia.foreign_trade.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout;
import com.ideal.library.utils.StringUtil;
import com.galtevia.foreign_trade.R;
import com.galtevia.foreign_trade.model.ListDetailModel;
import com.galtevia.foreign_trade.utils.GlideUtils;
import com.galtevia.foreign_trade.utils.VoiceUtil;

import java.util.List;

public class NewBooksAdapter1 extends BaseItemDraggableAdapter<ListDetailModel.BodyBean.DetailBean.ListItemListBean, BaseViewHolder> {
    /**
     * Fixed at construction, so every row takes the same listType branch below.
     */
    private String listType;
    private boolean isEdit;

    public NewBooksAdapter1(boolean isEdit, String listType, @Nullable List<ListDetailModel.BodyBean.DetailBean.ListItemListBean> data) {
        super(R.layout.item_new_books1, data);
        this.listType = listType;
        this.isEdit = isEdit;
    }

    /**
     * The number of itemType "1" rows above the row being bound.
     */
    private int subTitlesAbove;

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ListDetailModel.BodyBean.DetailBean.ListItemListBean item) {
        // Recounted on each bind by scanning getData() up to the row's layout position, so each
        // bind takes time linear in that position.
        subTitlesAbove = 0;
        for (int i = 0; i < helper.getLayoutPosition(); i++) {
            if ("1".equals(getData().get(i).getItemType())) {
                subTitlesAbove++;
            }
        }
        helper.addOnClickListener(R.id.item_left).addOnClickListener(R.id.item_right_click)
                .addOnClickListener(R.id.tv_xiaobiaoti).addOnClickListener(R.id.tv).addOnClickListener(R.id.tv_del);
        LinearLayout include = helper.getView(R.id.content);
        EasySwipeMenuLayout es = helper.getView(R.id.ll_message);
        ImageView itemRightImg = helper.getView(R.id.item_right_img);
        TextView itemLeft = helper.getView(R.id.item_left);
        TextView tv = helper.getView(R.id.tv);
        // Set anew on each bind so that it captures this row's item; the position it reports is
        // read from helper when clicked, not when bound.
        itemLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VoiceUtil.getInstance(mContext).playAll();
                // "0" becomes 1; any other value becomes 0. Children, if any, copy the parent's new
                // state.
                int checked = item.getChecked().equals("0") ? 1 : 0;
                item.setChecked(checked + "");
                if (item.getChildrenList() != null) {
                    for (ListDetailModel.BodyBean.DetailBean.ListItemListBean.ChildrenListBean bean : item.getChildrenList()) {
                        if (checked == 1) {
                            bean.setChecked("1");
                        } else {
                            bean.setChecked("0");
                        }
                    }
                }
                // In listType "3" the row colours follow the checked flag, so all rows are redrawn
                // here. Otherwise this handler redraws nothing and only tells the listener, if one
                // is set, the position.
                if (listType.equals("3")) {
                    notifyDataSetChanged();
                } else {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(helper.getLayoutPosition());
                    }
                }
            }
        });
        // Both cases set swipe, marker visibility, bold text and the tv_xiaobiaoti label, because
        // a recycled row may come from the other case.
        switch (item.getItemType()) {
            case "1":
                es.setCanRightSwipe(false);
                itemLeft.setVisibility(View.GONE);

                tv.getPaint().setFakeBoldText(true);
                helper.setText(R.id.tv_xiaobiaoti, "取消小标题");
                break;
            //大标题
            default:
                es.setCanRightSwipe(true);
                tv.getPaint().setFakeBoldText(false);
                itemLeft.setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_xiaobiaoti, "设为小标题");
                // xiangxia shows when the children list is non-null and either has entries or the
                // item has remarks. For example, an empty list with remark "a" gives xiangxia,
                // while a null list gives tianjiaxiao even with remarks.
                if (item.getChildrenList() != null && (item.getChildrenList().size() != 0 || !StringUtil.isEmpty(item.getRemarksX()))) {
                    GlideUtils.load(itemRightImg, R.drawable.xiangxia);
                } else {
                    GlideUtils.load(itemRightImg, R.drawable.tianjiaxiao);
                }

                break;
        }
        switch (listType) {
            case "2":
                itemLeft.setText("");
                // A checked row hides tv_xiaobiaoti and an unchecked one shows it again.
                if (item.getChecked().equals("1")) {
                    helper.setGone(R.id.tv_xiaobiaoti, false);

                    itemLeft.setBackgroundResource(R.drawable.yiwancheng);
                } else {
                    helper.setGone(R.id.tv_xiaobiaoti, true);
                    itemLeft.setBackgroundResource(R.drawable.weiwancheng);
                }
                break;
            case "3":
                itemLeft.setText("");

                // Checked rows also tint the whole content view; unchecked ones reset it to
                // transparent.
                if (item.getChecked().equals("1")) {

                    include.setBackgroundResource(R.color.color_98F791);
                    itemLeft.setBackgroundResource(R.drawable.yiwancheng);
                } else {

                    include.setBackgroundResource(R.color.transparent);
                    itemLeft.setBackgroundResource(R.drawable.weiwancheng);

                }
                break;
            default:
                itemLeft.setEnabled(false);
                itemLeft.setClickable(false);
                // The number skips itemType "1" rows: at layout position 4 with one of them above,
                // it shows 4 + 1 - 1 = 4.
                itemLeft.setText(String.valueOf(helper.getLayoutPosition() + 1 - subTitlesAbove));
                break;
        }

        helper.setText(R.id.tv, item.getTitleX());
    }

    /**
     * Stays null until setOnCheckClickListener is called; until then, item_left taps outside
     * listType "3" only change the data.
     */
    private BooksDetailAdapter.onCheckClickListener onItemClickListener;

    public interface onCheckClickListener {
        void onItemClick(int pos);
    }

    public void setOnCheckClickListener(BooksDetailAdapter.onCheckClickListener listener) {
        this.onItemClickListener = listener;
    }
}
