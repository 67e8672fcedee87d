/*
 * Builds or edits a list of items and then posts it to the server as JSON. One ListDetailModel
 * detail object holds the list's folder, type, title and remarks. The items live in a pending
 * adapter and a completed adapter, and checking an item moves it from one to the other. A shared
 * bottom editor rewrites an item's title in whichever list and row isWancheng and changePostion
 * point to, and a second editor appends new items. Saving merges both adapters back into the
 * model. In edit mode the model is first loaded from the server by list id.
 */
package com.galtevia.foreign_trade.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.google.gson.Gson;
import com.ideal.library.http.LoggingJsonUtil;
import com.ideal.library.utils.StringUtil;
import com.galtevia.foreign_trade.MyApplication;
import com.galtevia.foreign_trade.R;
import com.galtevia.foreign_trade.adapter.BooksDetailAdapter;
import com.galtevia.foreign_trade.adapter.NewBooksAdapter1;
import com.galtevia.foreign_trade.adapter.NewBooksAdapter3;
import com.galtevia.foreign_trade.base.BaseTooBarActivity;
import com.galtevia.foreign_trade.eventbus.EventBusMessage;
import com.galtevia.foreign_trade.http.Api;
import com.galtevia.foreign_trade.http.callback.DialogCallback;
import com.galtevia.foreign_trade.model.BaseModel;
import com.galtevia.foreign_trade.model.ListDetailModel;
import com.galtevia.foreign_trade.utils.Constants;
import com.galtevia.foreign_trade.utils.GlideUtils;
import com.galtevia.foreign_trade.utils.StringUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NewBooksActivity extends BaseTooBarActivity implements BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.mRecyclerView)
    RecyclerView mMRecyclerView;
    @BindView(R.id.title_right_img)
    ImageView mTitleRightImg;
    @BindView(R.id.edit_title)
    EditText mEditTitle;
    @BindView(R.id.add_item)
    LinearLayout mAddItem;
    @BindView(R.id.title_click)
    LinearLayout mTitleClick;
    /**
     * Server id of the list; in edit mode listdetail sends it as "lid".
     */
    private String id;
    /**
     * List kind as a string: "1", "2" or "3". Only "2" uses the completed list, both when loading
     * and when a child result completes an item.
     */
    private String listType;
    private String folderName;
    /**
     * Target folder id. After a new list is saved, "0" posts an EventBus message, and any other
     * value opens that folder's screen.
     */
    private String folderid;
    /**
     * True while the add-item bar is the active editor. The soft-input listener uses it to choose
     * between bottom_edit and bottom_edit2.
     */
    private boolean isAdd;
    /**
     * True while the title field has focus. It makes the soft-input listener hide both bottom
     * bars.
     */
    private boolean isSetTitle;
    @BindView(R.id.tv_comment_send2)
    TextView mSend;
    /**
     * Bound by findViewById in initView, so it is null until initView has run.
     */
    EditText mEtCommentEdit;
    @BindView(R.id.et_comment_edit2)
    EditText mEtCommentEdit2;
    /**
     * Adapter for the pending items. In a list that is not type "2" it holds every item.
     */
    private NewBooksAdapter3 mAdapter1;
    @BindView(R.id.bottom_edit)
    LinearLayout bottom_edit;
    @BindView(R.id.bottom_edit2)
    LinearLayout bottom_edit2;
    @BindView(R.id.nets)
    NestedScrollView nets;
    @BindView(R.id.title_remarks)
    TextView title_remarks;
    @BindView(R.id.ll_wancehng)
    LinearLayout ll_wancehng;
    @BindView(R.id.mRecyclerView2)
    RecyclerView content_RecyclerView_wan;
    /**
     * Adapter for the checked items of a type "2" list. Its data is appended after the pending
     * items when saving.
     */
    private NewBooksAdapter1 mAdapterWanCheng;
    /**
     * Model that is sent on save. It starts blank with only folder and type set, and listdetail
     * replaces it in edit mode.
     */
    private ListDetailModel.BodyBean.DetailBean mAddBookModel;
    private String listTypeTitle="";
    private String title;
    /**
     * Selects which adapter an edit from bottom_edit2 writes to: true for the completed list,
     * false for the pending list.
     */
    private boolean isWancheng;
    /**
     * Row index in the adapter chosen by isWancheng. It is set when a title is tapped and read
     * when the edit is committed.
     */
    private int changePostion;
    /**
     * Selects edit mode, which loads the list from the server and returns RESULT_OK after saving.
     * Otherwise the screen creates a new list.
     */
    private boolean isEdit;

    @Override
    public int setContentViewID(){
        return R.layout.activity_new_books;
    }

    /**
     * Puts five string extras and starts the screen. There is no isEdit extra, so a screen opened
     * this way reads isEdit as false in initView and starts as a new list.
     */
    public static void actionStart(Activity activity, String id, String folderName, String folderid,String listType,String title) {
        Intent intent = new Intent(activity, NewBooksActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putString("folderName", folderName);
        bundle.putString("folderid", folderid);
        bundle.putString("listType", listType);
        bundle.putString("title", title);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    public void initTooBar() {
        if (isEdit) {
            setTitleAndRight("编辑清单", "保存");
        } else {
            setTitleAndRight("新建清单", "保存");
        }

    }

    /**
     * Save action in the toolbar. The title is copied from the field into the model here, because
     * the field is not tied to the model while typing.
     */
    @Override
    public void rightAction() {
        super.rightAction();
        mAddBookModel.setTitle(mEditTitle.getText().toString());
        Logger.d("提交清单的数据:\n" + LoggingJsonUtil.formatJson(new Gson().toJson(mAddBookModel)));
        listsave();


    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Keeps the layout resizing when the soft keyboard opens, which the bottom input bars rely
        // on.
        KeyboardUtils.fixAndroidBug5497(this);
        Bundle mBundle = getIntent().getExtras();
        if (mBundle != null) {
            id = mBundle.getString("id");
            folderName = mBundle.getString("folderName");
            folderid = mBundle.getString("folderid");
            listType = mBundle.getString("listType");
            title = mBundle.getString("title");
            // getBoolean returns false when the extra is absent.
            isEdit = mBundle.getBoolean("isEdit");

        }
        // The blank model is filled with folder id and list type so that a new list already
        // carries them when saved.
        mAddBookModel=new ListDetailModel.BodyBean.DetailBean();

        ListDetailModel.BodyBean.DetailBean.ListFolderBean listFolder=new ListDetailModel.BodyBean.DetailBean.ListFolderBean();
        listFolder.setId(folderid);
        mAddBookModel.setListFolder(listFolder);

        mAddBookModel.setListType(listType);

        switch (listType) {
            case "1":
                listTypeTitle = "记事清单";
                break;
            case "2":
                listTypeTitle = "代办清单";
                // Only to-do lists show the completed section.
                ll_wancehng.setVisibility(View.VISIBLE);
                break;
            case "3":
                listTypeTitle = "检查清单";
                break;
            default:
                listTypeTitle = "清单";
                break;
        }

        mEditTitle.setText(title);
        // Puts the cursor after the prefilled title.
        mEditTitle.setSelection(mEditTitle.getText().toString().length());

        LinearLayoutManager manager = new LinearLayoutManager(this);
        mMRecyclerView.setLayoutManager(manager);
        mAdapter1 = new NewBooksAdapter3(isEdit,listType,mAddBookModel.getListItemList());
        // Nested scrolling is disabled so both lists scroll as part of the NestedScrollView (nets)
        // rather than on their own.
        mMRecyclerView.setNestedScrollingEnabled(false);
        mMRecyclerView.setAdapter(mAdapter1);
        mAdapter1.setOnItemChildClickListener(this);
        // Checking a pending item moves it to the completed list. The item is read before remove,
        // because remove shifts later rows down.
        mAdapter1.setOnCheckClickListener(new BooksDetailAdapter.onCheckClickListener() {
            @Override
            public void onItemClick(int position) {
                //添加完成项目
                mAdapterWanCheng.addData(mAdapter1.getData().get(position));
                mAdapter1.remove(position);
                mAdapterWanCheng.notifyDataSetChanged();
                mAdapter1.notifyDataSetChanged();
            }
        });




        // The drag callbacks only log and refresh. The reordering itself is done by the adapter,
        // and the adapter's data order is the order that listsave sends.
        OnItemDragListener listener = new OnItemDragListener() {
            @Override
            public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
                Logger.d("拖动 start");
                BaseViewHolder holder = ((BaseViewHolder) viewHolder);
            }

            @Override
            public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {
                Logger.d("move from: " + source.getAdapterPosition() + " to: " + target.getAdapterPosition());


            }

            @Override
            public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
                Logger.d("拖动 end");
                BaseViewHolder holder = ((BaseViewHolder) viewHolder);

               mAdapter1.notifyDataSetChanged();


            }
        };

        // Attaches drag support to the pending list. With swipe flags START and END, drag starts
        // from the view R.id.tv, and the true flag makes that a long press.
        ItemDragAndSwipeCallback itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(mAdapter1);
        itemDragAndSwipeCallback.setSwipeMoveFlags(ItemTouchHelper.START | ItemTouchHelper.END);
        ItemTouchHelper mItemTouchHelper = new ItemTouchHelper(itemDragAndSwipeCallback);
        mItemTouchHelper.attachToRecyclerView(mMRecyclerView);
        mAdapter1.enableDragItem(mItemTouchHelper, R.id.tv, true);
        mAdapter1.setOnItemDragListener(listener);


        //完成清单
        LinearLayoutManager manager1 = new LinearLayoutManager(this);
        content_RecyclerView_wan.setLayoutManager(manager1);
        mAdapterWanCheng = new NewBooksAdapter1(isEdit,listType,new ArrayList<>());
        content_RecyclerView_wan.setNestedScrollingEnabled(false);
        content_RecyclerView_wan.setAdapter(mAdapterWanCheng);
        // Unchecking a completed item moves it back to the end of the pending list, using the same
        // read-then-remove order.
        mAdapterWanCheng.setOnCheckClickListener(new BooksDetailAdapter.onCheckClickListener() {
            @Override
            public void onItemClick(int position) {
                //未完成
                mAdapter1.addData(mAdapterWanCheng.getData().get(position));
                mAdapterWanCheng.remove(position);
                mAdapter1.notifyDataSetChanged();
                mAdapterWanCheng.notifyDataSetChanged();
            }
        });
        mAdapterWanCheng.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_del:
                        mAdapterWanCheng.remove(position);
                        mAdapterWanCheng.notifyItemChanged(position);
                        break;
                    // Opens bottom_edit2 with this completed item's title. isWancheng=true sends
                    // the later commit to the completed adapter, and isAdd=false makes the
                    // keyboard listener show bottom_edit2.
                    case R.id.tv:
                        isWancheng=true;
                        isAdd=false;
                        changePostion=position;
                        KeyboardUtils.showSoftInput(bottom_edit2);
                        mEtCommentEdit2.setText(mAdapterWanCheng.getData().get(changePostion).getTitleX());
                        mEtCommentEdit2.requestFocus();
                        mEtCommentEdit2.setSelection(mEtCommentEdit2.getText().toString().length());
                        break;
                }
            }
        });
        // Edit mode fetches the saved list. A new list just shows the add-remark icon.
        if (isEdit) {
            listdetail();

        } else {
            GlideUtils.load(mTitleRightImg, R.drawable.tianjiaxiao);
        }

        mEtCommentEdit = findViewById(R.id.et_comment_edit);
        mEtCommentEdit.setHint("请输入内容");
        TextView tv_comment_send = findViewById(R.id.tv_comment_send);
        // Each send appends one item and clears the field, so several items can be entered in a
        // row. addItem rejects an empty title.
        tv_comment_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addItem(mEtCommentEdit.getText().toString());
                mEtCommentEdit.setText("");
            }
        });
        mEditTitle.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    isSetTitle = true;
                } else {
                    isSetTitle = false;
                }
            }
        });


        // Toggles the bottom bar to match keyboard visibility. With the title focused both bars
        // stay hidden. Otherwise isAdd picks bottom_edit for adding or bottom_edit2 for editing.
        KeyboardUtils.registerSoftInputChangedListener(this, new KeyboardUtils.OnSoftInputChangedListener() {
            @Override
            public void onSoftInputChanged(int height) {
                if (isSetTitle) {
                    bottom_edit.setVisibility(View.GONE);
                    bottom_edit2.setVisibility(View.GONE);
                    return;
                }
                if (KeyboardUtils.isSoftInputVisible(NewBooksActivity.this)) {

                    if (isAdd) {
                        bottom_edit.setVisibility(View.VISIBLE);

                    } else {
                        bottom_edit2.setVisibility(View.VISIBLE);
                    }

                } else {
                    if (isAdd) {
                        bottom_edit.setVisibility(View.GONE);
                    } else {
                        bottom_edit2.setVisibility(View.GONE);
                    }
                }
            }
        });

        // The keyboard's Done key commits the edit the same way the tv_comment_send2 button does.
        // It writes into the row at changePostion in the adapter chosen by isWancheng.
        mEtCommentEdit2.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (isWancheng) {
                        mAdapterWanCheng.getData().get(changePostion).setTitleX(v.getText().toString());
                        mAdapterWanCheng.notifyItemChanged(changePostion);
                    } else {
                        mAdapter1.getData().get(changePostion).setTitleX(v.getText().toString());
                        mAdapter1.notifyItemChanged(changePostion);
                    }
                    closeKeyboard(mEtCommentEdit2);
                    // Returning true consumes Done. Any other action returns false and is left to
                    // the default handling.
                    return true;
                }
                return false;
            }
        });


    }

    /**
     * 关闭输入法
     */
    public static void closeKeyboard(View editText) {
        // Uses the application context to reach the input method service, and hides the keyboard
        // through the given view's window token.
        InputMethodManager imm = (InputMethodManager) MyApplication.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }


    /**
     * Handles child taps in the pending list: delete, edit the title, open the child screen, or
     * toggle the subheading type.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (adapter instanceof NewBooksAdapter3) {


            switch (view.getId()) {
                case R.id.tv_del:
                    mAdapter1.remove(position);
                    mAdapter1.notifyItemChanged(position);
                    break;
                // Same as the completed-list title tap, but isWancheng=false sends the commit to
                // the pending adapter.
                case R.id.tv:
                    isWancheng=false;
                    isAdd=false;
                    changePostion=position;
                    KeyboardUtils.showSoftInput(bottom_edit2);
                    mEtCommentEdit2.setText(mAdapter1.getData().get(changePostion).getTitleX());
                    mEtCommentEdit2.requestFocus();
                    mEtCommentEdit2.setSelection(mEtCommentEdit2.getText().toString().length());
                    break;
                case R.id.item_right_img:
                case R.id.item_right_click:

                    // Only item types "2" and "3" open the child screen. A type "1" subheading
                    // does nothing here.
                    String itemType = mAdapter1.getData().get(position).getItemType();
                    switch (itemType) {
                        case "2":
                        case "3":
                            Bundle bundle = new Bundle();
                            bundle.putString("type", "添加子项目描述");
                            bundle.putInt("position", position);
                            bundle.putString("listType", listType);
                            // The item is serialized into the bundle, so the child screen works on
                            // a copy. That copy comes back in the result and is put back at the
                            // same position, so the pending list must not change order while that
                            // screen is open.
                            bundle.putSerializable("data", mAdapter1.getData().get(position));
                            startBaseActivityForResult(NewBookChildRemarkActivity.class, bundle, Constants.BOOKS_RESULT);
                            break;
                    }

                    break;

                // Toggles between type "1" (a subheading, per the toasts) and type "2". Turning an
                // item into a subheading is refused while it has remarks or any second-level
                // children.
                case R.id.tv_xiaobiaoti:
                    if (mAdapter1.getData().get(position).getItemType().equals("1")) {
                        mAdapter1.getData().get(position).setItemType("2");
                    } else {

                        if (!StringUtil.isEmpty(mAdapter1.getData().get(position).getRemarksX())) {
                            toastView("有备注无法设为小标题");
                            return;
                        }
                        if (mAdapter1.getData().get(position).getChildrenList().size() > 0) {
                            toastView("有二级任务无法设为小标题");
                            return;
                        }
                        mAdapter1.getData().get(position).setItemType("1");
                    }

                    // A full refresh is used because the type change alters how the row is drawn.
                    mAdapter1.notifyDataSetChanged();

                    break;
            }

        }


    }

    /**
     * Handles clicks on the add bar, the blank area, the remark controls and the edit-send button.
     */
    @OnClick({R.id.add_item, R.id.clck_all, R.id.title_remarks,R.id.title_right_img, R.id.tv_comment_send2, R.id.title_click})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.add_item:

                // isAdd=true makes the keyboard listener show bottom_edit, the new-item bar,
                // instead of the edit bar.
                isAdd=true;
                KeyboardUtils.showSoftInput(bottom_edit);
                mEtCommentEdit.requestFocus();
                break;
            case R.id.clck_all:

                // A tap on the blank area hides the keyboard.
                KeyboardUtils.clickBlankArea2HideSoftInput();
                break;

            case R.id.title_right_img:
            case R.id.title_remarks:
            case R.id.title_click:
                addRemark();
                break;
            case R.id.tv_comment_send2:

                if (isWancheng) {
                    mAdapterWanCheng.getData().get(changePostion).setTitleX(mEtCommentEdit2.getText().toString());
                    mAdapterWanCheng.notifyItemChanged(changePostion);
                } else {
                    mAdapter1.getData().get(changePostion).setTitleX(mEtCommentEdit2.getText().toString());
                    mAdapter1.notifyItemChanged(changePostion);
                }
                closeKeyboard(mEtCommentEdit2);
                break;

        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // BOOKS_RESULT serves both the list remark screen and the child item screen, and the
        // "type" extra tells them apart. resultCode is not checked, and with no data the type
        // stays "" so neither case runs.
        if (requestCode == Constants.BOOKS_RESULT) {
            String type = "";
            if (data != null && data.hasExtra("type"))
                type = data.getStringExtra("type");
            switch (type) {
                case "添加清单描述":
                    // An empty remark shows the "add" icon and a non-empty one shows the "expand"
                    // icon. This is the same choice that listdetail makes after loading.
                    String remarks = data.getStringExtra("remarks");
                    if (StringUtils.isEmpty(remarks)) {
                        GlideUtils.load(mTitleRightImg, R.drawable.tianjiaxiao);
                    } else {
                        GlideUtils.load(mTitleRightImg, R.drawable.xiangxia);
                    }
                    mAddBookModel.setRemarks(remarks);
                    title_remarks.setText(remarks);

                    Logger.d("修改清单描述后的数据:\n" + LoggingJsonUtil.formatJson(new Gson().toJson(mAddBookModel)));
                    break;

                case "添加子项目描述":
                    // The position sent with the request comes back here, defaulting to 0 when
                    // missing. The returned item replaces the one at that index.
                    int postion = data.getIntExtra("position", 0);
                    ListDetailModel.BodyBean.DetailBean.ListItemListBean editedItem = (ListDetailModel.BodyBean.DetailBean.ListItemListBean) data.getSerializableExtra("data");
                    // The returned item is always stored as type "2", even if it was "3" when
                    // sent.
                    editedItem.setItemType("2");
                    mAdapter1.getData().set(postion, editedItem);
                    int checkedCount = 0;
                    for (ListDetailModel.BodyBean.DetailBean.ListItemListBean.ChildrenListBean child : editedItem.getChildrenList()) {
                        if (child.getChecked().equals("1")) {
                            checkedCount++;
                        }
                    }
                    // An item counts as done only when it has at least one child and every child
                    // is checked. For example, 3 of 3 checked marks it "1" (a to-do list moves it
                    // to the completed list), 2 of 3 marks it "0", and an item with no children
                    // stays "0".
                    if (checkedCount != 0 && checkedCount == editedItem.getChildrenList().size()) {
                        mAdapter1.getData().get(postion).setChecked("1");
                        if (listType.equals("2")) {
                            // For a to-do list the finished item leaves the pending list and is
                            // appended to the completed list. The same object is moved, so its
                            // checked flag goes with it.
                            mAdapter1.remove(postion);
                            mAdapterWanCheng.addData(editedItem);
                        }

                    } else {
                        mAdapter1.getData().get(postion).setChecked("0");
                    }
                    mAdapter1.notifyDataSetChanged();
                    Logger.d("修改子项目的数据:\n" + LoggingJsonUtil.formatJson(new Gson().toJson(mAdapter1.getData())));
                    break;
            }

        }
    }

    /**
     * Appends a new type "2" item to the end of the pending list. The view then scrolls to the
     * bottom and keeps focus so the next item can be typed at once.
     */
    private void addItem(String title) {
        if (StringUtils.isEmpty(title)) {
            toast("请输入项目标题");
            return;
        }
        ListDetailModel.BodyBean.DetailBean.ListItemListBean listItemListBean = new ListDetailModel.BodyBean.DetailBean.ListItemListBean();
        listItemListBean.setItemType("2");
        listItemListBean.setTitleX(title);
        mAdapter1.addData(listItemListBean);
        Logger.d("添加子项数据:\n" + LoggingJsonUtil.formatJson(new Gson().toJson(mAddBookModel)));
        nets.fullScroll(NestedScrollView.FOCUS_DOWN);
        mEtCommentEdit.requestFocus();

    }

    /**
     * Opens the list remark screen with the current remark. Edit mode passes the model's remark,
     * and new mode passes the text shown in title_remarks.
     */
    private void addRemark() {
        Bundle bundle = new Bundle();
        bundle.putString("type", "添加清单描述");

        if (isEdit)
            bundle.putString("title",  mAddBookModel.getRemarks());
        else
            bundle.putString("title",  title_remarks.getText().toString());


        startBaseActivityForResult(NewBookRemarkActivity.class, bundle, Constants.BOOKS_RESULT);
    }

    /**
     * Prepares the model and posts it. Four date fields are set to empty strings, and the items
     * are rebuilt as pending first and then completed. The model is sent as JSON under
     * "jsonDataStr" together with the user id.
     */
    private void listsave() {

        mAddBookModel.setUpdateDate("");
        mAddBookModel.setCreateDate("");
        mAddBookModel.setAuditDate("");
        mAddBookModel.setPublishDate("");

        List<ListDetailModel.BodyBean.DetailBean.ListItemListBean> list = new ArrayList<>();
        list.clear();
        // Pending items come first, in their dragged order, followed by completed items. The
        // server therefore receives completed items at the end.
        list.addAll(mAdapter1.getData());
        list.addAll(mAdapterWanCheng.getData());
        mAddBookModel.setListItemList(list);

        String json = new Gson().toJson(mAddBookModel);

        HttpParams params = new HttpParams();
        params.put("uid", config.getUid());
        params.put("jsonDataStr", json);
        OkGo.<BaseModel>post(Api.listsave)
                .tag(this)
                .params(params)
                .execute(new DialogCallback<BaseModel>() {

                    // After a save, edit mode reports RESULT_OK to its caller. A new list in
                    // folder "0" posts a refresh message, and any other folder opens that folder's
                    // screen. Every branch then closes this screen.
                    @Override
                    public void onSuccess(Response<BaseModel> response) {
                        toastView("保存成功");

                        if (isEdit) {
                            Intent intent = new Intent();
                            // RESULT_OK tells the caller the edited list was saved.
                            setResult(RESULT_OK, intent);
                        } else {
                            if (folderid.equals("0")) {
                                EventBus.getDefault().post(new EventBusMessage("我的清单", 0));
                            } else {
                                MyBooksPrivateActivity.actionStart(NewBooksActivity.this, folderName, folderid);
                            }
                        }
                        finish();
                    }
                });
    }


    /**
     * Loads the list by id, replaces the model, and fills the adapters from it.
     */
    private void listdetail() {
        HttpParams params = new HttpParams();
        params.put("uid", config.getUid());
        params.put("lid", id);
        OkGo.<ListDetailModel>post(Api.listdetail)
                .tag(this)
                .params(params)
                .execute(new DialogCallback<ListDetailModel>(this) {
                    @Override
                    public void onSuccess(Response<ListDetailModel> response) {
                        // Without a detail the blank model stays, so save still has one.
                        if(response.body().getBody().getDetail()==null)
                            return;
                        mAddBookModel=response.body().getBody().getDetail();

                        // Picks the remark icon from the loaded remarks, in the same way
                        // onActivityResult does after an edit.
                        if(StringUtil.isEmpty(mAddBookModel.getRemarks())){
                            GlideUtils.load(mTitleRightImg,R.drawable.tianjiaxiao);
                        }else{
                            GlideUtils.load(mTitleRightImg,R.drawable.xiangxia);
                        }

                        ListDetailModel.BodyBean.DetailBean.ListFolderBean listFolder =mAddBookModel.getListFolder();
                        mAddBookModel.setListFolder(listFolder);
                        List<ListDetailModel.BodyBean.DetailBean.ListItemListBean> listItemList =mAddBookModel.getListItemList();


                        // A to-do list is split on each item's checked flag: "1" goes to the
                        // completed adapter and anything else to the pending adapter. For example,
                        // items checked "1","0","1" become one pending item and two completed
                        // items.
                        if(listType.equals("2")){
                            List<ListDetailModel.BodyBean.DetailBean.ListItemListBean> mData = new ArrayList<>();
                            List<ListDetailModel.BodyBean.DetailBean.ListItemListBean> mData2 = new ArrayList<>();

                            for (ListDetailModel.BodyBean.DetailBean.ListItemListBean listItemListBean : listItemList) {
                                if(listItemListBean.getChecked().equals("1")){
                                    mData2.add(listItemListBean);
                                }else{
                                    mData.add(listItemListBean);
                                }
                            }

                            mAdapter1.setNewData(mData);
                            mAdapterWanCheng.setNewData(mData2);
                        }else{
                            // Lists of other types ignore the checked flag and put every item in
                            // the pending adapter.
                            mAdapter1.setNewData(listItemList);
                        }




                    }
                });
    }

}
