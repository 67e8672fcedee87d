/*
 * Shows a centered dialog listing report reasons fetched from the server for the current user,
 * drawn with the folder list adapter, and hands the chosen reason to a listener on confirm.
 * initView starts the request and sets up an empty list. The success handler fills the adapter,
 * makes the first reason the current choice and installs the row tap handler that moves the
 * highlight. Cancel and the two outer areas close the dialog without calling the listener.
 */
package com.galtevia.foreign_trade.dialog;

import android.annotation.SuppressLint;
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

@SuppressLint("ValidFragment")
public class SelectJuBaoDialog extends BaseCenterDialog {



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
     * Reason handed to the listener; null until the response arrives, then the row at
     * lastPosition.
     */
    private FolderModel.BodyBean.ListBean foldermsg;
    private onItemClickListener onItemClickListener;
    /**
     * Index of the current row; it starts at 0, so the first reason counts as chosen before any
     * tap.
     */
    private int lastPosition = 0;

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_select_jubao;
    }

    @Override
    public void initView(View view) {
        reportcategory();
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
                // This is true only before the list loads, since the success handler sets
                // foldermsg; until then a prompt to pick a reason shows and the dialog stays open.
                if (foldermsg == null) {
                    toastView("请选择原因");
                } else {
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
     * Posts the user id to the report category endpoint. The response reuses the folder model, and
     * its rows are shown unchanged, with no placeholder row added.
     */
    private void reportcategory (){
        HttpParams params = new HttpParams();
        params.put("uid", SPUserUtils.sharedInstance().getUid());
        OkGo.<FolderModel>post(Api.reportcategory)
                .tag(this)
                .params(params)
                .execute(new DialogCallback<FolderModel>() {
                    @Override
                    public void onSuccess(Response<FolderModel> response) {
                        List<FolderModel.BodyBean.ListBean> list = response.body().
                                getBody().getList();
                        mAdapter.setNewData(list);

                        // Picks the first reason as the default, so confirming right after loading
                        // returns it.
                        foldermsg = mAdapter.getData().get(lastPosition);
                        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                tv_confirm.setBackgroundResource(R.drawable.shap_blue_6);
                                // Report rows are read by name rather than by title.
                                foldername = mAdapter.getData().get(position).getName();
                                mAdapter.setSelectPosition(position);
                                // Refreshes the previous row so its highlight clears, then the
                                // tapped one.
                                if (lastPosition != -1){
                                    mAdapter.notifyItemChanged(lastPosition);
                                }
                                lastPosition = position;
                                mAdapter.notifyItemChanged(lastPosition);
                                foldermsg = mAdapter.getData().get(position);
                            }
                        });

                    }
                });
    }


    /**
     * Receives the chosen reason as a folder-model list entry.
     */
    public interface onItemClickListener {
        void onItemClick(FolderModel.BodyBean.ListBean folder);
    }

}
