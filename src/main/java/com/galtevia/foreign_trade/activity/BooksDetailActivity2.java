/*
 * Shows one list's detail screen. It loads the list by its lid and shows the list's items, its
 * owner, its like and collect state, and a paged message board below. Depending on the "from"
 * extra, the user can also edit, publish, save or change the list's type. initView reads lid and
 * from, wires three RecyclerViews and the refresh layout, then calls listdetail; for from values 0
 * and 2, its success path starts a refresh that pages messages through messagepage. The fields
 * data, listType, pageNo and mList are shared across callbacks, and data stays null until
 * listdetail first succeeds. Each network method posts form params, including the uid from config,
 * through OkGo with a DialogCallback tagged with this activity.
 */
package com.galtevia.foreign_trade.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.ideal.library.utils.DimenUtils;
import com.ideal.library.utils.StringUtil;
import com.galtevia.foreign_trade.MyApplication;
import com.galtevia.foreign_trade.R;
import com.galtevia.foreign_trade.adapter.BooksDetailAdapter;
import com.galtevia.foreign_trade.adapter.ContentDetailEvaluateAdapter;
import com.galtevia.foreign_trade.adapter.PpwAdapter;
import com.galtevia.foreign_trade.base.BaseTooBarActivity;
import com.galtevia.foreign_trade.dialog.ReleaseBooksDialog;
import com.galtevia.foreign_trade.dialog.ReleaseBooksDialog2;
import com.galtevia.foreign_trade.dialog.SafeExitDialog;
import com.galtevia.foreign_trade.dialog.SelectFolderDialog;
import com.galtevia.foreign_trade.dialog.SelectJuBaoDialog;
import com.galtevia.foreign_trade.dialog.SelectQingDanDialog;
import com.galtevia.foreign_trade.http.Api;
import com.galtevia.foreign_trade.http.callback.DialogCallback;
import com.galtevia.foreign_trade.model.BaseModel;
import com.galtevia.foreign_trade.model.FolderModel;
import com.galtevia.foreign_trade.model.ListDetailModel;
import com.galtevia.foreign_trade.model.MessageLikeModel;
import com.galtevia.foreign_trade.model.MessagePageModel;
import com.galtevia.foreign_trade.utils.GlideUtils;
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

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class BooksDetailActivity2 extends BaseTooBarActivity {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.content_RecyclerView)
    RecyclerView content_RecyclerView;
    @BindView(R.id.mRecyclerView)
    RecyclerView mMessageRecyclerView;
    @BindView(R.id.dianzantu)
    ImageView dianzantu;
    @BindView(R.id.content)
    EditText mContent;
    @BindView(R.id.number)
    TextView number;
    @BindView(R.id.collect)
    ImageView collect;
    @BindView(R.id.dianzan)
    ImageView dianzan;
    @BindView(R.id.submit)
    TextView submit;
    @BindView(R.id.ll_yifabu)
    LinearLayout ll_yifabu;
    @BindView(R.id.ll_goods_details_bottom)
    LinearLayout ll_goods_details_bottom;
    @BindView(R.id.smartLayout)
    SmartRefreshLayout smartLayout;
    /**
     * Holds the unchecked items when the list type is "2", and every item for any other type; the
     * check and expand listeners below read positions from this adapter's own data.
     */
    private BooksDetailAdapter mAdapter;
    /**
     * Holds the items whose checked flag is "1" for type "2" lists; it is shown under the
     * remark_wan toggle, and initWanCheng reads its size to pick that label.
     */
    private BooksDetailAdapter mAdapterWanCheng;
    private ContentDetailEvaluateAdapter mContentDetailEvaluateAdapter;
    /**
     * Shared label list for the attach popup: each caller clears and refills it just before
     * showPopup, and the popup's item handler switches on the label at the tapped position.
     */
    private List<String> mList;
    /**
     * Row of the message whose report icon opened the popup; the report dialog reads it later,
     * after the user picks a category.
     */
    private int fatherPosition;
    /**
     * Last attach popup built by showPopup, kept so the item handler can dismiss it after acting
     * on a choice.
     */
    private BasePopupView popWindow;
    /**
     * Comment input popup, created anew on each showCommentPopup call; the keyboard listener
     * dismisses it when the soft keyboard hides.
     */
    PopupWindow commentPopup;
    @BindView(R.id.tv_dianzan)
    TextView tv_dianzan;
    /**
     * Liked state string ("0" or "1") taken from the latest listlike response.
     */
    String IsLiked = "";
    @BindView(R.id.remark)
    TextView remark;
    @BindView(R.id.jiantou)
    ImageView jiantou;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.view_empty_1)
    View view_empty_1;
    @BindView(R.id.ll_liuyan)
    LinearLayout ll_liuyan;
    @BindView(R.id.ll_goods_details_bottom_all)
    LinearLayout ll_goods_details_bottom_all;
    @BindView(R.id.iv_user)
    CircleImageView mIvuser;
    /**
     * Collected state string ("0" or "1") taken from the latest listcollect response.
     */
    String IsCollect = "";
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.qingdan_title)
    TextView qingdan_title;
    @BindView(R.id.ll_wancehng)
    LinearLayout ll_wancehng;
    @BindView(R.id.remark_wan)
    TextView remark_wan;
    @BindView(R.id.content_RecyclerView_wan)
    RecyclerView content_RecyclerView_wan;
    /**
     * List id from the launching extras (empty string if absent); every list request and the share
     * and user-detail screens use it.
     */
    private String lid;
    /**
     * Launch mode from the extras. It chooses the toolbar menu, the visible bottom bars and
     * whether listdetail starts the message refresh: 0 and 2 start it, 1 does not.
     */
    private int from;

    /**
     * Reused for outgoing extras too: the avatar and user-icon clicks overwrite it with a new
     * Bundle before starting UserDetailsActivity.
     */
    private Bundle bundle;
    private String title;
    /**
     * Type code of the list, set from each listdetail response or by listchangetype; "1", "2" and
     * "3" select the title and whether the completed section shows.
     */
    private String listType = "";
    /**
     * Detail bean from the last successful listdetail. Several handlers return early while it is
     * null, and listsave and initWanCheng change it in place.
     */
    private ListDetailModel.BodyBean.DetailBean data;

    @Override
    protected void onResume() {
        super.onResume();
        listdetail();
    }

    @Override
    public void initTooBar() {
        // Picks the toolbar layout from the launch mode: 0 gets a plain title, 2 gets the overflow
        // icon, and 1 gets the icon plus a visible "保存" text button.
        switch (from) {
            case 0:
                setTitle(title);
                break;
            case 1:
                setTitleAndRight(title, R.drawable.sangedianhei);
                righTv.setText("保存");
                righTv.setVisibility(View.VISIBLE);
                break;
            case 2:
                setTitleAndRight(title, R.drawable.sangedianhei);
                break;
        }

        // Fills mList with the menu labels for the current mode before opening the popup; mode 1
        // offers edit, publish, share and type change, and mode 2 offers share and cancel-publish.
        rightimg.setOnClickListener(v -> {
            switch (from) {
                case 1:
                    mList.clear();
                    mList.add("编辑");
                    mList.add("发布");
                    mList.add("分享");
                    mList.add("切换类型");
                    break;
                case 2:
                    mList.clear();
                    mList.add("分享");
                    mList.add("取消发布");
                    break;
            }

            showPopup(rightimg);
        });

        // The text button on the right saves the current detail through listsave.
        righTv.setOnClickListener(v -> {
            listsave();
        });
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Created before any listener can fill it, because both the toolbar menu and the message
        // report icon write menu labels into it.
        mList = new ArrayList<>();
        // Reads lid and from from the intent. When initView is rerun from onActivityResult, the
        // extras come from the same intent again.
        bundle = getIntent().getExtras();
        if (bundle != null) {
            lid = bundle.getString("lid", "");
            from = bundle.getInt("from");
        }
        // The inline field handles the send action and submits nothing; messages are posted from
        // the comment popup opened by tv_content.
        mContent.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEND) {

                return true;
            }
            return false;
        });

        content_RecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new BooksDetailAdapter(new ArrayList<>(), from);
        // Nested scrolling is off so the list scrolls with the outer refresh layout instead of
        // inside itself.
        content_RecyclerView.setNestedScrollingEnabled(false);
        content_RecyclerView.setAdapter(mAdapter);

        // Moves a checked item from the pending list to the completed list. The item is read and
        // added before remove shifts the later positions, and initWanCheng then updates the
        // completed label.
        mAdapter.setOnCheckClickListener(position -> {
            mAdapterWanCheng.addData(mAdapter.getData().get(position));
            mAdapter.remove(position);
            mAdapterWanCheng.notifyDataSetChanged();
            mAdapter.notifyDataSetChanged();
            initWanCheng();
        });

        // Expands the tapped row and collapses all the others. Tapping a row that is already open
        // closes it, so at most one row stays shown. For example, with rows [A shown, B hidden],
        // tapping B leaves A hidden and B shown, and tapping A leaves both hidden.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.itemType2:
                case R.id.jiantou:
                    for (int i = 0; i < mAdapter.getData().size(); i++) {
                        ListDetailModel.BodyBean.DetailBean.ListItemListBean bean = mAdapter.getData().get(i);
                        if (bean.isShow()) {
                            if (i == position) {
                                bean.setShow(false);
                            } else {
                                bean.setShow(false);
                            }
                        } else {
                            if (i == position) {
                                bean.setShow(true);
                            } else {
                                bean.setShow(false);
                            }
                        }
                    }

                    mAdapter.notifyDataSetChanged();
                    break;
            }
        });

        content_RecyclerView_wan.setLayoutManager(new LinearLayoutManager(this));
        // The extra argument 1 builds this second BooksDetailAdapter for the completed section; it
        // uses the same launch mode as the main adapter.
        mAdapterWanCheng = new BooksDetailAdapter(new ArrayList<>(), from, 1);
        content_RecyclerView_wan.setNestedScrollingEnabled(false);
        content_RecyclerView_wan.setAdapter(mAdapterWanCheng);

        // Moves an unchecked item back to the pending list after setting its checked flag to "0",
        // so a later listdetail or save sees it as pending. initWanCheng then updates the
        // completed label.
        mAdapterWanCheng.setOnCheckClickListener(position -> {
            mAdapterWanCheng.getData().get(position).setChecked("0");
            mAdapter.addData(mAdapterWanCheng.getData().get(position));
            mAdapterWanCheng.remove(position);
            mAdapter.notifyDataSetChanged();
            mAdapterWanCheng.notifyDataSetChanged();
            initWanCheng();
        });

        // Same single-open expand rule as the main list, applied to the completed rows.
        mAdapterWanCheng.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.itemType2:
                case R.id.jiantou:
                    for (int i = 0; i < mAdapterWanCheng.getData().size(); i++) {
                        ListDetailModel.BodyBean.DetailBean.ListItemListBean bean = mAdapterWanCheng.getData().get(i);
                        if (bean.isShow()) {
                            if (i == position) {
                                bean.setShow(false);
                            } else {
                                bean.setShow(false);
                            }
                        } else {
                            if (i == position) {
                                bean.setShow(true);
                            } else {
                                bean.setShow(false);
                            }
                        }
                    }

                    mAdapterWanCheng.notifyDataSetChanged();
                    break;
            }
        });


        mMessageRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mContentDetailEvaluateAdapter = new ContentDetailEvaluateAdapter(new ArrayList<>());
        mMessageRecyclerView.setNestedScrollingEnabled(false);
        mMessageRecyclerView.setAdapter(mContentDetailEvaluateAdapter);

        // Row actions on the message board. The avatar opens that user's details, the report icon
        // opens a one-item "举报" menu anchored on that icon, and the like icon toggles that
        // message's like.
        mContentDetailEvaluateAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.iv_user:
                    bundle = new Bundle();
                    bundle.putString("from", "清单详情");
                    bundle.putString("mid", mContentDetailEvaluateAdapter.getData().get(position).getId());
                    startBaseActivity(UserDetailsActivity.class, bundle);

                    break;

                case R.id.jubao:
                    // Stored now because the report request runs later, from a dialog, once a
                    // category is picked.
                    fatherPosition = position;
                    mList.clear();
                    mList.add("举报");
                    showPopup(mContentDetailEvaluateAdapter.getViewByPosition(mMessageRecyclerView, position, R.id.jubao));
                    break;

                case R.id.liuyandianzan:
                    messagelike(position, mContentDetailEvaluateAdapter.getData().get(position).getId());
                    break;
            }
        });

        smartLayout.setEnableAutoLoadMore(true);//开启自动加载功能（非必须）
        smartLayout.setEnableNestedScroll(true);
        // A pull or autoRefresh restarts paging from page 1; messagepage then replaces the
        // adapter's data instead of appending.
        smartLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNo = 1;
                messagepage();
            }
        });

        // Loads the next page while pageNo has not passed totalPage. Otherwise it only closes the
        // load-more indicator.
        smartLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (pageNo <= totalPage) {
                    messagepage();
                } else {
                    smartLayout.finishLoadMore(); //完成加载
                }
            }
        });

        // Each mode loads the list; mode 1 also hides the submit button, the published block and
        // the bottom bar. The mode 0 and 2 branches set the bottom bar visible after the call
        // returns, before the response arrives.
        switch (from) {
            case 0:
                listdetail();
                ll_goods_details_bottom.setVisibility(View.VISIBLE);
                break;
            case 1:
                submit.setVisibility(View.GONE);
                ll_yifabu.setVisibility(View.GONE);
                ll_goods_details_bottom.setVisibility(View.GONE);
                listdetail();
                break;
            case 2:
                listdetail();
                ll_goods_details_bottom.setVisibility(View.VISIBLE);
                break;
        }


        // While the soft keyboard is up, the bottom bar and the message-entry views are hidden.
        // When it goes down, the bottom bar returns unless the mode is 1, and an open comment
        // popup is dismissed, so hiding the keyboard also closes the popup.
        KeyboardUtils.registerSoftInputChangedListener(this, new KeyboardUtils.OnSoftInputChangedListener() {
            @Override
            public void onSoftInputChanged(int height) {
                if (KeyboardUtils.isSoftInputVisible(BooksDetailActivity2.this)) {
                    ll_goods_details_bottom.setVisibility(View.GONE);
                    ll_liuyan.setVisibility(View.GONE);
                    view_empty_1.setVisibility(View.GONE);
                } else {
                    if (from != 1) {
                        ll_goods_details_bottom.setVisibility(View.VISIBLE);
                    } else {
                        ll_goods_details_bottom.setVisibility(View.GONE);
                    }

                    if (commentPopup != null) {
                        if (commentPopup.isShowing()) {
                            commentPopup.dismiss();
                        }
                    }

                    ll_liuyan.setVisibility(View.GONE);
                    view_empty_1.setVisibility(View.GONE);
                }
            }
        });
    }

    @OnClick({R.id.share, R.id.dianzan, R.id.iv_user1, R.id.collect, R.id.qingdandianzan,
            R.id.jiantou, R.id.qingdan_title, R.id.remark_wan, R.id.daoru,
            R.id.tv_content, R.id.smartLayout})
    public void onViewClicked(View view) {
        // Dispatches the bound click targets. The detail-dependent cases return early while data
        // is still null.
        switch (view.getId()) {
            case R.id.daoru:
                // Importing asks for confirmation first; listimport runs only from the dialog's
                // confirm callback.
                SafeExitDialog dialog = new SafeExitDialog("是否导入私密清单？");
                dialog.setOnItemClickListener(new SafeExitDialog.onItemClickListener() {
                    @Override
                    public void onItemClick() {
                        listimport();
                    }
                });

                dialog.show(getSupportFragmentManager());

                break;
            case R.id.iv_user1:
                // Opens the list owner's user page; it passes the list id rather than a user id,
                // with a "首页" from label.
                bundle = new Bundle();
                bundle.putString("from", "首页");
                bundle.putString("lid", lid);
                startBaseActivity(UserDetailsActivity.class, bundle);
                break;
            case R.id.share:
                if (data == null) return;

                ShareActivity.actionStart(this, lid, data.getTitle());
                break;

            case R.id.qingdandianzan:
            case R.id.dianzan:
                listlike();
                break;

            case R.id.collect:
                listcollect();
                break;

            case R.id.tv_content:
                showCommentPopup();
                break;

            case R.id.qingdan_title:
            // With no remarks, the remark text and arrow are hidden. Otherwise each tap toggles
            // the remark and swaps the arrow between the down and up icons.
            case R.id.jiantou:
                // Nothing to toggle until listdetail succeeds.
                if (data == null) return;

                if (StringUtil.isEmpty(data.getRemarks())) {
                    remark.setVisibility(View.GONE);
                    view.setVisibility(View.VISIBLE);
                    jiantou.setVisibility(View.GONE);
                } else {
                    if (remark.getVisibility() == View.VISIBLE) {
                        remark.setVisibility(View.GONE);
                        jiantou.setImageResource(R.drawable.xiangxia);
                    } else {
                        remark.setVisibility(View.VISIBLE);
                        jiantou.setImageResource(R.drawable.biaotixiangshang);
                        view.setVisibility(View.VISIBLE);
                    }
                }
                break;

            case R.id.remark_wan:
                // The empty check comes first, so before any load, or with no completed items,
                // this returns without touching data.
                if (mAdapterWanCheng.getData() == null || mAdapterWanCheng.getData().size() == 0) {
                    remark_wan.setText("暂无已完成的");
                    content_RecyclerView_wan.setVisibility(View.GONE);
                    return;
                }

                // Toggles the completed list and records the choice in data's expand flag as "1"
                // or "0"; initWanCheng reads that flag to keep the state after items move between
                // lists.
                if (content_RecyclerView_wan.getVisibility() == View.VISIBLE) {
                    content_RecyclerView_wan.setVisibility(View.GONE);
                    remark_wan.setText("展开已完成的");
                    data.setExpand("0");

                } else {
                    content_RecyclerView_wan.setVisibility(View.VISIBLE);
                    remark_wan.setText("隐藏已完成的");
                    data.setExpand("1");
                }

                break;

            case R.id.smartLayout:
                // A tap on the refresh layout closes the keyboard opened for the inline text
                // field.
                closeKeyboard(mContent);

                break;
        }
    }

    /**
     * Static helper that hides the soft keyboard for the given view's window, using the
     * application context to reach the input method service.
     */
    public static void closeKeyboard(View view) {
        //获得InputMethodManager 输入法管理
        InputMethodManager imm = (InputMethodManager) MyApplication.getContext().
                getSystemService(Context.INPUT_METHOD_SERVICE);
        //隐藏输入法
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Dims the activity window to alpha 0.4 and opens a bottom-anchored comment popup that is
     * focusable and as wide as the screen. The dismiss listener registered at the end restores
     * alpha 1 and clears the dim flag.
     */
    private void showCommentPopup() {
        final WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.alpha = 0.4f;//设置透明度  0--1.0
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(attributes);
        View contentView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).
                inflate(R.layout.ppw_add_books_item2, null);
        commentPopup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        EditText mEtCommentEdit = contentView.findViewById(R.id.content);
        TextView mTvCommentSend = contentView.findViewById(R.id.submit);

        if (commentPopup != null) {
            commentPopup.setFocusable(true);
            // Asks for the soft keyboard on the popup's text field, so the user can type as soon
            // as it appears.
            KeyboardUtils.showSoftInput(mEtCommentEdit);
        }
        if (commentPopup.isShowing()) {
            commentPopup.dismiss();
        }

        // The send key switches the field to multi-line, posts the current text through
        // messageadd, hides the keyboard and dismisses the popup; an empty text only shows a toast
        // inside messageadd.
        mEtCommentEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    mEtCommentEdit.setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                    mEtCommentEdit.setGravity(Gravity.TOP);
                    mEtCommentEdit.setSingleLine(false);
                    mEtCommentEdit.setHorizontallyScrolling(false);
                    messageadd(v.getText().toString());
                    KeyboardUtils.hideSoftInput(mEtCommentEdit);
                    commentPopup.dismiss();
                    return true;
                }
                return false;
            }
        });

        // Only restyles the send button: it is grey with dark text while the field is empty, and
        // green with white text once it has any text.
        mEtCommentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (StringUtil.isEmpty(editable.toString())) {
                    mTvCommentSend.setBackgroundResource(R.drawable.shap_16_beijingse);
                    mTvCommentSend.setTextColor(getResources().getColor(R.color.color_666666));
                } else {
                    mTvCommentSend.setBackgroundResource(R.drawable.shap_green_16);
                    mTvCommentSend.setTextColor(getResources().getColor(R.color.white));
                }
            }
        });

        // Tapping send does the same as the keyboard's send action: post the text, hide the
        // keyboard, then dismiss the popup.
        mTvCommentSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                messageadd(mEtCommentEdit.getText().toString());
                KeyboardUtils.hideSoftInput(mEtCommentEdit);
                commentPopup.dismiss();
            }
        });

        commentPopup.setFocusable(true);
        commentPopup.setOutsideTouchable(false);
        // Gives the popup a background drawable together with the focusable and outside-touch
        // settings above.
        commentPopup.setBackgroundDrawable(new BitmapDrawable());

        // 防止虚拟软键盘被弹出菜单遮住
        commentPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Anchored at the bottom of the window through the message list's window token, with zero
        // offsets.
        commentPopup.showAtLocation(mMessageRecyclerView, Gravity.BOTTOM, 0, 0);
        // Hides the keyboard on a touch outside the popup, which also dismisses it. A touch inside,
        // such as in the text field, keeps the keyboard and the popup. Returning false still
        // delivers the touch to the popup.
        commentPopup.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getX() < 0 || event.getY() < 0 || event.getX() >= v.getWidth() || event.getY() >= v.getHeight()) {
                    KeyboardUtils.hideSoftInput(mEtCommentEdit);
                }
                return false;
            }
        });
        // Undoes the dimming applied at the top of this method, whatever closed the popup.
        commentPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                final WindowManager.LayoutParams attributes = getWindow().getAttributes();
                attributes.alpha = 1f;
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                getWindow().setAttributes(attributes);
            }
        });
    }

    /**
     * 显示软键盘
     */
    private void showSoft(final EditText editText) {
        // Waits 10 ms before focusing the field and asking for an implicit keyboard, so the
        // request runs on a later pass of the main thread's message queue.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                //请求获得焦点
                editText.requestFocus();
                InputMethodManager inputManager =
                        (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
            }
        }, 10);
    }

    /**
     * Direction chosen by the last showPopup call: true means the popup would not fit below its
     * anchor. It only picks which background drawable the popup uses.
     */
    boolean fangxiang;

    /**
     * Returns true when the space below the anchor is less than 120 dp. For example, with a 1920
     * px screen, an anchor top at 1700 and a height of 60, 160 px remain; at a density of 3, 120
     * dp is 360 px, so the result is true.
     */
    private boolean calculatePopWindowPos(final View anchorView) {
        final int[] anchorLoc = new int[2];
        anchorView.getLocationOnScreen(anchorLoc);
        final int anchorHeight = anchorView.getHeight();
        // 获取屏幕的高
        final int screenHeight = ScreenUtils.getScreenHeight(anchorView.getContext());
        //弹出窗的高
        int popupHeight = DimenUtils.dp2px(this, 120);
        // 计算出可用的高度
        int availableHeight = screenHeight - anchorLoc[1] - anchorHeight;
        boolean isNeedShowUp = availableHeight < popupHeight;
        return isNeedShowUp;
    }

    /**
     * Builds and shows an XPopup menu attached to the view, listing the current mList labels. The
     * position is always given as Bottom; the direction flag only picks the background drawable.
     */
    private void showPopup(View view) {
        if (calculatePopWindowPos(view)) {
            fangxiang = true;
            Logger.d("MyBooksReleaseFragment showPopup:pop向上");
        } else {
            fangxiang = false;
            Logger.d("MyBooksReleaseFragment showPopup:pop向下");
        }

        popWindow = new XPopup.Builder(this)
                .atView(view)
                .popupPosition(PopupPosition.Bottom)//手动指定位置，有可能被遮盖
                .popupType(PopupType.AttachView)
                .popupAnimation(PopupAnimation.ScrollAlphaFromRightTop)
                .hasShadowBg(true)
                .dismissOnTouchOutside(true)
                .dismissOnBackPressed(true)
                .asCustom(new AttachPopupView(this) {
                    @Override
                    protected void onCreate() {
                        super.onCreate();
                        LinearLayout ll_bg = findViewById(R.id.ll_bg);
                        RecyclerView mRecyclerView = findViewById(R.id.mRecyclerView);

                        if (fangxiang) {//向上
                            Logger.d("MyBooksReleaseFragment showPopup:pop向上");
                            ll_bg.setRotation(0);
                            ll_bg.setBackgroundResource(R.drawable.gg);
                            mRecyclerView.setRotation(0);
                        } else {//向下
                            Logger.d("MyBooksReleaseFragment showPopup:pop向下");
                            ll_bg.setRotation(0);
                            ll_bg.setBackgroundResource(R.drawable.xialabg);
                            mRecyclerView.setRotation(0);
                        }

                        PpwAdapter adapter = new PpwAdapter(mList);
                        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                        mRecyclerView.setAdapter(adapter);
                        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                // Acts on the tapped label, then always dismisses the menu. Edit
                                // and share need a loaded detail; the others start dialogs whose
                                // callbacks send the request.
                                switch (mList.get(position)) {
                                    case "编辑":
                                        if (data == null) break;
                                        // Opens the editor for this list with request code 121.
                                        // onActivityResult reruns initView when that screen
                                        // returns RESULT_OK.
                                        Intent intent = new Intent(BooksDetailActivity2.this, NewBooksActivity.class);
                                        Bundle bundle = new Bundle();
                                        bundle.putString("id", data.getId());
                                        bundle.putString("folderid", data.getListFolder().getId());
                                        bundle.putString("listType", listType);

                                        bundle.putString("title", data.getTitle());
                                        bundle.putBoolean("isEdit", true);
                                        intent.putExtras(bundle);
                                        BooksDetailActivity2.this.startActivityForResult(intent, 121);
                                        break;
                                    case "发布":
                                        ReleaseBooksDialog dialog = new ReleaseBooksDialog();
                                        dialog.setOnItemClickListener(new ReleaseBooksDialog.onItemClickListener() {
                                            @Override
                                            public void onItemClick() {
                                                // Publish and cancel-publish both call listpublish
                                                // with the detail's id; the two cases differ only in
                                                // the confirmation dialog shown.
                                                listpublish(data.getId());
                                            }
                                        });

                                        dialog.show(getSupportFragmentManager());
                                        break;
                                    case "取消发布":
                                        ReleaseBooksDialog2 dialog2 = new ReleaseBooksDialog2();
                                        dialog2.setOnItemClickListener(new ReleaseBooksDialog2.onItemClickListener() {
                                            @Override
                                            public void onItemClick() {
                                                listpublish(data.getId());
                                            }
                                        });

                                        dialog2.show(getSupportFragmentManager());

                                        break;
                                    case "分享":
                                        if (data == null) break;

                                        ShareActivity.actionStart(BooksDetailActivity2.this, lid, data.getTitle());
                                        break;
                                    case "移动":
                                        SelectFolderDialog folderDialog = new SelectFolderDialog();
                                        folderDialog.setOnItemClickListener(new SelectFolderDialog.onItemClickListener() {
                                            @Override
                                            public void onItemClick(FolderModel.BodyBean.ListBean bean) {
                                                listmove(bean.getId());
                                            }
                                        });
                                        folderDialog.show(getSupportFragmentManager());
                                        break;
                                    case "切换类型":
                                        SelectQingDanDialog qingDanDialog = new SelectQingDanDialog(listType);
                                        // The type dialog starts from the current listType and
                                        // passes the chosen code to listchangetype.
                                        qingDanDialog.setOnItemClickListener(new SelectQingDanDialog.onItemClickListener() {
                                            @Override
                                            public void onItemClick(String type) {
                                                listchangetype(type);
                                            }
                                        });
                                        qingDanDialog.show(getSupportFragmentManager());
                                        break;
                                    case "举报":
                                        SelectJuBaoDialog juBaoDialog = new SelectJuBaoDialog();
                                        juBaoDialog.setOnItemClickListener(new SelectJuBaoDialog.onItemClickListener() {
                                            @Override
                                            public void onItemClick(FolderModel.BodyBean.ListBean bean) {
                                                // Reports the message saved in fatherPosition, with
                                                // the chosen category's id.
                                                messagereport(mContentDetailEvaluateAdapter.getData().get(fatherPosition).getId(),
                                                        bean.getId());
                                            }
                                        });
                                        juBaoDialog.show(getSupportFragmentManager());
                                        break;
                                }
                                popWindow.dismiss();

                            }
                        });
                    }

                    @Override
                    protected int getImplLayoutId() {
                        return R.layout.ppw_layout;
                    }
                }).show();
    }

    private void listchangetype(String type) {
        // The new type is stored before the request is sent, so onSuccess switches on the value
        // that was sent.
        listType = type;
        HttpParams params = new HttpParams();
        params.put("uid", config.getUid());
        params.put("lid", lid);
        params.put("listType", listType);
        OkGo.<BaseModel>post(Api.listchangetype)
                .tag(this)
                .params(params)
                .execute(new DialogCallback<BaseModel>(this) {
                    @Override
                    public void onSuccess(Response<BaseModel> response) {
                        // Sets a provisional title for the new type. listdetail, called next, sets
                        // the title again from the reloaded detail.
                        switch (listType) {
                            case "1":
                                setTitle("记事清单");
                                if (from != 1) {
                                    righTv.setVisibility(View.VISIBLE);
                                } else {
                                    righTv.setVisibility(View.GONE);
                                }
                                break;
                            case "2":
                                setTitle("代办清单");
                                break;
                            case "3":
                                setTitle("检查清单");
                                break;
                        }

                        listdetail();
                    }
                });
    }

    private void listdetail() {
        HttpParams params = new HttpParams();
        params.put("uid", config.getUid());
        params.put("lid", lid);

        OkGo.<ListDetailModel>post(Api.listdetail)
                .tag(this)
                .params(params)
                .execute(new DialogCallback<ListDetailModel>(this) {
                    @Override
                    public void onSuccess(Response<ListDetailModel> response) {

                        // Replaces the shared detail bean. Both adapters get its type first, so
                        // rows are bound with the right type when the data is set below.
                        data = response.body().getBody().getDetail();
                        listType = data.getListType();
                        mAdapter.setListType(listType);
                        mAdapterWanCheng.setListType(listType);

                        // Modes 0 and 2 show the published block and trigger autoRefresh, which
                        // runs onRefresh and loads page 1 of messages. Mode 1 hides the block and
                        // loads no messages.
                        switch (from) {
                            case 0:
                                smartLayout.autoRefresh();
                                ll_yifabu.setVisibility(View.VISIBLE);
                                break;
                            case 1:
                                ll_yifabu.setVisibility(View.GONE);
                                break;
                            case 2:
                                smartLayout.autoRefresh();
                                ll_yifabu.setVisibility(View.VISIBLE);
                                break;
                        }

                        List<ListDetailModel.BodyBean.DetailBean.ListItemListBean> alldata = data.getListItemList();

                        // For a type "2" list, the items are split by their checked flag. For
                        // example, flags "1", "0", "1" put the second item in the pending adapter
                        // and the first and third in the completed one. Any other type puts every
                        // item in the main adapter.
                        if (listType.equals("2")) {//代办
                            List<ListDetailModel.BodyBean.DetailBean.ListItemListBean> wwc = new ArrayList<>();
                            List<ListDetailModel.BodyBean.DetailBean.ListItemListBean> ywc = new ArrayList<>();
                            for (ListDetailModel.BodyBean.DetailBean.ListItemListBean bean : alldata) {
                                if (bean.getChecked().equals("1")) {
                                    ywc.add(bean);
                                } else {
                                    wwc.add(bean);
                                }
                            }
                            mAdapter.setNewData(wwc);
                            mAdapterWanCheng.setNewData(ywc);

                        } else {
                            mAdapter.setNewData(alldata);
                        }

                        GlideUtils.loadDefaule(mIvuser, data.getAppUser().getPortrait(), R.drawable.touxiang_aa);
                        tvTitle.setText(data.getAppUser().getNickname());
                        time.setText("发布于 " + data.getPublishDate());
                        qingdan_title.setText(data.getTitle());
                        // With no remarks, the remark text and arrow are hidden. Otherwise the
                        // arrow is reset to the down icon and the remark text is filled, while its
                        // visibility is left unchanged.
                        if (StringUtil.isEmpty(data.getRemarks())) {
                            remark.setVisibility(View.GONE);
                            view.setVisibility(View.VISIBLE);
                            jiantou.setVisibility(View.GONE);
                        } else {
                            jiantou.setImageResource(R.drawable.xiangxia);
                            jiantou.setVisibility(View.VISIBLE);
                            remark.setText(data.getRemarks());
                            view.setVisibility(View.VISIBLE);
                        }

                        if (from != 1) {
                            righTv.setVisibility(View.VISIBLE);
                        } else {
                            righTv.setVisibility(View.GONE);
                        }

                        // The loaded type sets the toolbar title. Only type "2" shows the
                        // completed section and runs initWanCheng, which needs data set, as it is
                        // by now.
                        switch (data.getListType()) {
                            case "1":
                                title = "记事清单";
                                ll_wancehng.setVisibility(View.GONE);
                                break;
                            case "2":
                                title = "待办清单";
                                ll_wancehng.setVisibility(View.VISIBLE);
                                righTv.setVisibility(View.VISIBLE);

                                initWanCheng();
                                break;
                            case "3":
                                title = "检查清单";
                                ll_wancehng.setVisibility(View.GONE);
                                righTv.setVisibility(View.VISIBLE);
                                break;
                        }
                        setTitle(title);

                        // The like and collect codes pick the icons. Codes other than "0" and "1"
                        // leave the current icons unchanged.
                        switch (data.getLiked()) {
                            case "0":
                                GlideUtils.load(dianzantu, R.drawable.di);
                                GlideUtils.load(dianzan, R.drawable.di);
                                tv_dianzan.setText("点赞");
                                break;
                            case "1":
                                GlideUtils.load(dianzantu, R.drawable.liuyanyidianzan);
                                GlideUtils.load(dianzan, R.drawable.liuyanyidianzan);
                                tv_dianzan.setText("已点赞");
                                break;
                        }

                        switch (data.getCollected()) {
                            case "0":
                                GlideUtils.load(collect, R.drawable.liuyanshoucang);
                                break;
                            case "1":
                                GlideUtils.load(collect, R.drawable.liuyanyishoucang);
                                break;
                        }
                    }
                });
    }

    /**
     * Sends a report on one message with the chosen category id as rcid, then reloads the message
     * board from page 1.
     */
    private void messagereport(String mid, String categoryId) {
        HttpParams params = new HttpParams();
        params.put("uid", config.getUid());
        params.put("mid", mid);
        params.put("rcid", categoryId);

        OkGo.<BaseModel>post(Api.messagereport)
                .tag(this)
                .params(params)
                .execute(new DialogCallback<BaseModel>(this) {
                    @Override
                    public void onSuccess(Response<BaseModel> response) {
                        toastView("举报成功");
                        pageNo = 1;
                        messagepage();
                    }
                });
    }

    /**
     * Fetches one page of 10 messages for this list, using the current pageNo. On success, page 1
     * replaces the adapter data and later pages are appended; then pageNo moves forward by one.
     */
    private void messagepage() {
        HttpParams params = new HttpParams();
        params.put("uid", config.getUid());
        params.put("lid", lid);
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", "10");

        OkGo.<MessagePageModel>post(Api.messagepage)
                .tag(this)
                .params(params)
                .execute(new DialogCallback<MessagePageModel>(this) {

                    // Ends whichever gesture started the request, refresh or load-more, whether
                    // the call succeeded or failed.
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
                    public void onSuccess(Response<MessagePageModel> response) {

                        // The header count is the server's total number of messages, not the
                        // number loaded so far.
                        number.setText("全部留言 " + response.body().getBody().getPage().getCount());
                        List<MessagePageModel.BodyBean.PageBean.ListBean> list = response.body().getBody().getPage().
                                getList();
                        if (pageNo == 1) {
                            // A null list on page 1 returns here, before totalPage and pageNo are
                            // updated.
                            if (list == null) {
                                return;
                            }

                            mContentDetailEvaluateAdapter.setNewData(list);
                        } else {
                            mContentDetailEvaluateAdapter.addData(list);
                        }

                        // Marks the end once the current page reaches the total. For example, with
                        // 3 total pages, loading page 3 sets no-more-data and moves pageNo to 4,
                        // which the load-more listener then refuses.
                        totalPage = response.body().getBody().getPage().getTotalPage();
                        if (totalPage <= pageNo) {
                            smartLayout.finishLoadMoreWithNoMoreData();
                        }

                        pageNo += 1;

                    }

                });
    }

    /**
     * Posts a new message for this list. Empty text only shows a toast and sends nothing. On
     * success the board reloads from page 1 and the inline field is cleared.
     */
    private void messageadd(String content) {
        if (StringUtil.isEmpty(content)) {
            toastView("请输入留言");
            return;
        }
        HttpParams params = new HttpParams();
        params.put("uid", config.getUid());
        params.put("lid", lid);
        params.put("content", content);

        OkGo.<BaseModel>post(Api.messageadd)
                .tag(this)
                .params(params)
                .execute(new DialogCallback<BaseModel>(this) {

                    @Override
                    public void onSuccess(Response<BaseModel> response) {
                        pageNo = 1;
                        messagepage();

                        mContent.setText("");
                    }
                });
    }

    /**
     * Toggles one message's like. The response body is not read; on success the local flag is
     * flipped and the count adjusted. For example, liked "0" with 5 likes becomes "1" with 6, and
     * liked "1" with 6 becomes "0" with 5.
     */
    private void messagelike(int position, String mid) {
        HttpParams params = new HttpParams();
        params.put("uid", config.getUid());
        params.put("mid", mid);

        OkGo.<MessageLikeModel>post(Api.messagelike)
                .tag(this)
                .params(params)
                .execute(new DialogCallback<MessageLikeModel>(this) {
                    @Override
                    public void onSuccess(Response<MessageLikeModel> response) {
                        int likedCount = mContentDetailEvaluateAdapter.getData().get(position).getLikedCount();
                        if (mContentDetailEvaluateAdapter.getData().get(position).getLiked().equals("0")) {
                            mContentDetailEvaluateAdapter.getData().get(position).setLiked("1");
                            mContentDetailEvaluateAdapter.getData().get(position).setLikedCount(likedCount + 1);
                        } else {
                            mContentDetailEvaluateAdapter.getData().get(position).setLiked("0");
                            mContentDetailEvaluateAdapter.getData().get(position).setLikedCount(likedCount - 1);
                        }

                        mContentDetailEvaluateAdapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * Toggles the list's like. The state comes from the response: "0" shows the unliked icons and
     * the "点赞" label, and any other value shows the liked ones.
     */
    private void listlike() {
        HttpParams params = new HttpParams();
        params.put("uid", config.getUid());
        params.put("lid", lid);

        OkGo.<MessageLikeModel>post(Api.listlike)
                .tag(this)
                .params(params)
                .execute(new DialogCallback<MessageLikeModel>(this) {
                    @Override
                    public void onSuccess(Response<MessageLikeModel> response) {
                        if (response.body().getBody().getLiked().equals("0")) {
                            IsLiked = "0";
                            GlideUtils.load(dianzantu, R.drawable.di);
                            GlideUtils.load(dianzan, R.drawable.di);
                            tv_dianzan.setText("点赞");

                            toastView("取消点赞");
                        } else {
                            IsLiked = "1";
                            GlideUtils.load(dianzantu, R.drawable.liuyanyidianzan);
                            GlideUtils.load(dianzan, R.drawable.liuyanyidianzan);
                            tv_dianzan.setText("已点赞");

                            toastView("已点赞");
                        }
                    }
                });
    }

    /**
     * 收藏清单
     */
    private void listcollect() {
        HttpParams params = new HttpParams();
        params.put("uid", config.getUid());
        params.put("lid", lid);

        // Toggles the list's collected state. As with likes, the response decides the icon: "0"
        // means not collected, and anything else means collected.
        OkGo.<MessageLikeModel>post(Api.listcollect)
                .tag(this)
                .params(params)
                .execute(new DialogCallback<MessageLikeModel>(this) {
                    @Override
                    public void onSuccess(Response<MessageLikeModel> response) {
                        if (response.body().getBody().getCollected().equals("0")) {
                            IsCollect = "0";
                            GlideUtils.load(collect, R.drawable.liuyanshoucang);
                            toastView("取消收藏");
                        } else {
                            IsCollect = "1";
                            GlideUtils.load(collect, R.drawable.liuyanyishoucang);
                            toastView("收藏成功");
                        }
                    }
                });
    }

    private void listimport() {
        HttpParams params = new HttpParams();
        params.put("uid", config.getUid());
        params.put("lid", lid);

        // Imports this list, then shows a toast on success.
        OkGo.<BaseModel>post(Api.listimport)
                .tag(this)
                .params(params)
                .execute(new DialogCallback<BaseModel>() {

                    @Override
                    public void onSuccess(Response<BaseModel> response) {
                        toastView("导入成功");
                    }
                });
    }

    /**
     * Sends the list id given by the caller, not the lid field. On success the activity finishes,
     * so the user leaves this screen.
     */
    private void listpublish(String lid) {
        HttpParams params = new HttpParams();
        params.put("uid", config.getUid());
        params.put("lid", lid);

        OkGo.<BaseModel>post(Api.listpublish)
                .tag(this)
                .params(params)
                .execute(new DialogCallback<BaseModel>(this) {

                    @Override
                    public void onSuccess(Response<BaseModel> response) {
                        finish();
                    }
                });
    }

    /**
     * Moves this list into the chosen folder. The success callback has no body, so the screen
     * shows no change.
     */
    private void listmove(String folderId) {
        HttpParams params = new HttpParams();
        params.put("uid", config.getUid());
        params.put("lid", lid);
        params.put("folderId", folderId);

        OkGo.<BaseModel>post(Api.listmove)
                .tag(this)
                .params(params)
                .execute(new DialogCallback<BaseModel>(this) {

                    @Override
                    public void onSuccess(Response<BaseModel> response) {

                    }
                });
    }

    /**
     * Sets the completed-section label from the completed adapter and data's expand flag. An empty
     * adapter resets the flag to "0". Otherwise "1" shows the list with the hide label, and any
     * other value hides it with the expand label. data must be non-null here.
     */
    private void initWanCheng() {
        if (mAdapterWanCheng.getData() == null || mAdapterWanCheng.getData().size() == 0) {
            remark_wan.setText("暂无已完成的");
            data.setExpand("0");
        } else {

            if (data.getExpand().equals("1")) {
                content_RecyclerView_wan.setVisibility(View.VISIBLE);
                remark_wan.setText("隐藏已完成的");
            } else {
                content_RecyclerView_wan.setVisibility(View.GONE);
                remark_wan.setText("展开已完成的");
            }
        }
    }

    private void listsave() {
        // Nothing to save until listdetail succeeds.
        if (data == null) return;
        // The four date fields are cleared on the shared bean before serializing, so the saved
        // JSON carries empty dates. The bean keeps them empty until the next listdetail replaces
        // it.
        data.setUpdateDate("");
        data.setCreateDate("");
        data.setAuditDate("");
        data.setPublishDate("");

        // The whole detail bean, with its current item list and flags, is sent as one JSON string
        // in the jsonDataStr param.
        String json = new Gson().toJson(data);

        HttpParams params = new HttpParams();
        params.put("uid", config.getUid());
        params.put("jsonDataStr", json);

        OkGo.<BaseModel>post(Api.listsave)
                .tag(this)
                .params(params)
                .execute(new DialogCallback<BaseModel>() {
                    @Override
                    public void onSuccess(Response<BaseModel> response) {
                        toastView("保存成功");
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 121:
                if (resultCode == RESULT_OK) {
                    // After a successful edit, initView reruns: it reads the extras again,
                    // rebuilds the adapters and listeners, and reloads the detail.
                    initView(null);
                }

                break;
        }
    }

    @Override
    public int setContentViewID() {
        // Layout inflated for this screen; every @BindView id above refers to a view in it.
        return R.layout.activity_books_detail2;
    }
}
