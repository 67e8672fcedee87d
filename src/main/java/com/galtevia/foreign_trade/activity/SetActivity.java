/*
 * Settings screen that shows the cache size and app version and offers voice, vibration and
 * notification toggles, all backed by the shared config object from the base activity. initView
 * copies config into the checkboxes and adds listeners that write each change back at once with
 * savePreferences. The click handler branches by view id to cache clearing, update checking,
 * logout, account deletion or the system notification settings. Both network calls go through
 * OkGo, tagged with this activity, and act only on success. onResume reads the system notification
 * permission again each time the screen returns, so the switch follows changes made in system
 * settings.
 */
package com.galtevia.foreign_trade.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.NotificationManagerCompat;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.builder.NotificationBuilder;
import com.allenliu.versionchecklib.v2.builder.UIData;
import com.bumptech.glide.Glide;
import com.ideal.library.utils.DataCleanManager;
import com.ideal.library.utils.DeviceUtils;
import com.galtevia.foreign_trade.R;
import com.galtevia.foreign_trade.base.BaseTooBarActivity;
import com.galtevia.foreign_trade.dialog.SafeExitDialog;
import com.galtevia.foreign_trade.eventbus.EventBusMessage;
import com.galtevia.foreign_trade.http.Api;
import com.galtevia.foreign_trade.http.callback.DialogCallback;
import com.galtevia.foreign_trade.model.BaseModel;
import com.galtevia.foreign_trade.model.GetVersionModel;
import com.galtevia.foreign_trade.utils.VoiceUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class SetActivity extends BaseTooBarActivity {


    @BindView(R.id.tv_clear)
    TextView mTvClear;
    @BindView(R.id.tv_ll5)
    LinearLayout tv_ll5;
    @BindView(R.id.logout)
    TextView mLogout;
    @BindView(R.id.tv_check_update)
    TextView tv_check_update;
    @BindView(R.id.voice)
    CheckBox voice;
    @BindView(R.id.TextViewSet)
    TextView TextViewSet;
    @BindView(R.id.vibrate)
    CheckBox vibrate;

    @Override
    public void initTooBar() {
        setTitle("设置");
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The cache size is shown as a ready-made display string, and it is computed again after
        // the cache is cleared.
        mTvClear.setText(DataCleanManager.getInternalCacheSize(this));
        // The checkboxes are set before their listeners are added, so restoring their state here
        // does not save preferences or play a sound or vibration.
        voice.setChecked(config.isVoice());
        vibrate.setChecked(config.isVibrate());

        voice.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                config.setVoice(isChecked);
                // Each toggle is saved at once so the choice outlasts this screen; playAll is then
                // called whether the box was checked or unchecked.
                config.savePreferences();
                //播放一条语音
                VoiceUtil.getInstance(SetActivity.this).playAll();
            }
        });
        vibrate.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                config.setVibrate(isChecked);
                config.savePreferences();
                // Only checking the box gives a test vibration; unchecking it just saves the new
                // value.
                if (isChecked) {
                    VoiceUtil.getInstance(SetActivity.this).vibrate();
                }
            }
        });
        tv_check_update.setText("当前版本号" + DeviceUtils.getVersionName(SetActivity.this));
    }

    @Override
    public int setContentViewID() {
        return R.layout.activity_set;
    }

    /**
     * One handler serves all eight clickable ids and branches on the id of the view that was
     * clicked.
     */
    @OnClick({R.id.tv_ll1, R.id.tv_ll2, R.id.tv_ll3, R.id.tv_ll4, R.id.tv_ll5, R.id.logout, R.id.TextViewSet, R.id.zhuxiao})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.TextViewSet://通知设置
                gotoSet();
                break;
            case R.id.tv_ll4://检查更新
                getVersion();
                break;
            case R.id.tv_ll5://清除缓存
                // The app cache is cleared first, then Glide's disk and memory caches; the size
                // label is computed again afterwards, so it shows what is left.
                DataCleanManager.clearAllCache(SetActivity.this);
                try {
                    Glide.get(SetActivity.this).clearDiskCache();//清除本地的缓存
                    Glide.get(SetActivity.this).clearMemory();//内存缓存
                    toast("清除缓存成功");
                } catch (Exception e) {
                    toast("清除缓存成功");
                }
                mTvClear.setText(DataCleanManager.getInternalCacheSize(SetActivity.this));
                break;
            case R.id.logout://退出登录
                // Logout clears the stored preferences first, then posts an EventBus message for
                // subscribers, opens the login screen, revokes the WEIXIN authorization and
                // finishes this screen.
                config.resetPreferences();
                EventBus.getDefault().post(new EventBusMessage("跳转到首页的主页面", ""));
                startBaseActivity(LoginIndexActivity.class);
                // The result of the revoke is only logged; finish below runs without waiting for
                // it, so the outcome of the revoke does not affect logout.
                UMShareAPI.get(this).deleteOauth(this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
                    @Override
                    public void onStart(SHARE_MEDIA platform) {
                        Log.e("onStart", "onStart: ");
                    }

                    @Override
                    public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                        Log.e("onComplete", "onComplete: ");

                    }

                    @Override
                    public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                        Log.e("onError", "onError: ");
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA platform, int action) {
                        Log.e("onCancel", "onCancel: ");
                    }
                });
                finish();
                break;
            case R.id.zhuxiao://注销账户
                // delete runs only from the dialog's item callback, so the account is not removed
                // until the user confirms.
                SafeExitDialog dialog = new SafeExitDialog("确认注销账户吗？");
                dialog.setOnItemClickListener(new SafeExitDialog.onItemClickListener() {
                    @Override
                    public void onItemClick() {
                        delete();
                    }
                });

                dialog.show(getSupportFragmentManager());
                break;
        }
    }


    /**
     * Posts the current uid to the account deletion endpoint. On success it shows the server's
     * message, wipes local preferences and returns to login. Only onSuccess is overridden, so the
     * screen stays open when the request does not succeed.
     */
    private void delete() {

        HttpParams params = new HttpParams();
        params.put("uid", config.getUid());
        // The request is tagged with this activity so that OkGo can cancel it by that tag.
        OkGo.<BaseModel>post(Api.accountdelete)
                .tag(this)
                .params(params)
                .execute(new DialogCallback<BaseModel>() {
                    @Override
                    public void onSuccess(Response<BaseModel> response) {
                        toastView(response.body().getMsg());
                        config.resetPreferences();
                        startBaseActivity(LoginIndexActivity.class);
                        finish();
                    }
                });

    }

    /**
     * Asks the server for the latest release and compares its num field, read as an int, with the
     * installed version code.
     */
    private void getVersion() {
        HttpParams params = new HttpParams();
        OkGo.<GetVersionModel>post(Api.version1)
                .tag(this)
                .params(params)
                .execute(new DialogCallback<GetVersionModel>() {
                    @Override
                    public void onSuccess(Response<GetVersionModel> response) {
                        GetVersionModel.BodyBean.AppBean bean = response.body().getBody().getApp();
                        // num is compared with the version code, not the version name; for example
                        // num 12 against installed code 11 starts the download, while 11 against
                        // 11 shows the up-to-date toast.
                        int num = Integer.valueOf(bean.getNum());
                        int versionCode = DeviceUtils.getVersionCode(mContext);
                        if (num > versionCode) {
                            versionUpdate(bean);
                            // When an update is found, the label shows the server's version name
                            // instead of the installed one.
                            tv_check_update.setText("当前最新版本号" + bean.getVersion());
                        } else {
                            toast("当前已是最新版本");
                            tv_check_update.setText("当前最新版本号" + DeviceUtils.getVersionName(SetActivity.this));
                        }

                    }
                });
    }

    /**
     * Downloads the file at the server's URL through AllenVersionChecker's downloadOnly, which
     * skips the update prompt. Progress appears only in the notification built here, because the
     * downloading dialog is turned off.
     */
    private void versionUpdate(GetVersionModel.BodyBean.AppBean bean) {
        UIData data = UIData.create();
        data.setDownloadUrl(bean.getAndroidFile());
        data.setTitle("发现新版本");
        data.setContent(bean.getRemarks());
        AllenVersionChecker
                .getInstance()
                .downloadOnly(data)
                .setNotificationBuilder(NotificationBuilder.create().setRingtone(true).setIcon(R.mipmap.logo).setTicker("版本更新").setContentTitle(bean.getRemarks()).setContentText("正在下载...."))
                .setShowDownloadingDialog(false)
                .executeMission(mContext);
    }

    /**
     * Request code that onActivityResult compares against.
     */
    private static final int REQ_CODE_PERMISSION = 1;

    /**
     * Opens the system notification settings for this app, choosing the intent by OS level: O and
     * later pass the package through the platform extra, Lollipop up to O use the app_package and
     * app_uid extras, and older releases open the app details page addressed by a package URI.
     */
    private void gotoSet() {
        Intent intent = new Intent();
        //直接跳转到应用通知设置的代码：
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //8.0手机以上
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
            intent.putExtra(Settings.EXTRA_CHANNEL_ID, getApplicationInfo().uid);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //5.0以上到8.0以下
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra("app_package", getPackageName());
            intent.putExtra("app_uid", getApplicationInfo().uid);
        } else {
            //5.0以下
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", getPackageName(), null));
        }
        startActivity(intent);
    }


    /**
     * 判断通知是否打开
     */
    private boolean isNotificationEnabled(Context context) {
        // Starts as false and stays false if the lookup throws, so a failed lookup reads as
        // notifications being off.
        boolean areNotificationsEnabled = false;
        try {
            NotificationManagerCompat manager = NotificationManagerCompat.from(context);
            areNotificationsEnabled = manager.areNotificationsEnabled();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return areNotificationsEnabled;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // This flips the stored flag without reading the real state; onResume, which runs
        // afterwards, replaces it with the actual system value.
        if (requestCode == REQ_CODE_PERMISSION) {
            try {
                config.setTongZhi(!config.isTongZhi());
                config.savePreferences();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so a change made in system settings is picked up and
        // saved; the switch background comes from this live value, not from config.
        NotificationManagerCompat manager = NotificationManagerCompat.from(this);
        boolean areNotificationsEnabled = manager.areNotificationsEnabled();


        config.setTongZhi(areNotificationsEnabled);
        config.savePreferences();
        if (areNotificationsEnabled) {
            // 开启了通知权限
            TextViewSet.setBackgroundResource(R.drawable.kai);
        } else {
            // 未开启通知权限
            TextViewSet.setBackgroundResource(R.drawable.guan);
        }

    }
}
