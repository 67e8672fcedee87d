package com.galtevia.foreign_trade.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.galtevia.foreign_trade.R;
import com.galtevia.foreign_trade.activity.BooksDetailActivity2;
import com.galtevia.foreign_trade.activity.HelpActivity;
import com.galtevia.foreign_trade.activity.JingXuanActivity;
import com.galtevia.foreign_trade.activity.MoreCategoryActivity;
import com.galtevia.foreign_trade.activity.SearchActivity;
import com.galtevia.foreign_trade.activity.SearchProductActivity;
import com.galtevia.foreign_trade.activity.UserDetailsActivity;
import com.galtevia.foreign_trade.adapter.IndexFenLeiListAdapter;
import com.galtevia.foreign_trade.adapter.IndexQingDanListAdapter;
import com.galtevia.foreign_trade.base.LazyFragment;
import com.galtevia.foreign_trade.http.Api;
import com.galtevia.foreign_trade.http.callback.DialogCallback;
import com.galtevia.foreign_trade.model.CarouselModel;
import com.galtevia.foreign_trade.model.CategoryListModel;
import com.galtevia.foreign_trade.model.PublicListModel;
import com.galtevia.foreign_trade.utils.GlideImageLoader;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Home page: a banner, a category list requested 6 at a time, and a second list requested 12 per
 * page. Pull-to-refresh reloads only the second list, starting again from page 1.
 */
public class IndexFragment extends LazyFragment {

    @BindView(R.id.mRecyclerView1)
    RecyclerView mMRecyclerView1;
    @BindView(R.id.mRecyclerView2)
    RecyclerView mMRecyclerView2;
    @BindView(R.id.tv_search)
    TextView mTvSearch;
    private List<String> mBannerList;
    private IndexFenLeiListAdapter mAdapter;
    private IndexQingDanListAdapter mAdapter2;
    @BindView(R.id.smartLayout)
    SmartRefreshLayout smartLayout;
    /**
     * Shared by the click handlers. Each click builds a fresh Bundle before filling it, so extras
     * from an earlier click never carry over.
     */
    Bundle bundle;

    public static IndexFragment newInstance(String type) {
        IndexFragment fragment = new IndexFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Runs each time the page becomes visible. reset() drops bar settings applied earlier, so this
     * page's style is applied from scratch.
     */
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
    }

    @Override
    protected void initView(View view) {
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        mMRecyclerView1.setLayoutManager(manager);
        mAdapter = new IndexFenLeiListAdapter(new ArrayList<>());
        // Nested scrolling is off on both lists, so they don't scroll on their own and scrolling
        // is left to the enclosing refresh layout.
        mMRecyclerView1.setNestedScrollingEnabled(false);
        mMRecyclerView1.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                bundle = new Bundle();
                // position indexes the adapter's current data. The category id and name go to
                // SearchProductActivity under the keys "categoryId" and "fenleiname".
                bundle.putString("categoryId", mAdapter.getData().get(position).getId());
                bundle.putString("fenleiname", mAdapter.getData().get(position).getName());

                startBaseActivity(SearchProductActivity.class,bundle);
            }
        });
        //需单
        LinearLayoutManager manager1 = new LinearLayoutManager(mContext);
        mMRecyclerView2.setLayoutManager(manager1);
        mAdapter2 = new IndexQingDanListAdapter(new ArrayList<>());
        mMRecyclerView2.setNestedScrollingEnabled(false);
        mMRecyclerView2.setAdapter(mAdapter2);
        mAdapter2.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        // Only taps on the img and biaoti child views navigate; any other child id falls through
        // the switch.
        mAdapter2.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    case R.id.img:
                        bundle = new Bundle();
                        // "from" tells UserDetailsActivity that it was opened from the home page.
                        bundle.putString("from","首页");
                        bundle.putString("lid",mAdapter2.getData().get(position).getId());
                        startBaseActivity(UserDetailsActivity.class,bundle);
                        break;
                    case R.id.biaoti:
                        bundle = new Bundle();
                        bundle.putString("lid",mAdapter2.getData().get(position).getId());
                        startBaseActivity(BooksDetailActivity2.class,bundle);
                        break;

                }
            }
        });
        // The first load of the second list uses the current pageNo. The request is asynchronous,
        // so the refresh setup below still runs before the response arrives.
        publicListPage();
        smartLayout.setEnableAutoLoadMore(true);                    //是否启用列表惯性滑动到底部时自动加载更多
        smartLayout.setEnableNestedScroll(true);
        smartLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Back to page 1 so onSuccess replaces the list instead of appending to it.
                pageNo = 1;
                publicListPage();
            }
        });
        // Banner style, loader and delay are set here, before carousel() starts the banner once
        // its images arrive.
        setBanner();
        carousel();
        listCategoryPage();
    }

    @OnClick({R.id.tv_search, R.id.fenlei, R.id.jingxuan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_search:
                startBaseActivity(SearchActivity.class);
                break;
            case R.id.fenlei:
                startBaseActivity(MoreCategoryActivity.class);
                break;
            case R.id.jingxuan:
                Bundle bundle = new Bundle();
                bundle.putString("", "");
                startBaseActivity(JingXuanActivity.class);
                break;
        }

    }
    @BindView(R.id.banner)
    Banner mBanner;
