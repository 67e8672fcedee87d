/*
 * Robolectric tests that drive the profile screen through its UI against the in-memory backend
 * held in `server`, one field per test. Each test logs in, opens the profile from the mine tab's
 * portrait and edits a field. It then checks the change on the server's Account, on the profile's
 * own text and, for some fields, on the mine tab or in `prefs()`. The `profile` helper fills the
 * `account` and `mine` fields, so each test calls it before reading them, and each test logs in
 * with a different mobile number.
 */
package com.galtevia.foreign_trade;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.galtevia.foreign_trade.activity.ChangeNameActivity;
import com.galtevia.foreign_trade.activity.ChangeSignatureActivity;
import com.galtevia.foreign_trade.activity.EditPhoneActivity;
import com.galtevia.foreign_trade.activity.PersonalActivity;
import com.galtevia.foreign_trade.utils.SPUserUtils;
import com.umeng.socialize.UMShareAPI;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.app.album.AlbumActivity;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import backend.BackendServer.Account;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The profile screen, reached from the mine tab, and the screens and dialogs it opens. */
public class ProfileTest extends AppTest {
    /**
     * The server's record for the logged-in user; tests read and wait on its fields after UI
     * actions, relying on the server writing into this same object.
     */
    private Account account;
    /**
     * Root view of the fourth tab (index 3), the mine tab, kept so tests can check that edits
     * reach it as well as the profile.
     */
    private View mine;

    /** Logs in, lets the mine tab keep the profile, and opens it from the portrait. */
    private PersonalActivity profile(String mobile) throws Exception {
        // The value loginAs returns is used as the key into server.accounts.
        account = server.accounts.get(loginAs(mobile));
        MainActivity main = open(MainActivity.class, null);
        click(main, R.id.main_tab_mine);
        // The portrait is tapped only once SPUserUtils holds the profile body the mine tab loaded,
        // so the profile opens with that data already stored.
        await(() -> SPUserUtils.sharedInstance().getPersonalCenterInfoModel().getBody() != null);
        mine = tab(main, 3).getView();
        tap(mine, R.id.ivPic);
        // nextStarted() is the intent the portrait tap started; opening the activity from it gives
        // the activity that intent's extras.
        PersonalActivity profile = open(PersonalActivity.class, nextStarted());
        // The title confirms that the profile, and not some other screen, was opened.
        assertEquals("我的资料", text(profile, R.id.base_title));
        return profile;
    }

    /** Taps a row of the profile and opens the screen it starts for a result. */
    private <T extends Activity> T row(PersonalActivity profile, int id, Class<T> cls) {
        // The click must come first: started(cls) takes the intent that click started for cls, and
        // the returned screen can later hand its result back through returnResult.
        click(profile, id);
        return open(cls, started(cls));
    }

    @Test
    public void portraitIsPickedCompressedUploadedAndSaved() throws Exception {
        PersonalActivity profile = profile("13900000911");
        click(profile, R.id.iv_user);
        // Only checks that the album picker was started.
        started(AlbumActivity.class);
        // The picker's own screen is not driven: its result goes to the action the profile registered.
        File picked = new File(profile.getCacheDir(), "picked.png");
        // A 64×48 solid red PNG in the app's cache directory serves as the picked image, so the
        // upload has a real file to read.
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(picked)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        AlbumFile file = new AlbumFile();
        file.setPath(picked.getPath());
        // Calls the action the profile registered with a one-element list, as the picker would
        // after one choice.
        AlbumActivity.sResult.onAction(new ArrayList<>(Arrays.asList(file)));
        // The test waits until the server has set a non-empty portrait; a new account starts with
        // "".
        await(() -> !account.portrait.isEmpty());
        // The portrait is a URL under the server's files/ path; stripping that prefix leaves the
        // key of the stored upload, so <baseUrl>files/k gives k.
        String prefix = server.baseUrl() + "files/";
        assertTrue(account.portrait.startsWith(prefix));
        byte[] stored = server.uploads.get(account.portrait.substring(prefix.length())).bytes;
        // A real HTTP fetch of the portrait URL must return exactly the bytes the server stored,
        // which shows the URL the app saved is served.
        try (okhttp3.Response served = new OkHttpClient().newCall(new Request.Builder().url(account.portrait).build()).execute()) {
            assertArrayEquals(stored, served.body().bytes());
        }
        // the mine tab reloads and keeps the new profile
        await(() -> account.portrait.equals(SPUserUtils.sharedInstance().getPersonalCenterInfoModel().getBody().getPortrait()));
    }

