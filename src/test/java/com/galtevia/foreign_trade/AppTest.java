package com.galtevia.foreign_trade;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.galtevia.foreign_trade.utils.SPUserUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import com.lzy.okgo.OkGo;

import okhttp3.Dispatcher;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import backend.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/** Base of the screen tests: one in-process backend per sandbox, the app's Api pointed at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static BackendServer server;

    @Before
    public void startBackend() {
        if (server == null) {
            server = BackendServer.start(0);
            System.setProperty("foreign_trade.api", server.baseUrl());
        }
    }

    /** A fresh EventBus per test, so screens left by earlier tests receive no later events. */
    @After
    public void dropEventBus() throws Exception {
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

    /**
     * Runs the main looper until no request is in flight and the condition holds (requests answer
     * on OkHttp's threads, their callbacks on the main looper).
     */
    protected static void await(Callable<Boolean> condition) throws Exception {
        Dispatcher calls = OkGo.getInstance().getOkHttpClient().dispatcher();
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            boolean settled = calls.runningCallsCount() + calls.queuedCallsCount() == 0;
            shadowOf(Looper.getMainLooper()).idle();
            if (settled && condition.call()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            Thread.sleep(10);
        }
    }

    protected static <T extends Activity> T start(Class<T> cls) {
        return Robolectric.buildActivity(cls).setup().get();
    }

    protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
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
