/*
 * Binds the top-level entries of a checklist detail into item_books_details rows, each with a
 * nested child list shown through BooksDetailAdapter2. listType chooses how the leading cell
 * looks: "3" and "2" show a done or not-done image from the checked flag, and any other value
 * shows a running number that skips sub-title rows. When from is 1 the leading cell toggles the
 * entry and copies the new flag onto all its children. Taps in the nested list come back through
 * the child adapter's callback and recompute the parent's flag. Changes reach the host either by
 * redrawing this whole list or through onCheckClickListener with the row's layout position.
 */
package com.galtevia.foreign_trade.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ideal.library.utils.StringUtil;
import com.galtevia.foreign_trade.R;
import com.galtevia.foreign_trade.model.ListDetailModel;
import com.galtevia.foreign_trade.utils.VoiceUtil;

import java.util.List;

public class BooksDetailAdapter extends BaseQuickAdapter<ListDetailModel.BodyBean.DetailBean.ListItemListBean, BaseViewHolder> {

    /**
     * Host callback fired with a row's layout position after its checked state changes, except in
     * some listType "3" cases that only redraw locally.
     */
    private BooksDetailAdapter.onCheckClickListener checkClickListener;
    /**
     * Starts empty, so until setListType runs every row takes the numbered, non-clickable default
     * branch.
     */
    private String listType = "";
    /**
     * Only 1 attaches the tap-to-check listeners, here and in each child adapter.
     */
    private int from;
    /**
     * When 1, unchecking one child also reports the parent row to the host; the two-argument
     * constructor leaves it at 0.
     */
    private int wancheng;
    /**
     * The number of itemType "1" (sub-title) rows above the row being bound.
     */
    private int subTitlesAbove;


    public BooksDetailAdapter(@Nullable List<ListDetailModel.BodyBean.DetailBean.ListItemListBean> data, int from) {
        super(R.layout.item_books_details, data);
        this.from = from;

    }

    public BooksDetailAdapter(@Nullable List<ListDetailModel.BodyBean.DetailBean.ListItemListBean> data, int from, int wancheng) {
        super(R.layout.item_books_details, data);
        this.from = from;
        this.wancheng = wancheng;
    }

