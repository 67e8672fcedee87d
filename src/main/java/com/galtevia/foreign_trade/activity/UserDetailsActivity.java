/*
 * Shows a user's profile header and a paged list of their posts, loaded from the userpage
 * endpoint. The refresh layout's auto refresh starts the first load through onRefresh, which
 * resets pageNo to 1. Load-more requests further pages while some remain. Each response refills
 * the header, replaces the list on page 1 or appends to it later, records totalPage and advances
 * pageNo. onFinish closes whichever refresh or load-more animation is running. The "from" extra
 * decides whether the request is keyed by lid or mid.
 */
package com.galtevia.foreign_trade.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ideal.library.utils.StringUtil;
import com.galtevia.foreign_trade.R;
import com.galtevia.foreign_trade.adapter.UserDetailAdapter;
import com.galtevia.foreign_trade.base.BaseActivity;
import com.galtevia.foreign_trade.http.Api;
import com.galtevia.foreign_trade.http.callback.DialogCallback;
import com.galtevia.foreign_trade.model.UserPageModel;
import com.galtevia.foreign_trade.utils.GlideUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class UserDetailsActivity extends BaseActivity {
    /**
     * Holds the incoming extras first; the item listener later replaces it with a new bundle for
     * the next screen.
     */
    Bundle bundle;
    @BindView(R.id.finish)
    ImageView finish;
    @BindView(R.id.ivPic)
    CircleImageView mIvPic;
    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.qianming)
    TextView mQianming;
    @BindView(R.id.number)
    TextView mNumber;
    @BindView(R.id.mRecyclerView)
    RecyclerView mMRecyclerView;
    @BindView(R.id.smartLayout)
    SmartRefreshLayout smartLayout;
    private UserDetailAdapter mAdapter;
    /**
     * userpage sends lid when from is "首页" (home page) and mid when from is "清单详情" (list details).
     */
    private String lid, mid;
    private String from;

    @Override
    public int setContentViewID() {
        return R.layout.activity_user_details;
    }

    /**
     * Always passes false to the base class, whatever value is requested.
     */
    @Override
    protected void setStatusBar(boolean colorOn) {
        super.setStatusBar(false);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        bundle = getIntent().getExtras();
        if (bundle != null) {
            lid = bundle.getString("lid", "");
            mid = bundle.getString("mid", "");
            from = bundle.getString("from");
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mMRecyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new UserDetailAdapter(new ArrayList<>());
        // The list does no nested scrolling of its own, which leaves nested scrolling to the
        // refresh layout, where it is enabled below.
        mMRecyclerView.setNestedScrollingEnabled(false);
        mMRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A new bundle ensures the details screen receives only the tapped item's id,
                // under the key "lid".
                bundle = new Bundle();
                bundle.putString("lid", mAdapter.getData().get(position).getId());
                startBaseActivity(BooksDetailActivity2.class, bundle);
            }
        });

        smartLayout.autoRefresh();
        smartLayout.setEnableAutoLoadMore(true);//开启自动加载功能（非必须）
        smartLayout.setEnableNestedScroll(true);
        smartLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNo = 1;
                userpage();
            }
        });
        smartLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // pageNo and totalPage are inherited fields. After page 3 of 3 succeeds, pageNo is
                // 4, so a load-more gesture only stops the spinner.
                if (pageNo <= totalPage) {
                    userpage();
                } else {
                    smartLayout.finishLoadMore();
                }
            }
        });
    }

    @Override
    public void initData() {

    }

    private void userpage() {
        HttpParams params = new HttpParams();
        params.put("uid", config.getUid());
        // Any other value of from sends neither lid nor mid.
        switch (from) {
            case "首页":
                params.put("lid", lid);
                break;
            case "清单详情":
                params.put("mid", mid);
                break;
        }
        params.put("pageNo", String.valueOf(pageNo));
        // Page size is fixed at 10, so totalPage from the server is based on 10 items per page.
        params.put("pageSize", "10");
        OkGo.<UserPageModel>post(Api.userpage)
                .tag(this)
                .params(params)
                .execute(new DialogCallback<UserPageModel>(this) {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // OkGo calls onFinish after both success and error, so the spinner stops
                        // either way; the layout's state shows which gesture started the request.
                        if (smartLayout.getState() == RefreshState.Refreshing) {
                            smartLayout.finishRefresh();
                        } else {
                            smartLayout.finishLoadMore();
                        }
                    }

                    @Override
                    public void onSuccess(Response<UserPageModel> response) {
                        UserPageModel.BodyBean.AppUserBeanX appUserBean = response.body().getBody().getAppUser();
                        GlideUtils.load(mIvPic, appUserBean.getPortrait());
                        mTvTitle.setText(appUserBean.getNickname());
                        if (StringUtil.isEmpty(appUserBean.getSignature())) {
                            mQianming.setText("签名：这个人很懒，什么也没写");
                        } else {
                            mQianming.setText("签名：" + appUserBean.getSignature());
                        }
                        // The count shown is the total number of posts reported by the server, not
                        // the number loaded so far.
                        mNumber.setText("TA发布的（" + response.body().getBody().getPage().getCount() + "）");
                        /**
                         * 数据源
                         */
                        List<UserPageModel.BodyBean.PageBean.ListBean> dataList = response.body().getBody().getPage().getList();
                        // Page 1 replaces the list contents and later pages append to them. A null
                        // first page returns early and leaves the list, totalPage and pageNo
                        // unchanged.
                        if (pageNo == 1) {
                            if (dataList == null) {
                                return;
                            }
                            mAdapter.setNewData(dataList);
                        } else {
                            mAdapter.addData(dataList);
                        }

                        // For example, with totalPage 2, page 2 marks the footer as having no more
                        // data, and pageNo then becomes 3.
                        totalPage = response.body().getBody().getPage().getTotalPage();
                        if (totalPage <= pageNo) {
                            smartLayout.finishLoadMoreWithNoMoreData();
                        }

                        // pageNo only advances after a successful response, so a failed load-more
                        // requests the same page again.
                        pageNo++;
                    }
                });
    }

    @OnClick(R.id.finish)
    public void onViewClicked() {
        finish();
    }
}
