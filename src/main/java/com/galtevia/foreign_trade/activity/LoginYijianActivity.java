/*
 * Quick-login screen for a stored phone number. initView shows the formatted number and the
 * one-tap button only when config holds a phone; otherwise both are hidden and only the code-login
 * route remains. The one-tap path posts the stored mobile with oauth "1". On success it saves the
 * returned profile, marks the session logged in and opens MainActivity. The other path opens
 * LoginCodeActivity with frompage "1".
 */
package com.galtevia.foreign_trade.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galtevia.foreign_trade.MainActivity;
import com.galtevia.foreign_trade.R;
import com.galtevia.foreign_trade.base.BaseTooBarActivity;
import com.galtevia.foreign_trade.http.Api;
import com.galtevia.foreign_trade.http.callback.DialogCallback;
import com.galtevia.foreign_trade.model.LoginUserInfoModel;
import com.galtevia.foreign_trade.utils.StringUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.orhanobut.logger.Logger;

public class LoginYijianActivity extends BaseTooBarActivity {
    @BindView(R.id.iv_logo)
    ImageView mIvLogo;
    @BindView(R.id.phone)
    TextView mPhone;
    @BindView(R.id.wechat_login)
    LinearLayout wechatLogin;

    @Override
    public void initView(Bundle savedInstanceState) {
        String phone = config.getPhone();
        // An empty stored phone hides both the number and the wechat_login view, which on this
        // screen triggers the phone one-tap login rather than WeChat.
        if (StringUtils.isEmpty(phone)) {
            mPhone.setVisibility(View.GONE);
            wechatLogin.setVisibility(View.GONE);
        } else {
            mPhone.setText(StringUtils.formatPhoneNo(phone));
        }
    }

    @Override
    public int setContentViewID() {
        return R.layout.activity_login_yijian;
    }

    @Override
    public void initTooBar() {
        hitToolBar();
        setStatusBar(true);
    }

    @OnClick({R.id.wechat_login, R.id.phone_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.wechat_login:
                login();
                break;
            case R.id.phone_login:
                Bundle bundle = new Bundle();
                bundle.putString("frompage","1");
                startBaseActivity(LoginCodeActivity.class, bundle);
                break;
        }
    }

    private void login() {
        HttpParams params = new HttpParams();
        String equipmentId = config.getjPushID();
        Logger.d("极光推送ID equipmentId: " + equipmentId);
        params.put("registerID", equipmentId);
        // Sends the phone read from config, not the formatted text shown in mPhone.
        params.put("mobile", config.getPhone());
        params.put("oauth", "1");
        OkGo.<LoginUserInfoModel>post(Api.login)
                .tag(this)
                .params(params)
                .execute(new DialogCallback<LoginUserInfoModel>(this) {

                    @Override
                    public void onSuccess(Response<LoginUserInfoModel> response) {
                        LoginUserInfoModel.BodyBean body = response.body().getBody();
                        // Unlike LoginIndexActivity, the login flag is set here whatever
                        // isIsBindMobile returns, and preferences are saved before navigating.
                        config.setUserInfoModel(response.body());
                        config.setUid(body.getUid());
                        config.setPortrait(body.getPortrait());
                        config.setNickname(body.getNickname());
                        config.setBind(body.isIsBindMobile());
                        config.setPhone(config.getPhone());
                        config.setLogin(true);
                        config.savePreferences();
                        startBaseActivity(MainActivity.class);
                        finish();
                    }
                });
    }
}
