/*
 * Feedback screen: the user types text and taps the submit button. Empty input shows a toast;
 * otherwise the text and the current user id are posted to the feedback endpoint. On success a
 * confirmation dialog appears, and the activity closes when that dialog's item is clicked.
 */
package com.galtevia.foreign_trade.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.galtevia.foreign_trade.R;
import com.galtevia.foreign_trade.base.BaseTooBarActivity;
import com.galtevia.foreign_trade.dialog.CommitSuccessDialog;
import com.galtevia.foreign_trade.http.Api;
import com.galtevia.foreign_trade.http.callback.DialogCallback;
import com.galtevia.foreign_trade.model.BaseModel;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

public class SuggestionActivity extends BaseTooBarActivity {

    @BindView(R.id.content)
    EditText mContent;

    @Override
    public int setContentViewID() {
        return R.layout.activity_suggestion;
    }

    @Override
    public void initTooBar() {
        setTitle("反馈与建议");
    }

    @Override
    public void initView(Bundle savedInstanceState) {

    }

    @Override
    public void initData() {

    }

    @OnClick(R.id.btn_login)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                // TextUtils.isEmpty only checks for zero length, so input made only of spaces is
                // still sent.
                if (TextUtils.isEmpty(mContent.getText().toString())) {
                    toastView("请输入您的反馈与建议");
                } else {
                    feedbackadd();
                }
                break;
        }
    }

    private void feedbackadd() {
        HttpParams params = new HttpParams();
        params.put("uid", config.getUid());
        params.put("content", mContent.getText().toString());
        // Tagging the request with the activity lets OkGo cancel requests by that tag.
        OkGo.<BaseModel>post(Api.feedbackadd)
                .tag(this)
                .params(params)
                .execute(new DialogCallback<BaseModel>(this) {
                    @Override
                    public void onSuccess(Response<BaseModel> response) {
                        // The screen closes from the dialog's click rather than here, so the user
                        // sees the confirmation first.
                        CommitSuccessDialog successDialog = new CommitSuccessDialog();
                        successDialog.setOnClickListener(new CommitSuccessDialog.onClickListener() {
                            @Override
                            public void onItemClick() {
                                finish();
                            }
                        });
                        successDialog.show(getSupportFragmentManager());
                    }
                });

    }
}
