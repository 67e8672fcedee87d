/*
 * Shows one user's entries as a paged list with pull-to-refresh and load-more, filtered by the
 * published and orderBy arguments and sent to the server on each page request. Rows are either
 * folders (isFolder "1") or lists. Tapping a row opens it, and tapping its tv_share_read child
 * opens a popup menu whose labels depend on the row type. The row's index is kept in
 * fatherPosition for the later popup and dialog handlers. Most actions post to an Api endpoint and
 * then reload from page one. Sort-order changes arrive through EventBus, and a RESULT_OK from an
 * edit or rename screen triggers the same reload.
 */
package com.galtevia.foreign_trade.fragment;

import android.annotation.SuppressLint;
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
import com.galtevia.foreign_trade.activity.MyBooksPrivateActivity;
import com.galtevia.foreign_trade.activity.NewBooksActivity;
import com.galtevia.foreign_trade.activity.NewFolderActivity;
import com.galtevia.foreign_trade.adapter.MybooksPrivateAdapter;
import com.galtevia.foreign_trade.adapter.PpwAdapter;
import com.galtevia.foreign_trade.base.LazyFragment;
import com.galtevia.foreign_trade.dialog.ReleaseBooksDialog;
import com.galtevia.foreign_trade.dialog.SafeExitDialog;
import com.galtevia.foreign_trade.dialog.SelectFolderDialog;
import com.galtevia.foreign_trade.eventbus.EventBusMessage;
import com.galtevia.foreign_trade.http.Api;
import com.galtevia.foreign_trade.http.callback.DialogCallback;
import com.galtevia.foreign_trade.model.BaseModel;
import com.galtevia.foreign_trade.model.FolderModel;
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

/**
 * Lazily shown fragment that relies on state inherited from LazyFragment: pageNo and totalPage for
 * paging, config for the user id, and isUserVisible for event handling.
 */
public class MyBooksPrivateFragment extends LazyFragment {
    @BindView(R.id.mRecyclerView)
    RecyclerView mMRecyclerView;
    @BindView(R.id.smartLayout)
    SmartRefreshLayout smartLayout;
    private MybooksPrivateAdapter mAdapter;
    /**
     * Server-side filter read from the arguments in initView and sent unchanged with every page
     * request.
     */
    private String published;
    /**
     * Sort key sent with each page request; it starts from the arguments and onMessageEvent can
     * replace it with "title" or "updateDate".
     */
    private String orderBy;
    private BasePopupView popWindow;
    /**
     * Folders from the latest folderlist response; it stays null until the first response arrives,
     * and the move action reads it.
     */
    private List<FolderModel.BodyBean.ListBean> responselList;
    /**
     * True when the popup opens above its anchor. Set in showPopup before the popup is built, and
     * read again in the popup's onCreate to pick the background.
     */
    boolean fangxiang;
    /**
     * Menu labels for the current popup. The list is cleared and refilled on each child click, and
     * the PpwAdapter and its click handler share this same instance.
     */
    private List<String> mList;
    /**
     * Adapter index of the row whose menu was opened last. Popup and dialog handlers read it when
     * they fire, not when they are created, so they act on whichever row opened the menu most
     * recently.
     */
    private int fatherPosition;

