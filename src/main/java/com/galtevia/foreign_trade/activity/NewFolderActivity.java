/*
 * Lets the user name a folder, either creating a new one or renaming an existing one. The "title"
 * extra chooses the mode: "1" means rename, with the field prefilled from "foldername". On submit,
 * the typed name goes to Api.folderadd or, in rename mode, to Api.folderedit together with "fid".
 * A successful create posts the "我的清单" EventBus message and closes. A successful rename hands
 * RESULT_OK back to the caller and closes. Cancel just finishes.
 */
package com.galtevia.foreign_trade.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.ideal.library.utils.StringUtil;
import com.galtevia.foreign_trade.R;
import com.galtevia.foreign_trade.base.BaseTooBarActivity;
import com.galtevia.foreign_trade.eventbus.EventBusMessage;
import com.galtevia.foreign_trade.http.Api;
import com.galtevia.foreign_trade.http.callback.DialogCallback;
import com.galtevia.foreign_trade.model.BaseModel;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import org.greenrobot.eventbus.EventBus;

public class NewFolderActivity extends BaseTooBarActivity {


    @BindView(R.id.context)
    EditText mContext;
    @BindView(R.id.title)
    TextView mTitle;
    /**
     * Mode flag copied from the "title" extra. On submit, "1" takes the rename path; every other
     * value, including this empty default, takes the create path.
     */
    private String title = "";
    private String foldername = "";
    private String fid = "";

    @Override
    public int setContentViewID() {
        return R.layout.activity_new_folder;
    }

    @Override
    public void initTooBar() {
        hitToolBar();
        // keyboardEnable(true) makes the immersive bar make room for the soft keyboard, so the
        // name field is not covered while typing.
        ImmersionBar.with(this).reset().keyboardEnable(true).init();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        Bundle bundle = getIntent().getExtras();
        // Without extras, title, foldername and fid stay at their "" defaults.
        if (bundle != null) {
            title = bundle.getString("title", "");
            foldername = bundle.getString("foldername");
            fid = bundle.getString("fid");
        }
        // Only "0" and "1" set a heading. Any other value leaves mTitle as the layout defines it,
        // and only rename mode prefills the input with the current folder name.
        switch (title) {
            case "0":
                mTitle.setText("新建文件夹");
                break;
            case "1":
                mTitle.setText("修改文件夹名称");
                mContext.setText(foldername);
                break;
        }
    }


    @OnClick({R.id.cancel, R.id.sure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                finish();
                break;
            case R.id.sure:
                // An empty name only raises a toast; the break leaves the outer switch, so no
                // request is sent.
                if (StringUtil.isEmpty(mContext.getText().toString())) {
                    toastView("请输入文件夹名称");
                    break;
                }
                // Although default is written first, it runs only for values other than "1". So
                // "0", "" and any unknown mode all create a folder.
                switch (title) {
                    default:
                        folderadd();
                        break;
                    case "1":
                        folderedit();
                        break;
                }
                break;
            default:

                break;
        }
    }

    /**
     * 新建文件夹
     */
    private void folderadd() {
        // Sends the uid from the shared config and the typed name as "title"; no folder id is
        // involved when creating.
        HttpParams params = new HttpParams();
        params.put("uid", config.getUid());
        params.put("title", mContext.getText().toString());
        OkGo.<BaseModel>post(Api.folderadd).tag(this).params(params).execute(new DialogCallback<BaseModel>(this) {
            @Override
            public void onSuccess(Response<BaseModel> response) {
                // Subscribers on the default bus listening for this action can refresh their
                // folder lists. finish() is reached only from onSuccess, so the screen closes only
                // after the server accepts the new folder.
                EventBus.getDefault().post(new EventBusMessage("我的清单", 0));
                finish();
            }

        });

    }

    /**
     * 修改文件夹名称
     */
    private void folderedit() {
        HttpParams params = new HttpParams();
        params.put("uid", config.getUid());
        // Identifies the folder being renamed. It comes from the "fid" extra and stays "" when the
        // activity was started without extras.
        params.put("fid", fid);
        params.put("title", mContext.getText().toString());
        OkGo.<BaseModel>post(Api.folderedit).tag(this).params(params).execute(new DialogCallback<BaseModel>(this) {
            @Override
            public void onSuccess(Response<BaseModel> response) {
                // The result Intent carries no data, so the caller learns only that the rename
                // succeeded and must reload to see the new name.
                Intent intent = new Intent();
                NewFolderActivity.this.setResult(RESULT_OK, intent);
                finish();
            }

        });

    }
}
