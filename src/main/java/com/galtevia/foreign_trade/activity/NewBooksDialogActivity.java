/*
 * Dialog-style screen for starting a new list: the user types a title, picks one of three list
 * types and optionally a folder, then confirm hands these to NewBooksActivity and closes. Folder
 * choices come from a folderlist POST keyed by the user id, which is fetched when the view is set
 * up and again on every resume. The result replaces mFolderList, which the folder popup then
 * shows. Both pickers are XPopup attach views anchored to their label, and a tap on an item writes
 * the chosen value into both the label and the field (listType or folderid) that confirm later
 * reads.
 */
package com.galtevia.foreign_trade.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.ideal.library.utils.DimenUtils;
import com.ideal.library.utils.StringUtil;
import com.galtevia.foreign_trade.R;
import com.galtevia.foreign_trade.adapter.PpwAdapter;
import com.galtevia.foreign_trade.adapter.PpwAdapter2;
import com.galtevia.foreign_trade.base.BaseTooBarActivity;
import com.galtevia.foreign_trade.http.Api;
import com.galtevia.foreign_trade.http.callback.DialogCallback;
import com.galtevia.foreign_trade.model.FolderModel;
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

import java.util.ArrayList;
import java.util.List;

public class NewBooksDialogActivity extends BaseTooBarActivity {


    @BindView(R.id.context)
    EditText mContext;
    @BindView(R.id.file_name)
    TextView mFileName;
    @BindView(R.id.type)
    LinearLayout mType;
    @BindView(R.id.listType)
    TextView mlistType;

    /**
     * Labels for the type popup; refilled with the same three entries each time the type row is
     * clicked.
     */
    private List<String> mList;
    private List<FolderModel.BodyBean.ListBean> mFolderList;
    private String listType = "1";//1记事清单,2待办清单,3检查清单
    /**
     * Matches the id of the "无" entry, so an untouched picker and an explicit "无" choice send the
     * same value.
     */
    private String folderid = "0";
    private BasePopupView popWindow;
    /**
     * Set by showPopup from calculatePopWindowPos and read inside the popup's onCreate to choose
     * its background.
     */
    boolean fangxiang;
    /**
     * Raw folder list from the last successful fetch; the folder row checks this, not mFolderList,
     * to decide whether to open its popup.
     */
    private List<FolderModel.BodyBean.ListBean> responselList;

    @Override
    public int setContentViewID() {
        return R.layout.activity_new_books_dialog;
    }

    @Override
    public void initTooBar() {

        hitToolBar();
        // keyboardEnable(true) makes ImmersionBar adjust the layout for the soft keyboard after
        // the toolbar is hidden.
        ImmersionBar.with(this).reset().keyboardEnable(true).init();

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mFolderList = new ArrayList<>();
        mList = new ArrayList<>();
        // The label starts at the first type, matching the default listType of "1", so confirm
        // passes the type check without the picker being opened.
        mlistType.setText("记事清单");
        folderlist();

        mContext.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // The done key disables the title field and consumes the event; nothing in this
                // class enables it again. Other actions return false, so their default handling
                // still runs.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    mContext.setEnabled(false);
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetching on every resume keeps the folder popup in line with the server's list as of
        // the latest resume.
        folderlist();
    }

    private void folderlist() {
        HttpParams params = new HttpParams();
        params.put("uid", config.getUid());
        // tag(this) files the request under this activity for OkGo's tag-based cancelling;
        // DialogCallback then delivers either onSuccess or onError.
        OkGo.<FolderModel>post(Api.folderlist)
                .tag(this)
                .params(params)
                .execute(new DialogCallback<FolderModel>() {
                    @Override
                    public void onSuccess(Response<FolderModel> response) {
                        // Stored even when empty, so an empty folder list makes the folder row
                        // show "暂无文件夹" instead of a popup.
                        responselList = response.body().getBody().getList();

                        // The "无" entry with id "0" is inserted first so the picker always offers
                        // "no folder" at the top. An empty response leaves mFolderList as it was.
                        if (responselList.size() > 0) {
                            mFolderList = response.body().getBody().getList();
                            FolderModel.BodyBean.ListBean noFolder = new FolderModel.BodyBean.ListBean();
                            noFolder.setId("0");
                            noFolder.setTitle("无");
                            mFolderList.add(0, noFolder);
                        }
                    }

                    @Override
                    public void onError(Response<FolderModel> response) {
                        super.onError(response);
                        // On failure the picker list is reduced to the "无" entry alone.
                        // responselList keeps whatever the last successful fetch stored, so the
                        // folder row still opens a popup only if that earlier result had folders.
                        mFolderList.clear();
                        FolderModel.BodyBean.ListBean noFolder = new FolderModel.BodyBean.ListBean();
                        noFolder.setId("0");
                        noFolder.setTitle("无");
                        mFolderList.add(noFolder);

                    }
                });
    }

    @OnClick({R.id.cancel, R.id.sure, R.id.file, R.id.type})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                finish();
                break;
            case R.id.sure:
                // Both checks read the visible text, so the type check fails only if the label has
                // been emptied; either failure shows a toast and keeps the screen open.
                if (StringUtil.isEmpty(mContext.getText().toString())) {
                    toastView("请输入清单标题");
                    return;
                } else if (StringUtil.isEmpty(mlistType.getText().toString())) {
                    toastView("请选择清单类型");
                    return;
                }
                // Passes, in order, an empty string, the folder label as shown, folderid, listType
                // and the title text.
                NewBooksActivity.actionStart(this, "", mFileName.getText().toString(), folderid, listType, mContext.getText().toString());
                finish();
                break;
            case R.id.file:
                //选择文件夹

