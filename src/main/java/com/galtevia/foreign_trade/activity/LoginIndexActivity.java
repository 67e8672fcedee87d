/*
 * Entry login screen offering WeChat, phone and guest routes, and initView sends an already
 * logged-in user straight to MainActivity. On the WeChat path the code first checks that the app
 * is installed. On API 23 and above it then requests a permission set, and the flow resumes in
 * onRequestPermissionsResult. mLoginUM fetches the platform's user info through the UMeng share
 * SDK, which needs onActivityResult forwarding to deliver its callback. login posts the returned
 * ids and profile to the server, then either completes login or, when no mobile is bound, opens
 * LoginCodeActivity with frompage "0".
 */
package com.galtevia.foreign_trade.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.view.View;

import butterknife.OnClick;

import com.galtevia.foreign_trade.MainActivity;
import com.galtevia.foreign_trade.R;
import com.galtevia.foreign_trade.base.BaseTooBarActivity;
import com.galtevia.foreign_trade.http.Api;
import com.galtevia.foreign_trade.http.callback.DialogCallback;
import com.galtevia.foreign_trade.model.LoginUserInfoModel;
import com.galtevia.foreign_trade.utils.NavigationUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.orhanobut.logger.Logger;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class LoginIndexActivity extends BaseTooBarActivity {
    @Override
    public void initView(Bundle savedInstanceState) {
        // Runs from initView, so an existing session skips this screen, and finish keeps Back from
        // returning here.
        if (config.isLogin()) {
            startBaseActivity(MainActivity.class);
            finish();
        }
    }

    @Override
    public int setContentViewID() {
        return R.layout.activity_login_index;
    }

    @Override
    public void initTooBar() {
        hitToolBar();
        setStatusBar(true);
    }


    @OnClick({R.id.wechat_login, R.id.phone_login, R.id.fangke})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.wechat_login:
                // Stops with a toast before any permission request when WeChat is not installed.
                if (!NavigationUtil.checkWxAppsIsExist(this)) {
                    toast("用户未安装微信");
                    return;
                }

                // Runtime permissions exist from API 23 (M); below that they are granted at
                // install time, so authorization starts immediately.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    String[] mPermissionList = new String[]{
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.CALL_PHONE, Manifest.permission.READ_LOGS,
                            Manifest.permission.READ_PHONE_STATE,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.SET_DEBUG_APP,
                            Manifest.permission.SYSTEM_ALERT_WINDOW,
                            Manifest.permission.GET_ACCOUNTS,
                            Manifest.permission.WRITE_APN_SETTINGS};
                    // Request code 123 is what onRequestPermissionsResult matches to start the
                    // WeChat authorization, so the flow continues there rather than here.
                    ActivityCompat.requestPermissions(this, mPermissionList, 123);
                } else {
                    mLoginUM(SHARE_MEDIA.WEIXIN);
                }
                break;
            case R.id.phone_login:
                // Phone login opens LoginYijianActivity without finishing this screen, so Back
                // returns here.
                startBaseActivity(LoginYijianActivity.class);
                break;
            case R.id.fangke:
                // Guest entry opens MainActivity without setting the login flag and without
                // finishing this screen.
                startBaseActivity(MainActivity.class);
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Branches on the request code alone; grantResults is not read, so authorization starts
        // whatever the user chose.
        if (requestCode == 123) {
            mLoginUM(SHARE_MEDIA.WEIXIN);
        }else if (requestCode==321){
            mLoginUM(SHARE_MEDIA.QQ);
        }
    }
    public void mLoginUM(SHARE_MEDIA type) {
        // Asks the SDK to authorize on each user-info fetch instead of reusing an earlier grant,
        // then requests the platform profile; outcomes arrive only through the listener below.
        UMShareConfig shareConfig = new UMShareConfig();
        shareConfig.isNeedAuthOnGetUserInfo(true);
        UMShareAPI.get(this).setShareConfig(shareConfig);
        UMShareAPI.get(this).getPlatformInfo(this, type, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                Logger.e("onStart授权开始: ");
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                // login reads unionid, openid, iconurl and name from this map; a key missing from
                // it yields a null value for that parameter.
                Logger.d(map);
               if (type == SHARE_MEDIA.WEIXIN) {
                    login(map);
                    } else {

                    login(map);
                }

            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {

            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands results to the UMeng SDK so the authorization started in mLoginUM can report back
        // to its listener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    private void login(Map<String, String> map) {
        HttpParams params = new HttpParams();
        // The stored push registration id is sent as registerID alongside the WeChat identity
        // fields taken from the map.
        String equipmentId = config.getjPushID();
        Logger.d("极光推送ID equipmentId: " + equipmentId);
        params.put("registerID", equipmentId);
        params.put("unionid", map.get("unionid"));
        params.put("openid", map.get("openid"));
        params.put("avatar", map.get("iconurl"));
        params.put("nickname", map.get("name"));
        OkGo.<LoginUserInfoModel>post(Api.login)
                .tag(this)
                .params(params)
                .execute(new DialogCallback<LoginUserInfoModel>(this) {

                    @Override
                    public void onSuccess(Response<LoginUserInfoModel> response) {
                        // Profile fields are saved whether or not a mobile is bound; only a bound
                        // account stores the full model and sets the login flag, and
                        // savePreferences at the end persists either case.
                        LoginUserInfoModel.BodyBean body = response.body().getBody();
                        config.setUid(body.getUid());
                        config.setPortrait(body.getPortrait());
                        config.setNickname(body.getNickname());
                        config.setBind(body.isIsBindMobile());
                        if (body.isIsBindMobile()) {
                            config.setUserInfoModel(response.body());
                            config.setLogin(true);
                            startBaseActivity(MainActivity.class);
                            finish();
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putString("frompage","0");
                            // Unbound accounts go to LoginCodeActivity with frompage "0"
                            // (LoginYijianActivity passes "1"); this screen is not finished.
                            startBaseActivity(LoginCodeActivity.class, bundle);
                        }
                        config.savePreferences();
                    }
                });
    }

}
