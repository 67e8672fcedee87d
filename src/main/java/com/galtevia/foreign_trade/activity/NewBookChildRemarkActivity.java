/*
 * Lets the user edit one list item's title and its content in either of two forms, a free-text
 * remark or an ordered list of child entries, and hands the edited item back to the caller.
 * initView reads the item and its context from the intent extras, fills the title and remark
 * fields, and binds the children to NewBooksAdapter2 with drag-to-reorder. It then shows whichever
 * form matches whether the item already has children. The toggle button swaps the two forms, and
 * exchangeData converts the content between them. Adding and renaming children go through two
 * bottom input bars whose visibility follows the soft keyboard and two focus flags. rightAction
 * keeps only the visible form and finishes with RESULT_OK.
 */
package com.galtevia.foreign_trade.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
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
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.google.gson.Gson;
import com.ideal.library.utils.StringUtil;
import com.galtevia.foreign_trade.MyApplication;
import com.galtevia.foreign_trade.R;
import com.galtevia.foreign_trade.adapter.NewBooksAdapter2;
import com.galtevia.foreign_trade.base.BaseTooBarActivity;
import com.galtevia.foreign_trade.model.ListDetailModel;
import com.galtevia.foreign_trade.utils.StringUtils;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen that edits one ListItemListBean's title plus either its remark text or its child entries.
 */
public class NewBookChildRemarkActivity extends BaseTooBarActivity {
    //标题
    @BindView(R.id.item_title)
    EditText mItemTitle;
    @BindView(R.id.item_right_img)
    ImageView mItemRightImg;
    @BindView(R.id.item_right_click)
    LinearLayout mItemRightClick;
    //备注
    @BindView(R.id.ll_remark)
    LinearLayout ll_remark;
    //子项目
    @BindView(R.id.child_list)
    LinearLayout child_list;

    @BindView(R.id.add_item)
    LinearLayout add_item;
    @BindView(R.id.item_left)
    TextView mItemLeft;


    /**
     * Input for adding a child, looked up with findViewById in initView rather than bound through
     * the view binder; its send button calls addItem.
     */
    EditText mEtCommentEdit;
    PopupWindow popWindow;
    /**
     * Multi-line remark text, shown while ll_remark is visible; exchangeData splits it by line
     * into children.
     */
    @BindView(R.id.ed_book_tips)
    EditText mEdBookTips;
    //添加子项目
    @BindView(R.id.bottom_edit)
    LinearLayout bottom_edit;

    @BindView(R.id.mRecyclerView2)
    RecyclerView mMRecyclerView2;

    @BindView(R.id.nets)
    NestedScrollView nets;

    @BindView(R.id.et_comment_edit2)
    EditText mEtCommentEdit2;
    /**
     * Bar holding mEtCommentEdit2 for renaming a child; shown or hidden by the keyboard listener
     * when isAdd is false.
     */
    @BindView(R.id.bottom_edit2)
    LinearLayout bottom_edit2;

    /**
     * type and position come from the extras and are echoed back unchanged in the result intent;
     * listType is only passed to the adapter.
     */
    private String type = "";
    private String title = "";
    private String listType = "";
    private NewBooksAdapter2 mAdapter2;
    /**
     * Index of the child being renamed, set by the child click listener and read by the Done
     * action and by tv_comment_send2.
     */
    private int changePostion; // for edit
    /**
     * The item being edited; starts as an empty bean, is replaced by the "data" extra when extras
     * exist, and is returned as the result.
     */
    private ListDetailModel.BodyBean.DetailBean.ListItemListBean mItemListBean;
    private int position;


    @Override
    public int setContentViewID() {
        return R.layout.activity_new_book_child_remark;
    }


    @Override
    public void initTooBar() {
        setTitleAndRight("编辑备注", "保存");
    }

    /**
     * Only the visible form survives the save. If the child list is showing, the remark is blanked
     * and the children are kept. Otherwise the remark text is kept and the children are replaced
     * by an empty list, so the caller never receives both.
     */
    @Override
    public void rightAction() {
        super.rightAction();
        Intent it = new Intent();
        it.putExtra("type", type);
        it.putExtra("position", position);
        mItemListBean.setTitleX(mItemTitle.getText().toString());
        if (child_list.getVisibility() == View.VISIBLE) {
            mItemListBean.setRemarksX("");
        } else {
            mItemListBean.setRemarksX(mEdBookTips.getText().toString());
            mItemListBean.setChildrenList(new ArrayList<>());
        }
        Logger.d("getRemarksX   :" + mItemListBean.getRemarksX());
        Logger.d("mItemListBean   :" + new Gson().toJson(mItemListBean));
        it.putExtra("data", mItemListBean);
        setResult(RESULT_OK, it);
        finish();
    }

