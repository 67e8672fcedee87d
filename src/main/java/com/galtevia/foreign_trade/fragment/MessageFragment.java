package com.galtevia.foreign_trade.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.galtevia.foreign_trade.R;
import com.galtevia.foreign_trade.adapter.IndexQingDanListAdapter;
import com.galtevia.foreign_trade.adapter.getMessageListLeftAdapter;
import com.galtevia.foreign_trade.base.LazyFragment;
import com.galtevia.foreign_trade.eventbus.EventBusMessage;
import com.galtevia.foreign_trade.http.Api;
import com.galtevia.foreign_trade.http.callback.DialogCallback;
import com.galtevia.foreign_trade.model.MessageCountModel;
import com.galtevia.foreign_trade.model.MessageListModel;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Message list fetched 10 per page, with infinite scroll. The unread count is published on
 * EventBus instead of being shown here.
 */
public class MessageFragment extends LazyFragment {

    @BindView(R.id.mRecyclerView)
    RecyclerView mMRecyclerView;

    private List<String> mBannerList;
    private getMessageListLeftAdapter mAdapter;
    private IndexQingDanListAdapter mAdapter2;
    @BindView(R.id.smartLayout)
    SmartRefreshLayout smartLayout;

    public static MessageFragment newInstance(String type) {
        MessageFragment fragment = new MessageFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onUserVisible() {
        // 初始化沉浸式
        ImmersionBar.with(this)
                .reset()
                .transparentStatusBar()
                .statusBarColor(R.color.colorPrimary)
                .statusBarDarkFont(true, 0.2f)
                .fitsSystemWindows(true)
                .statusBarDarkFont(true)
                .init();
        // Reloads from page 1. Reading the list clears the unread count, so messageaList asks for
        // the count once page 1 has come.
        pageNo = 1;
        messageaList();

    }



    //进入界面更新消息列表
    @Override
    public void onResume() {
        super.onResume();
        // A hidden tab only asks for the unread count for the badge, since reading clears it.
        if (getUserVisibleHint() && !isHidden()) {
            pageNo = 1;
            messageaList();
        } else {
            messageCount();
        }
    }

    @Override
    protected void initView(View view) {
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        mMRecyclerView.setLayoutManager(manager);
        mAdapter = new getMessageListLeftAdapter(new ArrayList<>());
        mMRecyclerView.setNestedScrollingEnabled(false);
        mMRecyclerView.setAdapter(mAdapter);
        smartLayout.setEnableAutoLoadMore(true);                    //是否启用列表惯性滑动到底部时自动加载更多
        smartLayout.setEnableNestedScroll(true);
        smartLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Reset so the next response replaces the list rather than appending to it.
                pageNo = 1;
                messageaList();
            }
        });
        smartLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // pageNo already points past the last page that loaded. For example, after page 3
                // of 3 it is 4, so no request is sent and the indicator just stops.
                if (pageNo <= totalPage){
                    messageaList();
                }else {
                    smartLayout.finishLoadMore();
                }
            }
        });
    }
    //消息列表

    private void messageaList() {
        HttpParams params = new HttpParams();
        params.put("uid", config.getUid());
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize","10");
        OkGo.<MessageListModel>post(Api.messagePage).tag(this).params(params).execute(new DialogCallback<MessageListModel>(getActivity()) {
            @Override
            public void onFinish() {
                super.onFinish();
                if (smartLayout.getState() == RefreshState.Refreshing){
                    smartLayout.finishRefresh();
                }else{
                    smartLayout.finishLoadMore();
                }
            }

            @Override
            public void onSuccess(Response<MessageListModel> response) {
                List<MessageListModel.BodyBean.PageBean.ListBean> list = response.body().getBody().getPage().getList();
                // Page 1 replaces the data even when the list is null. On null or empty, the empty
                // view is shown and the method returns before totalPage and pageNo change, so
                // pageNo stays 1.
                if (pageNo == 1) {
                    mAdapter.setNewData(list);
                    messageCount();

                    if (list == null || response.body().getBody().getPage().getList().size() == 0){
                        View emtyView = LayoutInflater.from(getActivity()).inflate(R.layout.view_emty, null);
                        mAdapter.setEmptyView(emtyView);
                        return;
                    }
                }else{
                    mAdapter.addData(list);
                }
                // On the last page, further load-more is disabled. pageNo then moves to the next
                // page to request. For example, with totalPage 2 and pageNo 2, no more data is
                // allowed and pageNo becomes 3.
                totalPage = response.body().getBody().getPage().getTotalPage();

                if (totalPage <= pageNo) {
                    smartLayout.finishLoadMoreWithNoMoreData();
                }
                pageNo++;
            }
        });
    }




    private void messageCount() {
        HttpParams params = new HttpParams();
        params.put("uid", config.getUid());
        OkGo.<MessageCountModel>post(Api.messageCount).tag(this).params(params).execute(new DialogCallback<MessageCountModel>(getActivity()) {
            @Override
            public void onSuccess(Response<MessageCountModel> response) {
                int count = response.body().getBody().getCount();
                // The count is posted on the default EventBus as an EventBusMessage labelled
                // 未读消息数量.
                EventBus.getDefault().post(new EventBusMessage("未读消息数量",count));
            }
        });
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_message;
    }


}
