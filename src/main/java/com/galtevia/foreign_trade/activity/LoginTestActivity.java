/*
 * Diagnostic screen that, once the phone-state permission is granted, collects device and SIM
 * details through PhoneUtils into one multi-line string. It shows that string in the phone
 * TextView and logs it. The click handler on the same view only matches its id.
 */
package com.galtevia.foreign_trade.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.PhoneUtils;
import com.galtevia.foreign_trade.R;
import com.galtevia.foreign_trade.base.BaseTooBarActivity;
import com.galtevia.foreign_trade.utils.AndPermissionUtils;
import com.orhanobut.logger.Logger;
import com.yanzhenjie.permission.runtime.Permission;

public class LoginTestActivity extends BaseTooBarActivity {
    @BindView(R.id.phone)
    TextView mPhone;

    @Override
    public void initView(Bundle savedInstanceState) {
        // The device identifiers need the phone-state permission, so they are read once it is granted.
        new AndPermissionUtils().checkPermission(this, () -> {
            // Lines are joined with newline separators, so the TextView shows one label and its
            // value per line, and the same text goes to the log.
            String message = "判断设备是否是手机---" + PhoneUtils.isPhone()
                    + "\n获取设备码---" + PhoneUtils.getDeviceId()
                    + "\n 获取 IMEI 码---" + PhoneUtils.getIMEI()
                    + "\n获取 MEID 码---" + PhoneUtils.getMEID()
                    + "\n获取 IMSI 码---" + PhoneUtils.getIMSI()
                    + "\n获取移动终端类型---" + PhoneUtils.getPhoneType()
                    + "\n判断 sim 卡是否准备好---" + PhoneUtils.isSimCardReady()
                    + "\n获取 Sim 卡运营商名称---" + PhoneUtils.getSimOperatorName()
                    + "\n获取 Sim 卡运营商名称---" + PhoneUtils.getSimOperatorByMnc();
            mPhone.setText(message);
            Logger.d(message);
        }, new String[]{Permission.READ_PHONE_STATE});
    }

    @Override
    public int setContentViewID() {
        return R.layout.activity_login_phone1;
    }

    @Override
    public void initTooBar() {

    }

    @OnClick(R.id.phone)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.phone:
                break;
        }
    }
}
