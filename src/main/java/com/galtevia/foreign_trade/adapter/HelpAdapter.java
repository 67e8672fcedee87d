/*
 * Binds help entries into expandable rows, each with a nested HelpAdapter2 list. itemType "1" rows
 * are bold headings with a spacer, "2" rows carry a number, and "3" rows are plain. Expansion
 * follows the entry's isShow flag. The arrow and title are registered as child clicks so the host
 * can flip that flag and redraw.
 */
package com.galtevia.foreign_trade.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galtevia.foreign_trade.R;
import com.galtevia.foreign_trade.model.HelpModel;

import java.util.List;

public class HelpAdapter extends BaseQuickAdapter<HelpModel.BodyBean.ListBean, BaseViewHolder> {

    public HelpAdapter(@Nullable List<HelpModel.BodyBean.ListBean> data) {
        super(R.layout.item_help, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HelpModel.BodyBean.ListBean item) {

        helper.addOnClickListener(R.id.iv_right);
        helper.addOnClickListener(R.id.name);

        RecyclerView mRecyclerView = helper.getView(R.id.mRecyclerView);
        TextView name = helper.getView(R.id.name);
        TextView sort = helper.getView(R.id.sort);

        // Counts rows above this one whose type is not "2", so only "2" rows advance the number.
        int hanghao = 0;
        for(int i = 0; i < helper.getLayoutPosition(); i++){
            if(!getData().get(i).getItemType().equals("2")){
                hanghao ++;
            }
        }

        helper.setText(R.id.name, item.getTitle());
        View jianju = helper.getView(R.id.jianju);
        // Any other type changes none of these views, so the row keeps the styling of the previous
        // row bound to that view.
        if(item.getItemType().equals("1")){
            name.getPaint().setFakeBoldText(true);//字体加粗
            sort.setVisibility(View.GONE);
            jianju.setVisibility(View.VISIBLE);
        }else if(item.getItemType().equals("2")){
            name.getPaint().setFakeBoldText(false); //取消加粗
            sort.setVisibility(View.VISIBLE);
            jianju.setVisibility(View.GONE);
        }else if(item.getItemType().equals("3")){
            name.getPaint().setFakeBoldText(false); //取消加粗
            sort.setVisibility(View.GONE);
            jianju.setVisibility(View.GONE);
        }

        // Example: types [1,2,2,3,2] give row 4 two non-"2" rows above, so it shows 4+1-2 = 3.
        // Only "2" rows display it.
        helper.setText(R.id.sort,(helper.getLayoutPosition() + 1 - hanghao) + "");

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // A new child adapter is built on every bind.
        HelpAdapter2 childAdapter = new HelpAdapter2(item.getChildrenList());
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setAdapter(childAdapter);

        ImageView ivRight = helper.getView(R.id.iv_right);

        if (item.isShow()) {
            mRecyclerView.setVisibility(View.VISIBLE);

            ivRight.setVisibility(View.VISIBLE);
            ivRight.setImageResource(R.drawable.biaotixiangshang);
            if (item.getChildrenList().size() == 0) {
                mRecyclerView.setVisibility(View.GONE);
            } else {
                mRecyclerView.setVisibility(View.VISIBLE);
            }
        } else {
            mRecyclerView.setVisibility(View.GONE);

            ivRight.setVisibility(View.VISIBLE);
            ivRight.setImageResource(R.drawable.xiangxia);
        }

        // No children means nothing to expand, so the arrow is hidden even when isShow is set.
        if(item.getChildrenList().size() == 0) {
            ivRight.setVisibility(View.GONE);
        }
    }
}
