/*
 * Shows the user's collected lists in a paged RecyclerView with pull-to-refresh and load-more, and
 * offers a per-row menu and a toolbar sort menu. Both menus are built from the shared mList, which
 * each trigger clears and refills just before use, so a menu's options depend on which trigger ran
 * last. collectpage posts uid, pageNo, a page size of 10 and orderBy, then either replaces or
 * appends rows and advances pageNo. A refresh resets pageNo to 1 first. Picking a sort sets
 * orderBy and calls autoRefresh, which runs the refresh listener. Cancel and import act on the row
 * stored in fatherPosition, and a successful cancel also triggers a refresh.
 */
package com.galtevia.foreign_trade.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ideal.library.utils.DimenUtils;
import com.galtevia.foreign_trade.R;
import com.galtevia.foreign_trade.adapter.MyCollectQingDanListAdapter;
import com.galtevia.foreign_trade.adapter.PpwAdapter;
import com.galtevia.foreign_trade.base.BaseTooBarActivity;
import com.galtevia.foreign_trade.dialog.SafeExitDialog;
import com.galtevia.foreign_trade.http.Api;
import com.galtevia.foreign_trade.http.callback.DialogCallback;
import com.galtevia.foreign_trade.model.BaseModel;
import com.galtevia.foreign_trade.model.MessageLikeModel;
import com.galtevia.foreign_trade.model.MyCollectModel;
import com.galtevia.foreign_trade.utils.ScreenUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.AttachPopupView;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.enums.PopupType;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class MyCollectionActivity extends BaseTooBarActivity {
    @BindView(R.id.mRecyclerView)
    RecyclerView mMRecyclerView;
    @BindView(R.id.smartLayout)
    SmartRefreshLayout smartLayout;
    /**
     * Sent as the orderBy parameter of every page request. It stays empty until a sort option is
     * picked, then holds "createDate" or "title" for all later pages and refreshes.
     */
    private String orderBy = "";
    /**
     * Set by showPopup from calculatePopWindowPos and read later in the popup's onCreate to choose
     * its background drawable. True means less than 120dp of screen lies below the anchor.
     */
    boolean fangxiang;
    private MyCollectQingDanListAdapter mAdapter;
    /**
     * The latest popup built by showPopup or showPopup2. Item clicks dismiss the menu through this
     * field, so it must be assigned before the user can tap an item.
     */
    private BasePopupView popWindow;
    /**
     * Adapter position of the row whose child view was last clicked. The cancel and import
     * confirmations read the row at this index when the user confirms, not when the menu opened.
     */
    private int fatherPosition;
    /**
     * Menu labels shared by both popups and handed to PpwAdapter. The popup click handlers match
     * on these exact strings.
     */
    private List<String> mList;

    @Override
    public void initTooBar() {
        setTitleAndRight("我的收藏", R.drawable.goods_sort_single_gray);
    }

    @Override
    public void rightAction() {
        super.rightAction();
        // Clearing first drops any row-menu labels left over from an earlier row click, so the
        // toolbar menu shows only the two sort options.
        mList.clear();
        mList.add("按收藏时间排序");
        mList.add("按标题名称排序");
        showPopup2(rightimg);
    }

    @Override
    public int setContentViewID() {
        return R.layout.activity_detailed_list;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Created here, before any click handler or rightAction can clear or fill it.
        mList = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mMRecyclerView.setLayoutManager(linearLayoutManager);
        // Starts empty. Rows arrive only through collectpage's setNewData or addData.
        mAdapter = new MyCollectQingDanListAdapter(new ArrayList<>());
        mMRecyclerView.setNestedScrollingEnabled(false);
        mMRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The labels are refilled on every child click, including taps on ll_message, so
                // mList holds the row-menu options even when no popup opens.
                fatherPosition = position;
                mList.clear();
                mList.add("取消收藏");
                mList.add("导入使用");
                switch (view.getId()) {
                    case R.id.edit:
                        showPopup(view);
                        break;
                    case R.id.ll_message:
                        Bundle bundle = new Bundle();
                        // Example: tapping the message area of row 3 opens BooksDetailActivity2
                        // with that row's list id under "lid" and from set to 0.
                        bundle.putString("lid", mAdapter.getData().get(position).getListInfo().getId());
                        bundle.putInt("from", 0);
                        startBaseActivity(BooksDetailActivity2.class, bundle);
                        break;
                }
            }
        });

        // The first load uses whatever pageNo the inherited field holds, and it runs before the
        // refresh and load-more listeners are attached.
        collectpage();

        // Together with the next two calls, load-more fires only on an explicit pull. It does not
        // fire on reaching the end or when the content is shorter than the screen.
        smartLayout.setEnableAutoLoadMore(false);
        smartLayout.setEnableNestedScroll(true);
        smartLayout.setEnableLoadMoreWhenContentNotFull(false);
        //下拉监听
        smartLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Reset before fetching so that onSuccess replaces the adapter data through
                // setNewData instead of appending to it.
                pageNo = 1;
                collectpage();
            }
        });

        //上拉加载监听
        smartLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // pageNo names the next page to fetch, so loading continues while it does not
                // exceed totalPage. Otherwise the footer is simply closed without a request.
                if (pageNo <= totalPage) {
                    collectpage();
                } else {
                    smartLayout.finishLoadMore();
                }
            }
        });
    }

    /**
     * Free space below the anchor is the screen height minus the anchor's top on screen minus its
     * height. Example: with a 1920px screen, an anchor top of 1700 and a height of 100, there are
     * 120px below. If 120dp converts to 360px, the method returns true.
     */
    private boolean calculatePopWindowPos(final View anchorView) {
        final int[] anchorLoc = new int[2];
        anchorView.getLocationOnScreen(anchorLoc);
        final int anchorHeight = anchorView.getHeight();
        final int windowHeight = ScreenUtils.getScreenHeight(anchorView.getContext());
        int minSpaceBelow = DimenUtils.dp2px(this, 120);
        // 锚点下方剩余空间不足120dp时向上弹出
        final int offsetBelow = windowHeight - anchorLoc[1] - anchorHeight;
        final boolean isNeedShowUp = (offsetBelow < minSpaceBelow);
        return isNeedShowUp;
    }

    private void showPopup(View view) {
        // The chosen direction only selects the background drawable in onCreate. The popup itself
        // is always requested at PopupPosition.Bottom with the same offsets.
        if (calculatePopWindowPos(view)){
            fangxiang = true;
            Logger.d("MyBooksReleaseFragment showPopup:pop向上");
        }else {
            fangxiang = false;
            Logger.d("MyBooksReleaseFragment showPopup:pop向下");
        }
        // Attached to the tapped edit view with offsets of 20 on x and -10 on y, over a shadowed
        // background. Tapping outside or pressing back dismisses it.
        popWindow = new XPopup.Builder(this)
                .atView(view)
                .offsetY(-10)
                .offsetX(20)
                .popupPosition(PopupPosition.Bottom)
                .popupType(PopupType.AttachView)
                .popupAnimation(PopupAnimation.ScrollAlphaFromRightTop)
                .hasShadowBg(true)
                .dismissOnTouchOutside(true)
                .dismissOnBackPressed(true)
                .asCustom(new AttachPopupView(MyCollectionActivity.this) {
                    @Override
                    protected int getImplLayoutId() {
                        return R.layout.ppw_layout;
                    }

                    @Override
                    protected void onCreate() {
                        super.onCreate();

                        //第一步：获取到id
                        LinearLayout ll_bg = findViewById(R.id.ll_bg);
                        RecyclerView mRecyclerView = findViewById(R.id.mRecyclerView);
                        // fangxiang is read when XPopup creates the view, which happens after
                        // showPopup has set it above.
                        if (fangxiang){
                            Logger.d("MyBooksReleaseFragment showPopup:pop向上");
                            ll_bg.setRotation(0);
                            ll_bg.setBackgroundResource(R.drawable.gg);
                            mRecyclerView.setRotation(0);
                        }else{
                            Logger.d("MyBooksReleaseFragment showPopup:pop向下");
                            ll_bg.setRotation(0);
                            ll_bg.setBackgroundResource(R.drawable.xialabg);
                            mRecyclerView.setRotation(0);
                        }

                        // Built from the shared mList, which at this point holds the row-menu
                        // labels set by the last child click.
                        PpwAdapter adapter = new PpwAdapter(mList);
                        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
                        mRecyclerView.setLayoutManager(layoutManager);
                        mRecyclerView.setAdapter(adapter);

                        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                // Dispatch is by label text, so a label in mList and its case here
                                // must stay identical for the option to act.
                                switch (mList.get(position)) {
                                    case "取消收藏":
                                        SafeExitDialog dialog = new SafeExitDialog("是否取消收藏清单？");
                                        dialog.setOnItemClickListener(new SafeExitDialog.onItemClickListener() {
                                            @Override
                                            public void onItemClick() {
                                                // fatherPosition is read only when the user
                                                // confirms, so it indexes the row most recently
                                                // clicked.
                                                listcollect(mAdapter.getData().get(fatherPosition).getListInfo().getId());
                                            }
                                        });
                                        dialog.show(getSupportFragmentManager());
                                        break;
                                    case "导入使用":
                                        SafeExitDialog importDialog = new SafeExitDialog("是否导入私密清单？");
                                        importDialog.setOnItemClickListener(new SafeExitDialog.onItemClickListener() {
                                            @Override
                                            public void onItemClick() {
                                                listimport(mAdapter.getData().get(fatherPosition).getListInfo().getId());
                                            }
                                        });
                                        importDialog.show(getSupportFragmentManager());
                                        break;
                                    // A sort choice reloads from page 1 in the new order.
                                    case "按收藏时间排序":
                                        orderBy = "createDate";
                                        smartLayout.autoRefresh();
                                        break;
                                    case "按标题名称排序":
                                        orderBy = "title";
                                        smartLayout.autoRefresh();
                                        break;
                                }
                                // Every item click closes the menu. For cancel and import, the
                                // confirmation dialog stays open independently.
                                popWindow.dismiss();
                            }
                        });
                    }
                })
                .show();

    }

    /**
     * Builds the same kind of attached menu as showPopup, but anchored at the toolbar image with
     * an x offset of -5. It leaves the layout's own background unchanged. It is opened from
     * rightAction, so mList holds the two sort labels.
     */
    private void showPopup2(View view) {
        popWindow = new XPopup.Builder(this)
                .atView(view)
                .offsetY(-10)
                .offsetX(-5)
                .popupPosition(PopupPosition.Bottom)
                .popupType(PopupType.AttachView)
                .popupAnimation(PopupAnimation.ScrollAlphaFromRightTop)
                .hasShadowBg(true)
                .dismissOnTouchOutside(true)
                .dismissOnBackPressed(true)
                .asCustom(new AttachPopupView(MyCollectionActivity.this) {
                    @Override
                    protected int getImplLayoutId() {
                        return R.layout.ppw_layout;
                    }

                    @Override
                    protected void onCreate() {
                        super.onCreate();

                        //第一步：获取到id
                        RecyclerView mRecyclerView = findViewById(R.id.mRecyclerView);

                        PpwAdapter adapter = new PpwAdapter(mList);
                        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
                        mRecyclerView.setLayoutManager(layoutManager);
                        mRecyclerView.setAdapter(adapter);

                        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                switch (mList.get(position)) {
                                    case "取消收藏":
                                        SafeExitDialog dialog = new SafeExitDialog("是否取消收藏清单？");
                                        dialog.setOnItemClickListener(new SafeExitDialog.onItemClickListener() {
                                            @Override
                                            public void onItemClick() {
                                                listcollect(mAdapter.getData().get(fatherPosition).getListInfo().getId());
                                            }
                                        });
                                        dialog.show(getSupportFragmentManager());
                                        break;
                                    case "导入使用":
                                        SafeExitDialog importDialog = new SafeExitDialog("是否导入私密清单？");
                                        importDialog.setOnItemClickListener(new SafeExitDialog.onItemClickListener() {
                                            @Override
                                            public void onItemClick() {
                                                listimport(mAdapter.getData().get(fatherPosition).getListInfo().getId());
                                            }
                                        });
                                        importDialog.show(getSupportFragmentManager());
                                        break;
                                    case "按收藏时间排序":
                                        orderBy = "createDate";
                                        smartLayout.autoRefresh();
                                        break;
                                    case "按标题名称排序":
                                        orderBy = "title";
                                        smartLayout.autoRefresh();
                                        break;
                                }
                                popWindow.dismiss();
                            }
                        });
                    }
                })
                .show();

    }


    /**
     * Requests one page of 10 collected lists for the current user in orderBy order. The request
     * is tagged with this activity.
     */
    private void collectpage() {
        HttpParams params = new HttpParams();
        params.put("uid", config.getUid());
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", "10");
        params.put("orderBy", orderBy);
        OkGo.<MyCollectModel>post(Api.collectpage).tag(this).params(params).execute(new DialogCallback<MyCollectModel>() {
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
            public void onSuccess(Response<MyCollectModel> response) {
                List<MyCollectModel.BodyBean.PageBean.ListBean> list = response.body().getBody().getPage().getList();
                // Page 1 replaces the adapter's rows, while later pages are appended. A null list
                // on page 1 returns early, leaving the rows, totalPage and pageNo unchanged.
                if (pageNo == 1) {
                    if (list == null) {
                        return;
                    } else {
                        mAdapter.setNewData(list);
                    }
                } else {
                    mAdapter.addData(list);
                }
                // Taken from every successful page, so a change on the server is picked up on the
                // next load.
                totalPage = response.body().getBody().getPage().getTotalPage();

                // Example: with totalPage 3 and pageNo 3, this marks no more data before the
                // increment, and further pulls stop triggering loads.
                if (totalPage <= pageNo) {
                    smartLayout.finishLoadMoreWithNoMoreData();//完成加载并标记没有更多数据 设置之后，将不会再触发加载事件
                }
                // pageNo now names the next page to fetch. Example: after page 1 with totalPage 2,
                // pageNo is 2, and 2 <= 2 still allows load-more.
                pageNo++;
            }
        });
    }

    /**
     * Posts the row's list id and the user id to Api.listcollect. On success, autoRefresh reloads
     * from page 1 so the list reflects the change.
     */
    private void listcollect(String id) {
        HttpParams params = new HttpParams();
        params.put("uid", config.getUid());
        params.put("lid", id);
        OkGo.<MessageLikeModel>post(Api.listcollect).tag(this).params(params).execute(new DialogCallback<MessageLikeModel>(this) {
            @Override
            public void onSuccess(Response<MessageLikeModel> response) {
                smartLayout.autoRefresh();
            }
        });
    }

    /**
     * Sends the same uid and lid pair to Api.listimport. On success it only shows a toast and
     * leaves the collection list as it is.
     */
    private void listimport(String id) {
        HttpParams params = new HttpParams();
        params.put("uid", config.getUid());
        params.put("lid", id);
        OkGo.<BaseModel>post(Api.listimport).tag(this).params(params).execute(new DialogCallback<BaseModel>() {
            @Override
            public void onSuccess(Response<BaseModel> response) {
                toastView("导入成功");
            }
        });
    }
}
