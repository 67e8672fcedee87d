/*
 * Base for OkGo callbacks on envelope replies: OkGo calls onStart before the request,
 * convertResponse on the raw reply, then onSuccess or onError, then onFinish. The envelope check
 * and the Gson parse both happen in convertResponse, and the loading dialog made in the Activity
 * constructor is the state that onStart and onFinish share.
 */
package com.galtevia.foreign_trade.http.callback;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.widget.Toast;

import com.galtevia.foreign_trade.MyApplication;
import com.galtevia.foreign_trade.utils.Constants;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.orhanobut.logger.Logger;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Turns the JSON envelope {code, msg, body} into T (the type argument of the anonymous subclass).
 * onSuccess runs only for code == STATUS_SUCCESS; any other code shows msg and goes to onError.
 * With an Activity, a loading dialog shows from onStart until onFinish.
 */
public abstract class DialogCallback<T> extends AbsCallback<T> {
    /**
     * Resolved once per instance and used for every parse.
     */
    private final Type type;
    private Activity activity;
    private ProgressDialog dialog;

    public DialogCallback() {
        // Needs a subclass that fixes T, such as an anonymous new
        // DialogCallback<MessageCountModel>(activity) subclass; getActualTypeArguments()[0] is
        // then MessageCountModel. A raw subclass makes the cast fail, and a subclass that keeps T
        // open yields a type variable, not a class.
        type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }

    public DialogCallback(Activity activity) {
        this();
        this.activity = activity;
        // With a null activity no dialog exists, which is what the null checks in onStart and
        // onFinish test.
        if (activity != null) {
            dialog = new ProgressDialog(activity);
            dialog.setMessage("加载中...");
            dialog.setCanceledOnTouchOutside(false);
        }
    }

    @Override
    public T convertResponse(okhttp3.Response response) throws Throwable {
        // Reads the whole body as a string and requires a JSON object; a non-JSON body or an array
        // throws here and ends in onError like a bad code.
        JsonObject envelope = new JsonParser().parse(response.body().string()).getAsJsonObject();
        JsonElement code = envelope.get("code");
        if (code == null || code.isJsonNull() || code.getAsInt() != Constants.STATUS_SUCCESS) {
            JsonElement msg = envelope.get("msg");
            throw new ServerException(msg == null || msg.isJsonNull() ? "" : msg.getAsString());
        }
        // Parses the whole envelope, not just body, so T must mirror it, as the model classes do
        // with their body field.
        return new Gson().fromJson(envelope, type);
    }

    @Override
    public void onStart(Request<T, ? extends Request> request) {
        // activity is non-null whenever dialog is, so only the dialog needs checking; an Activity
        // that is finishing gets no dialog.
        if (dialog != null && !activity.isFinishing()) {
            dialog.show();
        }
    }

    @Override
    public void onError(Response<T> response) {
        Throwable e = response.getException();
        Logger.d("request failed: " + e);
        // Without an Activity, the toast falls back to the application context.
        Context context = activity != null ? activity : MyApplication.getContext();
        // Only server replies with a non-empty msg are toasted; network and parse failures are
        // only logged.
        if (e instanceof ServerException && e.getMessage().length() > 0 && context != null) {
            Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFinish() {
        // Skips dismissing once the Activity is destroyed.
        if (dialog != null && dialog.isShowing() && !activity.isDestroyed()) {
            dialog.dismiss();
        }
    }

    /** A reply whose code is not STATUS_SUCCESS; the message is the envelope's msg. */
    public static class ServerException extends Exception {
        ServerException(String msg) {
            super(msg);
        }
    }
}
