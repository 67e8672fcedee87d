// Stand-in for Umeng share: no sign-in service is rebuilt here. getPlatformInfo answers onCancel,
// unless a test has handed an account to setTestAccount(map): then it answers onComplete with a copy
// of that map (keys as the app reads them: openid, unionid, name, iconurl). The account is kept until
// setTestAccount(null). deleteOauth answers onComplete. Callbacks come on the main thread.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {
    private static final int ACTION_DELETE = 1;
    private static final int ACTION_GET_PROFILE = 2;
    private static final UMShareAPI INSTANCE = new UMShareAPI();
    private static Map<String, String> testAccount;
    private final Handler main = new Handler(Looper.getMainLooper());

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    /** Test hook: the account the next sign-ins answer with; null makes them cancel again. */
    public static void setTestAccount(Map<String, String> account) {
        testAccount = account;
    }

    public void setShareConfig(UMShareConfig config) {
    }

    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        final Map<String, String> account = testAccount == null ? null : new HashMap<>(testAccount);
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                if (account != null) {
                    listener.onComplete(platform, ACTION_GET_PROFILE, account);
                } else {
                    listener.onCancel(platform, ACTION_GET_PROFILE);
                }
            }
        });
    }

    public void deleteOauth(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                listener.onComplete(platform, ACTION_DELETE, new HashMap<String, String>());
            }
        });
    }

    /** Nothing is pending: no platform activity was started. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
