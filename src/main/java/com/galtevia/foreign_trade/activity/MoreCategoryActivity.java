/*
 * Shows a paged list of categories from the listCategoryPage endpoint, ten per request, inside a
 * pull-to-refresh layout. initView sets up the list, the tap handler and the refresh and load-more
 * listeners, then loads the first page; refresh resets pageNo to 1, and both paths call
 * listCategoryPage. The pageNo and totalPage fields are the shared state: the success callback
 * replaces or appends rows depending on pageNo, records totalPage and advances pageNo, while
 * onFinish closes whichever refresh or load-more gesture is running. Tapping a category opens
 * SearchProductActivity with that category's id and name.
 */
package com.galtevia.foreign_trade.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galtevia.foreign_trade.R;
import com.galtevia.foreign_trade.adapter.IndexFenLeiListAdapter;
import com.galtevia.foreign_trade.base.BaseTooBarActivity;
import com.galtevia.foreign_trade.http.Api;
import com.galtevia.foreign_trade.http.callback.DialogCallback;
import com.galtevia.foreign_trade.model.CategoryListModel;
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

public class MoreCategoryActivity extends BaseTooBarActivity {


    /**
     * Backs the list; item positions in the click handler index into this adapter's data list.
     */
    private IndexFenLeiListAdapter mAdapter;
    @BindView(R.id.tvSearch)
    TextView mTvSearch;

    @BindView(R.id.smartLayout)
    SmartRefreshLayout smartLayout;
    @BindView(R.id.rec_new_product)
    RecyclerView mRecyclerView;

    @Override
    public void initTooBar() {
        setTitle("清单分类");
        setStatusBar(true);
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        LinearLayoutManager layoutmanager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(layoutmanager);
        mAdapter = new IndexFenLeiListAdapter(new ArrayList<>());
        // Nested scrolling is turned off on the RecyclerView itself, while the surrounding refresh
        // layout enables it below.
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setAdapter(mAdapter);

        //分类点击事件
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // The position indexes the adapter's current data, so the id and name come from
                // the row that was tapped.
                bundle.putString("categoryId",mAdapter.getData().get(position).getId());
                bundle.putString("fenleiname",mAdapter.getData().get(position).getName());
                startBaseActivity(SearchProductActivity.class,bundle);
            }
        });

        //获取分类
        listCategoryPage();

        smartLayout.setEnableAutoLoadMore(true);//是否启用列表惯性滑动到底部时自动加载更多
        smartLayout.setEnableNestedScroll(true);//是否启用嵌套滚动
        //刷新
        smartLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting to 1 makes the success handler replace the list instead of appending
                // to it.
                pageNo = 1;
                listCategoryPage();
            }
        });
        //加载
        smartLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // pageNo already holds the next page to fetch; e.g. with totalPage 3, after page 3
                // loads pageNo becomes 4, so this takes the else branch and only closes the
                // gesture.
                if (pageNo <= totalPage) {
                    listCategoryPage();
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
     * 获得所有分类
     */
    private void listCategoryPage() {
        HttpParams httpParams = new HttpParams();
        httpParams.put("uid", config.getUid());
        // pageNo is sent unchanged here; the success callback increments it only after a response
        // arrives.
        httpParams.put("pageNo",String.valueOf(pageNo));
        httpParams.put("pageSize", "10");
        // Tagged with this activity so OkGo can identify these requests by tag.
        OkGo.<CategoryListModel>post(Api.listCategoryPage)
                .tag(this)
                .params(httpParams)
                .execute(new DialogCallback<CategoryListModel>(this) {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        //刷新状态
                        if(smartLayout.getState()== RefreshState.Refreshing){
                            smartLayout.finishRefresh();
                        }else{
                            smartLayout.finishLoadMore();
                        }

                    }

                    @Override
                    public void onSuccess(Response<CategoryListModel> response) {
                        List<CategoryListModel.BodyBean.PageBean.ListBean> result =response.body().getBody().getPage().getList();
                        // The first page replaces the adapter data; any later page is appended.
                        if (pageNo ==1){
                            mAdapter.setNewData(result);
                            // An empty or null first page shows the empty-state layout and returns
                            // early, so totalPage and pageNo keep their previous values.
                            if(result == null || response.body().getBody().getPage().getList().size()==0){
                                View view = LayoutInflater.from(mContext).inflate(R.layout.view_emty,null);
                                mAdapter.setEmptyView(view);
                                return;
                            }
                        }else{
                            mAdapter.addData(result);
                        }
                        totalPage = response.body().getBody().getPage().getTotalPage();

                        // Once the last page has loaded (e.g. totalPage 2 and pageNo 2), the
                        // layout is told there is no more data to load.
                        if(totalPage<=pageNo){
                            smartLayout.finishLoadMoreWithNoMoreData();
                        }
                        // Moves on to the page number the next load-more call will request.
                        pageNo++;

                    }
                });
    }
}
