package com.galtevia.foreign_trade;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.galtevia.foreign_trade.utils.SPUserUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.umeng.socialize.UMShareAPI;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import com.lzy.okgo.OkGo;

import okhttp3.Dispatcher;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Base of the screen tests: one in-process backend per sandbox, the app's Api pointed at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static BackendServer server;
    private static final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void startBackend() {
        if (server == null) {
            server = BackendServer.start(0);
            System.setProperty("foreign_trade.api", server.baseUrl());
        }
    }

    /**
     * Closes the screens opened with open() (destroyed screens leave EventBus), drops the Umeng test
     * account, then a fresh EventBus per test, so screens left by earlier tests receive no later events.
     */
    @After
    public void dropEventBus() throws Exception {
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
        opened.clear();
        UMShareAPI.setTestAccount(null);
        Field instance = EventBus.class.getDeclaredField("defaultInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** Calls an endpoint of the backend directly (test set-up), answering its JSON envelope. */
    protected static JsonObject api(String name, String... keyValues) throws Exception {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < keyValues.length; i += 2) form.add(keyValues[i], keyValues[i + 1]);
        Request request = new Request.Builder().url(server.baseUrl() + "api/" + name).post(form.build()).build();
        try (okhttp3.Response response = new OkHttpClient().newCall(request).execute()) {
            return new JsonParser().parse(response.body().string()).getAsJsonObject();
        }
    }

    /** Saves a list (its jsonDataStr) of the user's on the backend, published or not; answers its id. */
    protected static String list(String uid, String json, boolean publish) throws Exception {
        String lid = api("listsave", "uid", uid, "jsonDataStr", json).getAsJsonObject("body").get("id").getAsString();
        if (publish) api("listpublish", "uid", uid, "lid", lid);
        return lid;
    }

    /** A published list of this user, answering its id. */
    protected static String publish(String uid, String title) throws Exception {
        return list(uid, "{\"title\":\"" + title + "\",\"listType\":\"1\"}", true);
    }

    protected static String folder(String uid, String title) throws Exception {
        return api("folderadd", "uid", uid, "title", title).getAsJsonObject("body").get("id").getAsString();
    }

    /** A private field's value (of the object's own class). */
    protected static Object field(Object o, String name) throws Exception {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    /** Logs a phone in on the backend and stores the session as the app's login does; answers the uid. */
    protected static String loginAs(String mobile) throws Exception {
        api("code", "mobile", mobile, "type", "2");
        String uid = api("login", "mobile", mobile, "authCode", server.lastCode(mobile))
                .getAsJsonObject("body").get("uid").getAsString();
        SPUserUtils config = SPUserUtils.sharedInstance();
        config.setUid(uid);
        config.setPhone(mobile);
        config.setLogin(true);
        config.savePreferences();
        return uid;
    }

    protected static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("SPUserUtils", Context.MODE_PRIVATE);
    }

    /**
     * Runs the main looper until no request is in flight and the condition holds (requests answer
     * on OkHttp's threads, their callbacks on the main looper).
     */
    protected static void await(Callable<Boolean> condition) throws Exception {
        Dispatcher calls = OkGo.getInstance().getOkHttpClient().dispatcher();
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            boolean settled = calls.runningCallsCount() + calls.queuedCallsCount() == 0;
            idle();
            if (settled && condition.call()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            Thread.sleep(10);
        }
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static <T extends Activity> T start(Class<T> cls) {
        return Robolectric.buildActivity(cls).setup().get();
    }

    protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Sets up a screen that is closed after the test. */
    protected static <T extends Activity> ActivityController<T> controller(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        opened.add(0, c);
        return c;
    }

    protected static <T extends Activity> T open(Class<T> cls, Intent intent) {
        return controller(cls, intent).get();
    }

    /** Hands a finished child screen's result to the screen that started it. */
    protected static void returnResult(Activity parent, Activity child) {
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(),
                shadowOf(child).getResultIntent());
    }

    protected static void click(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    protected static void tap(View view) {
        view.performClick();
        idle();
    }

    protected static void tap(View root, int id) {
        tap(root.findViewById(id));
    }

    protected static void fill(Activity activity, int id, String value) {
        ((EditText) activity.findViewById(id)).setText(value);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** The view showing exactly this text under v, or null. */
    protected static View withText(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    protected static Fragment tab(MainActivity activity, int i) {
        return activity.getSupportFragmentManager().findFragmentByTag("tab" + i);
    }

    /** The view of the shown dialog fragment with this tag (BaseCenterDialog: its class's simple name). */
    protected static View dialog(FragmentActivity activity, String tag) {
        idle();
        return ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)).getView();
    }

    /** Confirms the shown SafeExitDialog. */
    protected static void confirm(FragmentActivity activity) {
        tap(dialog(activity, "SafeExitDialog"), R.id.tv_confirm);
    }

    /** Taps a label of the latest popup menu. */
    protected static void choose(String label) {
        ((View) withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), label).getParent()).performClick();
        idle();
    }

    /** Taps the entry at position of the latest popup menu. */
    protected static void choose(int position) {
        tap(row(rows(ShadowDialog.getLatestDialog().getWindow().getDecorView()), position));
    }

    protected static RecyclerView rows(View root) {
        return root.findViewById(R.id.mRecyclerView);
    }

    protected static int count(RecyclerView list) {
        return list.getAdapter().getItemCount();
    }

    /** Lets the window lay itself out. */
    protected static void layout(View anyView) {
        anyView.getRootView().requestLayout();
        idle();
    }

    /** The row at position of a list, scrolled to and laid out. */
    protected static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        layout(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps a row of a list (0) or a view in it, by a touch at its centre as a finger would. */
    protected static void tapRow(RecyclerView list, int position, int childId) {
        View row = row(list, position);
        View target = childId == 0 ? row : row.findViewById(childId);
        int[] at = new int[2];
        int[] origin = new int[2];
        target.getLocationInWindow(at);
        list.getLocationInWindow(origin);
        float x = at[0] - origin[0] + target.getWidth() / 2f;
        float y = at[1] - origin[1] + target.getHeight() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /** Scrolls the rows of a screen to their end and pulls up there (its smartLayout). */
    protected static void pullUp(View screen) {
        RecyclerView rv = rows(screen);
        rv.scrollToPosition(count(rv) - 1);
        idle();
        rv.scrollBy(0, 50);
        View layout = screen.findViewById(R.id.smartLayout);
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 300, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 50, 100, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 50, 100, 0));
        idle();
    }

    protected static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The next started intent, checked to be for this class. */
    protected static Intent started(Class<?> cls) {
        Intent intent = nextStarted();
        assertNotNull(intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The latest toast's text, plain or the app's custom toast view (toastView). */
    protected static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast != null && toast.getView() != null && toast.getView().findViewById(R.id.tv_view) != null) {
            return text(toast.getView(), R.id.tv_view);
        }
        return ShadowToast.getTextOfLatestToast();
    }
}
