/*
 * Shows a paged list of featured lists with pull-to-refresh and load-more, plus a search bar that
 * opens the search screen. publicListPage() posts uid, pageNo and a page size of 10. Its callback
 * replaces or appends rows, records totalPage and advances pageNo, while onFinish closes whichever
 * refresh or load animation is running. Refresh resets pageNo to 1 before fetching, and load-more
 * fetches only while pageNo has not passed totalPage. So the pageNo and totalPage fields of the
 * base class tie the listeners and the callback together.
 */
package com.galtevia.foreign_trade.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galtevia.foreign_trade.R;
import com.galtevia.foreign_trade.adapter.IndexQingDanListAdapter;
import com.galtevia.foreign_trade.base.BaseTooBarActivity;
import com.galtevia.foreign_trade.http.Api;
import com.galtevia.foreign_trade.http.callback.DialogCallback;
import com.galtevia.foreign_trade.model.PublicListModel;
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

/**
 * 精选清单
 */
public class JingXuanActivity extends BaseTooBarActivity {

    @BindView(R.id.tvSearch)
    TextView mTvSearch;

    @BindView(R.id.smartLayout)
    SmartRefreshLayout smartLayout;

    @BindView(R.id.rec_new_product)
    RecyclerView mRecyclerView;

    private IndexQingDanListAdapter mAdapter;

    @Override
    public void initTooBar() {
        setTitle("精选清单");
        setStatusBar(true);
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new IndexQingDanListAdapter(new ArrayList<>());
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setAdapter(mAdapter);

        // Tapping the avatar opens user details, and tapping the message area or the title opens
        // the list's detail page; both pass the row's id as lid.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.img:
                        bundle = new Bundle();
                        // The user page gets a text "from" value, but the detail page gets the int
                        // 0, so each target reads a different type under the same key.
                        bundle.putString("from", "首页");
                        bundle.putString("lid", mAdapter.getData().get(position).getId());
                        startBaseActivity(UserDetailsActivity.class, bundle);
                        break;
                    case R.id.ll_message:
                    case R.id.biaoti:
                        bundle = new Bundle();
                        bundle.putInt("from", 0);
                        bundle.putString("lid", mAdapter.getData().get(position).getId());
                        startBaseActivity(BooksDetailActivity2.class, bundle);
                        break;
                }
            }
        });

        // The first page is fetched before the refresh listeners are set, using whatever pageNo
        // the base class starts with.
        publicListPage();

        smartLayout.setEnableAutoLoadMore(true);
        smartLayout.setEnableNestedScroll(true);
        smartLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNo = 1;
                publicListPage();
            }
        });

        smartLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: after the last of 3 pages has loaded, pageNo is 4, so the request is
                // skipped and the footer is just closed.
                if (pageNo <= totalPage) {
                    publicListPage();
                } else {
                    smartLayout.finishLoadMore();
                }
            }
        });
    }

    @Override
    public int setContentViewID() {
        return R.layout.activity_more_category;
    }

    @OnClick(R.id.tvSearch)
    public void onViewClicked() {
        startBaseActivity(SearchActivity.class);
    }

    /**
     * Shared by both click cases and rebuilt on every tap, so no extras carry over from one launch
     * to the next.
     */
    Bundle bundle;

    private void publicListPage() {
        HttpParams params = new HttpParams();
        params.put("uid", config.getUid());
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", "10");
        OkGo.<PublicListModel>post(Api.publicListPage)
                .tag(this)
                .params(params)
                .execute(new DialogCallback<PublicListModel>(this) {

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // One callback serves both refresh and load-more, so the layout's current
                        // state decides which animation to stop; onFinish runs after success or
                        // failure.
                        if (smartLayout.getState() == RefreshState.Refreshing) {
                            smartLayout.finishRefresh();
                        } else {
                            smartLayout.finishLoadMore();
                        }
                    }

                    @Override
                    public void onSuccess(Response<PublicListModel> response) {
                        List<PublicListModel.BodyBean.PageBean.ListBean> list = response.body().getBody().getPage().getList();
                        if (pageNo == 1) {
                            // On a null first page the method returns before totalPage and pageNo
                            // are updated, so the next load asks for page 1 again.
                            if (list == null) {
                                return;
                            } else {
                                mAdapter.setNewData(list);
                            }
                        } else {
                            mAdapter.addData(list);
                        }
                        totalPage = response.body().getBody().getPage().getTotalPage();
                        // Trace with totalPage 3: page 1 leaves pageNo at 2, and page 2 leaves it
                        // at 3. Page 3 meets 3 <= 3, marks no more data and leaves pageNo at 4.
                        if (totalPage <= pageNo) {
                            smartLayout.finishLoadMoreWithNoMoreData();
                        }
                        pageNo++;

                    }
                });
    }

}
