/*
 * Shows the lists of one folder, requested with published set to 0, as a paged list with
 * pull-to-refresh, and lets the user act on each row. initView reads the folder id from the
 * launching intent, fetches the folder list that the move action needs, and loads page 1 through
 * personlistpage; the refresh and load-more listeners call personlistpage again. Each row's menu
 * button fills the shared mList with action labels and opens an attached popup, whose clicks
 * dispatch by label to a request method. Most of these requests end in autoRefresh, which reloads
 * from page 1. The toolbar button reuses mList and the same popup layout to choose a sort order.
 */
package com.galtevia.foreign_trade.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galtevia.foreign_trade.R;
import com.galtevia.foreign_trade.adapter.MybooksPrivateAdapter;
import com.galtevia.foreign_trade.adapter.PpwAdapter;
import com.galtevia.foreign_trade.base.BaseTooBarActivity;
import com.galtevia.foreign_trade.dialog.ReleaseBooksDialog;
import com.galtevia.foreign_trade.dialog.SafeExitDialog;
import com.galtevia.foreign_trade.dialog.SelectFolderDialog2;
import com.galtevia.foreign_trade.http.Api;
import com.galtevia.foreign_trade.http.callback.DialogCallback;
import com.galtevia.foreign_trade.model.BaseModel;
import com.galtevia.foreign_trade.model.FolderModel;
import com.galtevia.foreign_trade.model.PersonListPageModel;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.AttachPopupView;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.enums.PopupType;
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
 * pageNo, totalPage, config, rightimg and mContext are used here but not declared, so they come
 * from BaseTooBarActivity, which also drives the layout, toolbar and initView hooks overridden
 * below.
 */
public class MyBooksPrivateActivity extends BaseTooBarActivity {

    @BindView(R.id.mRecyclerView)
    RecyclerView mMRecyclerView;
    @BindView(R.id.smartLayout)
    SmartRefreshLayout smartLayout;

    /**
     * Toolbar title, copied from the "title" extra in initView.
     */
    private String title;
    /**
     * Folder id from the "id" extra. It is sent as folderId on page requests and as exFolderId on
     * the folder-list request, and it is handed to SelectFolderDialog2.
     */
    private String id;
    /**
     * Empty until the sort popup sets "updateDate" or "title". It is sent unchanged on every page
     * request, including load-more, so later pages keep the chosen order.
     */
    private String orderBy="";
    /**
     * One list shared by both popups. It is cleared and refilled just before each popup is shown,
     * and PpwAdapter is built over this same instance, so the click handlers read the clicked
     * label back from it by position.
     */
    private List<String> mList;
    /**
     * Adapter index of the row whose menu was opened. Every row action in showPopup reads its row
     * at this index, including actions run later from dialog callbacks.
     */
    private int fatherPosition;
    /**
     * The popup built most recently. Item handlers dismiss it after dispatching.
     */
    private BasePopupView popWindow;
    /**
     * Folders from folderlist. This stays null until that request succeeds, and the move action
     * refuses to open its dialog while it is null or empty.
     */
    private List<FolderModel.BodyBean.ListBean> responselList;
    private MybooksPrivateAdapter mAdapter;

