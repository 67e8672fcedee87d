/*
 * Shows paged product search results filtered by a title term and/or a category id passed in the
 * launching intent. A SmartRefreshLayout drives publicListPage(): a refresh resets to page 1, and
 * load-more requests the next page until the server's total page count is reached. Each reply
 * either replaces the list (page 1) or appends to it, then updates totalPage and advances pageNo.
 * The pageNo and totalPage fields are read and written here without being declared here. Tapping
 * the search field opens SearchActivity rather than editing in place.
 */
package com.galtevia.foreign_trade.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ideal.library.utils.StringUtil;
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
 * 商品搜索
 */
public class SearchProductActivity extends BaseTooBarActivity {


    /**
     * Shows the current term; tapping it opens SearchActivity through onViewClicked().
     */
    @BindView(R.id.tvSearch)
    TextView mTvSearch;
    @BindView(R.id.toolbar_right_tv)
    TextView mToolbarRightTv;

    @BindView(R.id.rec_new_product)
    RecyclerView mRecyclerView;
    @BindView(R.id.smartLayout)
    SmartRefreshLayout smartLayout;

    private IndexQingDanListAdapter mAdapter;
    /**
     * Sent as "title" only when non-empty, so an empty term returns results filtered by category
     * alone.
     */
    private String serarchContext = "";
    private String categoryId = "";
    /**
     * Read from the "fenleiname" extra, which neither actionStart overload puts, and used as the
     * title when there is no search term.
     */
    private String fenleiname = "";

    @Override
    public int setContentViewID() {
        return R.layout.activity_search_product;
    }

    /**
     * Starts a term-only search by passing an empty category id.
     */
    public static void actionStart(Context context, String data) {
        actionStart(context, data, "");
    }

    /**
     * Either argument may be empty; publicListPage() leaves out whichever one is empty.
     */
    public static void actionStart(Context context, String data, String categoryId) {
        Intent intent = new Intent(context, SearchProductActivity.class);
        intent.putExtra("serarchContext", data);
        intent.putExtra("categoryId", categoryId);
        context.startActivity(intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        serarchContext = getIntent().getStringExtra("serarchContext");
        categoryId = getIntent().getStringExtra("categoryId");
        fenleiname = getIntent().getStringExtra("fenleiname");
        mTvSearch.setText(serarchContext);
        mTvSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Consumes the keyboard search action; a blank box only shows a prompt, and no
                // request is made here.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (TextUtils.isEmpty(mTvSearch.getText().toString().trim())) {
                        toast("请输入要查询的内容");
                    }
                    return true;
                }
                return false;
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new IndexQingDanListAdapter(new ArrayList<>());
        // Nested scrolling is turned off on the list, and the refresh layout below is set to
        // handle it.
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setAdapter(mAdapter);
        // A tap on the title opens the book detail screen and a tap on the image opens the user
        // details screen, each with the row's id as "lid".
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.biaoti:
                        Bundle bundle = new Bundle();
                        bundle.putString("lid", mAdapter.getData().get(position).getId());
                        startBaseActivity(BooksDetailActivity2.class, bundle);
                        break;
                    case R.id.img:
                        Bundle userBundle = new Bundle();
                        userBundle.putString("from", "首页");
                        userBundle.putString("lid",  mAdapter.getData().get(position).getId());
                        startBaseActivity(UserDetailsActivity.class,userBundle);
                        break;
                }

            }
        });


        // Starts an initial refresh so the first page loads without a user gesture.
        smartLayout.autoRefresh();
        smartLayout.setEnableAutoLoadMore(true);
        smartLayout.setEnableNestedScroll(true);
        smartLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull-to-refresh always restarts at page 1, so page 1 replaces the list instead
                // of appending to it.
                pageNo = 1;
                publicListPage(serarchContext);
            }
        });
        smartLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // pageNo already points at the next page to fetch; once it passes totalPage the
                // spinner is simply closed.
                if (pageNo <= totalPage) {
                    publicListPage(serarchContext);
                } else {
                    smartLayout.finishLoadMore();
                }
            }
        });

    }

    @Override
    public void initTooBar() {
        // The category name becomes the title when no search term was given; otherwise the title
        // is fixed.
        if (StringUtil.isEmpty(serarchContext)) {
            setTitle(fenleiname);
        } else {
            setTitle("搜索结果");
        }
        setStatusBar(true);
    }

    @OnClick(R.id.tvSearch)
    public void onViewClicked() {
        // Opens the search entry screen on top of this one.
        startBaseActivity(SearchActivity.class);
    }

    /**
     * Builds the request from the current uid, an optional title and category, the page number and
     * a fixed page size of 10.
     */
    private void publicListPage(String serarchContext) {
        HttpParams params = new HttpParams();
        params.put("uid", config.getUid());
        if (!StringUtil.isEmpty(SearchProductActivity.this.serarchContext)) {
            params.put("title", serarchContext);
        }
        if (!StringUtil.isEmpty(categoryId)) {
            params.put("categoryId", categoryId);
        }
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", "10");
        OkGo.<PublicListModel>post(Api.publicListPage)//
                .tag(this)//
                .params(params)//
                .execute(new DialogCallback<PublicListModel>(this) {

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if (smartLayout.getState() == RefreshState.Refreshing) {
                            smartLayout.finishRefresh();
                        } else {
                            smartLayout.finishLoadMore();
                        }
                    }

                    @Override
                    public void onSuccess(Response<PublicListModel> response) {
                        List<PublicListModel.BodyBean.PageBean.ListBean> dataList = response.body().getBody().getPage().getList();
                        // Page 1 replaces the adapter data; later pages are appended.
                        if (pageNo == 1) {
                            mAdapter.setNewData(dataList);
                            // An empty first page shows the empty view and returns before
                            // totalPage and pageNo are updated, so pageNo stays at 1.
                            if (dataList == null || response.body().getBody().getPage().getList().size() == 0) {
                                View view = LayoutInflater.from(mContext).inflate(R.layout.view_emty, null);
                                mAdapter.setEmptyView(view);
                                return;
                            }

                        } else {
                            mAdapter.addData(dataList);
                        }
                        // Example: with totalPage 3 and pageNo 3, no-more-data is signalled and
                        // pageNo becomes 4. A later load-more then sees 4 > 3 and only closes the
                        // spinner.
                        totalPage = response.body().getBody().getPage().getTotalPage();
                        if (totalPage <= pageNo) {
                            smartLayout.finishLoadMoreWithNoMoreData();
                        }
                        pageNo++;

                    }
                });
    }
}
