/*
 * Lets the user pick one folder from a list fetched from the server and hands the chosen folder to
 * a listener on confirm. initView starts the post request, then sets up the RecyclerView with an
 * empty FolderAdapter. onSuccess fills the adapter and preselects the row at lastPosition, which
 * starts at 0, so the first folder is chosen when any exist. It also installs the row click
 * handler, which moves the highlight and updates foldermsg. Confirm keeps the dialog open while
 * foldermsg is null, for example when the list comes back empty.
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
public class SelectFolderDialog extends BaseCenterDialog {
    @BindView(R.id.mRecyclerView)
    RecyclerView mMRecyclerView;
    @BindView(R.id.tv_confirm)
    TextView tv_confirm;
    @BindView(R.id.ll_center)
    LinearLayout mLlCenter;
    private FolderAdapter mAdapter;
    private String foldername = "";
    private String folderid = "";
    /**
     * The folder that confirm hands to the listener; it stays null until onSuccess preselects a
     * row or a row is tapped.
     */
    private FolderModel.BodyBean.ListBean foldermsg;
    /**
     * Index of the currently selected row; starting at 0 makes the first loaded folder the default
     * choice.
     */
    private int lastPosition = 0;

    @Override
    public void initView(View view) {
        // The request is issued before mAdapter is assigned; onSuccess relies on mAdapter already
        // existing when the response is handled.
        folderlist();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        mMRecyclerView.setLayoutManager(linearLayoutManager);
        // Starts with an empty list; onSuccess swaps in the server data with setNewData.
        mAdapter = new FolderAdapter(new ArrayList<>());
        mMRecyclerView.setNestedScrollingEnabled(false);
        mMRecyclerView.setAdapter(mAdapter);


    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_select_folder;
    }


    @OnClick({R.id.cancel, R.id.view_empty_1, R.id.view_empty_2, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.view_empty_1:
            case R.id.cancel:
            case R.id.view_empty_2:
                // Blank areas and cancel close without a selection callback.
                dismiss();
                break;
            case R.id.tv_confirm:
                // With no selection, a toast asks the user to choose a folder and the dialog stays
                // open.
                if (foldermsg == null) {
                    toastView("请选择文件夹");
                } else {
                    if (onItemClickListener != null) {
                        // The listener is optional; the dialog still closes after a valid
                        // selection even without one.
                        onItemClickListener.onItemClick(foldermsg);
                    }
                    dismiss();
                }
                break;
        }
    }


    private onItemClickListener onItemClickListener;

    public interface onItemClickListener {
        void onItemClick(FolderModel.BodyBean.ListBean folder);
    }

    public void setOnItemClickListener(SelectFolderDialog.onItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    //文件夹列表
    private void folderlist() {
        HttpParams params = new HttpParams();
        // The server receives the stored user id as uid to return that user's folders.
        params.put("uid", SPUserUtils.sharedInstance().getUid());
        OkGo.<FolderModel>post(Api.folderlist)
                .tag(this)
                .params(params)
                .execute(new DialogCallback<FolderModel>() {
                    @Override
                    public void onSuccess(Response<FolderModel> response) {
                        // Expects the response body, its inner body and the list to all be
                        // present.
                        List<FolderModel.BodyBean.ListBean> list = response.body().getBody().getList();
                        mAdapter.setNewData(list);
                        // Bounds check on the preselection: with 3 folders and lastPosition 0,
                        // foldermsg becomes the first folder; with an empty list it stays null.
                        if (lastPosition >= 0 && lastPosition < mAdapter.getData().size()) {
                            foldermsg = mAdapter.getData().get(lastPosition);
                        }
                        // The row handler is attached only after data arrives, so no row can be
                        // tapped before a list exists.
                        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                // Switches the confirm button to its active background once any
                                // row is chosen.
                                tv_confirm.setBackgroundResource(R.drawable.shap_blue_6);
                                foldername = mAdapter.getData().get(position).getTitle();
                                mAdapter.setSelectPosition(position);
                                // Refreshes the old row so it redraws without the highlight, then
                                // the new one; tapping row 2 after row 0 refreshes 0, then 2.
                                if (lastPosition != -1) {
                                    mAdapter.notifyItemChanged(lastPosition);
                                }
                                lastPosition = position;
                                mAdapter.notifyItemChanged(lastPosition);
                                // foldermsg follows the tapped row, so confirm returns the row the
                                // user last chose.
                                foldermsg = mAdapter.getData().get(lastPosition);
                            }
                        });

                    }
                });
    }
}
