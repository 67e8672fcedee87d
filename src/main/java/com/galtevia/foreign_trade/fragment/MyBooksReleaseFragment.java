/*
 * Shows one page-by-page list of the user's released booklists in a pull-to-refresh RecyclerView,
 * and gives each row a popup action menu. A refresh or a load-more calls personlistpage, whose
 * callback replaces or appends adapter rows and advances pageNo against the server's totalPage.
 * Tapping a row's edit control fills the shared mList, records fatherPosition and opens the popup.
 * The popup's choices start another screen, or send a delete or publish request that reloads the
 * list when it succeeds. EventBus sort messages swap orderBy and reload the list, but only while
 * the fragment is visible.
 */
package com.galtevia.foreign_trade.fragment;

import android.app.Activity;
import android.content.Intent;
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
import com.galtevia.foreign_trade.activity.BooksDetailActivity2;
import com.galtevia.foreign_trade.activity.NewBooksActivity;
import com.galtevia.foreign_trade.activity.ShareActivity;
import com.galtevia.foreign_trade.adapter.PpwAdapter;
import com.galtevia.foreign_trade.adapter.YiFabuQingDanListAdapter;
import com.galtevia.foreign_trade.base.LazyFragment;
import com.galtevia.foreign_trade.dialog.SafeExitDialog;
import com.galtevia.foreign_trade.eventbus.EventBusMessage;
import com.galtevia.foreign_trade.http.Api;
import com.galtevia.foreign_trade.http.callback.DialogCallback;
import com.galtevia.foreign_trade.model.BaseModel;
import com.galtevia.foreign_trade.model.PersonListPageModel;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyBooksReleaseFragment extends LazyFragment {


    @BindView(R.id.mRecyclerView)
    RecyclerView mMRecyclerView;
    @BindView(R.id.smartLayout)
    SmartRefreshLayout smartLayout;


    private YiFabuQingDanListAdapter mAdapter;

    /**
     * Both are read from the arguments in initView and sent unchanged with every page request;
     * sort events can later replace orderBy.
     */
    private String published;
    private String orderBy;


    /**
     * Stores both filters in the argument Bundle, so initView can read them back when the fragment
     * is restored; a missing key falls back to an empty string.
     */
    public static  MyBooksReleaseFragment newInstance(String published,String orderBy) {
        MyBooksReleaseFragment fragment = new MyBooksReleaseFragment();
        Bundle bundle = new Bundle();
        bundle.putString("published", published);
        bundle.putString("orderBy", orderBy);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int setContentView() {
        return R.layout.activity_detailed_list;
    }

    @Override
    protected void onUserVisible() {
        smartLayout.autoRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        smartLayout.autoRefresh();
    }

    @Override
    protected void initView(View view) {
        // EventBus throws if the same subscriber registers twice, and initView can run again on
        // the same instance, so registration is checked first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        published = getArguments().getString("published", "");
        orderBy = getArguments().getString("orderBy", "");
        // The menu list has to exist before any popup opens, because the popup's adapter and its
        // click handler both read this same list.
        mList = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        mMRecyclerView.setLayoutManager(layoutManager);
        // The adapter starts empty; rows arrive only through personlistpage's callback.
        mAdapter = new YiFabuQingDanListAdapter(new ArrayList<PersonListPageModel.BodyBean.PageBean.ListBean>());
        mMRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped row index is kept, because the popup and the confirm dialog act on it
                // later, against whatever data the adapter holds at that time.
                fatherPosition = position;
                switch (view.getId()) {
                    case R.id.edit:
                        // The menu is rebuilt on every tap with two labels, and it has to be
                        // filled before showPopup, because the popup's adapter shows exactly these
                        // entries.
                        mList.clear();
                        mList.add("分享");
                        mList.add("取消发布");
                        showPopup(view);

                        break;
                    case R.id.ll_message:
                        Bundle bundle = new Bundle();
                        // The detail screen gets the row id under "lid" and from=2.
                        bundle.putString("lid",mAdapter.getData().get(position).getId());
                        bundle.putInt("from",2);
                        startBaseActivity(BooksDetailActivity2.class,bundle);
                        break;
                }
            }
        });

        smartLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh restarts at page 1, so onSuccess replaces the rows instead of
                // appending them.
                pageNo = 1;

                personlistpage();
            }
        });

        smartLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // pageNo already points at the next page. Example: with totalPage 3, after page 3
                // loads pageNo is 4, so 4 <= 3 fails and the footer just closes with no request.
                if (pageNo <= totalPage) {
                    personlistpage();
                } else {
                    smartLayout.finishLoadMore();
                }
            }
        });
    }
    /**
     * Filled by the row click handler and read by the popup's adapter and its item handler, by
     * position.
     */
    private List<String> mList;

    /**
     * True when the space below the anchor is less than the popup's estimated height. It only
     * chooses the popup's background drawable.
     */
    boolean fangxiang;
    private BasePopupView popWindow;

    /*在弹窗之前判断View的位置*/
    private boolean calculatePopWindowPos(final View anchorView) {
        int screenHeight = ScreenUtils.getScreenHeight(anchorView.getContext());
        final int[] location = new int[2];
        anchorView.getLocationOnScreen(location);
        int showUpHeight = anchorView.getHeight();
        //计算剩下的高度
        int leavedHeight = screenHeight - location[1] - showUpHeight;

        // A fixed 120 dp stands in for the popup's height, because the popup has not been measured
        // yet.
        int popupHeight = DimenUtils.dp2px(getActivity(),120);
        return leavedHeight < popupHeight;
    }

    private int fatherPosition;
    private void showPopup(final View view) {

        // Both branches only log; the chosen direction reaches the popup through the fangxiang
        // field.
        fangxiang = calculatePopWindowPos(view);
        if (fangxiang) {
            fangxiang = true;
            Logger.d("MyBooksReleaseFragment showPopup:pop向上");
        } else {
            fangxiang = false;
            Logger.d("MyBooksReleaseFragment showPopup:pop向下");

        }
        // The popup is always attached below the anchor, whatever fangxiang says, and closes on an
        // outside touch or on back.
        popWindow =
                new XPopup.Builder(getActivity())
                        .atView(view)
                        .popupPosition(PopupPosition.Bottom)
                        .popupType(PopupType.AttachView)
                        .popupAnimation(PopupAnimation.ScrollAlphaFromRightTop)
                        .offsetX(20)
                        .offsetY(-30)
                        .hasShadowBg(true)
                        .dismissOnTouchOutside(true)
                        .dismissOnBackPressed(true)
                        .asCustom(new AttachPopupView(getActivity()) {
                            @Override
                            protected int getImplLayoutId() {
                                return R.layout.ppw_layout;
                            }

                            @Override
                            protected void onCreate() {
                                super.onCreate();

                                LinearLayout linearLayout = findViewById(R.id.ll_bg);
                                RecyclerView mRecyclerView = findViewById(R.id.mRecyclerView);
                                // fangxiang only decides which background drawable the popup uses;
                                // both branches reset the rotation to 0.
                                if (fangxiang) {
                                    Logger.d("MyBooksReleaseFragment showPopup:pop向上");
                                    linearLayout.setRotation(0);
                                    linearLayout.setBackgroundResource(R.drawable.gg);
                                    mRecyclerView.setRotation(0);
                                } else {
                                    Logger.d("MyBooksReleaseFragment showPopup:pop向下");
                                    linearLayout.setRotation(0);
                                    linearLayout.setBackgroundResource(R.drawable.xialabg);
                                    mRecyclerView.setRotation(0);
                                }

                                // Positions in this adapter match positions in mList, which the
                                // click handler relies on when it maps a position back to its
                                // label.
                                PpwAdapter mPpwAdapter = new PpwAdapter(mList);
                                mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                                mRecyclerView.setAdapter(mPpwAdapter);

                                mPpwAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                        // Each label maps to an action code. A label outside the
                                        // four cases leaves type at -1, so nothing runs, but the
                                        // popup still closes.
                                        int type = -1;
                                        switch (mList.get(position)) {
                                            case "分享":
                                                type = 2;
                                                break;
                                            case "取消发布":
                                                type = 3;
                                                break;
                                            case "编辑":
                                                type = 1;
                                                break;
                                            case "删除":
                                                type = 0;
                                                break;
                                        }
                                        switch (type) {
                                            case 0:
                                                listdelete(mAdapter.getData().get(fatherPosition).getId());
                                                break;
                                            case 1:
                                                PersonListPageModel.BodyBean.PageBean.ListBean bean = mAdapter.getData().get(fatherPosition);
                                                Intent intent=new Intent(getActivity(), NewBooksActivity.class);
                                                Bundle bundle=new Bundle();
                                                bundle.putString("id",bean.getId());
                                                bundle.putString("folderid",bean.getIsFolder());
                                                bundle.putString("listType",bean.getListType());
                                                bundle.putString("title",bean.getTitle());
                                                bundle.putBoolean("isEdit", true);
                                                intent.putExtras(bundle);
                                                // Request code 121 is the one onActivityResult
                                                // checks to reload page 1 after a successful edit.
                                                MyBooksReleaseFragment.this.startActivityForResult( intent, 121);
                                                break;
                                            case 2:
                                                // The share screen receives the row's id and title.
                                                if (mAdapter.getData().get(fatherPosition) != null) {
                                                    ShareActivity.actionStart(
                                                            getActivity(),
                                                            mAdapter.getData().get(fatherPosition).getId(),
                                                            mAdapter.getData().get(fatherPosition).getTitle());
                                                }
                                                break;
                                            case 3:
                                                // This choice only asks for confirmation first; the
                                                // request is sent only if the dialog's item is
                                                // clicked, and it uses fatherPosition as it stands
                                                // at that moment.
                                                SafeExitDialog safeExitDialog=new SafeExitDialog("取消发布后,将会被放回到私密清单");
                                                safeExitDialog.setOnItemClickListener(new SafeExitDialog.onItemClickListener() {
                                                    @Override
                                                    public void onItemClick() {
                                                        listpublish(mAdapter.getData()
                                                                .get(fatherPosition).getId());
                                                    }
                                                });
                                                safeExitDialog.show(getFragmentManager());
                                                break;
                                        }
                                        // The popup is closed after every choice, including a
                                        // label that matched no action.
                                        popWindow.dismiss();
                                    }
                                });
                            }
                        })

                        .show();
    }

    /**
     * Requests the page numbered pageNo, ten rows at a time, with the current published and
     * orderBy values; tagging with this lets OkGo requests be cancelled by this tag.
     */
    private void personlistpage() {
        HttpParams params = new HttpParams();
        params.put("uid", config.getUid());
        params.put("published", published);
        params.put("pageNo", pageNo);
        params.put("pageSize", "10");
        params.put("orderBy", orderBy);

        OkGo.<PersonListPageModel>post(Api.personlistpage)
                .tag(this)
                .params(params)
                .execute(new DialogCallback<PersonListPageModel>() {

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // One callback serves both gestures, so the layout's state decides which
                        // indicator to stop; this runs whether the request succeeds or fails.
                        if (smartLayout.getState() == RefreshState.Refreshing) {
                            smartLayout.finishRefresh();
                        } else {
                            smartLayout.finishLoadMore();
                        }
                    }

                    @Override
                    public void onSuccess(Response<PersonListPageModel> response) {
                        List<PersonListPageModel.BodyBean.PageBean.ListBean> list = response.body().getBody().getPage().getList();
                        // Page 1 replaces all rows, and a null list there becomes empty. On later
                        // pages a null list adds nothing, but the page counters still move on.
                        if (pageNo == 1) {
                            // A null first page counts as empty and clears the old rows.
                            if (list == null) {
                                list = new ArrayList<>();
                            }
                            mAdapter.setNewData(list);
                        } else if (list != null) {
                            mAdapter.addData(list);
                        }
                        // Example: totalPage 2 and pageNo 2 means 2 <= 2, so load-more is marked
                        // as having no more data, and pageNo becomes 3.
                        totalPage = response.body().getBody().getPage().getTotalPage();
                        if (totalPage <= pageNo) {
                            smartLayout.finishLoadMoreWithNoMoreData();
                        }
                        // pageNo advances only on success, so a failed load-more retries the same
                        // page next time.
                        pageNo++;
                    }
                });
    }

    /**
     * Deletes the row with the given id, then reloads from page 1 through autoRefresh so that the
     * list matches the server.
     */
    private void listdelete(String lid) {
        HttpParams params = new HttpParams();
        params.put("uid", config.getUid());
        params.put("lid", lid);

        OkGo.<BaseModel>post(Api.listdelete)
                .tag(this)
                .params(params)
                .execute(new DialogCallback<BaseModel>(getActivity()) {

                    @Override
                    public void onSuccess(Response<BaseModel> response) {
                        smartLayout.autoRefresh();
                    }
                });
    }

    /**
     * Called only from the confirmation dialog of the type-3 popup choice; on success the list
     * reloads from page 1.
     */
    private void listpublish(String lid) {
        HttpParams params = new HttpParams();
        params.put("uid", config.getUid());
        params.put("lid", lid);

        OkGo.<BaseModel>post(Api.listpublish)
                .tag(this)
                .params(params)
                .execute(new DialogCallback<BaseModel>(getActivity()) {

                    @Override
                    public void onSuccess(Response<BaseModel> response) {
                        smartLayout.autoRefresh();
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusMessage message){
        if(message.getAction().equalsIgnoreCase("清单排序")){
            switch (message.getData()){
                case "按发布时间排序":
                    orderBy = "publishDate";
                    // A hidden fragment only stores the new order; its next onUserVisible or
                    // onResume refresh loads with it.
                    if (isUserVisible) {
                        smartLayout.autoRefresh();
                    }

                    break;
                case "按标题名称排序":
                    orderBy = "title";
                    if (isUserVisible) {
                        smartLayout.autoRefresh();
                    }
                    break;
            }

        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful return from the edit screen, started with code 121, reloads page 1;
        // other results are ignored.
        if (requestCode == 121 && resultCode == Activity.RESULT_OK) {
            pageNo=1;
            personlistpage();
        }
    }
}
