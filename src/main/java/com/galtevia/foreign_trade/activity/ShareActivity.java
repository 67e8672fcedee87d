/*
 * Shows a two-column grid of share targets and, when one is tapped, sends a web link for the item
 * named by the "id" extra to that platform through the Umeng share API. initView reads the extras,
 * fills the grid and maps each tapped entry's name to a SHARE_MEDIA value. umShare then builds the
 * link, title, description and thumbnail and starts the share. Umeng's callbacks close the screen
 * on success, error or cancel, and onActivityResult hands platform results to UMShareAPI so those
 * callbacks can fire. Tapping the close icon, the blank top area or the done text also closes the
 * screen.
 */
package com.galtevia.foreign_trade.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.galtevia.foreign_trade.R;
import com.galtevia.foreign_trade.adapter.GoodsShareAdapter;
import com.galtevia.foreign_trade.base.BaseTooBarActivity;
import com.galtevia.foreign_trade.model.GetVersionModel;
import com.galtevia.foreign_trade.model.GoodsShareModel;
import com.galtevia.foreign_trade.utils.StringUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.List;

public class ShareActivity extends BaseTooBarActivity {

    @BindView(R.id.v_top_empty)
    View mVTopEmpty;
    @BindView(R.id.tv_goods_details_parameter_title)
    TextView mTvGoodsDetailsParameterTitle;
    @BindView(R.id.iv_goods_details_dialog_close)
    ImageView mIvGoodsDetailsDialogClose;
    @BindView(R.id.rlTop)
    RelativeLayout mRlTop;
    @BindView(R.id.rv_goods_details_parameter)
    RecyclerView mRvGoodsDetailsParameter;
    @BindView(R.id.tv_goods_details_parameter_complete)
    TextView mTvGoodsDetailsParameterComplete;
    /**
     * Backs the grid adapter; the item listener reads entry names from it through the adapter to
     * pick a platform.
     */
    private List<GoodsShareModel> list = new ArrayList<>();
    private GoodsShareAdapter mAdapter;

    private String id = "";
    private String title = "";
    /**
     * umShare uses this as a remote thumbnail when it is not empty and otherwise uses the bundled
     * logo.
     */
    private String imgUrl;
    private String shareDescribe = "";
    private ShareAction mShareAction;
    private GetVersionModel mgetVersionModel;

    @Override
    public int setContentViewID() {
        return R.layout.item_goods_canshu;
    }

    @Override
    public void initTooBar() {
        hitToolBar();
        ImmersionBar.with(this)
                .reset()
                .transparentStatusBar()
                .init();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            id = bundle.getString("id");
            title = bundle.getString("title", "");
            shareDescribe = bundle.getString("shareDescribe", "");
        }

        // Clearing first keeps the grid at exactly these two entries even if initView runs more
        // than once.
        list.clear();
        list.add(new GoodsShareModel(R.drawable.fenxiangweixin, "微信好友"));
        list.add(new GoodsShareModel(R.drawable.fenxiangpengyouquan, "微信朋友圈"));

        // Two columns put the two share targets side by side in one row.
        mRvGoodsDetailsParameter.setLayoutManager(new GridLayoutManager(this, 2));
        mAdapter = new GoodsShareAdapter(list);
        mRvGoodsDetailsParameter.setAdapter(mAdapter);


        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The platform is chosen by matching the entry's display name, so each case label
                // must equal a name added above character for character; a name with no case does
                // nothing.
                switch (mAdapter.getData().get(position).getName()) {
                    case "微信好友":
                        umShare(SHARE_MEDIA.WEIXIN);
                        break;
                    case "微信朋友圈":
                        umShare(SHARE_MEDIA.WEIXIN_CIRCLE);
                        break;
                    case "QQ好友":
                        // From API 23 on, dangerous permissions must be requested at runtime, so
                        // the share waits for onRequestPermissionsResult; on older versions they
                        // are granted at install and the share runs at once.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            String[] mPermissionList = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CALL_PHONE, Manifest.permission.READ_LOGS, Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.SET_DEBUG_APP, Manifest.permission.SYSTEM_ALERT_WINDOW, Manifest.permission.GET_ACCOUNTS, Manifest.permission.WRITE_APN_SETTINGS};
                            ActivityCompat.requestPermissions(ShareActivity.this, mPermissionList, 123);
                        } else {
                            umShare(SHARE_MEDIA.QQ);
                        }
                        break;
                }
            }
        });
    }

    /**
     * Continues the QQ share once the permission dialog opened by the item listener (request code
     * 123) returns.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        umShare(SHARE_MEDIA.QQ);
    }

    @OnClick({R.id.iv_goods_details_dialog_close, R.id.tv_goods_details_parameter_complete, R.id.v_top_empty})
    public void onViewClicked(View view) {
        // All three views lead to the same result: the screen closes without sharing.
        switch (view.getId()) {
            case R.id.iv_goods_details_dialog_close:
            case R.id.v_top_empty:
            case R.id.tv_goods_details_parameter_complete:
                finish();
                break;
        }
    }

    /**
     * A new ShareAction is built on each call, so no media or platform from an earlier attempt
     * carries over. The title is always reset to the app name, and the description comes from the
     * shareDescribe extra. The link substitutes id into the format string, so an id of "42" ends
     * the query with id=42.
     */
    public void umShare(SHARE_MEDIA share_media) {
        title = getString(R.string.app_name);
        mShareAction = new ShareAction(this);
        UMImage thumb;
        if (StringUtils.isEmpty(imgUrl)) {
            thumb = new UMImage(this, R.mipmap.fenxianglogo);
        } else {
            thumb = new UMImage(this, imgUrl);//网络图片
        }

        //包含网页链接的微信分享，传入一个URL
        UMWeb web = new UMWeb(String.format("http://www.listapp.example/share/?id=%s", id));//传入的就是网址
        web.setTitle(title);
        web.setDescription(shareDescribe);
        web.setThumb(thumb);
        mShareAction.withMedia(web);
        // The callback has to be set before share() so that every outcome reaches umShareListener.
        mShareAction.setCallback(umShareListener).setPlatform(share_media).share();


    }

    /**
     * Platform share flows report back through this activity's result; passing it to UMShareAPI
     * lets Umeng dispatch to umShareListener.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Success, error and cancel all close the screen, so one share attempt returns the user to the
     * caller; start needs no action.
     */
    private UMShareListener umShareListener = new UMShareListener() {


        @Override
        public void onResult(SHARE_MEDIA share_media) {
            finish();
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            finish();

        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            finish();

        }

        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }
    };

    /**
     * Puts only id and shareDescribe in the extras, so initView keeps its empty default for title.
     */
    public static void actionStart(Activity mActivity, String id, String shareDescribe) {
        Intent intent = new Intent(mActivity, ShareActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putString("shareDescribe", shareDescribe);
        intent.putExtras(bundle);
        mActivity.startActivity(intent);
    }

}