    /**
     * Child adapters copy listType when their row is bound, so a change shows only after the list
     * is redrawn.
     */
    public void setListType(String listType) {
        this.listType = listType;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final ListDetailModel.BodyBean.DetailBean.ListItemListBean item) {

        // Recounted on every bind by scanning all rows above, so binding row n costs n lookups.
        // Example: item types [1,2,2,1,2] give row 4 two sub-titles above.
        subTitlesAbove = 0;
        for(int i = 0; i < helper.getLayoutPosition(); i++){
            if("1".equals(getData().get(i).getItemType())){
                subTitlesAbove++;
            }
        }

        // Registers these views with the adapter's child-click mechanism so the host's
        // item-child-click listener receives the taps.
        helper.addOnClickListener(R.id.jiantou);
        helper.addOnClickListener(R.id.itemType2);
        helper.setText(R.id.itemType2, item.getTitleX());


        TextView itemName = helper.getView(R.id.itemType2);
        LinearLayout item_layout = helper.getView(R.id.item_layout);
        TextView item_left = helper.getView(R.id.item_left);
        if(from == 1){
            item_left.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Toggles the flag: "0" becomes 1 and any other value becomes 0.
                    int onCheck = 0;

                    VoiceUtil.getInstance(mContext).playAll();

                    if(item.getChecked().equals("0")){
                        onCheck = 1;
                    }else {
                        onCheck = 0;
                    }
                    item.setChecked(onCheck + "");

                    // The whole group follows the parent, so checking a parent checks every child.
                    for(ListDetailModel.BodyBean.DetailBean.ListItemListBean.ChildrenListBean bean : item.getChildrenList()){
                        if(onCheck == 1){
                            bean.setChecked("1");
                        }else {
                            bean.setChecked("0");
                        }
                    }

                    // For "3" the redraw alone refreshes the tint; other types leave the redraw to
                    // the host.
                    if(listType.equals("3")){
                        notifyDataSetChanged();
                    }else {
                        if(checkClickListener != null){
                            checkClickListener.onItemClick(helper.getLayoutPosition());
                        }
                    }
                }
            });
        }
        View ziqingdan = helper.getView(R.id.ziqingdan);
        View biaoti = helper.getView(R.id.biaoti);
        View jianju = helper.getView(R.id.jianju);
        // itemType "1" marks a sub-title row: bold title, spacer shown, leading cell hidden.
        switch (item.getItemType()) {
            case "1":
                ziqingdan.setVisibility(View.VISIBLE);
                biaoti.setVisibility(View.VISIBLE);
                jianju.setVisibility(View.VISIBLE);
                item_left.setVisibility(View.GONE);
                itemName.getPaint().setFakeBoldText(true);//字体加粗
                break;
            default:
                biaoti.setVisibility(View.VISIBLE);
                jianju.setVisibility(View.GONE);
                ziqingdan.setVisibility(View.VISIBLE);
                itemName.getPaint().setFakeBoldText(false);
                item_left.setVisibility(View.VISIBLE);
                break;
        }

        // Reset on every bind because the default branch below disables the cell and views are
        // recycled between rows.
        item_left.setEnabled(true);
        item_left.setClickable(true);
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
                item_layout.setBackgroundResource(R.color.transparent);
                if(item.getChecked().equals("1")){
                    item_left.setBackgroundResource(R.drawable.yiwancheng);
                }else {
                    item_left.setBackgroundResource(R.drawable.weiwancheng);
                }
                break;
            default:
                item_left.setEnabled(false);
                item_left.setClickable(false);
                // Sub-titles are not numbered. Example: with types [1,2,2,1,2], row 4 shows 4+1-2
                // = 3.
                item_left.setText(String.valueOf(helper.getLayoutPosition() + 1 - subTitlesAbove));
                item_left.setBackgroundResource(R.drawable.weiwancheng);
                item_layout.setBackgroundResource(R.color.transparent);
                break;
        }


        TextView remark = helper.getView(R.id.remark);
        View you_childList = helper.getView(R.id.you_childlist);

        ImageView ivRight = helper.getView(R.id.jiantou);
        RecyclerView recyclerView = helper.getView(R.id.mRecyclerView);

        // A new child adapter is built on every bind and captures the current listType and from.
        BooksDetailAdapter2 childAdapter = new BooksDetailAdapter2(item.getChildrenList(), listType, from);
        childAdapter.setOnCheckClickListener(new BooksDetailAdapter2.onCheckClickListener() {
            @Override
            public void onItemClick(int dataPosition) {
                // Adds 1 per checked child and subtracts 1 otherwise, so the total equals the size
                // only when every child is checked. Example: three children all checked give 3;
                // two of three give 1.
                int onCheckNum = 0;
                for(ListDetailModel.BodyBean.DetailBean.ListItemListBean.ChildrenListBean bean : item.getChildrenList()){
                    if(bean.getChecked().equals("1")){
                        onCheckNum ++;
                    }else {
                        onCheckNum--;
                    }
                }
                if(onCheckNum == item.getChildrenList().size()){
                    // Every child is "1" on this path, so the loop leaves the parent checked.
                    for(ListDetailModel.BodyBean.DetailBean.ListItemListBean.ChildrenListBean bean : item.getChildrenList()){

                        bean.setChecked(bean.getChecked());

                        if(bean.getChecked().equals("1")){
                            item.setChecked("1");
                        }else {
                            item.setChecked("0");
                        }
                    }
                    if(!listType.equals("3")){
                        if(checkClickListener!=null){
                            checkClickListener.onItemClick(helper.getLayoutPosition());
                        }
                    }
                }else {
                    // A partly checked group clears the parent and its tint at once.
                    item.setChecked("0");
                    item_layout.setBackgroundResource(R.color.transparent);
                    if(listType.equals("3")){
                        childAdapter.notifyDataSetChanged();
                    }
                    // With wancheng set, unchecking is reported to the host as well, not just
                    // completing the group.
                    if(wancheng == 1){
                        checkClickListener.onItemClick(helper.getLayoutPosition());
                    }
                }
                // Redrawing rebinds this row, which rebuilds its child adapter from the updated
                // flags.
                notifyDataSetChanged();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(childAdapter);

        // isShow is the expanded state: up arrow, remark only if non-empty, nested list only if
        // there are children.
        if (item.isShow()) {
            recyclerView.setVisibility(View.VISIBLE);

            ivRight.setVisibility(View.VISIBLE);
            ivRight.setImageResource(R.drawable.biaotixiangshang);
            remark.setVisibility(View.VISIBLE);
            you_childList.setVisibility(View.VISIBLE);
            if (StringUtil.isEmpty(item.getRemarksX())) {
                remark.setVisibility(View.GONE);
                you_childList.setVisibility(View.GONE);
            } else {
                remark.setText(item.getRemarksX());
                remark.setVisibility(View.VISIBLE);
                you_childList.setVisibility(View.VISIBLE);
            }

            if (item.getChildrenList().size() == 0) {
                recyclerView.setVisibility(View.GONE);
            } else {
                recyclerView.setVisibility(View.VISIBLE);
            }
        } else {
            recyclerView.setVisibility(View.GONE);

            ivRight.setVisibility(View.VISIBLE);
            ivRight.setImageResource(R.drawable.xiangxia);
            remark.setVisibility(View.GONE);
            you_childList.setVisibility(View.GONE);
        }

        // An entry with no remark and no children has nothing to expand, so the arrow is hidden.
        if (StringUtil.isEmpty(item.getRemarksX()) && item.getChildrenList().size() == 0) {
            ivRight.setVisibility(View.GONE);
        }
    }

    /**
     * position is the row's layout position in this list.
     */
    public interface onCheckClickListener{
        void onItemClick(int position);
    }

    public void setOnCheckClickListener(BooksDetailAdapter.onCheckClickListener listener){
        this.checkClickListener = listener;
    }

}
