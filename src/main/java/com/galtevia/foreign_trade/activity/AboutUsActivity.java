/*
 * Shows the installed version name on the about screen and sets the toolbar title;
 * BaseTooBarActivity places this layout under its title bar.
 */
package com.galtevia.foreign_trade.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.ideal.library.utils.DeviceUtils;
import com.galtevia.foreign_trade.R;
import com.galtevia.foreign_trade.base.BaseTooBarActivity;

/**
 * The app's logo, name and installed version.
 */
public class AboutUsActivity extends BaseTooBarActivity {

    @Override
    public int setContentViewID() {
        return R.layout.activity_about_us;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        TextView version = findViewById(R.id.about_version);
        // The prefix and the version name are joined with no separator between them.
        version.setText("当前版本号" + DeviceUtils.getVersionName(this));
    }

    @Override
    public void initTooBar() {
        setTitle("关于我们");
    }
}
