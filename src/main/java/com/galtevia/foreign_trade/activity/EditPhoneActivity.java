/*
 * Runs a two-step change of the user's bound phone number in one screen class, with the step
 * picked by the from extra. In the first step the screen shows the current number and sends an SMS
 * code to it. Once a code is entered, it starts a new instance for the second step, passing that
 * code as oldAuthCode, and closes itself. In the second step the user enters a new number,
 * requests a code for it and submits both codes through changeMobile. Success stores the new
 * number, posts it on EventBus and closes the screen. A sixty-second CountDownTimer locks the
 * send-code button between requests.
 */
package com.galtevia.foreign_trade.activity;

import android.content.Intent;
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

import com.galtevia.foreign_trade.R;
import com.galtevia.foreign_trade.base.BaseTooBarActivity;
import com.galtevia.foreign_trade.eventbus.EventBusMessage;
import com.galtevia.foreign_trade.http.Api;
import com.galtevia.foreign_trade.http.callback.DialogCallback;
import com.galtevia.foreign_trade.model.LoginUserInfoModel;
import com.galtevia.foreign_trade.model.SendCodeModel;
import com.galtevia.foreign_trade.utils.AppUtils;
import com.galtevia.foreign_trade.utils.StringUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import org.greenrobot.eventbus.EventBus;

public class EditPhoneActivity extends BaseTooBarActivity {
    @BindView(R.id.oldphone)
    LinearLayout oldphone;
    @BindView(R.id.newphone)
    LinearLayout newphone;
    @BindView(R.id.text)
    TextView text;
    @BindView(R.id.phone)
    EditText mPhone;
    @BindView(R.id.ed_code)
    EditText mEdCode;
    @BindView(R.id.tv_code)
    TextView tv_code;
    @BindView(R.id.sure)
    LinearLayout mSure;
    /**
     * Selects the step as either the first-step or the second-step label; the same two strings
     * drive every switch in this class.
     */
    private String from;
    private String oldPhoneNumber;
    @BindView(R.id.olphone)
    TextView olphone;