//设置Banner轮播图
    private void setBanner() {
        //设置轮播样式
        mBanner.setBannerStyle(1);
        //设置指示器位置
        mBanner.setIndicatorGravity(6);
        //设置图片加载器
        mBanner.setImageLoader(new GlideImageLoader());
        //设置轮播的动画效果
        mBanner.setBannerAnimation(Transformer.Default);
        //设置是否自动轮播
        mBanner.isAutoPlay(true);
        //设置轮播时间
        mBanner.setDelayTime(2000);
        //设置指示器位置（当banner模式中有指示器时）
        mBanner.setIndicatorGravity(6);

    }
    //拿到轮播图
    private void carousel() {
        HttpParams params = new HttpParams();
        params.put("uid", config.getUid());
        OkGo.<CarouselModel>post(Api.carousel).tag(this).params(params).execute(new DialogCallback<CarouselModel>(getActivity()) {
            @Override
            public void onSuccess(Response<CarouselModel> response) {
                // Only each entry's image URL is kept, in response order. A banner click always
                // opens HelpActivity, whatever the position.
                List<CarouselModel.BodyBean.ListBean> list = response.body().getBody().getList();
                List<String> images = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    images.add(list.get(i).getImage());
                }
                mBanner.setImages(images);
                mBanner.setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        startBaseActivity(HelpActivity.class);
                    }
                });
                // start() has to come after setImages, or the new images are not shown.
                mBanner.setImageLoader(new GlideImageLoader());
                mBanner.setDelayTime(2000);
                mBanner.start();

            }
        });
    }


    private void publicListPage() {
        HttpParams params = new HttpParams();
        params.put("uid", config.getUid());
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize","12");
        OkGo.<PublicListModel>post(Api.publicListPage).tag(this).params(params).execute(new DialogCallback<PublicListModel>(getActivity()) {
            @Override
            public void onFinish() {
                // onFinish runs after both success and error, so the refresh or load-more
                // indicator always stops.
                super.onFinish();
                // Any state other than Refreshing ends in finishLoadMore, including the first load
                // started from initView.
                if (smartLayout.getState() == RefreshState.Refreshing){
                    smartLayout.finishRefresh();
                }else{
                    smartLayout.finishLoadMore();
                }
            }

            @Override
            public void onSuccess(Response<PublicListModel> response) {
                List<PublicListModel.BodyBean.PageBean.ListBean> list = response.body().getBody().getPage().getList();

                // Page 1 replaces the rows and later pages append. A null list on page 1 keeps the
                // old rows and leaves totalPage unchanged.
                if (pageNo == 1) {
                    if (list  == null){
                        return;
                    }
                    mAdapter2.setNewData(list);
                } else {
                    mAdapter2.addData(list);
                }
                totalPage = response.body().getBody().getPage().getTotalPage();
            }
        });
    }
    //分类列表
    private void listCategoryPage() {
        HttpParams params = new HttpParams();
        params.put("uid", config.getUid());
        // Shares the pageNo field with publicListPage and asks for 6 categories.
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize","6");
        OkGo.<CategoryListModel>post(Api.listCategoryPage).tag(this).params(params).execute(new DialogCallback<CategoryListModel>(getActivity()) {
            @Override
            public void onSuccess(Response<CategoryListModel> response) {
                List<CategoryListModel.BodyBean.PageBean.ListBean> list = response.body().getBody().getPage().getList();

                // Same replace-or-append rule as the second list. A null page-1 list leaves the
                // current categories in place.
                if (pageNo == 1) {
                    if (list  == null){
                        return;
                    }
                    mAdapter.setNewData(list);
                } else {
                    mAdapter.addData(list);
                }
            }
        });
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_index;
    }
}
