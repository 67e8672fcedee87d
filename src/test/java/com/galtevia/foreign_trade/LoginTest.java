package com.galtevia.foreign_trade;

import android.view.View;
import android.widget.TextView;

import com.galtevia.foreign_trade.activity.LoginIndexActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class LoginTest extends AppTest {
    @Test
    public void launcherShowsItsThreeEntries() {
        LoginIndexActivity activity = start(LoginIndexActivity.class);
        for (int id : new int[]{R.id.wechat_login, R.id.phone_login, R.id.fangke}) {
            View entry = activity.findViewById(id);
            assertEquals(View.VISIBLE, entry.getVisibility());
        }
        assertEquals("游客浏览", ((TextView) activity.findViewById(R.id.fangke)).getText().toString());
    }
}