    /**
     * True after tapping add_item, false after tapping a child's itemType2; the keyboard listener
     * uses it to pick bottom_edit or bottom_edit2.
     */
    private boolean isAdd;

    /**
     * These flags track focus on the remark and title fields; while either is set, the keyboard
     * listener hides both bottom bars.
     */
    private boolean isSetRemark;
    private boolean isSetTitle;

    @Override
    public void initView(Bundle savedInstanceState) {
        KeyboardUtils.fixAndroidBug5497(this);
        mItemListBean = new ListDetailModel.BodyBean.DetailBean.ListItemListBean();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            type = extras.getString("type", "");
            listType = extras.getString("listType", "");
            position = extras.getInt("position");

            // Replaces the empty default bean, so everything below reads the caller's item
            // whenever extras are present.
            mItemListBean = (ListDetailModel.BodyBean.DetailBean.ListItemListBean) extras.getSerializable("data");
            title = mItemListBean.getTitleX();
        }

        mItemTitle.setText(title);
        mEdBookTips.setText(mItemListBean.getRemarksX());
        // Puts the cursor after the existing remark text.
        mEdBookTips.setSelection(mEdBookTips.getText().toString().length());

        // 2级子项目
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        mMRecyclerView2.setLayoutManager(mLinearLayoutManager);
        mAdapter2 = new NewBooksAdapter2(listType, mItemListBean.getChildrenList());
        // Nested scrolling is turned off so the list scrolls as part of the outer NestedScrollView
        // nets, which addItem scrolls to the bottom.
        mMRecyclerView2.setNestedScrollingEnabled(false);
        mMRecyclerView2.setAdapter(mAdapter2);