    @Override
    public void initView(Bundle savedInstanceState) {
        // from must be present: a null extra makes this switch throw NullPointerException, and an
        // unmatched value leaves both sections as the layout sets them.
        from = getIntent().getStringExtra("from");
        oldPhoneNumber=getIntent().getStringExtra("olphone");
        switch (from) {
            case "原始手机号":
                text.setText("下一步");
                oldphone.setVisibility(View.VISIBLE);
                newphone.setVisibility(View.GONE);
                olphone.setText(StringUtils.formatPhoneNo(oldPhoneNumber));
                break;
            case "新手机号":
                text.setText("完 成");
                newphone.setVisibility(View.VISIBLE);
                oldphone.setVisibility(View.GONE);
                break;
        }
        // The keyboard's Done key on the code field branches on from in the same way as the sure
        // button and consumes the event. Other actions return false, so default handling runs.
        mEdCode.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    switch (from) {
                        case "原始手机号":
                            Bundle bundle = new Bundle();
                            bundle.putString("from", "新手机号");
                            bundle.putString("oldAuthCode", mEdCode.getText().toString());
                            // Finishing after the launch means Back does not return to the first
                            // step.
                            startBaseActivity(EditPhoneActivity.class, bundle);
                            finish();
                            break;
                        case "新手机号":
                            changeMobile();
                            break;
                    }
                    return true;
                }
                return false;
            }
        });

    }

    @Override
    public int setContentViewID() {
        return R.layout.activity_edit_phone;
    }

    @Override
    public void initTooBar() {
        setTitle("手机号换绑");
    }



    @OnClick({R.id.sure, R.id.tv_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sure:
                // The sure button goes no further when AppUtils.checkCode rejects the entered
                // code.
                if (!AppUtils.checkCode(mEdCode.getText().toString())) {
                    return;
                }
                switch (from) {
                    case "原始手机号":
                        Bundle bundle = new Bundle();
                        bundle.putString("from", "新手机号");
                        // The old phone's code goes on to the last step, where the server checks it.
                        bundle.putString("oldAuthCode", mEdCode.getText().toString());
                        startBaseActivity(EditPhoneActivity.class, bundle);
                        finish();
                        break;
                    case "新手机号":
                        changeMobile();
                        break;
                }
                break;
            case R.id.tv_code:
                sendSmsCode();
                break;
        }
    }
    /**
     * The first step sends to the stored old number with type 3. The second step checks the typed
     * number with AppUtils.checkPone and returns before starting the timer if it fails; otherwise
     * it sends to that number with type 5.
     */
    private void sendSmsCode() {
        HttpParams httpParams = new HttpParams();
        switch (from) {
            case "原始手机号":
                httpParams.put("mobile", oldPhoneNumber);
                httpParams.put("type","3");
                break;
            case "新手机号":
                if (!AppUtils.checkPone(mPhone.getText().toString())) {
                    return;
                }
                httpParams.put("mobile", mPhone.getText().toString());
                httpParams.put("type","5");
                break;
        }
        // The countdown starts before the request is sent, so the button stays locked for the full
        // minute whatever the response.
        timer.start();
        OkGo.<SendCodeModel>post(Api.code)
                .tag(this)
                .params(httpParams)
                .execute(new DialogCallback<SendCodeModel>() {
                    @Override
                    public void onSuccess(Response<SendCodeModel> response) {
                        toast(response.body().getMsg());
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further onTick and onFinish calls from touching tv_code after the
        // screen is gone.
        if (timer != null) {
            timer.cancel();
        }

        super.onDestroy();
    }

    private void bindMobile() {
        if (AppUtils.checkPone(mPhone.getText().toString())) {
            if (TextUtils.isEmpty(mEdCode.getText().toString())) {
                toast("请输入验证码");
                return;
            }
            HttpParams params = new HttpParams();
            params.put("uid", config.getUid());
            params.put("mobile", mPhone.getText().toString());
            params.put("authCode", mEdCode.getText().toString());
            OkGo.<LoginUserInfoModel>post(Api.bindMobile).tag(this)
                    .params(params)
                    .execute(new DialogCallback<LoginUserInfoModel>(this) {
                        @Override
                        public void onSuccess(Response<LoginUserInfoModel> response) {
                            LoginUserInfoModel.BodyBean bodyBean = response.body().getBody();
                            config.setUserInfoModel(response.body());
                            config.setUid(bodyBean.getUid());
                            config.setPortrait(bodyBean.getPortrait());
                            config.setNickname(bodyBean.getNickname());
                            config.setPhone(mPhone.getText().toString());
                            config.setLogin(true);
                            config.savePreferences();
                            Intent intent=new Intent();
                            intent.putExtra("phone",mPhone.getText().toString());
                            setResult(RESULT_OK,intent);
                            finish();
                        }
                    });
        }
    }
    /**
     * Submits only when both the new number and the code pass the AppUtils checks. oldAuthCode
     * comes from the intent that started this second step.
     */
    private void changeMobile() {
        if (AppUtils.checkPone(mPhone.getText().toString())
                && AppUtils.checkCode(mEdCode.getText().toString())) {
            HttpParams params = new HttpParams();
            params.put("uid", config.getUid());
            params.put("mobile", mPhone.getText().toString());
            params.put("authCode", mEdCode.getText().toString());
            params.put("oldAuthCode", getIntent().getStringExtra("oldAuthCode"));
            OkGo.<LoginUserInfoModel>post(Api.changeMobile).tag(this)
                    .params(params)
                    .execute(new DialogCallback<LoginUserInfoModel>(this) {
                        @Override
                        public void onSuccess(Response<LoginUserInfoModel> response) {
                            LoginUserInfoModel.BodyBean bodyBean = response.body().getBody();

                            // Saves the new number to the user settings and sends it in the
                            // EventBus message, so listeners receive the new number; no activity
                            // result is set before finishing.
                            config.setPhone(mPhone.getText().toString());
                            config.savePreferences();
                            EventBus.getDefault().post(new EventBusMessage("修改绑定手机号",mPhone.getText().toString()));

                            finish();
                        }
                    });
        }
    }

    /**
     * Counts down sixty seconds in one-second ticks. Integer division gives whole seconds, e.g.
     * 45,700 ms left shows 45. Each tick keeps tv_code unclickable, and onFinish restores its
     * label and clickability.
     */
    CountDownTimer timer = new CountDownTimer(60000, 1000) {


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
}