    @Test
    public void nicknameIsChangedOnItsScreen_anEmptyNameOnlyToasts() throws Exception {
        PersonalActivity profile = profile("13900000912");
        // A new account's nickname here is 用户 plus the mobile's last four digits: 13900000912
        // gives 用户0912.
        assertEquals("用户0912", text(profile, R.id.nickName));
        ChangeNameActivity screen = row(profile, R.id.tv_ll2, ChangeNameActivity.class);
        assertEquals("用户0912", text(screen, R.id.nickName));
        // An empty name must give only the toast and leave the screen open.
        fill(screen, R.id.nickName, "");
        click(screen, R.id.btn_commit);
        assertEquals("昵称不能为空", lastToast());
        assertFalse(screen.isFinishing());
        fill(screen, R.id.nickName, "小明");
        click(screen, R.id.btn_commit);
        // The screen is awaited as finishing before the server's nickname is checked.
        await(screen::isFinishing);
        assertEquals("小明", account.nickname);
        // The profile's nickname is checked right after returnResult with no wait, so the profile
        // updates while handling the result; the mine tab updates later and is awaited.
        returnResult(profile, screen);
        assertEquals("小明", text(profile, R.id.nickName));
        await(() -> text(mine, R.id.tvTitle).equals("小明"));
    }

    @Test
    public void sexIsChosenInItsDialog() throws Exception {
        PersonalActivity profile = profile("13900000913");
        // A new account's sex code on the server is "3", shown as 保密.
        assertEquals("保密", text(profile, R.id.sex));
        click(profile, R.id.tv_ll3);
        View dialog = dialog(profile, "SexSetCenterDialog");
        RecyclerView rows = rows(dialog);
        // The dialog lists three choices; picking index 1 and confirming gives 女 on screen and
        // code "2" on the server.
        assertEquals(3, count(rows));
        row(rows, 1).performClick();
        tap(dialog, R.id.tv_confirm);
        await(() -> text(profile, R.id.sex).equals("女"));
        assertEquals("2", account.sex);
        // The choice is also kept in prefs() under "sex", as the code rather than the label.
        assertEquals("2", prefs().getString("sex", null));
    }

    @Test
    public void phoneIsReboundWithTheOldAndNewPhonesCodes_wrongCodesAreRefused() throws Exception {
        PersonalActivity profile = profile("13900000914");
        assertEquals("13900000914", text(profile, R.id.phone));
        EditPhoneActivity old = row(profile, R.id.tv_ll4, EditPhoneActivity.class);
        // The first step shows the old number masked to its first three and last four digits:
        // 13900000914 gives 139****0914.
        assertEquals("139****0914", text(old, R.id.olphone));
        click(old, R.id.tv_code);
        await(() -> server.lastCode("13900000914") != null);
        String oldCode = server.lastCode("13900000914");
        // a wrong code for the old phone is refused once the new phone's code is sent
        fill(old, R.id.ed_code, oldCode.equals("000000") ? "111111" : "000000");
        // The first step does not check the code itself: sure moves on to the new-phone step even
        // with a wrong one.
        click(old, R.id.sure);
        EditPhoneActivity guess = open(EditPhoneActivity.class, nextStarted());
        fill(guess, R.id.phone, "13900000915");
        click(guess, R.id.tv_code);
        await(() -> server.lastCode("13900000915") != null);
        fill(guess, R.id.ed_code, server.lastCode("13900000915"));
        click(guess, R.id.sure);
        await(() -> "原手机号验证码错误".equals(lastToast()));
        // After the refusal the mobile is unchanged.
        assertEquals("13900000914", account.mobile);

        // Starting over from the profile row, the real old code is reused without a new request,
        // so the refused attempt did not use it up.
        old = row(profile, R.id.tv_ll4, EditPhoneActivity.class);
        fill(old, R.id.ed_code, oldCode);
        click(old, R.id.sure);
        // The second step is the same activity, started with the extra from = 新手机号, while the
        // first screen finishes.
        Intent next = nextStarted();
        assertEquals("新手机号", next.getStringExtra("from"));
        assertTrue(old.isFinishing());

        EditPhoneActivity step2 = open(EditPhoneActivity.class, next);
        // In that mode the newphone view is shown.
        assertEquals(View.VISIBLE, step2.findViewById(R.id.newphone).getVisibility());
        fill(step2, R.id.phone, "13900000915");
        click(step2, R.id.tv_code);
        await(() -> server.lastCode("13900000915") != null);
        String code = server.lastCode("13900000915");
        // The same never-matching trick for the new phone's code, which is refused with 验证码错误 and
        // no change.
        fill(step2, R.id.ed_code, code.equals("000000") ? "111111" : "000000");
        click(step2, R.id.sure);
        await(() -> "验证码错误".equals(lastToast()));
        assertEquals("13900000914", account.mobile);
        // With the right code the new mobile reaches the server, the profile row and prefs() under
        // "phone".
        fill(step2, R.id.ed_code, code);
        click(step2, R.id.sure);
        await(step2::isFinishing);
        assertEquals("13900000915", account.mobile);
        assertEquals("13900000915", text(profile, R.id.phone));
        assertEquals("13900000915", prefs().getString("phone", null));
        // changed again, the first step starts from the new phone
        assertEquals("139****0915", text(row(profile, R.id.tv_ll4, EditPhoneActivity.class), R.id.olphone));
    }

