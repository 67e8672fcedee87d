/*
 * Shows and edits the signed-in user's profile, read from the config's personal center model.
 * Avatar edits run as a chain: pick an image, compress it, upload it, then save the returned URL
 * through userinfomodify. Sex edits go from a dialog straight to userinfomodify. Nickname, phone
 * and signature open other screens for a result and copy the returned extra into the label. WeChat
 * binding goes through a permission request and a Umeng platform login before bindWechat;
 * unbinding first deletes the Umeng authorization. bodyBean holds the in-memory profile, and
 * EventBus brings phone changes in and announces saved changes out.
 */
package com.galtevia.foreign_trade.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galtevia.foreign_trade.R;
import com.galtevia.foreign_trade.base.BaseTooBarActivity;
import com.galtevia.foreign_trade.dialog.SafeExitDialog2;
import com.galtevia.foreign_trade.dialog.SexSetCenterDialog;
import com.galtevia.foreign_trade.eventbus.EventBusMessage;
import com.galtevia.foreign_trade.http.Api;
import com.galtevia.foreign_trade.http.callback.DialogCallback;
import com.galtevia.foreign_trade.model.BaseModel;
import com.galtevia.foreign_trade.model.PersonalCenterInfoModel;
import com.galtevia.foreign_trade.model.UpdateImgModels;
import com.galtevia.foreign_trade.utils.GlideUtils;
import com.galtevia.foreign_trade.utils.NavigationUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.makeramen.roundedimageview.RoundedImageView;
import com.orhanobut.logger.Logger;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.api.widget.Widget;
import com.zxy.tiny.Tiny;
import com.zxy.tiny.callback.FileWithBitmapCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PersonalActivity extends BaseTooBarActivity {

    @BindView(R.id.iv_user)
    RoundedImageView mIvUser;
    @BindView(R.id.nickName)
    TextView mNickName;
    @BindView(R.id.sex)
    TextView mSex;
    @BindView(R.id.phone)
    TextView mPhone;
    @BindView(R.id.wechat)
    TextView mWechat;
    @BindView(R.id.qianming)
    TextView mQianming;
    /**
     * onActivityResult treats this code as an image pick that returns file paths in
     * "select_result". selectImg's Album flow returns its result through its own callback instead.
     */
    private int REQUEST_CODE = 1;
    /**
     * Mutable profile snapshot taken from config in initView. Click handlers read it for the
     * current sex, phone and WeChat state, and several success handlers write it back so later
     * clicks see current values.
     */
    private PersonalCenterInfoModel.BodyBean bodyBean;

    @Override
    public int setContentViewID() {
        return R.layout.activity_personal;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The check is needed because EventBus throws if the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        bodyBean = config.getPersonalCenterInfoModel().getBody();
        GlideUtils.loadDefaule(mIvUser, bodyBean.getPortrait(), R.drawable.touxiang_aa);
        mNickName.setText(bodyBean.getNickName());
        // The server sends the binding state as "0" or "1"; any other value leaves the layout's
        // default text.
        switch (bodyBean.getWechat()) {
            case "0":
                mWechat.setText("未绑定");
                break;
            case "1":
                mWechat.setText("已绑定");
                break;
        }
        // The codes 1/2/3 match the ones setUsersex sends; unknown codes leave the label
        // unchanged.
        switch (bodyBean.getSex()) {
            case "1":
                mSex.setText("男");
                break;
            case "2":
                mSex.setText("女");
                break;
            case "3":
                mSex.setText("保密");
                break;
        }
        mPhone.setText(bodyBean.getMobile());
        mQianming.setText(bodyBean.getSignature());

    }

    @Override
    public void initTooBar() {
        setTitle("我的资料");

    }

    @Override
    public void initData() {

    }

    private void selectImg() {
        Album.image(this)
                .singleChoice()
                .camera(true)
                .widget(
                        Widget.newDarkBuilder(this)
                                .title("选择图片")
                                .build()
                )
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(@NonNull ArrayList<AlbumFile> result) {
                        // singleChoice means the result list holds exactly the one chosen file, so
                        // only index 0 is read.
                        File file = new File(result.get(0).getPath());
                        setImgZIP(file);
                    }
                })
                .onCancel(new Action<String>() {
                    @Override
                    public void onAction(@NonNull String result) {

                    }
                })
                .start();
    }

    @ Override protected void onActivityResult ( int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to Umeng so the WeChat authorization started in mLoginUM or
        // unbindWechat can deliver its callback.
        UMShareAPI.get(PersonalActivity.this).onActivityResult(requestCode,resultCode,data);


        if (requestCode == REQUEST_CODE) {
            if (data != null) {
               // Only the first returned path is used and compressed like an Album pick. A result
               // with data but no "select_result" list would leave sele null.
               ArrayList<String> sele = data.getStringArrayListExtra( "select_result" );
                File file = new File(sele.get(0));
                setImgZIP(file);
            }
        }
        // Codes 100, 101 and 102 match the nickname, phone and signature screens started in
        // onViewClicked. Each returns its value in a named extra, and only the label is updated
        // here, not bodyBean.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 100:
                    mNickName.setText(data.getStringExtra("nickname"));
                    break;
                case 101:
                    mPhone.setText(data.getStringExtra("phone"));
                    break;
                case 102:
                    mQianming.setText(data.getStringExtra("signature"));
                    break;
            }
        }
    }

    private void setImgZIP(File file) {
        Tiny.FileCompressOptions options = new Tiny.FileCompressOptions();
        // Uses default compression options. On success outfile is the path of the compressed copy,
        // and that copy, not the original, is uploaded.
        Tiny.getInstance().source(file).asFile().withOptions(options).compress(new FileWithBitmapCallback() {
            @Override
            public void callback(boolean isSuccess, Bitmap bitmap, String outfile, Throwable t) {
                // A picture that can't be compressed has no output file to upload.
                if (!isSuccess) {
                    toast("图片处理失败");
                    return;
                }
                uploadImage(new File(outfile));
            }

        });
    }

    @OnClick({R.id.iv_user, R.id.tv_ll1, R.id.tv_ll2, R.id.tv_ll3, R.id.tv_ll4, R.id.tv_ll5, R.id.tv_ll6})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_user:
                selectImg();
                break;
            case R.id.tv_ll2:
                //更换昵称
                startBaseActivityForResult(ChangeNameActivity.class, 100);
                break;
            case R.id.tv_ll3:
                //更换性别
                SexSetCenterDialog dialog = new SexSetCenterDialog(bodyBean.getSex());
                // The dialog opens with the current sex code, and the code the user picks is sent
                // to the server through setUsersex.
                dialog.setOnItemClickListener(itemType -> {
                    setUsersex(itemType);
                });
                dialog.show(getSupportFragmentManager());
                break;
            case R.id.tv_ll4:
                //更换手机
                Bundle bundle = new Bundle();
                // Passes the current number as "olphone". The new number can come back either as
                // result code 101 or as a "修改绑定手机号" event.
                bundle.putString("from","原始手机号");
                bundle.putString("olphone",bodyBean.getMobile());
                startBaseActivityForResult(EditPhoneActivity.class,bundle,101);
                break;
            case R.id.tv_ll5:
                //绑定或解绑微信
                switch (bodyBean.getWechat()) {
                    case "0":
                        // Binding needs the WeChat app installed. From Android M on, runtime
                        // permissions are requested first, and the login continues in
                        // onRequestPermissionsResult under code 123; older versions start the
                        // login directly.
                        if (NavigationUtil.checkWxAppsIsExist(this)) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                ActivityCompat.requestPermissions(
                                this,
                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CALL_PHONE, Manifest.permission.READ_LOGS, Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.SET_DEBUG_APP, Manifest.permission.SYSTEM_ALERT_WINDOW, Manifest.permission.GET_ACCOUNTS, Manifest.permission.WRITE_APN_SETTINGS},
                                123);
                            } else {
                                mLoginUM(SHARE_MEDIA.WEIXIN);
                            }
                        } else {
                            toast("用户未安装微信");
                        }
                        break;
                    case "1":
                        //弹出确认解绑微信
                        SafeExitDialog2 unbindDialog = new SafeExitDialog2("是否解除微信绑定？");
                        unbindDialog.setOnItemClickListener(()->{
                            unbindWechat();
                        });
                        unbindDialog.show(getSupportFragmentManager());
                        break;
                }
                break;
            case R.id.tv_ll6:
                //个性签名
                startBaseActivityForResult(ChangeSignatureActivity.class,102);
                break;
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusMessage message) {
        // Updating bodyBean as well as the label makes a later phone edit pass the new number as
        // "olphone".
        if (message.getAction().equalsIgnoreCase("修改绑定手机号")) {
            mPhone.setText(message.getData());
            bodyBean.setMobile(message.getData());
        }

    }

    private void uploadImage(File file) {
        OkGo.<UpdateImgModels>post(Api.upload).tag(this).params("file", file).execute(new DialogCallback<UpdateImgModels>(this) {

            @Override
            public void onSuccess(Response<UpdateImgModels> response) {
                // The uploaded file's URL is shown straight away and then saved as the portrait.
                // The picture therefore changes even if the following userinfomodify call fails.
                String fileUrl = response.body().getBody().getFileUrl();
                GlideUtils.loadDefaule(mIvUser, fileUrl, R.drawable.touxiang_aa);
                userinfomodify(fileUrl);
            }

        });

    }

    private void userinfomodify(String fileUrl) {
        HttpParams params = new HttpParams();
        params.put("uid", config.getUid());
        params.put("portrait", fileUrl);
        OkGo.<BaseModel>post(Api.userinfomodify).tag(this).params(params).execute(new DialogCallback<BaseModel>(this) {
            @Override
            public void onSuccess(Response<BaseModel> response) {
                // Announces the change so other screens can refresh; the data is "".
                EventBus.getDefault().post(new EventBusMessage("修改个人信息成功", ""));

            }

        });

    }

    /**
     * 修改性别
     * 1男2女3保密
     *
     * @param itemType
     */
    private void setUsersex(String itemType) {

        HttpParams params = new HttpParams();
        params.put("uid", config.getUid());
        params.put("sex", itemType);
        OkGo.<BaseModel>post(Api.userinfomodify).tag(this).params(params).execute(new DialogCallback<BaseModel>(this) {

            @Override
            public void onSuccess(Response<BaseModel> response) {
                // Parses the sex code and maps 1/2/3 to the same labels as initView.
                // savePreferences then persists the new code, so the stored profile reflects it on
                // the next launch.
                switch (Integer.valueOf(itemType)) {
                    case 1:
                        mSex.setText("男");
                        break;
                    case 2:
                        mSex.setText("女");
                        break;
                    case 3:
                        mSex.setText("保密");
                        break;
                }
                bodyBean.setSex(itemType);
                config.setSex(itemType);
                config.savePreferences();
                EventBus.getDefault().post(new EventBusMessage("修改个人信息成功", ""));
            }
        });
    }

    @Override
    public void onRequestPermissionsResult( int requestCode, String[] permissions, int[] grantResults) {
        // 123 comes from the WeChat bind branch; 321 leads to a QQ login. The login starts once
        // the permission dialog returns, and grantResults is not read.
        if (requestCode == 123) {
            mLoginUM(SHARE_MEDIA.WEIXIN);
        } else if (requestCode == 321) {
            mLoginUM(SHARE_MEDIA.QQ);
        }
    }
    public void mLoginUM(SHARE_MEDIA type) {
        UMShareConfig shareConfig = new UMShareConfig();
        // Asking for authorization when fetching user info makes Umeng run a fresh authorization
        // each time instead of reusing a cached one.
        shareConfig.isNeedAuthOnGetUserInfo(true);
        UMShareAPI.get(PersonalActivity.this).setShareConfig(shareConfig);

        UMShareAPI.get(PersonalActivity.this).getPlatformInfo(this, type, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                Logger.e("onStart授权开始: ");
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                // Both branches pass the returned map to bindWechat, which reads its "unionid" and
                // "openid" entries.
                Logger.d(map.keySet());
                if (type == SHARE_MEDIA.WEIXIN) {
                    bindWechat(map);
                } else {
                    bindWechat(map);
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
    private void bindWechat(Map<String, String> map) {
        HttpParams params=new HttpParams();
        params.put("uid",config.getUid());
        // A key missing from the map gives null, which is then sent as the parameter value.
        params.put("unionid",map.get("unionid"));
        params.put("openid",map.get("openid"));
        OkGo.<BaseModel>post(Api.bindWechat).tag(this).params(params).execute(new DialogCallback<BaseModel>(this) {

            @Override
            public void onSuccess(Response<BaseModel> response) {
                // Setting bodyBean to "1" makes the next tap on this row offer unbinding instead
                // of binding again.
                mWechat.setText("已绑定");
                bodyBean.setWechat("1");
            }

        });
    }

    private void unbindWechat() {
        // The server unbind runs only after the local Umeng authorization is deleted; on error or
        // cancel the binding is left as it was.
        UMShareAPI.get(this).deleteOauth(PersonalActivity.this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                Log.e(TAG, "onStart: " );
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                Log.e(TAG, "onComplete: " );

                HttpParams params=new HttpParams();
                params.put("uid",config.getUid());

                // Here this is the anonymous UMAuthListener, so the request is tagged with the
                // listener rather than the activity.
                OkGo.<BaseModel>post(Api.unbindWechat).tag(this).params(params).execute(new DialogCallback<BaseModel>(PersonalActivity.this) {

                    @Override
                    public void onSuccess(Response<BaseModel> response) {
                        mWechat.setText("未绑定");
                        bodyBean.setWechat("0");
                    }

                });
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                Log.e(TAG, "onError: " );
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                Log.e(TAG, "onCancel: " );
            }
        });
    }
}
