/*
 * Shows help entries as an accordion list with a remarks text below, loaded by one POST request
 * for the current user id. initView sets up the RecyclerView with an empty adapter, registers the
 * expand handler, then calls help(), whose callback fills the adapter and the remark text. Whether
 * a row is open is kept in each item's show flag, and the adapter redraws from those flags after
 * every tap.
 */
package com.galtevia.foreign_trade.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galtevia.foreign_trade.R;
import com.galtevia.foreign_trade.adapter.HelpAdapter;
import com.galtevia.foreign_trade.base.BaseTooBarActivity;
import com.galtevia.foreign_trade.http.Api;
import com.galtevia.foreign_trade.http.callback.DialogCallback;
import com.galtevia.foreign_trade.model.HelpModel;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

public class HelpActivity extends BaseTooBarActivity {

    @BindView(R.id.mRecyclerView)
    RecyclerView mMRecyclerView;

    private HelpAdapter mAdapter;

    @BindView(R.id.remark)
    TextView remark;

    @Override
    public void initTooBar() {
        setTitle("使用帮助");
    }


    @Override
    public void initView(Bundle savedInstanceState) {

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mMRecyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new HelpAdapter(new ArrayList<>());
        // Nested scrolling is off, so the list scrolls with its parent layout rather than on its
        // own.
        mMRecyclerView.setNestedScrollingEnabled(false);
        mMRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_right:
                    case R.id.name:
                        // Tapping the arrow or the title flips the tapped row and hides every
                        // other row, so at most one answer is open. Example: with row 2 open,
                        // tapping row 2 closes all rows, and tapping row 0 opens row 0 and closes
                        // row 2.
                        for (int i = 0; i < mAdapter.getData().size(); i++) {
                            HelpModel.BodyBean.ListBean listBean = mAdapter.getData().get(i);
                            if (listBean.isShow()) {
                                if (i == position) {
                                    listBean.setShow(false);
                                } else {
                                    listBean.setShow(false);
                                }
                            } else {
                                if (i == position) {
                                    listBean.setShow(true);
                                } else {
                                    listBean.setShow(false);
                                }
                            }
                        }
                        // A full refresh is used because any row may have changed its flag.
                        mAdapter.notifyDataSetChanged();
                        break;
                }
            }
        });

        help();
    }

    private void help() {
        HttpParams params = new HttpParams();
        // uid comes from the shared config written at login.
        params.put("uid", config.getUid());

        // Tagging the request with the activity lets it be found and cancelled by that tag.
        OkGo.<HelpModel>post(Api.help)
                .tag(this)
                .params(params)
                .execute(new DialogCallback<HelpModel>(this) {
                    @Override
                    public void onSuccess(Response<HelpModel> response) {
                        List<HelpModel.BodyBean.ListBean> list = response.body().getBody().getList();
                        // The remark is set before the list check, so it updates even when the
                        // list comes back null.
                        remark.setText(response.body().getBody().getRemarks());
                        // pageNo comes from the base class. When it is 1 the list replaces the
                        // adapter data, and a null list leaves the current rows as they are.
                        if (pageNo == 1) {
                            if (list == null) {
                                return;
                            } else {
                                mAdapter.setNewData(list);
                            }
                        } else {
                            mAdapter.addData(list);
                        }
                    }
                });
    }

    @Override
    public int setContentViewID() {
        return R.layout.activity_help_list;
    }

}