    @Test
    public void wechatIsBoundThroughUmengThenUnboundAfterConfirming() throws Exception {
        PersonalActivity profile = profile("13900000916");
        assertEquals("未绑定", text(profile, R.id.wechat));
        // Registers a package named com.tencent.mm in Robolectric's package manager so the app
        // finds it installed.
        PackageInfo wx = new PackageInfo();
        wx.packageName = "com.tencent.mm";
        wx.applicationInfo = new ApplicationInfo();
        wx.applicationInfo.packageName = wx.packageName;
        shadowOf(profile.getPackageManager()).installPackage(wx);
        Map<String, String> signIn = new HashMap<>();
        signIn.put("openid", "open-916");
        signIn.put("unionid", "union-916");
        // Gives UMShareAPI the openid and unionid for the sign-in; the test then expects both on
        // the server's account.
        UMShareAPI.setTestAccount(signIn);
        click(profile, R.id.tv_ll5);
        // Tapping the unbound row first asks for permissions with request code 123.
        assertEquals(123, shadowOf(profile).getLastRequestedPermission().requestCode);
        // The test answers that request itself, with no permissions and no results, and the
        // binding still goes ahead.
        profile.onRequestPermissionsResult(123, new String[0], new int[0]);
        await(() -> text(profile, R.id.wechat).equals("已绑定"));
        assertEquals("open-916", account.openid);
        assertEquals("union-916", account.unionid);

        // Tapping the row once it is bound opens a confirmation dialog instead of signing in
        // again.
        click(profile, R.id.tv_ll5);
        View confirm = dialog(profile, "SafeExitDialog2");
        assertEquals("是否解除微信绑定？", text(confirm, R.id.title));
        tap(confirm, R.id.tv_confirm);
        await(() -> text(profile, R.id.wechat).equals("未绑定"));
        // Unbinding clears openid on the server.
        assertNull(account.openid);
    }

    @Test
    public void signatureIsChangedOnItsScreenAndShownOnTheMineTab() throws Exception {
        PersonalActivity profile = profile("13900000917");
        // With the server's default empty signature, the mine tab shows the 签名： prefix and a
        // placeholder.
        assertEquals("签名：这个人很懒，什么也没写", text(mine, R.id.signature));
        ChangeSignatureActivity screen = row(profile, R.id.tv_ll6, ChangeSignatureActivity.class);
        // The signature screen's input also has the id nickName.
        fill(screen, R.id.nickName, "早睡早起");
        click(screen, R.id.btn_commit);
        await(screen::isFinishing);
        assertEquals("早睡早起", account.signature);
        // As with the nickname, returnResult updates the profile's qianming view at once, while
        // the mine tab, with its 签名： prefix, is awaited.
        returnResult(profile, screen);
        assertEquals("早睡早起", text(profile, R.id.qianming));
        await(() -> text(mine, R.id.signature).equals("签名：早睡早起"));
        // opened again, the screen starts from the new signature
        assertEquals("早睡早起", text(row(profile, R.id.tv_ll6, ChangeSignatureActivity.class), R.id.nickName));
    }
}
