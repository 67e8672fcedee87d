/*
 * Shows a centered dialog that loads the current user's folders from the server, adds a leading
 * "none" row with id "0", and highlights the folder whose id was passed in. The id travels through
 * the fragment arguments: the constructor stores it, and initView reads it back, starts the
 * request and sets up an empty list. The response handler fills the adapter, records the
 * preselected row in lastPosition and foldermsg, and installs the row tap handler that moves the
 * highlight. Confirm passes foldermsg to the registered listener and closes; cancel and the two
 * outer areas only close.
 */
package com.galtevia.foreign_trade.dialog;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ideal.library.base.BaseCenterDialog;
import com.galtevia.foreign_trade.R;
import com.galtevia.foreign_trade.adapter.FolderAdapter;
import com.galtevia.foreign_trade.http.Api;
import com.galtevia.foreign_trade.http.callback.DialogCallback;
import com.galtevia.foreign_trade.model.FolderModel;
import com.galtevia.foreign_trade.utils.SPUserUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * The lint check is suppressed because this fragment takes a constructor argument. folderid is
 * also kept in the fragment arguments, so a recreated dialog still has it.
 */
@SuppressLint("ValidFragment")
public class SelectFolderDialog2 extends BaseCenterDialog {


    @BindView(R.id.mRecyclerView)
    RecyclerView mMRecyclerView;
    private FolderAdapter mAdapter;
    @BindView(R.id.ll_center)
    LinearLayout mLlCenter;
    @BindView(R.id.tv_confirm)
    TextView tv_confirm;

    private String foldername = "";
    private String folderid = "";
    /**
     * Entry that confirm hands to the listener; null until the folder response arrives, then kept
     * equal to the highlighted row.
     */
    private FolderModel.BodyBean.ListBean foldermsg;
    private onItemClickListener onItemClickListener;
    /**
     * Index of the highlighted row. Starting at 0 means that when no row id equals folderid, the
     * inserted "none" row is the one selected.
     */
    private int lastPosition = 0;

    /** Used when the dialog is recreated; its value comes back from the arguments. */
    public SelectFolderDialog2() {
    }

    /**
     * Stores the id both in the field and in the arguments; initView overwrites the field from the
     * arguments, so the arguments are what counts.
     */
    public SelectFolderDialog2(String folderid) {
        this.folderid = folderid;
        Bundle args = new Bundle();
        args.putString("folderid", folderid);
        setArguments(args);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_select_folder;
    }

    @Override
    public void initView(View view) {
        folderid = getArguments().getString("folderid");
        // Starts the asynchronous request; its handler fills the adapter that is created a few
        // lines below.
        folderlist();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        mMRecyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new FolderAdapter(new ArrayList<FolderModel.BodyBean.ListBean>());
        mMRecyclerView.setNestedScrollingEnabled(false);
        mMRecyclerView.setAdapter(mAdapter);
    }


    @OnClick({R.id.cancel, R.id.view_empty_1, R.id.view_empty_2, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancel:
            case R.id.view_empty_1:
            case R.id.view_empty_2:
                dismiss();
                break;
            case R.id.tv_confirm:
                // foldermsg stays null until the folder list has loaded, so confirming before then
                // only shows a prompt to pick a folder and keeps the dialog open.
                if (foldermsg == null) {
                    toastView("请选择文件夹");
                } else {
                    // Without a registered listener the choice is dropped, but the dialog still
                    // closes.
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(foldermsg);
                    }
                    dismiss();
                }
                break;
        }
    }


    public void setOnItemClickListener(onItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Posts the user id to the folder-list endpoint, tagged with this dialog; everything the list
     * shows comes from the success callback.
     */
    private void folderlist() {
        HttpParams params = new HttpParams();
        params.put("uid", SPUserUtils.sharedInstance().getUid());
        OkGo.<FolderModel>post(Api.folderlist)
                .tag(this)
                .params(params)
                .execute(new DialogCallback<FolderModel>() {
                    @Override
                    public void onSuccess(Response<FolderModel> response) {
                        List<FolderModel.BodyBean.ListBean> list = response.body().
                                getBody().getList();
                        // The placeholder row gets id "0" and goes in front, so each server folder
                        // sits one index later than in the response; for example, a response [A,
                        // B] becomes [none, A, B].
                        FolderModel.BodyBean.ListBean listBean = new FolderModel.BodyBean.ListBean();
                        listBean.setId("0");
                        listBean.setTitle("无");
                        list.add(0,listBean);
                        mAdapter.setNewData(list);
                        // Marks the row whose id equals folderid: with folderid "7" and row ids
                        // [0, 3, 7], lastPosition becomes 2. The loop does not stop at a match, so
                        // if ids repeat, the last match is the one kept.
                        for (int i = 0;i<list.size(); i ++){
                            if (list.get(i).getId().equals(folderid)){
                                lastPosition = i;
                                mAdapter.setSelectPosition(i);
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                        // Makes the preselected row the current choice, so confirming without
                        // tapping returns it, which is the "none" row when nothing matched.
                        foldermsg = mAdapter.getData().get(lastPosition);
                        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                tv_confirm.setBackgroundResource(R.drawable.shap_blue_6);
                                foldername = mAdapter.getData().get(position).getTitle();
                                mAdapter.setSelectPosition(position);
                                // Redraws the old row first so its highlight clears, then the new
                                // one, instead of refreshing the whole list.
                                if (lastPosition != -1){
                                    mAdapter.notifyItemChanged(lastPosition);
                                }
                                lastPosition = position;
                                mAdapter.notifyItemChanged(lastPosition);
                                foldermsg = mAdapter.getData().get(lastPosition);
                            }
                        });

                    }
                });
    }


    /**
     * Receives the chosen entry; for the placeholder row its id is "0".
     */
    public interface onItemClickListener {
        void onItemClick(FolderModel.BodyBean.ListBean folder);
    }

}
