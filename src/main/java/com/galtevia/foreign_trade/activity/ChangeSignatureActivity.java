/*
 * Lets the user edit their personal signature. The screen opens showing the stored value, rejects
 * empty text, and posts the new text with the user id to the user-info modify endpoint. A
 * successful response saves the signature to the shared user settings, posts an EventBus message,
 * hands the text back to the caller as the activity result and closes the screen. config is set in
 * initView and read again by the request and its callback, so initView must run before any click.
 */
package com.galtevia.foreign_trade.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ideal.library.utils.StringUtil;
import com.galtevia.foreign_trade.R;
import com.galtevia.foreign_trade.base.BaseTooBarActivity;
import com.galtevia.foreign_trade.eventbus.EventBusMessage;
import com.galtevia.foreign_trade.http.Api;
import com.galtevia.foreign_trade.http.callback.DialogCallback;
import com.galtevia.foreign_trade.model.BaseModel;
import com.galtevia.foreign_trade.utils.SPUserUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import org.greenrobot.eventbus.EventBus;

public class ChangeSignatureActivity extends BaseTooBarActivity {

    @BindView(R.id.nickName)
    EditText mSignature;
    @BindView(R.id.btn_commit)
    TextView mBtnCommit;
    private SPUserUtils config;

    @Override
    public void initData() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        config = SPUserUtils.sharedInstance();
        mSignature.setText(config.getPersonalCenterInfoModel().getBody().getSignature());
        // Places the cursor after the last character, e.g. at index 5 for a five-character
        // signature.
        mSignature.setSelection(mSignature.getText().length());

    }

    @Override
    public int setContentViewID() {
        return R.layout.activity_change_signature;
    }

    @Override
    public void initTooBar() {
        setTitle("个性签名");
    }


    @OnClick(R.id.btn_commit)
    public void onViewClicked() {
        // Empty input shows a toast and sends no request.
        if (StringUtil.isEmpty(mSignature.getText().toString())) {
            toast("用户签名不能为空");
            return;
        }
        userinfomodify(mSignature.getText().toString());
    }
    private void userinfomodify(String signature) {
        HttpParams params = new HttpParams();
        params.put("uid",config.getUid());
        params.put("signature",signature);
        OkGo.<BaseModel>post(Api.userinfomodify).tag(this)
                .params(params)
                .execute(new DialogCallback<BaseModel>(this) {
                    @Override
                    public void onSuccess(Response<BaseModel> response) {
                        config.setSignature(mSignature.getText().toString());
                        config.savePreferences();
                        EventBus.getDefault().post(new EventBusMessage("修改个人信息成功", ""));
                        Intent intent=new Intent();
                        intent.putExtra("signature",mSignature.getText().toString());
                        // A caller that started this screen for a result receives RESULT_OK with
                        // the new text under the signature extra.
                        setResult(RESULT_OK,intent);
                        finish();
                    }
                });
    }
}
