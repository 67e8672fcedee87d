/*
 * Shows a list of strings, filled from TestDatas, inside a refresh layout, with rows that can be
 * dragged by a handle. initView builds the adapter, attaches an ItemTouchHelper to the
 * RecyclerView and hands it to the adapter for dragging, sets child-click handlers, and then loads
 * the data through messageaList. Drag events are only logged and child clicks only show toasts, so
 * nothing the user does here is saved.
 */
package com.galtevia.foreign_trade.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.galtevia.foreign_trade.R;
import com.galtevia.foreign_trade.adapter.ItemDragAdapter;
import com.galtevia.foreign_trade.base.BaseTooBarActivity;
import com.galtevia.foreign_trade.utils.TestDatas;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

@Deprecated
public class DetailedListActivity extends BaseTooBarActivity {


    @BindView(R.id.mRecyclerView)
    RecyclerView mMRecyclerView;
    @BindView(R.id.smartLayout)
    SmartRefreshLayout smartLayout;
    /**
     * Starts with an empty list; messageaList replaces its data.
     */
    private ItemDragAdapter mAdapter;


    @Override
    public void initView(Bundle savedInstanceState) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mMRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new ItemDragAdapter(new ArrayList<String>());
        mMRecyclerView.setNestedScrollingEnabled(false);
        mMRecyclerView.setAdapter(mAdapter);
        // Only logs the positions; nothing here stores the new order.
        OnItemDragListener onItemDragListener = new OnItemDragListener() {
            @Override
            public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
                Logger.d("拖动 start");
            }

            @Override
            public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {
                //source 移动前的item
                //target 移动位置时下方的item
                Logger.d("move from: " + source.getAdapterPosition() + " to: " + target.getAdapterPosition());

            }

            @Override
            public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
                Logger.d("拖动 end");
            }


        };
        // The callback reads its drag settings from mAdapter, so it has to wrap the same adapter
        // that is attached to mMRecyclerView.
        ItemDragAndSwipeCallback itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(mAdapter);
        itemDragAndSwipeCallback.setSwipeMoveFlags(ItemTouchHelper.START | ItemTouchHelper.END);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemDragAndSwipeCallback);

        itemTouchHelper.attachToRecyclerView(mMRecyclerView);
        // Drags start from the child view with id iv; false means a touch on that view starts the
        // drag rather than a long press.
        mAdapter.enableDragItem(itemTouchHelper, R.id.iv, false);
        mAdapter.setOnItemDragListener(onItemDragListener);
        // position indexes mAdapter's data, so each toast shows the tapped row's string. The
        // delete view only shows a toast and leaves the row in place.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.content:
                        toast(mAdapter.getData().get(position));

                        break;
                    case R.id.tv_del:
                        toast("删除----" + mAdapter.getData().get(position));
                        break;
                }
            }
        });
        // With both gestures turned off, the two listeners below are not triggered by the user,
        // and the messageaList call that follows is the load that runs.
        smartLayout.setEnableLoadMore(false);
        smartLayout.setEnableRefresh(false);
        messageaList();
        smartLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh goes back to the first page before reloading.
                pageNo = 1;
                messageaList();
            }
        });

        smartLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Loads again only while pageNo is at most totalPage. Past the last page, e.g.
                // pageNo 3 with totalPage 2, finishLoadMore ends the loading indicator instead.
                if (pageNo <= totalPage) {
                    messageaList();
                } else {
                    smartLayout.finishLoadMore();
                }
            }
        });
    }

    /**
     * setNewData replaces the whole list, so each call shows the same test rows rather than adding
     * a page.
     */
    private void messageaList() {
        mAdapter.setNewData(TestDatas.getDatas());
    }

    @Override
    public int setContentViewID() {
        return R.layout.activity_detailed_list;
    }

    @Override
    public void initTooBar() {
        setTitle("清单列表");
    }




}
