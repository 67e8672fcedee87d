/*
 * Runs the SMS-code sign-in screen, which also serves for binding a phone number to an account.
 * The frompage extra picks the mode: "0" shows the agreement row and makes confirm call
 * bindMobile(), while the default branch hides the row and calls login(). The code button checks
 * the number, starts a 60-second countdown and posts a code request whose type follows the mode.
 * Both submit paths check the phone and the code, post them, save the returned user profile into
 * config, then open the main screen and close this one.
 */
package com.galtevia.foreign_trade.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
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
import com.galtevia.foreign_trade.model.SendCodeModel;
import com.galtevia.foreign_trade.utils.AppUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.orhanobut.logger.Logger;

public class LoginCodeActivity extends BaseTooBarActivity {

    @BindView(R.id.phone)
    EditText mPhone;

    @BindView(R.id.ed_code)
    EditText mEdCode;

    @BindView(R.id.sure)
    LinearLayout mSure;

    @BindView(R.id.tv_code)
    TextView tv_code;

    @BindView(R.id.ll_xiy)
    LinearLayout ll_xiy;

    /**
     * Read once from the intent extras, and every mode switch below reads it, so callers must
     * supply it.
     */
    private String frompage;

    @Override
    public void initTooBar() {
        hitToolBar();
        setStatusBar(true);
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            frompage = extras.getString("frompage");
            Logger.d("frompage：" + frompage);
        }


        // 设置软键盘Enter键的监听
        mEdCode.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                switch (actionId) {
                    case EditorInfo.IME_ACTION_DONE:// 监听软键盘的完成（对应xml的属性为 android:imeOptions="actionDone"）
                        handled = true;
                        switch (frompage) {
                            case "0":
                                bindMobile();
                                break;
                            default:
                                login();
                                break;
                        }
                        break;

                    default:
                        break;
                }
                return handled;
            }
        });


        // Only binding mode shows the user agreement row.
        switch (frompage) {
            case "0":
                ll_xiy.setVisibility(View.VISIBLE);
                break;
            default:
                ll_xiy.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public int setContentViewID() {
        return R.layout.activity_login;
    }

    @OnClick({R.id.sure, R.id.tv_code, R.id.xieyi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sure:
                switch (frompage) {
                    case "0":
                        bindMobile();
                        break;
                    default:
                        login();
                        break;
                }

                break;
            case R.id.tv_code:
                sendSmsCode();
                break;
            case R.id.xieyi:
                // Opens the login protocol page in a web screen, with the user agreement title.
                WebActivity.actionStart(this,"用户协议",Api.loginprotocol);
                break;
        }
    }

    private void sendSmsCode() {
        // A number that fails AppUtils.checkPone stops here, before the countdown, so the button
        // stays usable.
        if (!AppUtils.checkPone(mPhone.getText().toString())) {
            return;
        }
        // The countdown starts before the request is sent, so the button is locked even if the
        // request then fails.
        timer.start();
        HttpParams params = new HttpParams();
        params.put("mobile", mPhone.getText().toString());

        switch (frompage) {
            case "0":
                // type is 1 in binding mode and 2 otherwise, so the code request carries the
                // screen's mode.
                params.put("type", "1");
                break;
            default:
                params.put("type", "2");
                break;
        }

        OkGo.<SendCodeModel>post(Api.code)
                .tag(this)
                .params(params)
                .execute(new DialogCallback<SendCodeModel>() {

                    @Override
                    public void onSuccess(Response<SendCodeModel> response) {
                        toast(response.body().getMsg());
                    }
                });
    }

    /**
     * Counts down 60 seconds in one-second ticks; with 45000 ms left the label shows 45 seconds.
     * The button stays unclickable until onFinish restores the resend text.
     */
    CountDownTimer timer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            tv_code.setText("还剩" + millisUntilFinished / 1000 + "秒");
            tv_code.setClickable(false);
        }

        @Override
        public void onFinish() {
            tv_code.setText("重新获取验证码");
            tv_code.setClickable(true);
        }
    };

    @Override
    protected void onDestroy() {
        // Cancelling stops the timer's ticks from updating views of a destroyed activity.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    private void login() {
        if (!AppUtils.checkPone(mPhone.getText().toString())) {
            return;
        }

        if (TextUtils.isEmpty(mEdCode.getText().toString())) {
            toast("请输入验证码");
            return;
        }


        HttpParams params = new HttpParams();
        //极光推送设备  id
        String equipmentId = config.getjPushID();
        Logger.d("极光推送ID equipmentId: " + equipmentId);
        params.put("registerID", equipmentId);

        params.put("mobile", mPhone.getText().toString());
        params.put("authCode", mEdCode.getText().toString());
        OkGo.<LoginUserInfoModel>post(Api.login)
                .tag(this)
                .params(params)
                .execute(new DialogCallback<LoginUserInfoModel>(this) {

                    @Override
                    public void onSuccess(Response<LoginUserInfoModel> response) {
                        LoginUserInfoModel.BodyBean bean = response.body().getBody();

                        // Every profile field is written to config before savePreferences persists
                        // them. The main screen then opens, and finish() takes this screen off the
                        // back stack.
                        config.setUserInfoModel(response.body());
                        config.setUid(bean.getUid());
                        config.setPortrait(bean.getPortrait());
                        config.setNickname(bean.getNickname());
                        config.setBind(bean.isIsBindMobile());
                        config.setPhone(mPhone.getText().toString());
                        config.setLogin(true);
                        config.savePreferences();

                        startBaseActivity(MainActivity.class);
                        finish();
                    }
                });
    }

    private void bindMobile() {
        if (!AppUtils.checkPone(mPhone.getText().toString())) {
            return;
        }

        if (TextUtils.isEmpty(mEdCode.getText().toString())) {
            toast("请输入验证码");
            return;
        }


        // Unlike login, binding sends the current uid and no push registration id.
        HttpParams params = new HttpParams();
        params.put("uid", config.getUid());
        params.put("mobile", mPhone.getText().toString());
        params.put("authCode", mEdCode.getText().toString());
        OkGo.<LoginUserInfoModel>post(Api.bindMobile)
                .tag(this)
                .params(params)
                .execute(new DialogCallback<LoginUserInfoModel>(this) {

                    @Override
                    public void onSuccess(Response<LoginUserInfoModel> response) {
                        LoginUserInfoModel.BodyBean bean = response.body().getBody();
                        // Saving follows login, except that the bind flag is not set here.
                        config.setUserInfoModel(response.body());
                        config.setUid(bean.getUid());
                        config.setPortrait(bean.getPortrait());
                        config.setNickname(bean.getNickname());
                        config.setPhone(mPhone.getText().toString());
                        config.setLogin(true);

                        config.savePreferences();

                        startBaseActivity(MainActivity.class);
                        finish();
                    }
                });
    }


}