    /**
     * Fresh fragment with both filter values stored in its arguments, so initView can read them
     * back after the fragment is recreated.
     */
    public static MyBooksPrivateFragment newInstance(String published, String orderBy) {
        MyBooksPrivateFragment fragment = new MyBooksPrivateFragment();
        Bundle args = new Bundle();
        args.putString("published", published);
        args.putString("orderBy", orderBy);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int setContentView() {
        return R.layout.activity_detailed_list;
    }

    @Override
    protected void onUserVisible() {
        // Each time the lazy fragment becomes visible to the user, the list is reloaded through
        // the refresh listener, which starts again from page one.
        smartLayout.autoRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads again on resume, so changes made on screens opened from here show up when the
        // user returns.
        smartLayout.autoRefresh();
    }

    @Override
    protected void initView(View rootView) {
        // EventBus rejects a second registration of the same subscriber, so the check guards
        // against initView running more than once.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // A missing argument becomes an empty string, so the request still carries the key.
        published = getArguments().getString("published", "");
        orderBy = getArguments().getString("orderBy", "");
        mList = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        mMRecyclerView.setLayoutManager(manager);
        // The adapter starts empty, and the first successful page request fills it with
        // setNewData.
        mAdapter = new MybooksPrivateAdapter(new ArrayList<>());
        mMRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Folders open another MyBooksPrivateActivity scoped to the folder's id and title.
                // Any other isFolder value opens the detail screen with the row id as "lid" and
                // from set to 1.
                switch (mAdapter.getData().get(position).getIsFolder()) {
                    case "1"://是
                        MyBooksPrivateActivity.actionStart(getActivity(), mAdapter.getData().get(position).getTitle(), mAdapter.getData().get(position).getId());
                        break;
                    default:
                        Bundle bundle = new Bundle();
                        bundle.putString("lid", mAdapter.getData().get(position).getId());
                        bundle.putInt("from", 1);
                        startBaseActivity(BooksDetailActivity2.class, bundle);
                        break;
                }
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the tv_share_read child reacts. The row index is saved first so that the
                // popup handlers know which row to act on.
                if (view.getId() == R.id.tv_share_read) {
                    fatherPosition = position;
                    // Folders get two actions. Any other row gets six, and the pin label is chosen
                    // from getSticky: "1" shows the unpin label, and anything else shows the pin
                    // label.
                    switch (mAdapter.getData().get(position).getIsFolder()) {
                        case "1"://是
                            mList.clear();
                            mList.add("重命名");
                            mList.add("删除");
                            break;
                        default:
                            mList.clear();
                            mList.add("编辑");
                            mList.add("发布");
                            mList.add("删除");
                            mList.add("移动");
                            if (mAdapter.getData().get(position).getSticky().equals("1"))
                                mList.add("取消置顶");
                            else
                                mList.add("置顶");
                            mList.add("创建副本");
                            break;
                    }
                    // The popup is built after mList is filled, because its adapter reads the list
                    // when it is created.
                    showPopup(view);
                }
            }
        });
        smartLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh always starts over at page one; the first-page branch in
                // personlistpage then replaces the adapter's rows.
                pageNo = 1;
                personlistpage();
            }
        });
        smartLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // pageNo already points to the next page to fetch, so more pages remain while it
                // is at most totalPage. For example, with totalPage 3, loading stops once pageNo
                // reaches 4.
                if (pageNo <= totalPage) {
                    personlistpage();
                } else {
                    smartLayout.finishLoadMore();
                }
            }
        });
        // Fetched once here so that the move action usually finds a cached folder list.
        folderlist();
    }

    /**
     * Returns true when the space below the anchor is smaller than the popup's height. For
     * example, if the screen is 1920 px high, the anchor's top is at y 1700 and it is 60 px high,
     * 160 px remain below; if the popup height comes out as 552 px, then 160 < 552 and the popup
     * opens upward.
     */
    private boolean calculatePopWindowPos(final View attachView) {
        final int[] attachViewLocation = new int[2];
        attachView.getLocationOnScreen(attachViewLocation);
        int h = attachView.getHeight();
        int screenH = ScreenUtils.getScreenHeight(attachView.getContext());
        int popupHeight = DimenUtils.dp2px(getActivity(), 184);
        //判断需要向上弹出还是向下弹出
        boolean isNeedShowUp = (screenH - (attachViewLocation[1] + h) < popupHeight);
        return isNeedShowUp;
    }

    private void showPopup(View view) {
        boolean showUp = calculatePopWindowPos(view);
        if (showUp) {
            // The direction is stored in a field so that the anonymous popup's onCreate can read
            // it later to choose the matching background.
            fangxiang = true;
            Logger.d("MyBooksReleaseFragment showPopup:pop向上");
        } else {
            fangxiang = false;
            Logger.d("MyBooksReleaseFragment showPopup:pop向下");
        }
        // Anchored to the tapped child view and placed above or below it according to the
        // direction. A touch outside the popup or the back key closes it.
        popWindow = new XPopup.Builder(getActivity())
                .atView(view)
                .popupPosition(fangxiang ? PopupPosition.Top : PopupPosition.Bottom)
                .popupType(PopupType.AttachView)
                .popupAnimation(PopupAnimation.ScrollAlphaFromRightTop)
                .offsetX(20)
                .offsetY(-16)
                .hasShadowBg(true)
                .dismissOnTouchOutside(true)
                .dismissOnBackPressed(true)
                .asCustom(new AttachPopupView(getActivity()) {
                    @Override
                    protected int getImplLayoutId() {
                        return R.layout.ppw_layout;
                    }

                    @SuppressLint("WrongConstant")
                    @Override
                    protected void onCreate() {
                        super.onCreate();
                        LinearLayout llBg = findViewById(R.id.ll_bg);
                        RecyclerView mRecyclerView = findViewById(R.id.mRecyclerView);
                        // Both branches reset the rotation to 0 and differ only in the background
                        // drawable, which matches the direction the popup opens in.
                        if (fangxiang) {
                            Logger.d("MyBooksReleaseFragment showPopup:pop向上");
                            llBg.setRotation(0);
                            llBg.setBackgroundResource(R.drawable.gg);
                            mRecyclerView.setRotation(0);
                        } else {
                            Logger.d("MyBooksReleaseFragment showPopup:pop向下");
                            llBg.setRotation(0);
                            llBg.setBackgroundResource(R.drawable.xialabg);
                            mRecyclerView.setRotation(0);
                        }
                        // The adapter is given the shared mList, so the labels shown are the ones
                        // chosen for the row in onItemChildClick.
                        PpwAdapter ppwAdapter = new PpwAdapter(mList);
                        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                        mRecyclerView.setAdapter(ppwAdapter);
                        ppwAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                // Dispatches on the label text, so these strings must match the
                                // ones added to mList exactly. Each branch reads the row again
                                // through fatherPosition.
                                switch (mList.get(position)) {
                                    case "编辑":
                                        // The edit screen gets the row's id, isFolder value,
                                        // listType and title, with isEdit set to true.
                                        PersonListPageModel.BodyBean.PageBean.ListBean listBean = mAdapter.getData().get(fatherPosition);
                                        Intent intent = new Intent(getActivity(), NewBooksActivity.class);
                                        Bundle mBundle = new Bundle();
                                        mBundle.putString("id", listBean.getId());
                                        mBundle.putString("folderid", listBean.getIsFolder());
                                        mBundle.putString("listType", listBean.getListType());
                                        mBundle.putString("title", listBean.getTitle());
                                        mBundle.putBoolean("isEdit", true);
                                        intent.putExtras(mBundle);
                                        // Started from the fragment itself with request code 121,
                                        // so the result comes back to this fragment's
                                        // onActivityResult, which refreshes on RESULT_OK.
                                        MyBooksPrivateFragment.this.startActivityForResult(intent, 121);
                                        break;
                                    case "置顶":
                                    case "取消置顶":
                                        // The same call serves both pin labels; liststicky flips
                                        // the local flag after the server answers.
                                        liststicky(fatherPosition, mAdapter.getData().get(fatherPosition).getId());
                                        break;
                                    case "移动":
                                        // folderlist() answers asynchronously, so the check below
                                        // reads the list saved by an earlier response, such as the
                                        // one requested in initView, and none before it arrives.
                                        folderlist();
                                        if (responselList == null || responselList.size() == 0) {
                                            toastView("暂无文件夹");
                                            break;
                                        }
                                        // The chosen folder's id is passed to listmove together
                                        // with the row's id, and listmove refreshes the list on
                                        // success.
                                        SelectFolderDialog selectFolderDialog = new SelectFolderDialog();
                                        selectFolderDialog.setOnItemClickListener(new SelectFolderDialog.onItemClickListener() {
                                            @Override
                                            public void onItemClick(FolderModel.BodyBean.ListBean bean) {
                                                listmove(mAdapter.getData().get(fatherPosition).getId(), bean.getId());
                                            }
                                        });
                                        selectFolderDialog.show(getFragmentManager());
                                        break;
                                    case "创建副本":
                                        listcopy(mAdapter.getData().get(fatherPosition).getId());
                                        break;
                                    case "重命名":
                                        Bundle bundle = new Bundle();
                                        // Request code 100 is handled in onActivityResult together
                                        // with 121, so a confirmed rename reloads the list.
                                        bundle.putString("title", "1");
                                        bundle.putString("foldername", mAdapter.getData().get(fatherPosition).getTitle());
                                        bundle.putString("fid", mAdapter.getData().get(fatherPosition).getId());
                                        startBaseActivityForResult(NewFolderActivity.class, bundle, 100);
                                        break;
                                    case "删除":
                                        switch (mAdapter.getData().get(fatherPosition).getIsFolder()) {
                                            case "1"://是
                                                // An empty folder (listCount 0) is deleted at once,
                                                // and a folder that still holds lists asks for
                                                // confirmation first.
                                                if (mAdapter.getData().get(fatherPosition).getListCount() == 0) {
                                                    folderdelete(mAdapter.getData().get(fatherPosition).getId());
                                                } else {
                                                    SafeExitDialog dialog = new SafeExitDialog("当前文件夹下有清单,确认删除？");
                                                    dialog.setOnItemClickListener(new SafeExitDialog.onItemClickListener() {
                                                        @Override
                                                        public void onItemClick() {
                                                            folderdelete(mAdapter.getData().get(fatherPosition).getId());
                                                        }
                                                    });
                                                    dialog.show(getFragmentManager());
                                                }
                                                break;
                                            // Rows are routed only on isFolder "1" or "0"; other
                                            // values match neither case, and nothing is deleted.
                                            case "0"://否
                                                SafeExitDialog dialog = new SafeExitDialog("确认删除清单？");
                                                dialog.setOnItemClickListener(new SafeExitDialog.onItemClickListener() {
                                                    @Override
                                                    public void onItemClick() {
                                                        listdelete(mAdapter.getData().get(fatherPosition).getId());
                                                    }
                                                });
                                                dialog.show(getFragmentManager());
                                                break;
                                        }
                                        break;
                                    case "分享":
                                        break;
                                    case "发布":
                                        // Publishing starts only when the user confirms in the
                                        // ReleaseBooksDialog.
                                        ReleaseBooksDialog dialog = new ReleaseBooksDialog();
                                        dialog.setOnItemClickListener(new ReleaseBooksDialog.onItemClickListener() {
                                            @Override
                                            public void onItemClick() {
                                                listpublish(mAdapter.getData().get(fatherPosition).getId());
                                            }
                                        });
                                        dialog.show(getFragmentManager());
                                        break;
                                }
                                // The popup closes after any label, once the chosen action has
                                // started its request or dialog.
                                popWindow.dismiss();
                            }
                        });
                    }
                }).show();
    }

    /**
     * 我的清单列表分页查询
     */
    private void personlistpage() {
        HttpParams params = new HttpParams();
        params.put("uid", config.getUid());
        params.put("published", published);
        // Sends the current pageNo, which onSuccess advances, with a fixed page size of 10.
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
                        // The same request serves both refresh and load-more, so the callback
                        // checks the layout's state to decide which indicator to stop.
                        if (smartLayout.getState() == RefreshState.Refreshing) {
                            smartLayout.finishRefresh();
                        } else {
                            smartLayout.finishLoadMore();
                        }
                    }

                    @Override
                    public void onSuccess(Response<PersonListPageModel> response) {
                        List<PersonListPageModel.BodyBean.PageBean.ListBean> dataList = response.body().getBody().getPage().getList();
                        // A null list counts as an empty page: on the first page it clears the
                        // old rows, and a later page adds none.
                        if (pageNo == 1) {
                            if (dataList == null)
                                dataList = new ArrayList<>();
                            mAdapter.setNewData(dataList);
                        } else if (dataList != null) {
                            mAdapter.addData(dataList);
                        }
                        // totalPage is updated from every response, and the next load-more uses it
                        // to decide whether to fetch more.
                        totalPage = response.body().getBody().getPage().getTotalPage();
                        // With totalPage 3, the response for page 3 gives 3 <= 3, so load-more is
                        // marked as having no more data; pageNo then becomes 4.
                        if (totalPage <= pageNo) {
                            smartLayout.finishLoadMoreWithNoMoreData();
                        }
                        // Advances only on success, so a failed request leaves pageNo on the same
                        // page and the next load-more retries it.
                        pageNo++;
                    }
                });
    }

    /**
     * 文件夹列表
     */
    private void folderlist() {
        HttpParams params = new HttpParams();
        params.put("uid", config.getUid());
        OkGo.<FolderModel>post(Api.folderlist)
                .tag(this)
                .params(params)
                .execute(new DialogCallback<FolderModel>() {
                    @Override
                    public void onSuccess(Response<FolderModel> response) {
                        // Overwrites the cached folders with each response; the move action reads
                        // this field.
                        responselList = response.body().getBody().getList();
                    }
                });
    }

    /**
     * 删除文件夹
     */
    private void folderdelete(String fid) {
        HttpParams params = new HttpParams();
        params.put("uid", config.getUid());
        params.put("fid", fid);
        OkGo.<BaseModel>post(Api.folderdelete)
                .tag(this)
                .params(params)
                .execute(new DialogCallback<BaseModel>(getActivity()) {
                    @Override
                    public void onSuccess(Response<BaseModel> response) {
                        // Reloads page one directly, bypassing autoRefresh. onFinish then finds
                        // the layout not refreshing and calls finishLoadMore.
                        pageNo = 1;
                        personlistpage();
                    }
                });
    }

    /**
     * 删除清单列表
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
     * 清单置顶
     */
    private void liststicky(int position, String lid) {
        HttpParams params = new HttpParams();
        params.put("uid", config.getUid());
        params.put("lid", lid);
        OkGo.<PersonListPageModel>post(Api.liststicky)
                .tag(this)
                .params(params)
                .execute(new DialogCallback<PersonListPageModel>(getActivity()) {
                    @Override
                    public void onSuccess(Response<PersonListPageModel> response) {
                        // The local flag is flipped to match the server's new state: "0" becomes
                        // "1", and any other value becomes "0". The reload of page one that
                        // follows then replaces these rows anyway.
                        if (mAdapter.getData().get(position).getSticky().equals("0")) {
                            mAdapter.getData().get(position).setSticky("1");
                        } else {
                            mAdapter.getData().get(position).setSticky("0");
                        }
                        mAdapter.notifyDataSetChanged();
                        pageNo = 1;
                        personlistpage();
                    }
                });
    }

    /**
     * 创建清单副本
     */
    private void listcopy(String lid) {
        HttpParams params = new HttpParams();
        params.put("uid", config.getUid());
        params.put("lid", lid);
        OkGo.<PersonListPageModel>post(Api.listcopy)
                .tag(this)
                .params(params)
                .execute(new DialogCallback<PersonListPageModel>(getActivity()) {
                    @Override
                    public void onSuccess(Response<PersonListPageModel> response) {
                        smartLayout.autoRefresh();
                    }
                });
    }

    /**
     * 发布清单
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

    /**
     * 移动清单
     */
    private void listmove(String lid, String folderId) {
        HttpParams params = new HttpParams();
        params.put("uid", config.getUid());
        params.put("lid", lid);
        params.put("folderId", folderId);
        OkGo.<BaseModel>post(Api.listmove)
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
    public void onMessageEvent(EventBusMessage message) {
        // The action is compared ignoring case, and only two data values change the sort key.
        // Either way the list reloads at once only while the fragment is visible; otherwise
        // onUserVisible reloads it with the new key later.
        if (message.getAction().equalsIgnoreCase("清单排序")) {
            switch (message.getData()) {
                case "按标题名称排序":
                    orderBy = "title";
                    if (isUserVisible) {
                        smartLayout.autoRefresh();
                    }
                    break;
                case "按发布时间排序":
                    orderBy = "updateDate";
                    if (isUserVisible) {
                        smartLayout.autoRefresh();
                    }
                    break;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes 100 (rename) and 121 (edit) both reload the list, and only when the screen
        // they opened returned RESULT_OK.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 100:
                case 121:
                    smartLayout.autoRefresh();
                    break;
            }
        }
    }
}
