/*
 * Each case logs in a fresh account and opens a screen with open, or with controller when it must
 * later pause, resume or recreate. Results are then checked against the backend object `server`,
 * the shared preferences and Robolectric shadows for vibration, notifications, dialogs and web
 * views. Backend state changed for one case is put back in a finally block, so later cases see it
 * unchanged.
 */
package com.galtevia.foreign_trade;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.format.Formatter;
import android.view.View;
import android.webkit.WebView;
import android.os.Vibrator;
import android.widget.CheckBox;

import com.galtevia.foreign_trade.activity.AboutUsActivity;
import com.galtevia.foreign_trade.activity.HelpActivity;
import com.galtevia.foreign_trade.activity.LoginIndexActivity;
import com.galtevia.foreign_trade.activity.MyCollectionActivity;
import com.galtevia.foreign_trade.activity.PersonalActivity;
import com.galtevia.foreign_trade.activity.SetActivity;
import com.galtevia.foreign_trade.activity.ShareActivity;
import com.galtevia.foreign_trade.activity.SuggestionActivity;
import com.galtevia.foreign_trade.activity.WebActivity;
import com.galtevia.foreign_trade.utils.SPUserUtils;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.function.IntFunction;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The mine tab and the screens it opens: settings, help, feedback, about us, the official-account page. */
public class MineTest extends AppTest {
    @Test
    public void mineTabShowsProfileAndServicePhoneAndOpensItsShortcuts() throws Exception {
        loginAs("13900000901");
        MainActivity main = open(MainActivity.class, null);
        click(main, R.id.main_tab_mine);
        View mine = tab(main, 3).getView();
        // Profile and service phone fill in from separate responses, so both are awaited before
        // anything is read.
        await(() -> text(mine, R.id.tvTitle).length() > 0 && text(mine, R.id.phone).length() > 0);
        assertEquals("用户0901", text(mine, R.id.tvTitle));
        assertEquals("签名：这个人很懒，什么也没写", text(mine, R.id.signature));
        // The same profile is also cached through SPUserUtils, where other screens can read it.
        assertEquals("用户0901", SPUserUtils.sharedInstance().getPersonalCenterInfoModel().getBody().getNickName());
        assertEquals("客服电话：400-000-0000", text(mine, R.id.phone));
        // The service number is dialled with ACTION_DIAL and a tel: URI built from the displayed
        // text, so no call permission is involved.
        tap(mine, R.id.phone);
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-000-0000", dial.getDataString());

        // The two arrays run in step: tapping ids[i] must start screens[i], with three different
        // views all opening the personal screen. Adding an entry means adding it to both arrays.
        int[] ids = {R.id.tv_set, R.id.ivPic, R.id.tvTitle, R.id.go_change, R.id.mycollect, R.id.tv_ll1, R.id.tv_ll2,
                R.id.tv_ll3, R.id.tv_ll4, R.id.tv_ll5};
        Class<?>[] screens = {SetActivity.class, PersonalActivity.class, PersonalActivity.class, PersonalActivity.class,
                MyCollectionActivity.class, HelpActivity.class, SuggestionActivity.class, ShareActivity.class,
                AboutUsActivity.class, WebActivity.class};
        Intent[] started = new Intent[ids.length];
        for (int i = 0; i < ids.length; i++) {
            tap(mine, ids[i]);
            started[i] = started(screens[i]);
        }
        // Index 7 is the share entry, whose Intent carries a fixed description.
        assertEquals("欢迎您的使用", started[7].getStringExtra("shareDescribe"));
        AboutUsActivity about = open(AboutUsActivity.class, started[8]);
        assertEquals("关于我们", text(about, R.id.base_title));
        assertEquals("当前版本号1.0", text(about, R.id.about_version));
        WebActivity web = open(WebActivity.class, started[9]);
        assertEquals("关注公众号", text(web, R.id.base_title));
        assertEquals("https://www.app-host.example/admin/api/service/public/account",
                shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());

        // 我发布的 / 私密清单 bring the lists tab forward on that sub-tab
        ViewPager pager = main.findViewById(R.id.viewpager);
        // 我发布的 shows the lists tab on pager page 1 and hides mine; 私密清单 shows it on page 0.
        tap(mine, R.id.fabu);
        assertFalse(tab(main, 1).isHidden());
        assertTrue(tab(main, 3).isHidden());
        assertEquals(1, pager.getCurrentItem());
        click(main, R.id.main_tab_mine);
        tap(mine, R.id.qingdan);
        assertFalse(tab(main, 1).isHidden());
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void settingsClearTheCacheKeepTheSwitchesAndShowTheNotificationState() throws Exception {
        loginAs("13900000902");
        Context app = RuntimeEnvironment.getApplication();
        // A 4096-byte file in the cache directory makes the size label predictable; formatFileSize
        // produces the expected text in the same format the screen uses.
        File junk = new File(app.getCacheDir(), "junk.bin");
        try (FileOutputStream out = new FileOutputStream(junk)) {
            out.write(new byte[4096]);
        }
        // The controller is kept so the screen can be paused and resumed later to re-read the
        // notification state.
        ActivityController<SetActivity> c = controller(SetActivity.class, null);
        SetActivity set = c.get();
        assertEquals(Formatter.formatFileSize(app, 4096), text(set, R.id.tv_clear));
        click(set, R.id.tv_ll5);
        assertEquals("清除缓存成功", lastToast());
        assertFalse(junk.exists());
        // Clearing deletes the file and the label falls back to the formatted size of 0 bytes.
        assertEquals(Formatter.formatFileSize(app, 0), text(set, R.id.tv_clear));

        click(set, R.id.voice);
        click(set, R.id.vibrate);
        assertTrue(prefs().getBoolean("isVoice", false));
        assertTrue(prefs().getBoolean("isVibrate", false));
        // Turning the vibrate switch on vibrates once for 60 ms.
        assertEquals(60, shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
        // A fresh settings screen reads both switches back from preferences.
        SetActivity again = open(SetActivity.class, null);
        assertTrue(((CheckBox) again.findViewById(R.id.voice)).isChecked());
        assertTrue(((CheckBox) again.findViewById(R.id.vibrate)).isChecked());

        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification row opens the system's per-app notification settings for this package.
        click(set, R.id.TextViewSet);
        Intent settings = nextStarted();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.getAction());
        assertEquals(app.getPackageName(), settings.getStringExtra(Settings.EXTRA_APP_PACKAGE));
        // The state is read on resume: disabled stores isTongZhi false with the guan drawable, and
        // enabled stores true with kai.
        shadowOf(nm).setNotificationsEnabled(false);
        c.pause().resume();
        assertFalse(prefs().getBoolean("isTongZhi", true));
        assertEquals(R.drawable.guan, shadowOf(set.findViewById(R.id.TextViewSet).getBackground()).getCreatedFromResId());
        shadowOf(nm).setNotificationsEnabled(true);
        c.pause().resume();
        assertTrue(prefs().getBoolean("isTongZhi", false));
        assertEquals(R.drawable.kai, shadowOf(set.findViewById(R.id.TextViewSet).getBackground()).getCreatedFromResId());
    }

    @Test
    public void updateCheckSaysUpToDateOrDownloadsTheNewerVersion() throws Exception {
        loginAs("13900000903");
        SetActivity set = open(SetActivity.class, null);
        click(set, R.id.tv_ll4);
        await(() -> "当前已是最新版本".equals(lastToast()));
        // With the backend at version 1.0, the check only toasts and shows 1.0 as the latest.
        assertEquals("当前最新版本号1.0", text(set, R.id.tv_check_update));

        // field reads the backend's private JSON data reflectively; raising num to "2" and version
        // to "2.0" makes an update available, and app.apk is registered as its download.
        JsonObject app = ((JsonObject) field(server, "data")).getAsJsonObject("app");
        BackendServer.Upload apk = new BackendServer.Upload();
        apk.contentType = "application/vnd.android.package-archive";
        apk.bytes = "apk".getBytes(StandardCharsets.UTF_8);
        server.uploads.put("app.apk", apk);
        app.addProperty("num", "2");
        app.addProperty("version", "2.0");
        try {
            click(set, R.id.tv_ll4);
            // The offer dialog appears only after the version request returns, so it is polled.
            await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
            AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals("当前最新版本号2.0", text(set, R.id.tv_check_update));
            // The title sits under appcompat's alertTitle id because the dialog is a support
            // AlertDialog.
            assertEquals("发现新版本", text(offer.getWindow().getDecorView(), android.support.v7.appcompat.R.id.alertTitle));
            assertEquals("首个版本", text(offer.getWindow().getDecorView(), android.R.id.message));
            // Accepting starts the download, which reports through a notification whose text
            // becomes 下载完成 once the file is saved.
            offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            NotificationManager nm = (NotificationManager) set.getSystemService(Context.NOTIFICATION_SERVICE);
            await(() -> {
                List<Notification> all = shadowOf(nm).getAllNotifications();
                return !all.isEmpty() && "下载完成".equals(String.valueOf(all.get(0).extras.getCharSequence(Notification.EXTRA_TEXT)));
            });
            assertTrue(new File(set.getCacheDir(), "versionchecklib/app.apk").exists());
        } finally {
            // Restores version 1.0 and removes the upload even when an assertion fails.
            app.addProperty("num", "1");
            app.addProperty("version", "1.0");
            server.uploads.remove("app.apk");
        }
    }

    @Test
    public void logoutGoesBackToLoginOnTheHomeTabWithNoSessionLeft() throws Exception {
        loginAs("13900000904");
        MainActivity main = open(MainActivity.class, null);
        click(main, R.id.main_tab_mine);
        tap(tab(main, 3).getView(), R.id.tv_set);
        SetActivity set = open(SetActivity.class, nextStarted());
        click(set, R.id.logout);
        // Logout starts the login screen, finishes settings and moves main back to the home tab.
        started(LoginIndexActivity.class);
        assertTrue(set.isFinishing());
        assertFalse(tab(main, 0).isHidden());
        assertTrue(tab(main, 3).isHidden());
        // uid is stored as an empty string rather than removed, so reading with a null default
        // gives "".
        assertEquals("", prefs().getString("uid", null));
        assertFalse(prefs().getBoolean("isLogin", true));
        open(LoginIndexActivity.class, null);
        // A reopened login screen does not forward to main, confirming that no session remains.
        assertNull(nextStarted());
    }

    @Test
    public void accountIsDeletedOnlyAfterConfirming() throws Exception {
        String uid = loginAs("13900000905");
        list(uid, "{\"title\":\"行李清单\"}", false);
        folder(uid, "出差");
        SetActivity set = open(SetActivity.class, null);
        click(set, R.id.zhuxiao);
        // Cancelling the confirmation dialog, found by its fragment tag, leaves the account on the
        // backend.
        tap(dialog(set, "SafeExitDialog"), R.id.tv_cancel);
        assertTrue(server.accounts.containsKey(uid));
        click(set, R.id.zhuxiao);
        confirm(set);
        await(set::isFinishing);
        assertEquals("账号已注销", lastToast());
        started(LoginIndexActivity.class);
        // Confirming removes the account together with its lists and folders, and clears the saved
        // uid.
        assertFalse(server.accounts.containsKey(uid));
        assertTrue(server.lists.values().stream().noneMatch(l -> l.uid.equals(uid)));
        assertTrue(server.folders.values().stream().noneMatch(f -> f.uid.equals(uid)));
        assertEquals("", prefs().getString("uid", null));
    }

    @Test
    public void helpShowsQuestionsThatExpandOneAtATime() throws Exception {
        loginAs("13900000906");
        HelpActivity help = open(HelpActivity.class, null);
        RecyclerView list = help.findViewById(R.id.mRecyclerView);
        // Eight questions load from the backend; each row holds its answers in a nested
        // RecyclerView.
        await(() -> count(list) == 8);
        assertEquals("如仍有疑问，请在“反馈与建议”中留言，或拨打客服电话。", text(help, R.id.remark));
        // Rows are looked up again on every call, because expanding and collapsing can rebind
        // them.
        IntFunction<View> row = position -> row(list, position);
        IntFunction<Integer> answers = position -> row.apply(position).findViewById(R.id.mRecyclerView).getVisibility();
        assertEquals("三种清单类型有什么区别？", text(row.apply(2), R.id.name));
        assertEquals("2", text(row.apply(2), R.id.sort));
        assertEquals(View.GONE, (int) answers.apply(2));
        tap(row.apply(2), R.id.name);
        assertEquals(View.VISIBLE, (int) answers.apply(2));
        // Question 2 expands to three answers.
        assertEquals(3, count(rows(row.apply(2))));
        // Opening question 1 through its arrow collapses question 2, so only one stays open;
        // tapping an open question's name closes it.
        tap(row.apply(1), R.id.iv_right);
        assertEquals(View.GONE, (int) answers.apply(2));
        assertEquals(View.VISIBLE, (int) answers.apply(1));
        tap(row.apply(1), R.id.name);
        assertEquals(View.GONE, (int) answers.apply(1));
    }

    @Test
    public void feedbackIsStoredThenConfirmed_emptyTextOnlyToasts() throws Exception {
        String uid = loginAs("13900000907");
        SuggestionActivity screen = open(SuggestionActivity.class, null);
        click(screen, R.id.btn_login);
        // Empty text only toasts, without any request.
        assertEquals("请输入您的反馈与建议", lastToast());
        fill(screen, R.id.content, "希望增加提醒功能");
        click(screen, R.id.btn_login);
        await(() -> screen.getSupportFragmentManager().findFragmentByTag("CommitSuccessDialog") != null);
        // The feedback is stored on the backend before the success dialog appears, and confirming
        // that dialog closes the screen.
        assertTrue(server.feedback.stream().anyMatch(f -> f.uid.equals(uid) && f.content.equals("希望增加提醒功能")));
        tap(dialog(screen, "CommitSuccessDialog"), R.id.tv_confirm);
        assertTrue(screen.isFinishing());
    }
}
