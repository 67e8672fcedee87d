/*
 * Exercises the login flow under Robolectric against the backend object `server`. It covers the
 * launcher's entries, the stored-session shortcut, guest browsing, one-tap login with a remembered
 * phone, SMS-code login and its refusals, WeChat login with phone binding, the agreement page and
 * the device-info screen. Each case starts a screen with start, acts through click and fill, and
 * then checks the next started Intent, toasts, preferences and the backend's records. Every case
 * uses its own phone number, so lookups by mobile on the backend see only that case's account and
 * codes.
 */
package com.galtevia.foreign_trade;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.galtevia.foreign_trade.activity.LoginCodeActivity;
import com.galtevia.foreign_trade.activity.LoginIndexActivity;
import com.galtevia.foreign_trade.activity.LoginTestActivity;
import com.galtevia.foreign_trade.activity.LoginYijianActivity;
import com.galtevia.foreign_trade.activity.WebActivity;
import com.galtevia.foreign_trade.http.Api;
import com.galtevia.foreign_trade.utils.SPUserUtils;
import com.umeng.socialize.UMShareAPI;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends AppTest {
    @Test
    public void launcherShowsItsThreeEntries() {
        // With no session stored, the launcher must stay on screen, which is why the final check
        // expects no started activity at all.
        LoginIndexActivity activity = start(LoginIndexActivity.class);
        for (int id : new int[]{R.id.wechat_login, R.id.phone_login, R.id.fangke}) {
            View entry = activity.findViewById(id);
            assertEquals(View.VISIBLE, entry.getVisibility());
        }
        assertEquals("游客浏览", text(activity, R.id.fangke));
        assertNull(nextStarted());
    }

    @Test
    public void storedLoginGoesStraightToMain() throws Exception {
        // loginAs leaves a session behind, so the launcher forwards to MainActivity at once and
        // finishes itself instead of showing its entries.
        loginAs("13900030001");
        LoginIndexActivity activity = start(LoginIndexActivity.class);
        started(MainActivity.class);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void guestOpensMainWithoutLogin() {
        click(start(LoginIndexActivity.class), R.id.fangke);
        started(MainActivity.class);
        // Guest browsing reaches the main screen without ever setting the isLogin flag.
        assertFalse(prefs().getBoolean("isLogin", false));
    }

    @Test
    public void oneTapLoginWithStoredPhone() throws Exception {
        // resetPreferences drops the session so the launcher no longer skips ahead, yet the
        // one-tap screen still shows the earlier number, masked to its first three and last four
        // digits (13900030002 becomes 139****0002).
        String uid = loginAs("13900030002");
        SPUserUtils.sharedInstance().resetPreferences();
        click(start(LoginIndexActivity.class), R.id.phone_login);
        // started returns the Intent the launcher fired, and start then builds the one-tap screen
        // from that same Intent.
        LoginYijianActivity yijian = start(LoginYijianActivity.class, started(LoginYijianActivity.class));
        assertEquals("139****0002", text(yijian, R.id.phone));
        // On this screen the wechat_login id is the one-tap confirm button, not a WeChat entry.
        click(yijian, R.id.wechat_login);
        // Login completes only after a backend round trip, so the finishing state has to be polled
        // instead of checked right after the click.
        await(() -> yijian.isFinishing());
        started(MainActivity.class);
        assertTrue(prefs().getBoolean("isLogin", false));
        assertEquals(uid, prefs().getString("uid", ""));
    }

    @Test
    public void withoutStoredPhoneOnlyOtherNumber() {
        LoginYijianActivity yijian = start(LoginYijianActivity.class);
        // Without a remembered number, the masked phone and the one-tap button are both hidden,
        // which leaves only the other-number path.
        assertEquals(View.GONE, yijian.findViewById(R.id.phone).getVisibility());
        assertEquals(View.GONE, yijian.findViewById(R.id.wechat_login).getVisibility());
        click(yijian, R.id.phone_login);
        assertEquals("1", started(LoginCodeActivity.class).getStringExtra("frompage"));
        // ll_xiy is hidden when frompage is "1" and shown when it is "0", the WeChat binding case
        // checked further down.
        assertEquals(View.GONE, codeScreen("1").findViewById(R.id.ll_xiy).getVisibility());
    }

    @Test
    public void requestSmsCode() throws Exception {
        LoginCodeActivity activity = codeScreen("1");
        TextView tvCode = activity.findViewById(R.id.tv_code);
        String idle = tvCode.getText().toString();
        // Tapping without a number must only toast; the label text and clickability stay as they
        // were, so no countdown starts.
        click(activity, R.id.tv_code);
        assertEquals("请输入手机号", lastToast());
        assertEquals(idle, tvCode.getText().toString());
        assertTrue(tvCode.isClickable());

        fill(activity, R.id.phone, "13900030003");
        click(activity, R.id.tv_code);
        // With a number, the label switches to a countdown at once and stays unclickable until the
        // countdown ends, while the sent-toast waits on the backend reply.
        assertTrue(tvCode.getText().toString().startsWith("还剩"));
        assertFalse(tvCode.isClickable());
        await(() -> "验证码已发送".equals(lastToast()));
        assertNotNull(server.lastCode("13900030003"));
    }

    @Test
    public void loginWithPhoneAndCode() throws Exception {
        LoginCodeActivity activity = codeScreen("1");
        fill(activity, R.id.phone, "13900030004");
        // The code is requested straight from the backend, skipping the countdown button, so the
        // screen's only job here is to submit the code.
        api("code", "mobile", "13900030004", "type", "2");
        fill(activity, R.id.ed_code, server.lastCode("13900030004"));
        click(activity, R.id.sure);
        await(() -> activity.isFinishing());
        started(MainActivity.class);
        assertTrue(prefs().getBoolean("isLogin", false));
        assertEquals("13900030004", prefs().getString("phone", ""));
        // The saved uid must match the account the backend created for this mobile on first login.
        assertEquals(server.accountByMobile("13900030004").uid, prefs().getString("uid", ""));
    }

    @Test
    public void emptyOrWrongCodeIsRefused() throws Exception {
        LoginCodeActivity activity = codeScreen("1");
        fill(activity, R.id.phone, "13900030005");
        // An empty code is refused locally with a toast, before any request is made.
        click(activity, R.id.sure);
        assertEquals("请输入验证码", lastToast());

        api("code", "mobile", "13900030005", "type", "2");
        // Guarantees a mismatch: if the real code happens to be 000000 the wrong one is 111111,
        // otherwise it is 000000.
        String wrong = server.lastCode("13900030005").equals("000000") ? "111111" : "000000";
        fill(activity, R.id.ed_code, wrong);
        ((EditText) activity.findViewById(R.id.ed_code)).onEditorAction(EditorInfo.IME_ACTION_DONE);
        // Pressing the IME done key submits the same way as the confirm button.
        await(() -> "验证码错误".equals(lastToast()));
        assertFalse(activity.isFinishing());
        assertNull(nextStarted());
        // A failed code check must neither leave the screen nor create an account for the number.
        assertNull(server.accountByMobile("13900030005"));
    }

    @Test
    public void wechatLoginBindsPhoneThenLogsInBound() throws Exception {
        LoginIndexActivity index = start(LoginIndexActivity.class);
        click(index, R.id.wechat_login);
        // With no WeChat package on the device, the entry only toasts.
        assertEquals("用户未安装微信", lastToast());

        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        // Registering a package named com.tencent.mm with the shadow package manager lets the
        // installed check pass.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        Map<String, String> account = new HashMap<>();
        account.put("openid", "o-i3-1");
        account.put("unionid", "u-i3-1");
        account.put("name", "微信用户");
        account.put("iconurl", "http://127.0.0.1/a.png");
        // These openid, unionid, name and icon values are what the WeChat login receives in this
        // case.
        UMShareAPI.setTestAccount(account);
        wechatLogin(index);
        Intent bind = started(LoginCodeActivity.class);
        // A first WeChat login has no bound phone, so it opens the code screen in binding mode
        // (frompage "0") and stays logged out.
        assertEquals("0", bind.getStringExtra("frompage"));
        assertFalse(prefs().getBoolean("isLogin", false));

        LoginCodeActivity code = start(LoginCodeActivity.class, bind);
        assertEquals(View.VISIBLE, code.findViewById(R.id.ll_xiy).getVisibility());
        fill(code, R.id.phone, "13900030006");
        click(code, R.id.tv_code);
        // The code is requested through the screen's button this time, so the check waits until
        // the backend has stored it.
        await(() -> server.lastCode("13900030006") != null);
        fill(code, R.id.ed_code, server.lastCode("13900030006"));
        click(code, R.id.sure);
        await(() -> code.isFinishing());
        started(MainActivity.class);
        assertTrue(prefs().getBoolean("isLogin", false));
        // Binding attaches the WeChat openid to the account of the entered phone.
        assertEquals("o-i3-1", server.accountByMobile("13900030006").openid);

        // Clearing preferences forces a second WeChat login, which now finds the bound account and
        // goes straight to main without the code screen.
        SPUserUtils.sharedInstance().resetPreferences();
        LoginIndexActivity again = start(LoginIndexActivity.class);
        wechatLogin(again);
        started(MainActivity.class);
        assertTrue(again.isFinishing());
        assertEquals(server.accountByMobile("13900030006").uid, prefs().getString("uid", ""));
    }

    @Test
    public void agreementOpensInWebScreen() {
        click(codeScreen("0"), R.id.xieyi);
        Intent intent = started(WebActivity.class);
        WebActivity web = start(WebActivity.class, intent);
        assertEquals("用户协议", text(web, R.id.base_title));
        // The web screen takes its title from the Intent and must load the protocol address from
        // Api.
        assertEquals(Api.loginprotocol, shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void deviceInfoScreenShowsItsTextOnceThePhoneStateMayBeRead() {
        // Until READ_PHONE_STATE is granted, the device-info text lacks its prefix; a fresh start
        // after granting shows it.
        assertFalse(text(start(LoginTestActivity.class), R.id.phone).startsWith("判断设备是否是手机---"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_PHONE_STATE");
        LoginTestActivity activity = start(LoginTestActivity.class);
        assertTrue(text(activity, R.id.phone).startsWith("判断设备是否是手机---"));
    }

    /** Clicks the WeChat entry, answers the permission request as the system would, and waits for the login. */
    private static void wechatLogin(LoginIndexActivity activity) throws Exception {
        click(activity, R.id.wechat_login);
        // The permission request appears as a started activity with this action, so it is consumed
        // here to keep it away from the caller's started checks.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", nextStarted().getAction());
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // A zero-filled result array means every permission is granted, since
        // PackageManager.PERMISSION_GRANTED is 0.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[request.requestedPermissions.length]);
        // peekNextStartedActivity leaves the Intent in the queue, so the caller can still read it
        // with started.
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
    }

    /**
     * Opens the code screen with the given frompage: "1" for plain phone login and "0" for WeChat
     * binding, as the cases above use them.
     */
    private static LoginCodeActivity codeScreen(String frompage) {
        return start(LoginCodeActivity.class, new Intent(RuntimeEnvironment.getApplication(), LoginCodeActivity.class)
                .putExtra("frompage", frompage));
    }
}
