/*
 * Presents three creation choices in a grid: new list, new folder and import list. Each choice
 * starts its own screen and then finishes this activity. The close icon and the relativelayout
 * view only finish it.
 */
package com.galtevia.foreign_trade.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galtevia.foreign_trade.R;
import com.galtevia.foreign_trade.adapter.GoodsShareAdapter;
import com.galtevia.foreign_trade.base.BaseActivity;
import com.galtevia.foreign_trade.model.GoodsShareModel;

import java.util.ArrayList;
import java.util.List;

public class NewActivity extends BaseActivity {

    @BindView(R.id.finish)
    ImageView finish;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    private GoodsShareAdapter mAdapter;
    /**
     * Rebuilt in initViews. The click handler switches on these names, so each label here must
     * match its case exactly.
     */
    private List<GoodsShareModel> list = new ArrayList<>();

    @Override
    public int setContentViewID() {
        // The whole screen uses the item_goods_share layout, which must contain the finish,
        // mRecyclerView and relativelayout ids bound here.
        return R.layout.item_goods_share;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        setStatusBar(false);
        // Cleared first so that a repeated initViews call does not duplicate the three entries.
        list.clear();
        list.add(new GoodsShareModel(R.drawable.xinjianqingdanhou, "新建清单"));
        list.add(new GoodsShareModel(R.drawable.xinwenjianjia, "新文件夹"));
        list.add(new GoodsShareModel(R.drawable.daoruqingdan, "导入清单"));

        // Three columns, so the three entries fill a single row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mAdapter = new GoodsShareAdapter(list);
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                switch (mAdapter.getData().get(position).getName()) {
                    case "新建清单":
                        startBaseActivity(NewBooksDialogActivity.class);
                        // Finishing right after starting the next screen keeps this chooser off
                        // the back stack.
                        finish();
                        break;
                    case "新文件夹":
                        Bundle bundle = new Bundle();
                        // The folder screen receives the title as the string "0".
                        bundle.putString("title", "0");
                        startBaseActivity(NewFolderActivity.class, bundle);
                        finish();
                        break;
                    case "导入清单":
                        startBaseActivity(MoreCategoryActivity.class);
                        finish();
                        break;
                }
            }
        });

    }

    @Override
    public void initData() {

    }


    @OnClick({R.id.relativelayout, R.id.finish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.finish:
                finish();
                break;
            case R.id.relativelayout:
                finish();
                break;
        }
    }
}
