/*
 * Shows the product search entry screen, made up of a search box, a chip row of recent search
 * terms and a three-column grid of hot terms loaded from the server. Submitting a term from the
 * keyboard, a history chip or a hot-term cell goes through jump(), which opens
 * SearchProductActivity and clears the box. Recent terms are kept newest first in Searchlist,
 * which backs the chip adapter. The list is saved through SPUtil under Constants.Searchlist and
 * rebuilt from that store on start, on restart and after every change. The delete control asks for
 * confirmation before it wipes both the displayed list and the stored copy.
 */
package com.galtevia.foreign_trade.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cy.cyflowlayoutlibrary.FlowLayout;
import com.cy.cyflowlayoutlibrary.FlowLayoutAdapter;
import com.ideal.library.utils.SPUtil;
import com.galtevia.foreign_trade.R;
import com.galtevia.foreign_trade.adapter.SearchAdapter2;
import com.galtevia.foreign_trade.base.BaseActivity;
import com.galtevia.foreign_trade.dialog.SafeExitDialog;
import com.galtevia.foreign_trade.http.Api;
import com.galtevia.foreign_trade.http.callback.DialogCallback;
import com.galtevia.foreign_trade.model.HotSearchModel;
import com.galtevia.foreign_trade.utils.Constants;
import com.galtevia.foreign_trade.utils.SPUserUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity {
    @BindView(R.id.tvSearch)
    EditText mTvSearch;
    @BindView(R.id.toolbar_right_tv)
    TextView mToolbarRightTv;
    @BindView(R.id.fl)
    FlowLayout mFl;

    /**
     * Backing list of the history chips, newest first, holding at most seven entries after each
     * refreshList().
     */
    private List<String> Searchlist;
    @BindView(R.id.hotSearch)
    RecyclerView mHotSearch;
    @BindView(R.id.hot)
    LinearLayout mHot;
    private SearchAdapter2 mAdapter;
    /**
     * Backing list of the hot-term grid; its contents are replaced in place when the server
     * replies.
     */
    List<HotSearchModel.BodyBean.ListBean> dataList;
    private FlowLayoutAdapter<String> flowLayoutAdapter;
    private int getCurrentItem;
    /**
     * Defaults to 1 when the launching intent has no extras or no "searchType" key.
     */
    private int searchType = 1;
    private SPUtil config;

    @Override
    public int setContentViewID() {
        return R.layout.activity_search;
    }


    @Override
    public void initViews(Bundle savedInstanceState) {
        // Must be set before refreshList() below, which reads the saved history from it.
        config = SPUtil.getInstance(this);
        Bundle extras = getIntent().getExtras();
        if (null != extras) {
            searchType = extras.getInt("searchType", 1);
            getCurrentItem = extras.getInt("getCurrentItem", 0);
        }
        Searchlist = new ArrayList<>();
        // The adapter is built over Searchlist itself, so clearing or adding to that list followed
        // by notifyDataSetChanged() updates the chips.
        flowLayoutAdapter = new FlowLayoutAdapter<String>(Searchlist) {
            @Override
            public void bindDataToView(ViewHolder viewHolder, int position, String data) {
                viewHolder.setText(R.id.tv, data);
            }

            @Override
            public void onItemClick(int position, String data, View view) {
                // A history chip searches again without reordering the history.
                jump(data);
            }

            @Override
            public int getItemLayoutID(int position, String data) {
                return R.layout.item_tv;
            }
        };
        mFl.setAdapter(flowLayoutAdapter);
        refreshList();

        dataList = new ArrayList<>();
        mAdapter = new SearchAdapter2(dataList);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A hot term is added to the history only if it is not already listed, then
                // searched.
                if (!Searchlist.contains(mAdapter.getData().get(position).getName())) {
                    refreshList(mAdapter.getData().get(position).getName());
                }
                jump(mAdapter.getData().get(position).getName());
            }
        });

        mHotSearch.setLayoutManager(new GridLayoutManager(this, 3));
        mHotSearch.setAdapter(mAdapter);

        mTvSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled; returning true consumes it, and
                // other actions fall through to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (!TextUtils.isEmpty(mTvSearch.getText().toString().trim())) {
                        // New terms are prepended to the history before navigating; a term already
                        // present keeps its position.
                        if (!Searchlist.contains(mTvSearch.getText().toString())) {
                            refreshList(mTvSearch.getText().toString());
                        }
                        jump(mTvSearch.getText().toString());
                    } else {
                        toast("请输入要查询的内容");
                    }

                    return true;
                }
                return false;
            }
        });
        hotsearch();
    }

    /**
     * Every search path ends here, and clearing the box leaves it empty when the user comes back.
     */
    private void jump(String name) {
        SearchProductActivity.actionStart(this, name);
        mTvSearch.setText("");
    }

    @Override
    public void initData() {

    }

    @Override
    protected void setStatusBar(boolean isDark) {
        // Ignores the requested value and always passes false to the base implementation.
        super.setStatusBar(false);

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads the chips from storage when the screen comes back to the foreground.
        refreshList();

    }

    /**
     * Rebuilds Searchlist from storage and keeps only the first seven saved entries: a saved list
     * of 10 shows entries 0 to 6, while a saved list of 3 shows all three. A missing entry leaves
     * the chips empty.
     */
    private void refreshList() {
        Searchlist.clear();
        List<String> savedList = (List<String>) config.getObjectFromShare(Constants.Searchlist);
        if (savedList != null) {
            if (savedList.size() >= 7) {
                Searchlist.addAll(savedList.subList(0, 7));
            } else {
                Searchlist.addAll(savedList);
            }
        }
        flowLayoutAdapter.notifyDataSetChanged();
    }

    /**
     * Prepends the term, saves the displayed list with it, then reloads. With seven chips shown,
     * adding "x" saves eight entries and the reload shows "x" plus the previous first six, so the
     * stored history never grows past eight.
     */
    private void refreshList(String name) {
        Searchlist.add(0, name);
        config.saveObjectToShare(Constants.Searchlist, Searchlist);
        refreshList();
    }

    @OnClick({R.id.toolbar_left_iv, R.id.ll_msg, R.id.toolbar_right_tv,R.id.delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The message area and the right toolbar text both close the screen, as the left
            // toolbar icon does.
            case R.id.ll_msg:
            case R.id.toolbar_right_tv:
                finish();
                break;
            case R.id.toolbar_left_iv:
                finish();
                break;
            case R.id.delete:
                // Clearing happens only if the user confirms in the dialog.
                SafeExitDialog dialog = new SafeExitDialog("是否清空历史搜索？");
                dialog.setOnItemClickListener(new SafeExitDialog.onItemClickListener() {
                    @Override
                    public void onItemClick() {
                        Searchlist.clear();
                        // Both the in-memory list and the stored key are cleared, so the following
                        // reload finds nothing and shows no chips.
                        config.remove(Constants.Searchlist);
                        refreshList();
                    }
                });
                dialog.show(getSupportFragmentManager());
                break;
        }
    }

    /**
     * Posts the current user id to the hot-search endpoint through a callback that shows a dialog
     * while loading. On success the grid's list is emptied and refilled with the returned entries.
     */
    private void hotsearch() {
        HttpParams params = new HttpParams();
        params.put("uid", SPUserUtils.sharedInstance().getUid());
        OkGo.<HotSearchModel>post(Api.hotsearch)//
                .tag(this)//
                .params(params)//
                .execute(new DialogCallback<HotSearchModel>(this) {
                    @Override
                    public void onSuccess(Response<HotSearchModel> response) {


                        dataList.clear();
                        dataList.addAll(response.body().getBody().getList());
                        mAdapter.notifyDataSetChanged();

                    }
                });
    }
}
