/*
 * Draggable adapter for a list's items (ListItemListBean), drawn with item_new_books1, which
 * styles rows by three itemType values. "1" rows are bold, unswipeable, and have neither the left
 * marker nor the right-hand area. "2" rows are normal, with a right-hand icon chosen from their
 * children and remarks. "3" rows are normal without that area. The adapter's listType makes
 * item_left a check marker ("2", "3") or a running number, and tapping it flips the checked flag
 * of the item and of its children.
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

public class NewBooksAdapter3 extends BaseItemDraggableAdapter<ListDetailModel.BodyBean.DetailBean.ListItemListBean, BaseViewHolder> {
    /**
     * Fixed at construction, so every row takes the same listType branch below.
     */
    private String listType;
    private boolean isEdit;

    public NewBooksAdapter3(boolean isEdit, String listType, @Nullable List<ListDetailModel.BodyBean.DetailBean.ListItemListBean> data) {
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
        // Recounted on each bind by scanning getData() up to this row's layout position.
        subTitlesAbove = 0;
        for (int i = 0; i < helper.getLayoutPosition(); i++) {
            if ("1".equals(getData().get(i).getItemType())) {
                subTitlesAbove++;
            }
        }
        // Both item_right_click and item_right_img are registered, so the child-click callback may
        // receive either id for the right-hand area.
        helper.addOnClickListener(R.id.item_left).addOnClickListener(R.id.item_right_click).addOnClickListener(R.id.item_right_img)
                .addOnClickListener(R.id.tv_xiaobiaoti).addOnClickListener(R.id.tv).addOnClickListener(R.id.tv_del);
        LinearLayout include = helper.getView(R.id.content);
        EasySwipeMenuLayout es = helper.getView(R.id.ll_message);
        ImageView itemRightImg = helper.getView(R.id.item_right_img);
        TextView itemLeft = helper.getView(R.id.item_left);
        TextView tv = helper.getView(R.id.tv);
        // Set anew on each bind so that it captures this row's item; the position it reports is
        // read at click time.
        itemLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VoiceUtil.getInstance(mContext).playAll();
                // "0" becomes 1; any other value becomes 0. Children, if any, copy the parent's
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
                // listType "3" colours rows by the checked flag, so all rows are redrawn.
                // Otherwise nothing is redrawn here, and only the listener, if one is set, gets
                // the position.
                if (listType.equals("3")) {
                    notifyDataSetChanged();
                } else {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(helper.getLayoutPosition());
                    }
                }
            }
        });
        LinearLayout ll_right_click = helper.getView(R.id.item_right_click);
        // Each case sets swipe, marker visibility, bold text, the tv_xiaobiaoti label and
        // ll_right_click visibility, since a recycled row may come from another case.
        switch (item.getItemType()) {
            case "1":
                es.setCanRightSwipe(false);
                itemLeft.setVisibility(View.GONE);
                tv.getPaint().setFakeBoldText(true);
                helper.setText(R.id.tv_xiaobiaoti, "取消小标题");
                ll_right_click.setVisibility(View.GONE);
                break;
            //大标题
            case "2":
                es.setCanRightSwipe(true);
                tv.getPaint().setFakeBoldText(false);
                itemLeft.setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_xiaobiaoti, "设为小标题");
                ll_right_click.setVisibility(View.VISIBLE);
                // Only "2" rows choose an icon. xiangxia needs a non-null children list that has
                // entries or an item remark; for example, an empty list with a remark gives
                // xiangxia, and a null list gives tianjiaxiao.
                if (item.getChildrenList() != null && (item.getChildrenList().size() != 0 || !StringUtil.isEmpty(item.getRemarksX()))) {
                    GlideUtils.load(itemRightImg, R.drawable.xiangxia);
                } else {
                    GlideUtils.load(itemRightImg, R.drawable.tianjiaxiao);
                }
                break;
            case "3":
                es.setCanRightSwipe(true);
                tv.getPaint().setFakeBoldText(false);
                itemLeft.setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_xiaobiaoti, "设为小标题");
                ll_right_click.setVisibility(View.GONE);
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

                // Checked rows tint the whole content view; unchecked ones reset it to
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
                // The number skips itemType "1" rows: layout position 3 with two of them above
                // shows 3 + 1 - 2 = 2.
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