        mAdapter2.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // itemType2 opens the rename bar filled with the child's current title, cursor at
                // the end. Setting isAdd to false makes the keyboard listener reveal bottom_edit2
                // rather than bottom_edit.
                changePostion = position;
                switch (view.getId()) {
                    case R.id.itemType2: //修改内容
                        isAdd = false;
                        changePostion = position;
                        KeyboardUtils.showSoftInput(bottom_edit2);
                        mEtCommentEdit2.setText(mAdapter2.getData().get(changePostion).getTitleX());
                        mEtCommentEdit2.requestFocus();
                        mEtCommentEdit2.setSelection(mEtCommentEdit2.getText().toString().length());
                        break;
                    case R.id.tv_del: //删除
                        // Removes the tapped row from the adapter's data and redraws the whole
                        // list.
                        mAdapter2.getData().remove(position);
                        mAdapter2.notifyDataSetChanged();
                        break;
                }
            }
        });
        mAdapter2.setOnCheckClickListener(new NewBooksAdapter2.onCheckClickListener() {
            @Override
            public void onItemClick(int position) {
                mAdapter2.notifyDataSetChanged();
            }
        });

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

            // After a drag finishes, every row is rebound so they reflect the new order.
            @Override
            public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
                Logger.d("拖动 end");
                BaseViewHolder holder = ((BaseViewHolder) viewHolder);

                mAdapter2.notifyDataSetChanged();
            }
        };


        ItemDragAndSwipeCallback itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(mAdapter2);

        // Swipe directions are START and END; dragging is enabled below.
        itemDragAndSwipeCallback.setSwipeMoveFlags(ItemTouchHelper.START | ItemTouchHelper.END);

        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemDragAndSwipeCallback);
        itemTouchHelper.attachToRecyclerView(mMRecyclerView2);

        // The same itemType2 view that opens rename on click also serves as the drag handle, with
        // the flag set to true.
        mAdapter2.enableDragItem(itemTouchHelper, R.id.itemType2, true);
        mAdapter2.setOnItemDragListener(listener);

        // Starting form: an item with no children opens in remark form, otherwise in list form.
        // The item must carry a non-null children list here.
        if (mItemListBean.getChildrenList().size() == 0) {
            child_list.setVisibility(View.GONE);
            ll_remark.setVisibility(View.VISIBLE);
        } else {
            child_list.setVisibility(View.VISIBLE);
            ll_remark.setVisibility(View.GONE);
        }

        mEtCommentEdit = findViewById(R.id.et_comment_edit);
        mEtCommentEdit.setHint("请输入子项目");
        mEtCommentEdit.requestFocus();
        TextView tv_comment_send = findViewById(R.id.tv_comment_send);
        tv_comment_send.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // addItem validates and appends the child; the field is cleared again afterwards.
                addItem(mEtCommentEdit);
                mEtCommentEdit.setText("");
            }
        });
        mItemTitle.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus){
                    isSetTitle = true;
                }else {
                    isSetTitle = false;
                }
            }
        });
        mEdBookTips.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus){
                    isSetRemark = true;
                }else {
                    isSetRemark = false;
                }
            }
        });
        // Runs whenever the keyboard height changes. If the title or remark field has focus, both
        // bars stay hidden. Otherwise the bar chosen by isAdd follows the keyboard: after tapping
        // add_item the keyboard opens and bottom_edit appears, and when it closes bottom_edit is
        // hidden again.
        KeyboardUtils.registerSoftInputChangedListener(this, new KeyboardUtils.OnSoftInputChangedListener() {
            @Override
            public void onSoftInputChanged(int height) {
                if (isSetTitle){
                    bottom_edit.setVisibility(View.GONE);
                    bottom_edit2.setVisibility(View.GONE);
                    return;
                }
                if (isSetRemark){
                    bottom_edit.setVisibility(View.GONE);
                    bottom_edit2.setVisibility(View.GONE);
                    return;
                }
                if (KeyboardUtils.isSoftInputVisible(NewBookChildRemarkActivity.this)) {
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

        mEtCommentEdit2.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Done commits the rename to changePostion, refreshes only that row and hides the
                // keyboard, which in turn hides bottom_edit2. Other IME actions return false and
                // are not consumed.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    mAdapter2.getData().get(changePostion).setTitleX(textView.getText().toString());
                    mAdapter2.notifyItemChanged(changePostion);
                    hideKeyBoard(mEtCommentEdit2);
                    return true;
                }
                return false;
            }
        });
    }


    /**
     * The view binder wires these ids to this method.
     */
    @OnClick({R.id.item_right_img, R.id.item_right_click, R.id.add_item, R.id.child_list, R.id.item_left, R.id.tv_comment_send2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.item_right_img:
            case R.id.item_right_click:
                // Visibility is swapped before exchangeData runs, because exchangeData reads the
                // new visibility to decide which direction to convert.
                if (child_list.getVisibility() == View.VISIBLE) {
                    child_list.setVisibility(View.GONE);
                    ll_remark.setVisibility(View.VISIBLE);
                } else {
                    child_list.setVisibility(View.VISIBLE);
                    ll_remark.setVisibility(View.GONE);
                }
                exchangeData();
                break;
            case R.id.add_item:
                // isAdd is set before the keyboard opens so the listener shows bottom_edit, not
                // the rename bar.
                isAdd = true;
                KeyboardUtils.showSoftInput(bottom_edit);
                mEtCommentEdit.requestFocus();
                break;
            case R.id.clck_all:
                KeyboardUtils.clickBlankArea2HideSoftInput();
                break;
            case R.id.item_left:
                break;
            case R.id.tv_comment_send2:
                // Same commit as the Done action on mEtCommentEdit2.
                mAdapter2.getData().get(changePostion).setTitleX(mEtCommentEdit2.getText().toString());
                mAdapter2.notifyItemChanged(changePostion);
                hideKeyBoard(mEtCommentEdit2);
                break;
        }
    }

    //两种格式互相转换
    private void exchangeData() {
        //备注--子项目
        String remark = mEdBookTips.getText().toString();
        List<ListDetailModel.BodyBean.DetailBean.ListItemListBean.ChildrenListBean> child = mItemListBean.getChildrenList();

        // Remark form is now showing, so child titles are joined with newlines and the trailing
        // newline is trimmed. For example, children "A" and "B" build "A\nB\n", which becomes
        // "A\nB".
        if (ll_remark.getVisibility() == View.VISIBLE) {
            String remarks = "";
            for (ListDetailModel.BodyBean.DetailBean.ListItemListBean.ChildrenListBean childrenListBean : child) {
                remarks += childrenListBean.getTitleX() + "\n";
            }
            if (remarks.length() > 1){
                remarks = remarks.substring(0, remarks.length() - 1);
            }
            mEdBookTips.setText(remarks);
        } else {
            //获取备注按换行符分割成children
            child.clear();
            List<String> list = StringUtil.StringToList(remark, "\n");
            for (int i = 0; i < list.size(); i++) {
                ListDetailModel.BodyBean.DetailBean.ListItemListBean.ChildrenListBean childrenListBean = new ListDetailModel.BodyBean.DetailBean.ListItemListBean.ChildrenListBean();
                childrenListBean.setItemType("3");
                childrenListBean.setTitleX(list.get(i));
                child.add(childrenListBean);
            }
            mAdapter2.notifyDataSetChanged();
        }

    }


    /**
     * Alternative add path: a full-width popup from ppw_add_books_item shown at the bottom of the
     * list. Its input hint quotes the item title, and its send button calls addItem.
     */
    private void showPopup() {
        View view = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.ppw_add_books_item, null);
        popWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        if (popWindow != null) {
            popWindow.setFocusable(true);
        }
        if (popWindow.isShowing()) {
            popWindow.dismiss();
        }

        EditText mEtCommentEdit = view.findViewById(R.id.et_comment_edit);
        mEtCommentEdit.setHint("请输入" + "\"" + mItemListBean.getTitleX() + "\"" + "的子项目");
        mEtCommentEdit.requestFocus();
        TextView tv_comment_send = view.findViewById(R.id.tv_comment_send);
        tv_comment_send.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                addItem(mEtCommentEdit);
            }
        });

        popWindow.setFocusable(true);
        popWindow.setOutsideTouchable(false);


        popWindow.setBackgroundDrawable(new BitmapDrawable());
        popWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popWindow.showAtLocation(mMRecyclerView2, Gravity.BOTTOM, 0, 0);

        popWindow.setTouchInterceptor(new View.OnTouchListener() {
            // Returning false lets touches reach the popup's own handling instead of being
            // consumed here.
            public boolean onTouch(View v, MotionEvent event) {
                // 这里如果返回true的话，touch事件将被拦截
                // 拦截后  PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
                return false;
            }
        });
        //及时显示输入法
        hideKeyBoard(mEtCommentEdit);
        showSoft(mEtCommentEdit);

    }

    /**
     * The 10 ms delay lets focus settle before the keyboard is requested.
     */
    private void showSoft(final EditText et_search_key) {
        // The Handler binds to the calling thread's looper, so this must be called from the UI
        // thread.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                et_search_key.requestFocus();
                InputMethodManager inputManager = (InputMethodManager) et_search_key.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(et_search_key, InputMethodManager.SHOW_IMPLICIT);
            }
        }, 10);
    }


    public void hideKeyBoard(EditText edSearch) {
        // Hides the keyboard using the given field's window token and no flags; the keyboard
        // listener then hides whichever bottom bar is showing.
        InputMethodManager imm = (InputMethodManager) MyApplication.getContext()
                .getSystemService(MyApplication.getContext().INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(edSearch.getWindowToken(),
                0);
    }

    /**
     * Shared by the bottom bar and the popup. Empty input shows a toast and changes nothing.
     * Otherwise it appends a child of item type "3" with the typed title, refreshes the list,
     * clears the field, scrolls nets to the bottom so the new row is visible, and refocuses the
     * field for the next entry.
     */
    private void addItem(EditText mEtCommentEdit) {
        String comment = mEtCommentEdit.getText().toString();

        if (StringUtils.isEmpty(comment)) {
            toast("请输入项目标题");
            return;
        }

        List<ListDetailModel.BodyBean.DetailBean.ListItemListBean.ChildrenListBean> child = mItemListBean.getChildrenList();

        ListDetailModel.BodyBean.DetailBean.ListItemListBean.ChildrenListBean childrenListBean = new ListDetailModel.BodyBean.DetailBean.ListItemListBean.ChildrenListBean();
        childrenListBean.setItemType("3");
        childrenListBean.setTitleX(comment);
        child.add(childrenListBean);

        mAdapter2.notifyDataSetChanged();

        mEtCommentEdit.setText("");
        nets.fullScroll(View.FOCUS_DOWN);
        mEtCommentEdit.requestFocus();

    }
}