                if (responselList == null || responselList.size() == 0) {
                    toastView("暂无文件夹");
                } else {
                    showPopfolder(mFileName);
                }
                break;
            case R.id.type:
                // The list is rebuilt before each showing, so it always holds exactly these three
                // labels in this order.
                mList.clear();
                mList.add("记事清单");
                mList.add("待办清单");
                mList.add("检查清单");
                showPopup(mlistType);
                break;
            default:
                break;
        }
    }

    /**
     * Returns true when less than 120 dp remains below the anchor. For example, a screen height of
     * 1920 px with the anchor's top at 1700 px and a height of 100 px leaves 120 px below. At a
     * density of 3, 120 dp is 360 px, so the result is true.
     */
    private boolean calculatePopWindowPos(View anchorView) {
        final int[] windowPos = new int[2];
        anchorView.getLocationOnScreen(windowPos);
        final int anchorHeight = anchorView.getHeight();
        int screenHeight = ScreenUtils.getScreenHeight(anchorView.getContext());
        int dp2px = DimenUtils.dp2px(this, 120);
        int spaceBelow = screenHeight - windowPos[1] - anchorHeight;
        return spaceBelow < dp2px;
    }

    private void showPopup(View view) {
        // The flag only changes the popup background and log text; the position passed to XPopup
        // is Bottom either way.
        boolean downtobottom = calculatePopWindowPos(view);
        if (downtobottom) {
            fangxiang = true;
            Logger.d("MyBooksReleaseFragment showPopup:pop向上");
        } else {
            fangxiang = false;
            Logger.d("MyBooksReleaseFragment showPopup:pop向下");
        }
        popWindow = new XPopup.Builder(this)
                .atView(view)
                .popupPosition(PopupPosition.Bottom)
                .popupType(PopupType.AttachView)
                .popupAnimation(PopupAnimation.ScrollAlphaFromRightTop)
                .hasShadowBg(true)
                .dismissOnTouchOutside(true)
                .dismissOnBackPressed(true)
                .asCustom(new AttachPopupView(this) {
                    @Override
                    protected int getImplLayoutId() {
                        return R.layout.ppw_layout;
                    }

                    @Override
                    protected void onCreate() {
                        super.onCreate();
                        LinearLayout mLlBg = findViewById(R.id.ll_bg);
                        RecyclerView recyclerView = findViewById(R.id.mRecyclerView);
                        // Both branches reset the rotations to 0 and differ only in the background
                        // drawable.
                        if (fangxiang) {
                            Logger.d("MyBooksReleaseFragment showPopup:pop向上");
                            mLlBg.setRotation(0);
                            mLlBg.setBackgroundResource(R.drawable.gg);
                            recyclerView.setRotation(0);
                        } else {
                            Logger.d("MyBooksReleaseFragment showPopup:pop向下");
                            mLlBg.setRotation(0);
                            mLlBg.setBackgroundResource(R.drawable.xialabg);
                            recyclerView.setRotation(0);
                        }
                        PpwAdapter mBottomAdapter = new PpwAdapter(mList);
                        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                        recyclerView.setAdapter(mBottomAdapter);
                        mBottomAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                // The clicked label, not its position, picks the code, so
                                // reordering mList keeps the mapping intact. An unknown label
                                // changes nothing but still closes the popup.
                                switch (mList.get(position)) {
                                    case "记事清单":
                                        listType = "1";
                                        mlistType.setText("记事清单");
                                        break;
                                    case "待办清单":
                                        listType = "2";
                                        mlistType.setText("待办清单");
                                        break;
                                    case "检查清单":
                                        listType = "3";
                                        mlistType.setText("检查清单");
                                        break;
                                    default:
                                        break;
                                }
                                // popWindow holds the popup returned by show, so by the time an
                                // item is tapped it refers to this popup.
                                popWindow.dismiss();
                            }
                        });
                    }
                })
                .show();
    }


    private void showPopfolder(View view) {
        popWindow = new XPopup.Builder(this)
                .atView(view)
                .popupPosition(PopupPosition.Bottom)
                .popupType(PopupType.AttachView)
                .popupAnimation(PopupAnimation.ScrollAlphaFromRightTop)
                .hasShadowBg(true)
                .dismissOnTouchOutside(true)
                .dismissOnBackPressed(true)
                .asCustom(new AttachPopupView(this) {
                    @Override
                    protected int getImplLayoutId() {
                        return R.layout.ppw_layout;
                    }

                    @Override
                    protected void onCreate() {
                        super.onCreate();
                        RecyclerView recyclerView = findViewById(R.id.mRecyclerView);
                        // The adapter gets mFolderList itself, which has the "无" entry first once a
                        // fetch has succeeded.
                        PpwAdapter2 mBottomAdapter = new PpwAdapter2(mFolderList);
                        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                        recyclerView.setAdapter(mBottomAdapter);
                        mBottomAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                // Reads the item from the adapter's data, which is the list handed
                                // to it at creation; picking the "无" entry sets folderid back to
                                // "0".
                                mFileName.setText(mBottomAdapter.getData().get(position).getTitle());
                                folderid = mBottomAdapter.getData().get(position).getId();
                                popWindow.dismiss();
                            }
                        });
                    }
                })
                .show();
    }


}