    /**
     * initView reads both extras back, and a missing extra leaves title or id null.
     */
    public static void actionStart(Activity mContext, String title, String id) {
        Intent intent = new Intent(mContext, MyBooksPrivateActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("id", id);
        mContext.startActivity(intent);
    }

    @Override
    public int setContentViewID() {
        return R.layout.activity_detailed_list;
    }

    @Override
    public void initTooBar() {
        // The right-hand image routes taps to rightAction, which opens the sort popup.
        setTitleAndRight(title, R.drawable.goods_sort_single_gray);
    }

    @Override
    public void rightAction() {
        super.rightAction();
        // Clearing first makes the popup show exactly the two sort labels, with no leftovers from
        // a row menu. These strings must match the case labels in showPopup2.
        mList.clear();
        mList.add("按编辑时间排序");
        mList.add("按标题名称排序");
        showPopup2(rightimg);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The extras are read before folderlist and personlistpage run below, because both
        // requests send id.
        if (getIntent().hasExtra("title")) {
            title = getIntent().getStringExtra("title");
        }
        if (getIntent().hasExtra("id")) {
            id = getIntent().getStringExtra("id");
        }

        folderlist();
        // mList must exist before rightAction or a row menu can run, because both clear it.
        mList = new ArrayList<>();
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        mMRecyclerView.setLayoutManager(mLayoutManager);
        // The adapter starts empty, and the first successful page fills it through setNewData.
        mAdapter = new MybooksPrivateAdapter(new ArrayList<>());
        mMRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the row's tv_share_read child opens the action menu. Taps on other child
                // ids do nothing.
                switch (view.getId()) {
                    case R.id.tv_share_read:
                        fatherPosition = position;
                        mList.clear();
                        mList.add("编辑");
                        mList.add("发布");
                        mList.add("删除");
                        mList.add("移动");
                        // A sticky value of "1" means the row is pinned, so the menu offers unpin
                        // for "1" and pin for any other value. liststicky later flips the flag
                        // between "0" and "1".
                        if (mAdapter.getData().get(position).getSticky().equals("1")) {
                            mList.add("取消置顶");
                        } else {
                            mList.add("置顶");
                        }
                        mList.add("创建副本");
                        showPopup(view);
                        break;
                }
            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle mBundle = new Bundle();
                // Opens the detail screen with the row id as lid and from set to 1.
                mBundle.putString("lid", mAdapter.getData().get(position).getId());
                mBundle.putInt("from", 1);
                startBaseActivity(BooksDetailActivity2.class, mBundle);
            }
        });

        personlistpage();

        smartLayout.setEnableAutoLoadMore(true);//开启自动加载功能（非必须）
        smartLayout.setEnableNestedScroll(true);//开启列表嵌套(优化)
        smartLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh restarts at page 1, so personlistpage replaces the rows instead of
                // appending to them.
                pageNo = 1;
                personlistpage();
            }
        });
        smartLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: with totalPage 3, pages 1, 2 and 3 load while pageNo is 1, 2 and 3.
                // After page 3 succeeds, pageNo becomes 4, so 4 <= 3 fails and load-more simply
                // stops.
                if (pageNo <= totalPage) {
                    personlistpage();
                } else {
                    smartLayout.finishLoadMore();
                }
            }
        });
    }

    /**
     * Requests page pageNo of this folder's lists, ten per page, in the current orderBy, with uid
     * taken from config. Callers set pageNo to 1 to replace the rows, or leave the value advanced
     * by the previous success to append the next page.
     */
    private void personlistpage() {
        HttpParams mParams = new HttpParams();
        mParams.put("uid", config.getUid());
        mParams.put("published", "0");
        mParams.put("folderId", id);
        mParams.put("pageNo", pageNo);
        mParams.put("pageSize", "10");
        mParams.put("orderBy", orderBy);
        OkGo.<PersonListPageModel>post(Api.personlistpage)
                .tag(this)
                .params(mParams)
                .execute(new DialogCallback<PersonListPageModel>(MyBooksPrivateActivity.this) {
                    @Override
                    public void onSuccess(Response<PersonListPageModel> response) {
                        List<PersonListPageModel.BodyBean.PageBean.ListBean> responseList = response.body().getBody().getPage().getList();
                        // Page 1 replaces the adapter data and later pages append. A null list
                        // counts as an empty page, so a null first page clears the old rows.
                        if (pageNo == 1) {
                            if (responseList == null) {
                                responseList = new ArrayList<>();
                            }
                            mAdapter.setNewData(responseList);
                        } else if (responseList != null) {
                            mAdapter.addData(responseList);
                        }
                        // Example: totalPage 2 after page 2 loads gives 2 <= 2, so the footer
                        // switches to no-more-data and further load-more gestures end at once.
                        totalPage = response.body().getBody().getPage().getTotalPage();
                        if (totalPage <= pageNo) {
                            smartLayout.finishLoadMoreWithNoMoreData();
                        }
                        // After a success, pageNo points at the next page to fetch. A failed
                        // request never reaches onSuccess, so pageNo stays put and the next
                        // load-more asks for the same page again.
                        pageNo++;
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // One onFinish serves every caller, so the layout state decides which
                        // indicator to stop. A reload that did not start from a refresh gesture,
                        // such as a sort, a sticky change or an edit result, reaches
                        // finishLoadMore.
                        if (smartLayout.getState() == RefreshState.Refreshing) {
                            smartLayout.finishRefresh();
                        } else {
                            smartLayout.finishLoadMore();
                        }
                    }
                });
    }

    /**
     * Builds a popup attached below the tapped menu button, offset by 20 and -16, that lists mList
     * through PpwAdapter. Each label maps to one action on the row at fatherPosition.
     */
    private void showPopup(View view) {
        popWindow = new XPopup.Builder(MyBooksPrivateActivity.this)
                .atView(view)
                .popupPosition(PopupPosition.Bottom)//手动指定位置
                .popupType(PopupType.AttachView)
                .popupAnimation(PopupAnimation.ScrollAlphaFromRightTop)
                .hasShadowBg(true)//是否有阴影
                .offsetX(20)
                .offsetY(-16)
                .dismissOnTouchOutside(true)//是否触摸外部消失
                .dismissOnBackPressed(true) //是否按返回键消失
                .asCustom(new AttachPopupView(this) {
                    @Override
                    protected int getImplLayoutId() {
                        return R.layout.ppw_layout;
                    }

                    @Override
                    protected void onCreate() {
                        super.onCreate();
                        RecyclerView mRecyclerView = findViewById(R.id.mRecyclerView);

                        PpwAdapter ppwAdapter = new PpwAdapter(mList);
                        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                        mRecyclerView.setAdapter(ppwAdapter);
                        ppwAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                // The case strings must equal the labels added in initView's row
                                // menu. A label with no matching case just dismisses the popup.
                                switch (mList.get(position)) {
                                    case "删除":
                                        SafeExitDialog mSafeExitDialog = new SafeExitDialog("确认删除清单？");
                                        mSafeExitDialog.setOnItemClickListener(new SafeExitDialog.onItemClickListener() {
                                            @Override
                                            public void onItemClick() {
                                                // The delete request runs only when the confirm
                                                // dialog reports a click, and the row id is read at
                                                // that moment, from fatherPosition.
                                                listdelete(mAdapter.getData().get(fatherPosition).getId());
                                            }
                                        });
                                        mSafeExitDialog.show(getSupportFragmentManager());
                                        break;
                                    case "置顶":
                                    case "取消置顶":
                                        // Pin and unpin send the same request. liststicky decides
                                        // the new local flag from the current one.
                                        liststicky(fatherPosition, mAdapter.getData().get(fatherPosition).getId());
                                        break;
                                    case "移动":
                                        // Folders are loaded once, by folderlist in initView. If
                                        // none have arrived, a toast is shown and no dialog opens.
                                        if (responselList == null || responselList.size() == 0) {
                                            toastView("暂无文件夹");
                                            break;
                                        }
                                        SelectFolderDialog2 mSelectFolderDialog2 = new SelectFolderDialog2(id);
                                        mSelectFolderDialog2.setOnItemClickListener(new SelectFolderDialog2.onItemClickListener() {
                                            @Override
                                            public void onItemClick(FolderModel.BodyBean.ListBean folder) {
                                                listmove(mAdapter.getData().get(fatherPosition).getId(), folder.getId());
                                            }
                                        });
                                        mSelectFolderDialog2.show(getSupportFragmentManager());
                                        break;
                                    case "发布":
                                        ReleaseBooksDialog mReleaseBooksDialog = new ReleaseBooksDialog();
                                        mReleaseBooksDialog.setOnItemClickListener(new ReleaseBooksDialog.onItemClickListener() {
                                            @Override
                                            public void onItemClick() {
                                                // The publish request is sent only when
                                                // ReleaseBooksDialog reports a click.
                                                listpublish(mAdapter.getData().get(fatherPosition).getId());
                                            }
                                        });
                                        mReleaseBooksDialog.show(getSupportFragmentManager());
                                        break;
                                    case "创建副本":
                                        listcopy(mAdapter.getData().get(fatherPosition).getId());
                                        break;
                                    case "编辑":
                                        // The edit screen receives the row's id, its isFolder
                                        // value as folderid, its list type, its title and isEdit
                                        // set to true. Request code 121 is matched in
                                        // onActivityResult.
                                        PersonListPageModel.BodyBean.PageBean.ListBean row = mAdapter.getData().get(fatherPosition);
                                        Intent intent = new Intent(MyBooksPrivateActivity.this, NewBooksActivity.class);
                                        Bundle bundle = new Bundle();
                                        bundle.putString("id", row.getId());
                                        bundle.putString("folderid", row.getIsFolder());
                                        bundle.putString("listType", row.getListType());
                                        bundle.putString("title", row.getTitle());
                                        bundle.putBoolean("isEdit", true);
                                        intent.putExtras(bundle);
                                        MyBooksPrivateActivity.this.startActivityForResult(intent, 121);
                                        break;
                                }
                                // The popup closes after every click, including clicks that open a
                                // dialog, because those dialogs are shown separately through the
                                // fragment manager.
                                popWindow.dismiss();
                            }
                        });

                    }
                }).show();
    }

    /**
     * Sort popup attached to the toolbar image. It uses the same ppw_layout and PpwAdapter as the
     * row menu, but with the two sort labels.
     */
    private void showPopup2(View view) {
        popWindow = new XPopup.Builder(MyBooksPrivateActivity.this)
                .atView(view)
                .offsetY(-10)
                .offsetX(-5)
                .popupPosition(PopupPosition.Bottom)//手动指定位置
                .popupType(PopupType.AttachView)
                .popupAnimation(PopupAnimation.ScrollAlphaFromRightTop)
                .hasShadowBg(true)//是否有阴影
                .dismissOnTouchOutside(true)//是否触摸外部消失
                .dismissOnBackPressed(true) //是否按返回键消失
                .asCustom(new AttachPopupView(this) {
                    @Override
                    protected int getImplLayoutId() {
                        return R.layout.ppw_layout;
                    }

                    @Override
                    protected void onCreate() {
                        super.onCreate();
                        RecyclerView mRecyclerView = findViewById(R.id.mRecyclerView);

                        PpwAdapter ppwAdapter = new PpwAdapter(mList);
                        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                        mRecyclerView.setAdapter(ppwAdapter);
                        ppwAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                switch (mList.get(position)) {
                                    case "按编辑时间排序":
                                        // A new order restarts at page 1, so the reordered rows
                                        // replace the old ones instead of being appended to them.
                                        orderBy = "updateDate";
                                        pageNo = 1;
                                        personlistpage();
                                        break;
                                    case "按标题名称排序":
                                        orderBy = "title";
                                        pageNo = 1;
                                        personlistpage();
                                        break;
                                }
                                popWindow.dismiss();
                            }
                        });
                    }
                }).show();
    }

    /**
     * Fetches folders with exFolderId set to this folder's id and stores them for the move action.
     * Only a successful response changes responselList.
     */
    private void folderlist() {
        HttpParams mParams = new HttpParams();
        mParams.put("uid", config.getUid());
        mParams.put("exFolderId", id);
        OkGo.<FolderModel>post(Api.folderlist)
                .tag(this)
                .params(mParams)
                .execute(new DialogCallback<FolderModel>() {
                    @Override
                    public void onSuccess(Response<FolderModel> response) {
                        responselList = response.body().getBody().getList();
                    }
                });
    }

    /**
     * Moves list lid into folderId. On success, autoRefresh fires the refresh listener, which
     * resets pageNo to 1 and reloads the rows.
     */
    private void listmove(String lid, String folderId) {
        HttpParams mParams = new HttpParams();
        mParams.put("uid", config.getUid());
        mParams.put("lid", lid);
        mParams.put("folderId", folderId);
        OkGo.<BaseModel>post(Api.listmove)
                .tag(this)
                .params(mParams)
                .execute(new DialogCallback<BaseModel>(this) {
                    @Override
                    public void onSuccess(Response<BaseModel> response) {
                        smartLayout.autoRefresh();
                    }
                });
    }

    /**
     * Publishes list lid and then reloads through autoRefresh, like the move action.
     */
    private void listpublish(String lid) {
        HttpParams mParams = new HttpParams();
        mParams.put("uid", config.getUid());
        mParams.put("lid", lid);
        OkGo.<BaseModel>post(Api.listpublish)
                .tag(this)
                .params(mParams)
                .execute(new DialogCallback<BaseModel>(this) {
                    @Override
                    public void onSuccess(Response<BaseModel> response) {
                        smartLayout.autoRefresh();
                    }
                });
    }

    /**
     * Deletes list lid, then reloads from page 1 through autoRefresh.
     */
    private void listdelete(String lid) {
        HttpParams mParams = new HttpParams();
        mParams.put("uid", config.getUid());
        mParams.put("lid", lid);
        OkGo.<BaseModel>post(Api.listdelete)
                .tag(this)
                .params(mParams)
                .execute(new DialogCallback<BaseModel>(this) {
                    @Override
                    public void onSuccess(Response<BaseModel> response) {
                        smartLayout.autoRefresh();
                    }
                });
    }

    /**
     * position is the index captured when the menu opened. After success the local flag flips ("0"
     * becomes "1", any other value becomes "0") and the list redraws at once. Page 1 is then
     * reloaded, which replaces the rows in the server's order.
     */
    private void liststicky(int position, String lid) {
        HttpParams mParams = new HttpParams();
        mParams.put("uid", config.getUid());
        mParams.put("lid", lid);
        OkGo.<PersonListPageModel>post(Api.liststicky)
                .tag(this)
                .params(mParams)
                .execute(new DialogCallback<PersonListPageModel>(this) {
                    @Override
                    public void onSuccess(Response<PersonListPageModel> response) {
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
     * Copies list lid and then reloads through autoRefresh, so the copy appears once the server
     * returns it.
     */
    private void listcopy(String lid) {
        HttpParams mParams = new HttpParams();
        mParams.put("uid", config.getUid());
        mParams.put("lid", lid);
        OkGo.<PersonListPageModel>post(Api.listcopy)
                .tag(this)
                .params(mParams)
                .execute(new DialogCallback<PersonListPageModel>(this) {
                    @Override
                    public void onSuccess(Response<PersonListPageModel> response) {
                        smartLayout.autoRefresh();
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 121 is the request code used by the edit action. Only a RESULT_OK return reloads page 1,
        // so a cancelled edit keeps the current rows.
        if (requestCode == 121 && resultCode == RESULT_OK) {
            pageNo = 1;
            personlistpage();
        }
    }
}
